/*
 * Shows an official welcome message as a centered image-text card from its image URL, welcome
 * title and content. The welcome title is the summary, and taps forward the content URL through
 * the image-text base class.
 */
package io.rong.mcenter.messages.provider;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.View;

import io.rong.imkit.emoticon.AndroidEmoji;
import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.model.UIMessage;
import io.rong.mcenter.messages.MCOfficialWelcomeImgTxt;
import io.rong.mcenter.messages.provider.base.MCImageTextBaseProvider;

@ProviderTag(messageContent = MCOfficialWelcomeImgTxt.class, centerInHorizontal = true, showPortrait = false, showReadState = false,
        showSummaryWithName = false)
public class MCOfficialWelcomeImgTxtProvider extends MCImageTextBaseProvider<MCOfficialWelcomeImgTxt> {

    @Override
    public void bindView(View v, int position, MCOfficialWelcomeImgTxt data, UIMessage message) {
        bindViewHolder(v, data.getImageUrl(), data.getWelcomeTitle(), data.getContent());
    }

    @Override
    public Spannable getContentSummary(Context context, MCOfficialWelcomeImgTxt data) {
        // Null data or an empty welcome title returns null. For the title "Welcome aboard", the
        // summary is that text run through AndroidEmoji.ensure and wrapped in a SpannableString.
        if (data == null || TextUtils.isEmpty(data.getWelcomeTitle()))
            return null;
        return new SpannableString(AndroidEmoji.ensure(data.getWelcomeTitle()));
    }

    @Override
    public void onItemClick(View view, int position, MCOfficialWelcomeImgTxt data, UIMessage message) {
        performItemClick(view, data.getContentUrl());
    }
}

/*
 * Renders an official help message as a centered card with an image, the help title and a button
 * label, using the image-text-button base class. The help title also serves as the summary, and
 * the content URL is handed on to the base class on tap.
 */
package io.rong.mcenter.messages.provider;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.View;

import io.rong.imkit.emoticon.AndroidEmoji;
import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.model.UIMessage;
import io.rong.mcenter.messages.MCOfficialHelpImgTxt;
import io.rong.mcenter.messages.provider.base.MCImageTextBtnBaseProvider;

@ProviderTag(messageContent = MCOfficialHelpImgTxt.class, centerInHorizontal = true, showPortrait = false, showReadState = false,
        showSummaryWithName = false)
public class MCOfficialHelpImgTxtProvider extends MCImageTextBtnBaseProvider<MCOfficialHelpImgTxt> {

    @Override
    public void bindView(View v, int position, MCOfficialHelpImgTxt data, UIMessage message) {
        // The third value is the message's button title, not body text, so this item shows no
        // separate content.
        bindViewHolder(v, data.getImageUrl(), data.getHelpTitle(), data.getButtonTitle());
    }

    @Override
    public Spannable getContentSummary(MCOfficialHelpImgTxt data) {
        // Null data or an empty help title returns null.
        if (data == null || TextUtils.isEmpty(data.getHelpTitle()))
            return null;
        return new SpannableString(AndroidEmoji.ensure(data.getHelpTitle()));
    }

    @Override
    public void onItemClick(View view, int position, MCOfficialHelpImgTxt data, UIMessage message) {
        performItemClick(view, data.getContentUrl());
    }
}

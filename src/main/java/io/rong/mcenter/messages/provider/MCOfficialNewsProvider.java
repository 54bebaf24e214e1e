/*
 * Presents an official news message as a centered image-text card built from its image URL, news
 * title and content. The news title alone is the summary, and taps send the content URL to the
 * image-text base class.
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
import io.rong.mcenter.messages.MCOfficialNews;
import io.rong.mcenter.messages.provider.base.MCImageTextBaseProvider;

@ProviderTag(messageContent = MCOfficialNews.class, centerInHorizontal = true, showPortrait = false, showReadState = false,
        showSummaryWithName = false)
public class MCOfficialNewsProvider extends MCImageTextBaseProvider<MCOfficialNews> {

    @Override
    public void bindView(View v, int position, MCOfficialNews data, UIMessage message) {
        bindViewHolder(v, data.getImageUrl(), data.getNewsTitle(), data.getContent());
    }

    @Override
    public Spannable getContentSummary(Context context, MCOfficialNews data) {
        // When the news title is null or "", no summary is built even if content exists, and null
        // is returned.
        if (data == null || TextUtils.isEmpty(data.getNewsTitle()))
            return null;
        return new SpannableString(AndroidEmoji.ensure(data.getNewsTitle()));
    }

    @Override
    public void onItemClick(View view, int position, MCOfficialNews data, UIMessage message) {
        performItemClick(view, data.getContentUrl());
    }
}

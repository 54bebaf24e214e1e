/*
 * Shows an official event message as a centered image-text card built from its image URL, event
 * title and content, and forwards taps with the content URL. The event title alone becomes the
 * summary.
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
import io.rong.mcenter.messages.MCOfficialEvent;
import io.rong.mcenter.messages.provider.base.MCImageTextBaseProvider;

@ProviderTag(messageContent = MCOfficialEvent.class, centerInHorizontal = true, showPortrait = false, showReadState = false,
        showSummaryWithName = false)
public class MCOfficialEventProvider extends MCImageTextBaseProvider<MCOfficialEvent> {


    @Override
    public void bindView(View v, int position, MCOfficialEvent data, UIMessage message) {
        bindViewHolder(v, data.getImageUrl(), data.getEventTitle(), data.getContent());
    }

    @Override
    public Spannable getContentSummary(Context context, MCOfficialEvent data) {
        // Null data or an empty event title yields null. For the title "Spring sale", the summary
        // is a span of "Spring sale" after AndroidEmoji.ensure.
        if (data == null || TextUtils.isEmpty(data.getEventTitle()))
            return null;
        return new SpannableString(AndroidEmoji.ensure(data.getEventTitle()));
    }

    @Override
    public void onItemClick(View view, int position, MCOfficialEvent data, UIMessage message) {
        performItemClick(view, data.getContentUrl());
    }
}

/*
 * Shows MCWelfareGift messages in the cover, title and body layout of MCImageTextBaseProvider,
 * centred and without a portrait, read state or name-prefixed summary. Fields are copied from the
 * message into that base's bindViewHolder, and a tap goes through its performItemClick.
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
import io.rong.mcenter.messages.MCWelfareGift;
import io.rong.mcenter.messages.provider.base.MCImageTextBaseProvider;

/**
 * 福利消息-礼包
 */
@ProviderTag(messageContent = MCWelfareGift.class, showSummaryWithName = false, showReadState = false, centerInHorizontal = true, showPortrait = false)
public class MCWelfareGiftProvider extends MCImageTextBaseProvider<MCWelfareGift> {

    @Override
    public void bindView(View v, int position, MCWelfareGift content, UIMessage message) {
        // Arguments go in cover, title, body order to match the base's bindViewHolder.
        bindViewHolder(v, content.getImageUrl(), content.getWelfareTitle(), content.getWelfareContent());
    }

    @Override
    public Spannable getContentSummary(Context context, MCWelfareGift content) {
        // Only the welfare title feeds the summary. A gift with body text but no title therefore
        // gets a null summary.
        if (content != null && !TextUtils.isEmpty(content.getWelfareTitle()))
            return new SpannableString(AndroidEmoji.ensure(content.getWelfareTitle()));
        return null;
    }

    @Override
    public void onItemClick(View view, int position, MCWelfareGift content, UIMessage message) {
        // With an empty content url the tap does nothing. A url starting with "http" opens the
        // in-app web view, and any other url is launched as an intent inside this app.
        performItemClick(view, content.getContentUrl());
    }
}

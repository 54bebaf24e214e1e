/*
 * Presents MCTradingOrderProcessing messages as centred plain-text rows, relying on
 * MCPlainTextBaseProvider for the view work. The ProviderTag binds the content class and disables
 * the portrait, the read state and the name-prefixed summary. The message text is reused as the
 * summary, and its content url is what a click forwards.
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
import io.rong.mcenter.messages.MCTradingOrderProcessing;
import io.rong.mcenter.messages.provider.base.MCPlainTextBaseProvider;

/**
 * 交易消息--处理中
 */
@ProviderTag(messageContent = MCTradingOrderProcessing.class, showSummaryWithName = false, showReadState = false, centerInHorizontal = true, showPortrait = false)
public class MCTradingOrderProcessingProvider extends MCPlainTextBaseProvider<MCTradingOrderProcessing> {

    @Override
    public void bindView(View v, int position, MCTradingOrderProcessing content, UIMessage message) {
        bindViewHolder(v, content.getContent());
    }

    @Override
    public Spannable getContentSummary(Context context, MCTradingOrderProcessing content) {
        // The summary is null when there is no message or its text is empty. Any other text gets
        // emoji handling and is wrapped as a SpannableString.
        if (content != null && !TextUtils.isEmpty(content.getContent()))
            return new SpannableString(AndroidEmoji.ensure(content.getContent()));
        return null;
    }

    @Override
    public void onItemClick(View view, int position, MCTradingOrderProcessing content, UIMessage message) {
        performItemClick(view, content.getContentUrl());
    }
}

/*
 * Displays MCTradingNotPaid transaction messages as centred plain-text rows, using helpers
 * inherited from MCPlainTextBaseProvider. The ProviderTag ties this provider to that content class
 * and turns off the portrait, the read state and the sender name in summaries. The message's text
 * fills both the row and the conversation summary, and its content url is what a tap acts on.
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
import io.rong.mcenter.messages.MCTradingNotPaid;
import io.rong.mcenter.messages.provider.base.MCPlainTextBaseProvider;

/**
 * 交易消息--待支付
 */
@ProviderTag(messageContent = MCTradingNotPaid.class, showSummaryWithName = false, showReadState = false, centerInHorizontal = true, showPortrait = false)
public class MCTradingNotPaidProvider extends MCPlainTextBaseProvider<MCTradingNotPaid> {

    @Override
    public void bindView(View v, int position, MCTradingNotPaid content, UIMessage message) {
        bindViewHolder(v, content.getContent());
    }

    @Override
    public Spannable getContentSummary(Context context, MCTradingNotPaid content) {
        // A null message or empty text yields no summary at all. Otherwise the text is passed
        // through AndroidEmoji.ensure first.
        if (content != null && !TextUtils.isEmpty(content.getContent()))
            return new SpannableString(AndroidEmoji.ensure(content.getContent()));
        return null;
    }

    @Override
    public void onItemClick(View view, int position, MCTradingNotPaid content, UIMessage message) {
        performItemClick(view, content.getContentUrl());
    }
}

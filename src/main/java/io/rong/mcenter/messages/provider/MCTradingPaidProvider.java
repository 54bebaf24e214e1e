/*
 * Binds MCTradingPaid messages to centred plain-text rows via the inherited
 * MCPlainTextBaseProvider helpers. The ProviderTag links the class and suppresses the portrait,
 * the read state and the name in summaries. The message's text is shown and summarised, and its
 * content url is what tapping the row passes on.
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
import io.rong.mcenter.messages.MCTradingPaid;
import io.rong.mcenter.messages.provider.base.MCPlainTextBaseProvider;

/**
 * 交易消息--已支付
 */
@ProviderTag(messageContent = MCTradingPaid.class, showSummaryWithName = false, showReadState = false, centerInHorizontal = true, showPortrait = false)
public class MCTradingPaidProvider extends MCPlainTextBaseProvider<MCTradingPaid> {

    @Override
    public void bindView(View v, int position, MCTradingPaid content, UIMessage message) {
        bindViewHolder(v, content.getContent());
    }

    @Override
    public Spannable getContentSummary(Context context, MCTradingPaid content) {
        // No message or empty text means a null summary. Otherwise the emoji-processed text is
        // returned.
        if (content != null && !TextUtils.isEmpty(content.getContent()))
            return new SpannableString(AndroidEmoji.ensure(content.getContent()));
        return null;
    }

    @Override
    public void onItemClick(View view, int position, MCTradingPaid content, UIMessage message) {
        performItemClick(view, content.getContentUrl());
    }
}

/*
 * Shows MCTradingOrderSuccess messages as centred plain-text rows with MCPlainTextBaseProvider
 * doing the binding and click work. Per the ProviderTag, no portrait, no read state and no sender
 * name appear in the summary. Row text and summary come from the same message text, and a tap uses
 * the message's content url.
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
import io.rong.mcenter.messages.MCTradingOrderSuccess;
import io.rong.mcenter.messages.provider.base.MCPlainTextBaseProvider;

/**
 * 交易消息--订单成功
 */
@ProviderTag(messageContent = MCTradingOrderSuccess.class, showSummaryWithName = false, showReadState = false, centerInHorizontal = true, showPortrait = false)
public class MCTradingOrderSuccessProvider extends MCPlainTextBaseProvider<MCTradingOrderSuccess> {

    @Override
    public void bindView(View v, int position, MCTradingOrderSuccess content, UIMessage message) {
        bindViewHolder(v, content.getContent());
    }

    @Override
    public Spannable getContentSummary(Context context, MCTradingOrderSuccess content) {
        // Empty or absent text gives a null summary. Non-empty text is emoji-processed before
        // being wrapped.
        if (content != null && !TextUtils.isEmpty(content.getContent()))
            return new SpannableString(AndroidEmoji.ensure(content.getContent()));
        return null;
    }

    @Override
    public void onItemClick(View view, int position, MCTradingOrderSuccess content, UIMessage message) {
        performItemClick(view, content.getContentUrl());
    }
}

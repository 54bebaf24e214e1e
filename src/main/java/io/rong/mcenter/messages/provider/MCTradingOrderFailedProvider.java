/*
 * Turns MCTradingOrderFailed messages into centred plain-text rows with the inherited
 * MCPlainTextBaseProvider helpers. The ProviderTag registers the class and hides the portrait, the
 * read state and the name before the summary. Text from the message drives the row and the summary
 * alike, while its content url is passed along on tap.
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
import io.rong.mcenter.messages.MCTradingOrderFailed;
import io.rong.mcenter.messages.provider.base.MCPlainTextBaseProvider;

/**
 * 交易消息--订单失败
 */
@ProviderTag(messageContent = MCTradingOrderFailed.class, showSummaryWithName = false, showReadState = false, centerInHorizontal = true, showPortrait = false)
public class MCTradingOrderFailedProvider extends MCPlainTextBaseProvider<MCTradingOrderFailed> {

    @Override
    public void bindView(View v, int position, MCTradingOrderFailed content, UIMessage message) {
        bindViewHolder(v, content.getContent());
    }

    @Override
    public Spannable getContentSummary(Context context, MCTradingOrderFailed content) {
        // The null check on content guards only the summary. If the text is empty, null is
        // returned rather than a blank span.
        if (content != null && !TextUtils.isEmpty(content.getContent()))
            return new SpannableString(AndroidEmoji.ensure(content.getContent()));
        return null;
    }

    @Override
    public void onItemClick(View view, int position, MCTradingOrderFailed content, UIMessage message) {
        performItemClick(view, content.getContentUrl());
    }
}

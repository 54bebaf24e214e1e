/*
 * Renders MCTradingOrderDistribution messages as centred plain-text rows through the
 * MCPlainTextBaseProvider helpers. As set in the ProviderTag, rows have no portrait and no read
 * state, and summaries carry no sender name. One string from the message serves as both row text
 * and summary, and the content url is handed on when the row is tapped.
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
import io.rong.mcenter.messages.MCTradingOrderDistribution;
import io.rong.mcenter.messages.provider.base.MCPlainTextBaseProvider;

/**
 * 交易消息--待分配
 */
@ProviderTag(messageContent = MCTradingOrderDistribution.class, showSummaryWithName = false, showReadState = false, centerInHorizontal = true, showPortrait = false)
public class MCTradingOrderDistributionProvider extends MCPlainTextBaseProvider<MCTradingOrderDistribution> {

    @Override
    public void bindView(View v, int position, MCTradingOrderDistribution content, UIMessage message) {
        bindViewHolder(v, content.getContent());
    }

    @Override
    public Spannable getContentSummary(Context context, MCTradingOrderDistribution content) {
        // A missing message or blank text returns null instead of an empty span, so nothing is
        // summarised for it.
        if (content != null && !TextUtils.isEmpty(content.getContent()))
            return new SpannableString(AndroidEmoji.ensure(content.getContent()));
        return null;
    }

    @Override
    public void onItemClick(View view, int position, MCTradingOrderDistribution content, UIMessage message) {
        performItemClick(view, content.getContentUrl());
    }
}

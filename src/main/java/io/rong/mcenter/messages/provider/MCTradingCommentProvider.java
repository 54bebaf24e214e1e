/*
 * Shows a trading comment as centered plain text from its content, summarizes it with that
 * content, and passes the content URL to the plain-text base class on tap. Unlike the other
 * plain-text providers here, its summary override takes a Context, which it does not use.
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
import io.rong.mcenter.messages.MCTradingComment;
import io.rong.mcenter.messages.provider.base.MCPlainTextBaseProvider;

@ProviderTag(messageContent = MCTradingComment.class, centerInHorizontal = true, showPortrait = false, showReadState = false,
        showSummaryWithName = false)
public class MCTradingCommentProvider extends MCPlainTextBaseProvider<MCTradingComment> {

    @Override
    public void bindView(View v, int position, MCTradingComment data, UIMessage message) {
        bindViewHolder(v,data.getContent());
    }

    @Override
    public Spannable getContentSummary(Context context, MCTradingComment data) {
        // Null data or empty content returns null rather than an empty span.
        if (data == null || TextUtils.isEmpty(data.getContent()))
            return null;
        return new SpannableString(AndroidEmoji.ensure(data.getContent()));
    }

    @Override
    public void onItemClick(View view, int position, MCTradingComment data, UIMessage message) {
        performItemClick(view, data.getContentUrl());
    }
}

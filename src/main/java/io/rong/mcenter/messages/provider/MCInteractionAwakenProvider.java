/*
 * Shows an interaction-awaken message as a centered plain-text item and reuses the same text as
 * its summary. Taps hand the message's content URL to the plain-text base class. ProviderTag binds
 * it to MCInteractionAwaken and turns off portrait and read state.
 */
package io.rong.mcenter.messages.provider;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.View;

import io.rong.imkit.emoticon.AndroidEmoji;
import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.model.UIMessage;
import io.rong.mcenter.messages.MCInteractionAwaken;
import io.rong.mcenter.messages.provider.base.MCPlainTextBaseProvider;

@ProviderTag(messageContent = MCInteractionAwaken.class, centerInHorizontal = true, showPortrait = false, showReadState = false,
        showSummaryWithName = false)
public class MCInteractionAwakenProvider extends MCPlainTextBaseProvider<MCInteractionAwaken> {

    @Override
    public void bindView(View v, int position, MCInteractionAwaken data, UIMessage message) {
        bindViewHolder(v, data.getContent());
    }

    @Override
    public Spannable getContentSummary(MCInteractionAwaken data) {
        // Null data or empty content (null or "") yields a null summary rather than an empty span.
        if (data == null || TextUtils.isEmpty(data.getContent()))
            return null;
        return new SpannableString(AndroidEmoji.ensure(data.getContent()));
    }

    @Override
    public void onItemClick(View view, int position, MCInteractionAwaken data, UIMessage message) {
        performItemClick(view, data.getContentUrl());
    }
}

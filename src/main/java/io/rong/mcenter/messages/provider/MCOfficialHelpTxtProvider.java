/*
 * Shows an official help text message as a centered plain-text item with a button labelled by the
 * message's button title, and summarizes it by its content. On tap, the content URL is passed to
 * the base class.
 */
package io.rong.mcenter.messages.provider;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.View;

import io.rong.imkit.emoticon.AndroidEmoji;
import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.model.UIMessage;
import io.rong.mcenter.messages.MCOfficialHelpTxt;
import io.rong.mcenter.messages.provider.base.MCPlainTextBtnBaseProvider;

@ProviderTag(messageContent = MCOfficialHelpTxt.class, centerInHorizontal = true, showPortrait = false, showReadState = false,
        showSummaryWithName = false)
public class MCOfficialHelpTxtProvider extends MCPlainTextBtnBaseProvider<MCOfficialHelpTxt> {

    @Override
    public void bindView(View v, int position, MCOfficialHelpTxt data, UIMessage message) {
        bindViewHolder(v,data.getContent(),data.getButtonTitle());
    }

    @Override
    public Spannable getContentSummary(MCOfficialHelpTxt data) {
        // The summary uses the content, not the button title, and null data or empty content
        // yields null.
        if (data == null || TextUtils.isEmpty(data.getContent()))
            return null;
        return new SpannableString(AndroidEmoji.ensure(data.getContent()));
    }

    @Override
    public void onItemClick(View view, int position, MCOfficialHelpTxt data, UIMessage message) {
        performItemClick(view, data.getContentUrl());
    }
}

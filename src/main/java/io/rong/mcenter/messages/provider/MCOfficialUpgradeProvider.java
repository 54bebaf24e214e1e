/*
 * Renders an official upgrade message as a centered icon-text-button item: the message's image URL
 * and content are shown with a fixed localized button label from R.string.mc_click_collect. The
 * content also serves as the summary, and a tap passes the content URL to the base class.
 */
package io.rong.mcenter.messages.provider;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.View;

import io.rong.imkit.emoticon.AndroidEmoji;
import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.model.UIMessage;
import io.rong.mcenter.R;
import io.rong.mcenter.messages.MCOfficialUpgrade;
import io.rong.mcenter.messages.provider.base.MCIconTextBtnBaseProvider;

@ProviderTag(messageContent = MCOfficialUpgrade.class, centerInHorizontal = true, showPortrait = false, showReadState = false,
        showSummaryWithName = false)
public class MCOfficialUpgradeProvider extends MCIconTextBtnBaseProvider<MCOfficialUpgrade> {


    @Override
    public void bindView(View v, int position, MCOfficialUpgrade data, UIMessage message) {
        // The button label is not taken from the message, so every upgrade item shows the same
        // resource text in the current locale.
        String collect = v.getContext().getString(R.string.mc_click_collect);
        bindViewHolder(v, data.getImageUrl(), data.getContent(), collect);
    }

    @Override
    public Spannable getContentSummary(MCOfficialUpgrade data) {
        // Null data or empty content returns null, so no summary is built.
        if (data == null || TextUtils.isEmpty(data.getContent()))
            return null;
        return new SpannableString(AndroidEmoji.ensure(data.getContent()));
    }

    @Override
    public void onItemClick(View view, int position, MCOfficialUpgrade data, UIMessage message) {
        performItemClick(view, data.getContentUrl());
    }
}

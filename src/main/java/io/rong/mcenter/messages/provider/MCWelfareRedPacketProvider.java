/*
 * Shows MCWelfareRedPacket messages as a banner image over one line of text through
 * MCImageBannerTxtBaseProvider. The row is centred, with no portrait, no read state and no sender
 * name in summaries. The image url and text come from the message, and a tap forwards its content
 * url.
 */
package io.rong.mcenter.messages.provider;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.View;

import io.rong.imkit.emoticon.AndroidEmoji;
import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.model.UIMessage;
import io.rong.mcenter.messages.MCWelfareRedPacket;
import io.rong.mcenter.messages.provider.base.MCImageBannerTxtBaseProvider;

/**
 * 福利消息-红包
 */
@ProviderTag(messageContent = MCWelfareRedPacket.class, showSummaryWithName = false, showReadState = false, centerInHorizontal = true, showPortrait = false)
public class MCWelfareRedPacketProvider extends MCImageBannerTxtBaseProvider<MCWelfareRedPacket> {

    @Override
    public void bindView(View v, int position, MCWelfareRedPacket content, UIMessage message) {
        // The same content string is both the banner caption and the summary below.
        bindViewHolder(v, content.getImageUrl(), content.getContent());
    }

    /**
     * This overrides the single-argument summary that the banner base leaves returning null. Empty
     * text still yields null here.
     */
    @Override
    public Spannable getContentSummary(MCWelfareRedPacket content) {
        if (content != null && !TextUtils.isEmpty(content.getContent()))
            return new SpannableString(AndroidEmoji.ensure(content.getContent()));
        return null;
    }

    @Override
    public void onItemClick(View view, int position, MCWelfareRedPacket content, UIMessage message) {
        // The base's performItemClick ignores an empty url and opens the web view for urls
        // beginning with "http".
        performItemClick(view, content.getContentUrl());
    }
}

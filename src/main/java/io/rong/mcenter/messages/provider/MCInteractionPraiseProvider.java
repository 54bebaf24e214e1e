/*
 * Displays a like notification (MCInteractionLiked) as a centered portrait-and-name item whose
 * text comes from R.string.mc_someone_praised_you rather than from the message. The summary is
 * that same resource text prefixed with the operator name. Taps forward the content URL to
 * performItemClick in the portrait-nickname base class.
 */
package io.rong.mcenter.messages.provider;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.View;

import io.rong.imkit.emoticon.AndroidEmoji;
import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.model.UIMessage;
import io.rong.mcenter.R;
import io.rong.mcenter.messages.MCInteractionLiked;
import io.rong.mcenter.messages.provider.base.MCPortraitNickNameBaseProvider;

/**
 * The annotation centers the item and hides portrait and read state. showSummaryWithName is off,
 * and the summary already starts with the operator name.
 */
@ProviderTag(messageContent = MCInteractionLiked.class, centerInHorizontal = true, showPortrait = false, showReadState = false,
        showSummaryWithName = false)
public class MCInteractionPraiseProvider extends MCPortraitNickNameBaseProvider<MCInteractionLiked> {

    @Override
    public void bindView(View v, int position, MCInteractionLiked data, UIMessage message) {
        String follow = v.getContext().getString(R.string.mc_someone_praised_you);
        bindViewHolder(v, data.getOpreatorPortraitUrl(), data.getOpreatorName(), follow);
    }

    @Override
    public Spannable getContentSummary(Context context, MCInteractionLiked data) {
        if (data == null)
            return null;
        String follow = context.getString(R.string.mc_someone_praised_you);
        String summary = data.getOpreatorName() + " " + follow;
        return new SpannableString(AndroidEmoji.ensure(summary));
    }

    @Override
    public void onItemClick(View view, int position, MCInteractionLiked data, UIMessage message) {
        performItemClick(view, data.getContentUrl());
    }
}

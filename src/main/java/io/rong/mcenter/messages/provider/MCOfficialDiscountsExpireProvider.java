/*
 * Renders a discounts-expire notice as a centered image-text card: the image URL, title and body
 * go to the image-text base class, and a tap forwards the message's content URL. The summary uses
 * the title only, not the body.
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
import io.rong.mcenter.messages.MCOfficialDiscountsExpire;
import io.rong.mcenter.messages.provider.base.MCImageTextBaseProvider;

@ProviderTag(messageContent = MCOfficialDiscountsExpire.class, centerInHorizontal = true, showPortrait = false, showReadState = false,
        showSummaryWithName = false)
public class MCOfficialDiscountsExpireProvider extends MCImageTextBaseProvider<MCOfficialDiscountsExpire> {


    @Override
    public void bindView(View v, int position, MCOfficialDiscountsExpire data, UIMessage message) {
        bindViewHolder(v, data.getImageUrl(), data.getContentTitle(), data.getContent());
    }

    @Override
    public Spannable getContentSummary(Context context, MCOfficialDiscountsExpire data) {
        // A missing or empty title gives a null summary even when body content is present, because
        // the body is never read here.
        if (data == null || TextUtils.isEmpty(data.getContentTitle()))
            return null;
        return new SpannableString(AndroidEmoji.ensure(data.getContentTitle()));
    }

    @Override
    public void onItemClick(View view, int position, MCOfficialDiscountsExpire data, UIMessage message) {
        performItemClick(view, data.getContentUrl());
    }
}

/*
 * Renders a community help message as a centered list item with the operator's portrait, name and
 * content, and builds its one-line conversation summary. Taps forward the message's content URL.
 * The portrait-nickname base class receives the bound values and the URL, and the ProviderTag
 * annotation ties this provider to MCCommunityHelpInfo.
 */
package io.rong.mcenter.messages.provider;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.View;

import io.rong.imkit.emoticon.AndroidEmoji;
import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.model.UIMessage;
import io.rong.mcenter.messages.MCCommunityHelpInfo;
import io.rong.mcenter.messages.provider.base.MCPortraitNickNameBaseProvider;

@ProviderTag(messageContent = MCCommunityHelpInfo.class, centerInHorizontal = true, showPortrait = false, showReadState = false,
        showSummaryWithName = false)
public class MCCommunityHelpInfoProvider extends MCPortraitNickNameBaseProvider<MCCommunityHelpInfo> {

    @Override
    public void bindView(View v, int position, MCCommunityHelpInfo data, UIMessage message) {
        bindViewHolder(v, data.getOpreatorPortraitUrl(), data.getOpreatorName(), data.getContent());
    }

    @Override
    public Spannable getContentSummary(Context context, MCCommunityHelpInfo data) {
        if (data == null)
            return null;
        // The summary joins operator name and content with one space, so name "Sam" and content
        // "asked for help" give "Sam asked for help". That text is passed through
        // AndroidEmoji.ensure for emoji display and wrapped in a SpannableString.
        String content = data.getContent();
        String summary = data.getOpreatorName() + " " + content;
        return new SpannableString(AndroidEmoji.ensure(summary));
    }

    @Override
    public void onItemClick(View view, int position, MCCommunityHelpInfo data, UIMessage message) {
        performItemClick(view, data.getContentUrl());
    }
}

/*
 * Renders CustomizeTipsMessage items centered and without a portrait, as the ProviderTag sets.
 * newView inflates the item and caches its text view in a TipsViewHolder, and bindView passes
 * through bindTipsView. Type 1 builds a styled line with a tappable link that starts the
 * SMS-notify check for the chat peer. Every other type shows the message content as it is. The
 * conversation-list summary is always the same fixed label.
 */
package com.fenlezo.siye.im.tips;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenlezo.lib.util.SpanTextBuilder;
import com.fenlezo.siye.R;
import com.fenlezo.siye.im.bean.CustomizeTipsMessage;
import com.fenlezo.siye.im.chat.ChatMessageSender;
import com.fenlezo.siye.utils.SystemUtils;

import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.model.UIMessage;
import io.rong.imkit.widget.provider.IContainerItemProvider;

/**
 * <p >Tips消息Provider</p>
 */
@ProviderTag(messageContent = CustomizeTipsMessage.class, showPortrait = false, centerInHorizontal = true)
public class TipsMessageProvider extends IContainerItemProvider.MessageProvider<CustomizeTipsMessage> {
    class TipsViewHolder {
        TextView tipsText;
    }

    @Override
    public void bindView(View v, int position, CustomizeTipsMessage content, final UIMessage msg) {
        bindTipsView(v, position, content, msg);
    }

    /**
     * Needs a view made by newView, because it casts the tag to TipsViewHolder.
     */
    public void bindTipsView(View v, int position, final CustomizeTipsMessage content, final UIMessage msg) {
        final TipsViewHolder tag = (TipsViewHolder) v.getTag();
        switch (content.getType()) {
            // For type 1, content is used as the daily count in the last sentence: content "3"
            // makes the text read that premium members get 3 notifications a day.
            case 1:
                SpanTextBuilder.create()
                        .append("对方最近不在线，你可以通过短信")
                        .append("通知对方\n", v.getContext().getResources().getColor(R.color.c_249ffd),
                                new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        //send sms
                                        ChatMessageSender sender = new ChatMessageSender(view.getContext());
                                        String id;
                                        // The target id is decrypted twice, once to check for null
                                        // and once to use it; a null result makes the tap do
                                        // nothing, and a decrypted value that is not a whole
                                        // number makes parseInt throw.
                                        if (SystemUtils.decrypt(msg.getTargetId()) != null) {
                                            id = SystemUtils.decrypt(msg.getTargetId());
                                            sender.checkBeforeSend(Integer.parseInt(id));
                                        }
                                    }
                                })
                        .append("高级会员享有每天" + content.getContent() + "次的通知机会")
                        .into(tag.tipsText);
                break;
            // Any other type shows the raw content with no link.
            default:
                tag.tipsText.setText(content.getContent());
                break;
        }
    }

    @Override
    public Spannable getContentSummary(CustomizeTipsMessage data) {
        return buildSummary(data);
    }

    /**
     * Returns the same fixed label for every message and ignores data.
     */
    public Spannable buildSummary(CustomizeTipsMessage data) {
        return new SpannableString("[温馨提示]");
    }

    @Override
    public void onItemClick(View view, int position, CustomizeTipsMessage data
            , UIMessage message) {
        onTipsClick(view, position, data, message);
    }

    /**
     * Does nothing, so only the link in a type-1 tip reacts to taps.
     */
    public void onTipsClick(View view, int position, CustomizeTipsMessage data
            , UIMessage message) {
        return;
    }

    @Override
    public View newView(Context context, ViewGroup group) {
        // Inflated through SystemUtils with the group passed in, and the holder is attached below
        // so bindTipsView can find the text view.
        View view = SystemUtils.inflateLayout(context, R.layout.rc_tips_message_item, group);
        TipsViewHolder holder = new TipsViewHolder();
        holder.tipsText = (TextView) view.findViewById(R.id.tv_tips_message);
        view.setTag(holder);
        return view;
    }
}

// Stand-in for RongCloud IMKit's text message row (the SDK is not served by any registry).
package io.rong.imkit.widget.provider;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import io.rong.imkit.emoticon.AndroidEmoji;
import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.model.UIMessage;
import io.rong.imkit.utilities.RongUtils;
import io.rong.imlib.model.Message;
import io.rong.message.TextMessage;

@ProviderTag(messageContent = TextMessage.class)
public class TextMessageItemProvider extends IContainerItemProvider.MessageProvider<TextMessage> {

    @Override
    public View newView(Context context, ViewGroup group) {
        TextView text = new TextView(context);
        int pad = RongUtils.dip2px(10);
        text.setPadding(pad, pad, pad, pad);
        text.setTextSize(16);
        text.setMaxWidth(RongUtils.dip2px(240));
        return text;
    }

    @Override
    public void bindView(View v, int position, TextMessage content, UIMessage message) {
        TextView text = (TextView) v;
        text.setText(AndroidEmoji.ensure(content.getContent() == null ? "" : content.getContent()));
        boolean sent = message.getMessageDirection() == Message.MessageDirection.SEND;
        text.setTextColor(sent ? Color.WHITE : Color.parseColor("#333333"));
        text.setBackground(bubble(sent));
    }

    static GradientDrawable bubble(boolean sent) {
        GradientDrawable bg = new GradientDrawable();
        bg.setCornerRadius(RongUtils.dip2px(8));
        bg.setColor(sent ? Color.parseColor("#3E9BFF") : Color.WHITE);
        return bg;
    }

    @Override
    public Spannable getContentSummary(TextMessage data) {
        return new SpannableString(AndroidEmoji.ensure(data == null || data.getContent() == null ? "" : data.getContent()));
    }

    @Override
    public void onItemClick(View view, int position, TextMessage content, UIMessage message) {
    }
}

// Stand-in for RongCloud IMKit's row for messages without a provider (the SDK is not served by any registry).
package io.rong.imkit.widget.provider;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import io.rong.calllib.message.CallSummaryMessage;
import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.model.UIMessage;
import io.rong.imkit.utilities.RongUtils;
import io.rong.imlib.model.MessageContent;

import java.util.Locale;

/** A centred grey note: call summaries show their length, anything else a placeholder. */
@ProviderTag(messageContent = MessageContent.class, showPortrait = false, centerInHorizontal = true)
public class UnknownMessageItemProvider extends IContainerItemProvider.MessageProvider<MessageContent> {

    @Override
    public View newView(Context context, ViewGroup group) {
        TextView text = new TextView(context);
        int pad = RongUtils.dip2px(6);
        text.setPadding(pad * 2, pad, pad * 2, pad);
        text.setTextSize(12);
        text.setTextColor(Color.GRAY);
        return text;
    }

    @Override
    public void bindView(View v, int position, MessageContent content, UIMessage message) {
        ((TextView) v).setText(getContentSummary(content));
    }

    @Override
    public Spannable getContentSummary(MessageContent data) {
        if (data instanceof CallSummaryMessage) {
            long seconds = ((CallSummaryMessage) data).getDuration() / 1000;
            String text = seconds > 0
                    ? String.format(Locale.US, "[视频通话] 通话时长 %02d:%02d", seconds / 60, seconds % 60)
                    : "[视频通话] 未接通";
            return new SpannableString(text);
        }
        return new SpannableString("[暂不支持的消息]");
    }

    @Override
    public void onItemClick(View view, int position, MessageContent content, UIMessage message) {
    }
}

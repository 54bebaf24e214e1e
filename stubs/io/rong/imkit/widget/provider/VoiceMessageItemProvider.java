// Stand-in for RongCloud IMKit's voice message row (the SDK is not served by any registry).
package io.rong.imkit.widget.provider;

import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.text.Spannable;
import android.text.SpannableString;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import io.rong.imkit.manager.AudioPlayManager;
import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.model.UIMessage;
import io.rong.imkit.utilities.RongUtils;
import io.rong.imlib.model.Message;
import io.rong.message.VoiceMessage;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/** A "▶ 5″" bubble; a tap plays the clip (a received clip is first written to the cache dir). */
@ProviderTag(messageContent = VoiceMessage.class)
public class VoiceMessageItemProvider extends IContainerItemProvider.MessageProvider<VoiceMessage> {

    @Override
    public View newView(Context context, ViewGroup group) {
        TextView text = new TextView(context);
        int pad = RongUtils.dip2px(10);
        text.setPadding(pad, pad, pad * 3, pad);
        text.setTextSize(16);
        return text;
    }

    @Override
    public void bindView(View v, int position, VoiceMessage content, UIMessage message) {
        TextView text = (TextView) v;
        boolean sent = message.getMessageDirection() == Message.MessageDirection.SEND;
        text.setText("\u25B6 " + content.getDuration() + "\u2033");
        text.setTextColor(sent ? Color.WHITE : Color.parseColor("#333333"));
        text.setBackground(TextMessageItemProvider.bubble(sent));
    }

    @Override
    public Spannable getContentSummary(VoiceMessage data) {
        return new SpannableString("[语音]");
    }

    @Override
    public void onItemClick(View view, int position, VoiceMessage content, UIMessage message) {
        Context context = view.getContext();
        Uri uri = content.getUri();
        if (uri == null && content.getBase64() != null) {
            File file = new File(context.getCacheDir(), "voice_" + message.getMessageId() + ".amr");
            try (FileOutputStream out = new FileOutputStream(file)) {
                out.write(Base64.decode(content.getBase64(), Base64.DEFAULT));
                uri = Uri.fromFile(file);
                content.setUri(uri);
            } catch (IOException | IllegalArgumentException e) {
                return;
            }
        }
        if (uri != null) AudioPlayManager.getInstance().startPlay(context, uri);
    }
}

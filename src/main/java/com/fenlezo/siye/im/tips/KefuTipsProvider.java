/*
 * Renders KefuTipsMessage items in a chat centered and without a portrait, as the ProviderTag
 * sets. newView inflates the item and tags it with a KefuViewHolder, and bindView passes through
 * bindKefuView to show the message text. The list summary is a fixed label, and taps pass through
 * onKefuClick, which does nothing.
 */
package com.fenlezo.siye.im.tips;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenlezo.siye.R;
import com.fenlezo.siye.im.bean.KefuTipsMessage;
import com.fenlezo.siye.utils.SystemUtils;

import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.model.UIMessage;
import io.rong.imkit.widget.provider.IContainerItemProvider;

/**
 * <p >客服Tips消息Provider</p>
 */
@ProviderTag(messageContent = KefuTipsMessage.class, showPortrait = false, centerInHorizontal = true)
public class KefuTipsProvider extends IContainerItemProvider.MessageProvider<KefuTipsMessage> {
    /**
     * Cached in the item view's tag by newView.
     */
    class KefuViewHolder {
        TextView tipsText;
    }

    @Override
    public void bindView(View v, int position, KefuTipsMessage content, final UIMessage msg) {
        bindKefuView(v, position, content, msg);
    }

    /**
     * Needs a view made by newView, because it casts the tag to KefuViewHolder.
     */
    public void bindKefuView(View v, int position, final KefuTipsMessage content, final UIMessage msg) {
        final KefuViewHolder tag = (KefuViewHolder) v.getTag();
        tag.tipsText.setText(content.getContent());
    }

    @Override
    public Spannable getContentSummary(KefuTipsMessage data) {
        return buildSummary(data);
    }

    /**
     * Returns the same fixed label for every message and ignores data.
     */
    public Spannable buildSummary(KefuTipsMessage data) {
        return new SpannableString("[温馨提示]");
    }

    @Override
    public void onItemClick(View view, int position, KefuTipsMessage data
            , UIMessage message) {
        onKefuClick(view, position, data, message);
    }

    /**
     * Does nothing, so tapping a tip has no effect.
     */
    public void onKefuClick(View view, int position, KefuTipsMessage data
            , UIMessage message) {
        return;
    }

    @Override
    public View newView(Context context, ViewGroup group) {
        // Inflated through SystemUtils with the group passed in, and the holder is attached below
        // so bindKefuView can find the text view.
        View view = SystemUtils.inflateLayout(context, R.layout.rc_kefu_tips_message_item, group);
        KefuViewHolder holder = new KefuViewHolder();
        holder.tipsText = (TextView) view.findViewById(R.id.tv_tips_message);
        view.setTag(holder);
        return view;
    }
}

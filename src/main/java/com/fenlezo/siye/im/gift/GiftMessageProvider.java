/*
 * Renders custom gift messages in the chat view. newView inflates a row and caches its image and
 * text views in a holder kept as the view's tag, and bindView fills them from the message's bean.
 * The content summary is a fixed string resource whatever the message holds, and item clicks are
 * forwarded to onGiftClick.
 */
package com.fenlezo.siye.im.gift;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenlezo.lib.util.SpanTextBuilder;
import com.fenlezo.siye.MyApplication;
import com.fenlezo.siye.R;
import com.fenlezo.siye.im.video_chat.bean.CustomizeGiftMessage;
import com.fenlezo.siye.utils.ImageLoaderUtil;
import com.fenlezo.siye.utils.SystemUtils;
import com.nostra13.universalimageloader.core.ImageLoader;

import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.model.UIMessage;
import io.rong.imkit.widget.provider.IContainerItemProvider;

/**
 * ProviderTag ties this provider to CustomizeGiftMessage content, so that kind of message is drawn
 * with it.
 */
@ProviderTag(messageContent = CustomizeGiftMessage.class)
public class GiftMessageProvider extends IContainerItemProvider.MessageProvider<CustomizeGiftMessage> {

    class GiftViewHolder {
        ImageView giftImage;
        TextView contentText;
    }

    @Override
    public View newView(Context context, ViewGroup viewGroup) {
        View view = SystemUtils.inflateLayout(context, R.layout.rc_item_gift_message, viewGroup);
        GiftViewHolder holder = new GiftViewHolder();
        holder.giftImage = (ImageView) view.findViewById(R.id.iv_gift);
        holder.contentText = (TextView) view.findViewById(R.id.tv_gift_content);
        // bindGiftView reads the holder back from the tag, so only views created by newView can be
        // bound.
        view.setTag(holder);
        return view;
    }

    @Override
    public void bindView(View v, int position, CustomizeGiftMessage content, UIMessage message) {
        bindGiftView(v, position, content, message);
    }

    public void bindGiftView(View view, int position, CustomizeGiftMessage content, UIMessage data) {
        GiftViewHolder holder = (GiftViewHolder) view.getTag();
        // A bean with a non-empty small image URL fills both views, and a missing bean or an empty
        // URL clears them.
        if (content.getBean() != null && !TextUtils.isEmpty(content.getBean().getImgSmall())) {
            ImageLoaderUtil.displayImage(holder.giftImage, content.getBean().getImgSmall(), view.getContext());
            // For a gift named Rose the text reads "送了你" followed by "Rose礼物".
            SpanTextBuilder.create().append("送了你").append(content.getBean().getName() + "礼物").into(holder.contentText);
        } else {
            // Cancelling the pending load stops a recycled row from later showing the image of the
            // message it showed before.
            ImageLoader.getInstance().cancelDisplayTask(holder.giftImage);
            holder.giftImage.setImageDrawable(null);
            holder.contentText.setText("");
        }
    }

    @Override
    public Spannable getContentSummary(CustomizeGiftMessage data) {
        return buildSummary(data);
    }

    public Spannable buildSummary(CustomizeGiftMessage data) {
        // Every gift gets the same summary text, whatever its bean contains.
        return new SpannableString(MyApplication.getContext().getString(R.string.gift_send_one_tip));
    }

    @Override
    public void onItemClick(View view, int position, CustomizeGiftMessage content, UIMessage message) {
        onGiftClick(view, position, content, message);
    }

    public void onGiftClick(View view, int position, CustomizeGiftMessage content, UIMessage message) {
    }

}

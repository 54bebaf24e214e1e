/*
 * Serves as a base for rows made of a banner cover image, a title and a body text, generic over
 * the message content type. newView inflates the layout and puts a ViewHolder with those three
 * views into the view's tag. bindViewHolder later recovers the holder from the tag to fill it, and
 * MCWelfareGiftProvider feeds it the gift's image, title and body. performItemClick handles taps:
 * an empty url is ignored, urls beginning with "http" open the in-app web view, and other values
 * are started as an intent limited to this app's package. The bindView and onItemClick here are
 * empty, and the summary is null.
 */
package io.rong.mcenter.messages.provider.base;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import io.rong.imkit.emoticon.AndroidEmoji;
import io.rong.imkit.model.UIMessage;
import io.rong.imkit.widget.provider.IContainerItemProvider;
import io.rong.imlib.model.MessageContent;
import io.rong.mcenter.R;
import io.rong.mcenter.messages.views.MCImageView;

/**
 * 图片消息-图文消息提供者基类
 */
public class MCImageTextBaseProvider<K extends MessageContent> extends IContainerItemProvider.MessageProvider<K> {

    /**
     * Keeps references to the cover and both text views so each bind reuses them.
     */
    protected class ViewHolder {
        MCImageView imgCover;

        TextView title;
        TextView content;
    }

    @Override
    public View newView(Context context, ViewGroup group) {
        // A null parent means the XML root's layout_ attributes are not turned into layout params.
        View view = LayoutInflater.from(context).inflate(R.layout.mc_item_image_text, null);
        ViewHolder holder = new ViewHolder();
        holder.imgCover = view.findViewById(R.id.img_cover);
        holder.title = view.findViewById(R.id.tv_title);
        holder.content = view.findViewById(R.id.tv_content);
        // bindViewHolder relies on this tag being a ViewHolder of this class, so views from
        // another layout must not be bound.
        view.setTag(holder);
        return view;
    }

    @Override
    public void bindView(View v, int position, K content, UIMessage message) {
    }

    /**
     * An empty cover url shows the banner placeholder and each empty text clears its view.
     */
    protected void bindViewHolder(View view, String coverUrl, String title, String content) {
        ViewHolder holder = (ViewHolder) view.getTag();
        if (!TextUtils.isEmpty(coverUrl))
            holder.imgCover.setResource(coverUrl, R.drawable.mc_default_place_holder_banner);
        else
            holder.imgCover.setImageResource(R.drawable.mc_default_place_holder_banner);
        if (!TextUtils.isEmpty(title)) {
            // The span is built before AndroidEmoji.ensure sees it, and that same span object is
            // what the title shows.
            SpannableString outSpan = new SpannableString(title);
            AndroidEmoji.ensure(outSpan);
            holder.title.setText(outSpan);
        } else {
            holder.title.setText(null);
        }
        if (!TextUtils.isEmpty(content)) {
            // The body gets the same treatment as the title, and an empty body is cleared with
            // null.
            SpannableString outSpan = new SpannableString(content);
            AndroidEmoji.ensure(outSpan);
            holder.content.setText(outSpan);
        } else {
            holder.content.setText(null);
        }
    }

    /**
     * Gives null, so a subclass has to override this for any summary to appear.
     */
    @Override
    public Spannable getContentSummary(K content) {
        return null;
    }

    @Override
    public void onItemClick(View view, int position, K content, UIMessage message) {

    }

    /**
     * An empty url stops here, so messages without a link are not clickable in effect.
     */
    protected void performItemClick(View view, String url) {
        if (TextUtils.isEmpty(url))
            return;
        Intent intent = new Intent();
        // Any url starting with "http", including "https", skips this branch. Everything else is
        // treated as an in-app link.
        if (!url.startsWith("http") && !url.startsWith("https")) {
            try {
                if (url.endsWith("/")) {
                    url = url.substring(0, url.length() - 1);
                }
                intent.setData(Uri.parse(url));
                // The intent is bound to the app's own package so only its activities can take the
                // uri.
                intent.setPackage(view.getContext().getPackageName());
                view.getContext().startActivity(intent);
            } catch (Exception e) {
                // Any exception while starting is printed, and the click then simply does nothing.
                e.printStackTrace();
            }
        } else {
            // The web branch names the web view by action and carries the url as the "url" extra.
            intent.setAction("io.rong.imkit.intent.action.webview");
            intent.setPackage(view.getContext().getPackageName());
            intent.putExtra("url", url);
            // NEW_TASK is needed when the view's context is not an activity. This branch is not
            // inside a try, so a start failure is not caught here.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            view.getContext().startActivity(intent);
        }
    }
}

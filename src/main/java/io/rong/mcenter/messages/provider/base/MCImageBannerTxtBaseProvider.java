/*
 * Serves as a base for rows showing a wide banner image above one text line, generic over the
 * message content type. newView inflates the banner layout and caches its two views in a
 * ViewHolder set as the view tag. bindViewHolder pulls that holder back to load the image and
 * caption, and performItemClick maps a url to either an in-app web view or an intent inside this
 * app. The default bindView and onItemClick are empty and the summary is null, so a subclass
 * supplies the actual fields and url.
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
 * 图片消息-横幅图文消息提供者基类
 */
public class MCImageBannerTxtBaseProvider<K extends MessageContent> extends IContainerItemProvider.MessageProvider<K> {

    /**
     * Caches the cover image and caption found in newView.
     */
    protected class ViewHolder {
        MCImageView image;

        TextView text;
    }

    @Override
    public View newView(Context context, ViewGroup group) {
        // Inflating without a parent leaves the root's layout params to the list that adds the
        // row.
        View view = LayoutInflater.from(context).inflate(R.layout.mc_item_image_banner_text, null);
        ViewHolder holder = new ViewHolder();
        holder.image = view.findViewById(R.id.img_cover);
        holder.text = view.findViewById(R.id.tv_text);
        // The tag is the only link between newView and bindViewHolder, and the cast there assumes
        // this holder type.
        view.setTag(holder);
        return view;
    }

    @Override
    public void bindView(View v, int position, K content, UIMessage message) {
    }

    /**
     * An empty url shows the placeholder and empty text clears the text, so a reused row shows
     * nothing from an earlier message. The rectangle placeholder is passed along with the url.
     */
    protected void bindViewHolder(View view, String iconUrl, String text) {
        ViewHolder holder = (ViewHolder) view.getTag();
        if (!TextUtils.isEmpty(iconUrl))
            holder.image.setResource(iconUrl, R.drawable.mc_default_place_holder_rectangle);
        else
            holder.image.setImageResource(R.drawable.mc_default_place_holder_rectangle);
        // The caption is cleared with "" here rather than null.
        if (!TextUtils.isEmpty(text))
            holder.text.setText(new SpannableString(AndroidEmoji.ensure(text)));
        else
            holder.text.setText("");
    }

    /**
     * Returns null, so rows of this base give no summary text unless a subclass overrides it.
     */
    @Override
    public Spannable getContentSummary(K content) {
        return null;
    }

    @Override
    public void onItemClick(View view, int position, K content, UIMessage message) {
    }

    /**
     * The url decides the route: empty does nothing, a prefix of "http" (which covers "https")
     * goes to the web view, and any other value becomes an intent data uri.
     */
    protected void performItemClick(View view, String url) {
        if (TextUtils.isEmpty(url))
            return;
        Intent intent = new Intent();
        if (!url.startsWith("http") && !url.startsWith("https")) {
            try {
                if (url.endsWith("/")) {
                    url = url.substring(0, url.length() - 1);
                }
                intent.setData(Uri.parse(url));
                // The package restriction keeps the implicit intent resolving within this app.
                intent.setPackage(view.getContext().getPackageName());
                view.getContext().startActivity(intent);
            } catch (Exception e) {
                // Errors from parsing or starting are printed and swallowed, leaving the row as it
                // was.
                e.printStackTrace();
            }
        } else {
            // This starts the in-app web view by action name, passing the full url as the "url"
            // extra.
            intent.setAction("io.rong.imkit.intent.action.webview");
            intent.setPackage(view.getContext().getPackageName());
            intent.putExtra("url", url);
            // NEW_TASK lets this start succeed when the view's context is not an activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            view.getContext().startActivity(intent);
        }
    }
}

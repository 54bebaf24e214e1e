/*
 * Serves as a base for rows with a banner cover image, a title and an action button label, generic
 * over the message content type. newView inflates the row and stores a ViewHolder with those views
 * as the view's tag. bindViewHolder reads that tag back to fill the image and both texts, giving
 * the button the same emoji handling as the title. performItemClick turns a url into navigation,
 * either to the in-app web view for urls starting with "http" or to an intent within this app's
 * package. The bindView and onItemClick here are empty, and the summary is null.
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
 * 图片消息-图文按钮消息提供者基类
 */
public class MCImageTextBtnBaseProvider<K extends MessageContent> extends IContainerItemProvider.MessageProvider<K> {

    /**
     * Holds the cover, title and button views looked up once per inflated row.
     */
    protected class ViewHolder {
        MCImageView imgCover;

        TextView title;
        TextView button;
    }

    /**
     * Empty here, so a row stays unbound until an override passes fields to bindViewHolder.
     */
    @Override
    public void bindView(View v, int position, K content, UIMessage message) {

    }

    @Override
    public View newView(Context context, ViewGroup group) {
        // Inflated with no parent, so the list supplies the root's layout params.
        View view = LayoutInflater.from(context).inflate(R.layout.mc_item_img_txt_btn, null);
        ViewHolder holder = new ViewHolder();
        holder.imgCover = view.findViewById(R.id.img_cover);
        holder.title = view.findViewById(R.id.tv_title);
        holder.button = view.findViewById(R.id.tv_action);
        // The holder travels in the tag, and bindViewHolder's cast requires a view created by this
        // method.
        view.setTag(holder);
        return view;
    }

    /**
     * An empty url shows the banner placeholder and an empty title or button text clears that
     * view.
     */
    protected void bindViewHolder(View view, String coverUrl, String title, String button) {
        ViewHolder holder = (ViewHolder) view.getTag();
        if (!TextUtils.isEmpty(coverUrl))
            holder.imgCover.setResource(coverUrl, R.drawable.mc_default_place_holder_banner);
        else
            holder.imgCover.setImageResource(R.drawable.mc_default_place_holder_banner);
        if (!TextUtils.isEmpty(title)) {
            SpannableString outSpan = new SpannableString(title);
            AndroidEmoji.ensure(outSpan);
            holder.title.setText(outSpan);
        } else {
            holder.title.setText(null);
        }
        // The button text is emoji-processed just like the title, and an empty label leaves the
        // button with no text.
        if (!TextUtils.isEmpty(button)) {
            SpannableString outSpan = new SpannableString(button);
            AndroidEmoji.ensure(outSpan);
            holder.button.setText(outSpan);
        } else {
            holder.button.setText(null);
        }
    }

    /**
     * Returns null, so no summary appears unless a subclass overrides this.
     */
    @Override
    public Spannable getContentSummary(K content) {
        return null;
    }

    @Override
    public void onItemClick(View view, int position, K content, UIMessage message) {

    }

    /**
     * Nothing happens for a null or empty url.
     */
    protected void performItemClick(View view, String url) {
        if (TextUtils.isEmpty(url))
            return;
        Intent intent = new Intent();
        // Only urls that do not start with "http" reach this branch, and "https" ones are already
        // excluded by the first test.
        if (!url.startsWith("http") && !url.startsWith("https")) {
            try {
                if (url.endsWith("/")) {
                    url = url.substring(0, url.length() - 1);
                }
                intent.setData(Uri.parse(url));
                // Setting the package keeps resolution inside this app.
                intent.setPackage(view.getContext().getPackageName());
                view.getContext().startActivity(intent);
            } catch (Exception e) {
                // A failed start is printed and otherwise ignored, so the tap has no visible
                // effect.
                e.printStackTrace();
            }
        } else {
            // Web urls go to the in-app web view action, with the url carried as the "url" extra.
            intent.setAction("io.rong.imkit.intent.action.webview");
            intent.setPackage(view.getContext().getPackageName());
            intent.putExtra("url", url);
            // NEW_TASK allows starting from a non-activity context. Exceptions on this branch are
            // not caught here.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            view.getContext().startActivity(intent);
        }
    }
}

/*
 * Serves as a base for rows with a square icon, a text line and a button label, generic over the
 * message content type. newView inflates the row and stores a ViewHolder in the view's tag, and
 * bindViewHolder reads that holder back to fill the three views. performItemClick turns a url into
 * navigation: urls starting with "http" go to an in-app web view action, and anything else becomes
 * an intent limited to this app's package. bindView, onItemClick and the summary do nothing or
 * return null here, so a row shows content only once an override calls these helpers.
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
import io.rong.imkit.widget.AsyncImageView;
import io.rong.imkit.widget.provider.IContainerItemProvider;
import io.rong.imlib.model.MessageContent;
import io.rong.mcenter.R;

/**
 * 图标、文字、按钮消息提供者基类
 */
public class MCIconTextBtnBaseProvider<K extends MessageContent> extends IContainerItemProvider.MessageProvider<K> {

    /**
     * Holds the three child views found once in newView, so binding a reused row skips the
     * lookups.
     */
    protected class ViewHolder {
        AsyncImageView image;
        TextView text;
        TextView button;
    }

    @Override
    public View newView(Context context, ViewGroup group) {
        // No parent is passed, so the layout root's own layout_ attributes are not applied as
        // layout params.
        View view = LayoutInflater.from(context).inflate(R.layout.mc_item_icon_text_btn, null);
        ViewHolder holder = new ViewHolder();
        holder.image = view.findViewById(R.id.img_icon);
        holder.text = view.findViewById(R.id.tv_text);
        holder.button = view.findViewById(R.id.tv_btn);
        // bindViewHolder casts this tag back to ViewHolder, so it must only be given views built
        // by this newView.
        view.setTag(holder);
        return view;
    }

    /**
     * An empty icon url shows the placeholder and empty text clears the text view. The button text
     * is always set, even when it is null.
     */
    protected void bindViewHolder(View view, String iconUrl, String text, String buttonText) {
        ViewHolder holder = (ViewHolder) view.getTag();
        if (!TextUtils.isEmpty(iconUrl))
            holder.image.setResource(iconUrl, R.drawable.mc_default_place_holder_square);
        else
            holder.image.setImageResource(R.drawable.mc_default_place_holder_square);
        if (!TextUtils.isEmpty(text))
            holder.text.setText(new SpannableString(AndroidEmoji.ensure(text)));
        else
            holder.text.setText(null);
        holder.button.setText(buttonText);
    }

    /**
     * Left empty, so the row keeps whatever views hold until an override binds data.
     */
    @Override
    public void bindView(View v, int position, K content, UIMessage message) {

    }

    @Override
    public Spannable getContentSummary(K content) {
        return null;
    }

    @Override
    public void onItemClick(View view, int position, K content, UIMessage message) {

    }

    /**
     * A null or empty url makes the click a no-op.
     */
    protected void performItemClick(View view, String url) {
        if (TextUtils.isEmpty(url))
            return;
        Intent intent = new Intent();
        // Because "https" also begins with "http", every web url fails this test and takes the
        // else branch. Anything else is treated as a link to an activity inside this app.
        if (!url.startsWith("http") && !url.startsWith("https")) {
            try {
                if (url.endsWith("/")) {
                    url = url.substring(0, url.length() - 1);
                }
                intent.setData(Uri.parse(url));
                // Limiting the intent to the app's own package means only this app's activities
                // can match the parsed uri.
                intent.setPackage(view.getContext().getPackageName());
                view.getContext().startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // This branch is not wrapped in a try, so an exception from startActivity reaches the
            // caller.
            intent.setAction("io.rong.imkit.intent.action.webview");
            intent.setPackage(view.getContext().getPackageName());
            intent.putExtra("url", url);
            // NEW_TASK is set only here, which allows the start from a context that is not an
            // activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            view.getContext().startActivity(intent);
        }
    }
}

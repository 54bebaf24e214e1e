/*
 * Base row provider for message-centre items that show a portrait, a name and a text line: newView
 * inflates the layout and tags it with a ViewHolder of those three views, and subclasses fill them
 * through bindViewHolder. The framework callbacks do nothing here, and performItemClick passes
 * urls to the shared openUrl routine.
 */
package io.rong.mcenter.messages.provider.base;

import android.content.Context;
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
 * 头像、昵称消息提供者基类
 */
public class MCPortraitNickNameBaseProvider<K extends MessageContent> extends IContainerItemProvider.MessageProvider<K> {

    protected class ViewHolder {
        AsyncImageView portrait;
        TextView name;
        TextView text;
    }

    @Override
    public View newView(Context context, ViewGroup group) {
        View view = LayoutInflater.from(context).inflate(R.layout.mc_item_portrait_nickname, null);
        ViewHolder holder = new ViewHolder();
        holder.portrait = view.findViewById(R.id.img_portrait);
        holder.name = view.findViewById(R.id.tv_name);
        holder.text = view.findViewById(R.id.tv_text);
        view.setTag(holder);
        return view;
    }

    /**
     * An empty portrait url shows the placeholder; an empty name or text clears that view.
     */
    protected void bindViewHolder(View view, String portraitUrl, String name, String text) {
        ViewHolder holder = (ViewHolder) view.getTag();
        // Both branches set the portrait, so a recycled row never shows the previous sender's
        // image; the same square drawable is passed alongside the url.
        if (!TextUtils.isEmpty(portraitUrl))
            holder.portrait.setResource(portraitUrl, R.drawable.mc_default_place_holder_square);
        else
            holder.portrait.setImageResource(R.drawable.mc_default_place_holder_square);
        // Name and text are handled on their own, each run through emoji conversion when
        // non-empty, so one missing value does not blank the others.
        if (!TextUtils.isEmpty(name))
            holder.name.setText(new SpannableString(AndroidEmoji.ensure(name)));
        else
            holder.name.setText(null);
        if (!TextUtils.isEmpty(text))
            holder.text.setText(new SpannableString(AndroidEmoji.ensure(text)));
        else
            holder.text.setText(null);
    }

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
     * Shared with the other providers: web urls open in the webview, others as in-app deep links.
     */
    protected void performItemClick(View view, String url) {
        MCPlainTextBaseProvider.openUrl(view, url);
    }
}

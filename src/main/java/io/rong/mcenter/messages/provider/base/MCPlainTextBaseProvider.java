/*
 * Base row provider for message-centre items that show one text line: newView inflates the layout
 * and stores a ViewHolder as the view's tag, and subclasses call bindViewHolder with that view to
 * fill it. The bind, summary and click callbacks here do nothing, so subclasses override them and
 * route clicks through performItemClick, whose openUrl is shared with the other providers in this
 * package.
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

/**
 * 纯文本消息提供者基类
 */
public class MCPlainTextBaseProvider<K extends MessageContent> extends IContainerItemProvider.MessageProvider<K> {

    protected class ViewHolder {
        TextView text;
    }

    @Override
    public View newView(Context context, ViewGroup group) {
        View view = LayoutInflater.from(context).inflate(R.layout.mc_item_plain_text, null);
        ViewHolder holder = new ViewHolder();
        holder.text = view.findViewById(R.id.tv_text);
        // bindViewHolder reads this tag, so it works only on views made by newView.
        view.setTag(holder);
        return view;
    }

    /**
     * Empty text clears the view.
     */
    protected void bindViewHolder(View view, String text) {
        ViewHolder holder = (ViewHolder) view.getTag();
        // Every branch sets the text, so a recycled row never keeps the previous message's text.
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

    protected void performItemClick(View view, String url) {
        openUrl(view, url);
    }

    /** Opens a web url in the in-app webview, any other url as a deep link into this app. */
    static void openUrl(View view, String url) {
        if (TextUtils.isEmpty(url))
            return;
        Intent intent = new Intent();
        // Web urls open in the in-app webview; anything else is a deep link into this app.
        if (!url.startsWith("http")) {
            try {
                if (url.endsWith("/")) {
                    url = url.substring(0, url.length() - 1);
                }
                intent.setData(Uri.parse(url));
                // Limits the implicit intent to activities in this app; if none matches,
                // startActivity throws and the catch below only prints the trace.
                intent.setPackage(view.getContext().getPackageName());
                view.getContext().startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            intent.setAction("io.rong.imkit.intent.action.webview");
            intent.setPackage(view.getContext().getPackageName());
            intent.putExtra("url", url);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            view.getContext().startActivity(intent);
        }
    }
}

/*
 * Base row provider for message-centre items with a text line and a button: newView inflates the
 * layout and tags the view with a ViewHolder holding both views, and subclasses fill it through
 * bindViewHolder. The framework callbacks are empty here, and performItemClick hands urls to the
 * openUrl routine of the plain-text provider.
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
import io.rong.imkit.widget.provider.IContainerItemProvider;
import io.rong.imlib.model.MessageContent;
import io.rong.mcenter.R;

/**
 * 文字、按钮消息提供者基类
 */
public class MCPlainTextBtnBaseProvider<K extends MessageContent> extends IContainerItemProvider.MessageProvider<K> {

    protected class ViewHolder {
        TextView text;
        TextView button;
    }

    @Override
    public View newView(Context context, ViewGroup group) {
        View view = LayoutInflater.from(context).inflate(R.layout.mc_item_plain_text_btn, null);
        ViewHolder holder = new ViewHolder();
        holder.text = view.findViewById(R.id.tv_text);
        holder.button = view.findViewById(R.id.tv_btn);
        view.setTag(holder);
        return view;
    }

    /**
     * Empty text clears the text view; the button text is always set.
     */
    protected void bindViewHolder(View view, String text, String buttonText) {
        // Relies on the holder tag set in newView.
        ViewHolder holder = (ViewHolder) view.getTag();
        // Only the message text goes through emoji conversion; the button label is set as given,
        // null included.
        if (!TextUtils.isEmpty(text))
            holder.text.setText(new SpannableString(AndroidEmoji.ensure(text)));
        else
            holder.text.setText("");
        holder.button.setText(buttonText);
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
     * A null or empty url makes openUrl return without starting anything.
     */
    protected void performItemClick(View view, String url) {
        MCPlainTextBaseProvider.openUrl(view, url);
    }
}

// Stand-in for RongCloud IMKit's message list adapter (the SDK is not served by any registry).
package io.rong.imkit.widget.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import io.rong.imkit.RongIM;
import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.model.UIMessage;
import io.rong.imkit.utilities.RongUtils;
import io.rong.imkit.widget.AsyncImageView;
import io.rong.imkit.widget.provider.IContainerItemProvider;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.UserInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * The rows of a conversation: time line, portrait (left for received, right for sent) and the
 * content view made by the message's provider. Taps go to ConversationBehaviorListener first,
 * then to the provider.
 */
public class MessageListAdapter extends BaseAdapter {
    private static final int VIEW_TYPES = 64;
    private static final long TIME_GAP = 5 * 60 * 1000;
    private final List<UIMessage> items = new ArrayList<>();

    private static class RowHolder {
        IContainerItemProvider.MessageProvider<?> provider;
        TextView time;
        LinearLayout line;
        AsyncImageView leftPortrait;
        AsyncImageView rightPortrait;
        TextView status;
        View content;
    }

    public void setData(List<UIMessage> list) {
        items.clear();
        if (list != null) items.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public UIMessage getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return getItem(position).getMessageId();
    }

    @Override
    public int getViewTypeCount() {
        return VIEW_TYPES;
    }

    @Override
    public int getItemViewType(int position) {
        return RongIM.getInstance().getMessageTemplateIndex(providerFor(getItem(position))) % VIEW_TYPES;
    }

    private static IContainerItemProvider.MessageProvider<?> providerFor(UIMessage m) {
        return RongIM.getInstance().getMessageTemplate(m.getContent() == null ? Object.class : m.getContent().getClass());
    }

    @Override
    @SuppressWarnings({"unchecked", "rawtypes"})
    public View getView(final int position, View convertView, ViewGroup parent) {
        final UIMessage m = getItem(position);
        final IContainerItemProvider.MessageProvider provider = providerFor(m);
        RowHolder h = convertView == null ? null : (RowHolder) convertView.getTag();
        View row = convertView;
        if (h == null || h.provider != provider) {
            row = newRow(parent.getContext(), provider);
            h = (RowHolder) row.getTag();
        }
        final Context context = row.getContext();
        ProviderTag tag = provider.getClass().getAnnotation(ProviderTag.class);
        boolean sent = m.getMessageDirection() == Message.MessageDirection.SEND;
        boolean center = tag != null && tag.centerInHorizontal();
        boolean portrait = !center && (tag == null || tag.showPortrait());

        long prev = position > 0 ? getItem(position - 1).getSentTime() : 0;
        h.time.setVisibility(position == 0 || m.getSentTime() - prev > TIME_GAP ? View.VISIBLE : View.GONE);
        h.time.setText(RongUtils.formatTime(m.getSentTime()));
        h.line.setGravity(center ? Gravity.CENTER_HORIZONTAL : sent ? Gravity.END : Gravity.START);

        UserInfo user = RongIM.getInstance().getUserInfo(m.getSenderUserId());
        final UserInfo who = user != null ? user : new UserInfo(m.getSenderUserId(), null, null);
        m.setUserInfo(user);
        AsyncImageView shown = sent ? h.rightPortrait : h.leftPortrait;
        h.leftPortrait.setVisibility(portrait && !sent ? View.VISIBLE : View.GONE);
        h.rightPortrait.setVisibility(portrait && sent ? View.VISIBLE : View.GONE);
        shown.setResource(who.getPortraitUri() == null ? null : who.getPortraitUri().toString(), 0);
        shown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RongIM.ConversationBehaviorListener l = RongIM.getInstance().getConversationBehaviorListener();
                if (l != null) l.onUserPortraitClick(context, m.getConversationType(), who);
            }
        });
        shown.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                RongIM.ConversationBehaviorListener l = RongIM.getInstance().getConversationBehaviorListener();
                return l != null && l.onUserPortraitLongClick(context, m.getConversationType(), who);
            }
        });

        Message.SentStatus st = m.getSentStatus();
        h.status.setVisibility(sent && (st == Message.SentStatus.SENDING || st == Message.SentStatus.FAILED) ? View.VISIBLE : View.GONE);
        h.status.setText(st == Message.SentStatus.FAILED ? "发送失败" : "发送中…");
        h.status.setTextColor(st == Message.SentStatus.FAILED ? Color.RED : Color.GRAY);

        if (m.getContent() != null) provider.bindView(h.content, position, m.getContent(), m);
        h.content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RongIM.ConversationBehaviorListener l = RongIM.getInstance().getConversationBehaviorListener();
                if ((l == null || !l.onMessageClick(context, v, m.getMessage())) && m.getContent() != null) {
                    provider.onItemClick(v, position, m.getContent(), m);
                }
            }
        });
        h.content.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                RongIM.ConversationBehaviorListener l = RongIM.getInstance().getConversationBehaviorListener();
                if ((l == null || !l.onMessageLongClick(context, v, m.getMessage())) && m.getContent() != null) {
                    provider.onItemLongClick(v, position, m.getContent(), m);
                }
                return true;
            }
        });
        return row;
    }

    private static View newRow(Context context, IContainerItemProvider.MessageProvider<?> provider) {
        RowHolder h = new RowHolder();
        h.provider = provider;
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        int pad = RongUtils.dip2px(8);
        root.setPadding(pad, pad / 2, pad, pad / 2);
        h.time = new TextView(context);
        h.time.setTextSize(12);
        h.time.setTextColor(Color.GRAY);
        h.time.setGravity(Gravity.CENTER);
        root.addView(h.time, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        h.line = new LinearLayout(context);
        h.line.setOrientation(LinearLayout.HORIZONTAL);
        int side = RongUtils.dip2px(40);
        h.leftPortrait = portrait(context);
        h.rightPortrait = portrait(context);
        h.status = new TextView(context);
        h.status.setTextSize(11);
        h.status.setPadding(pad, 0, pad, 0);
        h.status.setGravity(Gravity.CENTER_VERTICAL);
        FrameLayout bubble = new FrameLayout(context);
        bubble.setPadding(pad, 0, pad, 0);
        h.content = provider.newView(context, bubble);
        if (h.content.getParent() == null) bubble.addView(h.content);
        h.line.addView(h.leftPortrait, new LinearLayout.LayoutParams(side, side));
        h.line.addView(h.status, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, side));
        h.line.addView(bubble, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        h.line.addView(h.rightPortrait, new LinearLayout.LayoutParams(side, side));
        root.addView(h.line, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        root.setTag(h);
        return root;
    }

    private static AsyncImageView portrait(Context context) {
        AsyncImageView v = new AsyncImageView(context);
        v.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return v;
    }
}

// Stand-in for RongCloud IMKit's ConversationListAdapter (the SDK is not served by any registry).
package io.rong.imkit.widget.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import io.rong.imkit.RongIM;
import io.rong.imkit.model.UIConversation;
import io.rong.imkit.widget.provider.IContainerItemProvider;

import java.util.ArrayList;
import java.util.List;

/** Rows of the conversation list, each drawn by the provider registered for its conversation type. */
public class ConversationListAdapter extends BaseAdapter {
    private static final int VIEW_TYPES = 8;
    private final List<UIConversation> items = new ArrayList<>();
    private final List<IContainerItemProvider.ConversationProvider<UIConversation>> viewTypes = new ArrayList<>();

    public ConversationListAdapter(Context context) {
    }

    public void setData(List<UIConversation> list) {
        items.clear();
        if (list != null) items.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public UIConversation getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        return VIEW_TYPES;
    }

    @Override
    public int getItemViewType(int position) {
        IContainerItemProvider.ConversationProvider<UIConversation> p = providerFor(getItem(position));
        int type = viewTypes.indexOf(p);
        if (type < 0) {
            viewTypes.add(p);
            type = viewTypes.size() - 1;
        }
        return Math.min(type, VIEW_TYPES - 1);
    }

    private IContainerItemProvider.ConversationProvider<UIConversation> providerFor(UIConversation c) {
        return RongIM.getInstance().getConversationTemplate(c.getConversationType());
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView != null && getItemViewType(position) < VIEW_TYPES - 1
                ? convertView : newView(parent.getContext(), position, parent);
        bindView(view, position, getItem(position));
        return view;
    }

    protected View newView(Context context, int position, ViewGroup group) {
        return providerFor(getItem(position)).newView(context, group);
    }

    protected void bindView(View v, int position, UIConversation data) {
        providerFor(data).bindView(v, position, data);
    }
}

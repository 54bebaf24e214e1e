/*
 * Adapter for a sub-conversation list built on the IM kit's ConversationListAdapter; newView and
 * bindView only delegate, so its behaviour matches the library default.
 */
package com.fenlezo.siye.im.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import io.rong.imkit.model.UIConversation;
import io.rong.imkit.widget.adapter.ConversationListAdapter;

public class SubConversationListAdapterEx extends ConversationListAdapter {
    /**
     * 构造方法
     *
     * @param context The context.
     */
    public SubConversationListAdapterEx(Context context) {
        super(context);
    }

    @Override
    protected View newView(Context context, int position, ViewGroup group) {
        return super.newView(context, position, group);
    }

    @Override
    protected void bindView(View v, int position, UIConversation data) {
        super.bindView(v, position, data);
    }
}

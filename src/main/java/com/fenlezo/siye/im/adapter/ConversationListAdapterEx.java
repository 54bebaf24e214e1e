/*
 * Plugs a conversation-list adapter into the IM kit; both overrides only delegate to
 * ConversationListAdapter, so rows look and bind exactly as the library's default does.
 */
package com.fenlezo.siye.im.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import io.rong.imkit.model.UIConversation;
import io.rong.imkit.widget.adapter.ConversationListAdapter;

public class ConversationListAdapterEx extends ConversationListAdapter {
    /**
     * 构造方法
     *
     * @param context The context.
     */
    public ConversationListAdapterEx(Context context) {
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

/*
 * Rewrites the conversation list that RongIM loads. Ordinary chats pass through in their order.
 * Every chat that ConversationIntoListFragment.isStranger accepts collapses into one made-up
 * DISCUSSION conversation with target STRANGE_MSG_ID. That folder row takes the times and latest
 * message of the first stranger chat met and sums the unread counts of all of them.
 */
package com.fenlezo.siye.im.fragment;

import android.content.Context;

import com.fenlezo.siye.R;

import io.rong.imkit.fragment.ConversationListFragment;
import io.rong.imkit.fragment.IHistoryDataResultCallback;
import io.rong.imlib.model.Conversation;

import java.util.ArrayList;
import java.util.List;

/**
 * Main conversation list. Stranger chats are folded into one row (target STRANGE_MSG_ID, drawn by
 * DiscussionItemProvider) at the place of the newest of them; tapping it opens the stranger list.
 */
public class ConversationListFragmentEx extends ConversationListFragment {

    public static final String STRANGE_MSG_ID = "app.sys.cus.strange_msg";

    @Override
    public void getConversationList(Conversation.ConversationType[] conversationTypes,
                                    final IHistoryDataResultCallback<List<Conversation>> callback) {
        // Read once when loading starts; a null activity gives the folder a null title.
        final Context context = getActivity();
        super.getConversationList(conversationTypes, new IHistoryDataResultCallback<List<Conversation>>() {
            @Override
            public void onResult(List<Conversation> data) {
                List<Conversation> rows = new ArrayList<>();
                Conversation folder = null;
                if (data != null) {
                    for (Conversation conversation : data) {
                        if (!ConversationIntoListFragment.isStranger(conversation)) {
                            rows.add(conversation);
                            continue;
                        }
                        // The folder is made at the first stranger met and added there, so it
                        // takes that chat's place in the incoming order.
                        if (folder == null) {
                            folder = Conversation.obtain(Conversation.ConversationType.DISCUSSION, STRANGE_MSG_ID,
                                    context == null ? null : context.getString(R.string.strange_msg));
                            folder.setSentTime(conversation.getSentTime());
                            folder.setReceivedTime(conversation.getReceivedTime());
                            folder.setLatestMessage(conversation.getLatestMessage());
                            rows.add(folder);
                        }
                        // Every stranger adds its unread count, e.g. chats with 2, 0 and 3 unread
                        // add 5 to the folder.
                        folder.setUnreadMessageCount(folder.getUnreadMessageCount() + conversation.getUnreadMessageCount());
                    }
                }
                // With no strangers no folder is added, and a null list from the SDK yields an
                // empty one.
                callback.onResult(rows);
            }

            @Override
            public void onError() {
                callback.onError();
            }
        });
    }
}

/*
 * Narrows the conversation list that RongIM loads down to strangers before handing it on.
 * getConversationList wraps the SDK's callback, passes on only the conversations isStranger
 * accepts, and passes errors on unchanged. isStranger is package-visible, so
 * ConversationListFragmentEx uses the same test to fold these chats away.
 */
package com.fenlezo.siye.im.fragment;

import com.fenlezo.siye.utils.PrefUtils;

import io.rong.imkit.fragment.ConversationListFragment;
import io.rong.imkit.fragment.IHistoryDataResultCallback;
import io.rong.imlib.model.Conversation;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * Conversation list of the stranger screen: only the private chats whose target PrefUtils keeps
 * as a stranger.
 */
public class ConversationIntoListFragment extends ConversationListFragment {

    @Override
    public void getConversationList(Conversation.ConversationType[] conversationTypes,
                                    final IHistoryDataResultCallback<List<Conversation>> callback) {
        super.getConversationList(conversationTypes, new IHistoryDataResultCallback<List<Conversation>>() {
            @Override
            public void onResult(List<Conversation> data) {
                List<Conversation> strangers = new ArrayList<>();
                // A null list from the SDK yields an empty list, so the callback always receives a
                // non-null list.
                if (data != null) {
                    for (Conversation conversation : data) {
                        if (isStranger(conversation)) {
                            strangers.add(conversation);
                        }
                    }
                }
                callback.onResult(strangers);
            }

            @Override
            public void onError() {
                callback.onError();
            }
        });
    }

    static boolean isStranger(Conversation conversation) {
        // Read fresh for every conversation, so each row is checked against the current stored
        // set; a null set means no conversation counts as a stranger.
        Set<String> strangers = PrefUtils.getStrangeMsgs();
        return strangers != null && conversation.getConversationType() == Conversation.ConversationType.PRIVATE
                && strangers.contains(conversation.getTargetId());
    }
}

package com.fenlezo.siye.im.conversation;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.fenlezo.siye.other_type.eventbus_class.ImConversationEvent;
import com.fenlezo.siye.other_type.save_bean.SpeedPopResult;
import com.fenlezo.siye.utils.LibraryBridge;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Reads the private conversations kept by RongIM for the message list and its relation checks.
 */
public class ConversationHelper {

    /**
     * Unread messages of all conversations together.
     */
    public static int getTotalUnreadCount() {
        return RongIMClient.getInstance().getTotalUnreadCount();
    }

    /**
     * Makes the conversation lists on screen load their rows again.
     */
    public static void reloadConversation() {
        LibraryBridge.post(new ImConversationEvent());
    }

    /**
     * Gives the target ids of all private conversations joined by commas, or onEmpty when there
     * are none or they cannot be read.
     */
    public static void loadConversationTargetIds(final ConversationIdsCallback callback) {
        RongIMClient.getInstance().getConversationList(new RongIMClient.ResultCallback<List<Conversation>>() {
            @Override
            public void onSuccess(List<Conversation> conversations) {
                List<String> ids = new ArrayList<>();
                if (conversations != null) {
                    for (Conversation conversation : conversations) {
                        ids.add(conversation.getTargetId());
                    }
                }
                if (ids.isEmpty()) {
                    callback.onEmpty();
                } else {
                    callback.onIdsLoaded(TextUtils.join(",", ids));
                }
            }

            @Override
            public void onError(RongIMClient.ErrorCode e) {
                callback.onEmpty();
            }
        }, Conversation.ConversationType.PRIVATE);
    }

    /**
     * When at least atLeast private conversations have unread messages, calls listener with a view
     * whose tag is a SpeedPopResult naming those conversations.
     */
    public static void notifyUnreadAtLeast(final Context context, final int atLeast, final View.OnClickListener listener) {
        RongIMClient.getInstance().getConversationList(new RongIMClient.ResultCallback<List<Conversation>>() {
            @Override
            public void onSuccess(List<Conversation> conversations) {
                Set<String> targetIds = new HashSet<>();
                if (conversations != null) {
                    for (Conversation conversation : conversations) {
                        if (conversation.getUnreadMessageCount() > 0) {
                            targetIds.add(conversation.getTargetId());
                        }
                    }
                }
                if (!targetIds.isEmpty() && targetIds.size() >= atLeast) {
                    View view = new View(context);
                    view.setTag(new SpeedPopResult(targetIds, targetIds.size()));
                    listener.onClick(view);
                }
            }

            @Override
            public void onError(RongIMClient.ErrorCode e) {
            }
        }, Conversation.ConversationType.PRIVATE);
    }

    public interface ConversationIdsCallback {
        void onIdsLoaded(String ids);

        void onEmpty();
    }
}

// Stand-in for RongCloud IMKit's IContainerItemProvider (the SDK is not served by any registry).
package io.rong.imkit.widget.provider;

import android.content.Context;
import android.text.Spannable;
import android.view.View;
import android.view.ViewGroup;

import io.rong.imkit.model.UIConversation;
import io.rong.imkit.model.UIMessage;
import io.rong.imlib.model.MessageContent;

/** Builds and fills the view of one list item. */
public interface IContainerItemProvider<T> {

    View newView(Context context, ViewGroup group);

    /**
     * Draws one message type (named by @ProviderTag) inside a conversation, and gives its
     * one-line summary for the conversation list.
     */
    abstract class MessageProvider<K extends MessageContent> implements IContainerItemProvider<MessageContent> {

        public abstract void bindView(View v, int position, K content, UIMessage message);

        public abstract Spannable getContentSummary(K data);

        public Spannable getContentSummary(Context context, K data) {
            return getContentSummary(data);
        }

        public abstract void onItemClick(View view, int position, K content, UIMessage message);

        public void onItemLongClick(View view, int position, K content, UIMessage message) {
        }
    }

    /** Draws one row of the conversation list for a conversation type (named by @ConversationProviderTag). */
    interface ConversationProvider<T extends UIConversation> extends IContainerItemProvider<T> {
        void bindView(View view, int position, T data);
    }
}

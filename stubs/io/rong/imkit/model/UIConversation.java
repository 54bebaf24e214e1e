// Stand-in for RongCloud IMKit's UIConversation (the SDK is not served by any registry).
package io.rong.imkit.model;

import android.net.Uri;

import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.MessageContent;

/** A conversation as one row of the conversation list, with the title and portrait to show. */
public class UIConversation {
    private final Conversation conversation;
    private String title;
    private Uri iconUrl;

    private UIConversation(Conversation conversation) {
        this.conversation = conversation;
    }

    public static UIConversation obtain(Conversation conversation) {
        return new UIConversation(conversation);
    }

    public String getConversationTargetId() {
        return conversation.getTargetId();
    }

    public Conversation.ConversationType getConversationType() {
        return conversation.getConversationType();
    }

    public String getUIConversationTitle() {
        return title != null ? title : conversation.getTargetId();
    }

    public void setUIConversationTitle(String title) {
        this.title = title;
    }

    public Uri getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(Uri iconUrl) {
        this.iconUrl = iconUrl;
    }

    public int getUnReadMessageCount() {
        return conversation.getUnreadMessageCount();
    }

    public MessageContent getMessageContent() {
        return conversation.getLatestMessage();
    }

    public long getUIConversationTime() {
        return conversation.getSentTime();
    }

    public boolean isTop() {
        return conversation.isTop();
    }
}

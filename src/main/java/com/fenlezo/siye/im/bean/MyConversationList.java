/*
 * Serializable holder for a set of MyConversation objects. MyConversation subclasses the IM
 * library's Conversation and gives every property its own private field, and its overridden
 * accessors read and write only those fields. Whatever state Conversation keeps is therefore
 * bypassed by these getters and setters. Nothing here defines equals or hashCode, so membership in
 * the set follows whatever Conversation provides.
 */
package com.fenlezo.siye.im.bean;

import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.MessageContent;

import java.io.Serializable;
import java.util.Set;

public class MyConversationList implements Serializable {
    /**
     * Package-private and written only by setSs; no getter is shown.
     */
    Set<MyConversation> mMyConversations;

    /**
     * Stores the given set itself, not a copy, so later changes to it are visible here; null is
     * accepted.
     */
    public void setSs(Set<MyConversation> myConversationSet) {
        mMyConversations = myConversationSet;
    }


    /**
     * Each overridden getter returns its own field, so a value held in the superclass does not
     * show through.
     */
    public static class MyConversation extends Conversation implements Serializable{
        private ConversationType conversationType;  //会话类型
        private String targetId;     //会话的id
        private String conversationTitle;   //会话的title
        private String portraitUrl;    //会话的头像
        private int unreadMessageCount; //会话的未读消息的数量
        private boolean isTop;      //该会话是否被设置了置顶。该值由用户设置，SDK不会默认置顶该会话。
        private long receivedTime;  //消息的接收时间
        private long sentTime;      //消息的发送时间
        private String objectName;  //消息中MessageContent 的消息类型的 objectName
        private String senderUserId; //最后一条消息的发送者id
        private String senderUserName; //最后一条消息的发送者名
        private int latestMessageId; //最后一条消息的id
        private MessageContent latestMessage;   //最后一条消息的内容
        private String draft;    //草稿信息
        private ConversationNotificationStatus notificationStatus;   //当前会话消息提醒的状态
        private int mentionedCount;      //@我的消息数目
        /**
         * Returns null until setConversationType is called on this object, even if the superclass
         * holds a type.
         */
        @Override
        public ConversationType getConversationType() {
            return conversationType ;
        }

        @Override
        public void setConversationType(ConversationType conversationType) {
            this.conversationType = conversationType;
        }

        @Override
        public String getTargetId() {
            return targetId;
        }

        @Override
        public void setTargetId(String targetId) {
            this.targetId = targetId;
        }

        @Override
        public String getConversationTitle() {
            return conversationTitle;
        }

        @Override
        public void setConversationTitle(String conversationTitle) {
            this.conversationTitle = conversationTitle;
        }

        @Override
        public String getPortraitUrl() {
            return portraitUrl;
        }

        @Override
        public void setPortraitUrl(String portraitUrl) {
            this.portraitUrl = portraitUrl;
        }

        /**
         * Reads 0 until set.
         */
        @Override
        public int getUnreadMessageCount() {
            return unreadMessageCount;
        }

        @Override
        public void setUnreadMessageCount(int unreadMessageCount) {
            this.unreadMessageCount = unreadMessageCount;
        }

        @Override
        public boolean isTop() {
            return isTop;
        }

        /**
         * The field keeps the isTop name, while the setter takes "top".
         */
        @Override
        public void setTop(boolean top) {
            isTop = top;
        }

        /**
         * Both times read 0 until set, and nothing here relates them to each other.
         */
        @Override
        public long getReceivedTime() {
            return receivedTime;
        }

        @Override
        public void setReceivedTime(long receivedTime) {
            this.receivedTime = receivedTime;
        }

        @Override
        public long getSentTime() {
            return sentTime;
        }

        @Override
        public void setSentTime(long sentTime) {
            this.sentTime = sentTime;
        }

        @Override
        public String getObjectName() {
            return objectName;
        }

        @Override
        public void setObjectName(String objectName) {
            this.objectName = objectName;
        }

        @Override
        public String getSenderUserId() {
            return senderUserId;
        }

        @Override
        public void setSenderUserId(String senderUserId) {
            this.senderUserId = senderUserId;
        }

        @Override
        public String getSenderUserName() {
            return senderUserName;
        }

        @Override
        public void setSenderUserName(String senderUserName) {
            this.senderUserName = senderUserName;
        }

        /**
         * Reads 0 until set; it is independent of latestMessage.
         */
        @Override
        public int getLatestMessageId() {
            return latestMessageId;
        }

        @Override
        public void setLatestMessageId(int latestMessageId) {
            this.latestMessageId = latestMessageId;
        }

        @Override
        public MessageContent getLatestMessage() {
            return latestMessage;
        }

        @Override
        public void setLatestMessage(MessageContent latestMessage) {
            this.latestMessage = latestMessage;
        }

        @Override
        public String getDraft() {
            return draft;
        }

        @Override
        public void setDraft(String draft) {
            this.draft = draft;
        }

        /**
         * Null until set, so callers must handle a missing status.
         */
        @Override
        public ConversationNotificationStatus getNotificationStatus() {
            return notificationStatus;
        }

        @Override
        public void setNotificationStatus(ConversationNotificationStatus notificationStatus) {
            this.notificationStatus = notificationStatus;
        }

        /**
         * Reads 0 until set.
         */
        @Override
        public int getMentionedCount() {
            return mentionedCount;
        }

        @Override
        public void setMentionedCount(int mentionedCount) {
            this.mentionedCount = mentionedCount;
        }
    }
}

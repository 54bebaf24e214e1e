/*
 * Holds the fields of one push message: sender and receiver ids and names, channel, timestamp, app
 * and package identifiers, and two nested objects. MediaPayload carries an app node, a media type
 * and a transaction id. ConversationInfo describes the conversation. All scalar values are strings
 * except mediaType. From outside the class, only fromUserName, fromUserId and appData can be read
 * back; every other field has a setter only.
 */
package com.fenlezo.siye.other_type;

public class PushMessage {

    private String content;
    private String objectName;
    /**
     * Kept as a String, so no numeric parsing or validation happens when it is set.
     */
    private String timestamp;
    private String fromUserId;
    private String appId;
    private String receiverUserId;
    private String receiverUserName;
    private String channelType;
    private String packageName;
    private String title;
    private String clientOs;
    /**
     * Stays null until setAppData is called, and getAppData then returns null, so callers must
     * check it before reading the payload.
     */
    private MediaPayload appData;

    /**
     * SDK的版本号
     */
    private String sdkVersion;

    private String fromUserPo;

    private String fromUserName;

    private String channelId;

    /**
     * 会话描述
     */
    private ConversationInfo rc;

    public void setRc(ConversationInfo rc) {
        this.rc = rc;
    }

    public void setReceiverUserId(String receiverUserId) {
        this.receiverUserId = receiverUserId;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public String getFromUserName() {
        return fromUserName;
    }

    public void setFromUserName(String fromUserName) {
        this.fromUserName = fromUserName;
    }

    public void setChannelType(String channelType) {
        this.channelType = channelType;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setObjectName(String objectName) {
        this.objectName = objectName;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getFromUserId() {
        return fromUserId;
    }

    public void setFromUserId(String fromUserId) {
        this.fromUserId = fromUserId;
    }

    public void setReceiverUserName(String receiverUserName) {
        this.receiverUserName = receiverUserName;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public MediaPayload getAppData() {
        return appData;
    }

    public void setAppData(MediaPayload appData) {
        this.appData = appData;
    }

    public void setSdkVersion(String sdkVersion) {
        this.sdkVersion = sdkVersion;
    }

    public void setFromUserPo(String fromUserPo) {
        this.fromUserPo = fromUserPo;
    }

    public void setClientOs(String clientOs) {
        this.clientOs = clientOs;
    }

    /**
     * mediaType has a getter but no setter, so an instance built only through these methods
     * reports 0.
     */
    public static class MediaPayload {
        /**
         * app的标识来区分业务，一个application对应一个app_node
         */
        private String app_node;

        /**
         * 媒体消息的分类
         */
        private int mediaType;

        /**
         * 媒体消息的唯一标识
         */
        private String transactionId;

        public int getMediaType() {
            return mediaType;
        }

        /**
         * Reads app_node, while the setter for the same field is named setApp_node, so the getter
         * and setter names do not match.
         */
        public String getAppNode() {
            return app_node;
        }

        public void setApp_node(String app_node) {
            this.app_node = app_node;
        }

        public String getTransactionId() {
            return transactionId;
        }

        public void setTransactionId(String transactionId) {
            this.transactionId = transactionId;
        }
    }

    /**
     * Has setters only, so none of its values can be read back through its own methods.
     */
    public static class ConversationInfo {
        private String conversationType;

        private String id;

        private String objectName;

        private String fromUserId;

        private String tId;

        private String sourceType;

        public void setConversationType(String conversationType) {
            this.conversationType = conversationType;
        }

        public void setFromUserId(String fromUserId) {
            this.fromUserId = fromUserId;
        }

        public void setId(String id) {
            this.id = id;
        }


        public void setObjectName(String objectName) {
            this.objectName = objectName;
        }

        public void setSourceType(String sourceType) {
            this.sourceType = sourceType;
        }

        /**
         * The setter is spelled setTId for the field tId.
         */
        public void setTId(String tId) {
            this.tId = tId;
        }

    }

}

/*
 * Carries what a chat share needs: an app node, a media type, a target id and the target's user
 * name, all set in the constructor. mediaType has no setter, so it stays as constructed.
 */
package com.fenlezo.siye.im.bean;

public class ChatShareInfo {
    private String app_node;
    private int mediaType;
    private String targetId;
    private String targetUserName;

    public String getAppNode() {
        return app_node;
    }

    public void setApp_node(String app_node) {
        this.app_node = app_node;
    }

    public int getMediaType() {
        return mediaType;
    }

    public String getTargetId() {
        return targetId;
    }

    public void setTargetId(String targetId) {
        this.targetId = targetId;
    }

    public String getTargetUserName() {
        return targetUserName;
    }

    public void setTargetUserName(String targetUserName) {
        this.targetUserName = targetUserName;
    }

    /**
     * Takes every field at once; there is no no-argument constructor here.
     */
    public ChatShareInfo(String app_node, int mediaType, String targetId, String targetUserName) {
        this.app_node = app_node;
        this.mediaType = mediaType;
        this.targetId = targetId;
        this.targetUserName = targetUserName;
    }
}

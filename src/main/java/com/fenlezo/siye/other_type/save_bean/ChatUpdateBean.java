/*
 * Holds one chat message's sender, receiver, kinds and content, all set only through the
 * constructor. Being Serializable lets it be saved and read back for a later retry. The fixed
 * serialVersionUID keeps saved copies readable after recompiling, as long as the fields stay
 * compatible.
 */
package com.fenlezo.siye.other_type.save_bean;

import java.io.Serializable;

/**
 * A sent chat message to report with "chat/add_chat"; failed uploads are kept in the preferences
 * and sent again.
 */
public class ChatUpdateBean implements Serializable {
    /**
     * Changing this value makes copies saved earlier fail to deserialize.
     */
    private static final long serialVersionUID = 1L;

    private int userId;
    private int toUserId;
    private int sex;
    private int sendType;
    private int type;
    private int msgId;
    private String content;
    private String img_url;
    /**
     * An image may be carried as a URL, as Base64 data, or both; the bean does not check which is
     * set.
     */
    private String imgBase64;
    private long send_time;

    public ChatUpdateBean(int userId, int toUserId, int sex, int sendType, int type, int msgId,
                          String content, String img_url, String imgBase64, long send_time) {
        this.userId = userId;
        this.toUserId = toUserId;
        this.sex = sex;
        this.sendType = sendType;
        this.type = type;
        this.msgId = msgId;
        this.content = content;
        this.img_url = img_url;
        this.imgBase64 = imgBase64;
        this.send_time = send_time;
    }

    public int getUserId() {
        return userId;
    }

    public int getToUserId() {
        return toUserId;
    }

    public int getSex() {
        return sex;
    }

    public int getSendType() {
        return sendType;
    }

    public int getType() {
        return type;
    }

    public int getMsgId() {
        return msgId;
    }

    public String getContent() {
        return content;
    }

    public String getImg_url() {
        return img_url;
    }

    public String getImgBase64() {
        return imgBase64;
    }

    public long getSend_time() {
        return send_time;
    }
}

/*
 * Carries a from_type code and a target user id, both set by the constructor and replaceable
 * through setters.
 */
package com.fenlezo.siye.other_type.eventbus_class;

public class VideoChatBusyEvent {
    //来自IM,信息详情
    public static final int FROM_IM = 1;
    /**
     * FROM_INFO_DETAIL, FROME_SECRET_LIST and FROM_VIDEO_INVITE follow FROM_IM as 2, 3 and 4. The
     * constructor accepts any int, not only these.
     */
    public static final int FROM_INFO_DETAIL = 2;
    public static final int FROME_SECRET_LIST = 3;
    public static final int FROM_VIDEO_INVITE = 4;
    private int from_type;
    private int toUserId;

    public int getFrom_type() {
        return from_type;
    }

    public void setFrom_type(int from_type) {
        this.from_type = from_type;
    }

    public int getToUserId() {
        return toUserId;
    }

    public void setToUserId(int toUserId) {
        this.toUserId = toUserId;
    }

    public VideoChatBusyEvent(int from_type, int toUserId) {
        this.from_type = from_type;
        this.toUserId = toUserId;
    }
}

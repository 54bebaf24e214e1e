/*
 * Records the state of one video chat session: its id, the other user's id, whether this side
 * invited, a call id string, the duration, an error code and a session string. Because it
 * implements Serializable, it can be written through Java serialization as long as every field
 * stays serializable.
 */
package com.fenlezo.siye.im.video_chat.bean;

import java.io.Serializable;

public class VideoChatSession implements Serializable {
    private int video_chat_id;
    private int to_user_id;
    private boolean is_inviter;
    /**
     * rong_call_id can only be set here, because the class offers no getter for it.
     */
    private String rong_call_id;
    private long duration;
    /**
     * The error code is held as a String rather than a number and is read through getErrorCode.
     */
    private String error_code;
    private String session;

    public boolean isInviter() {
        return is_inviter;
    }

    public void setInviter(boolean is_inviter) {
        this.is_inviter = is_inviter;
    }

    public int getVideoChatId() {
        return video_chat_id;
    }

    public void setVideoChatId(int video_chat_id) {
        this.video_chat_id = video_chat_id;
    }

    /**
     * 通话时间
     */
    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public String getErrorCode() {
        return error_code;
    }

    public void setError_code(String error_code) {
        this.error_code = error_code;
    }

    public String getSession() {
        return session;
    }

    public void setSession(String session) {
        this.session = session;
    }

    public int getToUserId() {
        return to_user_id;
    }

    public void setToUserId(int to_user_id) {
        this.to_user_id = to_user_id;
    }

    public void setRong_call_id(String rong_call_id) {
        this.rong_call_id = rong_call_id;
    }

}

/*
 * Holds the end-of-call payload: the outer bean carries one ChatOverData with the other party's
 * resume, duration, message, gold amounts, call id, type and payer flag.
 * VideoChatView.setChatOverData receives this nested data.
 */
package com.fenlezo.siye.im.video_chat.bean;

import com.fenlezo.lib.base.BaseBean;

public class ChatOverBean extends BaseBean{
    private ChatOverData obj;

    public ChatOverData getObj() {
        return obj;
    }

    public void setObj(ChatOverData obj) {
        this.obj = obj;
    }

    public static class ChatOverData {
        /**
         * Reuses the UserResume type nested in VideoChatInfoResult, so this payload and the
         * call-info payload share one profile shape.
         */
        private VideoChatInfoResult.VideoChatInfo.UserResume resume;

        public VideoChatInfoResult.VideoChatInfo.UserResume getResume() {
            return resume;
        }

        public void setResume(VideoChatInfoResult.VideoChatInfo.UserResume resume) {
            this.resume = resume;
        }

        /**
         * duration, gold and gold_bean have getters but no setters, so they stay 0 unless
         * something writes the fields directly.
         */
        private int duration;
        private String msg;
        private int gold;
        private int gold_bean;
        private int callId;
        private int type;

        private boolean is_payer;

        public int getDuration() {
            return duration;
        }

        public String getMsg() {
            return msg;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }

        public int getGold(){
            return gold;
        }

        public int getGoldBean(){
            return gold_bean;
        }

        public int getCallId() {
            return callId;
        }

        public void setCallId(int callId) {
            this.callId = callId;
        }
        public void setType(int type) {
            this.type = type;
        }

        /**
         * Read and written through isPayer and setPayer, not through accessors named after the
         * field.
         */
        public boolean isPayer() {
            return is_payer;
        }

        public void setPayer(boolean is_payer) {
            this.is_payer = is_payer;
        }
    }

}

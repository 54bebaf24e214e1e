/*
 * Holds the data for an incoming call: the outer bean wraps one IncomingCallData, which combines
 * the caller's resume with price, balance, timing, definition and warning-message fields.
 * VideoChatView.setIncomingData receives the nested data, and VideoChatView.setAnswerBtnEnable and
 * VideoChatView.setGoldAccount take values of the same kinds as is_payer and gold_accout.
 */
package com.fenlezo.siye.im.video_chat.bean;

import com.fenlezo.lib.base.BaseBean;

import java.util.List;

public class IncomingCallBean extends BaseBean {

    private IncomingCallData obj;

    public IncomingCallData getObj() {
        return obj;
    }

    public void setObj(IncomingCallData obj) {
        this.obj = obj;
    }
    public static class IncomingCallData {
        /**
         * Shares the UserResume and WarnMessage types nested in VideoChatInfoResult with the
         * outgoing-call data.
         */
        private VideoChatInfoResult.VideoChatInfo.UserResume resume;
        private int count_time;
        private boolean is_payer;
        /**
         * gold_bean_price is kept as a String while new_price is an int, and each getter returns
         * its field unchanged.
         */
        private String gold_bean_price;
        private String live_content;
        private int new_price;
        private int gold_accout;
        private int free_time;
        private int super_definition;
        private List<VideoChatInfoResult.VideoChatInfo.WarnMessage> warn_msg;
        /**
         * id, count_time, super_definition and the other int fields without setters stay 0 unless
         * something writes the fields directly.
         */
        private int id;
        public int getSuperDefinition() {
            return super_definition;
        }

        public List<VideoChatInfoResult.VideoChatInfo.WarnMessage> getWarnMsg() {
            return warn_msg;
        }

        public void setWarn_msg(List<VideoChatInfoResult.VideoChatInfo.WarnMessage> warn_msg) {
            this.warn_msg = warn_msg;
        }

        public VideoChatInfoResult.VideoChatInfo.UserResume getResume() {
            return resume;
        }

        public void setResume(VideoChatInfoResult.VideoChatInfo.UserResume resume) {
            this.resume = resume;
        }

        public int getId() {
            return id;
        }

        public String getGoldBeanPrice() {
            return gold_bean_price;
        }

        public void setGold_bean_price(String gold_bean_price) {
            this.gold_bean_price = gold_bean_price;
        }



        public int getNewPrice() {
            return new_price;
        }

        public int getCountTime() {
            return count_time;
        }

        public boolean isPayer() {
            return is_payer;
        }

        public String getLiveContent() {
            return live_content;
        }

        public void setLive_content(String live_content) {
            this.live_content = live_content;
        }


        public int getGoldAccout() {
            return gold_accout;
        }

    }

}

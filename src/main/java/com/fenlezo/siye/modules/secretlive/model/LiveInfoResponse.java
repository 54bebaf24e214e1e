/*
 * Response wrapper whose obj describes a live setup: a state, an int price, a list of instruction
 * beans, a sign holder and an untyped earnings value. Both getObj and getLiveInfo return the same
 * obj. Inside, several fields are exposed under more than one getter name.
 */
package com.fenlezo.siye.modules.secretlive.model;

import com.fenlezo.lib.base.BaseBean;

import java.util.List;

public class LiveInfoResponse extends BaseBean {

    private LiveInfo obj;

    public LiveInfo getObj() {
        return obj;
    }

    public LiveInfo getLiveInfo() {
        return obj;
    }

    public void setObj(LiveInfo obj) {
        this.obj = obj;
    }

    /**
     * state is readable through getState, getOpenState and getLiveStatus. live_price is readable
     * through getLivePrice and getPrice, and live_sign through getLiveSign and getAnnouncement.
     */
    public static class LiveInfo {
        private int state;
        private int live_price;
        private List<BaseBean> live_instructions;
        private LiveSign live_sign;
        private Object live_earn;

        public LiveSign getLiveSign() {
            return live_sign;
        }

        public void setLive_sign(LiveSign live_sign) {
            this.live_sign = live_sign;
        }

        /**
         * live_earn is an Object and has only this setter, with no getter.
         */
        public void setLive_earn(Object live_earn) {
            this.live_earn = live_earn;
        }

        public int getState() {
            return state;
        }

        public int getLivePrice() {
            return live_price;
        }

        public List<BaseBean> getLiveInstructions() {
            return live_instructions;
        }

        public int getOpenState() {
            return state;
        }

        public int getLiveStatus() {
            return state;
        }

        public int getPrice() {
            return live_price;
        }

        public LiveSign getAnnouncement() {
            return live_sign;
        }

        /**
         * Returns the same live_instructions list as getLiveInstructions.
         */
        public List<BaseBean> getAccountForList() {
            return live_instructions;
        }

        public void setLive_instructions(List<BaseBean> live_instructions) {
            this.live_instructions = live_instructions;
        }

        /**
         * content and live_content are separate strings. getLiveContent and getShowContent both
         * return live_content.
         */
        public static class LiveSign {
            private int state;
            private String content;
            private String live_content;

            public String getLiveContent() {
                return live_content;
            }

            public String getShowContent() {
                return live_content;
            }

            public void setLive_content(String live_content) {
                this.live_content = live_content;
            }

            public int getState() {
                return state;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }
        }
    }
}

/*
 * Response bean for chat settings. BaseBean supplies the common response parts, and obj carries
 * one ChatConfig. ChatConfig groups text and video chat prices with their history values, a popup
 * text, a task value, a ban-terms link, nested objects for a video invite and a chat ban, and two
 * objects typed from the user module. Getters use camelCase names while setters keep the
 * underscore field names, so each field is found under two different spellings.
 */
package com.fenlezo.siye.api.instruction;

import com.fenlezo.lib.base.BaseBean;
import com.fenlezo.siye.modules.user.bean.EarningInfoResult;
import com.fenlezo.siye.modules.user.bean.ResultInfo;

public class ChatConfigResult extends BaseBean {

    /**
     * 返回数据对象
     * */
    private ChatConfig obj;

    public ChatConfig getObj() {
        return obj;
    }

    public void setObj(ChatConfig obj) {
        this.obj = obj;
    }

    public static class ChatConfig {

        /**
         * Read through getFreeState; this class declares no setter for it, and the same holds for
         * chat_earn_bean_state.
         */
        private int free_state;
        /**
         * Prices and their history values are held as strings, so any arithmetic or comparison
         * needs parsing by the caller first.
         */
        private String text_chat_price;
        private String text_chat_price_history;
        private String video_chat_price;
        private String video_chat_price_history;
        private String vip_popup_centent;
        /**
         * Has a setter here but no getter.
         */
        private String today_task;
        private VideoChatInvite video_chat_invite;
        /**
         * Named resume but typed ChatBanInfo; its getter and setter keep the name resume.
         */
        private ChatBanInfo resume;
        private int chat_earn_bean_state;
        private String ban_treaty_url;
        /**
         * Typed as EarningInfoResult.EarningInfo and returned by getAppWebUrl, which drops the
         * underscores of the field name.
         */
        private EarningInfoResult.EarningInfo app_web_url;
        /**
         * Reuses ResultInfo from the user module instead of an int, unlike the other state fields
         * here.
         */
        private ResultInfo auth_video_state;

        public void setToday_task(String today_task) {
            this.today_task = today_task;
        }

        public EarningInfoResult.EarningInfo getAppWebUrl() {
            return app_web_url;
        }

        public void setApp_web_url(EarningInfoResult.EarningInfo app_web_url) {
            this.app_web_url = app_web_url;
        }

        public ChatBanInfo getResume() {
            return resume;
        }

        public void setResume(ChatBanInfo resume) {
            this.resume = resume;
        }

        /**
         * The getter spells Content while the field and setter keep vip_popup_centent.
         */
        public String getVipPopupContent() {
            return vip_popup_centent;
        }

        public void setVip_popup_centent(String vip_popup_centent) {
            this.vip_popup_centent = vip_popup_centent;
        }

        public int getFreeState() {
            return free_state;
        }

        public String getVideoChatPriceHistory() {
            return video_chat_price_history;
        }

        public void setVideo_chat_price_history(String video_chat_price_history) {
            this.video_chat_price_history = video_chat_price_history;
        }

        public String getBanTreatyUrl() {
            return ban_treaty_url;
        }

        public void setBan_treaty_url(String ban_treaty_url) {
            this.ban_treaty_url = ban_treaty_url;
        }

        public String getTextChatPriceHistory() {
            return text_chat_price_history;
        }

        public void setText_chat_price_history(String text_chat_price_history) {
            this.text_chat_price_history = text_chat_price_history;
        }

        public int getChatEarnBeanState() {
            return chat_earn_bean_state;
        }

        public String getTextChatPrice() {
            return text_chat_price;
        }

        public void setText_chat_price(String text_chat_price) {
            this.text_chat_price = text_chat_price;
        }

        public VideoChatInvite getVideoChatInvite() {
            return video_chat_invite;
        }

        public void setVideo_chat_invite(VideoChatInvite video_chat_invite) {
            this.video_chat_invite = video_chat_invite;
        }

        public String getVideoChatPrice() {
            return video_chat_price;
        }

        public void setVideo_chat_price(String video_chat_price) {
            this.video_chat_price = video_chat_price;
        }


        public ResultInfo getAuthVideoState() {
            return auth_video_state;
        }

        public void setAuth_video_state(ResultInfo auth_video_state) {
            this.auth_video_state = auth_video_state;
        }

        /**
         * 视频邀请返回的对象
         * */
        public static class VideoChatInvite {
            /**
             * Of the two ints, only state has a getter; live_state is held but not exposed by this
             * class.
             */
            private int state;
            private int live_state;
            public int getState() {
                return state;
            }
        }

        /**
         * Ban details carried in the resume field; only the banned time is readable, and id has no
         * accessor.
         */
        public static class ChatBanInfo {

            private long banned_chat_time;
            private int id;

            /**
             * Returned as the raw long; nothing here converts or checks its unit.
             */
            public long getBannedChatTime() {
                return banned_chat_time;
            }

        }
    }
}

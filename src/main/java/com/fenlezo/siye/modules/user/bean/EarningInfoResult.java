/*
 * Serializable result that wraps one EarningInfo under obj. EarningInfo stores its values in
 * fields whose snake_case names match the keys listed in its field comment. Each field that has
 * accessors gets a camel-case getter and a setter that keeps the key name. Most values, including
 * the price, detail and url fields, are strings. Only invite_code_status is an int, and only
 * is_invite_show and question_show are booleans. Both classes declare Serializable, so EarningInfo
 * has to stay Serializable for obj to serialize with the outer object.
 */
package com.fenlezo.siye.modules.user.bean;

import com.fenlezo.lib.base.BaseBean;

import java.io.Serializable;
import java.util.List;

public class EarningInfoResult extends BaseBean implements Serializable {

    private EarningInfo obj;

    public EarningInfo getObj() {
        return obj;
    }

    public void setObj(EarningInfo obj) {
        this.obj = obj;
    }

    /**
     * Implements Serializable itself because it is a static nested class. The outer class's
     * Serializable does not cover the type of obj, and an obj that is not Serializable would make
     * serializing the result throw.
     */
    public static class EarningInfo implements Serializable{

        /**
         * Defaults to false; it is read through isInviteShow and has no setter.
         */
        private boolean is_invite_show;

        private String wallet_detail;

        public boolean isInviteShow() {
            return is_invite_show;
        }

        private String my_wallet;

        /**
         * goldbean_detail : 金豆详细介绍
         * gold_detail : 金币详细说明
         * make_money_raiders : 金币攻略链接
         * invite_code_status : 邀请码状态
         * my_level_url : 我的等级连接
         * invite_award_url : 邀请有礼连接
         * earning_rank_url : 收益排行连接
         * text_chat_price:文字聊天定价
         * video_chat_price:视频聊天定价
         * text_chat_price_history:历史文字聊天定价
         * video_chat_price_history:历史视频聊天定价
         */

        private String goldbean_detail;
        private String gold_detail;
        private String make_money_raiders;
        /**
         * The only int among these fields, so an absent status reads as 0 rather than null. It is
         * also the only one whose setter, setInviteCodeStatus, is named in camel case.
         */
        private int invite_code_status;
        private String my_level_url;
        private String invite_award_url;
        private String earning_rank_url;
        private String today_task;
        private String video_chat_price;
        private String text_chat_price;
        private String text_chat_price_history;
        private String video_chat_price_history;
        private String invite_code_url;
        /**
         * Getters drop the underscores of the key (my_wallet becomes getMyWallet), while setters
         * keep them (setMy_wallet).
         */
        public String getMyWallet() {
            return my_wallet;
        }

        public void setMy_wallet(String my_wallet) {
            this.my_wallet = my_wallet;
        }


        public String getGoldbeanDetail() {
            return goldbean_detail;
        }

        public void setGoldbean_detail(String goldbean_detail) {
            this.goldbean_detail = goldbean_detail;
        }

        public void setGold_detail(String gold_detail) {
            this.gold_detail = gold_detail;
        }

        public void setWallet_detail(String wallet_detail) {
            this.wallet_detail = wallet_detail;
        }

        public String getTodayTask() {
            return today_task;
        }

        public void setToday_task(String today_task) {
            this.today_task = today_task;
        }

        public String getVideoChatPriceHistory() {
            return video_chat_price_history;
        }

        public void setVideo_chat_price_history(String video_chat_price_history) {
            this.video_chat_price_history = video_chat_price_history;
        }

        /**
         * Like is_invite_show, it is read with an is-prefixed getter and is false by default.
         */
        private boolean question_show;

        public boolean isQuestionShow() {
            return question_show;
        }

        public String getTextChatPriceHistory() {
            return text_chat_price_history;
        }


        public void setText_chat_price_history(String text_chat_price_history) {
            this.text_chat_price_history = text_chat_price_history;
        }

        /**
         * The element type is the outer EarningInfoResult, so each element can carry its own
         * EarningInfo in obj, and nesting can go to any depth.
         */
        private List<EarningInfoResult> earning_raiders_explain;

        public String getInviteCodeUrl() {
            return invite_code_url;
        }

        public void setInvite_code_url(String invite_code_url) {
            this.invite_code_url = invite_code_url;
        }

        public String getMakeMoneyRaiders() {
            return make_money_raiders;
        }

        public void setMake_money_raiders(String make_money_raiders) {
            this.make_money_raiders = make_money_raiders;
        }

        public int getInviteCodeStatus() {
            return invite_code_status;
        }

        public void setInviteCodeStatus(int inviteCodeStatus) {
            this.invite_code_status = inviteCodeStatus;
        }

        public String getMyLevelUrl() {
            return my_level_url;
        }

        public void setMy_level_url(String my_level_url) {
            this.my_level_url = my_level_url;
        }

        public String getInviteAwardUrl() {
            return invite_award_url;
        }

        public void setInvite_award_url(String invite_award_url) {
            this.invite_award_url = invite_award_url;
        }

        public String getEarningRankUrl() {
            return earning_rank_url;
        }

        public void setEarning_rank_url(String earningRankUrl) {
            this.earning_rank_url = earningRankUrl;
        }

        public String getTextChatPrice() {
            return text_chat_price;
        }

        public void setText_chat_price(String text_chat_price) {
            this.text_chat_price = text_chat_price;
        }

        public String getVideoChatPrice() {
            return video_chat_price;
        }

        public void setVideo_chat_price(String video_chat_price) {
            this.video_chat_price = video_chat_price;
        }

        /**
         * Returns the stored list itself, not a copy, so callers share it; the result is null if
         * the list was never set.
         */
        public List<EarningInfoResult> getEarningRaidersExplain() {
            return earning_raiders_explain;
        }

        public void setEarning_raiders_explain(List<EarningInfoResult> earning_raiders_explain) {
            this.earning_raiders_explain = earning_raiders_explain;
        }
    }
}

/*
 * Response wrapper whose obj carries an explanation payload. That payload holds a list of message
 * lines, a title, two explanation strings, a recommend int, a list of recommended users and a gold
 * int. Each level is a plain holder with getters and partial setters, and nested types are read
 * through obj.
 */
package com.fenlezo.siye.modules.secretlive.model;

import com.fenlezo.lib.base.BaseBean;

import java.util.List;

public class ExplainResponse extends BaseBean {

    private Explain obj;

    public Explain getObj() {
        return obj;
    }

    public void setObj(Explain obj) {
        this.obj = obj;
    }

    public static class Explain {

        private List<ExplainMessage> list;
        private String title;
        private String vip_popup_explain;
        private String explain;
        /**
         * recommend has a getter but no setter in this class, and gold has neither.
         */
        private int recommend;
        private List<RecommendUser> recommend_user;
        private int gold;

        /**
         * Returns the stored list itself, so changes a caller makes to it are seen by every later
         * reader.
         */
        public List<ExplainMessage> getList() {
            return list;
        }

        public void setList(List<ExplainMessage> list) {
            this.list = list;
        }

        /**
         * Each entry of list wraps one msg string.
         */
        public static class ExplainMessage {
            private String msg;

            public String getMsg() {
                return msg;
            }

            public void setMsg(String msg) {
                this.msg = msg;
            }
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getVipPopupExplain() {
            return vip_popup_explain;
        }

        public void setVip_popup_explain(String vip_popup_explain) {
            this.vip_popup_explain = vip_popup_explain;
        }

        public String getExplain() {
            return explain;
        }

        public void setExplain(String explain) {
            this.explain = explain;
        }

        public int getRecommend() {
            return recommend;
        }

        public List<RecommendUser> getRecommendUser() {
            return recommend_user;
        }

        public void setRecommend_user(List<RecommendUser> recommend_user) {
            this.recommend_user = recommend_user;
        }

        /**
         * One recommended user. show_price is a String kept apart from the numeric double price.
         * id and vip_type are readable here but have no setters.
         */
        public static class RecommendUser {
            private int id;
            private String im_account;
            private String nick_name;
            private String avatar_small;
            private String show_price;
            private double price;
            private int vip_type;

            public String getShowPrice() {
                return show_price;
            }

            public void setShow_price(String show_price) {
                this.show_price = show_price;
            }

            public String getNickName() {
                return nick_name;
            }

            public void setNick_name(String nick_name) {
                this.nick_name = nick_name;
            }

            public int getVipType() {
                return vip_type;
            }

            public String getImAccount() {
                return im_account;
            }

            public void setIm_account(String im_account) {
                this.im_account = im_account;
            }

            public int getId() {
                return id;
            }

            public String getAvatarSmall() {
                return avatar_small;
            }

            public void setAvatar_small(String avatar_small) {
                this.avatar_small = avatar_small;
            }
        }
    }
}

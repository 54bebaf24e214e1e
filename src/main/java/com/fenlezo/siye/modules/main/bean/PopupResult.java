/*
 * Carries one PopupInfo in obj: a content string, an is_popup flag, a content_id and an ArrayList
 * of PopupUser entries. Each PopupUser holds rcim_account, avatar, nick_name and id, and id can
 * only be read.
 */
package com.fenlezo.siye.modules.main.bean;

import com.fenlezo.lib.base.BaseBean;

import java.util.ArrayList;

public class PopupResult extends BaseBean {
    private PopupInfo obj;

    public PopupInfo getObj() {
        return obj;
    }

    public void setObj(PopupInfo obj) {
        this.obj = obj;
    }

    public static class PopupInfo {
        private String content;
        /**
         * is_popup has only a getter, so once loaded it cannot be changed through this class.
         */
        private boolean is_popup;
        private int content_id;
        /**
         * The list getter returns the stored ArrayList itself, so callers that change it change
         * this PopupInfo.
         */
        private ArrayList<PopupUser> list;

        public int getContent_id() {
            return content_id;
        }

        public boolean getIs_popup() {
            return is_popup;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public ArrayList<PopupUser> getList() {
            return list;
        }

        public void setList(ArrayList<PopupUser> list) {
            this.list = list;
        }

        public static class PopupUser {
            /**
             * rcim_account can be set here, but no getter for it is shown.
             */
            private String rcim_account;
            private String avatar;
            private String nick_name;
            private int id;

            public String getNick_name() {
                return nick_name;
            }

            public void setNick_name(String nick_name) {
                this.nick_name = nick_name;
            }

            public void setRcim_account(String rcim_account) {
                this.rcim_account = rcim_account;
            }

            public int getId() {
                return id;
            }

            public String getAvatar() {
                return avatar;
            }

            public void setAvatar(String avatar) {
                this.avatar = avatar;
            }
        }
    }
}

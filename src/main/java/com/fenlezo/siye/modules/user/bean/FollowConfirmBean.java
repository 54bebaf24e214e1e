/*
 * Wraps a FollowConfirm in obj, which holds a follow flag and a confirm message, each readable
 * under two getter names.
 */
package com.fenlezo.siye.modules.user.bean;

import com.fenlezo.lib.base.BaseBean;

public class FollowConfirmBean extends BaseBean{

    private FollowConfirm obj;

    public FollowConfirm getObj() {
        return obj;
    }

    public void setObj(FollowConfirm obj) {
        this.obj = obj;
    }

    public static class FollowConfirm {

        public boolean isFollow() {
            return is_follow;
        }

        /**
         * Defaults to false and has no setter in this class.
         */
        private boolean is_follow;
        private String confirm_msg;

        public String getConfirmMsg() {
            return confirm_msg;
        }

        public void setConfirm_msg(String confirm_msg) {
            this.confirm_msg = confirm_msg;
        }

        /**
         * Same field as getConfirmMsg, so setConfirm_msg changes both.
         */
        public String getTip() {
            return confirm_msg;
        }

        /**
         * Same field as isFollow.
         */
        public boolean isFollowed() {
            return is_follow;
        }
    }
}

/*
 * Result bean carrying a CloseInviteInfo in obj, whose only field is the int close_invite, which
 * stays 0 until assigned.
 */
package com.fenlezo.siye.modules.user.bean;

import com.fenlezo.lib.base.BaseBean;

public class CloseInviteResult extends BaseBean {

    public void setObj(CloseInviteInfo obj) {
        this.obj = obj;
    }

    private CloseInviteInfo obj;

    public static class CloseInviteInfo {
        private int close_invite;
    }
}

/*
 * Response wrapper whose obj holds the user's gold balance, read through getGoldAccount from the
 * gold_account field.
 */
package com.fenlezo.siye.im.video_chat.bean;

import com.fenlezo.lib.base.BaseBean;

public class GoldAccountResult extends BaseBean {

    private GoldAccount obj;

    public GoldAccount getObj() {
        return obj;
    }

    public void setObj(GoldAccount obj) {
        this.obj = obj;
    }

    public static class GoldAccount{
        private int gold_account;

        public int getGoldAccount() {
            return gold_account;
        }
    }
}

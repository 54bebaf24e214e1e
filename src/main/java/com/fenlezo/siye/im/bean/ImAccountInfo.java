/*
 * Holds an IM account name and nickname set by the constructor, plus a top tip that is null until
 * setTop_tip is called.
 */
package com.fenlezo.siye.im.bean;

/**
 * <p >Im账号</p>
 */

public class ImAccountInfo {
    private String im_account;
    private String nick_name;
    private String top_tip;

    public ImAccountInfo(String im_account, String nick_name) {
        this.im_account = im_account;
        this.nick_name = nick_name;
    }

    public String getImAccount() {
        return im_account;
    }

    public void setIm_account(String im_account) {
        this.im_account = im_account;
    }

    public String getNickName() {
        return nick_name;
    }

    public void setNick_name(String nick_name) {
        this.nick_name = nick_name;
    }

    public String getTopTip() {
        return top_tip;
    }

    public void setTop_tip(String top_tip) {
        this.top_tip = top_tip;
    }
}

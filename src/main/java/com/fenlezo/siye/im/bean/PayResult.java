/*
 * Result of a payment. user_id and charge have no setters, so they keep whatever value they were
 * first filled with, while is_save, msg, img_url and transactionId can be overwritten through
 * their setters.
 */
package com.fenlezo.siye.im.bean;

public class PayResult {
    private int user_id;
    private boolean is_save;
    private String msg;
    private int charge;
    private String img_url;
    private String transactionId;

    public int getUserId() {
        return user_id;
    }

    public boolean isSave() {
        return is_save;
    }

    public void setSave(boolean is_save) {
        this.is_save = is_save;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public int getCharge() {
        return charge;
    }

    public String getImgUrl() {
        return img_url;
    }

    public void setImg_url(String img_url) {
        this.img_url = img_url;
    }

    public String getTransactionId() {
        return transactionId;
    }

    public void setTransactionId(String transactionId) {
        this.transactionId = transactionId;
    }
}

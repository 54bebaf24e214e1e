/*
 * Holds the outcome of one gift send, fixed at construction because no setter exists.
 */
package com.fenlezo.siye.modules.gift.bean;

public class GiftSendResult {


    //true代表发送成功   false 代表发送失败
    private boolean sendSuccess;

    public boolean isSendSuccess() {
        return sendSuccess;
    }

    public GiftSendResult(boolean sendSuccess) {
        this.sendSuccess = sendSuccess;
    }
}

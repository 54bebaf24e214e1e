package com.fenlezo.siye.wxapi;

/**
 * The result of a WeChat Pay request.
 */
public class WxPayResultEvent {
    private boolean success;

    public WxPayResultEvent(boolean success) {
        this.success = success;
    }

    public boolean isSuccess() {
        return success;
    }
}

/*
 * Wraps an imType String and defines two constants, LIVE_SIGN_FAIL and LIVE_SIGN_SUCCEED, that can
 * be passed as that value.
 */
package com.fenlezo.siye.other_type.eventbus_class;

public class ImToMainEvent {
    /**
     * 禁止直播
     */
    public final static String LIVE_SIGN_FAIL = "LIVE_SIGN_FAIL";
    /**
     * 可以直播
     */
    public final static String LIVE_SIGN_SUCCEED = "LIVE_SIGN_SUCCEED";
    /**
     * Any String is accepted here, including null; nothing limits it to the two constants.
     */
    private String imType;

    public ImToMainEvent(String imType) {
        this.imType = imType;
    }

    public String getImType() {
        return imType;
    }

    public void setImType(String imType) {
        this.imType = imType;
    }
}

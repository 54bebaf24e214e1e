package com.fenlezo.siye.api.instruction.bean;

/**
 * The payload of "common/get", handed to SignInView.commonDatas.
 */
public class CommonData {
    /** 1 shows the greeting entries (home's greet button, the greeting settings). */
    private int is_greet_show;

    public int getIs_greet_show() {
        return is_greet_show;
    }
}

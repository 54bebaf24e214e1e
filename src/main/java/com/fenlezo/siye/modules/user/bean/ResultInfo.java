/*
 * Holds a code and a message; code is set only by the constructor, msg also by setMsg, and the
 * class is Serializable.
 */
package com.fenlezo.siye.modules.user.bean;

import java.io.Serializable;

public class ResultInfo implements Serializable {
    private int code;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    private String msg;

    public ResultInfo(int code, String msg) {
        this.code = code;
        this.msg = msg;
    }
}

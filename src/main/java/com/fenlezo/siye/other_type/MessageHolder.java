/*
 * Mutable holder for one message string, exposed through a getter and a setter.
 */
package com.fenlezo.siye.other_type;

public class MessageHolder {

    private String msg;

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}

/*
 * Checked throwable carrying a numeric code beside its message, read back through getCode.
 */
package com.fenlezo.lib.net;

public class ApiException extends Throwable {

    private int code;

    public ApiException(int code, String detailMessage) {
        super(detailMessage);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}

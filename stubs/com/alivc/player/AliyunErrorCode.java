// Stand-in for the error codes of the Aliyun VOD player SDK (com.alivc.player, AlivcPlayer AAR), which no
// registry serves. Only the code the app compares against is kept.
package com.alivc.player;

public enum AliyunErrorCode {
    ALIVC_ERR_INVALID_INPUTFILE(1);

    private final int code;

    AliyunErrorCode(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}

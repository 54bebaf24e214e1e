package com.fenlezo.siye.api;

import com.fenlezo.siye.api.instruction.WebInfoResponse;

/**
 * web页面信息的处理
 */

public interface WebInfoView {
    //WEB页面信息
    void onWebInfo(WebInfoResponse.WebInfo webinfo);
}

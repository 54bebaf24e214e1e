/*
 * Single callback telling the view that a chat check has finished.
 */
package com.fenlezo.siye.api;

public interface ChatCheckView {
    //聊天检查的结果处理
    void setChatCheckResult();
}

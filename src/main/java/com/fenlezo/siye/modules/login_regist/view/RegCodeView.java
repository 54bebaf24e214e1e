/*
 * Screen contract for the registration-code step: enabling the submit and send-code buttons,
 * reporting isActive, and starting a countdown.
 */
package com.fenlezo.siye.modules.login_regist.view;

import com.fenlezo.lib.base.ResultView;

public interface RegCodeView extends ResultView {

    /**
     * 提交按钮是否可点击
     * @param enable
     */
    void commitBtn(boolean enable);

    /**
     * 发送验证码按钮是否可点击
     * @param enable
     */
    void sendCodeBtn(boolean enable);

    boolean isActive();

    /**
     * 开启倒计时
     */
    void startCountDown();
}

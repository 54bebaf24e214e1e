package com.fenlezo.siye.modules.login_regist.view;

import com.fenlezo.lib.base.ResultView;
import com.fenlezo.siye.modules.login_regist.callback.LaunchVideoResponse;
import com.fenlezo.siye.modules.login_regist.callback.ResumeResponse;

/**
 * 描述：登录
 */

public interface LoginView extends ResultView {

    /**
     * 设置登录层数据
     * @param response
     */
    void setGuideUrl(LaunchVideoResponse response);

    /**
     * 获取视频失败
     */
    void getVideoError();

    /**
     * 设置注册提示
     *
     * @param tip
     */
    void setRegTip(String tip);

    /**
     * 登录成功的判断处理
     * @param response
     */
    void onLoginResult(ResumeResponse response);

    /**
     * 显示用户输入验证码的填写层
     */
    void showAuthCodeDialog(String mobile);

    /**
     * 开启倒计时
     * @param enable
     */
    void startCountDown(boolean enable);

    /**
     * 跳转到注册页面
     */
    void toRegInfo(ResumeResponse response);
}

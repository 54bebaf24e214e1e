package com.fenlezo.siye.modules.login_regist.view;

import com.fenlezo.lib.base.ResultView;
import com.fenlezo.siye.modules.login_regist.callback.ResumeResponse;
import com.fenlezo.siye.modules.login_regist.callback.UserInfoResponse;
import com.fenlezo.siye.modules.login_regist.callback.UserResponse;
import com.fenlezo.siye.modules.user.bean.ResumeResult;

/**
 * Uses the raw ResultView, unlike SubmitView. An upload of the WeChat head image reports success
 * with a ResumeResult. A failure reports a message and an int type whose values are set by the
 * caller.
 */
public interface RegInfoView extends ResultView {


    /**
     * 提交基本资料是否成功的回调
     * @param response
     */
    void onSubmitResult(ResumeResponse response);

    /**
     * 设置微信信息
     *
     * @param profile
     */
    void setWxInfo(UserResponse.UserProfile profile);

    /**
     * 设置注册基本资料
     * @param response
     */
    void setRegBaseInfo(UserInfoResponse response);

    /**
     * 提交按钮是否可点击
     * @param enable
     */
    void submitBtnEnable(boolean enable);

    /**
     * 上传微信头像成功的回调
     * @param result
     */
    void onUploadWxHeadSuccess(ResumeResult result);

    /**
     * 上传微信头像失败的回调
     * @param message
     * @param type
     */
    void onUploadWxHeadError(String message, int type);

    /**
     * 性别设置更新
     *
     * @param sex
     */
    void updateSexSuccess(int sex);
}

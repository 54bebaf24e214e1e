/*
 * Result view typed to QuestionListResponse, adding one callback for a successful submission.
 */
package com.fenlezo.siye.modules.login_regist.view;

import com.fenlezo.lib.base.ResultView;
import com.fenlezo.siye.modules.login_regist.callback.QuestionListResponse;

public interface SubmitView extends ResultView<QuestionListResponse> {

    /**
     * 提交成功
     */
    void submitSuccess();
}

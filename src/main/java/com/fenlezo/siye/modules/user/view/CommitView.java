/*
 * View for a ServiceFeeResult that is also given a commit's url and code, the send-button state,
 * and a service-charge error.
 */
package com.fenlezo.siye.modules.user.view;

import com.fenlezo.lib.base.ResultView;
import com.fenlezo.siye.modules.user.bean.ServiceFeeResult;

public interface CommitView extends ResultView<ServiceFeeResult> {
    void commitSuccess(String url, String code);
    void sendBtn(boolean canSend);
    void setErrorServiceCharge();
}

/*
 * Result view fed an invite explanation, with callbacks to refresh and to reset a button by
 * telephone presence.
 */
package com.fenlezo.siye.modules.secretlive.contract;

import com.fenlezo.lib.base.ResultView;
import com.fenlezo.siye.modules.secretlive.model.InviteExplainResponse;

public interface SecretLiveSettingView extends ResultView<InviteExplainResponse.InviteExplain>{
    void reView();
    void reSetBtn(boolean isHasTelephone);
}

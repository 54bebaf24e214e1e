/*
 * View contract that adds nothing to the raw ResultView.
 */
package com.fenlezo.siye.modules.secretlive.contract;

import com.fenlezo.lib.base.ResultView;

public interface SecretLiveView extends ResultView {

}

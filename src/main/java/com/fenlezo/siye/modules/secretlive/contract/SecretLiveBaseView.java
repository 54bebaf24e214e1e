/*
 * View contract that adds nothing to the raw ResultView it extends.
 */
package com.fenlezo.siye.modules.secretlive.contract;

import com.fenlezo.lib.base.ResultView;

public interface SecretLiveBaseView extends ResultView {

}

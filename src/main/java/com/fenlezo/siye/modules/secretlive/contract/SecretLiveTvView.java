/*
 * Result view for LiveInfoResponse that also handles a first-boot flag.
 */
package com.fenlezo.siye.modules.secretlive.contract;

import com.fenlezo.lib.base.ResultView;
import com.fenlezo.siye.modules.secretlive.model.LiveInfoResponse;

public interface SecretLiveTvView extends ResultView<LiveInfoResponse> {
    void dealSecretLiveTv(boolean isFirstBoot);
}

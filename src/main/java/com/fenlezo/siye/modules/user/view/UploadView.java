/*
 * Raw ResultView that gets a ResumeResult when an upload succeeds, or an info message and cmd code
 * when it fails.
 */
package com.fenlezo.siye.modules.user.view;

import com.fenlezo.lib.base.ResultView;
import com.fenlezo.siye.modules.user.bean.ResumeResult;

public interface UploadView extends ResultView {

    void onUploadResult(ResumeResult result);

    void onUploadError(String info, int cmd);
}

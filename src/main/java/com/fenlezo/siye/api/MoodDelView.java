/*
 * View callback that receives the server's result after a mood post is deleted.
 */
package com.fenlezo.siye.api;

import com.fenlezo.lib.base.BaseView;
import com.fenlezo.siye.api.instruction.MoodDelResult;

public interface MoodDelView extends BaseView {
    //删除动态
    void setMoodDelResult(MoodDelResult result);
}

/*
 * Single callback that delivers the result of liking a mood post.
 */
package com.fenlezo.siye.api;

import com.fenlezo.siye.api.instruction.MoodLikeResult;

public interface MoodLikeView {
    //点赞
    void setMoodLikeResult(MoodLikeResult result);
}

/*
 * SimpleView told when a follow succeeds and when to reset the follow button.
 */
package com.fenlezo.siye.modules.user.view;

import com.fenlezo.lib.base.SimpleView;

public interface FollowView extends SimpleView {
    void reFollowBtn();
    void followSuccess();
}

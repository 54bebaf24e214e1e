/*
 * Extends the follow-list view contract with canLove, a callback that receives one follow-list
 * entry.
 */
package com.fenlezo.siye.modules.member.view;

import com.fenlezo.siye.modules.user.bean.FollowResult;
import com.fenlezo.siye.modules.user.view.FollowListView;

public interface LoveUserView extends FollowListView {


    void canLove(FollowResult.ListBean model);
}

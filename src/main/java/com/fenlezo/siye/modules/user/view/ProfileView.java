/*
 * ResultView over ResumeResult for a profile screen. It also takes follow, blacklist and love
 * results, a Wx-view result, chat enabling, button resets, and a list of instruction results.
 * Follow and blacklist results arrive as a bare BaseBean, while the love result arrives as a
 * FollowConfirmBean.
 */
package com.fenlezo.siye.modules.user.view;

import com.fenlezo.lib.base.BaseBean;
import com.fenlezo.lib.base.ResultView;
import com.fenlezo.siye.api.instruction.InstructionListResult;
import com.fenlezo.siye.modules.user.bean.FollowConfirmBean;
import com.fenlezo.siye.modules.user.bean.ResumeResult;
import com.fenlezo.siye.modules.user.bean.wx.WxToViewResult;

import java.util.ArrayList;

public interface ProfileView extends ResultView<ResumeResult> {

    void onFollowResult(BaseBean result);
    void onBlackDate(BaseBean result);
    void loveBtn(boolean canClick);
    void canChat();
    void reChatBtn();
    void onViewWxResult(WxToViewResult result);
    void onLoveResult(FollowConfirmBean result);

    void onBaseInstructionListResult(ArrayList<InstructionListResult> comeInstructionListResults);
}

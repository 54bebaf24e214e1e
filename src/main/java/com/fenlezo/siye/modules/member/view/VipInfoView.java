/*
 * Result view typed to VipInfoResult, with nothing added to the base contract.
 */
package com.fenlezo.siye.modules.member.view;

import com.fenlezo.lib.base.ResultView;
import com.fenlezo.siye.modules.member.bean.VipInfoResult;

public interface VipInfoView extends ResultView<VipInfoResult> {

}

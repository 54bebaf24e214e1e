/*
 * Result view typed to VipStatusResult, adding no methods of its own.
 */
package com.fenlezo.siye.modules.member.view;

import com.fenlezo.lib.base.ResultView;
import com.fenlezo.siye.modules.member.bean.VipStatusResult;

public interface VipDetailView extends ResultView<VipStatusResult> {

}

/*
 * Extends ResultView typed to plain BaseBean and adds no members.
 */
package com.fenlezo.siye.modules.main.view;

import com.fenlezo.lib.base.BaseBean;
import com.fenlezo.lib.base.ResultView;

public interface HomeView extends ResultView<BaseBean> {

}

/*
 * Marker view interface that adds no methods to BaseView.
 */
package com.fenlezo.siye.modules.login_regist.view;

import com.fenlezo.lib.base.BaseView;

public interface SelectView extends BaseView {
}

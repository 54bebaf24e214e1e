/*
 * Extends the imported lib.base BaseView, not this package's BaseView, and is given a code when a
 * submit succeeds.
 */
package com.fenlezo.siye.modules.user.view;

import com.fenlezo.lib.base.BaseView;

public interface SubmitView extends BaseView {
    public void submitSuccess(String code);
}

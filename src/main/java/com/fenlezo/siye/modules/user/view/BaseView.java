/*
 * Adds nothing to DataView; implementers get only DataView's callbacks.
 */
package com.fenlezo.siye.modules.user.view;

import com.fenlezo.lib.base.DataView;

public interface BaseView extends DataView {
}

/*
 * Callback for child views indexed by group position: enable check, binding and target view.
 */
package com.fenlezo.siye.widge.linearlayout;

import android.view.View;

public interface ChildViewCallback {
    boolean isChildEnabled(int groupPos);
    void bindChildView(View view, int groupPos);
    /**
     * @return target view
     */
    View getTargetView();
}

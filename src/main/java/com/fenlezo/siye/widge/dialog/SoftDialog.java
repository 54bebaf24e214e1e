/*
 * An AlertDialog with the mydialog style that can be cancelled. When dismissed, it first hides the
 * soft keyboard if the focused view is a TextView.
 */
package com.fenlezo.siye.widge.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.fenlezo.lib.util.LogUtils;
import com.fenlezo.siye.R;

public class SoftDialog extends AlertDialog {
    public SoftDialog(Context context) {
        super(context, R.style.mydialog);
        setCancelable(true);
    }

    @Override
    public void dismiss() {
        // If nothing has focus this is null, instanceof is false, and the keyboard call is
        // skipped.
        View view=getCurrentFocus();
        LogUtils.log("yueLog",view+"/");
        if (view instanceof TextView){
            LogUtils.log("yueLog","instanceofTextView");
            InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
        // Runs after the keyboard step on every path.
        super.dismiss();
    }
}

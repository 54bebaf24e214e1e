/*
 * Shows a non-cancelable, vertically centred dialog with the uploading-video layout, reusing the
 * AlertDialog that BaseDialog supplies; loadingText stays null until show() sets the content and
 * looks it up.
 */
package com.fenlezo.siye.widge.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.view.Gravity;
import android.view.Window;
import android.widget.TextView;

import com.fenlezo.siye.R;
import com.fenlezo.siye.base.dialog.BaseDialog;

public class UploadingVideoDialog extends BaseDialog {
    private AlertDialog dialog;
    private TextView loadingText;

    public UploadingVideoDialog(Context context) {
        super(context);
        dialog = super.getDialog();
    }

    @Override
    public void show() {
        if (dialog != null) {
            dialog.show();
            dialog.setCancelable(false);
            Window window = dialog.getWindow();
            window.setGravity(Gravity.CENTER_VERTICAL);
            window.setContentView(R.layout.dialog_uploading_video);
            loadingText = (TextView) window.findViewById(R.id.tv_loading);
        }
    }


}

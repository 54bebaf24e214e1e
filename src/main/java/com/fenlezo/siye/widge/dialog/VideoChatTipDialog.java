/*
 * Shows a centred tip dialog with a message, a confirm button and a checkbox, and starts the
 * display from the constructor. The confirm click reads confirmListener at click time, so a
 * listener set after construction still takes effect. The checkbox stores its checked state
 * through PrefUtils on every tap.
 */
package com.fenlezo.siye.widge.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.TextView;

import com.fenlezo.siye.R;
import com.fenlezo.siye.base.dialog.BaseDialog;
import com.fenlezo.siye.modules.login_regist.callback.CallbackConsumer;
import com.fenlezo.siye.utils.PrefUtils;
import com.fenlezo.siye.utils.ViewUtils;

/**
 * 视频聊天提示弹框
 */

public class VideoChatTipDialog extends BaseDialog {
    private Context context;
    private String message;
    private final AlertDialog dialog;
    private View.OnClickListener confirmListener;

    public VideoChatTipDialog(Context context, String message) {
        super(context, false);
        this.context = context;
        this.message = message;
        dialog = super.getDialog();
        // The dialog is already showing when the constructor returns, before any confirm listener
        // can be set.
        showTip();

    }

    public void setConfirmListener(View.OnClickListener confirmListener) {
        this.confirmListener = confirmListener;
    }

    public AlertDialog getDialog() {
        return dialog;
    }

    public void showTip() {
        if (dialog != null) {
            dialog.show();
            if (dialog.getWindow() != null) {
                Window window = dialog.getWindow();
                window.setContentView(R.layout.dialog_video_chat_tip);
                window.setGravity(Gravity.CENTER);
                bindViews(window);
            }
        }
    }

    private void bindViews(Window context) {
        TextView descText = (TextView) context.findViewById(R.id.tv_content);
        descText.setText(message);
        ViewUtils.setOnClickThrottled(context.findViewById(R.id.btn_go_know), new CallbackConsumer() {
            @Override
            public void call(Object o) {
                if (confirmListener != null) {
                    // The listener receives null instead of the button view, and this dialog does
                    // not dismiss itself, so closing is left to the listener.
                    confirmListener.onClick(null);
                }
            }
        });
        final CheckBox checkbox = (CheckBox) context.findViewById(R.id.rb_later_no_remind);
        checkbox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                    // Saves the current checked state on each tap, so unchecking later overwrites
                    // the earlier value.
                    PrefUtils.setVideoChatTip(VideoChatTipDialog.this.context, checkbox.isChecked());
            }
        });
    }

}

/*
 * Shows a centred invite dialog from its constructor with three actions. The confirm button,
 * labelled with the text passed in, calls confirmListener with a null view. The go-VIP text calls
 * Navigator.startMemberActivityForGender, and the close icon dismisses the dialog. The confirm
 * click reads the listener when tapped, so one set after construction applies, and confirm does
 * not dismiss the dialog itself.
 */
package com.fenlezo.siye.widge.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.Button;

import com.fenlezo.siye.R;
import com.fenlezo.siye.base.dialog.BaseDialog;
import com.fenlezo.siye.modules.login_regist.callback.CallbackConsumer;
import com.fenlezo.siye.utils.Navigator;
import com.fenlezo.siye.utils.ViewUtils;

/**
 * 访客邀请弹框
 */

public class VisitorInviteDialog extends BaseDialog {
    private Context context;
    private String buttonText;
    private final AlertDialog dialog;
    private View.OnClickListener confirmListener;

    public VisitorInviteDialog(Context context, String buttonText) {
        super(context, false);
        this.context = context;
        this.buttonText = buttonText;
        dialog = super.getDialog();
        showInvite();

    }

    public void setConfirmListener(View.OnClickListener confirmListener) {
        this.confirmListener = confirmListener;
    }


    public void showInvite() {
        if (dialog != null) {
            dialog.show();
            if (dialog.getWindow() != null) {
                Window window = dialog.getWindow();
                window.setContentView(R.layout.dialog_visitors_invite);
                window.setGravity(Gravity.CENTER);
                bindViews(window);
            }
        }
    }

    /**
     * The Window parameter is named context and hides the field, so the Context is reached as
     * VisitorInviteDialog.this.context.
     */
    private void bindViews(Window context) {
        Button confirmButton = (Button) context.findViewById(R.id.btn_go_know);
        confirmButton.setText(buttonText);
        // Throttled, and the listener receives null instead of the button view.
        ViewUtils.setOnClickThrottled(context.findViewById(R.id.btn_go_know), new CallbackConsumer() {
            @Override
            public void call(Object o) {
                if (confirmListener != null) {
                    confirmListener.onClick(null);
                }
            }
        });
        context.findViewById(R.id.tv_go_vip).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Navigator.startMemberActivityForGender(VisitorInviteDialog.this.context);
            }
        });
        context.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (dialog != null) {
                    dialog.dismiss();
                }
            }
        });
    }

}

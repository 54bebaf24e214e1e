/*
 * Wraps an AlertDialog styled with DialogTheme and sized to the full screen, built once in either
 * constructor through setupDialog. The cancelable flag is used twice: it is passed to the builder
 * and checked again in the key listener. There a back press dismisses the dialog and then calls
 * the BackListener if one is set. show and dismiss forward to the wrapped dialog and skip the call
 * while it is null.
 */
package com.fenlezo.siye.base.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.KeyEvent;
import android.view.WindowManager;

import com.fenlezo.siye.R;
import com.fenlezo.siye.utils.SystemUtils;

public class BaseDialog {

    private AlertDialog dialog;
    private Context context;
    /**
     * Defaults to true so the one-argument constructor matches its builder.setCancelable(true).
     */
    private boolean cancelable = true;
    private BackListener listener;

    public BaseDialog(Context context) {
        this.context = context;
        final AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.DialogTheme);
        builder.setCancelable(true);
        setupDialog(builder);
    }

    public BaseDialog(Context context, boolean cancelable) {
        this.context = context;
        this.cancelable = cancelable;
        final AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.DialogTheme);
        builder.setCancelable(cancelable);
        setupDialog(builder);
    }

    /**
     * Must run after context is assigned, because the width and height come from SystemUtils using
     * it; getWindow is only read after create has built the dialog.
     */
    private void setupDialog(AlertDialog.Builder builder) {
        this.dialog = builder.create();//创建dialog
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.copyFrom(dialog.getWindow().getAttributes());
        //设置dialog大小
        lp.width = SystemUtils.getScreenWidth(context);
        lp.height = SystemUtils.getScreenHeight(context);
        //设置activity是否透明
        lp.alpha = 1f;//1 为完全不透明， 0 为完全透明
        // 设置dialog是否透明.空白区域是否变暗
        lp.dimAmount = 0.6f; //0 为完全不黑暗 , 1 为完全黑暗
        //修改属性
        dialog.getWindow().setAttributes(lp);
        dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        dialog.getWindow().setWindowAnimations(R.style.popupAnimation);
        // Outside touches never close the dialog, so back is the only path that dismisses it and
        // also runs the listener.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK && cancelable) {
                    BaseDialog.this.dismiss();
                    if (listener != null) {
                        listener.onBack();
                    }
                }
                // Returning false leaves the key event unconsumed, so the dialog's own key
                // handling still sees it.
                return false;
            }
        });

    }

    public void show() {
        if (dialog != null) {
            dialog.show();
        }

    }

    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    public AlertDialog getDialog() {
        return dialog;
    }

    public interface BackListener {
        void onBack();
    }
}

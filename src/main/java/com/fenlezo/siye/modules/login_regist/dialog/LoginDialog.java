/*
 * Shows a full-screen phone-number login dialog and forwards the login request to LoginListener.
 * The constructor builds and styles the window once. show inflates the layout, finds the views and
 * binds throttled clicks, so setRegTip has an effect only after show. The back key, the close icon
 * and outside calls all close the dialog through dismiss, which also reports onClose.
 */
package com.fenlezo.siye.modules.login_regist.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenlezo.lib.util.ToastUtils;
import com.fenlezo.siye.R;
import com.fenlezo.siye.modules.login_regist.callback.CallbackConsumer;
import com.fenlezo.siye.utils.DeviceUtils;
import com.fenlezo.siye.utils.SharedPrefUtils;
import com.fenlezo.siye.utils.SystemUtils;
import com.fenlezo.siye.utils.ViewUtils;
import com.fenlezo.siye.widge.MyGradientRoundButton;
import com.fenlezo.siye.widge.PowerfulEditText;

public class LoginDialog {
    private Context context;

    private AlertDialog dialog; //注册对话框

    //注册对话框UI
    private ImageView closeIcon;

    private PowerfulEditText phoneInput; //手机号输入框
    private MyGradientRoundButton loginBtn; //登录按钮
    private TextView regTipText;//注册提示
    private LoginDialog.LoginListener listener;

    public LoginDialog(Context context) {
        this.context = context;
        AlertDialog.Builder builder = new AlertDialog.Builder(this.context, R.style.DialogTheme);
        // The dialog can be cancelled, but not by touching outside it; the back key is also routed
        // through the key listener set in show.
        builder.setCancelable(true);
        dialog = builder.create();
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.copyFrom(dialog.getWindow().getAttributes());
        lp.width = SystemUtils.getScreenWidth(this.context);
        lp.height = SystemUtils.getScreenHeight(this.context);
        lp.alpha = 1.0f;
        lp.dimAmount = 0.6f;
        dialog.getWindow().setAttributes(lp);
        dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);//背景变暗
        dialog.getWindow().setWindowAnimations(R.style.popupAnimation);
        dialog.setCanceledOnTouchOutside(false);
    }

    public void show() {
        if (dialog != null) {
            dialog.show();

            Window window = dialog.getWindow();
            window.setContentView(R.layout.dialog_login);
            window.setGravity(Gravity.CENTER_VERTICAL);

            //Alert Dialog 中输入框不能弹出软键盘的问题
            dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
            dialog.getWindow().setSoftInputMode(4);
            dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                    if (keyCode == KeyEvent.KEYCODE_BACK) {
                        // Routes back through dismiss so onClose is reported; returning false lets
                        // the event continue.
                        dismiss();
                    }

                    return false;
                }
            });
            closeIcon = (ImageView) window.findViewById(R.id.dialog_iv_close);
            phoneInput = (PowerfulEditText) window.findViewById(R.id.et_phone);
            regTipText = (TextView) window.findViewById(R.id.tv_reg_tip);
            loginBtn = (MyGradientRoundButton) window.findViewById(R.id.dialog_guide_login);
            bindClicks();
        }
    }

    private void bindClicks() {
        //关闭对话框
        ViewUtils.setOnClickThrottled(closeIcon, new CallbackConsumer() {
            @Override
            public void call(Object t) {
                dismiss();
            }
        });

        //登录
        ViewUtils.setOnClickThrottled(loginBtn, new CallbackConsumer() {
            @Override
            public void call(Object t) {
                // Without a listener nothing happens, and that includes the emulator check.
                if (listener != null) {
                    // On an emulator, login is blocked only when the stored flag
                    // "simulator_intercept" is true. It defaults to false, so emulators pass
                    // unless the flag has been saved.
                    if (DeviceUtils.isEmulator(context)&& SharedPrefUtils.getSaveBoolean(context, "simulator_intercept",false)){
                        ToastUtils.showText(context,context.getString(R.string.reg_emulator_tip));
                        return;
                    }
                    // The phone text is passed raw, with no trimming or length check in this
                    // dialog.
                    listener.onLogin(phoneInput.getText().toString(),loginBtn);
                }
            }
        });
    }

    /**
     * 设置注册提示，提示内容不为空时显示，否则隐藏
     *
     * @param tip
     */
    public void setRegTip(String tip) {
        // Before show, regTipText is null and the tip is dropped. The view is re-created on each
        // show, so the tip must be set again afterwards.
        if (regTipText != null) {
            if (!TextUtils.isEmpty(tip)) {
                regTipText.setText(tip);
                regTipText.setVisibility(View.VISIBLE);
            } else {
                regTipText.setVisibility(View.GONE);
            }
        }
    }

    public void dismiss() {
        if (dialog != null) {
            // onClose fires on every dismiss, so it also runs when the host itself calls dismiss.
            dialog.dismiss();
            if (listener!=null){
                listener.onClose();
            }
        }
    }

    public interface LoginListener {
        /**
         * 关闭登录层
         */
        void onClose();

        /**
         * 执行登录
         */
        void onLogin(String phone, View view);
    }

    public void setListener(LoginListener listener) {
        this.listener = listener;
    }
}

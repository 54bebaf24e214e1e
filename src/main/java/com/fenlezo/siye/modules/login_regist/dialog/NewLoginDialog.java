/*
 * Shows a full-screen login dialog where the user enters a phone number and a verification code,
 * and forwards send-code, login, register and close actions to NewLoginListener. show inflates the
 * layout, fills in the phone if one is given, and attaches a text watcher so the send-code
 * button's look follows the phone length. The counting flag ties the button to the countdown:
 * startCountDown sets it on each tick and clears it on completion or error, and
 * updateCountDownButton reads it to choose between disabled-grey and enabled. show does not start
 * the countdown; it runs only when startCountDown is called.
 */
package com.fenlezo.siye.modules.login_regist.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenlezo.lib.util.ToastUtils;
import com.fenlezo.siye.R;
import com.fenlezo.siye.modules.login_regist.callback.CallbackConsumer;
import com.fenlezo.siye.utils.TimeFormatUtils;
import com.fenlezo.siye.utils.ViewUtils;
import com.fenlezo.siye.utils.SystemUtils;
import com.fenlezo.siye.widge.MyGradientRoundButton;
import com.fenlezo.siye.widge.PowerfulEditText;

/**
 * 描述：新的登陆的dialog
 */

public class NewLoginDialog {
    private Context context;
    private AlertDialog dialog; //注册对话框
    ImageView closeIcon;
    EditText phoneInput;
    PowerfulEditText codeInput;
    TextView registerText;
    MyGradientRoundButton loginBtn;
    MyGradientRoundButton countDownBtn;

    //倒计时状态
    private boolean counting;

    //倒计时
    private io.reactivex.disposables.Disposable countDownSubscription;

    private NewLoginListener listener;

    public NewLoginDialog(Context context) {
        this.context = context;
        AlertDialog.Builder builder = new AlertDialog.Builder(this.context, R.style.DialogTheme);
        // The dialog can be cancelled, but not by an outside touch; the back key goes through
        // dismiss in the key listener.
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

    public void show(String phone) {
        if (dialog != null) {
            // Each show re-inflates the layout and looks up every view again; the watcher and
            // click bindings below attach to these fresh views.
            dialog.show();

            Window window = dialog.getWindow();
            window.setContentView(R.layout.dialog_new_login);
            window.setGravity(Gravity.CENTER_VERTICAL);

            //Alert Dialog 中输入框不能弹出软键盘的问题
            dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
            dialog.getWindow().setSoftInputMode(4);
            dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                    // Back goes through dismiss so the listener receives onClose; returning false
                    // leaves the event unconsumed.
                    if (keyCode == KeyEvent.KEYCODE_BACK) {
                        dismiss();
                    }

                    return false;
                }
            });
            closeIcon = (ImageView) window.findViewById(R.id.dialog_iv_close);
            phoneInput = (EditText) window.findViewById(R.id.et_phone);
            codeInput= (PowerfulEditText) window.findViewById(R.id.et_code);
            countDownBtn= (MyGradientRoundButton) window.findViewById(R.id.btnCountDown);
            registerText = (TextView) window.findViewById(R.id.dialog_new_register);
            loginBtn = (MyGradientRoundButton) window.findViewById(R.id.dialog_guide_login);
            //手机号存在添加
            if (!TextUtils.isEmpty(phone)) {
                phoneInput.setText(phone);
            }

            //初始化按钮状态
            updateCountDownButton(counting, phoneInput.getText().length());
            //初始手机号光标在最后显示
            phoneInput.setSelection(phoneInput.getText().length());

            watchPhoneInput();
            bindClicks();
        }
    }

    /**
     * 监听手机号的变化
     */
    private void watchPhoneInput(){
        phoneInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                //初始化按钮状态
                updateCountDownButton(counting, s.length());
            }
        });
    }

    /**
     * While counting, the button is grey and disabled. Otherwise it is always enabled, and only
     * its colours depend on length: exactly 11 gives the gradient and anything else gives grey.
     * E.g. length 10 yields an enabled grey button whose click shows the phone toast.
     */
    private void updateCountDownButton(boolean counting, int length) {
        if (counting) {
            countDownBtn.setGradientColors(context.getResources().getColor(R.color.c_f5), context.getResources().getColor(R.color.c_f5));
            countDownBtn.setEnabled(false);
        } else {
            if (length==11) {
                countDownBtn.setGradientColors(context.getResources().getColor(R.color.btn_color_start), context.getResources().getColor(R.color.btn_color_end));
            }else {
                countDownBtn.setGradientColors(context.getResources().getColor(R.color.c_f5), context.getResources().getColor(R.color.c_f5));
            }
            countDownBtn.setEnabled(true);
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

        //去注册
        ViewUtils.setOnClickThrottled(registerText, new CallbackConsumer() {
            @Override
            public void call(Object t) {
                if (listener != null) {
                    // dismiss runs first, so the listener gets onClose before onRegister.
                    dismiss();
                    listener.onRegister();
                }
            }
        });

        //登录
        ViewUtils.setOnClickThrottled(loginBtn, new CallbackConsumer() {
            @Override
            public void call(Object t) {
                if (listener != null) {
                    // Phone and code are passed raw; the dialog does no validation of either
                    // before login.
                    listener.onLogin(phoneInput.getText().toString(),codeInput.getText().toString(),loginBtn);
                }
            }
        });

        //发送验证码
        ViewUtils.setOnClickThrottled(countDownBtn, new CallbackConsumer() {
            @Override
            public void call(Object t) {
                // The length check counts the untrimmed text, while the listener receives the
                // trimmed phone.
                if (!TextUtils.isEmpty(phoneInput.getText().toString())&&phoneInput.getText().toString().length()==11){
                    if (listener != null) {
                        listener.onSendCode(phoneInput.getText().toString().trim(),countDownBtn);
                    }
                }else {
                    ToastUtils.showRes(context,R.string.please_input_phone);
                }
            }
        });
    }

    /**
     * 开启倒计时
     */
    public void startCountDown() {
        // Runs for a fixed 60 seconds. Each tick sets counting to true before updating the button,
        // so the text watcher keeps the button disabled during the run.
        countDownSubscription = TimeFormatUtils.startCountdownOnMain(60, new io.reactivex.functions.Consumer() {
            @Override
            public void accept(Object o) throws Exception {
                Long time = (Long) o;
                updateCountDownButton(counting = true, phoneInput.getText().toString().length());
                // The label is 60 minus the tick value, e.g. tick 12 shows 48.
                countDownBtn.setText(TextUtils.concat(String.valueOf(Math.abs(time - 60) ), "秒后重新获取"
                ).toString());
            }
        }, new io.reactivex.functions.Consumer() {
            @Override
            public void accept(Object o) throws Exception {
                // The error path clears counting and restores the enabled state, but keeps the
                // last countdown label.
                updateCountDownButton(counting = false, phoneInput.getText().toString().length());
            }
        }, new io.reactivex.functions.Action() {
            @Override
            public void run() throws Exception {
                // Completion restores the get-code label before re-enabling the button.
                countDownBtn.setText(context.getString(R.string.get_code));
                updateCountDownButton(counting = false, phoneInput.getText().toString().length());
            }
        });
    }

    public void dismiss() {
        if (dialog != null) {
            // onClose is reported on every dismiss, including those called by the host.
            dialog.dismiss();
            if (listener!=null){
                listener.onClose();
            }
            if (countDownSubscription != null && !countDownSubscription.isDisposed() && !counting) {
                countDownSubscription.isDisposed();
            }
        }
    }

    public void setListener(NewLoginListener listener) {
        this.listener = listener;
    }

    /**
     * Host callbacks. The dialog does no network work itself; it only passes the user's input and
     * actions out through these methods.
     */
    public interface NewLoginListener {
        /**
         * 关闭登录层
         */
        void onClose();

        /**
         * 发送验证码
         */
        void onSendCode(String phone, View v);

        /**
         * 执行登录
         */
        void onLogin(String phone,String code,View view);

        /**
         * 去注册
         */
        void onRegister();
    }
}

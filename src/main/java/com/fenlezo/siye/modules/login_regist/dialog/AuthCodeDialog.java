/*
 * Shows a full-screen, non-cancelable dialog that collects a verification code and a sex choice
 * for the phone number passed to show, and reports the result through AuthCodeListener. The
 * constructor only builds and styles the window. show inflates the layout, looks up the views,
 * wires the listeners and starts a 60-second countdown that keeps the resend button disabled.
 * Submitting passes through checkInput before onSubmit is called. dismiss both closes the window
 * and disposes the countdown, so ticks stop updating the button; the view fields stay null until
 * show has run once.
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
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.fenlezo.lib.util.SpanTextBuilder;
import com.fenlezo.lib.util.ToastUtils;
import com.fenlezo.lib.widge.dialog.DialogFactory;
import com.fenlezo.siye.R;
import com.fenlezo.siye.modules.login_regist.callback.CallbackConsumer;
import com.fenlezo.siye.utils.SystemUtils;
import com.fenlezo.siye.utils.TimeFormatUtils;
import com.fenlezo.siye.utils.ViewUtils;
import com.fenlezo.siye.widge.MyGradientRoundButton;
import com.fenlezo.siye.widge.PowerfulEditText;

/**
 * 描述：注册获取code的dialog
 */

public class AuthCodeDialog implements View.OnClickListener{
    private Context context;
    private AlertDialog dialog; //注册对话框
    ImageView closeIcon;
    TextView sendPhoneText;
    PowerfulEditText codeInput;
    MyGradientRoundButton guideRegBtn;
    MyGradientRoundButton countDownBtn;
    private String phone;

    RadioButton manRadio;
    RadioButton womanRadio;
    RadioGroup sexGroup;

    /**
     * Length of the countdown in seconds. It is also the number shown on the button before the
     * first tick, and the base that each tick value is subtracted from.
     */
    private final long COUNT_DOWN_SECONDS = 60;
    //倒计时
    private io.reactivex.disposables.Disposable countDownSubscription;

    //性别值
    private int sex=0;

    private AuthCodeDialog.AuthCodeListener listener;
    public AuthCodeDialog(Context context) {
        this.context = context;
        AlertDialog.Builder builder = new AlertDialog.Builder(this.context, R.style.DialogTheme);
        // The dialog cannot be cancelled, so the back key is handled only by the key listener set
        // in show, which also reports onCancel.
        builder.setCancelable(false);

        dialog = builder.create();
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.copyFrom(dialog.getWindow().getAttributes());
        // The window is sized to the full screen size and dims what is behind it by 0.6.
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
            // Views are looked up only after show, so each call re-inflates the layout and
            // replaces every view field, dropping any code typed earlier.
            dialog.show();
            this.phone =phone;

            // Reset on each show so the sex must be picked again; checkInput rejects submission
            // while it is 0.
            sex=0;

            Window window = dialog.getWindow();
            window.setContentView(R.layout.dialog_auth_code);
            window.setGravity(Gravity.CENTER_VERTICAL);

            //Alert Dialog 中输入框不能弹出软键盘的问题
            dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
            dialog.getWindow().setSoftInputMode(4);
            dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                    // Back closes the dialog and reports onCancel; returning false leaves the
                    // event unconsumed.
                    if (keyCode == KeyEvent.KEYCODE_BACK) {
                        dismiss();
                        if (listener!=null){
                            listener.onCancel();
                        }
                    }

                    return false;
                }
            });
            closeIcon = (ImageView) window.findViewById(R.id.dialog_iv_close);
            codeInput = (PowerfulEditText) window.findViewById(R.id.et_code);
            guideRegBtn = (MyGradientRoundButton) window.findViewById(R.id.dialog_guide_reg);
            countDownBtn = (MyGradientRoundButton) window.findViewById(R.id.btnCountDown);
            sendPhoneText = (TextView) window.findViewById(R.id.dialog_send_phone);

            sexGroup= (RadioGroup) window.findViewById(R.id.rg_sex);
            manRadio = (RadioButton) window.findViewById(R.id.rb_man);
            womanRadio = (RadioButton) window.findViewById(R.id.rb_woman);
            // Any change of selection first pops a tip dialog, then stores 1 for the man button
            // and 2 for any other checked id.
            sexGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup group, int checkedId) {
                    DialogFactory.showTitleAndMessageRes(context,R.string.tip,R.string.sex_select_tip);
                    if (checkedId==R.id.rb_man){
                        sex=1;
                    }else {
                        sex=2;
                    }
                }
            });
            // The close icon only dismisses; unlike the back key it does not call onCancel.
            closeIcon.setOnClickListener(this);
            bindClicks();
            //设置对应手机号
            SpanTextBuilder.create()
                    .append(context.getString(R.string.code_send_to))
                    .appendColor(phone,context.getResources().getColor(R.color.c_249ffd))
                    .into(sendPhoneText);
            // Label before the first tick, e.g. 60 followed by the countdown string.
            countDownBtn.setText(COUNT_DOWN_SECONDS+context.getString(R.string.code_countDown));
            startCountDown();
        }
    }

    private void bindClicks(){
        // The send button only hands the phone and itself to the listener and does not restart the
        // countdown; a caller wanting a new run must call startCountDown.
        ViewUtils.setOnClickThrottled(countDownBtn, new CallbackConsumer() {
            @Override
            public void call(Object t) {
                if (listener!=null){
                    listener.onSendCode(phone,countDownBtn);
                }
            }
        });

        ViewUtils.setOnClickThrottled(guideRegBtn, new CallbackConsumer() {
            @Override
            public void call(Object t) {
                // onSubmit fires only when checkInput passes and a listener is set; the code text
                // is passed untrimmed.
                if (checkInput()){
                    if (listener!=null){
                        listener.onSubmit(phone,sex,codeInput.getText().toString());
                    }
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.dialog_iv_close:
                dismiss();
                break;
        }
    }

    /**
     * The code is checked before the sex, so an empty code shows only the code toast even when no
     * sex is chosen.
     */
    private boolean checkInput() {
        if (TextUtils.isEmpty(codeInput.getText())) {
            ToastUtils.showRes(context,R.string.code_empty_tip);
            return false;
        }
        if (sex==0){
            ToastUtils.showRes(context,R.string.sex_empty_tip);
            return false;
        }
        return true;
    }

    /**
     * Disposing the countdown here keeps its callbacks from updating the button of a closed
     * dialog; nothing happens if the dialog is null.
     */
    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
            //关闭倒计时
            if (countDownSubscription != null && !countDownSubscription.isDisposed()) {
                countDownSubscription.dispose();
            }
        }
    }

    /**
     * Host callbacks. The dialog itself never sends or verifies codes; it only passes the phone,
     * sex and code out through these methods.
     */
    public interface AuthCodeListener {
        /**
         * 取消填写验证码
         */
        void onCancel();
        /**
         * 发送验证码
         * @param phone
         */
        void onSendCode(String phone,View view);
        /**
         * 提交验证码
         * @param phone
         * @param code
         */
        void onSubmit(String phone, int sex, String code);
    }

    public void setListener(AuthCodeListener listener) {
        this.listener = listener;
    }

    /**
     * 开启倒计时
     */
    public void startCountDown() {
        // The button stays disabled for the whole run and is re-enabled only by the error or
        // completion callback. show must have run first, because countDownBtn is set there.
        countDownBtn.setEnabled(false);
        countDownSubscription = TimeFormatUtils.startCountdownOnMain(COUNT_DOWN_SECONDS, new io.reactivex.functions.Consumer() {
            @Override
            public void accept(Object o) throws Exception {
                Long time = (Long) o;
                // The label is COUNT_DOWN_SECONDS minus the tick value, e.g. tick 0 shows 60 and
                // tick 45 shows 15.
                countDownBtn.setText(TextUtils.concat(String.valueOf(Math.abs(time - COUNT_DOWN_SECONDS) ), "秒后重新获取"
                ).toString());
            }
        }, new io.reactivex.functions.Consumer() {
            @Override
            public void accept(Object o) throws Exception {
                // The error path restores the button the same way completion does, so a failed
                // timer does not leave it disabled.
                countDownBtn.setText(context.getString(R.string.get_code));
                countDownBtn.setEnabled(true);
            }
        }, new io.reactivex.functions.Action() {
            @Override
            public void run() throws Exception {
                countDownBtn.setText(context.getString(R.string.get_code));
                countDownBtn.setEnabled(true);
            }
        });
    }
}

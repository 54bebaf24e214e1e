/*
 * Drives the password-reset screen: the user enters a phone number, asks for a code, then submits
 * phone, new password and code to ResetPswPresenter, which answers through the RegCodeView
 * callbacks implemented here. When the presenter calls startCountDown, the code button is disabled
 * and relabelled on each tick until the countdown completes or fails, and is then restored. The
 * countdown's Disposable is kept so onDestroy can stop it.
 */
package com.fenlezo.siye.modules.login_regist.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fenlezo.lib.base.BaseContentActivity;
import com.fenlezo.siye.R;
import com.fenlezo.siye.modules.login_regist.presenter.ResetPswPresenter;
import com.fenlezo.siye.modules.login_regist.view.RegCodeView;
import com.fenlezo.siye.modules.login_regist.callback.CallbackConsumer;
import com.fenlezo.siye.utils.TimeFormatUtils;
import com.fenlezo.siye.utils.ViewUtils;
import com.fenlezo.siye.widge.MyGradientRoundButton;
import com.fenlezo.siye.widge.PowerfulEditText;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

/**
 * 找回密码
 */
public class ForgetPassWdActivity extends BaseContentActivity<RegCodeView, ResetPswPresenter> implements RegCodeView {


    @BindView(R.id.btn_forget_passwd_commit)
    MyGradientRoundButton btn_commit;
    @BindView(R.id.et_phone)
    PowerfulEditText etPhone;
    @BindView(R.id.et_code)
    PowerfulEditText etCode;
    @BindView(R.id.tv_get_code)
    TextView tvGetCode;
    @BindView(R.id.et_pass)
    PowerfulEditText etPass;

    /**
     * Handle of the running countdown; onDestroy disposes it so ticks stop writing to views after
     * the screen is gone.
     */
    private Disposable subscription;
    /**
     * Length handed to the countdown, and also subtracted from each tick to get the number shown
     * on the button.
     */
    private final long COUNTDOWN_TIME = 60;

    @SuppressLint("MissingSuperCall")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Calls the base class overload that takes the layout, title resource and a flag rather
        // than the one-argument super.onCreate, which is why the missing-super lint check is
        // suppressed.
        super.onCreate(savedInstanceState, R.layout.activity_forget_passwd, R.string.forget_pass_title, true);

        showRealView();
    }

    @Override
    protected void initRealView(View view) {
        // Binds the annotated fields against the supplied root view, so initClick has to run after
        // it.
        ButterKnife.bind(this, view);

        initClick();
    }

    @Override
    public ResetPswPresenter createPresenter() {
        return new ResetPswPresenter();
    }

    @Override
    public RegCodeView createView() {
        return this;
    }

    private void initClick() {

        // Each tap asks the presenter to send a reset code for whatever phone text is current; the
        // throttled setter from ViewUtils is used.
        ViewUtils.setOnClickThrottled(tvGetCode, new CallbackConsumer() {
            @Override
            public void call(Object o) {
                getPresenter().sendRestPswCode(etPhone.getText().toString());
            }
        });


    }

    @OnClick({R.id.btn_forget_passwd_commit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_forget_passwd_commit:
                // Disabled before the request so repeated taps cannot submit twice; commitBtn is
                // the callback through which it can be enabled again.
                view.setEnabled(false);
                getPresenter().resetPsw(etPhone.getText().toString(), etPass.getText().toString(),etCode.getText().toString());
                break;
        }
    }

    @Override
    public void startCountDown() {
        tvGetCode.setEnabled(false);
        subscription = TimeFormatUtils.startCountdownOnMain(COUNTDOWN_TIME, new Consumer() {
            @Override
            public void accept(Object o) throws Exception {
                onCountdownTick((Long) o);
            }

            public void onCountdownTick(Long counts) throws Exception {
                // Shows the absolute gap between the tick value and COUNTDOWN_TIME, e.g. a tick of
                // 15 gives 45 followed by the retry text.
                tvGetCode.setText(TextUtils.concat(String.valueOf(Math.abs((counts - COUNTDOWN_TIME))), "秒后重试").toString());
            }
        }, new Consumer() {
            @Override
            public void accept(Object o) throws Exception {
                onCountdownError((Throwable) o);
            }

            public void onCountdownError(Throwable throwable) throws Exception {
                // On error the label returns to R.string.get_code and the button becomes tappable
                // again.
                tvGetCode.setText(mContext.getString(R.string.get_code));
                tvGetCode.setEnabled(true);
            }
        }, new Action() {
            @Override
            public void run() throws Exception {
                // Completion resets the button the same way an error does.
                tvGetCode.setText(mContext.getString(R.string.get_code));
                tvGetCode.setEnabled(true);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Null when no countdown was ever started on this screen.
        if (subscription != null) {
            if (!subscription.isDisposed()) subscription.dispose();
        }
    }

    @Override
    public void sendCodeBtn(boolean enabled) {
        tvGetCode.setEnabled(enabled);
    }

    @Override
    public boolean isActive() {
        return isActive;
    }

    @Override
    public void commitBtn(boolean enabled) {
        btn_commit.setEnabled(enabled);
    }
}

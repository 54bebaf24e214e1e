/*
 * Shows the form right away, since nothing has to be loaded on entry. When the commit view is
 * clicked, the handler reads the three fields and passes them to
 * ChangePasswordPresenter.changePassword. The presenter's reply comes back through
 * setSendBtnEnable and onDataResult. These are the only two ways the screen changes after a
 * submit.
 */
package com.fenlezo.siye.modules.user.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenlezo.lib.base.BaseActivity;
import com.fenlezo.lib.base.BaseBean;
import com.fenlezo.siye.R;
import com.fenlezo.siye.modules.login_regist.callback.CallbackConsumer;
import com.fenlezo.siye.modules.user.presenter.ChangePasswordPresenter;
import com.fenlezo.siye.modules.user.view.SendView;
import com.fenlezo.siye.utils.ViewUtils;

/**
 * Change the password: old password, new password and the new one repeated. The button stays
 * disabled while a request is out; the presenter re-enables it.
 */
public class EditPassWdActivity extends BaseActivity<SendView, ChangePasswordPresenter> implements SendView {

    @BindView(R.id.et_old_pass)
    EditText etOldPass;
    @BindView(R.id.et_new_pass)
    EditText etNewPass;
    @BindView(R.id.et_reply_pass)
    EditText etReplyPass;
    @BindView(R.id.tv_commit)
    TextView tvCommit;

    @SuppressLint("MissingSuperCall")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState, R.layout.activity_edit_passwd, R.string.lb_mfl_modify_password);
        // Nothing is loaded on entry, so the form is shown at once.
        showRealView();
    }

    @Override
    protected void initRealView(View view) {
        ButterKnife.bind(this, view);
        ViewUtils.setOnClickThrottled(tvCommit, new CallbackConsumer() {
            @Override
            public void call(Object o) {
                // Disabling the button first stops a second tap from sending another request while
                // this one is still out.
                setSendBtnEnable(false);
                // The three texts are passed exactly as typed; this activity does not compare them
                // or check for empty input.
                getPresenter().changePassword(etOldPass.getText().toString(), etNewPass.getText().toString(),
                        etReplyPass.getText().toString());
            }
        });
    }

    @Override
    protected void errorClick() {
    }

    @Override
    public ChangePasswordPresenter createPresenter() {
        return new ChangePasswordPresenter();
    }

    @Override
    public SendView createView() {
        return this;
    }

    @Override
    public void setSendBtnEnable(boolean isEnable) {
        tvCommit.setEnabled(isEnable);
    }

    /**
     * The presenter has already shown the server message; a changed password closes the screen.
     */
    @Override
    public void onDataResult(BaseBean data) {
        finish();
    }
}

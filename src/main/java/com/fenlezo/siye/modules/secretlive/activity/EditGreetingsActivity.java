/*
 * Lets the user edit a greeting text that arrives in the GREETINGSCONTENT extra, showing a live
 * character count and saving through the presenter. isVerify treats the text as valid only when it
 * has non-whitespace content and differs from the original. Save sends valid text together with
 * the ID extra, while back and the back icon ask for confirmation only when there are valid
 * unsaved edits.
 */
package com.fenlezo.siye.modules.secretlive.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenlezo.lib.base.BaseContentActivity;
import com.fenlezo.lib.widge.dialog.DialogFactory;
import com.fenlezo.siye.R;
import com.fenlezo.siye.modules.login_regist.callback.CallbackConsumer;
import com.fenlezo.siye.modules.secretlive.contract.SecretLiveBaseView;
import com.fenlezo.siye.modules.secretlive.presenter.InviteGreetPresenter;
import com.fenlezo.siye.utils.SystemUtils;
import com.fenlezo.siye.utils.ViewUtils;

public class EditGreetingsActivity extends BaseContentActivity<SecretLiveBaseView, InviteGreetPresenter>
        implements SecretLiveBaseView {
    /**
     * Intent key for the starting text. When it is missing, the editor starts empty and
     * greetingsContent is null.
     */
    public static final String GREETINGSCONTENT = "greetingscontent";
    /**
     * Intent key for the int id sent with the saved greeting; 0 is used when it is absent.
     */
    public static final String ID = "id";
    /**
     * The original text, used to tell whether anything was changed.
     */
    private String greetingsContent = "";
    @BindView(R.id.tv_ok)
    TextView tv_ok;
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.et_desc)
    EditText etDesc;
    @BindView(R.id.tv_count)
    TextView tvCount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState, R.layout.activity_edit_greetings, R.string.edit_greetings, R.string.save);
        greetingsContent = getIntent().getStringExtra(GREETINGSCONTENT);
        showRealView();

    }

    @Override
    protected void initRealView(View mView) {
        ButterKnife.bind(this);
        etDesc.setText(greetingsContent);
        // The cursor goes to the end of the loaded text, and the counter starts at its length, for
        // example "12/50".
        etDesc.setSelection(etDesc.length());
        // The counter only displays the length against 50; nothing here limits the input.
        tvCount.setText(etDesc.length() + "/50");
        etDesc.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Updated after every edit, so pasted or deleted text is also counted.
                tvCount.setText(editable.length() + "/50");

            }
        });
        ViewUtils.setOnClickThrottled(tv_ok, new CallbackConsumer() {


            @Override
            public void call(Object o) {
                // Invalid text is not sent; the toast explains why.
                if (isVerify(true)) {
                    getPresenter().sendInviteGreet(etDesc.getText().toString(), getIntent().getIntExtra(ID, 0));
                }
            }
        });
        ViewUtils.setOnClickThrottled(iv_back, new CallbackConsumer() {
            @Override
            public void call(Object o) {
                goBack();
            }
        });

    }

    /**
     * 验证
     */
    private boolean isVerify(boolean isSubmit) {
        // For example, with original "hi": "  " fails as empty, "hi" fails as unchanged, and "hey"
        // passes. isSubmit only controls whether a toast explains the failure.
        if (TextUtils.isEmpty(SystemUtils.removeWhitespace(etDesc.getText().toString()))) {
            if (isSubmit) {
                toast(R.string.please_greetings_content);
            }
        } else if (TextUtils.equals(greetingsContent, etDesc.getText().toString())) {
            if (isSubmit) {
                toast(R.string.modify_content_submit_tip);
            }

        } else {
            return true;

        }
        return false;
    }

    private void goBack() {
        // Only valid unsaved edits prompt a confirmation. Clearing the text counts as no edit, so
        // leaving then needs no confirmation.
        if (isVerify(false)) {
            DialogFactory.showNotesWithCancel(mContext, getString(R.string.greetings_back_tip), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        } else {
            finish();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back uses the same confirmation as the back icon. The key is reported as unhandled and
        // super is not called.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            goBack();
        }
        return false;
    }


    @Override
    public InviteGreetPresenter createPresenter() {
        return new InviteGreetPresenter();
    }


    @Override
    public SecretLiveBaseView createView() {
        return this;
    }


}

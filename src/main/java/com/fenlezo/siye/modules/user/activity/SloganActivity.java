/*
 * Lets the user edit a personal slogan and save it through SignPresenter. The intent's slogan
 * extra fills the editor and becomes the baseline for change checks. The save button submits the
 * trimmed text only when it is non-empty and differs from that baseline. submitSuccess then
 * broadcasts the new value on EventBus and closes the screen. Both the toolbar back icon and the
 * hardware back key ask for confirmation before discarding edits.
 */
package com.fenlezo.siye.modules.user.activity;

import android.annotation.SuppressLint;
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

import com.fenlezo.lib.base.BaseActivity;
import com.fenlezo.siye.R;
import com.fenlezo.siye.api.InstructionListView;
import com.fenlezo.siye.api.instruction.InstructionListResult;
import com.fenlezo.siye.modules.login_regist.callback.CallbackConsumer;
import com.fenlezo.siye.modules.user.bean.Resume;
import com.fenlezo.siye.modules.user.presenter.SignPresenter;
import com.fenlezo.siye.modules.user.view.SubmitView;
import com.fenlezo.siye.utils.ViewUtils;
import com.fenlezo.siye.utils.dialog.CommonDialogs;
import com.fenlezo.siye.widge.BottomTipsView;

import org.greenrobot.eventbus.EventBus;

public class SloganActivity extends BaseActivity<SubmitView, SignPresenter> implements InstructionListView, SubmitView {

    public static final String SLOGAN = "slogan";
    @BindView(R.id.et_slogan)
    EditText etSlogan;
    @BindView(R.id.tv_slogan_count)
    TextView tvSloganCount;
    @BindView(R.id.tv_ok)
    TextView tvOk;
    @BindView(R.id.btv_desc)
    BottomTipsView btvDesc;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    /**
     * Baseline for detecting edits; it stays empty when the intent carries no slogan, so any
     * non-blank text counts as a change.
     */
    private String originalSlogan="";
    @Override
    @SuppressLint("MissingSuperCall")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState, R.layout.activity_info_slogan, R.string.info_slogan);
        showRealView();
        // Requests instruction list 7; the result arrives in onBaseInstructionListResult and is
        // handed to the bottom tips view.
        getPresenter().loadInstructionList(7, false);
    }

    @Override
    protected void initRealView(View view) {
        ButterKnife.bind(this);
        tvOk.setText(R.string.save);
        tvOk.setVisibility(View.VISIBLE);
        // Only a non-empty extra replaces the empty baseline; the cursor is moved to the end of
        // the prefilled text.
        if(!TextUtils.isEmpty(getIntent().getStringExtra(SLOGAN))){
            originalSlogan = getIntent().getStringExtra(SLOGAN);
            etSlogan.setText(originalSlogan);
            etSlogan.setSelection(originalSlogan.length());
        }
        etSlogan.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

            @Override
            public void onTextChanged(CharSequence s, int start, int count, int after) { }

            @Override
            public void afterTextChanged(final Editable s) {
                // The counter shows the raw length, spaces included, e.g. typing "hello" shows
                // 5/50.
                tvSloganCount.setText(String.format("%d/50",s.length()));
            }
        });
        // Sets the counter once for the prefilled text, because the watcher was added after
        // setText and did not see that change.
        tvSloganCount.setText(String.format("%d/50",etSlogan.getText().toString().length()));
        initClick();
    }

    private void initClick(){
        ViewUtils.setOnClickThrottled(tvOk, new CallbackConsumer() {
            @Override
            public void call(Object obj) {
                // Both checks use the trimmed text, so "  hi " against a baseline of "hi" counts
                // as unchanged and shows the no-change tip instead of submitting.
                if (TextUtils.isEmpty(etSlogan.getText().toString().trim())) {
                    toast(R.string.submit_slogan_empty_tip);
                } else if(originalSlogan.equals(etSlogan.getText().toString().trim())){
                    toast(R.string.modify_content_submit_tip);
                } else {
                    getPresenter().submitSign(etSlogan.getText().toString().trim());
                }
            }
        });

        ViewUtils.setOnClickThrottled(ivBack, new CallbackConsumer() {
            @Override
            public void call(Object obj){
                // Unsaved edits open a confirm dialog whose button finishes the activity;
                // otherwise the activity closes at once.
                if(!originalSlogan.equals(etSlogan.getText().toString().trim())){
                    CommonDialogs.showBackConfirmDialog(mContext,mContext.getString(R.string.edit_content_back_tip), new View.OnClickListener() {
                        @Override
                        public void onClick(final View v) {
                            finish();
                        }
                    });
                } else {
                    finish();
                }
            }
        });
    }
    @Override
    public boolean onKeyDown(final int keyCode, final KeyEvent event) {
        // Returning true consumes the back key, so the default handler cannot close the screen
        // past the unsaved-edits check; other keys go to the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if(!originalSlogan.equals(etSlogan.getText().toString().trim())){
                CommonDialogs.showBackConfirmDialog(mContext,mContext.getString(R.string.edit_content_back_tip), new View.OnClickListener() {
                    @Override
                    public void onClick(final View v) {
                        finish();
                    }
                });
            } else {
                finish();
            }
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }
    @Override
    protected void errorClick() {

    }

    @Override
    public SignPresenter createPresenter() {
        return new SignPresenter();
    }

    @Override
    public SubmitView createView() {
        return this;
    }

    @Override
    public void onBaseInstructionListResult(final InstructionListResult result) {
        btvDesc.setTipDesc(result);
    }

    @Override
    public void submitSuccess(final String slogan) {
        // Posts a UserSign with state 1 and the slogan in both content fields so subscribers can
        // update their copy, then closes.
        Resume.UserSign result = new Resume.UserSign();
        result.setState(1);
        result.setSign_content(slogan);
        result.setContent(slogan);
        EventBus.getDefault().post(result);
        finish();
    }

}

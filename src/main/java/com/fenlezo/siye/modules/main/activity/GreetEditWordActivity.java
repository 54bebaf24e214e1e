/*
 * Lets the user edit a short greeting that arrives in the launching intent, shows a live length
 * counter, and hands back the result as a String posted on the default EventBus. onCreate saves
 * the trimmed original text. A TextWatcher keeps new_content equal to the trimmed current text.
 * onViewClicked compares the two strings to decide whether to warn on back and whether to post on
 * confirm.
 */
package com.fenlezo.siye.modules.main.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fenlezo.lib.base.BaseContentActivity;
import com.fenlezo.lib.base.BasePresenter;
import com.fenlezo.lib.base.BaseView;
import com.fenlezo.lib.widge.dialog.DialogFactory;
import com.fenlezo.siye.R;

import org.greenrobot.eventbus.EventBus;

public class GreetEditWordActivity extends BaseContentActivity{
    @BindView(R.id.et_publish_desc)
    EditText etPublishDesc;
    @BindView(R.id.tv_ok)
    TextView tvOk;
    @BindView(R.id.tv_publish_count)
    TextView tvPublishCount;
    /**
     * Trimmed text from the intent, used as the baseline for deciding whether anything changed.
     */
    private String old_content;
    /**
     * Trimmed current text, kept up to date by the watcher. It starts equal to old_content, so an
     * untouched screen counts as unchanged.
     */
    private String new_content;
    @SuppressLint("MissingSuperCall")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The title resource id comes from the intent extra "title" and defaults to 0. The intent
        // must also carry a "content" string, because the trim below would throw on a missing
        // extra.
        super.onCreate(savedInstanceState, R.layout.activity_greed_edit_word, getIntent().getIntExtra("title",0), R.string.ok);
        //保存用户原始数据
        old_content = getIntent().getStringExtra("content").trim();
        new_content = old_content;
        showRealView();
        ButterKnife.bind(this);
        //默认显示原来文字,光标移到末尾
        etPublishDesc.setText(old_content);
        // Puts the cursor at the end of the prefilled text; with an empty original the position is
        // 0.
        etPublishDesc.setSelection(old_content.length());
        // The counter shows the trimmed length, so "  hi " gives "2/50". Nothing in this class
        // stops typing past 50.
        tvPublishCount.setText(old_content.length() + "/50");
        etPublishDesc.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Because of the trim, added leading or trailing spaces never make the text differ
                // from the original.
                new_content = s.toString().trim();
                tvPublishCount.setText(new_content.length() + "/50");
            }
        });
    }

    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    public BaseView createView() {
        return null;
    }

    @OnClick({R.id.iv_back, R.id.tv_ok})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                //修改了文本
                if (!new_content.equals(old_content)){
                    // Only a real change to the trimmed text brings up the discard warning, and
                    // the listener passed to the dialog finishes the activity.
                    DialogFactory.showNotesWithCancel(mContext, getString(R.string.publish_mood_back_tip), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            finish();
                        }
                    });
                }else{
                    finish();
                }
                break;
            case R.id.tv_ok:
                // Confirm works as follows. Empty text is posted as is and the screen closes. One
                // character shows a toast and the screen stays open. Two or more characters are
                // posted, and the screen closes, only if the text differs from the original, so
                // confirming unchanged text does nothing.
                if (!TextUtils.isEmpty(new_content)){
                    if (new_content.length()<2){
                        toast(R.string.greet_little);
                    }else{
                        if (!new_content.equals(old_content)){
                            EventBus.getDefault().post(new_content);
                            finish();
                        }
                    }
                }else{
                    EventBus.getDefault().post(new_content);
                    finish();
                }
                break;
        }
    }
}

/*
 * Lets the user edit the secret-live announcement and submit it through SecretLiveSignPresenter.
 * The current text arrives as an intent extra and fills the editor, a counter follows its length,
 * and help text of instruction type 6 is loaded into tvListContent. Submit and back both go
 * through isVerify, which accepts only non-blank text that differs from the starting text. Submit
 * sends such text, while back asks before discarding it and otherwise just closes.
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
import com.fenlezo.siye.api.instruction.InstructionListResult;
import com.fenlezo.siye.api.InstructionListView;
import com.fenlezo.siye.modules.login_regist.callback.CallbackConsumer;
import com.fenlezo.siye.modules.secretlive.contract.SecretLiveView;
import com.fenlezo.siye.modules.secretlive.presenter.SecretLiveSignPresenter;
import com.fenlezo.siye.other_type.helps_class.InfoShow;
import com.fenlezo.siye.utils.ViewUtils;
import com.fenlezo.siye.utils.SystemUtils;

public class SecretLiveAnnouncementActivity extends BaseContentActivity<SecretLiveView, SecretLiveSignPresenter> implements InstructionListView, SecretLiveView {

  @BindView(R.id.tv_ok)
  TextView tv_ok;
  @BindView(R.id.iv_back)
  ImageView iv_back;
  @BindView(R.id.et_desc)
  EditText etDesc;
  @BindView(R.id.tv_count)
  TextView tvCount;
  @BindView(R.id.tv_list_content)
  TextView tvListContent;
  /**
   * Text the screen started with; isVerify compares against it to tell whether anything changed.
   */
  private String announcementContent;
  /**
   * Intent extra key for the starting announcement text.
   */
  public final static String ANNOUNCEMENTCONTENT = "announcementContent";

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState, R.layout.activity_secret_live_announcement, R.string.secret_live_announcement, R.string.submit);
    announcementContent = getIntent().getStringExtra(ANNOUNCEMENTCONTENT);
    // Shown at once because the editor needs no loaded data; the instruction list fills in later.
    showRealView();
    //获取公告说明
    getPresenter().loadInstructionList(6, false);
  }

  @Override
  protected void errorClick() {

  }

  @Override
  protected void initRealView(View view) {
    ButterKnife.bind(this);
    etDesc.setText(announcementContent);
    // Puts the cursor after the existing text.
    etDesc.setSelection(etDesc.length());
    // The counter is the current length over 50; for example a 12-character text shows "12/50".
    tvCount.setText(etDesc.length() + "/50");
    etDesc.addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {

      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {

      }

      @Override
      public void afterTextChanged(Editable s) {
        tvCount.setText(s.length() + "/50");
      }
    });
    // Throttled so a quick double tap sends only one submit.
    ViewUtils.setOnClickThrottled(tv_ok, new CallbackConsumer() {
      @Override
      public void call(Object o) {
        if (isVerify(true)) {
          getPresenter().submitLiveSign(etDesc.getText().toString());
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
   * isTip chooses whether a failed check shows a toast, and goBack passes false to test silently.
   * For example "   " is empty once whitespace is removed and fails, an unchanged text fails, and
   * any edited non-blank text passes.
   */
  private boolean isVerify(boolean isTip) {
    //公告内容为空
    if (TextUtils.isEmpty(SystemUtils.removeWhitespace(etDesc.getText().toString()))) {
      if (isTip) toast(R.string.please_secret_announcement);
      return false;
    }
    //内容未修改
    if (announcementContent.equals(etDesc.getText().toString())) {
      if (isTip) toast(R.string.modify_content_submit_tip);
      return false;
    }
    return true;
  }

  private void goBack() {
    // Only a valid, changed edit would be lost, so only then is confirmation asked.
    if (isVerify(false)) {
      //确认提示框
      DialogFactory.showConfirm(mContext, getString(R.string.announcement_back_tip), new View.OnClickListener() {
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
    // The back key goes through the same check as the back icon.
    if (keyCode == KeyEvent.KEYCODE_BACK) {
      goBack();
    }
    return false;
  }

  @Override
  public void onBaseInstructionListResult(InstructionListResult baseInstructionListResult) {
    // An empty list leaves the help text unchanged.
    if (SystemUtils.hasElementsArrayList(baseInstructionListResult.getList())) {
      InfoShow.showInstruListData(baseInstructionListResult.getList(), tvListContent, true);
    }
  }

  @Override
  public SecretLiveSignPresenter createPresenter() {
    return new SecretLiveSignPresenter();
  }

  @Override
  public SecretLiveView createView() {
    return this;
  }

}

/*
 * Shows and changes the automatic greeting setting through AutoGreetPresenter. onCreate requests
 * the current config, and onDataResult sets the switch from it and fills in the explanation text.
 * Toggling the switch asks the presenter to save 1 or 0, with a confirmation step before switching
 * off. upSwitchState lets the presenter set the switch from a status value.
 */
package com.fenlezo.siye.modules.main.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenlezo.lib.base.BaseActivity;
import com.fenlezo.lib.widge.dialog.DialogFactory;
import com.fenlezo.siye.R;
import com.fenlezo.siye.modules.main.bean.AutoGreetResult;
import com.fenlezo.siye.modules.main.bean.AutoGreetResult.AutoGreetConfig;
import com.fenlezo.siye.modules.main.a.AutoGreetPresenter;
import com.fenlezo.siye.modules.main.view.AutoGreetView;
import com.fenlezo.siye.widge.button.SwitchButtonView;

public class GreetSettingActivity extends BaseActivity<AutoGreetView, AutoGreetPresenter> implements AutoGreetView {
  @BindView(R.id.explain_content)
  TextView explainContent;
  @BindView(R.id.sb_greet)
  SwitchButtonView sbGreet;

  @Override
  @SuppressLint("MissingSuperCall")
  protected void onCreate(Bundle savedInstanceState) {
    // Requests the current setting as soon as the base setup is done; errorClick repeats the same
    // request.
    super.onCreate(savedInstanceState, R.layout.activity_greet_setting, R.string.setting);
    //请求自动打灯参数的接口
    getPresenter().loadAutoGreet();
  }

  @Override
  protected void initRealView(View realView) {
    // Views are bound here, before the listener below uses sbGreet.
    ButterKnife.bind(this);
    //设置选择事件
    sbGreet.setOnSelectClickListener(new SwitchButtonView.SelectClickListener() {
      @Override
      public void onSelected(View v) {

        // The switch is read after the tap, so off means the user is turning it off, which needs
        // confirmation. The first dialog listener saves 0, and the second puts the switch back on
        // without saving. An on state is saved as 1 directly.
        if (!sbGreet.isSelectState()) {
          DialogFactory.showNotesTwoListeners(mContext, getString(R.string.automatic_greet_close_tips),
              new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                  getPresenter().updateAutoGreet(0);

                }
              }, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                  sbGreet.setSelectState(true);
                }
              });
        } else {
          getPresenter().updateAutoGreet(1);
        }

      }

    });

  }

  @Override
  protected void errorClick() {
    getPresenter().loadAutoGreet();
  }

  @Override
  public AutoGreetPresenter createPresenter() {
    return new AutoGreetPresenter();
  }

  @Override
  public AutoGreetView createView() {
    return this;
  }

  @Override
  public void onDataResult(AutoGreetResult result) {
    AutoGreetConfig autoGreetConfig = result.getObj();
    // Only an auto_greet value of 1 turns the switch on; 0 or any other value leaves it off.
    setSwitchState(autoGreetConfig.getAuto_greet() == 1 ? true : false);

    // Stays null when the explanation list is null or empty, and setting null clears the text
    // view.
    String describe = null;
    if (autoGreetConfig.getAuto_greet_explain() != null && autoGreetConfig.getAuto_greet_explain().size() > 0) {
      // Joins the messages, each followed by a newline, so messages "A" and "B" give "A\nB\n".
      for (int i = 0; i < autoGreetConfig.getAuto_greet_explain().size(); i++) {
        if (i == 0) {
          describe = autoGreetConfig.getAuto_greet_explain().get(i).getMsg() + "\n";
        } else {
          describe = describe + autoGreetConfig.getAuto_greet_explain().get(i).getMsg() + "\n";
        }

      }

    }
    explainContent.setText(describe);
  }

  private void setSwitchState(boolean on) {
    sbGreet.setSelectState(on);

  }

  @Override
  public void upSwitchState(int status) {
    // Status 1 turns the switch on; any other value turns it off.
    setSwitchState(status == 1 ? true : false);

  }
}

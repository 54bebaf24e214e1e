/*
 * Shows and edits the video-chat invite settings: a radar switch, two lists of tips, and a
 * greeting text with its review status. onCreate asks VideoChatInvitePresenter for the data, and
 * onDataResult fills the views and keeps the greeting text and id in fields. Toggling the switch
 * disables it and goes through confirmation or video-authentication dialogs before the presenter
 * is asked to update. The presenter side reports back through reSetBtn and reView, which set the
 * switch state and enable it again. A greeting edited elsewhere comes back as a
 * GreetingsContentEvent on the main thread.
 */
package com.fenlezo.siye.modules.secretlive.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fenlezo.lib.base.BaseActivity;
import com.fenlezo.siye.R;
import com.fenlezo.siye.modules.secretlive.contract.SecretLiveSettingView;
import com.fenlezo.siye.modules.secretlive.model.InviteExplainResponse;
import com.fenlezo.siye.modules.secretlive.presenter.VideoChatInvitePresenter;
import com.fenlezo.siye.other_type.eventbus_class.GreetingsContentEvent;
import com.fenlezo.siye.other_type.eventbus_class.RedVideoChatEvent;
import com.fenlezo.siye.utils.LibraryBridge;
import com.fenlezo.siye.utils.Navigator;
import com.fenlezo.siye.utils.PrefUtils;
import com.fenlezo.siye.utils.SystemUtils;
import com.fenlezo.siye.utils.UserPrefs;
import com.fenlezo.siye.utils.dialog.CommonDialogs;
import com.fenlezo.siye.widge.button.SwitchButtonView;
import com.fenlezo.siye.widge.textview.DrawableLeftTextView;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RadarSettingActivity extends BaseActivity<SecretLiveSettingView, VideoChatInvitePresenter> implements SecretLiveSettingView {

  @BindView(R.id.sb_radar)
  SwitchButtonView sbRadar;
  @BindView(R.id.tv_greetings_tag)
  TextView tvGreetingsTag;
  @BindView(R.id.tv_greetings_content)
  TextView tvGreetingsContent;
  @BindView(R.id.ll_video_switch)
  LinearLayout ll_video_switch;
  @BindView(R.id.ll_video_greetings)
  LinearLayout ll_video_greetings;
  /**
   * Last greeting text shown; it is passed to the editor when the content is tapped and is updated
   * only through setGreetingsContent.
   */
  private String mGreetingsContent;
  /**
   * Greeting id from the last onDataResult; it stays 0 until data arrives and is passed to the
   * editor along with the text.
   */
  private int id;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState,R.layout.activity_radar_setting,R.string.radar_setting);
    // Registration lets onGreetingsContentEvent receive events posted after the greeting editor
    // saves.
    LibraryBridge.register(this);
    getPresenter().loadVideoChatInvite();
  }

  @Override
  protected void initRealView(View view) {
    ButterKnife.bind(this);
    // By the time this listener runs the switch already shows its new state, which is why each
    // cancel path below sets it back to the opposite value.
    sbRadar.setOnSelectClickListener(view1 -> {
      // Disabled so repeated taps cannot start a second dialog or request; the cancel paths enable
      // it again, or reView does after the presenter answers.
      sbRadar.setEnabled(false);
      // Turning on: the stored video authentication state decides what happens next.
      if(sbRadar.isSelectState()){
        videoAuthOk(UserPrefs.getVideoAuthState(mContext));
      }else{
        // Turning off: asks for confirmation, and confirm sends the new false state to the
        // presenter.
        CommonDialogs.showConfirm(mContext, R.string.close_video_send_tip, R.string.ok, new View.OnClickListener() {
          @Override
          public void onClick(View view) {
            getPresenter().updateVideoChatInvite(sbRadar.isSelectState());
          }
        }, new View.OnClickListener() {
          @Override
          public void onClick(View view) {
            sbRadar.setSelectState(true);
            sbRadar.setEnabled(true);
          }
        });
      }
    });
  }

  /**
   * Decides from the video authentication state whether the switch may be turned on. State 2 asks
   * for confirmation before updating, while 0, 1 and 3 show a dialog leading to the authentication
   * screen and put the switch back off. Any other value shows nothing and leaves the switch
   * selected and disabled.
   */
  private void videoAuthOk(int state) {

    switch (state) {
      case 2:
        CommonDialogs.showConfirm(mContext, R.string.video_open_tip, R.string.ok, new View.OnClickListener() {
          @Override
          public void onClick(View view) {
            getPresenter().updateVideoChatInvite(sbRadar.isSelectState());
          }
        }, new View.OnClickListener() {
          @Override
          public void onClick(View view) {
            sbRadar.setSelectState(false);
            sbRadar.setEnabled(true);
          }
        });
        break;
      case 0:
      case 1:
        CommonDialogs.showAction(mContext, R.string.video_no_auth, R.string.to_auth, new View.OnClickListener() {
          @Override
          public void onClick(View view) {
            Navigator.startVideoAuthActivity(mContext);
          }
        });
        // The switch is reverted at once, without waiting for the dialog.
        sbRadar.setSelectState(false);
        sbRadar.setEnabled(true);
        break;
      case 3:
        CommonDialogs.showAction(mContext, R.string.video_no_pass, R.string.to_auth, new View.OnClickListener() {
          @Override
          public void onClick(View view) {
            Navigator.startVideoAuthActivity(mContext);
          }
        });
        sbRadar.setSelectState(false);
        sbRadar.setEnabled(true);
        break;
    }
  }

  @Override
  public void onDataResult(InviteExplainResponse.InviteExplain data) {
    //初始化开关
    sbRadar.setSelectState(1 == data.getSwitchState());
    dealListContent(data.getSwitchTips(), ll_video_switch);
    //打招呼内容确认状态
    dealGreetingsTag(data.getGreetingsState());
    dealListContent(data.getGreetingsTips(), ll_video_greetings);
    //打招呼内容
    setGreetingsContent(data.getGreetingsContent());
    //打招呼Id
    id = data.getGreetingsId();
  }

  /**
   * Inflates one tip row per message and appends it to the layout. Existing children are not
   * removed, so a second call adds another set, and a null or empty list adds nothing.
   */
  private void dealListContent(List<InviteExplainResponse> list, LinearLayout layout) {
    if (SystemUtils.isNotEmptyList(list)) {
      for (InviteExplainResponse defMsg : list) {
        DrawableLeftTextView item = (DrawableLeftTextView) View.inflate(mContext, R.layout.dtv_invite_radar_list, null);
        item.setText(defMsg.getMsg());
        layout.addView(item);
      }
    }
  }

  /**
   * Maps the greeting review state to the tag: 0 hides it, and 1, 2 and 3 show the matching text.
   * The first line makes the tag visible again in case an earlier state 0 hid it, and an unlisted
   * state leaves it visible with its previous text.
   */
  public void dealGreetingsTag(int state) {
    if (tvGreetingsTag.getVisibility() == View.GONE) tvGreetingsTag.setVisibility(View.VISIBLE);
    switch (state) {
      case 0:
        tvGreetingsTag.setVisibility(View.GONE);
        break;
      case 1:
        tvGreetingsTag.setText(R.string.checking);
        break;
      case 2:
        tvGreetingsTag.setText(R.string.can_use);
        break;
      case 3:
        tvGreetingsTag.setText(R.string.check_fail);
        break;
    }
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onGreetingsContentEvent(GreetingsContentEvent event) {
    // Empty content is ignored so the shown greeting is not cleared.
    if (event != null && !TextUtils.isEmpty(event.getContent())) {
      setGreetingsContent(event.getContent());
      // A newly edited greeting is shown with state 1, the checking tag, until the server data is
      // loaded again.
      dealGreetingsTag(1);
      //清除打招呼被拒标识
      boolean greetRejectUnRead = PrefUtils.isRedFlagSet(mContext, "INVITE_GREET_REJECT");
      if (greetRejectUnRead) {
        PrefUtils.saveRedVideoChatEvent(mContext, new RedVideoChatEvent("INVITE_GREET_REJECT", false));
      }
    }
  }

  @OnClick(R.id.tv_greetings_content)
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.tv_greetings_content:
        Navigator.startEditGreetingsActivity(mContext, mGreetingsContent, id);
        break;
    }
  }

  @Override
  public VideoChatInvitePresenter createPresenter() {
    return new VideoChatInvitePresenter();
  }

  @Override
  public SecretLiveSettingView createView() {
    return this;
  }

  private void initBtn(boolean selectState) {
    // The null check covers calls that arrive after the views were unbound.
    if (sbRadar != null) sbRadar.setSelectState(selectState);
  }

  public void setGreetingsContent(String content) {
    tvGreetingsContent.setText(content);
    mGreetingsContent = content;
  }

  @Override
  public void reSetBtn(boolean selectState) {
    initBtn(selectState);
  }

  @Override
  public void reView() {
    if (sbRadar != null) sbRadar.setEnabled(true);
  }

  @Override
  protected void errorClick() {
    getPresenter().loadVideoChatInvite();
  }

}

/*
 * Shows the secret-live settings: an open or close button, earnings and price texts, an
 * explanation list and the announcement. onCreate asks SecretLiveSettingPresenter for the settings
 * and registers on the EventBus, and onDataResult fills the views and keeps the open state and
 * announcement text in fields. Tapping the button calls switchLive, with a confirmation only when
 * closing, and the new state comes back through dealSecretLiveTv. The edit link opens the
 * announcement editor with the stored text, and the edited text returns as a
 * SecretLiveAnnouncementEvent until onDestroy unregisters.
 */
package com.fenlezo.siye.modules.secretlive.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fenlezo.lib.base.BaseActivity;
import com.fenlezo.lib.util.SpanTextBuilder;
import com.fenlezo.lib.widge.dialog.DialogFactory;
import com.fenlezo.siye.R;
import com.fenlezo.siye.modules.login_regist.callback.CallbackConsumer;
import com.fenlezo.siye.modules.secretlive.contract.SecretLiveTvView;
import com.fenlezo.siye.modules.secretlive.model.LiveInfoResponse;
import com.fenlezo.siye.modules.secretlive.presenter.SecretLiveSettingPresenter;
import com.fenlezo.siye.other_type.eventbus_class.SecretLiveAnnouncementEvent;
import com.fenlezo.siye.other_type.helps_class.InfoShow;
import com.fenlezo.siye.utils.Navigator;
import com.fenlezo.siye.utils.PrefUtils;
import com.fenlezo.siye.utils.SystemUtils;
import com.fenlezo.siye.utils.UserPrefs;
import com.fenlezo.siye.utils.ViewUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SecretLiveSettingActivity extends BaseActivity<SecretLiveTvView, SecretLiveSettingPresenter> implements SecretLiveTvView {
  @BindView(R.id.tv_ok)
  TextView tv_ok;
  @BindView(R.id.tv_earnings_show_one)
  TextView tvEarningsShowOne;
  @BindView(R.id.tv_earnings_show_two)
  TextView tvEarningsShowTwo;
  @BindView(R.id.tv_earnings_show_three)
  TextView tvEarningsShowThree;
  @BindView(R.id.tv_account_for_content)
  TextView tvAccountForContent;
  @BindView(R.id.tv_announcement_content)
  TextView tvAnnouncementContent;
  /**
   * Open state as last set by dealSecretLiveTv; it decides whether the button asks before
   * switching.
   */
  private boolean isOpen;
  /**
   * Starts empty rather than null so the editor gets a string even before data arrives or when
   * there is no announcement.
   */
  private String announcementContent = "";

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState, R.layout.activity_secret_live_setting, R.string.secret_live_setting);
    getPresenter().loadSetting();
    EventBus.getDefault().register(this);
  }

  @Override
  protected void initRealView(View view) {
    ButterKnife.bind(this);
    // The button is restyled and made visible here, while its text is set later from the loaded
    // state.
    tv_ok.setTextColor(getResources().getColor(R.color.c_66));
    tv_ok.setTextSize(16);
    tv_ok.setVisibility(View.VISIBLE);
    initClick();
  }

  @Override
  public void onDataResult(LiveInfoResponse liveInfoResponse) {
    LiveInfoResponse.LiveInfo liveInfo = liveInfoResponse.getLiveInfo();
    // Only an open state of 1 counts as open.
    dealSecretLiveTv(1 == liveInfo.getOpenState());
    // Without an announcement, the text view and the stored content are left unchanged.
    if (liveInfo.getAnnouncement() != null) {
      announcementContent = liveInfo.getAnnouncement().getContent();
      //设置公告状态
      dealAnnouncementContentTv(liveInfo.getAnnouncement().getState(), liveInfo.getAnnouncement().getShowContent());
    }
    // The price goes on the first line, followed by a smaller unit label on the next line, sized
    // from 10sp converted to pixels.
    SpanTextBuilder.create().append(liveInfo.getPrice() + "\n").appendSized("金豆/分钟", SystemUtils.spToPx(mContext, 10), -5592406).into(tvEarningsShowTwo);
    SpanTextBuilder.create().append("你还可以自主调整视聊价格，提升收益。").appendClickable("去了解 >>", -14376963, new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        // The link does nothing until a price page address has been stored in preferences.
        if (PrefUtils.getVideoChatPrice(mContext) != null) {
          InfoShow.goToWeb(mContext, getString(R.string.video_chat_price), PrefUtils.getVideoChatPrice(mContext), getString(R.string.change_price_record),
              PrefUtils.getVideoChatPriceHistory(mContext));
        }
      }
    }).into(tvEarningsShowThree);
    // The list is shown only when non-empty, so a missing list leaves the previous text.
    if (SystemUtils.isNotEmptyList(liveInfo.getAccountForList())) UserPrefs.showMessageList(liveInfo.getAccountForList(), tvAccountForContent);
  }

  //tv_ok的点击事件
  private void initClick() {
    ViewUtils.setOnClickThrottled(tv_ok, new CallbackConsumer() {
      @Override
      public void call(Object o) {
        //打开或关闭
        if (isOpen) {
          DialogFactory.showConfirm(mContext, getString(R.string.close_secret_live_tip), new View.OnClickListener() {
            @Override
            public void onClick(View view) {
              getPresenter().switchLive();
            }
          });
        } else {
          getPresenter().switchLive();
        }
      }
    });
  }

  @Override
  protected void errorClick() {
    getPresenter().loadSetting();
  }

  @Override
  public SecretLiveSettingPresenter createPresenter() {
    return new SecretLiveSettingPresenter();
  }

  @Override
  public SecretLiveTvView createView() {
    return this;
  }

  View.OnClickListener memberIntent = v -> Navigator.startMemberActivityForGender(mContext);

  @OnClick(R.id.dctv_edit)
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.dctv_edit:
        Navigator.startSecretLiveAnnouncementActivity(mContext, announcementContent);
        break;
    }
  }

  /**
   * Styles the announcement by review state: 0 and 3 are centred, 1 and 2 use no gravity, and 3
   * gets its own color. An unlisted state keeps the previous style, but the text is still set.
   */
  private void dealAnnouncementContentTv(int state, String content) {
    switch (state) {
      case 0:
        tvAnnouncementContent.setGravity(Gravity.CENTER);
        tvAnnouncementContent.setTextColor(-5592406);
        break;
      case 1:
      case 2:
        tvAnnouncementContent.setGravity(Gravity.NO_GRAVITY);
        tvAnnouncementContent.setTextColor(-5592406);
        break;
      case 3:
        tvAnnouncementContent.setGravity(Gravity.CENTER);
        tvAnnouncementContent.setTextColor(-65536);
        break;
    }
    tvAnnouncementContent.setText(content);
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onAnnouncementEvent(SecretLiveAnnouncementEvent event) {
    // Empty content is ignored so the shown announcement is not cleared.
    if (event != null && !TextUtils.isEmpty(event.getContent())) {
      // The edited text is styled like states 1 and 2 and stored, so the next edit starts from it.
      tvAnnouncementContent.setGravity(Gravity.NO_GRAVITY);
      tvAnnouncementContent.setTextColor(-5592406);
      tvAnnouncementContent.setText(event.getContent());
      announcementContent = event.getContent();
    }
  }

  @Override
  public void dealSecretLiveTv(boolean isOpen) {
    tv_ok.setText(isOpen ? R.string.close_secret_live : R.string.open_secret_live);
    this.isOpen = isOpen;
    // Also persisted through PrefUtils, so the state outlives this screen.
    PrefUtils.setSecretSwitch(mContext, isOpen);
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    EventBus.getDefault().unregister(this);
  }
}

/*
 * Hosts a two-page ViewPager with tab labels, a sliding underline, a settings button, an
 * invite-radar button and a free-recommend panel, and passes user actions to a
 * VideoChatSettingPresenter. createRealView picks the first page by user type: type-one users get
 * a man-list page, and others get a video-chat recommend page plus the radar button. The second
 * page is a SecretLivePagerFragment in both cases. lazyLoad registers for EventBus events that
 * toggle red dots, and onDestroy unregisters. Daily prompts for unverified type-two users are
 * stored in shared preferences, keyed by page position. The presenter reports remaining free time
 * back through showRemainTime.
 */
package com.fenlezo.siye.modules.secretlive.fragment;

import android.graphics.Typeface;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fenlezo.lib.base.BaseFragment;
import com.fenlezo.lib.base.BasePresenter;
import com.fenlezo.lib.base.BaseView;
import com.fenlezo.lib.util.LogUtils;
import com.fenlezo.lib.util.ViewUtils;
import com.fenlezo.lib.widge.dialog.DialogFactory;
import com.fenlezo.siye.R;
import com.fenlezo.siye.modules.main.bean.MessageType;
import com.fenlezo.siye.modules.mood.adapter.FragmentPageAdapter;
import com.fenlezo.siye.modules.secretlive.contract.FreeRecommendView;
import com.fenlezo.siye.modules.secretlive.presenter.VideoChatSettingPresenter;
import com.fenlezo.siye.other_type.eventbus_class.RedVideoChatEvent;
import com.fenlezo.siye.other_type.helps_class.InfoShow;
import com.fenlezo.siye.utils.Navigator;
import com.fenlezo.siye.utils.PrefUtils;
import com.fenlezo.siye.utils.SharedPrefUtils;
import com.fenlezo.siye.utils.SystemUtils;
import com.fenlezo.siye.utils.UserPrefs;
import com.fenlezo.siye.widge.constrainLayout.FreeRecommendConstrainLayout;
import com.fenlezo.siye.widge.popupWindow.RadarPopupWindow;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 秘密直播
 */
public class SecretLiveFragment extends BaseFragment implements FreeRecommendView {
    /**
     * Holds the fragment created by the most recent initPresenter call.
     */
    private static SecretLiveFragment instance;
    @BindView(R.id.tv_first_pager)
    TextView tvFirstPager;
    @BindView(R.id.tv_second_pager)
    TextView tvSecondPager;
    @BindView(R.id.ll_text_head)
    LinearLayout llTextHead;
    @BindView(R.id.tv_setting)
    TextView tvSetting;
    @BindView(R.id.iv_slip_line)
    ImageView ivSlipLine;
    @BindView(R.id.secret_live_viewpager)
    ViewPager secretLiveViewpager;
    @BindView(R.id.tv_invite_radar)
    TextView tv_invite_radar;
    @BindView(R.id.tv_red_invite_radar)
    TextView tv_red_invite_radar;

    @BindView(R.id.tv_red_setting)
    TextView tv_red_setting;

    @BindView(R.id.frcl_free_recommend)
    FreeRecommendConstrainLayout frcl_free_recommend;

    /**
     * Only one of videoChatFragment and manFragment is set by createRealView, chosen by user type,
     * so the other stays null; onViewClicked null-checks them before scrolling.
     */
    private VideoChatRecomFragment videoChatFragment;
    private SecretLivePagerManFragment manFragment;
    private SecretLivePagerFragment liveFragment;

    /**
     * Sent with every radar invite and updated from the popup's checkbox; it starts as true until
     * the user unchecks it.
     */
    private boolean inviteChecked = true;
    /**
     * Gates showInviteRadar, so it must be set before the view is created for the popup to appear
     * in createRealView.
     */
    private boolean radarEnabled;
    //免费套餐是否可见
    private boolean freeRecommendVisible;

    @Override
    public BasePresenter createPresenter() {
        return newPresenter();
    }

    @Override
    public BaseView createView() {
        return asView();
    }

    /**
     * Creates a fresh fragment and stores it in the static instance, replacing any earlier one.
     */
    public static SecretLiveFragment initPresenter() {
        instance = new SecretLiveFragment();
        return instance;
    }


    public void setRadarEnabled(boolean ie) {
        radarEnabled = ie;
    }

    /**
     * Does nothing unless radar is enabled and the radar TextView is bound. The popup anchors to
     * the bottom of tv_invite_radar.
     */
    public void showInviteRadar() {
        if (!radarEnabled) return;
        if (tv_invite_radar != null) {
            final RadarPopupWindow radarPopup = new RadarPopupWindow(activity);
            radarPopup.showAtBottom(tv_invite_radar);
            radarPopup.setSendSelectInviteListener(new RadarPopupWindow.InviteSelectListener() {
                @Override
                public void onInviteClick(TextView tv) {
                    // Disables the tapped button before sending, and passes the popup along with
                    // the current inviteChecked value.
                    tv.setEnabled(false);
                    ((VideoChatSettingPresenter) getPresenter()).sendVideoChatInvite(inviteChecked, radarPopup);
                }

                @Override
                public void onCheckBoxClick(CheckBox checkBox) {
                    inviteChecked = checkBox.isChecked();
                }
            });
        }
    }

    /**
     * Acts only when the panel is bound and currently checked: it stops the countdown and tells
     * the presenter the free state is off.
     */
    public void hideFreeRecommend() {
        if (frcl_free_recommend != null && frcl_free_recommend.isChecked()) {
            frcl_free_recommend.cancelCountdown();
            ((VideoChatSettingPresenter) getPresenter()).updateFreeState(false);
        }
    }

    /**
     * Only the AUTH_VIDEO_SET type is handled, and it shows the settings red dot; other types and
     * null messages are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageType messageType) {
        if (messageType != null) {
            switch (messageType.getType()) {
                case "AUTH_VIDEO_SET":
                    tv_red_setting.setVisibility(View.VISIBLE);
                    break;
            }
        }
    }

    /**
     * Registers with EventBus here; onDestroy pairs it with unregister. It then resets the pager
     * and tab style to the first page.
     */
    @Override
    protected void lazyLoad() {
        setHeadVisible(false);
        EventBus.getDefault().register(this);
        showRealView();
        secretLiveViewpager.setCurrentItem(0);
        updateTabStyle(0);
    }

    @Override
    public void onDestroyView() {
        LogUtils.log("onDestroyView");
        super.onDestroyView();
    }

    /**
     * Handles only INVITE_GREET_REJECT, showing or hiding the radar red dot according to the
     * event's isShowRed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void redVideoChatEvent(RedVideoChatEvent event) {
        if (event != null) {
            switch (event.getRedType()) {
                case "INVITE_GREET_REJECT":
                    tv_red_invite_radar.setVisibility(event.isShowRed() ? View.VISIBLE : View.GONE);
                    break;

            }
        }
    }

    /**
     * Reads the free-switch preference when an activity is attached; without one, the previous
     * freeRecommendVisible value is kept.
     */
    public void initFreeRecommend() {
        if (activity != null) {
            freeRecommendVisible = PrefUtils.isFreeSwitch(activity);
        }
        if (frcl_free_recommend != null) {
            frcl_free_recommend.setVisibility(freeRecommendVisible ? View.VISIBLE : View.GONE);
            if (freeRecommendVisible) {
                // The listener is attached only when the panel is visible. A free click turns the
                // free state on, and confirming the tip turns it off.
                frcl_free_recommend.setClCheckListener(new FreeRecommendConstrainLayout.RecommendClickListener() {
                    @Override
                    public void onFreeClick(View v) {
                        ((VideoChatSettingPresenter) getPresenter()).updateFreeState(true);
                    }

                    @Override
                    public void onTipConfirm(View v) {
                        ((VideoChatSettingPresenter) getPresenter()).updateFreeState(false);
                    }
                });
            }
        }
    }

    /**
     * A time of 0 puts the panel into its non-recommend state; any other value puts it in
     * recommend state and passes the time along. For example, 0 gives setRecommendState(false, 0).
     */
    @Override
    public void showRemainTime(long time) {
        if (frcl_free_recommend != null)
            frcl_free_recommend.setRecommendState(time != 0, time);
    }

    @Override
    public void retry() {

    }

    @Override
    protected View createRealView() {
        // Binding must happen before showInviteRadar and the pager setup, because both use the
        // bound views.
        View rootView = ViewUtils.inflateLayout(activity, R.layout.fragment_secret_live);
        ButterKnife.bind(this, rootView);
        showInviteRadar();

        // Page 0 depends on user type and page 1 is always liveFragment, so the adapter always
        // holds two pages; updateTabStyle and showPage rely on that.
        ArrayList fragmentList = new ArrayList<>();
        if (UserPrefs.isUserTypeOne()) {
            manFragment = SecretLivePagerManFragment.initPresenter();
            fragmentList.add(manFragment);
        } else {
            tv_invite_radar.setVisibility(View.VISIBLE);
            videoChatFragment = VideoChatRecomFragment.newInstance();
            fragmentList.add(videoChatFragment);
        }
        liveFragment = SecretLivePagerFragment.newInstance(1);
        fragmentList.add(liveFragment);
        FragmentPageAdapter adapter = new FragmentPageAdapter(getChildFragmentManager(), fragmentList);
        secretLiveViewpager.setAdapter(adapter);
        updateSettingVisibility();
        // Scroll events move the underline. Selection restyles the tabs and, for type-two users,
        // may show the daily verification prompt for that page.
        secretLiveViewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
                updateSlipLine(i, i1);
            }

            @Override
            public void onPageSelected(int i) {
                updateTabStyle(i);
                if (UserPrefs.isUserTypeTwo()) {
                    showWomanAuthDialog(i);
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        // The red dot and the free panel are set up after the pager, from stored preferences.
        updateRedSetting();
        initFreeRecommend();
        return rootView;
    }

    /**
     * The settings red dot follows the stored auth_video_set flag; tapping settings in the
     * verified state clears the flag.
     */
    private void updateRedSetting() {
        tv_red_setting.setVisibility(
                PrefUtils.isRedFlagSet(activity, "auth_video_set") ?
                        View.VISIBLE : View.GONE);
    }

    /**
     * Shows at most one verification prompt per page per day, and only when the video auth state
     * is 0. Today's formatted date is compared with the date stored under woman_auth_video_flag
     * plus the position. Either button stores today's date, so the prompt won't reappear for that
     * page until the date changes. The confirm button also opens the video auth screen.
     */
    private void showWomanAuthDialog(int position) {
        String dayTime = new SimpleDateFormat("yyyy-MM-dd").format(new Date(System.currentTimeMillis()));
        if (!dayTime.equals(SharedPrefUtils.getString(activity, "woman_auth_video_flag" + position, ""))) {
            //女性认证
            if (UserPrefs.getVideoAuthState(activity) == 0) {
                DialogFactory.showOkCancelTwoListeners(activity, R.string.is_ident_woman,
                        R.string.go_know, v -> {
                            Navigator.startVideoAuthActivity(activity);
                            SharedPrefUtils.putString(activity, "woman_auth_video_flag" + position, dayTime);
                        }, v -> {
                            SharedPrefUtils.putString(activity, "woman_auth_video_flag" + position, dayTime);
                        });
            }
        }
    }

    public VideoChatSettingPresenter newPresenter() {
        return new VideoChatSettingPresenter();
    }

    public FreeRecommendView asView() {
        return this;
    }

    //底部的装饰滑竿 的具体位置
    private void updateSlipLine(int position, int positionOffsetPixels) {
        // Positions the underline from the tab width, the header width and the screen width. The
        // scrolled pixels divided by the screen width are treated as the fraction of a page.
        int tabWidth = tvFirstPager.getWidth();
        int headWidth = llTextHead.getWidth();
        int screenWidth = SystemUtils.getScreenWidth(activity);
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) ivSlipLine.getLayoutParams();
        // The underline is two thirds of a tab wide. A 300 px tab gives a 200 px line.
        lp.width = tabWidth * 2 / 3;
        // The second term centres the line in the first tab of a header that is itself centred on
        // screen. With a 1080 px screen, a 600 px header and a 300 px tab, that term is
        // (1080-600+100)/2 = 290. The first term adds up to one tab span (300) as the page moves
        // from 0 to 1. So halfway through, with 540 px scrolled, the margin is 150 + 290 = 440.
        lp.leftMargin = (int) ((headWidth - tabWidth) * ((float) positionOffsetPixels / screenWidth + position))
                + (screenWidth - headWidth + tabWidth * 1 / 3) / 2;
        ivSlipLine.setLayoutParams(lp);
    }

    /**
     * Bolds the selected tab and greys the other one; positions other than 0 and 1 change nothing.
     */
    private void updateTabStyle(int position) {
        switch (position) {
            case 0:
                tvFirstPager.setTextColor(getResources().getColor(R.color.c_00));
                tvFirstPager.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
                tvSecondPager.setTextColor(getResources().getColor(R.color.c_66));
                tvSecondPager.setTypeface(Typeface.DEFAULT, Typeface.NORMAL);
                break;
            case 1:
                tvFirstPager.setTextColor(getResources().getColor(R.color.c_66));
                tvFirstPager.setTypeface(Typeface.DEFAULT, Typeface.NORMAL);
                tvSecondPager.setTextColor(getResources().getColor(R.color.c_00));
                tvSecondPager.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
                break;
        }
    }

    @OnClick({R.id.tv_first_pager, R.id.tv_second_pager, R.id.tv_setting, R.id.v_secret_top1,
            R.id.v_secret_top2, R.id.tv_invite_radar})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_first_pager://第一个界面的点击
                secretLiveViewpager.setCurrentItem(0);
                break;
            case R.id.tv_second_pager://第二个界面的点击
                secretLiveViewpager.setCurrentItem(1);
                break;
            // Tapping settings depends on the video auth state. State 0 prompts the user to
            // verify, 1 shows an under-review toast, 2 opens settings and clears the red dot both
            // in prefs and on screen, and 3 reports failure and offers to verify again. Any other
            // state does nothing.
            case R.id.tv_setting:
                //点击设置的弹框
                switch (UserPrefs.getVideoAuthState(activity)) {
                    case 0://未认证
                        DialogFactory.showNotesWithCancel(activity, getString(R.string.is_ident), v -> {
                            Navigator.startVideoAuthActivity(activity);
                        });
                        break;
                    case 1:
                        toast(R.string.vide_examaine);
                        break;
                    case 2:
                        Navigator.startSecretLiveSettingActivity(activity);
                        PrefUtils.saveRedFlag(activity, "auth_video_set", false);
                        tv_red_setting.setVisibility(View.GONE);
                        break;
                    case 3:
                        DialogFactory.showOkDialog(activity, R.string.video_ident_fail, R.string.ident, v -> {
                            Navigator.startVideoAuthActivity(activity);
                        });
                        break;

                }
                break;
            // Both top views scroll the current page's list to the top. Page 0 uses the man list
            // for type-one users, and otherwise the video-chat list, when that fragment exists.
            case R.id.v_secret_top1:
            case R.id.v_secret_top2:
                if (secretLiveViewpager.getCurrentItem() == 0) {
                    if (UserPrefs.isUserTypeOne() && manFragment != null) {
                        SystemUtils.scrollToTop(manFragment.rvSecretLive);
                    } else if (videoChatFragment != null) {
                        SystemUtils.scrollToTop(videoChatFragment.rvSecretLive);
                    }
                } else if (secretLiveViewpager.getCurrentItem() == 1 && liveFragment != null) {
                    SystemUtils.scrollToTop(liveFragment.rvSecretLive);
                }
                break;
            // The radar settings screen opens only when InfoShow.dealInfoDialog returns true.
            case R.id.tv_invite_radar:
                if (InfoShow.dealInfoDialog(activity)) {
                    Navigator.startRadarSettingActivity(activity);
                }
                break;
        }
    }

    /**
     * Only type-two users see the settings button, and this also checks the daily prompt for page
     * index 1.
     */
    public void updateSettingVisibility() {
        if (UserPrefs.isUserTypeTwo()) {
            tvSetting.setVisibility(View.VISIBLE);
            showWomanAuthDialog(1);
        } else {
            tvSetting.setVisibility(View.GONE);
        }
    }

    /**
     * Unregisters after super, pairing with the register call in lazyLoad.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    public void showFirstPage() {
        if (secretLiveViewpager != null)
            secretLiveViewpager.setCurrentItem(0);
    }

    /**
     * Any page other than 0 maps to page 1, so 5 or -1 both select the second page. The method
     * does nothing before the pager is bound.
     */
    public void showPage(int page) {
        if (secretLiveViewpager != null) {
            if (page == 0) {
                secretLiveViewpager.setCurrentItem(0);
            } else {
                secretLiveViewpager.setCurrentItem(1);
            }
        }
    }
}

/*
 * Hosts a ViewPager of SecretLivePagerFragment pages under a header of tab texts and an underline
 * image that follows the scroll. createRealView inflates the layout and binds the views. It builds
 * two pages for user type one or three pages for other users, then sets the starting tab, the
 * settings red dot and the free-recommend panel. lazyLoad registers with EventBus so the two
 * @Subscribe methods can show or hide red badges. Page callbacks move the underline and restyle
 * the titles, and for user type two they also raise a once-a-day video-auth prompt. Header clicks
 * switch pages or open screens, and free-recommend and invite actions go to a
 * VideoChatSettingPresenter.
 */
package com.fenlezo.siye.modules.secretlive.fragment;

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
import com.fenlezo.lib.util.SpanTextBuilder;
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
 * 私密直播fragment
 * 直播主界面
 */

public class SecretLiveOldFragment extends BaseFragment implements FreeRecommendView {
    @BindView(R.id.tv_first_pager)
    TextView tvFirstPager;
    @BindView(R.id.tv_second_pager)
    TextView tvSecondPager;
    @BindView(R.id.tv_third_pager)
    TextView tvThirdPager;
    @BindView(R.id.ll_text_head)
    LinearLayout llTextHead;
    @BindView(R.id.tv_setting)
    TextView tvSetting;
    @BindView(R.id.iv_slip_line)
    ImageView ivSlipLine;
    @BindView(R.id.secret_live_viewpager)
    ViewPager secretLiveViewpager;
    @BindView(R.id.tv_red_setting)
    TextView tv_red_setting;
    @BindView(R.id.tv_invite_radar)
    TextView tv_invite_radar;
    @BindView(R.id.tv_red_invite_radar)
    TextView tv_red_invite_radar;
    @BindView(R.id.frcl_free_recommend)
    FreeRecommendConstrainLayout frcl_free_recommend;
    /**
     * pager的选中是否是默认为第一个fragment
     */
    private boolean firstPagerDefault;
    private boolean inviteChecked;
    private boolean freeRecommendOn;
    private boolean inviteRadarAllowed;

    @Override
    protected void lazyLoad() {
        setHeadVisible(false);
        // Without this registration neither onEvent nor redVideoChatEvent receives anything.
        EventBus.getDefault().register(this);
        showRealView();
        // When set, this moves the pager back to index 0 whatever page initPagerState chose.
        if(firstPagerDefault){
            secretLiveViewpager.setCurrentItem(0);
        }
    }

    /**
     * Runs on the main thread, so views can be changed directly. Only AUTH_VIDEO_SET shows the
     * settings dot, and other types are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageType messageType) {
        if (messageType != null) {
            switch (messageType.getType()){
                case "AUTH_VIDEO_SET":
                    tv_red_setting.setVisibility(View.VISIBLE);
                    break;
            }
        }
    }

    @Override
    public BasePresenter createPresenter() {
        return newPresenter();
    }

    @Override
    public BaseView createView() {
        return getViewInterface();
    }

    /**
     * Shows the invite radar popup under the radar tab only when inviteRadarAllowed is true and
     * the tab is bound. createRealView calls it after ButterKnife.bind, so tv_invite_radar is
     * already set by then.
     */
    public void initPresenter() {
        if(inviteRadarAllowed && tv_invite_radar != null){
            RadarPopupWindow popupWindow = new RadarPopupWindow(activity);
            popupWindow.showAtBottom(tv_invite_radar);
            popupWindow.setSendSelectInviteListener(new RadarPopupWindow.SendSelectInviteListener() {
                @Override
                public void onSendInvite(TextView textView) {
                    // The send view is disabled before the presenter is called, so further taps on
                    // it do nothing. The invite carries the auto-greet choice last reported by
                    // onAutoGreetChecked.
                    textView.setEnabled(false);
                    ((VideoChatSettingPresenter) getPresenter()).sendVideoChatInvite(inviteChecked,popupWindow);
                }

                @Override
                public void onAutoGreetChecked(CheckBox cb_auto_greet) {
                    inviteChecked = cb_auto_greet.isChecked();
                }
            });
        }
    }

    @Override
    public void onDestroyView() {
        LogUtils.debug("onDestroyView");
        super.onDestroyView();
    }

    /**
     * The three page tabs map to pager indices 0, 1 and 2. For user type one the pager has only
     * two pages, and the third tab is hidden by initPagerState.
     */
    @OnClick({R.id.tv_first_pager, R.id.tv_invite_radar, R.id.tv_second_pager, R.id.tv_third_pager, R.id.tv_setting})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_invite_radar:
                // The radar settings screen opens only when InfoShow.dealInfoDialog returns true.
                if(InfoShow.dealInfoDialog(activity)){
                    Navigator.startRadarSettingActivity(activity);
                }
                break;
            case R.id.tv_first_pager:
                secretLiveViewpager.setCurrentItem(0);
                break;
            case R.id.tv_second_pager:
                secretLiveViewpager.setCurrentItem(1);
                break;
            case R.id.tv_third_pager:
                secretLiveViewpager.setCurrentItem(2);
                break;
            case R.id.tv_setting:
                // video auth state: 0 none, 1 waiting for review, 2 passed, 3 failed
                switch (UserPrefs.getVideoAuthState(activity)) {
                    case 0:
                        DialogFactory.showNotesWithCancel(activity,getString(R.string.is_ident),
                                view1 -> Navigator.startVideoAuthActivity(activity));
                        break;
                    case 1:
                        toast(R.string.vide_examaine);
                        break;
                    // Only the passed state opens settings. It also clears the stored
                    // auth_video_set flag, so updateRedSettingDot keeps the dot hidden the next
                    // time the view is built.
                    case 2:
                        Navigator.startSecretLiveSettingActivity(activity);
                        PrefUtils.saveRedFlag(activity, "auth_video_set", false);
                        tv_red_setting.setVisibility(View.GONE);
                        break;
                    case 3:
                        DialogFactory.showOkDialog(activity,R.string.video_ident_fail,R.string.ident,
                                view1 -> Navigator.startVideoAuthActivity(activity));
                        break;
                    default:
                        break;
                }
                break;
        }
    }

    /**
     * 刷新tab切换之后的状态
     */
    private void updateTabTitles(int position) {
        // The selected tab gets coloured text through setTabText, and the others get plain text,
        // which drops any earlier span. Type one has two titles (recommend, VIP) and other users
        // have three (new people, hot, VIP). Any other position leaves the titles unchanged.
        if(UserPrefs.isUserTypeOne()){
            switch (position) {
                case 0:
                    setTabText(R.string.recommend,tvFirstPager);
                    tvSecondPager.setText(R.string.vip);
                    break;
                case 1:
                    setTabText(R.string.vip,tvSecondPager);
                    tvFirstPager.setText(R.string.recommend);
                    break;
                default:
                    break;
            }
        }else{
            switch (position) {
                case 0:
                    setTabText(R.string.new_people,tvFirstPager);
                    tvSecondPager.setText(R.string.secret_live_hot);
                    tvThirdPager.setText(R.string.vip);
                    break;
                case 1:
                    setTabText(R.string.secret_live_hot,tvSecondPager);
                    tvFirstPager.setText(R.string.new_people);
                    tvThirdPager.setText(R.string.vip);
                    break;
                case 2:
                    setTabText(R.string.vip,tvThirdPager);
                    tvFirstPager.setText(R.string.new_people);
                    tvSecondPager.setText(R.string.secret_live_hot);
                    break;
                default:
                    break;
            }
        }
    }

    private void setTabText(int textRes, TextView tv){
        // Wraps the string in a span coloured c_00; this styled text is what marks the selected
        // tab.
        SpanTextBuilder.create().append(getString(textRes),getResources().getColor(R.color.c_00)).into(tv);
    }

    /**
     * 更新滑动线的状态
     */
    private void updateSlipLine(int position, int positionOffsetPixels) {
        // Progress is position + positionOffsetPixels / screenWidth, which assumes the pager is as
        // wide as the screen. leftMargin is progress * step + start. Example with two tabs (screen
        // 1080, head 600, tab 300): start is (480 + 75) / 2 = 277, and halfway (offset 540) the
        // margin is 300 * 0.5 + 277 = 427. Example with three tabs (tab 200): the step is (600 -
        // 200) / 2 = 200, and page 1 gives 200 + 265 = 465. Before layout the widths are 0, so the
        // line has no width.
        int width = tvFirstPager.getWidth();
        int headWidth = llTextHead.getWidth();
        int screenWidth = SystemUtils.getScreenWidth(activity);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) ivSlipLine.getLayoutParams();
        // The line is three quarters of one tab width, using integer division; a 301-pixel tab
        // gives 903 / 4 = 225.
        layoutParams.width = 3 * width / 4;
        if (UserPrefs.isUserTypeOne()){
            layoutParams.leftMargin = (int) ((headWidth - width) * ((float)
                    positionOffsetPixels / screenWidth + position)) + (screenWidth - headWidth + width/4) / 2;
        }else{
            int startMargin = (screenWidth - headWidth + width/4) / 2;
            layoutParams.leftMargin = (int) (((headWidth - width) / 2) * ((float)
                    positionOffsetPixels / screenWidth + position)) + startMargin;
        }
        ivSlipLine.setLayoutParams(layoutParams);
    }

    @Override
    protected View createRealView() {
        View view = ViewUtils.inflateLayout(activity, R.layout.fragment_secret_live_old);
        ButterKnife.bind(this, view);
        // Must follow ButterKnife.bind, because initPresenter reads tv_invite_radar.
        initPresenter();
        ArrayList fragments = new ArrayList<>();
        // The page argument order decides what each pager index shows. Type one gets 0 and 1, and
        // other users get 2, 0 and 1 at indices 0, 1 and 2.
        if(UserPrefs.isUserTypeOne()){
            fragments.add(SecretLivePagerFragment.newInstance(0));
            fragments.add(SecretLivePagerFragment.newInstance(1));
        }else{
            tv_invite_radar.setVisibility(View.VISIBLE);
            fragments.add(SecretLivePagerFragment.newInstance(2));
            fragments.add(SecretLivePagerFragment.newInstance(0));
            fragments.add(SecretLivePagerFragment.newInstance(1));
        }
        FragmentPageAdapter fragmentPageAdapter = new FragmentPageAdapter(getChildFragmentManager(), fragments);
        secretLiveViewpager.setAdapter(fragmentPageAdapter);
        // Must come after setAdapter, because ViewPager ignores setCurrentItem while it has no
        // adapter.
        initPagerState();
        secretLiveViewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                updateSlipLine(position, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                updateTabTitles(position);
                // The listener is added after initPagerState, so its setCurrentItem(1) never
                // reaches here. That is why initPagerState shows the prompt for page 1 itself.
                if(UserPrefs.isUserTypeTwo()){
                    showWomanAuthVideoDialog(position);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        updateRedSettingDot();
        // Reapplies the stored flag, because an earlier setFreeRecommendVisible call made before
        // the view existed only saved it.
        setFreeRecommendVisible(freeRecommendOn);
        return view;
    }

    private void updateRedSettingDot(){
        if(PrefUtils.isRedFlagSet(activity, "auth_video_set")){
            tv_red_setting.setVisibility(View.VISIBLE);
        }else{
            tv_red_setting.setVisibility(View.GONE);
        }
    }

    private void showWomanAuthVideoDialog(int position){
        // The prompt shows at most once a day per page. The key ends with the page index, and the
        // value is today's date in yyyy-MM-dd form in the device time zone. Either button stores
        // today's date, so dismissing the dialog also silences it until the next day, and it
        // appears only while the auth state is 0.
        String time = new SimpleDateFormat("yyyy-MM-dd").format(new Date(System.currentTimeMillis()));
        String time2 = SharedPrefUtils.getString(activity,"woman_auth_video_flag"+position,"");
        if(!time.equals(time2) && UserPrefs.getVideoAuthState(activity) == 0){
            DialogFactory.showOkCancelTwoListeners(activity, R.string.is_ident_woman,
                    R.string.go_know,
                    view -> {
                        Navigator.startVideoAuthActivity(activity);
                        SharedPrefUtils.putString(activity,"woman_auth_video_flag"+position,time);
                    }, view -> SharedPrefUtils.putString(activity,"woman_auth_video_flag"+position,time));

        }
    }

    public VideoChatSettingPresenter newPresenter() {
        return new VideoChatSettingPresenter();
    }

    public FreeRecommendView getViewInterface() {
        return this;
    }

    /**
     * Type two starts on page 1 (hot) with three tabs and the settings entry showing. Every other
     * user starts on page 0 with the recommend and VIP titles and no settings entry.
     */
    public void initPagerState() {
        if(UserPrefs.isUserTypeTwo()){
            secretLiveViewpager.setCurrentItem(1);
            tvFirstPager.setText(R.string.new_people);
            tvThirdPager.setText(R.string.vip);
            setTabText(R.string.secret_live_hot,tvSecondPager);
            tvThirdPager.setVisibility(View.VISIBLE);
            tvSetting.setVisibility(View.VISIBLE);
            showWomanAuthVideoDialog(1);
        }else{
            tvThirdPager.setVisibility(View.GONE);
            tvSetting.setVisibility(View.GONE);
            setTabText(R.string.recommend,tvFirstPager);
            tvSecondPager.setText(R.string.vip);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void redVideoChatEvent(RedVideoChatEvent event){
        // Only INVITE_GREET_REJECT is handled, and the event's isShowRed decides whether the radar
        // dot shows.
        if (event != null) {
            switch (event.getRedType()){
                case "INVITE_GREET_REJECT":
                    tv_red_invite_radar.setVisibility(event.isShowRed()?View.VISIBLE:View.GONE);
                    break;
            }
        }
    }

    public void setFreeRecommendVisible(boolean visible) {
        // If the panel is not bound yet, only the flag is stored, and createRealView applies it
        // later.
        if(frcl_free_recommend != null){
            frcl_free_recommend.setVisibility(visible? View.VISIBLE:View.GONE);
            if(visible){
                // The listener is installed only when the panel is shown. A free click asks the
                // presenter to turn the free state on, and confirming the tip turns it off.
                frcl_free_recommend.setClCheckListener(new FreeRecommendConstrainLayout.RecommendClickListener() {
                    @Override
                    public void onFreeClick(View view) {
                        ((VideoChatSettingPresenter) getPresenter()).updateFreeState(true);
                    }

                    @Override
                    public void onTipConfirm(View view) {
                        ((VideoChatSettingPresenter) getPresenter()).updateFreeState(false);
                    }
                });
            }
        }
        freeRecommendOn = visible;
    }

    @Override
    public void showRemainTime(long time) {
        if(frcl_free_recommend != null){
            // A remaining time of 0 puts the panel in its inactive state; any other value marks it
            // active and passes the time along.
            frcl_free_recommend.setRecommendState(time != 0, time);
        }
    }

    @Override
    public void onDestroy() {
        LogUtils.debug("onDestroyFragment");
        super.onDestroy();
        // Unregistered after super.onDestroy. The registration began in lazyLoad.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void retry() {

    }
}

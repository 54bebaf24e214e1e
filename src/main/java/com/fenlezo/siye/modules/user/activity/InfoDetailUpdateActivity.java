/*
 * Shows another user's profile and lets the viewer follow, love, chat, video call, send gifts,
 * view WeChat, block or report that user. onCreate reads the target id and asks the presenter for
 * the profile. onDataResult then fills the views, starts the location flow for the distance row
 * and requests the photos, whose result reaches onPhotoData. The gift list is requested separately
 * in initRealView. `toInfo` stays null until the profile arrives, so most click handlers return
 * early before then, and `dealFollow` keeps the follow icon, `is_follow` and `toInfo` in step for
 * presenter results and EventBus events alike.
 */
package com.fenlezo.siye.modules.user.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fenlezo.lib.base.BaseActivity;
import com.fenlezo.lib.base.BaseBean;
import com.fenlezo.lib.util.ActivityHelper;
import com.fenlezo.lib.util.LogUtils;
import com.fenlezo.lib.util.StatusBarHelper;
import com.fenlezo.lib.widge.ActionSheet;
import com.fenlezo.lib.widge.NoScrollGridView;
import com.fenlezo.lib.widge.ObservableScrollView;
import com.fenlezo.lib.widge.dialog.DialogFactory;
import com.fenlezo.siye.R;
import com.fenlezo.siye.api.LifeSecretPhotoView;
import com.fenlezo.siye.api.ReceivedGiftView;
import com.fenlezo.siye.api.VideoChatPriceView;
import com.fenlezo.siye.api.instruction.InstructionListResult;
import com.fenlezo.siye.im.sample.RongConnector;
import com.fenlezo.siye.im.video_chat.bean.ShowLivePriceBean;
import com.fenlezo.siye.modules.gift.adapter.GiftReceiveAdapter;
import com.fenlezo.siye.modules.gift.bean.GiftSendResult;
import com.fenlezo.siye.modules.gift.bean.GiftSummaryResult;
import com.fenlezo.siye.modules.gift.dialog.GiftDialog;
import com.fenlezo.siye.modules.login_regist.callback.CallbackConsumer;
import com.fenlezo.siye.modules.member.bean.VipFlags;
import com.fenlezo.siye.modules.user.adapter.PhotoLifeAdapter;
import com.fenlezo.siye.modules.user.adapter.PhotoSecretAdapter;
import com.fenlezo.siye.modules.user.presenter.ProfileActionPresenter;
import com.fenlezo.siye.modules.user.view.ProfileView;
import com.fenlezo.siye.modules.user.bean.FollowConfirmBean;
import com.fenlezo.siye.modules.user.bean.FollowStatus;
import com.fenlezo.siye.modules.user.bean.Resume;
import com.fenlezo.siye.modules.user.bean.ResumeResult;
import com.fenlezo.siye.modules.user.bean.photo.LifeSecretPhotoResult;
import com.fenlezo.siye.modules.user.bean.photo.PhotoLifeBean;
import com.fenlezo.siye.modules.user.bean.photo.PhotoSecretBean;
import com.fenlezo.siye.modules.user.bean.wx.WxToViewResult;
import com.fenlezo.siye.other_type.AppConstants;
import com.fenlezo.siye.other_type.eventbus_class.CancelFollowEvent;
import com.fenlezo.siye.other_type.eventbus_class.VideoChatBusyEvent;
import com.fenlezo.siye.other_type.helps_class.InfoShow;
import com.fenlezo.siye.utils.AppPackageUtil;
import com.fenlezo.siye.utils.ImageLoaderUtil;
import com.fenlezo.siye.utils.LocationUtil;
import com.fenlezo.siye.utils.Navigator;
import com.fenlezo.siye.utils.PrefUtils;
import com.fenlezo.siye.utils.SharedPrefUtils;
import com.fenlezo.siye.utils.SystemUtils;
import com.fenlezo.siye.utils.UserPrefs;
import com.fenlezo.siye.utils.VipUtils;
import com.fenlezo.siye.utils.ViewUtils;
import com.fenlezo.siye.utils.permission.NotificationUtils;
import com.fenlezo.siye.widge.dialog.VideoChatTipDialog;
import com.fenlezo.siye.widge.framelayout.MyFrameLayout;
import com.fenlezo.siye.widge.textview.DrawableCenterTextView;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.UserInfo;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class InfoDetailUpdateActivity extends BaseActivity<ProfileView, ProfileActionPresenter>
        implements
        LifeSecretPhotoView,
        ReceivedGiftView,
        VideoChatPriceView,
        ProfileView {
    private static final String TAG = InfoDetailUpdateActivity.class.getName();

    /**
     * Intent extra key for the viewed user's id; a missing extra makes onCreate use 0.
     */
    public static final String TO_USER_ID = "to_user_id";

    /**
     * Profile of the viewed user, null until onDataResult receives a non-null object; click
     * handlers and event handlers that need it return early while it is null.
     */
    private Resume toInfo;
    /**
     * Id of the viewed user, passed to every presenter request made from this page.
     */
    private int to_user_id;
    /**
     * Action sheet opened from the title; kept in a field so onBlackDate can dismiss it once the
     * blacklist request answers.
     */
    private Dialog dialog;

    /**
     * Mirrors the follow icon and is only written by dealFollow; the follow click reads it to
     * choose between a confirm dialog and a direct request.
     */
    private boolean is_follow;
    /**
     * Set once in onCreate when UserPrefs.isUserTypeOne() is true; the love click branches on it.
     */
    private boolean isMan;

    @BindView(R.id.tv_uid)
    TextView tvUid;
    @BindView(R.id.tv_age_job_city)
    TextView tvAgeJobCity;
    @BindView(R.id.tv_info_slogan)
    TextView tvInfoSlogan;
    @BindView(R.id.v_slogan_bottom_line)
    View vSloganBottomLine;

    @BindView(R.id.mfl_mood_count)
    MyFrameLayout mflMoodCount;

    @BindView(R.id.rl_info_slogan)
    RelativeLayout rlInfoSlogan;

    @BindView(R.id.rl_info_love)
    RelativeLayout rlInfoLove;
    @BindView(R.id.nsgv_life_photos)
    NoScrollGridView nsgvLifePhotos;
    @BindView(R.id.tv_life_photo)
    TextView tvLifePhoto;
    @BindView(R.id.tv_life_photo_count)
    TextView tvLifePhotoCount;
    @BindView(R.id.tv_secret_photo)
    TextView tvSecretPhoto;
    @BindView(R.id.tv_secret_photo_count)
    TextView tvSecretPhotoCount;
    @BindView(R.id.nsgv_secret_photos)
    NoScrollGridView nsgvSecretPhotos;

    @BindView(R.id.dctv_chat)
    DrawableCenterTextView dctvChat;
    @BindView(R.id.mgrb_love)
    DrawableCenterTextView mgrb_love;
    @BindView(R.id.v_bottom)
    View v_bottom;

    @BindView(R.id.osv_main)
    ObservableScrollView osvMain;
    @BindView(R.id.rl_head)
    RelativeLayout rlHead;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.iv_setting)
    ImageView ivSetting;
    @BindView(R.id.iv_head)
    ImageView ivHead;

    @BindView(R.id.tv_title)
    TextView tvTitle;
    /**
     * Scroll offset compared with y in the scroll listener; it starts at 0, so any positive offset
     * already shows the title and dark icons.
     */
    private int nameY;

    @BindView(R.id.mfl_online_state)
    MyFrameLayout mflOnlineState;
    @BindView(R.id.mfl_location)
    MyFrameLayout mflLocation;

    @BindView(R.id.dctv_nickname_vip)
    DrawableCenterTextView dctvNicknameVip;
    @BindView(R.id.iv_follow)
    ImageView ivFollow;

    @BindView(R.id.mfl_wx)
    MyFrameLayout mflWx;
    @BindView(R.id.ll_video_chat)
    LinearLayout ll_video_chat;
    @BindView(R.id.tv_video_chat_cost)
    TextView tv_video_chat_cost;

    @BindView(R.id.ll_secret)
    LinearLayout ll_secret;
    @BindView(R.id.ll_life)
    LinearLayout ll_life;
    @BindView(R.id.v_life)
    View v_life;
    @BindView(R.id.v_secret)
    View v_secret;
    @BindView(R.id.view_merge_location)
    View viewMergeLocation;
    @BindView(R.id.view_bottom_video)
    View viewBottomVideo;

    @BindView(R.id.rl_info_form_video)
    RelativeLayout rlInfoFormVideo;
    @BindView(R.id.fl_form_video)
    FrameLayout flFormVideo;
    @BindView(R.id.iv_form_video_cover)
    ImageView ivFormVideoCover;
    @BindView(R.id.tv_info_video)
    TextView tvInfoVideo;
    @BindView(R.id.ll_love_online_state)
    LinearLayout llLoveOnlineState;
    @BindView(R.id.v_mood)
    View v_mood;
    @BindView(R.id.v_love)
    View v_love;
    @BindView(R.id.v_wx_bottom_line)
    View v_wx_bottom_line;


    //收到的礼物
    @BindView(R.id.ll_receive_gift)
    LinearLayout mLlReceiveGift;
    @BindView(R.id.tv_receive_gift_count)
    TextView mTvReceiveGiftCount;
    @BindView(R.id.rv_gift_datas)
    RecyclerView mRvGiftDatas;
    @BindView(R.id.tv_gift_empty_tip)
    TextView mTvGiftEmptyTip;
    @BindView(R.id.tv_charm_wealth_grade)
    TextView tv_charm_wealth_grade;
    @BindView(R.id.iv_online)
    ImageView iv_online;


    /**
     * Created in initRealView before loadGiftList is called, so setReceGiftData always has an
     * adapter to feed.
     */
    private GiftReceiveAdapter mGiftReceiveAdapter;

    @SuppressLint("MissingSuperCall")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout id is handed to the base class's four-argument onCreate rather than set here.
        super.onCreate(savedInstanceState, R.layout.activity_info_detail, 0, false);
        // Registration lets the @Subscribe methods receive follow, gift, video-busy and VipFlags
        // events on the main thread; onDestroy unregisters.
        EventBus.getDefault().register(this);
        ActivityHelper.setTransparentStatusBar(this);

        to_user_id = getIntent().getIntExtra(TO_USER_ID, 0);
        if (UserPrefs.isUserTypeOne()) {
            isMan = true;
        }
        // Starts the profile request; its answer arrives in onDataResult, which also chains the
        // photo request.
        getPresenter().loadVisit(to_user_id);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setFollowEvent(FollowStatus followStatus) {
        if (followStatus != null) {
            dealFollow(followStatus.isFollow());
        }
    }

    /**
     * 礼物发送成功的 eventbus
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setSendGiftEvent(GiftSendResult result) {
        // Only successful sends reload the gifts, so the received count and list pick up the new
        // gift.
        if (result != null && result.isSendSuccess()) {
            getPresenter().loadGiftList(to_user_id);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setVideoChatBusyEvent(VideoChatBusyEvent event) {
        // Only busy events with from_type 2 ask for a recommendation; -1 and 2 are the same
        // trailing arguments the video chat button passes to checkRecommendCall.
        if (event != null && event.getFrom_type() == 2) {
            getPresenter().getRecommendUser(mContext, to_user_id, -1, 2);
        }
    }


    @Override
    protected void initRealView(View view) {
        // Binding must come first: every @BindView field used below is null until this runs.
        ButterKnife.bind(this);
        LogUtils.debug("resume/visit", "resume/visit");
        // The status bar is made transparent in onCreate, so on API 23+ the 44dp header is pushed
        // down by the status bar height to sit below it.
        if (Build.VERSION.SDK_INT >= 23) {
            RelativeLayout linearLayout = (RelativeLayout) findViewById(R.id.rl_head);
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, StatusBarHelper.dp2px(mContext, 44.0F));
            lp.topMargin = StatusBarHelper.getStatusBarHeight(mContext);
            linearLayout.setLayoutParams(lp);
        }
        // Placeholder for the online state row; onDataResult replaces it only for viewers with a
        // verified resume.
        mflOnlineState.setRightText(getString(R.string.high_vip_visible));
        ivFollow.setVisibility(View.VISIBLE);

        // The header starts fully transparent with white icons over the avatar, and the scroll
        // listener fades it to white.
        rlHead.setBackgroundColor(Color.parseColor("#00000000"));
        ivBack.setImageResource(R.mipmap.ic_back_white);
        ivSetting.setVisibility(View.VISIBLE);
        ivSetting.setImageResource(R.mipmap.ic_more_white);

        v_bottom.setVisibility(View.GONE);
        //滑动时标题栏和状态栏渐变为白色
        osvMain.setScrollViewListener(new ObservableScrollView.OnScrollChangedListener() {
            @Override
            public void onScrollChanged(ObservableScrollView scrollView, int x, int y,
                                         int oldX, int oldY) {
                // Alpha grows with scroll: dd = y / avatar height, scaled to 0–255 and prepended
                // to ffffff as #AARRGGBB. Example: a 600px avatar and y = 300 give dd 0.5, alpha
                // 127, half-opaque white.
                if (y < ivHead.getHeight()) {
                    // Overscroll can report a negative y, which is clamped so the alpha never goes
                    // below 0.
                    if (y < 0) {
                        y = 0;
                    }
                    double dd = ((double) y / ivHead.getHeight());
                    rlHead.setBackgroundColor(Color.parseColor("#" + SystemUtils.toHexByte
                            ((int) (dd * 255)) + "ffffff"));
                    if (Build.VERSION.SDK_INT >= 23) {
                        getWindow().setStatusBarColor(Color.parseColor("#" + SystemUtils.toHexByte
                                ((int) (dd * 255)) + "ffffff"));
                    }
                } else {
                    // Once the avatar has scrolled away, the header and status bar stay solid
                    // white.
                    rlHead.setBackgroundResource(R.color.white);
                    if (Build.VERSION.SDK_INT >= 23) {
                        getWindow().setStatusBarColor(Color.WHITE);
                    }
                }
                // Past nameY the icons switch to black so they stay visible on the white header.
                if (y > nameY) {
                    tvTitle.setVisibility(View.VISIBLE);
                    ivBack.setImageResource(R.mipmap.ic_back);
                    ivSetting.setImageResource(R.mipmap.ic_more_black);
                } else {
                    tvTitle.setVisibility(View.GONE);
                    ivBack.setImageResource(R.mipmap.ic_back_white);
                    ivSetting.setImageResource(R.mipmap.ic_more_white);
                }
            }
        });


        // Wires the online state text so unverified viewers get the VIP tip on tap.
        dealNoHighOnState();
        initClick();

        //收到的礼物
        mGiftReceiveAdapter = new GiftReceiveAdapter(mContext);
        // Received gifts scroll horizontally.
        mRvGiftDatas.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager
                .HORIZONTAL, false));
        mRvGiftDatas.setAdapter(mGiftReceiveAdapter);

        // Requested independently of the profile; the result arrives in setReceGiftData.
        getPresenter().loadGiftList(to_user_id);


        //显示聊天
        dctvChat.setVisibility(View.VISIBLE);

        // In save-check mode the online/love row, video chat, secret photos, WeChat and location
        // rows are hidden. Otherwise all but location are shown; setUserDistance decides location
        // once a distance can be computed.
        if (AppPackageUtil.isSaveCheckEnabled()) {
            llLoveOnlineState.setVisibility(View.GONE);
            ll_video_chat.setVisibility(View.GONE);
            ll_secret.setVisibility(View.GONE);
            v_secret.setVisibility(View.GONE);
            mflWx.setVisibility(View.GONE);
            v_wx_bottom_line.setVisibility(View.GONE);

            mflLocation.setVisibility(View.GONE);
            viewMergeLocation.setVisibility(View.GONE);
        } else {
            llLoveOnlineState.setVisibility(View.VISIBLE);
            ll_video_chat.setVisibility(View.VISIBLE);
            ll_secret.setVisibility(View.VISIBLE);
            v_secret.setVisibility(View.VISIBLE);
            mflWx.setVisibility(View.VISIBLE);
            v_wx_bottom_line.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Shows the distance row only when the profile has a location with latitude > 0 and the given
     * latitude is > 0. Verified viewers see the computed distance, others see the VIP text.
     * Example: a viewer latitude of 0 (no fix yet) hides the row.
     */
    private void setUserDistance(Double latitude, Double longitude) {
        // Save-check mode hides the row before any coordinates are read.
        if (AppPackageUtil.isSaveCheckEnabled()) {
            mflLocation.setVisibility(View.GONE);
            viewMergeLocation.setVisibility(View.GONE);
            return;
        }

        if (toInfo != null && toInfo.getLocation() != null
                && toInfo.getLocation().getLatitude() > 0 && latitude > 0) {
            if (UserPrefs.isResumeVerified() && toInfo != null && toInfo.getLocation() != null) {
                mflLocation.setRightText(LocationUtil.calculateDistance(toInfo.getLocation().getLatitude(), toInfo
                        .getLocation().getLongitude(), latitude, longitude));
            } else {
                // The row stays visible for unverified viewers so tapping it opens the VIP dialog
                // wired in initClick.
                mflLocation.setRightText(mContext.getString(R.string.high_vip_visible));
            }
            mflLocation.setVisibility(View.VISIBLE);
            viewMergeLocation.setVisibility(View.VISIBLE);
        } else {
            mflLocation.setVisibility(View.GONE);
            viewMergeLocation.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onRestart() {
        // Re-runs the distance check when returning to the page, for example from a system
        // settings screen where permission may have changed.
        super.onRestart();
        // Before the profile is shown there is no distance to show (onDataResult asks for the location).
        if (toInfo == null) return;
        // Cached coordinates are reused only when both are positive; otherwise a fresh fix is
        // requested.
        if (checkSelfPermission()) {
            if (UserPrefs.getLatitude() > 0 && UserPrefs.getLongitude() > 0) {
                setUserDistance(UserPrefs.getLatitude(), UserPrefs.getLongitude());
            } else {
                takeLocation();
            }
        } else if (!AppPackageUtil.isSaveCheckEnabled()) {
            // Without location permission the page closes, except in save-check mode where
            // location is never shown.
            finish();
        }
    }

    /**
     * Below Android M permissions are granted at install, so it returns true. Otherwise both
     * coarse and fine location must be granted, and the first missing one returns false.
     */
    private boolean checkSelfPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            for (String permission : PERMISSIONS_LOCATION) {
                if (ContextCompat.checkSelfPermission(this, permission) != PackageManager
                        .PERMISSION_GRANTED) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Checked by checkSelfPermission and requested by permissionLocationDialog.
     */
    private static final String[] PERMISSIONS_LOCATION = {
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION
    };

    /**
     * Called from onDataResult. It uses the same cached-or-fresh choice as onRestart, but a
     * missing permission opens the request dialog instead of closing the page.
     */
    private void requestLocationPermission() {
        if (checkSelfPermission()) {
            if (UserPrefs.getLatitude() > 0 && UserPrefs.getLongitude() > 0) {
                setUserDistance(UserPrefs.getLatitude(), UserPrefs.getLongitude());
            } else {
                takeLocation();
            }
            LogUtils.debug("requestLocation", "true\t" + UserPrefs.getLatitude() +
                    " " + UserPrefs.getLongitude());
        } else {
            LogUtils.debug("requestLocation", "false");
            permissionLocationDialog(false);
        }
    }

    /**
     * Set from the NotificationUtils callback. When true, a later permission denial in
     * takeLocation closes the page instead of asking again.
     */
    private boolean isDirectSetting;

    /**
     * `alter` is false on the first request and true when takeLocation retries after a denial.
     * Granting starts a location fix; denying closes the page.
     */
    private void permissionLocationDialog(final boolean alter) {
        NotificationUtils.requestLocationPermission(mContext, new NotificationUtils.PermissionCallback() {
                    @Override
                    public void onResult(boolean directSetting) {
                        isDirectSetting = directSetting;
                    }
                },
                new NotificationUtils.PermissionCallback2() {
                    @Override
                    public void onGranted() {
                        takeLocation();
                    }

                    @Override
                    public void onDenied() {
                        finish();
                    }
                }, alter, PERMISSIONS_LOCATION);
    }

    /**
     * One location request. Success updates the distance row, an error hides the row, and a
     * permission denial either closes the page or reopens the permission dialog depending on
     * isDirectSetting.
     */
    private void takeLocation() {
        LogUtils.info("LOCATIONLOG", "takeLocation");
        LocationUtil.startLocationWithCallback(new LocationUtil.LocationCallback() {
            @Override
            public void onLocationReceived(Double latitude, Double longitude) {
                setUserDistance(latitude, longitude);
                LogUtils.info("LOCATIONLOG", "onLocationSuccess");
            }

            @Override
            public void onLocationError() {
                mflLocation.setVisibility(View.GONE);
                viewMergeLocation.setVisibility(View.GONE);
                LogUtils.info("LOCATIONLOG", "onLocationError");
            }

            @Override
            public void onPermissionDenied() {
                if (isDirectSetting) {
                    finish();
                } else {
                    permissionLocationDialog(true);
                }
                LogUtils.info("LOCATIONLOG", "onLocationPermissionError");
            }
        });
    }

    /**
     * The mood row and its divider are hidden when the viewer may not see moods. A count of 0
     * shows the empty text, counts above 999 take their own branch, and other positive counts are
     * shown in the theme colour.
     */
    private void setMoodCount(int moodCount, boolean canViewMood) {
        if (canViewMood) {
            if (moodCount == 0) {
                mflMoodCount.setRightText(mContext.getString(R.string.mood_ta_empty));
            } else if (moodCount > 999) {
                mflMoodCount.setRightText(Html.fromHtml("<font color=" + "'" + mContext.getResources
                        ().getColor(R.color.colorTheme) + ""));
            } else {
                mflMoodCount.setRightText(Html.fromHtml("<font color=" + "'" + mContext
                        .getResources().getColor(R.color.colorTheme) + "'>" + String.valueOf
                        (moodCount) + ""));
            }
            mflMoodCount.setVisibility(View.VISIBLE);
            v_mood.setVisibility(View.VISIBLE);
        } else {
            mflMoodCount.setVisibility(View.GONE);
            v_mood.setVisibility(View.GONE);
        }
    }

    /**
     * Every handler goes through ViewUtils.setOnClickThrottled. Handlers needing profile data
     * return while toInfo is still null.
     */
    private void initClick() {
        ViewUtils.setOnClickThrottled(ivFollow, new CallbackConsumer() {
            @Override
            public void call(Object view) {
                // Unfollowing needs confirmation, following does not. Both send the same request,
                // and onFollowResult applies the resulting state from its code.
                if (is_follow) {

                    DialogFactory.showOkDialog(mContext, R.string.cancel_follow_tip, R.string.ok,
                            new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    getPresenter().follow(to_user_id);
                                }
                            });
                } else {
                    getPresenter().follow(to_user_id);
                }
            }
        });
        ViewUtils.setOnClickThrottled(mflWx, new CallbackConsumer() {
            @Override
            public void call(Object view) {
                if (toInfo == null) return;
                // The viewed user's sex is compared with the viewer's user type; equal values stop
                // with a toast.
                if (toInfo.getSex() == UserPrefs.getUserType()) {
                    toast(R.string.the_same_sex_wx_tip);
                } else {
                    getPresenter().loadWxView(to_user_id);
                }
            }
        });
        ViewUtils.setOnClickThrottled(mgrb_love, new CallbackConsumer() {
            @Override
            public void call(Object view) {
                if (toInfo == null) return;
                if (UserPrefs.getUserType() == toInfo.getSex()) {
                    //相同性别 提示
                    toast(getString(R.string.same_sex_love_tip));
                } else {
                    // Non-isMan viewers go to the explanation screen. isMan viewers disable the
                    // love button and send love(false), and loveBtn(true) is the view callback
                    // that can enable it again. Both branches record display time type 4.
                    if (!isMan) {
                        Navigator.startLoveExplainActivityWoman(mContext, toInfo, true);
                    } else {
                        loveBtn(false);
                        getPresenter().love(to_user_id, false);
                    }
                    getPresenter().updateDisplayTime(to_user_id, 4);
                }
            }
        });
        ViewUtils.setOnClickThrottled(mLlReceiveGift, new CallbackConsumer() {
            @Override
            public void call(Object view) {
                // The gift dialog opens only once the profile is loaded and
                // InfoShow.dealInfoDialog returns true.
                if (toInfo != null && InfoShow.dealInfoDialog(mContext)) {
                    new GiftDialog(mContext, toInfo.getImUserId(), toInfo.getNickname(), 1, 0, null).show();
                }
            }
        });
        ViewUtils.setOnClickThrottled(mflMoodCount, new CallbackConsumer() {
            @Override
            public void call(Object view) {
                // Opens the mood list only when the user has at least one mood.
                if (toInfo != null && toInfo.getMoodCount() > 0) {
                    Navigator.startMoodDiyActivity(mContext, 3, toInfo.getUserId());
                }
            }
        });
        ViewUtils.setOnClickThrottled(mflLocation, new CallbackConsumer() {
            @Override
            public void call(Object view) {
                // Only unverified viewers get a reaction, the VIP dialog; verified viewers already
                // see the distance.
                if (!UserPrefs.isResumeVerified()) {
                    VipUtils.showDialog(mContext, getString(R.string.fun_high_vip_tip),
                            SharedPrefUtils.getString(mContext, AppConstants.VIP_POPUP_CENTENT,
                                    getString(R.string.fun_vip_tip)), false);
                }
            }
        });
        ViewUtils.setOnClickThrottled(dctvChat, new CallbackConsumer() {
            @Override
            public void call(Object view) {
                //检测
                getPresenter().checkChat(to_user_id);
            }
        });

        ViewUtils.setOnClickThrottled(ll_video_chat, new CallbackConsumer() {
            @Override
            public void call(Object view) {
                if (toInfo == null) return;
                // Inside the SystemUtils time window calls are refused with a toast. If the
                // video-chat tip has not been seen, instruction list 9 is loaded first and the
                // call starts from its dialog; otherwise the call check runs directly.
                if (SystemUtils.isWithinTimeWindow(mContext)) {
                    toast(R.string.forbid_words_toast);
                } else {
                    if (!PrefUtils.isVideoChatTip(mContext)) {
                        getPresenter().loadInstructionList(9, false);
                    } else {
                        getPresenter().checkRecommendCall(mContext, to_user_id, toInfo.getImUserId(), null, null, -1, 2,
                                ll_video_chat);
                    }
                }
            }
        });
    }

    /**
     * Joins the messages with a blank line between them and none after the last. For example, "a",
     * "b", "c" become "a\n\nb\n\nc", and an empty list gives "". Confirming runs the same call
     * check as the video button, with the tip's dialog passed along.
     */
    @Override
    public void onBaseInstructionListResult(ArrayList<InstructionListResult> list) {
        String strTip = "";
        int i = 0;
        for (InstructionListResult result : list) {
            if (i < list.size() - 1) {
                strTip += (result.getMsg() + "\n\n");
            } else {
                strTip += (result.getMsg());
            }
            i++;
        }
        final VideoChatTipDialog videoChatTipDialog = new VideoChatTipDialog(mContext, strTip);
        videoChatTipDialog.setConfirmListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getPresenter().checkRecommendCall(mContext, to_user_id, toInfo.getImUserId(), null, videoChatTipDialog
                        .getDialog(), -1, 2, view);
            }
        });
    }


    /**
     * Tapping the online state text calls isNoCanViewOnlineTime(true), which shows the VIP tip
     * only to unverified viewers.
     */
    private void dealNoHighOnState() {
        ViewUtils.setOnClickThrottled(mflOnlineState.getDctv_right(), new CallbackConsumer() {
            @Override
            public void call(Object o) {
                isNoCanViewOnlineTime(true);
            }
        });
    }

    /**
     * Retrying after an error repeats the profile request from onCreate.
     */
    @Override
    protected void errorClick() {
        getPresenter().loadVisit(to_user_id);
    }

    @Override
    public ProfileActionPresenter createPresenter() {
        return new ProfileActionPresenter();
    }

    /**
     * The activity is its own view because it implements ProfileView.
     */
    @Override
    public ProfileView createView() {
        return this;
    }

    /**
     * Fills the page from the profile and only then starts the location flow, so setUserDistance
     * has toInfo's location. With a null object nothing is filled, but photos are still requested.
     */
    @Override
    public void onDataResult(ResumeResult result) {
        if (result.getObj() != null) {
            this.toInfo = result.getObj();
            if (!TextUtils.isEmpty(toInfo.getAvatar())) {
                ImageLoaderUtil.displayImage(ivHead, toInfo.getAvatar(), mContext);
            }

            //魅力值
            InfoShow.showCharmWealth(mContext, tv_charm_wealth_grade, toInfo.getSex(), toInfo.getCharm(),
                    toInfo.getWealth());

            dctvNicknameVip.setText(toInfo.getNickname());
            tvTitle.setText(toInfo.getNickname());
            // The title stays hidden until the scroll listener shows it past nameY.
            tvTitle.setVisibility(View.GONE);
            VipUtils.setVipDrawable(toInfo.getVipLevel(), dctvNicknameVip);

            tvUid.setText(SystemUtils.getFormattedString(mContext, R.string.s_uid, toInfo.getUid()));

            InfoShow.setInfo(toInfo, tvAgeJobCity, true);

            //在线状态
            if (TextUtils.isEmpty(toInfo.getOnlineState())) {
                mflOnlineState.setVisibility(View.GONE);
            } else {
                if (!isNoCanViewOnlineTime(false)) {
                    mflOnlineState.setRightText(toInfo.getOnlineState());
                }
            }

            //关注
            dealFollow(toInfo.isFollow());
            // A positive price is shown as the cost. Otherwise a positive income is shown with a
            // plus sign. If neither is positive the text is left unchanged.
            if (toInfo.getVideoChatPrice() > 0) {
                tv_video_chat_cost.setText("(" + String.valueOf(toInfo.getVideoChatPrice()) + "");
            } else if (toInfo.getVideoChatIncome() > 0) {
                tv_video_chat_cost.setText("(+" + String.valueOf(toInfo.getVideoChatIncome()) + "");
            }
            setMoodCount(toInfo.getMoodCount(), toInfo.isShowMood());

            //视频
            InfoShow.dealFormVideo(mContext, rlInfoFormVideo, flFormVideo, ivFormVideoCover,
                    tvInfoVideo, viewBottomVideo, toInfo.getFormVideo(), toInfo.getFormVideoCover(),
                    toInfo.getFormVideoState() == 1, false);
            setSlogan(toInfo.getSign());

            // Location is never requested in save-check mode.
            if (!AppPackageUtil.isSaveCheckEnabled()) {
                requestLocationPermission();
            }


            //刷新融云缓存
            if (RongConnector.isConnected()) {
                // Refreshes the IM user cache so chat screens show the current nickname and
                // avatar; a null avatar is passed as a null Uri instead of being parsed.
                RongIM.getInstance().refreshUserInfoCache(new UserInfo(toInfo.getImUserId(), toInfo.getNickname(),
                        toInfo.getAvatar() == null ? null : Uri.parse(toInfo.getAvatar())));
            }

        }
        // Photos load after the profile either way; the result arrives in onPhotoData.
        getPresenter().loadPhotoList(to_user_id);
    }

    /**
     * Code 11 marks the user as followed and 12 as unfollowed. Each also posts a CancelFollowEvent
     * whose flag is the opposite of the new follow state. Four other codes toast or show the VIP
     * tip, and any other code is ignored.
     */
    @Override
    public void onFollowResult(BaseBean result) {
        switch (result.getCode()) {
            case 11:
                toast(result.getMsg());
                dealFollow(true);
                EventBus.getDefault().post(new CancelFollowEvent(to_user_id, false));
                break;
            case 12:
                toast(result.getMsg());
                dealFollow(false);
                EventBus.getDefault().post(new CancelFollowEvent(to_user_id, true));
                break;
            case 200039:
                toast(result.getMsg());
                break;
            case 200040:
                toast(result.getMsg());
                break;
            case 200055:
                toast(result.getMsg());
                break;
            case 200101:
                VipUtils.showTip(mContext, result.getMsg());
                break;
            default:
                break;
        }
    }


    @Override
    public void onLoveResult(FollowConfirmBean result) {
        switch (result.getCode()) {
            case 18:
                toast(result.getMsg());
                if (!is_follow) {
                    if (result.getObj() != null && result.getObj().isFollow()) {
                        dealFollow(true);
                        EventBus.getDefault().post(new CancelFollowEvent(to_user_id, false));
                    }
                }

                break;
            case 41:
                DialogFactory.showNotesWithCancel(mContext, result.getObj().getTip(), new View
                        .OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        getPresenter().love(to_user_id, true);
                    }
                });
                break;
            case 200040:
                toast(result.getMsg());
                break;

            case 200052:
                Navigator.startLoveExplainActivity(mContext, toInfo);
                break;
            case 200053:
            case 200054:
                InfoShow.okDialog(mContext, result.getMsg());
                break;
            default:
                if (!TextUtils.isEmpty(result.getMsg())) {
                    toast(result.getMsg());
                }
                break;
        }
    }

    /**
     * Code 31 opens the WeChat screen with the returned image and tip. Code 200060 offers an
     * upload screen. With no default branch, unlisted codes do nothing.
     */
    @Override
    public void onViewWxResult(WxToViewResult result) {
        switch (result.getCode()) {
            case 31:
                if (toInfo != null && result.getObj() != null) {
                    Navigator.startWxDownActivity(mContext, toInfo.getNickname(), toInfo, to_user_id, result.getObj().getImg(),
                            result.getObj().getSpecial_tip());
                }
                break;
            case 200040:
                toast(result.getMsg());
                break;
            case 200060:
                DialogFactory.showOkCancel(mContext, R.string.tip, result.getMsg(), R.string
                                .go_upload, R.string.cancel, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Navigator.startWxUploadActivity(mContext);
                            }
                        },
                        false);
                break;
            case 200061:
            case 200063:
                InfoShow.okDialog(mContext, result.getMsg());
                break;
            case 200062:
                VipUtils.showTip(mContext, result.getMsg());
                break;

        }
    }

    /**
     * A missing life section leaves its views untouched, while a missing secret section hides the
     * section and its divider.
     */
    private void onPhotoShowResult(LifeSecretPhotoResult.ObjBean obj) {
        //解析照片
        if (obj.getPhoto_life() != null) {
            dealLifePhotoData(obj.getPhoto_life());
        }
        if (obj.getPhoto_secret() != null) {
            dealSecretPhotoData(obj.getPhoto_secret());
        } else {
            ll_secret.setVisibility(View.GONE);
            v_secret.setVisibility(View.GONE);
        }
    }

    /**
     * Kept as a field so refreshItemEvent can redraw secret photos after a VIP change; the life
     * adapter stays local.
     */
    private PhotoSecretAdapter photoSecretAdapter;

    /**
     * A non-empty list gets a new adapter with the list, the total count and the shown count. An
     * empty list hides the section and its divider.
     */
    private void dealSecretPhotoData(PhotoSecretBean photo_secret) {
        if (SystemUtils.isNotEmptyList(photo_secret.getList())) {
            photoSecretAdapter = new PhotoSecretAdapter(mContext, to_user_id);
            int photoNum = photo_secret.getAll_num();
            tvSecretPhotoCount.setText(SystemUtils.formatString("", photoNum));
            photoSecretAdapter.setPhotoses(photo_secret.getList(), photoNum, photo_secret
                    .getShow_num());
            nsgvSecretPhotos.setAdapter(photoSecretAdapter);
        } else {
            v_secret.setVisibility(View.GONE);
            ll_secret.setVisibility(View.GONE);
        }
    }

    /**
     * Same pattern as the secret photos: a new adapter for a non-empty list, hidden views for an
     * empty one.
     */
    private void dealLifePhotoData(PhotoLifeBean photo_life) {
        if (SystemUtils.isNotEmptyList(photo_life.getList())) {

            PhotoLifeAdapter photoLifeAdapter = new PhotoLifeAdapter(mContext, to_user_id);
            int photoNum = photo_life.getAll_num();
            tvLifePhotoCount.setText(SystemUtils.formatString("", photoNum));
            photoLifeAdapter.setPhotoses(photo_life.getList(), photoNum, photo_life.getShow_num());
            nsgvLifePhotos.setAdapter(photoLifeAdapter);
        } else {
            ll_life.setVisibility(View.GONE);
            v_life.setVisibility(View.GONE);
        }
    }

    @Override
    public void setVideoChatPrice(ShowLivePriceBean showLivePriceBean) {

    }

    @Override
    public void canChat() {
        if (RongConnector.isConnected()) {
            if (toInfo != null) {
                Navigator.openPrivateConversationFlush(mContext, toInfo.getImUserId(), toInfo.getNickname(), "0", "true");
            }
        } else {
            RongConnector.connectIfNeeded();
            toast(R.string.net_error);
        }
    }

    @Override
    public void reChatBtn() {
        getPresenter().updateDisplayTime(to_user_id, 2);
        if (dctvChat != null) {
            dctvChat.setEnabled(true);
        }
    }

    @Override
    public void loveBtn(boolean able) {
        if (mgrb_love != null) {
            mgrb_love.setEnabled(able);
        }
    }

    @Override
    public void onBlackDate(BaseBean date) {
        if (date != null) {
            switch (date.getCode()) {
                case 75:
                case 200100:
                case 200136:
                    toast(date.getMsg());
                    break;
                case 200137:
                    DialogFactory.showMessageWithCancelRes(mContext, date.getMsg(), R.string.ok_know);
                    break;
                default:
                    toast(date.getMsg());
                    break;
            }
        } else {
            toast(getString(R.string.net_error));
        }
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }

    }

    public void dealVideoGold() {
        getPresenter().loadVideoPrice(to_user_id);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshItemEvent(VipFlags refreshItemEvent) {
        if (refreshItemEvent.isFresh()) {
            if (photoSecretAdapter != null) {
                photoSecretAdapter.notifyDataSetChanged();
            }

            if (toInfo == null) return;
            if (!isNoCanViewOnlineTime(false)) {
                if (!TextUtils.isEmpty(toInfo.getOnlineState())) {
                    mflOnlineState.setRightText(toInfo.getOnlineState());
                }
            }

            setUserDistance(UserPrefs.getLatitude(), UserPrefs.getLongitude());

        }
    }


    //在线状态
    private boolean isNoCanViewOnlineTime(boolean isClick) {
        boolean result = false;
        if (!UserPrefs.isResumeVerified()) {
            result = true;
            if (isClick) {
                VipUtils.checkVipTip(mContext);
            }
        }
        return result;
    }

    @Override
    public void onPhotoData(LifeSecretPhotoResult.ObjBean obj) {
        //生活 私密照片
        onPhotoShowResult(obj);
    }

    /**
     * Keeps the icon, is_follow and the profile's follow flag in step; profile load, presenter
     * results and follow events all go through it.
     */
    public void dealFollow(boolean isfolow) {
        if (isfolow) {
            ivFollow.setImageResource(R.mipmap.ic_check_follow);
        } else {
            ivFollow.setImageResource(R.mipmap.ic_uncheck_follow);
        }
        is_follow = isfolow;
        if (toInfo != null) toInfo.setFollow(is_follow);
    }


    @Override
    public void setReceGiftData(GiftSummaryResult.GiftSummary giftsummary) {
        if (giftsummary.getSum() == 0 || !SystemUtils.hasElementsArrayList(giftsummary.getList())) {
            mTvGiftEmptyTip.setText(R.string.info_empty_gift_tip);
            mRvGiftDatas.setVisibility(View.INVISIBLE);
        } else {
            mTvReceiveGiftCount.setText(String.valueOf(giftsummary.getSum()));
            mTvGiftEmptyTip.setText("");
            mRvGiftDatas.setVisibility(View.VISIBLE);
            mGiftReceiveAdapter.setData(giftsummary.getList());
        }
    }

    private void addBlacklist() {
        // Asks for confirmation before sending the blacklist request for the profile's user id;
        // the answer arrives in onBlackDate.
        if (toInfo != null) {
            DialogFactory.showOkDialog(this, R.string.go_black, R.string.ok, new View
                    .OnClickListener() {
                @Override
                public void onClick(View v) {
                    getPresenter().addBlack(toInfo.getUserId());
                }
            });
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the registration in onCreate so no further events reach this activity.
        EventBus.getDefault().unregister(this);
    }

    @OnClick(R.id.tv_title)
    public void onViewClicked() {
        dialog = ActionSheet.show(this, null, new String[]{getString(R.string.add_black), getString(R.string.report)}, new AdapterView
                .OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                switch (position) {
                    case 0:
                        addBlacklist();
                        break;
                    case 1:
                        Navigator.startReportActivity(mContext, toInfo.getUserId(), toInfo.getUserId(), 1);
                        dialog.dismiss();
                        break;
                    default:
                        break;
                }
            }
        });
    }

    private void setSlogan(Resume.UserSign signature) {
        // Only a signature with status 2 is shown; any other status or no signature hides the row
        // and its line.
        if (signature != null && signature.getStatus() == 2) {
            tvInfoSlogan.setText(signature.getContent());
            tvInfoSlogan.setGravity(Gravity.LEFT);
        } else {
            rlInfoSlogan.setVisibility(View.GONE);
            vSloganBottomLine.setVisibility(View.GONE);
        }
    }

}

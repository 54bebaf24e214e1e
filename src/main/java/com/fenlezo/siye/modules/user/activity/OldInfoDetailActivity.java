/*
 * Shows another user's profile page, with header, photos, gifts, follow, chat, gift, heart and
 * video-call actions and a distance row, for the user id passed in the intent. onCreate asks the
 * presenter for the resume, and the presenter answers through the view callbacks here:
 * onDataResult fills the header, then starts the location flow and the photo-list request, while
 * initRealView separately requests the received-gift summary. toInfo stays null until the first
 * resume arrives, so click handlers and later callbacks check it before use; is_follow and isMan
 * are read by several handlers. EventBus is registered in onCreate and unregistered in onDestroy,
 * so the follow, gift-send and VIP-flag subscribers only run between those calls.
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
import com.fenlezo.siye.api.instruction.InstructionListResult;
import com.fenlezo.siye.api.ChatCheckView;
import com.fenlezo.siye.api.LifeSecretPhotoView;
import com.fenlezo.siye.api.ReceivedGiftView;
import com.fenlezo.siye.api.VideoChatPriceView;
import com.fenlezo.siye.im.sample.RongConnector;
import com.fenlezo.siye.im.video_chat.bean.ShowLivePriceBean;
import com.fenlezo.siye.modules.gift.adapter.GiftReceiveAdapter;
import com.fenlezo.siye.modules.gift.bean.GiftSendResult;
import com.fenlezo.siye.modules.gift.bean.GiftSummaryResult;
import com.fenlezo.siye.modules.login_regist.callback.CallbackConsumer;
import com.fenlezo.siye.modules.member.bean.VipFlags;
import com.fenlezo.siye.modules.user.adapter.PhotoLifeAdapter;
import com.fenlezo.siye.modules.user.adapter.PhotoSecretAdapter;
import com.fenlezo.siye.modules.user.bean.FollowConfirmBean;
import com.fenlezo.siye.modules.user.bean.FollowStatus;
import com.fenlezo.siye.modules.user.bean.Resume;
import com.fenlezo.siye.modules.user.bean.ResumeResult;
import com.fenlezo.siye.modules.user.bean.photo.LifeSecretPhotoResult;
import com.fenlezo.siye.modules.user.bean.photo.PhotoLifeBean;
import com.fenlezo.siye.modules.user.bean.photo.PhotoSecretBean;
import com.fenlezo.siye.modules.user.bean.wx.WxToViewResult;
import com.fenlezo.siye.modules.user.presenter.ProfileActionPresenter;
import com.fenlezo.siye.modules.user.view.ProfileView;
import com.fenlezo.siye.other_type.eventbus_class.CancelFollowEvent;
import com.fenlezo.siye.other_type.helps_class.InfoShow;
import com.fenlezo.siye.utils.AnimUtils;
import com.fenlezo.siye.utils.ImageLoaderUtil;
import com.fenlezo.siye.utils.LocationUtil;
import com.fenlezo.siye.utils.Navigator;
import com.fenlezo.siye.utils.SystemUtils;
import com.fenlezo.siye.utils.UserPrefs;
import com.fenlezo.siye.utils.VipUtils;
import com.fenlezo.siye.utils.ViewUtils;
import com.fenlezo.siye.utils.permission.NotificationUtils;
import com.fenlezo.siye.widge.MyGradientRoundButton;
import com.fenlezo.siye.widge.framelayout.MyFrameLayout;
import com.fenlezo.siye.widge.textview.DrawableCenterTextView;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.UserInfo;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Describe: 用户信息
 */

public class OldInfoDetailActivity extends BaseActivity<ProfileView, ProfileActionPresenter>
        implements LifeSecretPhotoView, ReceivedGiftView, ChatCheckView, VideoChatPriceView, ProfileView {

    @BindView(R.id.osv_main)
    ObservableScrollView osvMain;
    @BindView(R.id.rl_head)
    RelativeLayout rlHead;
    @BindView(R.id.rl_info_form_video)
    RelativeLayout rlInfoFormVideo;
    @BindView(R.id.fl_form_video)
    FrameLayout flFormVideo;
    @BindView(R.id.iv_form_video_cover)
    ImageView ivFormVideoCover;
    @BindView(R.id.iv_head)
    ImageView ivHead;
    @BindView(R.id.dctv_nickname_vip)
    DrawableCenterTextView dctvNicknameVip;
    @BindView(R.id.tv_age_job_city)
    TextView tvAgeJobCity;
    @BindView(R.id.tv_info_video)
    TextView tvInfoVideo;
    @BindView(R.id.dctv_follow)
    DrawableCenterTextView dctvFollow;
    @BindView(R.id.mgrb_love)
    MyGradientRoundButton mgrb_love;
    @BindView(R.id.view_bottom_video)
    View viewBottomVideo;
    @BindView(R.id.dctv_secret_chat)
    DrawableCenterTextView dctvSecretChat;
    @BindView(R.id.ll_bottom)
    LinearLayout llBottom;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_uid)
    TextView tvUid;
    @BindView(R.id.dctv_gift)
    DrawableCenterTextView mDctvGift;
    @BindView(R.id.rv_gift_datas)
    RecyclerView mRvGiftDatas;
    @BindView(R.id.tv_receive_gift_count)
    TextView mTvReceiveGiftCount;
    @BindView(R.id.tv_gift_empty_tip)
    TextView mTvGiftEmptyTip;
    @BindView(R.id.ll_receive_gift)
    LinearLayout mLlReceiveGift;
    @BindView(R.id.mfl_wx)
    MyFrameLayout mflWx;
    @BindView(R.id.mfl_mood_count)
    MyFrameLayout mflMoodCount;
    @BindView(R.id.nsgv_secret_photos)
    NoScrollGridView nsgvSecretPhotos;
    @BindView(R.id.ll_secret)
    LinearLayout ll_secret;
    @BindView(R.id.tv_secret_photo_count)
    TextView tvSecretPhotoCount;
    @BindView(R.id.tv_life_photo)
    TextView tvLifePhoto;
    @BindView(R.id.ll_life)
    LinearLayout ll_life;
    @BindView(R.id.tv_life_photo_count)
    TextView tvLifePhotoCount;
    @BindView(R.id.nsgv_life_photos)
    NoScrollGridView nsgvLifePhotos;
    @BindView(R.id.ll_video_talk_sure)
    LinearLayout llVideoTalkSure;
    @BindView(R.id.tv_video_chat_price)
    TextView tvVideoChatPrice;
    @BindView(R.id.v_bottom)
    View v_bottom;
    @BindView(R.id.tv_video_talk_sign)
    TextView tv_video_talk_sign;
    @BindView(R.id.ll_video_talk_sure_anmi)
    LinearLayout ll_video_talk_sure_anmi;
    @BindView(R.id.ll_love_online_state)
    LinearLayout llLoveOnlineState;
    @BindView(R.id.mfl_online_state)
    MyFrameLayout mflOnlineState;
    @BindView(R.id.mfl_location)
    MyFrameLayout mflLocation;

    @BindView(R.id.tv_info_slogan)
    TextView tvInfoSlogan;
    @BindView(R.id.rl_info_slogan)
    RelativeLayout rlInfoSlogan;
    @BindView(R.id.v_slogan_bottom_line)
    View vSloganBottomLine;
    @BindView(R.id.rl_info_love)
    RelativeLayout rlInfoLove;
    @BindView(R.id.v_life)
    View v_life;
    @BindView(R.id.v_love)
    View v_love;
    @BindView(R.id.v_secret)
    View v_secret;
    @BindView(R.id.view_merge_location)
    View viewMergeLocation;

    // 已关注
    private boolean is_follow;

    /**
     * Target user id read from the intent (0 when the extra is absent) and passed to every
     * presenter request on this page.
     */
    private int to_user_id;


    /**
     * Scroll offset compared with scrollY in the scroll listener; above it the title shows and the
     * dark back and more icons are used.
     */
    private int nameY;
    // 是不是男生
    private boolean isMan;
    /**
     * Intent extra key under which callers pass the int user id read in onCreate.
     */
    public static final String TO_USER_ID = "to_user_id";
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.iv_setting)
    ImageView ivSetting;
    /**
     * Kept as a field, unlike the life-photo adapter, so refreshItemEvent can redraw the secret
     * photos after a VIP change.
     */
    private PhotoSecretAdapter photoSecretAdapter;
    /**
     * Profile of the viewed user; null until onDataResult receives a non-null object, and updated
     * in place by dealFollow.
     */
    private Resume toInfo;
    private GiftReceiveAdapter mGiftReceiveAdapter;
    private static final String TAG = OldInfoDetailActivity.class.getName();
    /**
     * checkSelfPermission reports true only when every entry here is granted, so coarse and fine
     * location are both required.
     */
    private static final String[] PERMISSIONS_LOCATION = {
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION
    };
    /**
     * Set by the NotificationUtils callback in permissionLocationDialog; onPermissionDenied reads
     * it to choose between closing the page and showing the permission dialog again.
     */
    private boolean isDirectSetting;

    @Override
    @SuppressLint("MissingSuperCall")
    protected void onCreate(Bundle savedInstanceState) {
        // The base class takes the layout id here, so this override calls the four-argument super
        // instead of the usual one, hence the lint suppression.
        super.onCreate(savedInstanceState, R.layout.activity_info_detail_update, 0, false);

        // Registration here pairs with unregister in onDestroy; the @Subscribe handlers below only
        // receive events between the two.
        EventBus.getDefault().register(this);
        ActivityHelper.addActivity(this);
        to_user_id = getIntent().getIntExtra(TO_USER_ID, 0);
        // isMan starts false and is only set here, so any user type other than type one is handled
        // as a woman by the heart and online-time rules.
        if (UserPrefs.isUserTypeOne()) {
            isMan = true;
        }
        // Uses the id read just above; the answer comes back in onDataResult, and errorClick
        // repeats the same request.
        getPresenter().loadVisit(to_user_id);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setFollowEvent(FollowStatus status) {
        // A null event is ignored; otherwise the button text and is_follow follow the posted
        // state.
        if (status != null)
            dealFollow(status.isFollow());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setSendGiftEvent(GiftSendResult sendResult) {
        // Only a successful send reloads the gift summary, whose answer lands in setReceGiftData.
        if (sendResult != null && sendResult.isSendSuccess()) {
            getPresenter().loadGiftList(to_user_id);
        }
    }

    @Override
    protected void initRealView(View view) {
        // Binding must run before any @BindView field below is touched, or those fields are still
        // null.
        ButterKnife.bind(this);

        LogUtils.debug("resume/visit", "resume/visit");
        AnimUtils.enableLayoutTransition(ll_video_talk_sure_anmi);

        ll_video_talk_sure_anmi.setVisibility(View.VISIBLE);
        // From Android M on, the head bar is given a fixed 44dp height and a top margin of the
        // status bar height so it sits below the status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            RelativeLayout relativeLayout = (RelativeLayout) this.findViewById(R.id.rl_head);
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, StatusBarHelper.dp2px(mContext, 44.0F));
            layoutParams.topMargin = StatusBarHelper.getStatusBarHeight(mContext);
            relativeLayout.setLayoutParams(layoutParams);
        }

        v_bottom.setVisibility(View.GONE);
        llBottom.setVisibility(View.VISIBLE);
        // The 49dp bottom margin leaves room for the bottom action bar made visible just above, so
        // the last content is not hidden under it.
        FrameLayout.LayoutParams osvMainLayoutparams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        osvMainLayoutparams.bottomMargin = SystemUtils.dpToPx(mContext, 49.0F);
        osvMain.setLayoutParams(osvMainLayoutparams);
        llLoveOnlineState.setVisibility(View.VISIBLE);
        // Men see the restricted-visibility text in the online-state row until onDataResult
        // replaces it, which it only does when isNoCanViewOnlineTime allows.
        if (isMan) {
            mflOnlineState.setRightText(getString(R.string.only_high_vip_visible));
        }
        rlHead.setBackgroundColor(Color.parseColor(""));
        ivBack.setImageResource(R.mipmap.ic_back_white);
        ivSetting.setVisibility(View.VISIBLE);
        ivSetting.setImageResource(R.mipmap.ic_more_white);
        // Fades the head bar and status bar from transparent to opaque white as the page scrolls
        // over the avatar, and swaps title and icons past nameY.
        osvMain.setScrollViewListener(new ObservableScrollView.OnScrollChangedListener() {
            @Override
            public void onScrollChanged(ObservableScrollView v, int scrollX, int scrollY, int oldX, int oldY) {
                // Within the avatar height the alpha is proportional to the scroll: with a 400px
                // avatar and scrollY 100, percent is 0.25 and (int)(255 * 0.25) is 63, which
                // toHexByte turns into the alpha digits placed before ffffff. Negative overscroll
                // values are clamped to 0 first.
                if (scrollY < ivHead.getHeight()) {
                    if (scrollY < 0) {
                        scrollY = 0;
                    }
                    // 0~1.0
                    double percent = (double) scrollY / ivHead.getHeight();
                    // rlHead 渐变色
                    rlHead.setBackgroundColor(Color.parseColor("#" +
                            SystemUtils.toHexByte((int) (255 * percent)) + "ffffff"));
                    // Status bar color can only be set from Android M on, so older versions keep
                    // only the head bar fade.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        getWindow().setStatusBarColor(Color.parseColor("#" + SystemUtils.toHexByte((int) (percent * 255)) + "ffffff"));
                    }
                } else {
                    // Once the scroll passes the avatar height, both bars are fully white instead
                    // of being recomputed.
                    rlHead.setBackgroundResource(R.color.white);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        getWindow().setStatusBarColor(Color.WHITE);
                    }
                }

                // 滚过昵称后显示标题并切换深色图标
                if (scrollY > nameY) {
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

        // Attaches the click on the online-state value that shows the VIP tip when online time is
        // hidden.
        dealNoHighOnState();
        initClick();
        mGiftReceiveAdapter = new GiftReceiveAdapter(mContext);
        // Horizontal list; setReceGiftData fills this adapter once the presenter answers the
        // request below.
        mRvGiftDatas.setLayoutManager(new LinearLayoutManager(mContext, LinearLayout.HORIZONTAL, false));
        mRvGiftDatas.setAdapter(mGiftReceiveAdapter);
        getPresenter().loadGiftList(to_user_id);
    }

    /**
     * Shows the distance row only when the profile has a location with positive latitude and the
     * given latitude is also positive; any other case hides the row and its divider. Verified
     * users see the computed distance, others see the restricted-visibility text in its place.
     */
    private void setUserDistance(Double latitude, Double longitude) {
        if (toInfo != null && toInfo.getLocated() != null && toInfo.getLocated().getLatitude() > 0 && latitude > 0) {
            if (UserPrefs.isResumeVerified()) {
                mflLocation.setRightText(LocationUtil.calculateDistance(toInfo.getLocated().getLatitude(), toInfo.getLocated().getLongitude(), latitude, longitude));
            } else {
                mflLocation.setRightText(mContext.getString(R.string.only_high_vip_visible));
            }
            mflLocation.setVisibility(View.VISIBLE);
            viewMergeLocation.setVisibility(View.VISIBLE);
        } else {
            mflLocation.setVisibility(View.GONE);
            viewMergeLocation.setVisibility(View.GONE);
        }
    }

    /**
     * 每次恢复后检查定位权限，有权限时刷新距离，否则关闭页面
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        // Before the profile is shown there is no distance to show (onDataResult asks for the location).
        if (toInfo == null) return;
        // Permission is checked again when returning to the page; if it was revoked meanwhile, the
        // page closes instead of asking again.
        if (checkSelfPermission()) {
            // Cached coordinates are used only when both are positive; otherwise a fresh location
            // fix is requested, which reports back through setUserDistance.
            if (UserPrefs.getLatitude() > 0 && UserPrefs.getLongitude() > 0) {
                setUserDistance(UserPrefs.getLatitude(), UserPrefs.getLongitude());
            } else {
                takeLocation();
            }
        } else {
            finish();
        }
    }

    /**
     * 检查手机版本高于6.0权限，需要动态检查
     *
     * @return true 拥有权限 false 没有权限
     */
    private boolean checkSelfPermission() {
        // Runtime permissions only exist from Android M on, so older versions are treated as
        // granted; the loop stops at the first permission not granted.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            for (String aPERMISSIONS_LOCATION : PERMISSIONS_LOCATION) {
                if (ContextCompat.checkSelfPermission(this, aPERMISSIONS_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * 请求 动态权限
     */
    private void requestLocationPermission() {
        // Same branch as onRestart when permission is held, but a missing permission leads to the
        // request dialog instead of closing the page.
        if (checkSelfPermission()) {
            if (UserPrefs.getLatitude() > 0 && UserPrefs.getLongitude() > 0) {
                setUserDistance(UserPrefs.getLatitude(), UserPrefs.getLongitude());
            } else {
                takeLocation();
            }
            LogUtils.debug("requestLocation", "true\t" + UserPrefs.getLatitude() + " " + UserPrefs.getLongitude());
        } else {
            LogUtils.debug("requestLocation", "false");
            // Passes false as the show flag, while the retry from onPermissionDenied passes true.
            permissionLocationDialog(false);
        }
    }

    private void permissionLocationDialog(boolean show) {
        // The first callback records whether the user was sent to system settings; a grant starts
        // a location fix, a denial closes the page.
        NotificationUtils.requestLocationPermission(mContext,
                directSetting -> isDirectSetting = directSetting,
                new NotificationUtils.PermissionCallback2() {
                    @Override
                    public void onGranted() {
                        takeLocation();
                    }

                    @Override
                    public void onDenied() {
                        finish();
                    }
                }, show, PERMISSIONS_LOCATION);
    }

    private void takeLocation() {
        // Each outcome drives the distance row: a fix is shown through setUserDistance, an error
        // hides the row and divider, and a permission denial either closes the page or shows the
        // permission dialog again depending on isDirectSetting.
        LocationUtil.startLocationWithCallback(new LocationUtil.LocationCallback() {
            @Override
            public void onLocationReceived(Double latitude, Double longitude) {
                LogUtils.debug("", "onLocationSuccess");
                setUserDistance(latitude, longitude);
            }

            @Override
            public void onLocationError() {
                LogUtils.debug("", "onLocationError");
                mflLocation.setVisibility(View.GONE);
                viewMergeLocation.setVisibility(View.GONE);
            }

            @Override
            public void onPermissionDenied() {
                LogUtils.debug("", "onLocationPermissionError");
                // Without a direct trip to settings, the dialog is shown again with show set to
                // true; a grant there calls takeLocation once more.
                if (isDirectSetting) finish();
                else permissionLocationDialog(true);
            }
        });
    }

    /**
     * Hides the mood row when zone_show is false; otherwise 0 gives the empty text, counts above
     * 999 take their own branch, and 1 to 999 put the count itself into a theme-colored HTML
     * string.
     */
    private void setMoodCount(int count, boolean zone_show) {
        if (zone_show) {
            if (count == 0) {
                mflMoodCount.setRightText(mContext.getString(R.string.mood_ta_empty));
            } else if (count > 999) {
                mflMoodCount.setRightText(Html.fromHtml("<font color='" +
                        mContext.getResources().getColor(R.color.colorTheme) + ""));
            } else {
                mflMoodCount.setRightText(Html.fromHtml("<font color='" +
                        mContext.getResources().getColor(R.color.colorTheme) + "'>" + String.valueOf(count) + ""));
            }
            mflMoodCount.setVisibility(View.VISIBLE);
        } else {
            mflMoodCount.setVisibility(View.GONE);
        }
    }


    private void initClick() {
        // 微信
        ViewUtils.setOnClickThrottled(mflWx, new CallbackConsumer() {
            @Override
            public void call(Object arg) {
                // Result is handled in onViewWxResult, which picks a dialog or a screen from the
                // response code.
                getPresenter().loadWxView(to_user_id);
            }
        });
        // 心动
        ViewUtils.setOnClickThrottled(mgrb_love, new CallbackConsumer() {
            @Override
            public void call(Object arg) {
                // Nothing happens before the profile has loaded, since both branches need toInfo.
                if (toInfo == null) return;
                // Women open the explanation screen directly; men send the heart request, whose
                // answer comes to onLoveResult.
                if (!isMan) {
                    Navigator.startLoveExplainActivityWoman(mContext, toInfo, true);
                } else {
                    // Disables the button before the request so repeated taps cannot send it
                    // again; loveBtn is also the view method the presenter can use to change it.
                    loveBtn(false);
                    getPresenter().love(to_user_id, false);
                }
                // Runs on every tap after the profile has loaded, in both branches.
                getPresenter().updateDisplayTime(to_user_id, 4);
            }
        });
        // 关注
        ViewUtils.setOnClickThrottled(dctvFollow, new CallbackConsumer() {
            @Override
            public void call(Object arg) {
                // The same follow call toggles the state; only an already followed user gets a
                // confirmation first, and onFollowResult decides the new state from the response
                // code.
                if (is_follow) {
                    DialogFactory.showConfirm(mContext, R.string.cancel_follow_tip, R.string.ok, new View.OnClickListener() {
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
        // 私聊
        ViewUtils.setOnClickThrottled(dctvSecretChat, new CallbackConsumer() {
            @Override
            public void call(Object arg) {
                // The presenter answers through canChat, reChatBtn or setChatCheckResult.
                getPresenter().checkChat(to_user_id);
            }
        });
        // 送礼物
        ViewUtils.setOnClickThrottled(mDctvGift, new CallbackConsumer() {
            @Override
            public void call(Object arg) {
                // Opening the gift screen needs a loaded profile and InfoShow.dealInfoDialog
                // returning true; the display-time update below runs even when neither holds.
                if (toInfo != null && InfoShow.dealInfoDialog(mContext)) {
                        Navigator.startGiftSendActivity(mContext, to_user_id, toInfo.getNickName(), toInfo.getAvatarSmall());
                }
                getPresenter().updateDisplayTime(to_user_id, 5);
            }
        });
        // 收到的礼物
        ViewUtils.setOnClickThrottled(mLlReceiveGift, new CallbackConsumer() {
            @Override
            public void call(Object arg) {
                if (InfoShow.dealInfoDialog(mContext)) {
                }
            }
        });
        // 动态
        ViewUtils.setOnClickThrottled(mflMoodCount, new CallbackConsumer() {
            @Override
            public void call(Object arg) {
                // Opens the mood list only when the user has at least one mood entry, using
                // toInfo's id rather than to_user_id.
                if (toInfo != null && toInfo.getZoneNum() > 0) {
                    Navigator.startMoodDiyActivity(mContext, 3, toInfo.getId());
                }
            }
        });
        // 附近
        ViewUtils.setOnClickThrottled(mflLocation, new CallbackConsumer() {
            @Override
            public void call(Object arg) {
                // Verified users get no action on tap, since the distance is already shown to
                // them.
                if (!UserPrefs.isResumeVerified()) {
                    VipUtils.showDialog(mContext, OldInfoDetailActivity.this.getString(R.string.fun_high_vip_tip), OldInfoDetailActivity.this.getString(R.string.fun_vip_tip), false);
                }
            }
        });
        // 视频通话
        ViewUtils.setOnClickThrottled(tv_video_talk_sign, new CallbackConsumer() {
            @Override
            public void call(Object arg) {
                // The toInfo check is what lets animVisableGone read the chat account without a
                // null check of its own.
                if (toInfo != null) animVisableGone();
            }
        });
        // 空白区域点击
        ViewUtils.setOnClickThrottled(llVideoTalkSure, new CallbackConsumer() {
            // An empty listener still makes the panel clickable, so taps on its blank area stop
            // there and do not reach views underneath.
            @Override
            public void call(Object arg) {
            }
        });
    }

    /**
     * 按钮显示与消失
     */
    private void animVisableGone() {
        // VISIBLE hides the panel at once; GONE does not show it but starts the presenter's call
        // check, with the panel hidden later by setChatCheckResult; INVISIBLE matches no case and
        // does nothing.
        switch (llVideoTalkSure.getVisibility()) {
            case View.VISIBLE:
                llVideoTalkSure.setVisibility(View.GONE);
                break;
            case View.GONE:
                getPresenter().checkRecommendCall(mContext, to_user_id, toInfo.getRcimAccount(), null, null, -1, 2, null);
                // 轨迹点击
                getPresenter().updateDisplayTime(to_user_id, 3);
                break;
        }
    }

    /**
     * 不是高级vip啦处理再线状态
     */
    private void dealNoHighOnState() {
        // The online-state value is tapped through its right-hand text view;
        // isNoCanViewOnlineTime(true) shows the matching VIP tip when the time is hidden.
        ViewUtils.setOnClickThrottled(mflOnlineState.getDctv_right(), new CallbackConsumer() {
            @Override
            public void call(Object arg) {
                isNoCanViewOnlineTime(true);
            }
        });
    }

    @Override
    protected void errorClick() {
        // Retries the same profile request as onCreate after a load error.
        getPresenter().loadVisit(to_user_id);
    }

    @Override
    public ProfileActionPresenter createPresenter() {
        return new ProfileActionPresenter();
    }

    @Override
    public ProfileView createView() {
        return this;
    }

    @Override
    public void onDataResult(ResumeResult resumeresult) {
        // A null object leaves any previous toInfo and the views as they were, but the photo list
        // is still requested below.
        if (resumeresult.getObj() != null) {
            toInfo = resumeresult.getObj();
            if (!TextUtils.isEmpty(toInfo.getAvatar())) {
                ImageLoaderUtil.displayImage(ivHead, toInfo.getAvatar(), mContext);
            }
            dctvNicknameVip.setText(toInfo.getNickName());
            tvTitle.setText(toInfo.getNickName());
            // Title stays hidden until the scroll listener passes nameY.
            tvTitle.setVisibility(View.GONE);
            // 设置vip图标
            VipUtils.setVipDrawable(toInfo.getVipType(), dctvNicknameVip);

            tvUid.setText(SystemUtils.getFormattedString(mContext, R.string.s_uid, toInfo.getUid()));
            InfoShow.setInfo(toInfo, tvAgeJobCity, true);
            // The login-time tip replaces the row text only when the viewer may see it and the tip
            // is non-empty; otherwise the layout or restricted text stays.
            if (!isNoCanViewOnlineTime(false) && !TextUtils.isEmpty(toInfo.getLoginTimeTip()))
                mflOnlineState.setRightText(toInfo.getLoginTimeTip());

            // Only the followed state sets the text here; an unfollowed profile keeps the layout's
            // default label.
            is_follow = toInfo.getIsFollow();
            if (is_follow) {
                dctvFollow.setText(R.string.already_follow);
            }
            setMoodCount(toInfo.getZoneNum(), toInfo.isZoneShow());
            // The video section is marked VIP-only when getVideoVipgShow() returns 1.
            InfoShow.dealFormVideo(mContext, rlInfoFormVideo, flFormVideo, ivFormVideoCover, tvInfoVideo, viewBottomVideo,
                    toInfo.getAuthVideo(), toInfo.isVideoShow(), toInfo.getVideoVipgShow() == 1, false);

            setSlogan(toInfo.getUserSign());

            // Location starts only after toInfo is set, because setUserDistance returns early on a
            // null profile.
            requestLocationPermission();

            // Refreshes the chat library's cached name and avatar for this account so
            // conversations show current data; a null avatar becomes a null Uri rather than a
            // parsed one.
            if (RongConnector.isConnected()) {
                RongIM.getInstance().refreshUserInfoCache(new UserInfo(toInfo.getRcimAccount(), toInfo.getNickName(), toInfo.getAvatar() == null ? null : Uri.parse(toInfo.getAvatar())));
            }

        }
        getPresenter().loadPhotoList(to_user_id);
    }

    @Override
    public void onFollowResult(BaseBean baseBean) {
        // Codes 11 and 12 both update the button and post CancelFollowEvent with this id; codes
        // not listed are ignored without feedback.
        switch (baseBean.getCode()) {
            case 11:// 关注成功
                toast(baseBean.getMsg());
                dealFollow(true);
                EventBus.getDefault().post(new CancelFollowEvent(to_user_id));
                break;
            case 12:// 取消关注
                toast(baseBean.getMsg());
                dealFollow(false);
                EventBus.getDefault().post(new CancelFollowEvent(to_user_id));
                break;
            case 200101:// 无操作权限
                VipUtils.showTip(mContext, baseBean.getMsg());
                break;
            case 200055: // 已经拉黑对方
            case 200040:
            case 200039:
                toast(baseBean.getMsg());
                break;
        }
    }

    @Override
    public void onLoveResult(FollowConfirmBean baseBean) {
        // 200052 opens the explanation screen with the loaded profile; 41 asks for confirmation
        // and then repeats the request with true; any code not listed toasts its message only when
        // it is non-empty.
        switch (baseBean.getCode()) {
            case 200052:
                Navigator.startLoveExplainActivity(mContext, toInfo);
                break;
            case 41:
                DialogFactory.showMessageConfirm(mContext, baseBean.getObj().getTip(), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        getPresenter().love(to_user_id, true);
                    }
                });
                break;
            case 18:// 心动消息已发出
                toast(baseBean.getMsg());
                // Marks the user followed, only when not already followed and the response says
                // the heart also created a follow, and posts the event with the second argument
                // false.
                if (!is_follow && baseBean.getObj() != null && baseBean.getObj().isFollowed()) {
                    dealFollow(true);
                    EventBus.getDefault().post(new CancelFollowEvent(to_user_id, false)); //非主动
                }
                break;
            case 200053:// 免费回复次数没有
            case 200054:
                InfoShow.okDialog(mContext, baseBean.getMsg());
                break;
            case 200040:
                toast(baseBean.getMsg());
                break;
            default:
                if (!TextUtils.isEmpty(baseBean.getMsg()))
                    toast(baseBean.getMsg());
                break;
        }
    }

    @Override
    public void onViewWxResult(WxToViewResult baseBean) {
        // Code 31 opens the download screen only when both the profile and the response object
        // exist; codes not listed do nothing.
        switch (baseBean.getCode()) {
            case 31:// 微信我来查看
                if (toInfo != null && baseBean.getObj() != null) {
                    Navigator.startWxDownActivity(mContext, toInfo.getNickName(), toInfo, to_user_id, baseBean.getObj().getImg(), baseBean.getObj().getSpecial_tip());
                }
                break;
            case 200062:// 不是会员，不能进行该操作
                VipUtils.showTip(mContext, baseBean.getMsg());
                break;
            case 200060:// 请先上传微信号
                DialogFactory.showTitleDialog(mContext, R.string.tip, baseBean.getMsg(), R.string.go_upload, R.string.cancel, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Navigator.startWxUploadActivity(mContext);
                    }
                }, false);
                break;
            case 200061:// 您已支付查看
            case 200063:// 您已是付费用户，无需继续支付
                InfoShow.okDialog(mContext, baseBean.getMsg());
                break;
            case 200040:
                toast(baseBean.getMsg());
                break;
            default:
                break;
        }
    }

    private void onPhotoShowResult(LifeSecretPhotoResult.ObjBean photoes) {
        // Each section is filled only when its bean is present; a missing bean leaves that section
        // as the layout shows it.
        if (photoes.getPhoto_life() != null) {
            dealLifePhotoData(photoes.getPhoto_life());
        }
        if (photoes.getPhoto_secret() != null) {
            dealSecretPhotoData(photoes.getPhoto_secret());
        }
    }

    /**
     * 私照
     */
    private void dealSecretPhotoData(PhotoSecretBean bean) {
        // A non-empty list gets a new adapter each time, stored in the field for refreshItemEvent;
        // an empty or missing list hides the section and its divider.
        if (SystemUtils.hasElementsList(bean.getList())) {
            photoSecretAdapter = new PhotoSecretAdapter(mContext, to_user_id);
            // Total count is given to the adapter together with show_num, so the grid gets both
            // the total and how many to show.
            int all_num = bean.getAll_num();
            tvSecretPhotoCount.setText(SystemUtils.formatString("", all_num));
            photoSecretAdapter.setPhotoses(bean.getList(), all_num, bean.getShow_num());

            nsgvSecretPhotos.setAdapter(photoSecretAdapter);
        } else {
            v_secret.setVisibility(View.GONE);
            ll_secret.setVisibility(View.GONE);
        }
    }

    /**
     * 生活照
     */
    private void dealLifePhotoData(PhotoLifeBean bean) {
        if (SystemUtils.hasElementsList(bean.getList())) {
            // Same flow as the secret photos, but the adapter stays local because nothing later
            // refreshes it.
            PhotoLifeAdapter photoLifeAdapter = new PhotoLifeAdapter(mContext, to_user_id);
            int all_num = bean.getAll_num();
            tvLifePhotoCount.setText(SystemUtils.formatString("", all_num));
            photoLifeAdapter.setPhotoses(bean.getList(), all_num, bean.getShow_num());
            nsgvLifePhotos.setAdapter(photoLifeAdapter);
        } else {
            ll_life.setVisibility(View.GONE);
            v_life.setVisibility(View.GONE);
        }
    }

    @Override
    public void canChat() {
        // With a live chat connection, the private conversation opens for the loaded profile and
        // its IM status is queried; with no profile, nothing happens.
        if (RongConnector.isConnected()) {
            if (toInfo != null) {
                Navigator.openPrivateConversation(mContext, toInfo.getRcimAccount(), toInfo.getNickName(), "0");
                getPresenter().getImStatu(toInfo.getRcimAccount());
            }
        } else {
            // Without a connection, a reconnect is started and a network error is shown; the user
            // must tap chat again once connected.
            RongConnector.connectIfNeeded();
            toast(R.string.net_error);
        }
    }

    @Override
    public void reChatBtn() {
        // Re-enables the chat button and records the display time with 2; the null check on the
        // view is kept before enabling.
        getPresenter().updateDisplayTime(to_user_id, 2);
        if (dctvSecretChat != null) {
            dctvSecretChat.setEnabled(true);
        }
    }

    @Override
    public void loveBtn(boolean b) {
        // Called with false by the heart click; the null check skips the call when the view is not
        // bound.
        if (mgrb_love != null)
            mgrb_love.setEnabled(b);
    }

    @Override
    public void onBlackDate(BaseBean baseBean) {
        // A null response counts as a network error; 200137 shows a dialog the user must confirm,
        // and every other code shows a toast.
        if (baseBean != null) {
            switch (baseBean.getCode()) {
                case 75:
                case 200136:
                case 200100:
                    toast(baseBean.getMsg());
                    break;
                case 200137:
                    DialogFactory.showOkDialog(mContext, baseBean.getMsg(), R.string.ok_know);
                    break;
                default:
                    toast(baseBean.getMsg());
                    break;
            }
        } else {
            toast(getString(R.string.net_error));
        }
        // Closes the more-menu sheet that started the blacklist request, whatever the outcome.
        if (dialog != null && dialog.isShowing())
            dialog.dismiss();
    }

    public void dealVideoGold() {
        // Requests the video-chat price for this user; the presenter answers through
        // setVideoChatPrice.
        getPresenter().loadVideoPrice(to_user_id);
    }

    @Override
    public void onBaseInstructionListResult(ArrayList<InstructionListResult> instructionListResults) {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshItemEvent(VipFlags flags) {
        // Events without the fresh flag are ignored; otherwise views that depend on the viewer's
        // VIP state are redrawn.
        if (flags.isFresh()) {
            if (photoSecretAdapter != null) {
                photoSecretAdapter.notifyDataSetChanged();
            }
            // The secret-photo redraw above does not need the profile, but the online time and
            // distance below do.
            if (toInfo == null) return;
            // Fills in the login-time tip once it may be seen; the row is not reset to the
            // restricted text here.
            if (!isNoCanViewOnlineTime(false) && !TextUtils.isEmpty(toInfo.getLoginTimeTip()))
                mflOnlineState.setRightText(toInfo.getLoginTimeTip());
            // Uses the cached coordinates, so setUserDistance hides the row when they are not yet
            // positive.
            setUserDistance(UserPrefs.getLatitude(), UserPrefs.getLongitude());
        }
    }

    /**
     * 是否有权浏览在线时间
     *
     * @param isOnClick 是否是点击后计算
     */
    private boolean isNoCanViewOnlineTime(boolean isOnClick) {
        // Returns true when online time must stay hidden: for a man who is not verified, or for a
        // woman whose resume is pending. With isOnClick true it also shows the high-VIP or VIP
        // tip; with false it only checks.
        if (isMan && !UserPrefs.isResumeVerified()) {
            if (isOnClick) {
                VipUtils.showHighVipTip(mContext);
            }
            return true;
        } else if (!isMan && UserPrefs.isResumePending()) {
            if (isOnClick) {
                VipUtils.showVipTip(mContext);
            }
            return true;
        }
        return false;
    }

    @Override
    public void onPhotoData(LifeSecretPhotoResult.ObjBean photoes) {
        // Entry point from the presenter; the per-section work happens in onPhotoShowResult.
        onPhotoShowResult(photoes);
    }

    public void dealFollow(boolean follow) {
        // Updates the button text, the is_follow flag and toInfo together, so later clicks and
        // screens opened with toInfo see the same state.
        if (follow) {
            dctvFollow.setText(R.string.already_follow);
        } else {
            dctvFollow.setText(R.string.follow);
        }
        is_follow = follow;
        if (toInfo != null) toInfo.setIsFollow(follow);
    }

    @Override
    public void setReceGiftData(GiftSummaryResult.GiftSummary summary) {
        // A zero sum or an empty list shows the empty tip and hides the list with INVISIBLE,
        // keeping its space; the count text is left unchanged.
        if (summary.getSum() == 0 || !SystemUtils.hasElementsArrayList(summary.getList())) {
            mTvGiftEmptyTip.setText(R.string.info_empty_gift_tip);
            mRvGiftDatas.setVisibility(View.INVISIBLE);
            return;
        }
        // With data, the count is shown, the empty tip is cleared and the adapter receives the
        // list.
        mTvReceiveGiftCount.setText(String.valueOf(summary.getSum()));
        mTvGiftEmptyTip.setText("");
        mRvGiftDatas.setVisibility(View.VISIBLE);
        mGiftReceiveAdapter.setData(summary.getList());
    }

    /**
     * 加入黑名单
     */
    private void addBlacklist() {
        // Without a loaded profile the tap does nothing; after confirmation the request uses
        // toInfo's id, and the answer arrives in onBlackDate.
        if (toInfo != null)
            DialogFactory.showConfirm(OldInfoDetailActivity.this, R.string.go_black, R.string.ok, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getPresenter().addBlack(toInfo.getId());
                }
            });
    }

    /**
     * Sheet opened by the more button, kept so onBlackDate and the report branch can dismiss it.
     */
    private Dialog dialog;

    /**
     * 更多 里面的选项设置
     */
    @OnClick(R.id.iv_setting)
    public void onViewClicked() {
        dialog = ActionSheet.show(this, null, new String[]{}, new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int which, long id) {
                // Item 0 leaves the sheet open until onBlackDate dismisses it; item 1 opens the
                // report screen with the profile id in both id arguments and closes the sheet at
                // once.
                switch (which) {
                    case 0://拉黑
                        addBlacklist();
                        break;
                    case 1://举报
                        Navigator.startReportActivity(mContext, toInfo.getId(), toInfo.getId(), 1);
                        dialog.dismiss();
                        break;
                }
            }
        });
    }

    private void setSlogan(Resume.UserSign userSign) {
        // Only a sign whose state is 2 is shown, left-aligned; a null sign or any other state
        // hides the slogan row and its divider.
        if (userSign != null && userSign.getState() == 2) {
            tvInfoSlogan.setText(userSign.getContent());
            tvInfoSlogan.setGravity(Gravity.LEFT);
        } else {
            rlInfoSlogan.setVisibility(View.GONE);
            vSloganBottomLine.setVisibility(View.GONE);
        }
    }

    @Override
    public void setVideoChatPrice(ShowLivePriceBean priceBean) {
    }

    @Override
    public void setChatCheckResult() {
        // Slides the video-call panel out over 1000 ms, after the call check started from
        // animVisableGone.
        AnimUtils.slideOutAndHide(llVideoTalkSure, 1000L);
    }
}

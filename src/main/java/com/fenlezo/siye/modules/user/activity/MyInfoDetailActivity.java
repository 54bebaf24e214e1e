/*
 * Renders the current user's own profile page: avatar, basic info, slogan, video, WeChat state,
 * life and secret photo grids, and received gifts. onCreate registers with EventBus and asks
 * ResumePresenter for the resume. onDataResult then builds both photo adapters before requesting
 * the photo list, so onPhotoData can fill the grids. initRealView sets up the scroll-driven header
 * fade and requests the gift summary. Several EventBus subscribers re-render single sections when
 * other screens post changes, and dealInfoData writes each rendered resume to UserPrefs, where
 * later handlers read it back.
 */
package com.fenlezo.siye.modules.user.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.finalteam.galleryfinal.model.PhotoInfo;

import com.fenlezo.lib.base.BaseActivity;
import com.fenlezo.lib.util.ActivityHelper;
import com.fenlezo.lib.util.LogUtils;
import com.fenlezo.lib.util.StatusBarHelper;
import com.fenlezo.lib.widge.NoScrollGridView;
import com.fenlezo.lib.widge.ObservableScrollView;
import com.fenlezo.siye.R;
import com.fenlezo.siye.api.PhotoAddView;
import com.fenlezo.siye.api.LifeSecretPhotoView;
import com.fenlezo.siye.api.ReceivedGiftView;
import com.fenlezo.siye.base.callback.GalleryCallback;
import com.fenlezo.siye.im.sample.RongConnector;
import com.fenlezo.siye.modules.gift.adapter.GiftReceiveAdapter;
import com.fenlezo.siye.modules.gift.bean.GiftSummaryResult;
import com.fenlezo.siye.modules.main.bean.ResumeHolder;
import com.fenlezo.siye.modules.member.bean.VipFlags;
import com.fenlezo.siye.modules.user.adapter.PhotoLifeAdapter;
import com.fenlezo.siye.modules.user.adapter.PhotoSecretAdapter;
import com.fenlezo.siye.modules.user.presenter.ResumePresenter;
import com.fenlezo.siye.modules.user.view.MsgItemView;
import com.fenlezo.siye.modules.user.bean.AvatarBean;
import com.fenlezo.siye.modules.user.bean.Resume;
import com.fenlezo.siye.modules.user.bean.ResumeResult;
import com.fenlezo.siye.modules.user.bean.photo.LifeSecretPhotoResult;
import com.fenlezo.siye.modules.user.bean.photo.PhotoLifeBean;
import com.fenlezo.siye.modules.user.bean.photo.PhotoLifeEvent;
import com.fenlezo.siye.modules.user.bean.photo.PhotoSecretBean;
import com.fenlezo.siye.modules.user.bean.wx.WxObj;
import com.fenlezo.siye.other_type.eventbus_class.AddPhotoEvent;
import com.fenlezo.siye.other_type.eventbus_class.AllImgDelEvent;
import com.fenlezo.siye.other_type.eventbus_class.ChumWealthGradeEvent;
import com.fenlezo.siye.other_type.eventbus_class.EventBusResume;
import com.fenlezo.siye.other_type.eventbus_class.ImgDelEvent;
import com.fenlezo.siye.other_type.eventbus_class.UserMoodRefreshEvent;
import com.fenlezo.siye.other_type.eventbus_class.VipStateEvent;
import com.fenlezo.siye.other_type.eventbus_class.WxObjEventBus;
import com.fenlezo.siye.other_type.helps_class.InfoShow;
import com.fenlezo.siye.utils.AppPackageUtil;
import com.fenlezo.siye.utils.ImageLoaderUtil;
import com.fenlezo.siye.utils.ImagePickerUtils;
import com.fenlezo.siye.utils.Navigator;
import com.fenlezo.siye.utils.SystemUtils;
import com.fenlezo.siye.utils.UserPrefs;
import com.fenlezo.siye.utils.VipUtils;
import com.fenlezo.siye.widge.framelayout.MyFrameLayout;
import com.fenlezo.siye.widge.textview.DrawableCenterTextView;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.UserInfo;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as its own MsgItemView through createView, so the presenter's results come back through
 * onDataResult, onPhotoData and setReceGiftData.
 */
public class MyInfoDetailActivity extends BaseActivity<MsgItemView, ResumePresenter> implements
        PhotoAddView, LifeSecretPhotoView, ReceivedGiftView, MsgItemView {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.osv_main)
    ObservableScrollView osvMain;
    @BindView(R.id.rl_head)
    RelativeLayout rlHead;
    @BindView(R.id.iv_head)
    ImageView ivHead;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_setting)
    ImageView ivSetting;
    @BindView(R.id.tv_uid_me)
    TextView tvUid;
    @BindView(R.id.tv_age_job_city)
    TextView tvAgeJobCity;
    @BindView(R.id.rl_info_form_video)
    RelativeLayout rlInfoFormVideo;
    @BindView(R.id.iv_form_video_cover)
    ImageView ivFormVideoCover;
    @BindView(R.id.fl_form_video)
    FrameLayout flFormVideo;
    @BindView(R.id.tv_info_video)
    TextView tvInfoVideo;
    @BindView(R.id.view_bottom_video)
    View viewBottomVideo;
    /**
     * Set to this activity in onCreate and used as the Context for adapters, image loading and
     * navigation.
     */
    private Context mContext;
    private static final int HEADIMG = 2, NICHNAME = 4;
    @BindView(R.id.nsgv_secret_photos)
    NoScrollGridView nsgvSecretPhotos;
    @BindView(R.id.nsgv_life_photos)
    NoScrollGridView nsgvLifePhotos;
    @BindView(R.id.mfl_mood_count)
    MyFrameLayout mflMoodCount;
    @BindView(R.id.v_mood)
    View v_mood;
    @BindView(R.id.tv_info_slogan)
    TextView tvInfoSlogan;
    @BindView(R.id.rl_info_slogan)
    RelativeLayout rlInfoSlogan;
    /**
     * Offset of the nickname from the top of the scroll content, recomputed on every scroll event
     * to decide when the title bar shows the name.
     */
    private int nameY;
    @BindView(R.id.rl_no_pass_info)
    RelativeLayout rl_no_pass_info;
    @BindView(R.id.tv_no_pass)
    TextView tv_no_pass;
    @BindView(R.id.dctv_edit)
    DrawableCenterTextView dctvEdit;
    @BindView(R.id.tv_secret_photo_count)
    TextView tvSecretPhotoCount;
    @BindView(R.id.tv_life_photo_count)
    TextView tvLifePhotoCount;
    /**
     * Both photo adapters stay null until the first onDataResult, so the event handlers that touch
     * them null-check first.
     */
    private PhotoSecretAdapter photoSecretAdapter;
    private PhotoLifeAdapter photoLifeAdapter;
    @BindView(R.id.v_bottom)
    View v_bottom;
    @BindView(R.id.tv_charm_wealth_grade)
    TextView tv_charm_wealth_grade;
    @BindView(R.id.dctv_nickname_vip)
    DrawableCenterTextView dctvNicknameVip;
    @BindView(R.id.tv_secret_msg)
    TextView tv_secret_msg;
    @BindView(R.id.ll_secret)
    LinearLayout ll_secret;
    @BindView(R.id.v_secret)
    View v_secret;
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
    @BindView(R.id.v_wx_bottom_line)
    View v_wx_bottom_line;

    private GiftReceiveAdapter mGiftReceiveAdapter;

    @Override
    @SuppressLint("MissingSuperCall")
    protected void onCreate(Bundle savedInstanceState) {
        // Subscribers are registered before the resume request so any event posted while it is
        // pending still reaches this page.
        super.onCreate(savedInstanceState, R.layout.activity_info_detail, 0, false);
        mContext = this;
        //添加透明状态栏
        ActivityHelper.setTranslucentStatus(this);
        EventBus.getDefault().register(this);
        // The reply arrives in onDataResult, which starts the photo request, so the photo grids
        // always load after the resume.
        getPresenter().loadResume();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(final ResumeHolder mHolder) {
        // Ignores holders without a resume, so a partial event never clears the displayed profile.
        if (mHolder != null && mHolder.getResume() != null) {
            dealInfoData(mHolder.getResume());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshMoodCountEvent(UserMoodRefreshEvent event) {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshSloganEvent(Resume.UserSign userSign) {
        setSlogan(userSign);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshVideoFormEvent(Resume.VideoInfo videoInfo) {
        if (videoInfo != null) {
            // Reads the video switch from the resume cached in UserPrefs by dealInfoData, so this
            // handler expects the profile to have been rendered at least once.
            InfoShow.dealFormVideo(mContext, rlInfoFormVideo, flFormVideo, ivFormVideoCover, tvInfoVideo
                    , viewBottomVideo, videoInfo, UserPrefs.getResume().isVideoSwitch(), false, true);
        }
    }

    @Override
    protected void initRealView(View view) {
        ButterKnife.bind(this);
        // Stays 0 below Android M, where the header keeps its layout-defined position.
        int statusHeight = 0;
        // 获取状态栏高度
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            statusHeight = StatusBarHelper.getStatusBarHeight(mContext);
            //添加头部间距
            RelativeLayout layout = (RelativeLayout) findViewById(R.id.rl_head);
            // The header is rebuilt as a 44dp bar whose top margin equals the status bar height,
            // so it sits below the translucent status bar set in onCreate.
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    StatusBarHelper.dp2px(mContext, 44.0F));
            layoutParams.topMargin = statusHeight;
            layout.setLayoutParams(layoutParams);
        }
        dctvEdit.setVisibility(View.VISIBLE);
        v_bottom.setVisibility(View.GONE);
        // The header starts fully transparent with a white back icon over the avatar, and the
        // scroll listener below fades it in.
        rlHead.setBackgroundColor(Color.parseColor("#00000000"));
        ivBack.setImageResource(R.mipmap.ic_back_white);

        osvMain.setScrollViewListener(new ObservableScrollView.OnScrollChangedListener() {
            @Override
            public void onScrollChanged(ObservableScrollView scrollView, int x, int y,
                                         int oldx, int oldy) {
                //顶部滑动渐变
                if (y < ivHead.getHeight()) {
                    // Overscroll can report a negative offset; clamping keeps the alpha from going
                    // below zero.
                    if (y < 0) {
                        y = 0;
                    }
                    // Fraction of the avatar height scrolled so far, e.g. y = 200 with a 400px
                    // avatar gives 0.5, and 255 * 0.5 truncates to 127.
                    double i = (double) y / ivHead.getHeight();
                    // The converted value becomes the alpha part of an #AARRGGBB string over
                    // white, so the bar goes from transparent to opaque white across the avatar's
                    // height.
                    rlHead.setBackgroundColor(Color.parseColor("#" + SystemUtils.toHexByte((int) (255 * i)) + "ffffff"));
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        MyInfoDetailActivity.this.getWindow().setStatusBarColor(Color.parseColor("#" + SystemUtils.toHexByte((int) (255 * i)) + "ffffff"));
                    }
                } else {
                    // Past the avatar the bar is plain white, and no further alpha is computed.
                    rlHead.setBackgroundResource(R.color.white);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        MyInfoDetailActivity.this.getWindow().setStatusBarColor(Color.WHITE);
                    }
                }

                int[] nameLoc = new int[2];
                int[] scrollLoc = new int[2];
                dctvNicknameVip.getLocationInWindow(nameLoc);
                scrollView.getLocationInWindow(scrollLoc);
                // Subtracting the scroll view's window position and adding its scroll offset gives
                // the nickname's position inside the scrolled content, which is independent of the
                // current scroll.
                nameY = nameLoc[1] - scrollLoc[1] + scrollView.getScrollY();
                // Once scrolled past the nickname, the title shows the name and the dark back icon
                // replaces the white one, which would not show on the white bar.
                if (y > nameY) {
                    tvTitle.setVisibility(View.VISIBLE);
                    ivBack.setImageResource(R.mipmap.ic_back);
                } else {
                    tvTitle.setVisibility(View.GONE);
                    ivBack.setImageResource(R.mipmap.ic_back_white);
                }
            }
        });

        //礼物
        mRvGiftDatas.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        mGiftReceiveAdapter = new GiftReceiveAdapter(mContext);
        mRvGiftDatas.setAdapter(mGiftReceiveAdapter);
        // The gift summary is loaded independently of the resume and comes back through
        // setReceGiftData.
        getPresenter().loadGiftList(UserPrefs.getUserId());

        // Save-check mode hides the secret photo and WeChat sections. Otherwise both are shown.
        if (AppPackageUtil.isSaveCheckEnabled()) {
            ll_secret.setVisibility(View.GONE);
            v_secret.setVisibility(View.GONE);
            mflWx.setVisibility(View.GONE);
            v_wx_bottom_line.setVisibility(View.GONE);
        } else {
            ll_secret.setVisibility(View.VISIBLE);
            v_secret.setVisibility(View.VISIBLE);
            mflWx.setVisibility(View.VISIBLE);
            v_wx_bottom_line.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void errorClick() {
        // Retrying the resume runs onDataResult again, which rebuilds both photo adapters and
        // reloads the photo list.
        if (getPresenter() != null)
            getPresenter().loadResume();
    }

    @Override
    public ResumePresenter createPresenter() {
        return new ResumePresenter();
    }

    @Override
    public MsgItemView createView() {
        return this;
    }

    @Override
    public void onDataResult(ResumeResult data) {
        // The adapters and their pickers are created anew on each resume result and must exist
        // before loadPhotoList answers, because dealLifePhotoData and dealSecretPhotoData use them
        // without null checks.
        photoLifeAdapter = new PhotoLifeAdapter(mContext, UserPrefs.getUserId());
        // Each picker gets its own callback, so life photos and secret photos follow different
        // upload paths.
        lifeUtils = new ImagePickerUtils(null, lifePhotocallback, mContext);
        photoLifeAdapter.setPhotoUtils(lifeUtils);

        photoSecretAdapter = new PhotoSecretAdapter(mContext, UserPrefs.getUserId());
        secretUtils = new ImagePickerUtils(null, secretPhotocallback, mContext);
        photoSecretAdapter.setPhotoUtils(secretUtils);

        //网络请求
        getPresenter().loadPhotoList(UserPrefs.getUserId());

        if (data.getObj() != null) {
            dealInfoData(data.getObj());
        }
    }

    private void dealInfoData(Resume resume) {
        // When bit value 2 is set in warnSwitch, the default head is shown even if an avatar URL
        // exists, and no AvatarBean event is posted.
        if ((resume.getWarnSwitch() & 2) == 2) {
            ivHead.setImageResource(R.mipmap.info_default_head);
        } else {
            if (!TextUtils.isEmpty(resume.getAvatar())) {
                ImageLoaderUtil.displayImage(ivHead, resume.getAvatar(), mContext);
                //通知
                EventBus.getDefault().post(new AvatarBean(resume.getAvatarSmall()));
            } else {
                ivHead.setImageResource(R.mipmap.info_default_head);
            }
        }
        // 基本信息
        switch (resume.getState()) {
            case 0: {
                rl_no_pass_info.setVisibility(View.VISIBLE);
                dctvNicknameVip.setVisibility(View.GONE);
                tvUid.setVisibility(View.GONE);
                dctvEdit.setVisibility(View.GONE);
                tv_no_pass.setText(R.string.info_no_all);
                tv_charm_wealth_grade.setVisibility(View.GONE);
                tvAgeJobCity.setVisibility(View.GONE);
            }
            break;
            case 3: {
                rl_no_pass_info.setVisibility(View.VISIBLE);
                dctvNicknameVip.setVisibility(View.GONE);
                tvUid.setVisibility(View.GONE);
                dctvEdit.setVisibility(View.GONE);
                tv_charm_wealth_grade.setVisibility(View.GONE);
                tvAgeJobCity.setVisibility(View.GONE);
            }
            break;
            default: {
                // Any other state fills in and shows the full identity block and hides the
                // rl_no_pass_info row.
                dctvNicknameVip.setText(resume.getNickName());
                VipUtils.setVipDrawable(resume.getVipType(), dctvNicknameVip);
                tvUid.setText(SystemUtils.getFormattedString(mContext, R.string.s_uid, resume.getUid()));
                tvAgeJobCity.setVisibility(View.VISIBLE);
                InfoShow.setInfo(resume, tvAgeJobCity, true);
                InfoShow.showCharmWealth(mContext, tv_charm_wealth_grade, resume.getSex(), resume.getWealthGrade(), resume.getCharmGrade());
                rl_no_pass_info.setVisibility(View.GONE);
                dctvNicknameVip.setVisibility(View.VISIBLE);
                tvUid.setVisibility(View.VISIBLE);
                dctvEdit.setVisibility(View.VISIBLE);
                tv_charm_wealth_grade.setVisibility(View.VISIBLE);
                rl_no_pass_info.setVisibility(View.GONE);
            }
            break;
        }
        dealWxState(resume.getWechat());
        // The title always gets the nickname but starts hidden; the scroll listener shows it once
        // the nickname scrolls past.
        tvTitle.setText(resume.getNickName());
        tvTitle.setVisibility(View.GONE);
        // The cached copy is what refreshVideoFormEvent and the warn flags below read, so it is
        // saved before they use UserPrefs.getResume().
        UserPrefs.saveResume(mContext, resume);
        if (UserPrefs.getResume() != null && UserPrefs.getResume().getPhoto() != null) {
            UserPrefs.saveLifeWarn(mContext, UserPrefs.getResume().getPhoto().getCheck_life_warn());
            UserPrefs.saveLifeWarn(mContext, UserPrefs.getResume().getPhoto().getCheck_life_warn());
        }
        // The mood row and its divider are hidden on every render, regardless of the resume
        // contents.
        mflMoodCount.setVisibility(View.GONE);
        v_mood.setVisibility(View.GONE);
        //视频
        InfoShow.dealFormVideo(mContext, rlInfoFormVideo, flFormVideo, ivFormVideoCover, tvInfoVideo
                , viewBottomVideo, resume.getAuthVideo(), resume.isVideoSwitch(), false, true);
        setSlogan(resume.getUserSign());

        // Only refreshes the IM user cache while connected; a null avatar becomes a null Uri
        // rather than a parse of null.
        if (RongConnector.isConnected()) {
            RongIM.getInstance().refreshUserInfoCache(new UserInfo(resume.getRcimAccount()
                    , resume.getNickName(), resume.getAvatar() == null ? null : Uri.parse(resume.getAvatar())));
        }
    }

    /**
     * Builds the mood row text from a count, e.g. 0 gives the plain empty message, 42 gives "42"
     * in the theme color, and 1500 is capped to "999+".
     */
    private void setMoodCount(int mode) {
        if (mode == 0) {
            mflMoodCount.setRightText("目前暂未发布动态");
        } else if (mode > 999) {
            mflMoodCount.setRightText(Html.fromHtml("<font color='"
                    + mContext.getResources().getColor(R.color.colorTheme) + "'>" + "999+"
                    + "</font> 条心情动态"));
        } else {
            mflMoodCount.setRightText(Html.fromHtml("<font color='"
                    + mContext.getResources().getColor(R.color.colorTheme) + "'>" + String.valueOf(mode)
                    + "</font> 条心情动态"));
        }
    }

    /**
     * One handler for all clickable rows; both the edit button and the rl_no_pass_info row open
     * the same edit screen.
     */
    @OnClick({R.id.dctv_edit, R.id.rl_no_pass_info, R.id.ll_receive_gift, R.id.mfl_mood_count, R.id.mfl_wx, R.id.rl_info_slogan})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.dctv_edit: {
                // 编辑资料
                Navigator.startEditBaseInfoActivity(mContext);
            }
            break;
            case R.id.rl_no_pass_info: {
                // 资料被拒，去修改
                Navigator.startEditBaseInfoActivity(mContext);
            }
            break;
            case R.id.ll_receive_gift:
                // 收到的礼物
                Navigator.startMyGiftActivity(mContext);
                break;
            case R.id.mfl_mood_count: {
                //查看动态详情
                Navigator.startMoodDiyActivity(mContext, 2, UserPrefs.getUserId());
            }
            break;
            case R.id.mfl_wx:
                //查看微信详情
                Navigator.startWxUploadActivity(mContext);
                break;
            case R.id.rl_info_slogan:
                //查看个人签名
                Navigator.startSloganActivity(mContext, mySlogan);
                break;
            default:
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EventBusResume resume) {
        if (resume != null && resume.getObj() != null) {
            dealInfoData(resume.getObj());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCharmWealth(ChumWealthGradeEvent event) {
        // Null-checks the view as well, so an event arriving before ButterKnife binding is
        // ignored.
        if (tv_charm_wealth_grade != null && event != null) {
            InfoShow.showCharmWealth(mContext, tv_charm_wealth_grade, event.getSex(), event.getWealth_grade(), event.getCharm_grade());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(VipStateEvent vipStateEvent) {
        if (vipStateEvent != null && dctvNicknameVip != null) {
            VipUtils.setVipDrawable(vipStateEvent.getVipState(), dctvNicknameVip);
        }
    }

    @Override
    public void onDestroy() {
        // Unregistering here pairs with the registration in onCreate, so the destroyed activity
        // stops receiving events.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    private ImagePickerUtils lifeUtils = null;

    private ImagePickerUtils secretUtils = null;

    /**
     * Life photos are not uploaded here; the picked list goes to a guide screen through a sticky
     * event.
     */
    private GalleryCallback lifePhotocallback = new GalleryCallback() {
        @Override
        public void onStringResult(int requestCode, String filePath) {

        }

        @Override
        public void onPhotoListResult(int requestCode, List<PhotoInfo> photoList) {
            if (photoList != null && photoList.size() > 0) {
                // The count computed in dealLifePhotoData is capped at 9 before it is passed on,
                // e.g. a computed 12 is sent as 9.
                if (canUPloadNum > 9) {
                    canUPloadNum = 9;
                }
                Navigator.startPhotoLifeGuideActivity(mContext, canUPloadNum);
                // Posted sticky after starting the guide activity so the new screen can still read
                // the list after it subscribes.
                EventBus.getDefault().postSticky(photoList);
            }
        }
    };

    /**
     * Secret photos skip the guide screen and are uploaded straight away with the secret flag set.
     */
    private GalleryCallback secretPhotocallback = new GalleryCallback() {
        @Override
        public void onStringResult(int requestCode, String filePath) {

        }

        @Override
        public void onPhotoListResult(int requestCode, List<PhotoInfo> photoList) {
            if (photoList != null && photoList.size() > 0) {
                getPresenter().uploadPhotos(photoList, true);
            }
        }
    };

    private void dealSecretPhotoData(PhotoSecretBean photoSecretBean) {
        // Updates the header count and secretAllNum first, so setPhotoses receives the new total.
        initTvSecretCount(photoSecretBean.getAll_num());
        int show_num = photoSecretBean.getShow_num();
        // An empty or missing list leaves the adapter's current photos in place instead of
        // clearing them.
        if (SystemUtils.hasElementsList(photoSecretBean.getList())) {
            photoSecretAdapter.setPhotoses(photoSecretBean.getList(), secretAllNum);
        }
        photoSecretAdapter.setShowNum(show_num);
        photoSecretAdapter.setUploadLimit(photoSecretBean.getUpload_limit());
        nsgvSecretPhotos.setAdapter(photoSecretAdapter);
        // The message is only ever shown here, never hidden, so a later empty message leaves an
        // earlier one on screen.
        if (!TextUtils.isEmpty(photoSecretBean.getMsg())) {
            tv_secret_msg.setVisibility(View.VISIBLE);
            tv_secret_msg.setText(Html.fromHtml(photoSecretBean.getMsg()));
        }
    }

    /**
     * Running totals mirrored in the count labels; initTvLifeCount and initTvSecretCount are the
     * only writers.
     */
    private int lifeAllNum;
    private int secretAllNum;

    private void dealLifePhotoData(PhotoLifeBean photoLifeBean) {
        LogUtils.log("liftAdapter", "dealLifePhotoData");
        initTvLifeCount(photoLifeBean.getAll_num());
        int show_num = photoLifeBean.getShow_num();
        if (SystemUtils.hasElementsList(photoLifeBean.getList())) {
            photoLifeAdapter.setPhotoses(photoLifeBean.getList(), lifeAllNum);
        }
        photoLifeAdapter.setShowNum(show_num);
        photoLifeAdapter.setUploadLimit(photoLifeBean.getUpload_limit());
        // Slots left for new life photos, e.g. an upload limit of 9 with an adapter count of 4
        // gives 9 - 4 + 1 = 6.
        canUPloadNum = photoLifeBean.getUpload_limit() - photoLifeAdapter.getCount() + 1;
        nsgvLifePhotos.setAdapter(photoLifeAdapter);
    }

    /**
     * Read by lifePhotocallback when photos are picked; it stays 0 until the first life photo data
     * arrives.
     */
    private int canUPloadNum;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setLeftPhotoList(PhotoLifeEvent event) {
        //生活照上传（需要添加进去）
        onAddPhoto(event.getList(), false);
    }

    @Override
    public void onAddPhoto(List<PhotoInfo> paths, boolean isSecret) {
        LogUtils.log("liftAdapter", "onAddPhoto");
        if (!isSecret) {
            // The count is raised before addPhotos so the adapter gets the new total, e.g. 3
            // existing plus 2 added passes 5.
            initTvLifeCount(lifeAllNum + paths.size());
            photoLifeAdapter.addPhotos(paths, lifeAllNum);
            //通知
            EventBus.getDefault().post(new VipFlags(true));
        } else {
            initTvSecretCount(secretAllNum + paths.size());
            photoSecretAdapter.addPhotos(paths, secretAllNum);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(AddPhotoEvent event) {
        if (event != null)
            onAddPhoto(event.getList(), event.isSecret());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ImgDelEvent imgDelEvent) {
        if (imgDelEvent != null && getPresenter() != null) {
            LogUtils.log("liftAdapter", "onEventMainThread");
            // A delete event without the secret flag clears the life adapter, and the server list
            // is then reloaded to refill the grid.
            if (imgDelEvent.isSecret() && photoSecretAdapter != null) {
                photoSecretAdapter.clear();
            } else {
                if (photoLifeAdapter != null)
                    photoLifeAdapter.clear();
            }
            getPresenter().loadPhotoList(UserPrefs.getUserId());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(AllImgDelEvent allImgDelEvent) {
        if (allImgDelEvent != null) {
            LogUtils.log("liftAdapter", "AllImgDelEvent");
            if (allImgDelEvent.isSecret() && photoSecretAdapter != null) {
                // The event's total and images replace the current ones directly, with no server
                // reload.
                initTvSecretCount(allImgDelEvent.getAllNum());
                photoSecretAdapter.setPhotoses(allImgDelEvent.getImgs(), secretAllNum);
            } else {
                if (photoLifeAdapter != null) {
                    initTvLifeCount(allImgDelEvent.getAllNum());
                    photoLifeAdapter.setPhotoses(allImgDelEvent.getImgs(), lifeAllNum);
                }
            }
        }
    }

    private void initTvLifeCount(int num) {
        this.lifeAllNum = num;
        tvLifePhotoCount.setText(num + "");
    }

    private void initTvSecretCount(int num) {
        tvSecretPhotoCount.setText(num + "");
        this.secretAllNum = num;
    }

    private void dealWxState(WxObj wxObj) {
        InfoShow.setWxState(wxObj, mflWx.getDctv_right());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(WxObjEventBus wxObjEventBus) {
        if (null != wxObjEventBus) {
            dealWxState(wxObjEventBus.getWxObj());
        }
    }


    @Override
    public void onPhotoData(LifeSecretPhotoResult.ObjBean result) {
        if (result.getPhoto_life() != null) {
            dealLifePhotoData(result.getPhoto_life());
        }

        // Save-check mode always hides the secret section, even when secret photo data is
        // present. Missing secret data hides it as well.
        if (!AppPackageUtil.isSaveCheckEnabled() && result.getPhoto_secret() != null) {
            dealSecretPhotoData(result.getPhoto_secret());
        } else {
            ll_secret.setVisibility(View.GONE);
            v_secret.setVisibility(View.GONE);
        }
    }

    @Override
    public void setReceGiftData(GiftSummaryResult.GiftSummary giftSummary) {
        // Needs both a nonzero sum and a non-empty list; otherwise the empty tip is shown and the
        // list goes INVISIBLE, keeping its space in the layout.
        if (giftSummary.getSum() != 0 && SystemUtils.hasElementsArrayList(giftSummary.getList())) {
            mTvReceiveGiftCount.setText(String.valueOf(giftSummary.getSum()));
            mTvGiftEmptyTip.setText("");
            mRvGiftDatas.setVisibility(View.VISIBLE);
            mGiftReceiveAdapter.setData(giftSummary.getList());
        } else {
            mTvGiftEmptyTip.setText(R.string.me_empty_gift_tip);
            mRvGiftDatas.setVisibility(View.INVISIBLE);
        }
    }


    /**
     * Holds the signContent of the last non-empty signature; it is not reset when the signature
     * becomes empty.
     */
    private String mySlogan;

    private void setSlogan(Resume.UserSign userSign) {
        // Shows the content text but keeps signContent for the slogan screen; a null or empty
        // content falls back to the placeholder.
        if (userSign != null && !TextUtils.isEmpty(userSign.getContent())) {
            tvInfoSlogan.setText(userSign.getContent());
            mySlogan = userSign.getSignContent();
            // States 1 and 2 align left in the regular color, state 3 is red and right-aligned,
            // state 0 only sets right alignment, and any other state keeps the previous styling.
            switch (userSign.getState()) {
                case 0:
                    tvInfoSlogan.setGravity(Gravity.RIGHT);
                    break;
                case 1:
                case 2:
                    tvInfoSlogan.setGravity(Gravity.LEFT);
                    tvInfoSlogan.setTextColor(mContext.getResources().getColor(R.color.c_22));
                    break;
                case 3:
                    tvInfoSlogan.setTextColor(mContext.getResources().getColor(R.color.red));
                    tvInfoSlogan.setGravity(Gravity.RIGHT);
                    break;
            }
        } else {
            tvInfoSlogan.setText(R.string.info_slogan_empty);
            tvInfoSlogan.setGravity(Gravity.RIGHT);
        }
    }
}

/*
 * Shows the signed-in user's profile screen: avatar, nickname, ID, charm and wealth grade, VIP
 * badge, friend, follow, fans and visitor counts, red-dot badges, a banner strip and a list of
 * menu rows, several of which open web pages. When the real view is first built it binds the views
 * and asks MyCenterPresenter for the profile (loadMyCenter), the earnings and link data
 * (loadCenterShow) and the banners. The presenter answers through the ResumeView callbacks
 * showResume, showEarningInfo, showBanners and showNum. Links live in userDetail, which starts
 * empty and is replaced on each earnings reply; row clicks read it and re-request it while it
 * looks empty. Events delivered on the main thread refresh counts, avatar, grade, VIP badge and
 * red dots.
 */
package com.fenlezo.siye.modules.user.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.fenlezo.lib.base.BaseFragment;
import com.fenlezo.lib.base.BasePresenter;
import com.fenlezo.lib.base.BaseView;
import com.fenlezo.lib.util.ViewUtils;
import com.fenlezo.siye.R;
import com.fenlezo.siye.im.activity.ConversationActivity;
import com.fenlezo.siye.modules.login_regist.callback.CallbackConsumer;
import com.fenlezo.siye.modules.main.bean.MessageType;
import com.fenlezo.siye.modules.main.bean.ResumeHolder;
import com.fenlezo.siye.modules.member.bean.VipFlags;
import com.fenlezo.siye.modules.user.bean.AvatarBean;
import com.fenlezo.siye.modules.user.bean.BannerPageBean;
import com.fenlezo.siye.modules.user.bean.EarningInfoResult;
import com.fenlezo.siye.modules.user.bean.NumResult;
import com.fenlezo.siye.modules.user.bean.Resume;
import com.fenlezo.siye.modules.user.presenter.MyCenterPresenter;
import com.fenlezo.siye.modules.user.view.ResumeView;
import com.fenlezo.siye.other_type.AppConstants;
import com.fenlezo.siye.other_type.eventbus_class.ChumWealthGradeEvent;
import com.fenlezo.siye.other_type.eventbus_class.FriendFollowFansEvent;
import com.fenlezo.siye.other_type.eventbus_class.InviteCodeStatusEvent;
import com.fenlezo.siye.other_type.eventbus_class.VipStateEvent;
import com.fenlezo.siye.other_type.helps_class.InfoShow;
import com.fenlezo.siye.utils.AppPackageUtil;
import com.fenlezo.siye.utils.ImageLoaderUtil;
import com.fenlezo.siye.utils.LibraryBridge;
import com.fenlezo.siye.utils.Navigator;
import com.fenlezo.siye.utils.PrefUtils;
import com.fenlezo.siye.utils.SharedPrefUtils;
import com.fenlezo.siye.utils.SystemUtils;
import com.fenlezo.siye.utils.UserPrefs;
import com.fenlezo.siye.utils.VipUtils;
import com.fenlezo.siye.utils.dialog.CommonDialogs;
import com.fenlezo.siye.widge.ProportionConstrainLayout;
import com.fenlezo.siye.widge.banner.BannerView;
import com.fenlezo.siye.widge.constrainLayout.ItemConstrainLayout;
import com.fenlezo.siye.widge.textview.DrawableCenterTextView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The fragment is itself the ResumeView handed to the presenter, so presenter callbacks write
 * straight into these bound fields.
 */
public class MeFragment extends BaseFragment implements ResumeView{
    @BindView(R.id.iv_me_head)
    ImageView ivMeHead;
    @BindView(R.id.tv_charm_wealth_grade)
    TextView tv_charm_wealth_grade;
    @BindView(R.id.tv_me_nickname_vip)
    DrawableCenterTextView tvMeNicknameVip;
    @BindView(R.id.dctv_uid)
    TextView dctvUid;
    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.cl_fragment_me)
    ConstraintLayout clFragmentme_head;
    @BindView(R.id.tv_friend_count)
    TextView tvFriend;
    @BindView(R.id.tv_follow_count)
    TextView tvFollow;
    @BindView(R.id.tv_fans_count)
    TextView tvFans;
    @BindView(R.id.tv_visitors_count)
    TextView tv_visitors_count;
    @BindView(R.id.iv_red_visitors)
    ImageView iv_red_visitors;
    @BindView(R.id.v_close_friend)
    View vCloseFriend;
    @BindView(R.id.v_close_follow)
    View vCloseFollow;
    @BindView(R.id.iv_red_wallet_woman)
    ImageView ivRedWalletWoman;

    @BindView(R.id.iv_red_friend)
    ImageView ivRedFriend;
    @BindView(R.id.iv_red_fans)
    ImageView ivRedFans;
    @BindView(R.id.iv_red_info)
    ImageView ivRedInfo;

    @BindView(R.id.mgrb_perf_info)
    TextView mgrbPerfInfo;
    @BindView(R.id.bv)
    BannerView bv;
    @BindView(R.id.icl_setting)
    ItemConstrainLayout icl_setting;
    @BindView(R.id.cl_bg)
    ProportionConstrainLayout clBg;

    @BindView(R.id.icl_my_mood)
    ItemConstrainLayout iclMyMood;
    @BindView(R.id.iv_red_text_chat_price)
    ImageView ivRedTextChatPrice;
    @BindView(R.id.iv_red_video_chat_price)
    ImageView ivRedVideoChatPrice;
    @BindView(R.id.iv_red_make_money_strategy)
    ImageView ivRedMakeMoneyStrategy;
    @BindView(R.id.icl_vip_grade)
    ItemConstrainLayout iclVipGrade;
    @BindView(R.id.icl_gold)
    ItemConstrainLayout iclGold;
    @BindView(R.id.icl_gold_woman)
    ItemConstrainLayout iclGoldWoman;
    @BindView(R.id.icl_my_wallet)
    ItemConstrainLayout iclMyWallet;
    @BindView(R.id.icl_grade)
    ItemConstrainLayout iclGrade;
    @BindView(R.id.icl_my_gift)
    ItemConstrainLayout iclMyGift;
    @BindView(R.id.icl_love)
    ItemConstrainLayout iclLove;
    @BindView(R.id.icl_invite_prize)
    ItemConstrainLayout iclInvitePrize;
    @BindView(R.id.icl_invite_code)
    ItemConstrainLayout iclInviteCode;
    @BindView(R.id.icl_make_money_rank)
    ItemConstrainLayout iclMakeMoneyRank;
    @BindView(R.id.icl_question_test)
    ItemConstrainLayout iclQuestionTest;
    @BindView(R.id.icl_make_task)
    ItemConstrainLayout iclMakeTask;
    @BindView(R.id.icl_make_task_woman)
    ItemConstrainLayout icl_make_task_woman;
    @BindView(R.id.tv_video_chat_price)
    TextView tvVideoChatPrice;
    @BindView(R.id.tv_text_chat_price)
    TextView tvTextChatPrice;
    @BindView(R.id.tv_my_wallet_woman)
    TextView tvMyWalletWoman;
    @BindView(R.id.tv_make_money_strategy)
    TextView tvMakeMoneyStrategy;

    /**
     * Set by the first showResume. onResume refreshes only after that, and initPresenter uses it
     * to avoid drawing the cached resume over live data.
     */
    private boolean resumeLoaded;
    /**
     * Starts as an empty EarningInfo so click handlers can call getters before any reply.
     * showEarningInfo replaces the whole object, so a flag set by inviteCodeEvent lasts only until
     * the next reply.
     */
    private EarningInfoResult.EarningInfo userDetail = new EarningInfoResult.EarningInfo();
    /**
     * Last level passed to setVipLevel; it is written here but not read in this class.
     */
    private int vipLevel;
    /**
     * Returned by ButterKnife.bind in createRealView and released in onDestroyView; it is null
     * until the real view exists.
     */
    Unbinder unbinder;
    /**
     * Stores param under the key "param" in the arguments bundle; nothing in this class reads it
     * back.
     */
    public static MeFragment newInstance(String param) {
        MeFragment fragment = new MeFragment();
        Bundle args = new Bundle();
        args.putString("param", param);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The casts to MyCenterPresenter throughout this class rely on this returning newPresenter().
     */
    @Override
    public BasePresenter createPresenter() {
        return newPresenter();
    }

    /**
     * Pairs the presenter with this fragment, since getUserView returns this.
     */
    @Override
    public BaseView createView() {
        return getUserView();
    }

    /**
     * Deferred setup called by the base class: caches the host activity, hides the shared header,
     * then asks the base class to show the real view.
     */
    @Override
    protected void lazyLoad() {
        activity=getActivity();
        setHeadVisible(false);
        showRealView();
    }

    @Override
    protected View createRealView() {
        View view = ViewUtils.inflateLayout(activity, R.layout.fragment_me);
        // Binding comes before every step below, since they all touch the bound fields.
        unbinder=ButterKnife.bind(this,view);
        // Sends the profile request; loadCenterShow and loadUserSummary then request earnings data
        // and, when the check flag is off, banners.
        refreshResume();
        ((MyCenterPresenter) getPresenter()).loadCenterShow();
        loadUserSummary();
        // User type two hides the gold, wallet and task rows in favour of their woman variants and
        // relabels the love row. clBg is shown only when the check flag is off.
        if(UserPrefs.isUserTypeTwo()){
            iclGold.setVisibility(View.GONE);
            iclMyWallet.setVisibility(View.GONE);
            iclMakeTask.setVisibility(View.GONE);
            if(!AppPackageUtil.isSaveCheckEnabled()){
                clBg.setVisibility(View.VISIBLE);
            }
            iclGoldWoman.setVisibility(View.VISIBLE);
            iclLove.setLeftContent(R.string.who_to_me_love);
        }else{
            icl_make_task_woman.setVisibility(View.GONE);
        }
        // Red dots come from stored flags, so they appear before any server reply.
        refreshRedDots();
        bindItemClicks();
        // Runs after the user-type branch so that, with the check flag on, these rows end hidden
        // whatever that branch made visible.
        if(AppPackageUtil.isSaveCheckEnabled()){
            iclGrade.setVisibility(View.GONE);
            iclVipGrade.setVisibility(View.GONE);
            iclMyWallet.setVisibility(View.GONE);
            iclInvitePrize.setVisibility(View.GONE);
            iclLove.setVisibility(View.GONE);
            iclGold.setVisibility(View.GONE);
            iclGoldWoman.setVisibility(View.GONE);
            iclMakeTask.setVisibility(View.GONE);
            icl_make_task_woman.setVisibility(View.GONE);
            iclInviteCode.setVisibility(View.GONE);
        }
        return view;
    }

    /**
     * Builds one ImageView per banner in list order, so a page position maps to the same index in
     * banners. A list that SystemUtils reports as empty hides the banner view instead.
     */
    private void loadBanners(final List<BannerPageBean.BannerList.Banner> banners) {
        if (!SystemUtils.isNotEmptyList(banners)) {
            bv.setVisibility(View.GONE);
            return;
        }
        List<View> datas = new ArrayList<>();
        for (BannerPageBean.BannerList.Banner banner : banners) {
            ImageView iv = new ImageView(activity);
            ImageLoaderUtil.displayImage(iv, banner.getImg(), activity);
            datas.add(iv);
        }
        bv.setDatas(datas);
        // The listener keeps the final banners list, so tapping page 2 opens banners.get(2) with
        // its type, title and url.
        bv.setCurrentPageClick(new BannerView.PageClickListener() {
            @Override
            public void onPageClick(int position) {
                if (SystemUtils.isNotNull(banners.get(position))) {
                    BannerPageBean.BannerList.Banner banner = banners.get(position);
                    InfoShow.goToWeb(activity, banner.getType(), banner.getTitle(), banner.getUrl());
                }
            }
        });
        bv.setVisibility(View.VISIBLE);
    }
    @Override
    public void showResume(Resume resume) {
        // Returns early while the views are unbound, that is before createRealView or after
        // unbinding in onDestroyView has cleared the fields.
        if (tvMeNicknameVip == null) {
            return;
        }
        // The value-2 bit of warnSwitch forces the default head even when an avatar URL exists.
        // For example warnSwitch 3 (binary 11) has that bit set, while 1 does not.
        if ((resume.getWarnSwitch() & 2) == 2) {
            ImageLoaderUtil.displayCircleImage(ivMeHead,"",activity,R.mipmap.info_default_head);
        } else if (!TextUtils.isEmpty(resume.getAvatarSmall())) {
            ImageLoaderUtil.displayCircleImage(ivMeHead,resume.getAvatarSmall(),activity);
        } else {
            ImageLoaderUtil.displayCircleImage(ivMeHead,"",activity,R.mipmap.info_default_head);
        }
        InfoShow.showCharmWealth(activity,tv_charm_wealth_grade,resume.getSex(),resume.getWealthGrade(),resume.getCharmGrade());
        tvMeNicknameVip.setText(resume.getNickName());
        dctvUid.setText(SystemUtils.getFormattedString(activity, R.string.s_uid, resume.getUid()));
        setVipLevel(resume.getVipType());
        // Argument order maps getCloseFriendNum to friends, getFollowNum to follows,
        // getToFollowNum to fans and getResumeVisitNum to visitors.
        showCounts(resume.getCloseFriendNum(),resume.getFollowNum(),resume.getToFollowNum(),resume.getResumeVisitNum());
        resumeLoaded = true;
    }

    @Override
    public void initPresenter() {
        // Fills the header from the cached UserPrefs resume only if no live resume has been shown
        // yet, so the screen is not blank while loadMyCenter is pending.
        if (!resumeLoaded && UserPrefs.getResume() != null) {
            showResume(UserPrefs.getResume());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFollowFansCount(FriendFollowFansEvent friendFollowFansEvent){
        refreshResume();
    }

    /**
     * Redraws the badge only when the name view is bound, but stores the level either way.
     */
    private void setVipLevel(int vipLevel){
        if (tvMeNicknameVip != null) {
            VipUtils.setVipDrawable(vipLevel,tvMeNicknameVip);
        }
        this.vipLevel = vipLevel;
    }
    /**
     * Each view is null-checked on its own. Concatenating with "" turns 12 into "12".
     */
    private void showCounts(int friends,int follows,int fans, int visitor){
        if (tvFriend != null) {
            tvFriend.setText(friends+"");
        }
        if(tvFollow!=null){
            tvFollow.setText(follows+"");
        }
        if(tvFans!=null){
            tvFans.setText(fans+"");
        }
        if(tv_visitors_count!=null){
            tv_visitors_count.setText(visitor+"");
        }
    }
    /**
     * Each badge is VISIBLE when its stored flag is set and GONE otherwise. The whole pass is
     * skipped while ivRedInfo is unbound, which serves as the sign that the views are gone.
     */
    private void refreshRedDots(){
        if (ivRedInfo == null) {
            return;
        }
        ivRedInfo.setVisibility(PrefUtils.isRedFlagSet(activity,"red_resume") ? View.VISIBLE : View.GONE);
        // Either the wallet detail flag or the gold bean list flag lights the wallet dot. The same
        // pair drives the men's wallet row just below.
        ivRedWalletWoman.setVisibility(PrefUtils.isRedFlagSet(activity, "red_wallet_detail")
                || PrefUtils.isRedFlagSet(activity, "red_gold_bean_list") ? View.VISIBLE : View.GONE);
        iclMyWallet.getIvRed().setVisibility(PrefUtils.isRedFlagSet(activity, "red_wallet_detail")
                || PrefUtils.isRedFlagSet(activity, "red_gold_bean_list") ? View.VISIBLE : View.GONE);
        iclGold.getIvRed().setVisibility(PrefUtils.isRedFlagSet(activity, "red_gold_detail")? View.VISIBLE : View.GONE);
        iclGoldWoman.getIvRed().setVisibility(PrefUtils.isRedFlagSet(activity, "red_gold_detail")? View.VISIBLE : View.GONE);
        iclMyGift.getIvRed().setVisibility(PrefUtils.isRedFlagSet(activity,"red_gift_list") ? View.VISIBLE : View.GONE);
        ivRedFans.setVisibility(PrefUtils.isRedFlagSet(activity, "red_follow") ? View.VISIBLE : View.GONE);
        ivRedFriend.setVisibility(PrefUtils.isRedFlagSet(activity, "red_close_friend") ? View.VISIBLE : View.GONE);
        iv_red_visitors.setVisibility(PrefUtils.isRedFlagSet(activity, "red_visitors") ? View.VISIBLE : View.GONE);
        iclLove.getIvRed().setVisibility(PrefUtils.isRedFlagSet(activity, "red_love") ? View.VISIBLE : View.GONE);
        // The settings dot lights for the resume red flag or for the greeting-content-not-passed
        // flag.
        icl_setting.getIvRed().setVisibility(PrefUtils.isRedResume(activity)||PrefUtils.isRedFlagSet(activity,AppConstants.GREET_CONTENT_NOPASS)? View.VISIBLE : View.GONE);
        // Both task rows share the TASK_CENTER flag, so clearing it from either row clears both
        // dots.
        iclMakeTask.getIvRed().setVisibility(PrefUtils.isRedFlagSet(activity,"TASK_CENTER") ? View.VISIBLE : View.GONE);
        icl_make_task_woman.getIvRed().setVisibility(PrefUtils.isRedFlagSet(activity,"TASK_CENTER") ? View.VISIBLE : View.GONE);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void inviteCodeEvent(InviteCodeStatusEvent inviteCodeEvent) {
        if (inviteCodeEvent != null && userDetail != null)
            userDetail.setInviteCodeStatus(1);
    }
    /**
     * Each throttled handler reads the current userDetail and then calls ensureResumeLoaded. A tap
     * made before showEarningInfo therefore uses the empty object's values and triggers a new
     * loadCenterShow for later taps.
     */
    private void bindItemClicks() {
        com.fenlezo.siye.utils.ViewUtils.setOnClickThrottled(tvVideoChatPrice, new CallbackConsumer() {
            @Override
            public void call(Object o) {
                InfoShow.goToWeb(activity, getString(R.string.video_chat_price), userDetail.getVideoChatPrice(),
                        getString(R.string.change_price_record), userDetail.getVideoChatPriceHistory());
                ensureResumeLoaded();
            }
        });
        com.fenlezo.siye.utils.ViewUtils.setOnClickThrottled(tvTextChatPrice, new CallbackConsumer() {
            @Override
            public void call(Object o) {
                InfoShow.goToWeb(activity, getString(R.string.text_chat_price), userDetail.getTextChatPrice(),
                        getString(R.string.change_price_record), userDetail.getTextChatPriceHistory());
                ensureResumeLoaded();
            }
        });
        com.fenlezo.siye.utils.ViewUtils.setOnClickThrottled(tvMakeMoneyStrategy, new CallbackConsumer() {
            @Override
            public void call(Object o) {
                InfoShow.goToWeb(activity, getString(R.string.make_money_strategy), userDetail.getMakeMoneyRaiders());
                ensureResumeLoaded();
            }
        });
        com.fenlezo.siye.utils.ViewUtils.setOnClickThrottled(iclGrade, new CallbackConsumer() {
            @Override
            public void call(Object o) {
                InfoShow.goToWeb(activity, getString(R.string.my_grade), userDetail.getMyLevelUrl());
                ensureResumeLoaded();
            }
        });
        com.fenlezo.siye.utils.ViewUtils.setOnClickThrottled(iclInvitePrize, new CallbackConsumer() {
            @Override
            public void call(Object o) {
                // The last argument is true only while inviteCodeStatus is 0. After
                // inviteCodeEvent sets it to 1, the flag is false.
                InfoShow.goToWeb(activity, getString(R.string.invite_prize), userDetail.getInviteAwardUrl(),
                        getString(R.string.import_invite_code), userDetail.getInviteCodeUrl(),
                        userDetail.getInviteCodeStatus() == 0);
                ensureResumeLoaded();
            }
        });
        com.fenlezo.siye.utils.ViewUtils.setOnClickThrottled(iclInviteCode, new CallbackConsumer() {
            @Override
            public void call(Object o) {
                // Status 0 opens the invite code page; any other status shows the you_writed toast
                // instead.
                if (userDetail.getInviteCodeStatus() == 0) {
                    InfoShow.goToWeb(activity, getString(R.string.invite_code), userDetail.getInviteCodeUrl());
                } else {
                    toast(R.string.you_writed);
                }
                ensureResumeLoaded();
            }
        });

        com.fenlezo.siye.utils.ViewUtils.setOnClickThrottled(iclMakeMoneyRank, new CallbackConsumer() {
            @Override
            public void call(Object o) {
                InfoShow.goToWeb(activity, getString(R.string.make_money_rank), userDetail.getEarningRankUrl(),
                        getString(R.string.make_money_strategy), userDetail.getMakeMoneyRaiders());
                ensureResumeLoaded();
            }
        });

        // Does not open the quiz itself: loadQuestionNum answers through showNum, which starts the
        // question activity.
        com.fenlezo.siye.utils.ViewUtils.setOnClickThrottled(iclQuestionTest, new CallbackConsumer() {
            @Override
            public void call(Object o) {
                ((MyCenterPresenter) getPresenter()).loadQuestionNum();
            }
        });

        com.fenlezo.siye.utils.ViewUtils.setOnClickThrottled(iclMakeTask, new CallbackConsumer() {
            @Override
            public void call(Object o) {
                // With a task URL, the tap opens it, clears and posts TASK_CENTER, and repaints
                // the dots at once. With an empty URL it only re-requests earnings data, so the
                // user has to tap again.
                if(!TextUtils.isEmpty(userDetail.getTodayTask())){
                    InfoShow.goToWeb(activity,getString(R.string.today_task),userDetail.getTodayTask());
                    PrefUtils.saveRedFlagAndPost(activity,"TASK_CENTER",false,"TASK_CENTER" );
                    refreshRedDots();
                }else{
                    ((MyCenterPresenter) getPresenter()).loadCenterShow();
                }
            }
        });

        com.fenlezo.siye.utils.ViewUtils.setOnClickThrottled(icl_make_task_woman, new CallbackConsumer() {
            @Override
            public void call(Object o) {
                // Same flow as the other task row, so both clear the shared TASK_CENTER flag.
                if(!TextUtils.isEmpty(userDetail.getTodayTask())){
                    InfoShow.goToWeb(activity,getString(R.string.today_task),userDetail.getTodayTask());
                    PrefUtils.saveRedFlagAndPost(activity,"TASK_CENTER",false,"TASK_CENTER" );
                    refreshRedDots();
                }else{
                    ((MyCenterPresenter) getPresenter()).loadCenterShow();
                }
            }
        });

        com.fenlezo.siye.utils.ViewUtils.setOnClickThrottled(iclMyWallet, new CallbackConsumer() {
            @Override
            public void call(Object o) {
                // The men's wallet row also passes the gold bean page; the woman wallet text below
                // passes only the wallet URL.
                InfoShow.goToWeb(activity, getString(R.string.my_wallet), userDetail.getMyWallet(),
                        getString(R.string.my_gold_bean), userDetail.getGoldbeanDetail());
                ensureResumeLoaded();
            }
        });

        com.fenlezo.siye.utils.ViewUtils.setOnClickThrottled(tvMyWalletWoman, new CallbackConsumer() {

            @Override
            public void call(Object o) {
                InfoShow.goToWeb(activity, getString(R.string.my_wallet), userDetail.getMyWallet());
                ensureResumeLoaded();
            }

        });
    }

    /**
     * One handler covers the header, the four count blocks and several rows. It first re-requests
     * earnings data if it is missing, then switches on the clicked view's id.
     */
    @OnClick({R.id.cl_info_head,R.id.cl_friend, R.id.cl_follow,
            R.id.cl_fans,R.id.cl_visitors,2131230965,R.id.icl_vip_grade,R.id.icl_gold,R.id.icl_gold_woman,
            R.id.icl_my_gift, R.id.icl_my_mood,R.id.icl_love,R.id.icl_setting})
    public void onViewClicked(View view) {
        ensureResumeLoaded();
        switch (view.getId()) {
            case R.id.cl_info_head:
                Navigator.startMyInfoDetailActivity(activity);
                break;
            case R.id.cl_friend:
                // The int selects the list: 0 friends, 1 follow, 2 fans and 3 visitors, matching
                // the four count blocks.
                Navigator.startChumFollowFansActivity(activity, 0);
                break;
            case R.id.cl_follow:
                Navigator.startChumFollowFansActivity(activity, 1);
                break;
            case R.id.cl_fans:
                Navigator.startChumFollowFansActivity(activity,2);
                break;
            case R.id.cl_visitors:
                Navigator.startChumFollowFansActivity(activity,3);
                break;
            case R.id.icl_vip_grade:
                Navigator.startMemberActivityForGender(activity);
                break;
            case R.id.icl_gold:
            case R.id.icl_gold_woman:
                Navigator.startBuyGoldActivity(activity);
                break;
            case R.id.icl_my_gift:
                Navigator.startMyGiftActivity(activity);
                break;
            case R.id.icl_my_mood:
                Navigator.startMoodDiyActivity(activity, 2,UserPrefs.getUserId());
                break;
            case R.id.icl_setting:
                Navigator.startSettingActivity(activity);
                break;
            case R.id.icl_love:
                // Passes the row's current left text, which createRealView sets to the
                // who_to_me_love label for user type two.
                Navigator.startLoveListActivity(activity,iclLove.getLeftContext());
                break;
        }
    }

    @Override
    public void retry() {

    }

    @Override
    public void showNum(NumResult numResult) {
        // The NumResult contents are not read; the reply's arrival alone starts the question
        // activity, with the row passed along.
        Navigator.startQuestionActivity(activity, 2, iclQuestionTest);
    }

    @Override
    public void showEarningInfo(final EarningInfoResult.EarningInfo earningInfo) {
        // Visibility is applied from the reply before it is stored. The rank and invite rows are
        // only ever made visible here, never hidden again.
        if (iclQuestionTest != null) {
            iclQuestionTest.setVisibility(earningInfo.isQuestionShow() ? View.VISIBLE : View.GONE);
        }

        if (!AppPackageUtil.isSaveCheckEnabled()) {
            if (iclMakeMoneyRank != null && !TextUtils.isEmpty(earningInfo.getEarningRankUrl())) {
                iclMakeMoneyRank.setVisibility(View.VISIBLE);
            }
        }

        if (!AppPackageUtil.isSaveCheckEnabled()) {
            if (earningInfo.isInviteShow()) {
                iclInviteCode.setVisibility(View.VISIBLE);
            }
        }

        // From here on, every click handler reads from this reply.
        this.userDetail = earningInfo;
        // The chat screen's more menu opens the text price pages from these.
        SharedPrefUtils.putString(activity, ConversationActivity.TEXT_CHAT_PRICE, earningInfo.getTextChatPrice());
        SharedPrefUtils.putString(activity, ConversationActivity.TEXT_CHAT_PRICE_HISTORY, earningInfo.getTextChatPriceHistory());

        if (!AppPackageUtil.isSaveCheckEnabled()) {
            // The tip dialog needs the chat money tip pref to be unset, no check recorded today
            // for WOMAN_GET_MONEY_DAY, and a non-empty explain list.
            if (!PrefUtils.isChatMoneyTip(activity)  && SystemUtils.isNotCheckedToday(activity, AppConstants.WOMAN_GET_MONEY_DAY) && SystemUtils
                    .isNotEmptyList(earningInfo.getEarningRaidersExplain())) {
                // 个数
                int count = earningInfo.getEarningRaidersExplain().size();
                // Numbers the items from 1 with a newline between them but none after the last.
                // Items "a" and "b" give "1、a\n2、b".
                String tip = "";
                int i = 1;
                for (EarningInfoResult earningInfoResult : earningInfo.getEarningRaidersExplain()) {
                    if (i != count) tip += i++ + "、" + earningInfoResult.getMsg() + "\n";
                    else tip += i++ + "、" + earningInfoResult.getMsg();
                }

                // The day is recorded before the dialog shows, so a dismissed dialog does not
                // return until the next day.
                SystemUtils.recordDailyCheck(activity, AppConstants.WOMAN_GET_MONEY_DAY);
                // The dialog's button opens the make-money strategy page from the earningInfo
                // captured here, not from a later userDetail.
                CommonDialogs.showChatMakeMoneyTipDialog(activity, tip, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        InfoShow.goToWeb(activity, getString(R.string.make_money_strategy), earningInfo.getMakeMoneyRaiders());
                    }
                });
            }
        }
        // Both are saved on every reply, whether or not the dialog appeared.
        PrefUtils.saveWebObj(activity,earningInfo);
        PrefUtils.saveVideoChatPrice(activity, earningInfo.getVideoChatPrice(), earningInfo.getVideoChatPriceHistory());
    }

    @Override
    public void showBanners(List<BannerPageBean.BannerList.Banner> banners) {
            // Passes the list straight on, so an empty reply hides the banner view.
            this.loadBanners(banners);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageType msgType) {
        // Any non-null MessageType repaints every red dot from prefs; the type itself is not
        // inspected.
        if (msgType != null) {
            refreshRedDots();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onResumeEvent(ResumeHolder resumeHolder){
        // Applies a resume posted on the bus directly, without a network request; showResume still
        // returns early if the views are gone.
        if(resumeHolder!=null && resumeHolder.getResume()!=null)
            showResume(resumeHolder.getResume());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChangeAvatarEvent(AvatarBean avatarBean){
        // Only the avatar image changes. An empty avatar URL leaves the current image in place.
        if(avatarBean!=null && !TextUtils.isEmpty(avatarBean.getAvatarSmall()))
            ImageLoaderUtil.displayCircleImage(ivMeHead, avatarBean.getAvatarSmall(), activity);
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChumWealthGrade(ChumWealthGradeEvent chumWealthGradeEvent){
        // Redraws the grade label from the event's sex, wealth and charm grades, and skips drawing
        // while the label is unbound.
        if(chumWealthGradeEvent!=null){
            int wealth_level=chumWealthGradeEvent.getWealth_grade();
            int charm_level=chumWealthGradeEvent.getCharm_grade();
            if(tv_charm_wealth_grade!=null){
                InfoShow.showCharmWealth(activity,tv_charm_wealth_grade,chumWealthGradeEvent.getSex(),wealth_level,charm_level);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshItemEvent(VipFlags vipFlags){
        // When the flags request a refresh, the badge is redrawn from UserPrefs.getResumeStatus()
        // rather than from the event.
        if(vipFlags.isFresh()){
            setVipLevel(UserPrefs.getResumeStatus());
        }
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshStateEvent(VipStateEvent vipStateEvent){
        // Redraws the VIP badge from the state carried in the event.
        if(vipStateEvent!=null){
            setVipLevel(vipStateEvent.getVipState());
        }
    }
    /**
     * Treats an empty level URL as the sign that earnings data never arrived and re-requests it.
     * Once a reply fills that field, it sends nothing.
     */
    private void ensureResumeLoaded() {
        if (TextUtils.isEmpty(userDetail.getMyLevelUrl())) {
            ((MyCenterPresenter) getPresenter()).loadCenterShow();
        }
    }
    @Override
    public void onResume() {
        // Refreshes only after the first showResume, so the request already sent from
        // createRealView is not repeated when the fragment first resumes.
        if(resumeLoaded){
            refreshResume();
        }
        super.onResume();
    }
    @Override
    public void onDestroyView() {
        // After unbinding, the bound fields are cleared, which is why the callbacks and event
        // handlers check their views for null.
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    @Override
    @Subscribe
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Registration happens before super.onCreate, and unregistration in onDestroy brackets the
        // whole fragment life. Events can therefore arrive while no view exists, and the handlers
        // guard for that.
        LibraryBridge.register(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        // Unregisters before super.onDestroy so no event lands after destruction begins.
        LibraryBridge.unregister(this);
        super.onDestroy();
    }

    /**
     * Each call builds a new presenter; createPresenter is what hands one to the base class.
     */
    public MyCenterPresenter newPresenter() {
        return new MyCenterPresenter();
    }

    public ResumeView getUserView() {
        return  this;
    }

    /**
     * Does nothing while the base class holds no presenter; otherwise it requests the profile,
     * which comes back through showResume.
     */
    public void refreshResume() {
        if (getPresenter() != null) {
            ((MyCenterPresenter) getPresenter()).loadMyCenter();
        }
    }

    /**
     * Banners are requested only while the check flag is off; otherwise no banner request is sent
     * from here.
     */
    public void loadUserSummary() {
        if (getPresenter() != null && !AppPackageUtil.isSaveCheckEnabled()) {
            ((MyCenterPresenter) getPresenter()).loadBanner();
        }
    }
}

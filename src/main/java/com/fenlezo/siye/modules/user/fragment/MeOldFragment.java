/*
 * A profile screen fragment for an older layout: it shows the cached user record (avatar,
 * nickname, uid with VIP badge), sets red-dot visibility from stored flags, and opens activities
 * when items are tapped. lazyLoad takes the context and cached resume, then createRealView
 * inflates and binds the layout, shows the resume, asks MyCenterPresenter for centre data and
 * wires two throttled click handlers. Presenter results come back through showEarningInfo,
 * onWebInfo and showNum. The EventBus registration lasts from onCreate to onDestroy, so events can
 * arrive while views are still null; most subscribers guard on a bound view before touching the
 * UI.
 */
package com.fenlezo.siye.modules.user.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fenlezo.lib.base.BaseFragment;
import com.fenlezo.lib.base.BaseView;
import com.fenlezo.lib.base.BasePresenter;
import com.fenlezo.lib.util.ViewUtils;
import com.fenlezo.lib.net.GlideImageLoader;
import com.fenlezo.siye.R;
import com.fenlezo.siye.api.instruction.WebInfoResponse;
import com.fenlezo.siye.api.WebInfoView;
import com.fenlezo.siye.modules.login_regist.callback.CallbackConsumer;
import com.fenlezo.siye.modules.main.bean.MessageType;
import com.fenlezo.siye.modules.main.bean.ResumeHolder;
import com.fenlezo.siye.modules.member.bean.VipFlags;
import com.fenlezo.siye.modules.user.presenter.MyCenterPresenter;
import com.fenlezo.siye.modules.user.view.ResumeView;
import com.fenlezo.siye.modules.user.bean.Resume;
import com.fenlezo.siye.modules.user.bean.BannerPageBean;
import com.fenlezo.siye.modules.user.bean.EarningInfoResult;
import com.fenlezo.siye.modules.user.bean.NumResult;
import com.fenlezo.siye.other_type.eventbus_class.EventBusResume;
import com.fenlezo.siye.other_type.eventbus_class.VipStateEvent;
import com.fenlezo.siye.other_type.helps_class.InfoShow;
import com.fenlezo.siye.utils.VipUtils;
import com.fenlezo.siye.utils.ImageLoaderUtil;
import com.fenlezo.siye.utils.UserPrefs;
import com.fenlezo.siye.utils.Navigator;
import com.fenlezo.siye.utils.PrefUtils;
import com.fenlezo.siye.utils.SystemUtils;
import com.fenlezo.siye.widge.framelayout.MyFrameLayout;
import com.fenlezo.siye.widge.textview.DrawableCenterTextView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MeOldFragment extends BaseFragment implements
        WebInfoView, ResumeView {
    /**
     * Assigned in lazyLoad; the image loaders, navigation calls and preference reads below all use
     * it and need it set first.
     */
    private Context context;
    @BindView(R.id.iv_me_head)
    ImageView ivMeHead;
    @BindView(R.id.tv_me_nickname)
    TextView tvMeNickname;
    @BindView(R.id.dctv_uid_vip)
    DrawableCenterTextView dctvUidVip;
    @BindView(R.id.iv_me_setting)
    ImageView ivMeSetting;
    @BindView(R.id.mfl_my_wallet)
    MyFrameLayout mflMyWallet;
    @BindView(R.id.mfl_gift_list)
    MyFrameLayout mfl_gift_list;
    @BindView(R.id.mfl_love)
    MyFrameLayout mflLove;
    @BindView(R.id.mfl_goddess_strategy)
    MyFrameLayout mflGoddessStrategy;
    @BindView(R.id.v_goddess_strategy)
    View vGoddessStrategy;
    @BindView(R.id.mfl_question_test)
    MyFrameLayout mflQuestionTest;
    @BindView(R.id.iv_red_gold)
    ImageView ivRedGold;
    @BindView(R.id.iv_red_gift)
    ImageView ivRedGift;
    @BindView(R.id.iv_red_follow)
    ImageView ivRedFollow;
    @BindView(R.id.iv_red_wallet)
    ImageView ivRedWallet;
    @BindView(R.id.iv_red_love)
    ImageView ivRedLove;
    @BindView(R.id.iv_red_info)
    ImageView ivRedInfo;
    @BindView(R.id.rl_info_detail)
    RelativeLayout rlInfoDetail;
    @BindView(R.id.ll_setting_content)
    LinearLayout ll_setting_content;
    @BindView(R.id.iv_red_setting)
    ImageView iv_red_setting;
    /**
     * Cached copy from UserPrefs, shown when the view is created.
     */
    private Resume resume;
    /**
     * The VIP value last drawn on dctvUidVip; onResume compares it with the stored status so it
     * only redraws when the value has changed.
     */
    private int uidVipState;
    /**
     * Set to true only in showResume and never cleared in this class; it decides which wallet
     * activity the wallet item opens.
     */
    private boolean hasGoddessStrategy;
    @Override
    public void initPresenter() {

    }

    @Override
    public BasePresenter createPresenter() {
        // The casts to MyCenterPresenter elsewhere in this class depend on this method returning
        // that type.
        return newUserPresenter();
    }

    @Override
    public BaseView createView() {
        return getUserView();
    }

    @Override
    protected void lazyLoad() {
        // context must be assigned before the view is built, because createRealView and everything
        // it calls use it.
        context = getActivity();
        // A null cached resume leaves the field unchanged, and createRealView then skips
        // showResume.
        if (UserPrefs.getResume() != null)
            resume = UserPrefs.getResume();
        setHeadVisible(false);
        showRealView();
    }

    @Override
    protected View createRealView() {
        // bind must come before showResume and refreshRedDots, because both write to the @BindView
        // fields, which are null until binding.
        View view = ViewUtils.inflateLayout(context, R.layout.fragment_old_me);
        ButterKnife.bind(this, view);
        if (resume != null)
            showResume(resume);
        ((MyCenterPresenter) getPresenter()).loadCenterShow();
        refreshRedDots();
        bindPanelClicks();
        return view;
    }

    public MyCenterPresenter newUserPresenter() {
        return new MyCenterPresenter();
    }

    public ResumeView getUserView() {
        return this;
    }
    private void bindPanelClicks() {
        // The goddess-strategy and question-test items use throttled listeners here rather than
        // @OnClick. The reply to loadWebPage(4) arrives in onWebInfo, and the reply to
        // loadQuestionNum arrives in showNum.
        com.fenlezo.siye.utils.ViewUtils.setOnClickThrottled(mflGoddessStrategy, new CallbackConsumer() {
            @Override
            public void call(Object data) {
                ((MyCenterPresenter) getPresenter()).loadWebPage(4);
            }
        });
        com.fenlezo.siye.utils.ViewUtils.setOnClickThrottled(mflQuestionTest, new CallbackConsumer() {
            @Override
            public void call(Object data) {
                ((MyCenterPresenter) getPresenter()).loadQuestionNum();
            }
        });
    }
    @Override
    public void showResume(Resume resume) {
        // When getSex() returns 2, the love item's label is changed and the goddess-strategy item
        // becomes visible; no branch here hides them again.
        if (resume.getSex() == 2) {
            mflLove.getDctv_left().setText(R.string.who_to_me_love);
            vGoddessStrategy.setVisibility(View.VISIBLE);
            mflGoddessStrategy.setVisibility(View.VISIBLE);
            hasGoddessStrategy = true;
        }
        // Bit 2 of warnSwitch forces the default head image whatever the avatar is. For example,
        // warnSwitch 3 gives 3 & 2 = 2, so the default is shown, while warnSwitch 1 gives 0, so
        // the avatar check runs. The emptiness test is on getAvatar, but the image loaded is
        // getAvatarSmall.
        if ((resume.getWarnSwitch() & 2) == 2) {
            GlideImageLoader.loadTransformedResource(ivMeHead, R.mipmap.info_default_head, context);
        } else if (!TextUtils.isEmpty(resume.getAvatar())) {
            ImageLoaderUtil.displayCircleImage(ivMeHead, resume.getAvatarSmall(), context);
        }else{
            GlideImageLoader.loadTransformedResource(ivMeHead, R.mipmap.info_default_head, context);
        }
        tvMeNickname.setText(resume.getNickName());
        dctvUidVip.setText(SystemUtils.getFormattedString(context, R.string.s_uid, resume.getUid()));
        // Stored so that onResume can detect a change against UserPrefs.
        uidVipState = resume.getVipType();
        VipUtils.setVipDrawable(uidVipState, dctvUidVip);
    }

    @OnClick({R.id.iv_me_setting, R.id.rl_info_detail, R.id.mgrb_perf_info, R.id.mfl_vip_grade, R.id.mfl_my_gold, R.id.mfl_my_wallet, R.id.mfl_follow_list, R.id.mfl_gift_list, R.id.mfl_love})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_info_detail:
            case R.id.mgrb_perf_info:
                Navigator.startMyInfoDetailActivity(context);
                break;
            case R.id.mfl_vip_grade:
                Navigator.startMemberActivityForGender(context);
                break;
            case R.id.mfl_my_gold:
                Navigator.startBuyGoldActivity(context);
                break;
            case R.id.mfl_my_wallet: //我的钱包
                // The choice follows hasGoddessStrategy, so the women's wallet opens only after
                // showResume has seen sex 2.
                if (hasGoddessStrategy) {
                    Navigator.startMyWalletWomanActivity(context);
                } else {
                    Navigator.startMyWalletActivity(context);
                }
                break;
            case R.id.mfl_gift_list:
                Navigator.startMyGiftActivity(context);
                break;
            case R.id.mfl_follow_list:
                Navigator.startFollowActivity(context);
                break;
            case R.id.mfl_love: //谁对我示爱   反过来是"我对谁示爱"
                // Passes the label currently on screen, which showResume may have replaced, so the
                // list activity receives whichever wording is showing.
                Navigator.startLoveListActivity(context, mflLove.getDctv_left().getText().toString());
                break;
            case R.id.iv_me_setting:
                Navigator.startSettingActivity(context);
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // onResume can run before the lazy view is bound; a null dctvUidVip means there is nothing
        // to redraw yet.
        if (dctvUidVip == null)
            return;
        if (uidVipState != UserPrefs.getResumeStatus()) {
            uidVipState = UserPrefs.getResumeStatus();
            VipUtils.setVipDrawable(uidVipState, dctvUidVip);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EventBusResume eventBusResume) {
        // Events can arrive before the view exists, because registration happens in onCreate.
        if (tvMeNickname == null)
            return;
        tvMeNickname.setText(eventBusResume.getObj().getNickName());
        ImageLoaderUtil.displayCircleImage(ivMeHead, eventBusResume.getObj().getAvatarSmall(), context);
    }

    /**
     * 刷新vip标识
     *
     * @param vipFlags
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshItemEvent(VipFlags vipFlags) {
        // Redraws from the stored status rather than from the event, and only when isFresh() is
        // true. uidVipState is not updated here, so the next onResume may redraw again.
        if (vipFlags.isFresh()) {
            VipUtils.setVipDrawable(UserPrefs.getResumeStatus(), dctvUidVip);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshStateEvent(VipStateEvent vipNumEvent) {
        // Unlike refreshItemEvent, this uses the state carried by the event itself.
        if (vipNumEvent != null && dctvUidVip != null)
            VipUtils.setVipDrawable(vipNumEvent.getVipState(), dctvUidVip);
    }

    @Override
    @Subscribe
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Registering here and unregistering in onDestroy makes the subscription outlast the bound
        // views, which is why most handlers check a view for null.
        EventBus.getDefault().register(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void showNum(NumResult numResult) {
        // The count in numResult is not used; any reply opens the question activity with 2 and the
        // test item view.
        Navigator.startQuestionActivity(context, 2, mflQuestionTest);
    }

    @Override
    public void showBanners(List<BannerPageBean.BannerList.Banner> bannerList) {
    }

    @Override
    public void onWebInfo(WebInfoResponse.WebInfo webInfo) {
        // A null reply is ignored; otherwise the URL opens with the goddess-strategy string as its
        // title.
        if (webInfo != null) {
            InfoShow.goToWeb(context, getString(R.string.goddess_strategy), webInfo.getUrl());
        }
    }

    @Override
    public void retry() {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageType messageType) {
        // Any non-null MessageType triggers a full red-dot refresh; ivRedInfo acts as the check
        // that the view has been bound.
        if (messageType != null && ivRedInfo != null)
            refreshRedDots();
    }

    /**
     * 刷新
     * @param resumeHolder
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onResumeEvent(ResumeHolder resumeHolder){
        // mflLove being non-null stands in for the view being bound, since showResume writes to
        // bound views.
        if(resumeHolder != null && resumeHolder.getResume() != null && mflLove != null){
            showResume(resumeHolder.getResume());
        }
    }
    /**
     * 根据标识显示红点
     */
    private void refreshRedDots() {
        // Each dot is VISIBLE when its flag is set and GONE otherwise. The info and wallet dots OR
        // two flags each: for example, only avatar_upload set still shows ivRedInfo.
        ivRedInfo.setVisibility(PrefUtils.isRedFlagSet(context, "red_resume")
                || PrefUtils.isRedFlagSet(context, "avatar_upload") ? View.VISIBLE : View.GONE);
        ivRedWallet.setVisibility(PrefUtils.isRedFlagSet(context, "red_wallet_detail")
                || PrefUtils.isRedFlagSet(context, "red_gold_bean_list") ? View.VISIBLE : View.GONE);
        ivRedGold.setVisibility(PrefUtils.isRedFlagSet(context, "red_gold_detail") ? View.VISIBLE : View.GONE);
        ivRedGift.setVisibility(PrefUtils.isRedFlagSet(context, "red_gift_list") ? View.VISIBLE : View.GONE);
        ivRedFollow.setVisibility(PrefUtils.isRedFlagSet(context, "red_follow") ? View.VISIBLE : View.GONE);
        ivRedLove.setVisibility(PrefUtils.isRedFlagSet(context, "red_love") ? View.VISIBLE : View.GONE);
        iv_red_setting.setVisibility(PrefUtils.isRedResume(context) ? View.VISIBLE : View.GONE);
    }

    /**
     * 显示是否隐藏 测试问卷
     * @param showInfo
     */
    @Override
    public void showEarningInfo(EarningInfoResult.EarningInfo showInfo) {
        // Without the null check, a presenter reply arriving before binding would reach an unbound
        // view; isQuestionShow() decides whether the test item is shown or removed from layout.
        if (mflQuestionTest != null) {
            mflQuestionTest.setVisibility(showInfo.isQuestionShow() ? View.VISIBLE : View.GONE);
        }
    }
}

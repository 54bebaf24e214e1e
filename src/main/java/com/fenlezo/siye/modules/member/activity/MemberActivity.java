/*
 * Shows the member-level screen: the user's portrait and name, a level badge, the requirement and
 * benefit lists for the normal and high tiers, and an optional upgrade-instructions block.
 * onCreate registers with EventBus and asks the presenter to load data. onDataResult fills the
 * header and calls setMemberContent once per tier, which inflates one row per requirement and
 * wires each row's click target by jump type. vipState, vipExpire and satisfyOpen are written in
 * onDataResult and read inside setMemberContent, so they must be set before it runs. VipFlags and
 * VipStateEvent posts and the error-retry click all reload through loadVipLevel.
 */
package com.fenlezo.siye.modules.member.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fenlezo.lib.base.BaseActivity;
import com.fenlezo.lib.util.LogUtils;
import com.fenlezo.siye.R;
import com.fenlezo.siye.api.instruction.InstructionListResult;
import com.fenlezo.siye.api.InstructionListView;
import com.fenlezo.siye.modules.member.bean.VipFlags;
import com.fenlezo.siye.modules.member.bean.VipInfoResult;
import com.fenlezo.siye.modules.member.listener.VipLevelPresenter;
import com.fenlezo.siye.modules.member.view.VipInfoView;
import com.fenlezo.siye.other_type.eventbus_class.VipStateEvent;
import com.fenlezo.siye.utils.ImageLoaderUtil;
import com.fenlezo.siye.utils.Navigator;
import com.fenlezo.siye.utils.SystemUtils;
import com.fenlezo.siye.utils.UserPrefs;
import com.fenlezo.siye.widge.textview.DrawableCenterTextView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 会员等级
 */
public class MemberActivity extends BaseActivity<VipInfoView, VipLevelPresenter> implements InstructionListView, VipInfoView {
    /**
     * Values of VipInfo.getVipState(), compared in onDataResult and setMemberContent.
     */
    private final int NO_VIP = 0;
    private final int NORMAL_VIP = 1;
    private final int HIGH_VIP = 2;

    /**
     * Passed as the type argument of setMemberContent and toPayVip to tell the normal tier from
     * the high tier.
     */
    private final int NORMAL_DESC_TYPE = 1;
    private final int HIGH_DESC_TYPE = 2;

    /**
     * Item states read from getState() on the user-type-one path. The other path reuses NOT_PAY
     * and FINISHED for the normal tier and plain numbers 0 to 3 for the high tier.
     */
    private final int NOT_PAY = -1;
    private final int NOT_FINISH = 0; //未完成
    private final int FINISHED = 1; //已完成
    private final int PAYED = 2; //已支付

    /**
     * Values of getVipExpire(); any other value counts as neither expired nor unexpired.
     */
    private final int EXPIRE = -1;
    private final int NOT_EXPIRE = 1;

    //跳转类型
    private final int JUMP_INFO = 1;
    /**
     * Jump types carried in view tags and matched by the click listeners in setMemberContent.
     */
    private final int JUMP_WX = 2; //微信
    private final int JUMP_LIFT_PHOTO = 3;
    private final int JUMP_VIDEO_AUTH = 4; // 视频认证

    /**
     * Matched only in the tvStatus listener. A NOT_PAY high-tier item tags its label with
     * getJumpType(), so the item must carry -1 for a tap to open high-tier payment.
     */
    private final int JUMP_HIGH_PAY = -1; // 进入高级支付

    /**
     * Filled by MemberActivity_ViewBinding when ButterKnife.bind runs in initRealView.
     */
    @BindView(R.id.iv_portrait)
    ImageView ivPortrait;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_member_level)
    TextView tvMemberLevel;
    @BindView(R.id.tv_member_tip)
    TextView tvMemberTip;
    @BindView(R.id.iv_member_level)
    ImageView ivMemberLevel;
    @BindView(R.id.tv_tip)
    TextView tvTip;
    @BindView(R.id.iv_sign)
    ImageView ivSign;
    @BindView(R.id.iv_open_status)
    ImageView ivOpenStatus;
    @BindView(R.id.tv_open_status)
    TextView tvOpenStatus;
    @BindView(R.id.rl_open_status)
    RelativeLayout rlOpenStatus;
    @BindView(R.id.iv_sign_high)
    ImageView ivSignHigh;
    @BindView(R.id.ll_normal_desc)
    LinearLayout llNormalDesc;
    @BindView(R.id.ll_high_desc)
    LinearLayout llHighDesc;
    @BindView(R.id.rl_high_desc)
    RelativeLayout rlHighDesc;
    @BindView(R.id.ll_upgrade_desc)
    LinearLayout llUpgradeDesc;
    @BindView(R.id.ll_no_open)
    LinearLayout llNoOpen;
    @BindView(R.id.sv_member)
    ScrollView svMember;
    @BindView(R.id.ll_bottom)
    LinearLayout llBottom;
    /**
     * Shared open/renew button. Each setMemberContent call rewrites its text and visibility, so
     * the high-tier call, which runs last, decides its final state.
     */
    @BindView(R.id.tv_to_open)
    DrawableCenterTextView tvToOpen;
    @BindView(R.id.ll_upgrade)
    LinearLayout llUpgrade;

    /**
     * Copied from the latest response in onDataResult and read later by setMemberContent.
     */
    private int vipState;
    private Context mContext;
    private int vipExpire; // 个人开通状态， -1 过期
    /**
     * Set from getHighVip().getNormalState() only when the high tier has requirement items;
     * otherwise it keeps the value from an earlier load, 0 at first. A value of 1 shows tvToOpen
     * and collapses the normal list.
     */
    private int satisfyOpen; //1可开通高级会员

    /**
     * Calls the base overload that takes layout, title and a flag instead of
     * super.onCreate(Bundle), hence the lint suppression. Registering before loadVipLevel lets
     * events posted during the first load reach this screen.
     */
    @SuppressLint("MissingSuperCall")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState, R.layout.activity_member, R.string.member_level, true);
        mContext = this;
        EventBus.getDefault().register(this);
        getPresenter().loadVipLevel();
    }

    /**
     * Unregisters to match the registration in onCreate; otherwise the default EventBus keeps a
     * reference to the finished activity.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Reloads only when the posted VipFlags reports isFresh(). Delivery is on the main thread, so
     * the view updates that follow start there.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshItemEvent(VipFlags vipFlags) {
        if (vipFlags.isFresh()) {
            getPresenter().loadVipLevel();
        }
    }

    /**
     * Any non-null VipStateEvent triggers a full reload, whatever it carries.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshStateEvent(VipStateEvent stateEvent) {
        if (stateEvent != null) {
            getPresenter().loadVipLevel();
        }
    }

    @Override
    protected void initRealView(View mContentView) {
        ButterKnife.bind(this);
    }

    /**
     * Retries with the same load call as onCreate.
     */
    @Override
    protected void errorClick() {
        getPresenter().loadVipLevel();
    }

    @Override
    public VipLevelPresenter createPresenter() {
        return new VipLevelPresenter();
    }

    @Override
    public VipInfoView createView() {
        return this;
    }

    /**
     * Header values come from UserPrefs rather than the response, so they show even when getObj()
     * is null. For HIGH_VIP the badge falls back to the normal icon when vipExpire is EXPIRE, and
     * an unknown vipState leaves the badge untouched. The normal tier renders before the high
     * tier, so the normal call still sees satisfyOpen from an earlier response.
     */
    @Override
    public void onDataResult(com.fenlezo.siye.modules.member.bean.VipInfoResult vipInfoResult) {
        //基本信息
        ImageLoaderUtil.displayCircleImage(ivPortrait, UserPrefs.getResumeContact(), mContext);
        tvName.setText(UserPrefs.getResumeLocation());
        SystemUtils.setTipText(mContext, tvTip, mContext.getString(R.string.member_tip));
        if (vipInfoResult.getObj() != null) {
            com.fenlezo.siye.modules.member.bean.VipInfoResult.VipInfo vipInfo = vipInfoResult.getObj();
            vipState = vipInfo.getVipState();
            vipExpire = vipInfo.getVipExpire();
            switch (vipState) {
                case NO_VIP:
                    ivMemberLevel.setVisibility(View.INVISIBLE);
                    break;
                case NORMAL_VIP:
                    ivMemberLevel.setImageResource(R.mipmap.ic_normal_sign);
                    ivMemberLevel.setVisibility(View.VISIBLE);
                    break;
                case HIGH_VIP:
                    if (vipExpire == EXPIRE) { //过期显示普通会员标题
                        ivMemberLevel.setImageResource(R.mipmap.ic_normal_sign);
                    } else {
                        ivMemberLevel.setImageResource(R.mipmap.ic_high_sign);
                    }
                    ivMemberLevel.setVisibility(View.VISIBLE);
                    break;
            }

            //普通和高级会员信息
            tvMemberLevel.setText(vipInfo.getMsg());
            // An empty or null getVMsg() hides the tip line rather than leaving old text visible.
            if (!TextUtils.isEmpty(vipInfo.getVMsg())) {
                tvMemberTip.setText(vipInfo.getVMsg());
                tvMemberTip.setVisibility(View.VISIBLE);
            } else {
                tvMemberTip.setVisibility(View.GONE);
            }
            //普通信息
            if (vipInfo.getNormalVip() != null) {
                setMemberContent(llNormalDesc, vipInfo.getNormalVip().getListCheck(),
                        vipInfo.getNormalVip().getListPower(), NORMAL_DESC_TYPE);
            }
            //高级信息
            if (vipInfo.getHighVip() != null) {
                // setMemberContent clears only when its list is non-empty, so this clear ensures
                // no earlier rows remain in either branch.
                llHighDesc.removeAllViews();
                // Whether the high tier has requirement items decides between the requirement
                // panel and the no-conditions placeholder in llNoOpen.
                if (SystemUtils.hasElementsList(vipInfo.getHighVip().getListCheck())) {
                    // Written before setMemberContent so that its tvToOpen logic sees the current
                    // value.
                    satisfyOpen = vipInfo.getHighVip().getNormalState();
                    setMemberContent(llHighDesc, vipInfo.getHighVip().getListCheck(),
                            vipInfo.getHighVip().getListPower(), HIGH_DESC_TYPE);
                    rlHighDesc.setVisibility(View.VISIBLE);
                    llNoOpen.setVisibility(View.GONE);
                } else { //无开高级会员条件
                    rlHighDesc.setVisibility(View.GONE);
                    // Cleared before adding so that repeated loads do not stack placeholders.
                    llNoOpen.removeAllViews();
                    setNoHighDesc(llNoOpen);
                    llNoOpen.setVisibility(View.VISIBLE);
                }
            }
            //根据类型调升级说明接口
        }
        // Sits outside the getObj() check, so type-two users request the instruction list even
        // when the response has no data.
        if (UserPrefs.isUserTypeTwo()) {
            getPresenter().loadInstructionList(1, true);
        }
    }

    /**
     * Builds one layout_member_desc block into linearLayout: a row for each item with a non-empty
     * message, the tier's tip and button handling, and the benefit text. When list is null or
     * empty nothing happens, and the container keeps its earlier content. Type-one users get
     * status labels and payment links keyed by item state; other users get upload or upgrade
     * links. Each row stores its jump type in a view tag, which the click listeners read back.
     */
    public void setMemberContent(LinearLayout linearLayout, List<VipInfoResult.VipInfo.HighVipInfo.VipCheckItem> list,
                                 List<VipInfoResult.VipInfo.HighVipInfo.VipPowerItem> power, int type) {
        VipInfoResult.VipInfo.HighVipInfo.VipCheckItem demandItem;
        if (SystemUtils.hasElementsList(list)) {
            linearLayout.removeAllViews();
            // Inflated with a null parent, so the XML root's layout params are dropped; the block
            // is added to linearLayout at the end.
            View view = LayoutInflater.from(mContext).inflate(R.layout.layout_member_desc, null);
            LinearLayout llContent = ((LinearLayout) view.findViewById(R.id.ll_demand_content));
            // MATCH_PARENT width (-1) and WRAP_CONTENT height (-2) with an 8dp bottom gap, applied
            // to every row except the last list position.
            LinearLayout.LayoutParams llp = new LinearLayout.LayoutParams(-1, -2);
            llp.bottomMargin = SystemUtils.dpToPx(mContext, 8);
            TextView tvDesc, tvStatus;
            DrawableCenterTextView dcTvPay;
            LogUtils.log("vip/get_vip_level", "setMemberContent");
            // Cleared by any NOT_FINISH item on the type-one path; it decides whether the
            // unfinished tip shows for the high tier.
            boolean isFinish = true;
            // size also counts items skipped for an empty message, so the last-row test uses list
            // position. With 3 items where the third has no message, the second row still gets the
            // 8dp gap.
            int size = list.size();
            for (int i = 0; i < list.size(); i++) {
                if (!TextUtils.isEmpty(list.get(i).getMsg())) {
                    View contentView = LayoutInflater.from(mContext).inflate(R.layout.item_demand, null);
                    tvDesc = (TextView) contentView.findViewById(R.id.tv_desc);
                    tvStatus = (TextView) contentView.findViewById(R.id.tv_status);
                    dcTvPay = (DrawableCenterTextView) contentView.findViewById(R.id.tv_to_pay);
                    demandItem = list.get(i);
                    tvDesc.setText(demandItem.getMsg());
                    if (i != size - 1) {
                        contentView.setLayoutParams(llp);
                    }
                    if (UserPrefs.isUserTypeOne()) {
                        switch (demandItem.getState()) {
                            // On the high tier, NOT_PAY shows a tappable pay label tagged with the
                            // item's jump type; on the normal tier it shows the pay button.
                            case NOT_PAY:
                                if (type == HIGH_DESC_TYPE) {
                                    tvStatus.setText(R.string.to_jiaona);
                                    tvStatus.setTextColor(mContext.getResources().getColor(R.color.c_249ffd));
                                    tvStatus.setVisibility(View.VISIBLE);
                                    tvStatus.setTag(demandItem.getJumpType());
                                } else {
                                    dcTvPay.setVisibility(View.VISIBLE);
                                }
                                break;
                            case NOT_FINISH:
                                tvStatus.setText(R.string.unfinished);
                                // Only JUMP_INFO is tagged, so other jump types leave the label
                                // untagged and tapping it does nothing.
                                if (demandItem.getJumpType() == JUMP_INFO) {
                                    tvStatus.setTag(JUMP_INFO);
                                }
                                tvStatus.setTextColor(mContext.getResources().getColor(R.color.c_249ffd));
                                tvStatus.setVisibility(View.VISIBLE);
                                isFinish = false;
                                break;
                            case FINISHED:
                                tvStatus.setText(R.string.finished);
                                tvStatus.setVisibility(View.VISIBLE);
                                break;
                            case PAYED:
                                tvStatus.setText(R.string.payed);
                                tvStatus.setVisibility(View.VISIBLE);
                                break;
                        }
                        // Set on every row even while the button stays hidden; a visible button
                        // opens the tier's payment screen through toPayVip.
                        dcTvPay.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                toPayVip(type);
                            }
                        });
                        //处理跳转
                        tvStatus.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Labels with no tag, such as finished or paid items, ignore taps.
                                if (v.getTag() != null) {
                                    switch (((int) v.getTag())) {
                                        case JUMP_INFO: //个人信息页面
                                            Navigator.startMyInfoDetailActivity(mContext);
                                            break;
                                        case JUMP_HIGH_PAY: // 前往高级支付
                                            toPayVip(type);
                                            break;
                                    }
                                }
                            }
                        });
                    } else {
                        // For other users on the normal tier, NOT_PAY offers upload and FINISHED
                        // shows a finished label; any other state shows nothing.
                        if (type == NORMAL_DESC_TYPE) {
                            if (demandItem.getState() == NOT_PAY) {// 未上传
                                dcTvPay.setText(mContext.getString(R.string.to_upload));
                                dcTvPay.setVisibility(View.VISIBLE);
                                dcTvPay.setTag(demandItem.getJumpType());
                            } else if (demandItem.getState() == FINISHED) {//已上传
                                tvStatus.setText(R.string.finished);
                                tvStatus.setVisibility(View.VISIBLE);
                            }
                        } else if (type == HIGH_DESC_TYPE) {
                            // The high tier uses its own state numbers. 0 offers an upgrade link,
                            // 1 and 2 show review labels, and 3 offers the link again only for
                            // video authentication, showing a failed label otherwise.
                            tvStatus.setTextColor(mContext.getResources().getColor(R.color.c_249ffd));
                            switch (demandItem.getState()) {
                                case 0: //未上传
                                    dcTvPay.setText(mContext.getString(R.string.to_upgrade));
                                    dcTvPay.setVisibility(View.VISIBLE);
                                    dcTvPay.setTag(demandItem.getJumpType());
                                    break;
                                case 1: //审核中
                                    tvStatus.setText(R.string.checking);
                                    tvStatus.setVisibility(View.VISIBLE);
                                    break;
                                case 2: //审核成功
                                    tvStatus.setText(R.string.passed);
                                    tvStatus.setVisibility(View.VISIBLE);
                                    break;
                                case 3: //审核失败
                                    if ((JUMP_VIDEO_AUTH == demandItem.getJumpType())) {
                                        dcTvPay.setText(mContext.getString(R.string.to_upgrade));
                                        dcTvPay.setVisibility(View.VISIBLE);
                                        dcTvPay.setTag(JUMP_VIDEO_AUTH);
                                    } else {
                                        tvStatus.setText(R.string.no_pass);
                                        tvStatus.setVisibility(View.VISIBLE);
                                    }
                                    break;
                            }
                        }

                        //处理跳转
                        dcTvPay.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // JUMP_INFO and JUMP_LIFT_PHOTO both open the personal info
                                // screen; untagged buttons and other tags do nothing.
                                if (v.getTag() != null) {
                                    switch (((int) v.getTag())) {
                                        case JUMP_INFO:
                                        case JUMP_LIFT_PHOTO:
                                            Navigator.startMyInfoDetailActivity(mContext);//个人信息页面
                                            break;
                                        case JUMP_WX:
                                            Navigator.startWxUploadActivity(mContext);
                                            break;
                                        case JUMP_VIDEO_AUTH:
                                            Navigator.startVideoAuthActivity(mContext);
                                            break;
                                    }
                                }
                            }
                        });
                    }
                    // When the first row shows its button, tv_demand in the block header gets 5dp
                    // of top padding.
                    if (i == 0 && dcTvPay.getVisibility() == View.VISIBLE) {
                        View tvDemand = view.findViewById(R.id.tv_demand);
                        tvDemand.setPadding(0, SystemUtils.dpToPx(mContext, 5), 0, 0);
                    }
                    llContent.addView(contentView);
                }
            }
            // Runs once per block after all rows, using the isFinish value from this call.
            if (UserPrefs.isUserTypeOne()) {
                TextView tvMemberTip = (TextView) view.findViewById(R.id.tv_member_desc);
                // An unfinished high tier shows the tip. For a NORMAL_VIP user the open button is
                // hidden, but the satisfyOpen check below sets its visibility again.
                if (type == HIGH_DESC_TYPE && !isFinish) {
                    tvMemberTip.setVisibility(View.VISIBLE);
                    if (vipState == NORMAL_VIP) { //开普通，没满足高级条件
                        tvToOpen.setVisibility(View.GONE);// 如果开通普通，不满足高级，tip显示隐藏开通按钮
                    }
                } else {
                    // Button text follows state: an expired normal member sees renew, an unexpired
                    // normal member sees open, and a high member sees renew. NO_VIP keeps the
                    // existing text.
                    if (vipState == NORMAL_VIP) { //已开普通
                        if (vipExpire == EXPIRE) { //已过期普通
                            tvToOpen.setText(mContext.getString(R.string.to_renew));
                        } else if (vipExpire == NOT_EXPIRE) { //未过期普通
                            tvToOpen.setText(mContext.getString(R.string.to_open));
                        }
                    } else if (vipState == HIGH_VIP) {
                        tvToOpen.setText(mContext.getString(R.string.to_renew));
                    }
                    tvMemberTip.setVisibility(View.GONE);
                }
                // A satisfyOpen value of 1 also collapses the normal requirement list.
                if (satisfyOpen == 1) {
                    tvToOpen.setVisibility(View.VISIBLE);
                    showllNormal(false);
                } else {
                    tvToOpen.setVisibility(View.GONE);
                }
            } else {
                // Users who are not type one never see the open button.
                tvToOpen.setVisibility(View.GONE);
            }
            // Benefit messages are joined with newlines, so three messages A, B and C appear on
            // three lines with no trailing break. A null or empty list hides the benefit section.
            if (SystemUtils.hasElementsList(power)) {
                TextView tvPower = (TextView) view.findViewById(R.id.tv_power_content);
                StringBuilder builder = new StringBuilder();
                for (int i = 0; i < power.size(); i++) {
                    builder.append(power.get(i).getMsg());
                    if (i != power.size() - 1) {
                        builder.append("\n");
                    }
                }
                tvPower.setText(builder.toString());
            } else {
                view.findViewById(R.id.ll_power).setVisibility(View.GONE);
            }
            linearLayout.addView(view);
        }
    }

    private void setNoHighDesc(LinearLayout linearLayout) {
        // Inflated against the container with attachToRoot false so its XML layout params apply,
        // then added explicitly.
        View view = LayoutInflater.from(mContext).inflate(R.layout.layout_no_high_desc, linearLayout, false);
        linearLayout.addView(view);
    }

    /**
     * Any type other than the two tier constants does nothing.
     */
    private void toPayVip(int type) {
        if (type == NORMAL_DESC_TYPE) { //前往普通开通页面
            Navigator.startNormalVipPayActivity(mContext);
        } else if (type == HIGH_DESC_TYPE) {
            Navigator.startHighVipPayActivity(mContext);
        }
    }

    /**
     * Toggles the normal requirement list or starts VIP validation. A portrait tap reaches this
     * handler but matches no case, so it has no effect.
     */
    @OnClick({R.id.rl_open_status, R.id.iv_portrait, R.id.tv_to_open})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_open_status:
                // The visibility of llNormalDesc serves as the toggle state; showllNormal keeps
                // the arrow and label in step with it.
                if (llNormalDesc.getVisibility() == View.VISIBLE) {
                    showllNormal(false);
                } else {
                    showllNormal(true);
                }
                break;
            case R.id.tv_to_open:
                getPresenter().validateVipG(mContext);
                break;
        }
    }

    /**
     * A null or empty list leaves the upgrade section unchanged; a non-empty list fills llUpgrade
     * and shows the section.
     */
    @Override
    public void onBaseInstructionListResult(InstructionListResult result) {
        if (SystemUtils.hasElementsArrayList(result.getList())) {
            SystemUtils.fillDescriptionViews(mContext, llUpgrade, result);
            llUpgradeDesc.setVisibility(View.VISIBLE);
        }
    }

    /**
     * @param isShow 是否显示开通说明
     */
    private void showllNormal(boolean isShow) {
        // Expanded shows the up arrow with the close label; collapsed shows the down arrow with
        // the open label.
        if (isShow) {
            llNormalDesc.setVisibility(View.VISIBLE);
            ivOpenStatus.setImageResource(R.mipmap.ic_up_blue);
            tvOpenStatus.setText(R.string.close);
        } else {
            llNormalDesc.setVisibility(View.GONE);
            ivOpenStatus.setImageResource(R.mipmap.ic_down_blue);
            tvOpenStatus.setText(R.string.open);
        }
    }
}

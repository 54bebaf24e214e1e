/*
 * Shows the male member's VIP status screen. On creation it registers with EventBus and asks
 * MaleVipLevelPresenter to load the level, and the result comes back through onDataResult.
 * onDataResult fills the portrait, the name, the level icon and texts, and a fixed privilege list.
 * The same presenter call runs again when a VipFlags event with isFresh() true arrives, when any
 * non-null VipStateEvent arrives, and when the error view is tapped. The open button hands off to
 * a separate VipLevelPresenter, and the EventBus registration made in onCreate is undone in
 * onDestroy.
 */
package com.fenlezo.siye.modules.member.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenlezo.lib.base.BaseActivity;
import com.fenlezo.lib.widge.NoScrollListView;
import com.fenlezo.siye.R;
import com.fenlezo.siye.modules.login_regist.callback.CallbackConsumer;
import com.fenlezo.siye.modules.member.listener.MaleVipLevelPresenter;
import com.fenlezo.siye.modules.member.listener.VipLevelPresenter;
import com.fenlezo.siye.modules.member.adapter.MemberManPriviegeAdapter;
import com.fenlezo.siye.modules.member.view.VipDetailView;
import com.fenlezo.siye.modules.member.bean.VipGridItem;
import com.fenlezo.siye.modules.member.bean.VipStatusResult;
import com.fenlezo.siye.modules.member.bean.VipFlags;
import com.fenlezo.siye.other_type.eventbus_class.VipStateEvent;
import com.fenlezo.siye.utils.ImageLoaderUtil;
import com.fenlezo.siye.utils.UserPrefs;
import com.fenlezo.siye.utils.ViewUtils;
import com.fenlezo.siye.utils.SystemUtils;
import com.fenlezo.siye.widge.MyGradientRoundButton;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MemberManActivity extends BaseActivity<VipDetailView, MaleVipLevelPresenter>
        implements VipDetailView {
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
    @BindView(R.id.lv_privileges)
    NoScrollListView lvPrivileges;
    @BindView(R.id.grb_to_open)
    MyGradientRoundButton grbToOpen;

    /**
     * Registration comes before the first load request, so refresh events posted from then on
     * reach the subscribers below.
     */
    @SuppressLint("MissingSuperCall")
    @Override
    protected void onCreate(Bundle pIcicle) {
        super.onCreate(pIcicle, R.layout.activity_member_man, R.string.member_level, true);
        EventBus.getDefault().register(this);
        getPresenter().loadMaleVipLevel();
    }

    /**
     * Views are bound against the passed root view rather than the activity. Each throttled click
     * on the open button builds a fresh VipLevelPresenter and calls validateVipG, rather than
     * using this screen's presenter.
     */
    @Override
    protected void initRealView(View view) {
        ButterKnife.bind(this, view);
        ViewUtils.setOnClickThrottled(grbToOpen, new CallbackConsumer() {
            @Override
            public void call(Object o) {
                new VipLevelPresenter().validateVipG(mContext);
            }
        });
    }

    /**
     * This runs on the main thread because it starts a load that ends in view updates. A VipFlags
     * whose isFresh() is false is ignored; NormalVipPayActivity posts VipFlags(true) after a
     * successful payment.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshItemEvent(VipFlags tag) {
        if (tag.isFresh()) {
            getPresenter().loadMaleVipLevel();
        }
    }

    /**
     * Any non-null VipStateEvent reloads, whatever its contents.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshStateEvent(VipStateEvent tag) {
        if (tag != null) {
            getPresenter().loadMaleVipLevel();
        }
    }

    @Override
    protected void errorClick() {
        getPresenter().loadMaleVipLevel();
    }

    @Override
    public MaleVipLevelPresenter createPresenter() {
        return new MaleVipLevelPresenter();
    }

    @Override
    public VipDetailView createView() {
        return this;
    }

    /**
     * The circle portrait and the name are taken from UserPrefs on every call. The level section
     * changes only when getObj() is non-null, so a null object leaves the previous level views as
     * they were.
     */
    @Override
    public void onDataResult(VipStatusResult result) {
        ImageLoaderUtil.displayCircleImage(ivPortrait,
                UserPrefs.getResumeContact(), mContext);
        tvName.setText(UserPrefs.getResumeLocation());
        SystemUtils.setTipText(mContext, tvTip, mContext.getString(R.string.member_tip));
        if (result.getObj() != null) {
            VipStatusResult.VipStatus data = result.getObj();
            // State 0 hides the icon but keeps its space (INVISIBLE), and state 1 shows the normal
            // sign. State 2 shows the high sign unless getVipExpire() is -1, in which case it also
            // shows the normal sign. Any other value matches no case and leaves the icon
            // unchanged.
            switch (data.getVipState()) {
                case 0:
                    ivMemberLevel.setVisibility(View.INVISIBLE);
                    break;
                case 1:
                    ivMemberLevel.setImageResource(R.mipmap.ic_normal_sign);
                    ivMemberLevel.setVisibility(View.VISIBLE);
                    break;
                case 2:
                    if(data.getVipExpire() == -1){
                        ivMemberLevel.setImageResource(R.mipmap.ic_normal_sign);
                    }else {
                        ivMemberLevel.setImageResource(R.mipmap.ic_high_sign);
                    }
                    ivMemberLevel.setVisibility(View.VISIBLE);
                    break;
            }
            tvMemberLevel.setText(data.getMsgX());
            // A null or empty message hides the tip line with GONE, so it takes no space.
            if (!TextUtils.isEmpty(data.getVMsg())) {
                tvMemberTip.setText(data.getVMsg());
                tvMemberTip.setVisibility(View.VISIBLE);
            } else {
                tvMemberTip.setVisibility(View.GONE);
            }
        }
        // A new adapter and a fixed list of nine items are built on every result, whatever the VIP
        // state, so each refresh replaces the rows rather than appending to them.
        MemberManPriviegeAdapter adapter = new MemberManPriviegeAdapter(mContext);
        lvPrivileges.setAdapter(adapter);
        List<VipGridItem> items = new ArrayList<>();
        items.add(new VipGridItem(R.mipmap.ic_pr_vip, getString(R.string.man_pr_vip)));
        items.add(new VipGridItem(R.mipmap.ic_pr_gold, getString(R.string.man_pr_gold)));
        items.add(new VipGridItem(R.mipmap.ic_pr_love, getString(R.string.man_pr_love)));
        items.add(new VipGridItem(R.mipmap.ic_pr_wx, getString(R.string.have_free_change)));
        items.add(new VipGridItem(R.mipmap.ic_pr_image, getString(R.string.man_pr_image)));
        items.add(new VipGridItem(R.mipmap.ic_pr_comment, getString(R.string.man_pr_comment)));
        items.add(new VipGridItem(R.mipmap.ic_pr_online, getString(R.string.man_pr_online)));
        items.add(new VipGridItem(R.mipmap.ic_pr_location,
                getString(R.string.man_pr_location)));
        items.add(new VipGridItem(R.mipmap.ic_pr_follow, getString(R.string.man_pr_follow)));
        adapter.setDatas(items);
    }

    /**
     * Unregistering here stops further events from reaching a destroyed activity.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}

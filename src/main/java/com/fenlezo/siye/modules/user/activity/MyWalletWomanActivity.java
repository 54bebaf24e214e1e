/*
 * Shows the wallet screen: it asks the presenter for wallet data, fills the balance, earnings,
 * gold-bean and rate views from the result, and starts the withdrawal check when a positive
 * balance is tapped. The work runs in a fixed order. onCreate registers for EventBus events and
 * starts the first loadWallet. initRealView binds the views and wires the clicks. onDataResult
 * stores the balance, the withdrawal amount and the description list, which later click handlers
 * read. Reloads happen on an EmptyBean event, on the error-retry click and at creation, and each
 * reload feeds onDataResult again.
 */
package com.fenlezo.siye.modules.user.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fenlezo.lib.base.BaseActivity;
import com.fenlezo.lib.util.SpanTextBuilder;
import com.fenlezo.siye.R;
import com.fenlezo.siye.modules.login_regist.callback.CallbackConsumer;
import com.fenlezo.siye.modules.main.bean.MessageType;
import com.fenlezo.siye.modules.user.bean.EmptyBean;
import com.fenlezo.siye.modules.user.bean.GoldBeanConvertResult;
import com.fenlezo.siye.modules.user.presenter.WalletPresenter;
import com.fenlezo.siye.modules.user.view.WithdrawView;
import com.fenlezo.siye.other_type.helps_class.InfoShow;
import com.fenlezo.siye.utils.Navigator;
import com.fenlezo.siye.utils.PrefUtils;
import com.fenlezo.siye.utils.SystemUtils;
import com.fenlezo.siye.utils.ViewUtils;
import com.fenlezo.siye.utils.dialog.CommonDialogs;
import com.fenlezo.siye.widge.framelayout.MyFrameLayout;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as its own WithdrawView, so the presenter delivers results and the withdrawal callback
 * straight to this activity.
 */
public class MyWalletWomanActivity extends BaseActivity<WithdrawView, WalletPresenter> implements WithdrawView {

    @BindView(R.id.tv_wallet_tip)
    TextView tvWalletTip;
    @BindView(R.id.tv_spare_money)
    TextView tvMoney;
    @BindView(R.id.tv_get_cash)
    TextView tv_get_cash;
    @BindView(R.id.mfl_loose_change_detail)
    MyFrameLayout mflLooseChangeDetail;
    @BindView(R.id.tv_today_gold_bean)
    TextView tvTodayGoldBean;
    @BindView(R.id.tv_change_explain)
    TextView tvBalanceAccountFor;
    @BindView(R.id.tv_yesterday_gold_bean)
    TextView tvYesterdayGoldBean;
    @BindView(R.id.mfl_gold_bean_detail)
    MyFrameLayout mflGoldBeanDetail;
    @BindView(R.id.tv_today_exchange_rate)
    TextView tvTodayExchangeRate;
    @BindView(R.id.tv_specify)
    TextView tvSpecify;
    @BindView(R.id.iv_red_wallet_detail)
    ImageView ivRedWalletDetail;
    @BindView(R.id.iv_red_gold_bean_detail)
    ImageView iv_red_gold_bean_detail;
    @BindView(R.id.tv_gold_bean_num)
    TextView tvGoldBeanNum;
    @BindView(R.id.tv_last_week_gold_bean)
    TextView tvLastWeekGoldBean;
    @BindView(R.id.tv_last_week_earn)
    TextView tvLastWeekEarn;
    @BindView(R.id.tv_lately_earn)
    TextView tvLatelyEarn;
    @BindView(R.id.tv_highest_earn)
    TextView tvHighestEarn;

    /**
     * Trimmed money string from the last result; stays null until the first onDataResult, and the
     * withdrawal click ignores taps while it is null.
     */
    private String balance;
    /**
     * Amount passed to the withdrawal screen; set together with balance in onDataResult.
     */
    private String withdrawlMoney;
    /**
     * Descriptions for the explanation dialog; null until a result carries a non-empty list, and
     * then replaced only by another non-empty list.
     */
    private ArrayList<GoldBeanConvertResult.GoldBeanConvertInfo.ConvertDesc> specifyContentList;


    /**
     * Lint is silenced because the single-argument super.onCreate is not called here; the
     * BaseActivity overload receives the layout, the title resource and a flag instead.
     */
    @SuppressLint("MissingSuperCall")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState, R.layout.activity_wallet_woman, R.string.myWallet,true);
        // Registration must happen before any event can arrive; onDestroy removes it, so the bus
        // holds no reference to a destroyed activity.
        EventBus.getDefault().register(this);
        getPresenter().loadWallet();
    }

    /**
     * Any EmptyBean posted on the bus triggers a full reload on the main thread, which lets the
     * views be touched directly in onDataResult.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshWalletDataEvent(EmptyBean refreshWalletData) {
        getPresenter().loadWallet();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageType messageType) {
        // Only a MessageType whose type equals "WALLET_INCOME" re-reads the red-dot flags; a null
        // event or any other type is ignored.
        if (messageType != null && "WALLET_INCOME".equals(messageType.getType())) {
            initRed();
        }
    }

    /**
     * Shows or hides each red dot from its stored preference flag, so the dots match what was
     * persisted rather than any in-memory state.
     */
    private void initRed() {
        ivRedWalletDetail.setVisibility(PrefUtils.isRedFlagSet(mContext, "red_wallet_detail")? View.VISIBLE : View.GONE);
        iv_red_gold_bean_detail.setVisibility(PrefUtils.isRedFlagSet(mContext, "red_gold_bean_list")? View.VISIBLE : View.GONE);
    }


    @Override
    protected void initRealView(View view) {
        // Binding has to come first, because initRed and initClick both use the bound view fields.
        ButterKnife.bind(this);
        initRed();
        initClick();
    }

    private void initClick() {
        // Throttled so that fast repeated taps do not start several withdrawal checks.
        ViewUtils.setOnClickThrottled(tv_get_cash, new CallbackConsumer() {
            @Override
            public void call(Object o) {
                // 余额大于0才可提现
                if (balance == null) {
                    // Taps before the first result, while balance is still null, do nothing.
                    return;
                }
                // balance must be text that Float.parseFloat accepts. For example, "12.50" gives
                // 12.5f > 0 and starts checkWithdrawal, while "0.00" gives 0f and shows the
                // zero-balance dialog.
                if (0f < Float.parseFloat(balance)) {
                    getPresenter().checkWithdrawal();
                } else {
                    InfoShow.okDialog(mContext, getString(R.string.balance_0_tip));
                }


            }
        });
    }

    /**
     * result.getObj() must be non-null here, since its fields are read without checks.
     */
    @Override
    public void onDataResult(final GoldBeanConvertResult result) {
        GoldBeanConvertResult.GoldBeanConvertInfo goldBeanConvertInfo = result.getObj();
        // An empty system message leaves the tip view as it was, so a tip shown earlier stays
        // visible.
        if (!TextUtils.isEmpty(goldBeanConvertInfo.getSysMsg())) {
            tvWalletTip.setText(goldBeanConvertInfo.getSysMsg());
            tvWalletTip.setVisibility(View.VISIBLE);
        }
        tvGoldBeanNum.setText(goldBeanConvertInfo.getGoldBean() + "");
        // getMoney and getWithdrawlMoney must be non-null because trim is called on both; balance
        // is stored before it is used by the money span and by the click check.
        balance = goldBeanConvertInfo.getMoney().trim();
        withdrawlMoney = goldBeanConvertInfo.getWithdrawlMoney().trim();
        // Renders the label, a space and the balance, then a currency sign at 10sp, for example
        // "label 12.50￥".
        SpanTextBuilder.create()
                .append(getString(R.string.spare_money))
                .append(" " + balance)
                .appendSized("￥", SystemUtils.spToPx(mContext, 10F))
                .into(tvMoney);
        // The first three tiles get the currency sign as their unit; the three gold-bean tiles
        // that follow get "个" as their unit.
        dealEarnGoldBeanTv(getString(R.string.last_week_earn), goldBeanConvertInfo.getLastWeekEarning() + "", "￥", tvLastWeekEarn);
        dealEarnGoldBeanTv(getString(R.string.lately_earn), goldBeanConvertInfo.getPastFourWeeksEarning() + "", "￥", tvLatelyEarn);
        dealEarnGoldBeanTv(getString(R.string.highest_earn), goldBeanConvertInfo.getPastTopFourWeeksEarning() + "", "￥", tvHighestEarn);
        dealEarnGoldBeanTv(getString(R.string.today_gold_bean), goldBeanConvertInfo.getTodayGoldBean() + "", "个", tvTodayGoldBean);
        dealEarnGoldBeanTv(getString(R.string.yesterday_gold_bean), goldBeanConvertInfo.getYesterdayGoldBean() + "", "个", tvYesterdayGoldBean);
        dealEarnGoldBeanTv(getString(R.string.last_week_gold_bean), goldBeanConvertInfo.getLastWeekGoldBean() + "", "个", tvLastWeekGoldBean);
        // The percentage is appended as returned, with no formatting.
        tvTodayExchangeRate.setText(getString(R.string.earnings_ratio) + goldBeanConvertInfo.getCurrentWeekGainPercent());
        // Only a non-empty list overwrites the stored descriptions, so an empty or missing list
        // keeps the earlier one.
        if (SystemUtils.isNotEmptyArrayList(goldBeanConvertInfo.getConvertDesc())) {
            specifyContentList = goldBeanConvertInfo.getConvertDesc();
        }
    }

    /**
     * WithdrawView callback that opens the withdrawal screen with the withdrawal amount from the
     * last result.
     */
    @Override
    public void toWithdrawal() {
        Navigator.startWithdrawalsActivity(mContext, withdrawlMoney);
    }

    /**
     * Receives clicks forwarded by the view binding for these four ids; the cash button is wired
     * separately in initClick.
     */
    @OnClick({R.id.mfl_loose_change_detail, R.id.tv_change_explain, R.id.mfl_gold_bean_detail, R.id.tv_specify})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.mfl_loose_change_detail:
                Navigator.startLooseChangeDetailActivity(mContext);
                break;
            // Both ids open the same dialog, and only once a description list has been received.
            case R.id.tv_change_explain:
            case R.id.tv_specify:
                if (specifyContentList != null) {
                    CommonDialogs.showGoldBeanSwitchDialog(mContext, specifyContentList);
                }
                break;
            case R.id.mfl_gold_bean_detail:
                Navigator.startGoldBeanDetailActivity(mContext);
                break;
        }
    }

    /**
     * Builds a two-line tile: the label s1, then a line break, then value s2 at 16sp and unit s3
     * at 10sp, both in opaque 0xff222222. For example, ("x", "12", "￥") renders "x", a newline,
     * then "12￥".
     */
    private void dealEarnGoldBeanTv(String s1, String s2, String s3, TextView textView) {
        SpanTextBuilder.create()
                .append(s1 + "\n")
                .append(s2, SystemUtils.spToPx(mContext, 16F), 0xff222222)
                .append(s3, SystemUtils.spToPx(mContext, 10F), 0xff222222)
                .into(textView);
    }

    /**
     * Retry after a load error runs the same loadWallet request as the first load.
     */
    @Override
    protected void errorClick() {
        getPresenter().loadWallet();
    }


    @Override
    public WalletPresenter createPresenter() {
        return new WalletPresenter();
    }

    /**
     * Returns this activity as the view the presenter reports to.
     */
    @Override
    public WithdrawView createView() {
        return this;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering after super.onDestroy still runs before the activity is gone, so no later
        // event reaches it.
        EventBus.getDefault().unregister(this);
    }

}

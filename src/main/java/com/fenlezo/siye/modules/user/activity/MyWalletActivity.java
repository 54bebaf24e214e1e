/*
 * Shows the user's wallet balance and an optional system tip, and starts withdrawal after a
 * balance check. Data comes from WalletPresenter: loadWallet runs on create, on any EmptyBean
 * event and on error retry, and its result arrives in onDataResult. MessageType events and the
 * initial view setup refresh two red-dot badges from preference flags. The cash button is rejected
 * locally when the shown balance parses to zero; otherwise the presenter checks eligibility and
 * calls toWithdrawal. The activity is registered with EventBus in onCreate and unregistered in
 * onDestroy.
 */
package com.fenlezo.siye.modules.user.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fenlezo.lib.base.BaseActivity;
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
import com.fenlezo.siye.utils.ViewUtils;
import com.fenlezo.siye.widge.MyGradientRoundButton;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyWalletActivity extends BaseActivity<WithdrawView,WalletPresenter> implements WithdrawView{
    @BindView(R.id.tv_wallet_tip)
    TextView tvWalletTip;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.fl_pay_detail)
    FrameLayout flPayDetail;
    @BindView(R.id.btn_get_cash)
    MyGradientRoundButton btnGetCash;
    @BindView(R.id.iv_red_wallet_detail)
    ImageView ivRedWalletDetail;
    @BindView(R.id.iv_red_detail)
    ImageView ivRedDetail;

    /**
     * Withdrawable amount from the latest onDataResult. It stays null until the first result
     * arrives, and it is passed unchanged to the withdrawal screen.
     */
    private String mWithdrawlMoney;
    /**
     * Lint is silenced because the call below goes to a BaseActivity overload that takes extra
     * layout, string, flag and color arguments, not to onCreate(Bundle).
     */
    @SuppressLint("MissingSuperCall")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState,R.layout.activity_my_wallet, R.string.myWallet, true, R.string.my_gold_bean, R.color.c_66);
        getPresenter().loadWallet();
        EventBus.getDefault().register(this);
    }
    // 刷新数据
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshItemEvent(EmptyBean bean) {
        getPresenter().loadWallet();
    }
    // 刷新红点
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageType type) {
        // Ignores null posts. Any non-null MessageType re-reads both badge flags, whatever its
        // value.
        if (type !=null) {
            initRed();
        }
    }
    private void initRed(){
        // Each badge is shown only while its preference flag is set, and is otherwise GONE so it
        // takes no space.
        ivRedWalletDetail.setVisibility(PrefUtils.isRedFlagSet(mContext, "red_wallet_detail")?View.VISIBLE:View.GONE);
        ivRedDetail.setVisibility(PrefUtils.isRedFlagSet(mContext, "red_gold_bean_list")?View.VISIBLE:View.GONE);
    }
    @Override
    protected void initRealView(View realView) {
        // Binding must come first, since initRed and initClick use the bound ivRed and btnGetCash
        // fields.
        ButterKnife.bind(this);
        initRed();
        initClick();
    }

    private void initClick() {
        // Throttled to stop rapid taps from sending repeat eligibility checks.
        ViewUtils.setOnClickThrottled(btnGetCash, new CallbackConsumer() {
            @Override
            public void call(Object value) {
                // Reads the balance back from the displayed text. For example, "0.00" parses to
                // 0.0 and shows the zero-balance dialog, while "12.5" goes on to the presenter
                // check.
                if (Float.parseFloat(tvMoney.getText().toString().trim())==0){
                    InfoShow.okDialog(mContext,mContext.getString(R.string.balance_0_tip));
                }else {
                    getPresenter().checkWithdrawal();
                }
            }
        });
    }

    @Override
    public void onDataResult(GoldBeanConvertResult o) {
        GoldBeanConvertResult.GoldBeanConvertInfo goldBeanConvertInfo=o.getObj();
        if (!TextUtils.isEmpty(goldBeanConvertInfo.getSysMsg())) {
            tvWalletTip.setText(goldBeanConvertInfo.getSysMsg());
            tvWalletTip.setVisibility(View.VISIBLE);
        }
        mWithdrawlMoney=goldBeanConvertInfo.getWithdrawlMoney();
        tvMoney.setText(goldBeanConvertInfo.getMoney());
    }

    @OnClick({R.id.fl_pay_detail, R.id.tv_ok})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.fl_pay_detail:
                Navigator.startLooseChangeDetailActivity(mContext);
                break;
            case R.id.tv_ok:
                Navigator.startGoldBeanDetailActivity(mContext);
                break;
        }
    }

    @Override
    public void toWithdrawal() {
        Navigator.startWithdrawalsActivity(mContext,mWithdrawlMoney);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // 解绑事件
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void errorClick() {
        getPresenter().loadWallet();
    }

    @Override
    public WalletPresenter createPresenter() {
        return new WalletPresenter();
    }

    @Override
    public WithdrawView createView() {
        return this;
    }
}

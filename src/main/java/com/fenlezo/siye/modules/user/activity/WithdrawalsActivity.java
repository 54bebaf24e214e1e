/*
 * Withdrawal screen where the user enters a payee name, an account and an amount. The presenter is
 * asked for a service fee each time the amount text changes, and the commit button submits the
 * three fields together with the balance passed in through the BALANCE extra. The name and account
 * from the last successful withdrawal are kept in shared preferences and prefilled on the next
 * visit. On success an EmptyBean is posted on the default EventBus and the screen closes.
 * Instruction text requested in onCreate fills llUpgrade.
 */
package com.fenlezo.siye.modules.user.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableString;
import android.text.SpannedString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenlezo.lib.base.BaseActivity;
import com.fenlezo.lib.util.SpanTextBuilder;
import com.fenlezo.siye.R;
import com.fenlezo.siye.api.InstructionListView;
import com.fenlezo.siye.api.instruction.InstructionListResult;
import com.fenlezo.siye.modules.login_regist.callback.CallbackConsumer;
import com.fenlezo.siye.modules.user.bean.EmptyBean;
import com.fenlezo.siye.modules.user.bean.ServiceFeeResult;
import com.fenlezo.siye.modules.user.presenter.WithdrawPresenter;
import com.fenlezo.siye.modules.user.view.CommitView;
import com.fenlezo.siye.utils.SharedPrefUtils;
import com.fenlezo.siye.utils.SystemUtils;
import com.fenlezo.siye.utils.ViewUtils;
import com.fenlezo.siye.widge.MyGradientRoundButton;
import com.fenlezo.siye.widge.PowerfulEditText;

import org.greenrobot.eventbus.EventBus;

/**
 * 提现页面
 */

public class WithdrawalsActivity extends BaseActivity<CommitView, WithdrawPresenter> implements InstructionListView,CommitView {
    @BindView(R.id.et_pay_name)
    PowerfulEditText etPayName;
    @BindView(R.id.et_pay_account)
    PowerfulEditText etPayAccount;
    @BindView(R.id.tv_all_money)
    TextView tvAllMoney;
    @BindView(R.id.et_pay_money)
    PowerfulEditText etPayMoney;
    @BindView(R.id.tv_service_charge)
    TextView tvServiceCharge;
    @BindView(R.id.btn_commit_money)
    MyGradientRoundButton btnCommitMoney;
    @BindView(R.id.tv_service_charge_tip)
    TextView tvServiceChargeTip;
    @BindView(R.id.ll_upgrade)
    LinearLayout llUpgrade;

    /**
     * Intent extra key for the available balance, which is read as a string.
     */
    public static final String BALANCE = "balance";
    private Context mContext;
    /**
     * Balance as received. It is shown in the amount label and passed to submitWithdraw, and it
     * stays null when the extra is absent.
     */
    private String balance;

    @SuppressLint("MissingSuperCall")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState, R.layout.activity_with_drawal, R.string.cash_withdrawals, true);
        mContext = this;
        getPresenter().loadInstructionList(4,false);
        if (getIntent() != null) {
            balance = getIntent().getStringExtra(BALANCE);
        }
        showRealView();
    }

    @Override
    protected void initRealView(View v) {
        ButterKnife.bind(this);
        // Prefills use values written by commitSuccess. An empty stored value leaves the field
        // untouched, so its hint stays visible.
        if (!TextUtils.isEmpty(SharedPrefUtils.getString(mContext, "tixian_name", "")))
            etPayName.setText(SharedPrefUtils.getString(mContext, "tixian_name", ""));
        if (!TextUtils.isEmpty(SharedPrefUtils.getString(mContext, "tixian_accout", "")))
            etPayAccount.setText(SharedPrefUtils.getString(mContext, "tixian_accout", ""));
        SpanTextBuilder.create()
                .append("转出金额 ")
                .appendColor("(可提现金额" + balance + "元)", mContext.getResources().getColor(R.color.c_66))
                .into(tvAllMoney);
        // The hint gets size 18 through a span, in density-independent units because the span's
        // second argument is true. This leaves the size of typed text unchanged.
        setHintTextSize(etPayMoney, mContext.getString(R.string.pay_money_hint), 18);

        etPayMoney.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Blank or whitespace-only input sends no fee request, so the last fee text stays
                // on screen. Every other edit requests the fee for the trimmed text.
                if (!TextUtils.isEmpty(editable.toString().trim())) {
                    getPresenter().withdrawServiceFee(editable.toString().trim());
                }
            }
        });

        initClick();
    }

    private void initClick() {
        //提现按钮
        ViewUtils.setOnClickThrottled(btnCommitMoney, new CallbackConsumer() {
            @Override
            public void call(Object entry) {
                // The button is disabled before submitting to block double submission. It stays
                // disabled until sendBtn(true) is called; on success the screen finishes instead.
                sendBtn(false);
                // The raw, untrimmed field texts are passed, and no checks are made on them here.
                getPresenter().submitWithdraw(etPayName.getText().toString(),etPayAccount.getText().toString(),etPayMoney.getText().toString(),balance);
            }
        });
    }


    @Override
    protected void errorClick() {

    }

    @Override
    public WithdrawPresenter createPresenter() {
        return new WithdrawPresenter();
    }

    @Override
    public CommitView createView() {
        return this;
    }

    @Override
    public void onDataResult(ServiceFeeResult result) {
        // The fee is concatenated exactly as returned, so a fee of 2.5 appears as 2.5 between the
        // fixed prefix and the currency suffix.
        tvServiceCharge.setText("手续费" + result.getObj().getServiceCharge() + "元");
    }

    /**
     * 修改EdittText的hint提示字体大小
     *
     * @param editText 要修改的editText
     * @param hint     hint
     * @param size     size 字号
     */
    private static void setHintTextSize(EditText editText, String hint, int size) {
        // One size span covers the whole hint string, from index 0 to its length, and the styled
        // copy becomes the hint.
        SpannableString ss = new SpannableString(hint);
        //新建一个属性对象,设置文字的大小
        AbsoluteSizeSpan ass = new AbsoluteSizeSpan(size, true);
        //附加属性到文本
        ss.setSpan(ass, 0, ss.length(), 33);
        //设置hint
        editText.setHint(new SpannedString(ss));
    }

    @Override
    public void setErrorServiceCharge() {
        // When the fee lookup fails, the line falls back to a zero fee instead of keeping an older
        // quote.
        tvServiceCharge.setText("手续费0.0元");
    }

    @Override
    public void commitSuccess(String name, String account) {
        // Name and account are saved only here, so a failed attempt never replaces the remembered
        // payee.
        SharedPrefUtils.putString(mContext, "tixian_name", name);
        SharedPrefUtils.putString(mContext, "tixian_accout", account);
        // Subscribers to EmptyBean on the default bus are notified before the screen closes.
        EventBus.getDefault().post(new EmptyBean());
        finish();
    }

    @Override
    public void sendBtn(boolean flag) {
        btnCommitMoney.setEnabled(flag);
    }

    @Override
    public void onBaseInstructionListResult(InstructionListResult result) {
        SystemUtils.fillDescriptionViews(mContext, llUpgrade, result);
    }
}

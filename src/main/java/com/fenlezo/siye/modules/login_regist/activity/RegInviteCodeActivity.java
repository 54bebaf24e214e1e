/*
 * Shows an invite-code reward during registration and submits the code the user types. On create
 * it asks the presenter for the reward amounts, and the presenter reports back through dealDatas,
 * which writes the prompt. The submit button passes the typed code to the same presenter, and the
 * skip link goes straight to the main screen. errorClick repeats the load.
 */
package com.fenlezo.siye.modules.login_regist.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fenlezo.lib.base.BaseActivity;
import com.fenlezo.siye.R;
import com.fenlezo.siye.modules.login_regist.presenter.InviteCodePresenter;
import com.fenlezo.siye.modules.login_regist.view.DataListView;
import com.fenlezo.siye.utils.Navigator;

public class RegInviteCodeActivity extends BaseActivity<DataListView, InviteCodePresenter> implements DataListView {


    /**
     * Filled by ButterKnife.bind in initRealView, so these fields stay null until then.
     */
    @BindView(R.id.tv_tip)
    TextView tvTip;
    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.tv_get)
    TextView tvGet;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState, R.layout.activity_reg_invite_code,
                R.string.import_invite_code, true);

        getPresenter().loadInviteInfo();
        showRealView();
    }

    @Override
    protected void initRealView(View realView) {
        ButterKnife.bind(this);

    }

    @Override
    public void dealDatas(int info1, int extInfo) {
        // info1 wins when both are positive. For example, (0, 50) selects the second message with
        // 50, and (0, 0) leaves the tip text as it was.
        if (info1 > 0) {
            tvTip.setText("填写邀请码，领取" + info1 + "金币");
        } else if (extInfo > 0) {
            tvTip.setText("填写邀请码，领取" + extInfo + "金豆");
        }
    }


    @OnClick({R.id.tv_skip_main, R.id.tv_get})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_skip_main:
                Navigator.startMainActivityClearSession(mContext,true);
                break;
            case R.id.tv_get:
                // The code is sent exactly as typed, with no trimming or empty check here.
                getPresenter().submitInviteCode(etCode.getText().toString());
                break;
        }
    }

    @Override
    public InviteCodePresenter createPresenter() {
        return new InviteCodePresenter();
    }

    @Override
    public DataListView createView() {
        return this;
    }

    @Override
    protected void errorClick() {
        // Retries the same load that onCreate starts.
        getPresenter().loadInviteInfo();
    }
}

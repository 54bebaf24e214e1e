/*
 * Shows a single switch for the speed reply setting and keeps it in step with the server through
 * ReplyPresenter. onCreate starts the load and onDataResult sets the switch. A tap disables the
 * switch while updateReply runs. The ReviewView callbacks reSetBtn and reView then set the final
 * state and enable the switch again.
 */
package com.fenlezo.siye.modules.user.activity;

import android.os.Bundle;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenlezo.lib.base.BaseActivity;
import com.fenlezo.siye.R;
import com.fenlezo.siye.modules.user.bean.ReplySettingBean;
import com.fenlezo.siye.modules.user.presenter.ReplyPresenter;
import com.fenlezo.siye.modules.user.view.ReviewView;
import com.fenlezo.siye.widge.button.SwitchButtonView;

public class SpeedReplySwitchActivity extends BaseActivity<ReviewView, ReplyPresenter> implements ReviewView {

    @BindView(R.id.sb_speed_reply)
    SwitchButtonView sbSpeedReply;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState, R.layout.activity_speed_reply_switch, R.string.speed_reply);
        getPresenter().loadReplySetting();
    }

    @Override
    protected void initRealView(final View paramView) {
        ButterKnife.bind(this);

        sbSpeedReply.setOnSelectClickListener(new SwitchButtonView.SelectClickListener() {
            @Override
            public void onSelected(View view) {
                // Disabling the switch first blocks further taps until reView runs, so only one
                // update at a time is sent from this switch.
                sbSpeedReply.setEnabled(false);
                getPresenter().updateReply(sbSpeedReply.isSelectState());
            }
        });
    }

    @Override
    public void onDataResult(final ReplySettingBean replySetting) {
        // Only switchState 1 counts as on; 0 or any other value shows the switch off.
        boolean isOpen = replySetting.getObj().getSwitchState() == 1;
        initBtn(isOpen);
    }

    private void initBtn(boolean open) {
        // Skips the update when the view is not bound.
        if (sbSpeedReply != null) {
            sbSpeedReply.setSelectState(open);
        }
    }

    @Override
    public void reSetBtn(boolean open) {
        initBtn(open);
    }

    @Override
    public void reView() {
        if (sbSpeedReply != null) {
            sbSpeedReply.setEnabled(true);
        }
    }

    @Override
    protected void errorClick() {
        // A retry from the error view repeats the initial load.
        getPresenter().loadReplySetting();
    }

    @Override
    public ReplyPresenter createPresenter() {
        return new ReplyPresenter();
    }

    @Override
    public ReviewView createView() {
        return this;
    }
}

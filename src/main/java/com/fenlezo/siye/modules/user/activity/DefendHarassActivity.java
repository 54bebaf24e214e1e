/*
 * Shows three anti-harassment switches (greeting, video invite and video chat), loads their
 * current values through AntiHarassPresenter, and sends a new value whenever a switch is clicked.
 * The click handlers never call setSelectState themselves. Each switch's displayed state comes
 * from the presenter, either all at once in onDataResult or one at a time in setAcceptStatus. The
 * three type keys are the shared vocabulary between the handlers, the presenter calls and
 * setAcceptStatus. Turning a selected switch off needs a confirmation first, while turning one on
 * is sent at once.
 */
package com.fenlezo.siye.modules.user.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenlezo.lib.base.BaseActivity;
import com.fenlezo.siye.R;
import com.fenlezo.siye.modules.login_regist.callback.CallbackConsumer;
import com.fenlezo.siye.modules.user.bean.VideoSettingBean;
import com.fenlezo.siye.modules.user.presenter.AntiHarassPresenter;
import com.fenlezo.siye.modules.user.view.AcceptView;
import com.fenlezo.siye.utils.UserPrefs;
import com.fenlezo.siye.utils.ViewUtils;
import com.fenlezo.siye.utils.dialog.CommonDialogs;
import com.fenlezo.siye.widge.button.SwitchButtonView;

/**
 * 防骚扰
 */
public class DefendHarassActivity extends BaseActivity<AcceptView, AntiHarassPresenter> implements AcceptView{

    /**
     * These keys are passed to updateSetting and matched in setAcceptStatus, so they must stay
     * compile-time constants for the String switch there.
     */
    public static final String GREET_TYPE = "greet_type";
    public static final String VIDEO_CHAT_TYPE ="video_chat_type";
    public static final String VIDEO_INVITE_TYPE = "video_invite_type";

    @BindView(R.id.fl_accost) FrameLayout flAccost;
    @BindView(R.id.sb_defend_woman_accost) SwitchButtonView sbDefendWomanAccost;
    @BindView(R.id.fl_defend_video_function) FrameLayout flDefendVideoFunction;
    @BindView(R.id.sb_defend_video_function) SwitchButtonView sbDefendVideoFunction;
    @BindView(R.id.tv_tip_1) TextView tvTip1;
    @BindView(R.id.fl_defend_woman_video) FrameLayout flDefendWomanVideo;
    @BindView(R.id.tv_tip_2) TextView tvTip2;
    @BindView(R.id.sb_defend_woman_video_invite) SwitchButtonView sbDefendWomanVideoInvite;

    /**
     * The base class's three-argument onCreate is called instead of the one-argument super, which
     * lint would otherwise flag as a missing super call.
     */
    @SuppressLint("MissingSuperCall")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState, R.layout.activity_defend_harass, R.string.defend_harass);
        // State is fetched once at creation; errorClick repeats the same load when the user
        // retries after a failure.
        getPresenter().loadAntiHarass();
    }

    @Override
    protected void initRealView(View view) {
        ButterKnife.bind(this);
        //女士不显示主动招呼视频邀请区
        if (UserPrefs.isUserTypeTwo()){
            flAccost.setVisibility(View.GONE);
            tvTip1.setVisibility(View.GONE);
            flDefendWomanVideo.setVisibility(View.GONE);
            tvTip2.setVisibility(View.GONE);
        }

        /*主动招呼*/
        ViewUtils.setOnClickThrottled(sbDefendWomanAccost, new CallbackConsumer() {
            @Override
            public void call(Object t) {
                // A selected switch means the setting is currently on, so clicking it asks to send
                // 0; an unselected switch sends 1 with no dialog.
                if (sbDefendWomanAccost.isSelectState()){
                    CommonDialogs.showCancelSureDialog(
                            mContext,
                            R.string.tip,
                            getString(R.string.harass_sure_close_tip),
                            R.string.cancel,
                            R.string.sure,
                            new View.OnClickListener() {
                                // Cancel sends nothing, so the switch keeps whatever state the
                                // presenter last set.
                                @Override
                                public void onClick(View view) {

                                }
                            },
                            new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    getPresenter().updateSetting(GREET_TYPE, 0);
                                }
                            },
                            true
                    );
                }else {
                    getPresenter().updateSetting(GREET_TYPE, 1);
                }
            }
        });

        /*视频邀请*/
        ViewUtils.setOnClickThrottled(sbDefendWomanVideoInvite, new CallbackConsumer() {
            @Override
            public void call(Object t) {
                // Same confirm-then-send-0 flow as the greeting switch, keyed by
                // VIDEO_INVITE_TYPE.
                if (sbDefendWomanVideoInvite.isSelectState()){
                    CommonDialogs.showCancelSureDialog(
                            mContext,
                            R.string.tip,
                            getString(R.string.harass_sure_close_tip),
                            R.string.cancel,
                            R.string.sure,
                            new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {

                                }
                            },
                            new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    getPresenter().updateSetting(VIDEO_INVITE_TYPE, 0);
                                }
                            },
                            true
                    );
                }else {
                    getPresenter().updateSetting(VIDEO_INVITE_TYPE, 1);
                }
            }
        });

        /*视频聊天*/
        ViewUtils.setOnClickThrottled(sbDefendVideoFunction, new CallbackConsumer() {
            @Override
            public void call(Object t) {
                // Same confirm-then-send-0 flow, keyed by VIDEO_CHAT_TYPE.
                if (sbDefendVideoFunction.isSelectState()){
                    CommonDialogs.showCancelSureDialog(
                            mContext,
                            R.string.tip,
                            getString(R.string.harass_sure_close_tip),
                            R.string.cancel,
                            R.string.sure,
                            new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {

                                }
                            },
                            new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    getPresenter().updateSetting(VIDEO_CHAT_TYPE, 0);
                                }
                            },
                            true
                    );
                }else {
                    getPresenter().updateSetting(VIDEO_CHAT_TYPE, 1);
                }
            }
        });
    }

    @Override
    protected void errorClick() {
        // Retrying after an error reloads all three values rather than resending the last update.
        getPresenter().loadAntiHarass();
    }

    @Override
    public AntiHarassPresenter createPresenter() {
        return new AntiHarassPresenter();
    }

    @Override
    public AcceptView createView() {
        return this;
    }

    @Override
    public void setAcceptStatus(String type, int status) {
        // A type that matches none of the three keys is ignored, and a null type throws
        // NullPointerException because Java switches on a String's hash.
        switch (type){
            case GREET_TYPE:
                // Only status 1 selects the switch; any other value, such as 0 after a confirmed
                // close, deselects it.
                sbDefendWomanAccost.setSelectState(status == 1);
                break;
            case VIDEO_INVITE_TYPE:
                sbDefendWomanVideoInvite.setSelectState(status == 1);
                break;
            case VIDEO_CHAT_TYPE:
                sbDefendVideoFunction.setSelectState(status == 1);
                break;
        }
    }

    @Override
    public void onDataResult(VideoSettingBean videoSettingResponse) {
        // The video chat value is applied for every user, but the greeting and invite values only
        // for type one, so other types keep those two switches in their default state.
        sbDefendVideoFunction.setSelectState(videoSettingResponse.getData().getVideoChatType() == 1);
        if (UserPrefs.isUserTypeOne()){
            sbDefendWomanAccost.setSelectState(videoSettingResponse.getData().getGreetType() == 1);
            sbDefendWomanVideoInvite.setSelectState(videoSettingResponse.getData().getVideoInviteType() == 1);
        }
    }
}

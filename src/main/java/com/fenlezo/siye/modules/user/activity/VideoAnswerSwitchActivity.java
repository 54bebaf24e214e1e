/*
 * Shows one switch for the video-answer setting. The current value is loaded through the presenter
 * when the screen is created and again on the error-retry click, and each toggle by the user is
 * sent back through updateVideoSetting. The switch stays disabled while a change is pending.
 * reSetBtn and onDataResult set its state, and reView enables it again.
 */
package com.fenlezo.siye.modules.user.activity;

import android.os.Bundle;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenlezo.lib.base.BaseActivity;
import com.fenlezo.lib.widge.dialog.DialogFactory;
import com.fenlezo.siye.R;
import com.fenlezo.siye.modules.user.presenter.VideoSettingPresenter;
import com.fenlezo.siye.modules.user.view.VideoView;
import com.fenlezo.siye.modules.video.bean.VideoDetailBean;
import com.fenlezo.siye.widge.button.SwitchButtonView;

/**
 * 视频设置界面
 */

public class VideoAnswerSwitchActivity extends BaseActivity<VideoView, VideoSettingPresenter> implements VideoView {
    @BindView(R.id.sb_video_answer)
    SwitchButtonView sbVideoAnswer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState, R.layout.activity_video_answer_switch, R.string.video_answer);
        getPresenter().loadVideoSetting();
    }

    @Override
    protected void initRealView(View v) {
        ButterKnife.bind(this);
        sbVideoAnswer.setOnSelectClickListener(new SwitchButtonView.SelectClickListener() {
            @Override
            public void onSelected(View view) {
                // The switch is disabled first so that repeated taps can't start a second update.
                // In this file only the cancel listener below and reView enable it again.
                sbVideoAnswer.setEnabled(false);
                // This is taken as the state after the tap, since the cancel branch restores
                // !selected. False means the user is turning the feature off, and that asks for
                // confirmation first.
                final boolean selected = sbVideoAnswer.isSelectState();
                if (!selected) {
                    String showMsg = getString(R.string.close_video_call_tip);
                    DialogFactory.showNotesTwoListeners(mContext,
                            showMsg, new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    getPresenter().updateVideoSetting(selected);
                                }
                            }, new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    sbVideoAnswer.setEnabled(true);
                                    // Restores the state from before the tap, because the dialog
                                    // was dismissed without sending an update.
                                    sbVideoAnswer.setSelectState(!selected);
                                }
                            });
                } else {
                    getPresenter().updateVideoSetting(selected);
                }
            }
        });

    }

    @Override
    public VideoSettingPresenter createPresenter() {
        return new VideoSettingPresenter();
    }

    @Override
    public VideoView createView() {
        return this;
    }

    @Override
    public void reSetBtn(boolean state) {
        initBtn(state);
    }

    private void initBtn(boolean state) {
        // The null check covers callbacks that arrive before the fields are bound or after unbind
        // has set them to null.
        if (sbVideoAnswer != null) {
            sbVideoAnswer.setSelectState(state);
        }
    }

    @Override
    public void reView() {
        if (sbVideoAnswer != null) {
            sbVideoAnswer.setEnabled(true);
        }
    }

    @Override
    public void onDataResult(VideoDetailBean result) {
        // Only a setting of exactly 1 turns the switch on; 0 or any other value turns it off.
        initBtn(1 == result.getObj().getVideoSetting());
    }

    @Override
    protected void errorClick() {
        getPresenter().loadVideoSetting();
    }
}

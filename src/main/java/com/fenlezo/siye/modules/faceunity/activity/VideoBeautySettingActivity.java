/*
 * Sets up the beauty panel once the view is ready. It checks the FaceUnity engine's system error
 * code, then either hides the panel and shows a toast, or builds an FURenderer and hands it to the
 * panel as its control listener. No data is requested, so the screen has no presenter, no view
 * contract and nothing to retry.
 */
package com.fenlezo.siye.modules.faceunity.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;

import com.faceunity.FURenderer;
import com.faceunity.ui.BeautyControlView;
import com.faceunity.wrapper.faceunity;
import com.fenlezo.lib.base.BaseActivity;
import com.fenlezo.lib.base.BasePresenter;
import com.fenlezo.lib.base.BaseView;
import com.fenlezo.siye.R;

/**
 * Beauty-filter settings for video chat: the FaceUnity control panel bound to a renderer built the
 * same way as in the call screen. When the beauty engine reports an error the panel stays hidden.
 */
public class VideoBeautySettingActivity extends BaseActivity {

    private BeautyControlView mFaceunityControlView;
    private FURenderer mFURenderer;

    @SuppressLint("MissingSuperCall")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The base class receives the layout and the title string, and showRealView follows at
        // once because nothing has to load first.
        super.onCreate(savedInstanceState, R.layout.activity_video_beauty_setting, R.string.beauty_setting);
        showRealView();
    }

    @Override
    protected void initRealView(View view) {
        mFaceunityControlView = (BeautyControlView) findViewById(R.id.faceunity_control);
        // Any nonzero code counts as failure, and in that branch mFURenderer stays null.
        if (faceunity.fuGetSystemError() != 0) {
            mFaceunityControlView.setVisibility(View.GONE);
            toast(R.string.beauty_fail_tip);
        } else {
            mFURenderer = new FURenderer.Builder(mContext)
                    .b(2)
                    .a(false)
                    .b(false)
                    .c(true)
                    .build();
            mFaceunityControlView.setOnFUControlListener(mFURenderer);
            mFaceunityControlView.initCheckSkinBeauty();
        }
    }

    @Override
    protected void errorClick() {
    }

    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    public BaseView createView() {
        return null;
    }
}

/*
 * Full-screen host for one video. The VideoPlayResult passed in the intent under VIDEO_INFO is
 * handed to a VideoBrowseFragment placed in fl_video_base, and no presenter or view is used.
 */
package com.fenlezo.siye.modules.video.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import butterknife.ButterKnife;

import com.fenlezo.lib.base.BaseContentActivity;
import com.fenlezo.lib.base.BasePresenter;
import com.fenlezo.lib.base.BaseView;
import com.fenlezo.lib.util.LogUtils;
import com.fenlezo.siye.R;
import com.fenlezo.siye.modules.video.bean.VideoPlayResult;
import com.fenlezo.siye.modules.video.fragment.VideoBrowseFragment;

public class VideoBasePlayActivity extends BaseContentActivity {
    /**
     * Intent key under which callers put a Parcelable VideoPlayResult.
     */
    public static final String VIDEO_INFO = "video_info";

    private VideoPlayResult videoPlayResult;

    @Override
    @SuppressLint("MissingSuperCall")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState, R.layout.activity_video_base_play, false, "", true);
        mContext = this;
        // Null when the extra is missing, and the fragment is then created with null.
        videoPlayResult = getIntent().getParcelableExtra(VIDEO_INFO);
        showRealView();
    }

    @Override
    protected void initRealView(View parent) {
        ButterKnife.bind(this, parent);
        FragmentManager Fmanager = getSupportFragmentManager();    //注意是 getSupportFragmentManager
        FragmentTransaction transaction = Fmanager.beginTransaction();
        // replace rather than add, so whatever already sits in the container gives way to this one
        // fragment.
        transaction.replace(R.id.fl_video_base, VideoBrowseFragment.newInstance(videoPlayResult));
        transaction.commit();
    }

    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    public BaseView createView() {
        return null;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        LogUtils.d("VideoBrowseFragment", "VideoBasePlayonDestroy");
    }
}

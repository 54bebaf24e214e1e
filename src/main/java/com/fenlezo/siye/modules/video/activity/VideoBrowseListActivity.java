/*
 * Lets the user swipe through a list of videos passed in the intent, one VideoBrowseFragment per
 * page, and pick the shown one if it lasts 5 to 20 seconds. The visible page sets a title such as
 * "2/5", the currentPlay field and the canUpload flag, and the finish button reads these. What
 * picking does depends on the from_type extra: it either opens the publish screen or posts the
 * video on the EventBus and closes the selection screens.
 */
package com.fenlezo.siye.modules.video.activity;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fenlezo.lib.base.BaseNoPresenterActivity;
import com.fenlezo.lib.util.ActivityStack;
import com.fenlezo.lib.util.StatusBarHelper;
import com.fenlezo.siye.R;
import com.fenlezo.siye.modules.video.adapter.VideoPagerAdapter;
import com.fenlezo.siye.modules.video.bean.VideoPlayResult;
import com.fenlezo.siye.modules.video.fragment.VideoBrowseFragment;
import com.fenlezo.siye.utils.Navigator;
import com.fenlezo.siye.widge.MyGradientRoundButton;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class VideoBrowseListActivity extends BaseNoPresenterActivity {
    /**
     * Intent keys for a parcelable ArrayList of VideoPlayResult and the start index into it.
     */
    public static final String EXTRA_P_VIDEOS = "videos";
    public static final String EXTRA_POSITION = "position";

    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.grb_finish)
    MyGradientRoundButton mGrbFinish;
    @BindView(R.id.vp_video)
    ViewPager mVpVideo;
    private VideoPagerAdapter pagerAdapter;
    private List<VideoPlayResult> mSelectInfos = new ArrayList<>();
    /**
     * 当前页面的位置
     */
    private int position;
    /**
     * Both are recomputed by currentPosition on every page change, so they follow the visible
     * page.
     */
    private boolean canUpload;
    private VideoPlayResult currentPlay;//当前播放的视频
    private int fromType;//可以传入不同的值 来标识 不同情况返回的地方  来转换业务逻辑

    @Subscribe
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_browse_list);
        ButterKnife.bind(this);
        StatusBarHelper.applyStatusBarPadding(this, ((ViewGroup) findViewById(android.R.id.content)).getChildAt(0));

        EventBus.getDefault().register(this);
        //获取视频数据
        if (getIntent() != null) {
            // The video list must be present and position must be a valid index into it, because
            // currentPosition reads the list by index. from_type defaults to 1, which opens the
            // publish screen.
            position = getIntent().getIntExtra(EXTRA_POSITION, 0);
            mSelectInfos = getIntent().getParcelableArrayListExtra(EXTRA_P_VIDEOS);
            fromType = getIntent().getIntExtra("from_type", 1);
        }
        // One fragment is built per video in list order, so a page index equals a list index.
        List<VideoBrowseFragment> datas = new ArrayList<>();
        for (VideoPlayResult selectInfo : mSelectInfos) {
            datas.add(VideoBrowseFragment.newInstance(selectInfo));
        }
        pagerAdapter = new VideoPagerAdapter(getSupportFragmentManager(), datas);
        mVpVideo.setAdapter(pagerAdapter);
        currentPosition(position);
        mVpVideo.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                currentPosition(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Brings the pager, title and pick state in line with one page. With 5 videos, index 2 shows
     * the title "3/5".
     */
    private void currentPosition(int position) {
        mVpVideo.setCurrentItem(position);
        mTvTitle.setText((position + 1) + "/" + mSelectInfos.size());
        currentPlay = mSelectInfos.get(position);

        // 时长在 5 到 20 秒之间的视频才可以选择
        if (currentPlay.getVideoTime()/1000 <= 20 && currentPlay.getVideoTime()/1000 >= 5) {
            mGrbFinish.setGradientColors(mContext.getResources().getColor(R.color.btn_color_start), mContext.getResources().getColor(R.color.btn_color_end));
            mGrbFinish.setTextColor(mContext.getResources().getColor(R.color.black));
            canUpload = true;
        } else {
            mGrbFinish.setGradientColors(mContext.getResources().getColor(R.color.c_f5), mContext.getResources().getColor(R.color.c_f5));
            mGrbFinish.setTextColor(mContext.getResources().getColor(R.color.c_aa));
            canUpload = false;
        }
    }

    @OnClick({R.id.iv_back, R.id.grb_finish})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.grb_finish:
                // Clicks do nothing while canUpload is false. A from_type other than 1 or 2 also
                // does nothing.
                if (canUpload) {
                    if (fromType == 1) {//直接进入发布页面
                        Navigator.startVideoPublishActivity(mContext, currentPlay);
                    } else if (fromType == 2) {//发送选中的视频，并关闭视频选择页面和本页面
                        // A plain post, not sticky, so only subscribers registered at this moment
                        // receive currentPlay.
                        EventBus.getDefault().post(currentPlay);
                        if (ActivityStack.hasActivity(VideoSelectActivity.class)) {
                            ActivityStack.finishActivity(VideoSelectActivity.class);
                        }
                        finish();
                    }
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Unregistered before super.onDestroy, so no event reaches the screen while it is being
        // destroyed.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Returns the from_type read in onCreate, which is 1 when none was supplied.
     */
    public int getFromType() {
        return fromType;
    }
}

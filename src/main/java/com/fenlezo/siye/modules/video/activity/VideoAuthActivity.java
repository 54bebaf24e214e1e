/*
 * Shows the user's verification video status and lets them play the sample clip, pick or record a
 * new video, and send it on for submission. On create it registers with EventBus and asks
 * AuthVideoInfoPresenter for the stored auth video. The reply reaches setVideoInfo, which fills
 * the status tip, the sample clip and the stored cover, and keeps the numeric state that tv_ok
 * branches on. A VideoPlayResult posted on EventBus reaches onRecordVideoEvent, which draws a
 * frame or thumbnail, hands it to BitmapUtil as the cover and shows the commit button. Commit
 * re-posts that result as a sticky event and opens the guide screen.
 */
package com.fenlezo.siye.modules.video.activity;

import android.annotation.SuppressLint;
import android.graphics.BitmapFactory;
import android.media.MediaMetadataRetriever;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.sdk.android.vod.upload.VODUploadClient;
import com.fenlezo.lib.base.BaseActivity;
import com.fenlezo.lib.util.SpanTextBuilder;
import com.fenlezo.lib.widge.dialog.DialogFactory;
import com.fenlezo.siye.R;
import com.fenlezo.siye.api.instruction.InstructionListResult;
import com.fenlezo.siye.api.InstructionListView;
import com.fenlezo.siye.modules.login_regist.callback.CallbackConsumer;
import com.fenlezo.siye.modules.video.view.VideoInfoView;
import com.fenlezo.siye.modules.video.bean.VideoPlayResult;
import com.fenlezo.siye.modules.video.bean.VideoShowBean;
import com.fenlezo.siye.modules.video.presenter.AuthVideoInfoPresenter;
import com.fenlezo.siye.utils.BitmapUtil;
import com.fenlezo.siye.utils.ImageLoaderUtil;
import com.fenlezo.siye.utils.Navigator;
import com.fenlezo.siye.utils.SystemUtils;
import com.fenlezo.siye.utils.ViewUtils;
import com.fenlezo.siye.utils.VideoMediaUtils;
import com.fenlezo.siye.utils.dialog.CommonDialogs;
import com.fenlezo.siye.widge.BottomTipsView;
import com.fenlezo.siye.widge.HeadTipView;
import com.fenlezo.siye.widge.MyGradientRoundButton;
import com.fenlezo.siye.widge.dialog.UploadingVideoDialog;
import com.fenlezo.siye.utils.permission.PermissionGroups;
import com.fenlezo.siye.utils.permission.NotificationUtils;

import io.rong.imkit.utilities.PermissionCheckUtil;

import java.io.File;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Serves as its own VideoInfoView and InstructionListView, so presenter replies are delivered
 * straight to the methods below.
 */
public class VideoAuthActivity extends BaseActivity<VideoInfoView, AuthVideoInfoPresenter> implements InstructionListView, VideoInfoView {
    @BindView(R.id.htv_tip)
    HeadTipView htvTip;
    @BindView(R.id.tv_video_record)
    TextView tvVideoRecord;
    @BindView(R.id.btv_tips)
    BottomTipsView btvTips;
    @BindView(R.id.btn_commit_video)
    MyGradientRoundButton btnCommitVideo;
    @BindView(R.id.tv_ok)
    TextView tvOk;
    @BindView(R.id.iv_video_auth_example)
    ImageView ivVideoAuthExample;
    @BindView(R.id.iv_video_auth)
    ImageView ivVideoAuth;
    @BindView(R.id.iv_video_auth_play)
    ImageView ivVideoAuthPlay;

    private static final String TAG = VideoAuthActivity.class.getName();
    public static final int REQUEST_RECORD = 3001;
    private String uploadAuth;
    private String uploadAddress;
    private String videoId;
    private boolean isAuthExpired = false;
    /**
     * exampleVideo holds the server's sample clip with type "url". infoVideo holds either the
     * stored auth video (type "authinfo", id only) or the last accepted event result, which
     * replaces it whole.
     */
    private VideoPlayResult exampleVideo, infoVideo;
    private int recordVideoTime;
    /**
     * Copied from the server state in setVideoInfo only when that state is non-zero, so it stays 0
     * until then. It picks the tv_ok action and decides whether htvTip shows after a new pick.
     */
    private int videoState;
    private VODUploadClient uploader;
    private UploadingVideoDialog uploadingVideoDialog;
    private boolean isUploadAliyunSuccess = false;

    @Override
    @SuppressLint("MissingSuperCall")
    protected void onCreate(Bundle savedInstanceState) {
        // The three-argument base onCreate is called instead of the one-argument one, which is why
        // the MissingSuperCall lint check is suppressed.
        super.onCreate(savedInstanceState, R.layout.activity_video_auth, R.string.form_video_auth);
        // Registered before the load starts, so any VideoPlayResult event from here on reaches
        // onRecordVideoEvent; onDestroy undoes this.
        EventBus.getDefault().register(this);
        // The reply comes back through setVideoInfo, or showErrorView when the request fails.
        getPresenter().loadAuthVideo();
    }

    @Override
    protected void initRealView(View mainView) {
        // Must run before any @BindView field is read; initClick below already needs
        // btnCommitVideo.
        ButterKnife.bind(this);
        tvOk.setText(R.string.change);
        // Builds a two-part label: the heading in c_22 followed by a line break, then two
        // explanation strings at 12sp, in c_aa and c_fece24.
        SpanTextBuilder.create().append(getString(R.string.upload_small_video) + "\n", mContext.getResources().getColor(R.color.c_22))
                .append(getString(R.string.small_video_explain_1), SystemUtils.spToPx(mContext, 12.0F), mContext.getResources().getColor(R.color.c_aa))
                .append(getString(R.string.small_video_explain_2), SystemUtils.spToPx(mContext, 12.0F), mContext.getResources().getColor(R.color.c_fece24))
                .into(tvVideoRecord);
        initClick();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Runs on the main thread because it updates views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRecordVideoEvent(VideoPlayResult result) {
        // initClick sets prevent before it re-posts infoVideo, so that echo is dropped here, and
        // so is a null event. Both return before infoVideo is replaced.
        if (null == result || result.isPrevent()) {
            return;
        }
        this.infoVideo = result;
        // A recorded result carries a local file path in its url; other results are looked up by
        // MediaStore id.
        if (infoVideo.isRecord()) {
            MediaMetadataRetriever media = new MediaMetadataRetriever();
            File file = new File(infoVideo.getUrl());
            // The retriever is released on this early exit. infoVideo has already been replaced,
            // but the views keep their old state.
            if (!file.exists()) { VideoMediaUtils.releaseRetriever(media); return; }
            media.setDataSource(file.getAbsolutePath());
            // getFrameAtTime() with no time argument returns a representative frame, which is used
            // both as the preview and as the saved cover.
            ivVideoAuth.setImageBitmap(media.getFrameAtTime());
            BitmapUtil.saveLocalVideoCover(media.getFrameAtTime(), "video");
            // The play icon, tv_ok and the commit button are all shown, because this is a new
            // video that has not been sent yet.
            setVideoExist(true, true);
            // The tip stays hidden only while the server reported no video (state 0).
            htvTip.setVisibility(videoState == 0 ? View.GONE : View.VISIBLE);
            // The duration metadata is a millisecond string, for example "5000" gives 5000. If it
            // is missing, parseInt throws.
            infoVideo.setVideoTime(Integer.parseInt(media.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)));
            VideoMediaUtils.releaseRetriever(media);
        } else {
            // A local id of 0 or less changes no view, even though infoVideo was replaced above.
            if (infoVideo.getVideoLocalId() > 0) {
                // MINI_KIND asks MediaStore for its small thumbnail of that video id.
                ivVideoAuth.setImageBitmap(MediaStore.Video.Thumbnails.getThumbnail(mContext.getContentResolver(), infoVideo.getVideoLocalId(), MediaStore.Video.Thumbnails.MINI_KIND, new BitmapFactory.Options()));
                BitmapUtil.saveLocalVideoCover(MediaStore.Video.Thumbnails.getThumbnail(mContext.getContentResolver(), infoVideo.getVideoLocalId(), MediaStore.Video.Thumbnails.MINI_KIND, new BitmapFactory.Options()), "video");
                setVideoExist(true, true);
                htvTip.setVisibility(videoState == 0 ? View.GONE : View.VISIBLE);
            }
        }
    }

    /**
     * 页面失败时再次点击的处理
     */
    @Override
    protected void errorClick() {
        // Retry after a failed load repeats the same request as onCreate.
        getPresenter().loadAuthVideo();
    }

    @Override
    public AuthVideoInfoPresenter createPresenter() {
        return new AuthVideoInfoPresenter();
    }

    @Override
    public VideoInfoView createView() {
        return this;
    }

    @OnClick({R.id.iv_back, R.id.iv_video_auth, R.id.iv_video_auth_example, R.id.tv_ok})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                // A visible commit button means a picked video has not been sent yet, so leaving
                // asks for confirmation first.
                if (btnCommitVideo.getVisibility() == View.VISIBLE) {
                    CommonDialogs.showEditBackDialog(mContext, mContext.getString(R.string.video_auth_edit_back_tip), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            finish();
                        }
                    });
                } else {
                    finish();
                }
                break;
            case R.id.iv_video_auth:
                // The play icon shows only after setVideoExist(true, …), so it plays the stored or
                // picked video; otherwise a tap starts recording.
                if (ivVideoAuthPlay.getVisibility() == View.VISIBLE && infoVideo != null) {
                    Navigator.startVideoBasePlayActivity(mContext, infoVideo);
                } else {
                    toRecord();
                }
                break;
            case R.id.iv_video_auth_example:
                // The sample can only play once setVideoInfo has stored a non-empty URL.
                if (exampleVideo == null || TextUtils.isEmpty(exampleVideo.getUrl())) {
                    toast(getString(R.string.video_url_error));
                    return;
                }
                Navigator.startVideoBasePlayActivity(mContext, exampleVideo);
                break;
            case R.id.tv_ok:
                switch (videoState) {
                    case 0: // no auth video yet
                    // Falls through to case 0, so state 3 also goes straight to recording.
                    case 3:
                        toRecord();
                        break;
                    case 1: // under review
                        toast(R.string.video_auth_checking_tip);
                        break;
                    case 2: // already approved
                        // Replacing an approved video needs confirmation; recording starts only
                        // from the dialog's click.
                        CommonDialogs.showEditPassedVideoDialog(mContext, mContext.getString(R.string.edit_passed_video_tip), new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                toRecord();
                            }
                        });
                        break;
                }
                break;
        }
    }

    private void initClick() {
        // The button shows only after onRecordVideoEvent has set infoVideo, so infoVideo is
        // non-null here.
        ViewUtils.setOnClickThrottled(btnCommitVideo, new CallbackConsumer() {
            @Override
            public void call(Object obj) {
                // Setting prevent first makes this screen's own subscriber drop the event.
                // postSticky keeps it for a subscriber that registers after the navigation below.
                infoVideo.setPrevent(true);
                EventBus.getDefault().postSticky(infoVideo);
                Navigator.startVideoAuthGuideActivity(mContext);
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Mirrors the iv_back handling. The null check covers a back press when the button
            // field is not bound.
            if (btnCommitVideo != null && btnCommitVideo.getVisibility() == View.VISIBLE) {
                CommonDialogs.showEditBackDialog(mContext, mContext.getString(R.string.video_auth_edit_back_tip), new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        finish();
                    }
                });
            } else {
                finish();
            }
            // Returning true consumes the key, so the default back handling never runs on top of
            // this.
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    private void toRecord() {
        // Both branches open the selector with the same arguments. Without the permission group,
        // an explanation dialog comes first, and a denial does nothing.
        if (PermissionCheckUtil.checkPermissions(mContext, PermissionGroups.VIDEO_RECORD)) {
            Navigator.startVideoSelectActivity(mContext, 2, 5000);
        } else {
            DialogFactory.showOkCancel(mContext,
                    R.string.record_video_permission_tip,
                    getString(R.string.record_video_permission_explain),
                    R.string.ok,
                    R.string.cancel,
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            NotificationUtils.requestPermissionWithCallback(mContext, new NotificationUtils.PermissionCallback2() {
                                @Override
                                public void onGranted() {
                                    Navigator.startVideoSelectActivity(mContext, 2, 5000);
                                }

                                @Override
                                public void onDenied() {
                                }
                            }, PermissionGroups.VIDEO_RECORD);
                        }
                    },
                    false);
        }
    }

    /**
     * exist toggles the play icon and tv_ok together. isCommit toggles the commit button
     * separately, so a stored server video shows play without commit.
     */
    private void setVideoExist(boolean exist, boolean isCommit) {
        if (exist) {
            ivVideoAuthPlay.setVisibility(View.VISIBLE);
            tvOk.setVisibility(View.VISIBLE);
        } else {
            ivVideoAuthPlay.setVisibility(View.GONE);
            tvOk.setVisibility(View.GONE);
        }
        btnCommitVideo.setVisibility(isCommit ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onBaseInstructionListResult(InstructionListResult result) {
        btvTips.setTipDesc(result);
    }

    @Override
    public void setVideoInfo(VideoShowBean bean) {
        // Requested before the null check, so the bottom tips load even when the user has no
        // video.
        getPresenter().loadInstructionList(8, false);
        VideoShowBean.VideoShowInfo obj = bean.getObj();
        // No info object: play, tv_ok and commit all stay hidden and the state is left unchanged.
        if (obj == null) {
            setVideoExist(false, false);
            return;
        }
        // State 2 hides the tip; any other state shows the server's top text.
        if (obj.getState() == 2) {
            htvTip.setVisibility(View.GONE);
        } else {
            htvTip.setTextContent(obj.getTopDesc());
            htvTip.setVisibility(View.VISIBLE);
        }

        if (!TextUtils.isEmpty(bean.getObj().getShowCoverUrl())) {
            ImageLoaderUtil.displayImage(ivVideoAuthExample, bean.getObj().getShowCoverUrl(), mContext);
        }
        // exampleVideo is created once and updated in place on later replies.
        if (!TextUtils.isEmpty(bean.getObj().getShowVideoUrl())) {
            if (null == exampleVideo) {
                exampleVideo = new VideoPlayResult();
            }
            exampleVideo.setUrl(bean.getObj().getShowVideoUrl());
            exampleVideo.setType("url");
            exampleVideo.setCoverUrl(bean.getObj().getShowCoverUrl());
        }
        // State 0 counts as no video. A null obj has already returned above.
        if (obj == null || obj.getState() == 0) {
            setVideoExist(false, false);
        } else {
            // infoVideo is filled only when the server gives a video id. Type "authinfo" marks it
            // as a server video, not a local file.
            if (!TextUtils.isEmpty(obj.getVideoId())) {
                if (null == infoVideo) {
                    infoVideo = new VideoPlayResult();
                }
                infoVideo.setVideo_id(obj.getVideoId());
                infoVideo.setType("authinfo");
            }
            videoState = obj.getState();
            ImageLoaderUtil.displayImage(ivVideoAuth, obj.getCoverUrl(), mContext);
            // Commit stays hidden because this video is already on the server.
            setVideoExist(true, false);
        }
    }
}

/*
 * Lets the user submit a chosen or recorded video for video authentication, with an optional
 * description. The video arrives as a sticky VideoPlayResult event, and a cover is drawn from it
 * and saved. A submit button asks the presenter for upload credentials through loadVideoAuth.
 * setVideoResult stores the credentials and either starts a VOD upload or, after a token expiry,
 * resumes it. A finished upload is handed to the presenter's submitAuthVideo, and addVideoAuth
 * judges the submission's result by its code. Upload and result outcomes go through the handler,
 * which shows or hides the progress dialog and, on success, deletes the saved file and closes this
 * screen and the earlier video screens.
 */
package com.fenlezo.siye.modules.video.activity;

import android.annotation.SuppressLint;
import android.graphics.BitmapFactory;
import android.media.MediaMetadataRetriever;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.sdk.android.vod.upload.VODUploadCallback;
import com.alibaba.sdk.android.vod.upload.VODUploadClient;
import com.alibaba.sdk.android.vod.upload.VODUploadClientImpl;
import com.alibaba.sdk.android.vod.upload.model.UploadFileInfo;
import com.fenlezo.lib.base.BaseActivity;
import com.fenlezo.lib.util.ActivityStack;
import com.fenlezo.lib.util.LogUtils;
import com.fenlezo.lib.util.ViewUtils;
import com.fenlezo.lib.widge.dialog.DialogFactory;
import com.fenlezo.siye.R;
import com.fenlezo.siye.api.VideoView;
import com.fenlezo.siye.modules.login_regist.callback.CallbackConsumer;
import com.fenlezo.siye.modules.member.bean.VipFlags;
import com.fenlezo.siye.modules.user.bean.Resume;
import com.fenlezo.siye.modules.user.bean.ResultInfo;
import com.fenlezo.siye.modules.video.presenter.SubmitAuthVideoPresenter;
import com.fenlezo.siye.modules.video.view.VideoAuthView;
import com.fenlezo.siye.modules.video.bean.CoverResultBean;
import com.fenlezo.siye.modules.video.bean.VideoPlayResult;
import com.fenlezo.siye.modules.video.bean.VideoUploadBean;
import com.fenlezo.siye.utils.BitmapUtil;
import com.fenlezo.siye.utils.Navigator;
import com.fenlezo.siye.utils.PrefUtils;
import com.fenlezo.siye.utils.SharedPrefUtils;
import com.fenlezo.siye.utils.UserPrefs;
import com.fenlezo.siye.utils.VideoMediaUtils;
import com.fenlezo.siye.utils.dialog.CommonDialogs;
import com.fenlezo.siye.widge.dialog.UploadingVideoDialog;

import java.io.File;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class VideoAuthGuideActivity extends BaseActivity<VideoAuthView, SubmitAuthVideoPresenter> implements VideoView, VideoAuthView {
    private static final String TAG = VideoAuthActivity.class.getName();

    @BindView(R.id.iv_video)
    ImageView ivVideo;
    @BindView(R.id.tv_video_explain)
    TextView tvVideoExplain;
    @BindView(R.id.et_publish_desc)
    EditText etPublishDesc;
    @BindView(R.id.tv_publish_count)
    TextView tvPublishCount;
    @BindView(R.id.tv_publish)
    TextView tvPublish;
    @BindView(R.id.tv_explain)
    TextView tvExplain;
    @BindView(R.id.tv_ok)
    TextView tv_ok;

    /**
     * Video being submitted, filled by onRecordVideoEvent. It stays null until a VideoPlayResult
     * event arrives, so the submit paths and the cover code check it before use.
     */
    private VideoPlayResult infoVideo;
    /**
     * Current upload client. startUpload replaces it each time and stops the old one first.
     */
    private VODUploadClient uploader;
    /**
     * Credentials and id from the latest setVideoResult. onUploadStarted and the resume paths read
     * uploadAuth and uploadAddress, and onUploadSucceed sends videoId on.
     */
    private String uploadAuth;
    private String uploadAddress;
    private String videoId;

    private UploadingVideoDialog uploadingVideoDialog;
    /**
     * Set when the SDK reports token expiry, so the next setVideoResult resumes the existing
     * uploader with fresh auth instead of building a new one.
     */
    private boolean isAuthExpired = false;
    /**
     * Message codes are 0 for failure, 1 for success and 2 to show progress. The handler is built
     * without an explicit Looper, so it runs on the looper of the thread that creates the
     * activity, and upload callbacks reach the dialog and toasts through it whatever thread they
     * post from.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // The dialog is created on the first message of any kind, so a failure before any
            // progress display still has a dialog to dismiss.
            if (uploadingVideoDialog == null) {
                uploadingVideoDialog = new UploadingVideoDialog(mContext);
            }
            switch (msg.what) {
                case 0:
                    uploadingVideoDialog.dismiss();
                    toast(R.string.upload_video_fail);
                    // Stops the uploader on every failure, including a rejected submission
                    // reported through addVideoAuth.
                    uploader.stop();
                    break;
                case 1:
                    uploadingVideoDialog.dismiss();
                    toast(R.string.upload_video_success);

                    // On success, removes the file at LOCAL_VIDEO_PATH, then finishes the
                    // selection and auth screens before this one, so the user leaves the whole
                    // video flow.
                    BitmapUtil.deleteFile(VideoPublishActivity.LOCAL_VIDEO_PATH);
                    ActivityStack.finishActivity(VideoSelectActivity.class);
                    ActivityStack.finishActivity(VideoAuthActivity.class);
                    finish();
                    break;
                case 2:
                    uploadingVideoDialog.show();
                    break;
            }
        }
    };

    @Override
    @SuppressLint("MissingSuperCall")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState, R.layout.activity_video_auth_guide, R.string.upload_video);
        // Registered before showRealView, so in POSTING mode any waiting sticky VideoPlayResult is
        // delivered during register and infoVideo is already filled when the views are set up.
        EventBus.getDefault().register(this);
        showRealView();
    }

    @Override
    protected void initRealView(View parent) {
        ButterKnife.bind(this);
        tv_ok.setTextColor(getResources().getColor(R.color.c_66));
        tv_ok.setTextSize(14);
        tv_ok.setVisibility(View.VISIBLE);
        tv_ok.setText(R.string.direct_refer);

        String explainText;
        // The suffix resource differs by user type. In both cases the span below colours only the
        // first character red.
        if (UserPrefs.isUserTypeOne()) {
            explainText = getString(R.string.photo_life_explain) + getString(R.string.gold);
        } else {
            explainText = getString(R.string.photo_life_explain) + getString(R.string.gold_bean);
        }
        SpannableString spanString = new SpannableString(explainText);
        ForegroundColorSpan span = new ForegroundColorSpan(mContext.getResources().getColor(R.color.c_ff0101));
        // The span covers index 0 up to 1, which is the first character only.
        spanString.setSpan(span, 0, 1, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        tvExplain.setText(spanString);
        etPublishDesc.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The counter shows the current length over 500, so 12 characters give "12/500".
                // It only displays the count and does not limit input.
                tvPublishCount.setText(s.length() + "/500");
            }
        });
        if (infoVideo != null) {
            // A local recording gets its cover from the file itself: a frame is shown and saved
            // under the name "video", and the duration metadata (in milliseconds) is parsed into
            // videoTime. If the file is missing nothing is shown, but the retriever is still
            // released.
            if (infoVideo.isLocalRecord()) {
                MediaMetadataRetriever mmr = new MediaMetadataRetriever();//实例化MediaMetadataRetriever对象
                File file = new File(infoVideo.getPath());
                if (file.exists()) {
                    mmr.setDataSource(file.getAbsolutePath());//setDataSource
                    ivVideo.setImageBitmap(mmr.getFrameAtTime());
                    BitmapUtil.saveLocalVideoCover(mmr.getFrameAtTime(), "video");
                    infoVideo.setVideoTime(Integer.parseInt(mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)));
                }
                VideoMediaUtils.releaseRetriever(mmr);
            } else {
                // Gallery videos use the MediaStore mini thumbnail instead. A media id of 0 or
                // less means no thumbnail is fetched and no cover is saved.
                if (infoVideo.getMediaId() > 0) {
                    ivVideo.setImageBitmap(MediaStore.Video.Thumbnails.getThumbnail(mContext.getContentResolver(),
                            infoVideo.getMediaId(),
                            MediaStore.Video.Thumbnails.MINI_KIND,
                            new BitmapFactory.Options()));
                    BitmapUtil.saveLocalVideoCover(MediaStore.Video.Thumbnails.getThumbnail(mContext.getContentResolver(),
                            infoVideo.getMediaId(),
                            MediaStore.Video.Thumbnails.MINI_KIND,
                            new BitmapFactory.Options()), "video");
                }
            }

        }
        initClick();
    }

    @Override
    protected void errorClick() {

    }

    @Override
    public SubmitAuthVideoPresenter createPresenter() {
        return new SubmitAuthVideoPresenter();
    }

    @Override
    public VideoAuthView createView() {
        return this;
    }

    /**
     * Sticky subscription: it receives a video posted before this screen existed, plus any later
     * VideoPlayResult while registered. A null event leaves the current video in place.
     */
    @Subscribe(threadMode = ThreadMode.POSTING, sticky = true)
    public void onRecordVideoEvent(VideoPlayResult video) {
        if (video != null) {
            infoVideo = video;
        }
    }

    @OnClick(R.id.iv_video)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_video:
                // Opens the player with infoVideo, which may still be null if no event arrived.
                Navigator.startVideoBasePlayActivity(mContext, infoVideo);
                break;
            default:
                break;
        }
    }

    @Override
    public void addVideoAuth(CoverResultBean resultBean) {
        // Only result code 84 counts as success; any other code sends the failure message.
        if (resultBean.getCode() == 84) {
            // On success it closes the flow via the handler and broadcasts the new video, a
            // VipFlags and a ResultInfo on the EventBus. It also saves video auth state 1 and
            // clears the "red_video_state" flag in preferences.
            handler.sendEmptyMessage(1);
            EventBus.getDefault().post(new Resume.VideoInfo(1, resultBean.getObj().getVideo()));
            EventBus.getDefault().post(new VipFlags(true));
            SharedPrefUtils.putUserInfo(getIView().getContext(), new ResultInfo(36, "可以回复"));
            EventBus.getDefault().post(new ResultInfo(36, "可以回复"));
            UserPrefs.saveVideoAuthState(mContext, 1);
            PrefUtils.saveRedFlagAndPost(mContext, "red_video_state", false, "AUTH_VIDEO_REJECT");
        } else {
            handler.sendEmptyMessage(0);
        }
    }

    /**
     * Two throttled submit paths. tv_ok submits without a description after a confirm dialog.
     * tvPublish submits with a description. Both do nothing if no video has been received.
     */
    private void initClick() {
        com.fenlezo.siye.utils.ViewUtils.setOnClickThrottled(tv_ok, new CallbackConsumer() {
            @Override
            public void call(Object data) {
                CommonDialogs.showSendConfirmDialog(mContext, mContext.getString(R.string.sure_submit_tip), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The length is not trimmed here, so any text, even three spaces, blocks
                        // this no-description path and shows a message instead.
                        if (etPublishDesc.getText().toString().length() == 0) {
                            if (infoVideo != null) {
                                submitVideo();
                            }
                        } else {
                            DialogFactory.showMessage(mContext, getString(R.string.editText_has_content));
                        }
                    }
                });
            }
        });
        com.fenlezo.siye.utils.ViewUtils.setOnClickThrottled(tvPublish, new CallbackConsumer() {
            @Override
            public void call(Object data) {
                // The trimmed length is checked, so "  ab  " (2 characters) is rejected while
                // "abc" passes.
                if (etPublishDesc.getText().toString().trim().length() < 3) {
                    toast(R.string.editText_content_less);
                } else if (infoVideo != null) {
                    submitVideo();
                }
            }
        });
    }

    /**
     * Starts the chain by calling the presenter's loadVideoAuth(2). Without a network connection
     * only a toast is shown.
     */
    private void submitVideo() {
        if (ViewUtils.isNetworkAvailable(mContext)) {
            getPresenter().loadVideoAuth(2);
        } else {
            toast(R.string.on_net_error);
        }
    }

    private boolean isAuthExist() {
        return (!TextUtils.isEmpty(uploadAuth)) && (!TextUtils.isEmpty(uploadAddress));
    }

    /**
     * Builds a fresh client for infoVideo's path. It needs infoVideo set, and onUploadStarted
     * needs the credentials stored by setVideoResult.
     */
    public void startUpload() {
        if (uploader != null) {
            uploader.stop();
        }
        uploader = new VODUploadClientImpl(mContext);

        // 该文件已在上传列表中时不再重复添加
        List<UploadFileInfo> lists = uploader.listFiles();
        // Returns without adding or starting anything if the path is already in the client's file
        // list.
        for (UploadFileInfo list : lists) {
            if (list.getFilePath().equals(infoVideo.getPath())) {
                return;
            }
        }
        uploader.addFile(infoVideo.getPath(), null);
        //设置上传回调
        VODUploadCallback listener = new VODUploadCallback() {
            @Override
            public void onUploadSucceed(UploadFileInfo info) {
                LogUtils.d(TAG, "onUploadSucceed");
                // Once the file is uploaded, the stored videoId, the LOCAL_VIDEO_PATH file and the
                // trimmed description go to submitAuthVideo.
                getPresenter().submitAuthVideo(videoId, VideoPublishActivity.LOCAL_VIDEO_PATH, etPublishDesc.getText().toString().trim());
            }

            @Override
            public void onUploadFailed(UploadFileInfo info, String code, String message) {
                LogUtils.d(TAG, "onUploadFailed");
                handler.sendEmptyMessage(0);
            }

            @Override
            public void onUploadProgress(UploadFileInfo info, long uploadedSize, long totalSize) {
            }

            @Override
            public void onUploadTokenExpired() {
                // Marks the expiry and asks for new credentials for the same videoId.
                // setVideoResult then sees the flag and resumes this uploader rather than
                // restarting it.
                isAuthExpired = true;
                //上传凭证过期，需要重新获取
                getPresenter().getReVideoAuth(videoId);
                LogUtils.d(TAG, "onUploadTokenExpired");
            }

            @Override
            public void onUploadRetry(String videoId, String imageUrl) {
                LogUtils.d(TAG, "onUploadRetry");
                // A retry notice is handled as a failure: the dialog closes and the uploader stops
                // via message 0.
                handler.sendEmptyMessage(0);
            }

            @Override
            public void onUploadRetryResume() {
                LogUtils.d(TAG, "onUploadRetryResume");
                //重试结束，恢复上传
                uploader.resumeWithAuth(uploadAuth);
            }

            @Override
            public void onUploadStarted(UploadFileInfo info) {
                LogUtils.d(TAG, "onUploadStarted");
                try {
                    // The progress dialog is shown first. The credentials are then attached to the
                    // file that is starting. If that call throws, the upload is handled as failed.
                    handler.sendEmptyMessage(2);
                    uploader.setUploadAuthAndAddress(info, uploadAuth, uploadAddress);
                } catch (Exception e) {
                    e.printStackTrace();
                    handler.sendEmptyMessage(0);
                    toast("上传地址有问题！");
                }
            }
        };
        // The listener is registered through init before start, so no callback is missed once the
        // upload begins.
        uploader.init(listener);
        uploader.start();
    }

    @Override
    public void setVideoResult(VideoUploadBean resultBean) {
        VideoUploadBean.UploadInfo uploadInfo = resultBean.getObj();
        uploadAuth = uploadInfo.getUploadAuth();
        uploadAddress = uploadInfo.getUploadAdress();
        videoId = uploadInfo.getVideoId();
        if (isAuthExpired && uploader != null) {
            isAuthExpired = false;
            uploader.resumeWithAuth(uploadAuth);
        } else {
            startUpload();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering ends the sticky subscription, so no further VideoPlayResult reaches the
        // finished activity.
        EventBus.getDefault().unregister(this);
    }
}

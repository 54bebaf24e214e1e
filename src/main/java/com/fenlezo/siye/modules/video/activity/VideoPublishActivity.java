/*
 * Lets the user describe a picked or recorded video, uploads the file with the VOD upload client,
 * and then asks the presenter to register the uploaded video with the description and a saved
 * cover image. initRealView draws a cover frame and saves it before any upload. The submit button
 * asks the presenter for upload credentials, and setVideoResult either starts a fresh upload or
 * resumes one whose credentials expired. Upload callbacks and presenter replies report back
 * through the handler, which shows or dismisses the progress dialog and, on success, closes both
 * this screen and VideoSelectActivity. uploadAuth, uploadAddress, videoId and isAuthExpired carry
 * the credential state between these steps.
 */
package com.fenlezo.siye.modules.video.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.media.MediaMetadataRetriever;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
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
import com.fenlezo.lib.base.BaseContentActivity;
import com.fenlezo.lib.base.BaseBean;
import com.fenlezo.lib.util.ActivityStack;
import com.fenlezo.lib.util.LogUtils;
import com.fenlezo.lib.util.ViewUtils;
import com.fenlezo.lib.widge.ProportionImageView;
import com.fenlezo.lib.widge.floatlayout.RoundAngleFrameLayout;
import com.fenlezo.siye.R;
import com.fenlezo.siye.api.VideoView;
import com.fenlezo.siye.modules.login_regist.callback.CallbackConsumer;
import com.fenlezo.siye.modules.video.view.MoodVideoView;
import com.fenlezo.siye.modules.video.bean.VideoPlayResult;
import com.fenlezo.siye.modules.video.bean.VideoUploadBean;
import com.fenlezo.siye.modules.video.presenter.AddMoodVideoPresenter;
import com.fenlezo.siye.other_type.eventbus_class.UserMoodRefreshEvent;
import com.fenlezo.siye.utils.BitmapUtil;
import com.fenlezo.siye.utils.Navigator;
import com.fenlezo.siye.utils.VideoMediaUtils;
import com.fenlezo.siye.utils.dialog.CommonDialogs;
import com.fenlezo.siye.widge.dialog.UploadingVideoDialog;

import java.io.File;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Acts as its own MoodVideoView, since createView returns this, so AddMoodVideoPresenter's replies
 * arrive in setVideoResult and dealAddMoodVideo on this instance.
 */
public class VideoPublishActivity extends BaseContentActivity<MoodVideoView, AddMoodVideoPresenter> implements VideoView, MoodVideoView {

    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.tv_ok)
    TextView tv_ok;
    @BindView(R.id.et_publish_desc)
    EditText etPublishDesc;
    @BindView(R.id.tv_publish_count)
    TextView tvPublishCount;
    @BindView(R.id.piv_img)
    ProportionImageView mPivImg;
    @BindView(R.id.raf_video)
    RoundAngleFrameLayout mRafVideo;

    public static final String VIDEO_INFO = "video_info";
    private static final String TAG = VideoPublishActivity.class.getName();
    /** 本地视频目录路径 **/
    public static final String LOCAL_VIDEO_DIR = Environment
            .getExternalStorageDirectory().getAbsolutePath()
            + "/DCIM/yiyue_cache";
    /** 本地视频封面路径 **/
    public static final String LOCAL_VIDEO_PATH = LOCAL_VIDEO_DIR + "/video.jpg";

    /**
     * Video chosen on the previous screen, read from the VIDEO_INFO extra; when it is null no
     * cover is drawn.
     */
    private VideoPlayResult mVideoPlayResult;
    private Context mContext;
    //阿里云
    private String uploadAuth;
    /**
     * Unlike uploadAuth, only overwritten when a reply carries a non-empty value, so a credential
     * refresh keeps the earlier address.
     */
    private String uploadAddress;
    private String videoId;
    /**
     * Replaced by a new client on each startUpload; the handler and dealAddMoodVideo stop
     * whichever client is current.
     */
    private VODUploadClient uploader;
    private Window uploadWindow;
    private UploadingVideoDialog uploadingVideoDialog;

    /**
     * Message codes for the handler below: fail dismisses the dialog and stops the client, succeed
     * cleans up and closes, uploading shows the dialog.
     */
    public static final int UPLOAD_FAIL = 0;
    public static final int UPLOAD_SUCCEED = 1;
    public static final int UPLOADING = 2;
    /**
     * Name under which the cover frame is saved by BitmapUtil.saveLocalVideoCover.
     */
    public static final String SAVE_VIDEO_NAME = "video";
    //是否是过期的UploadAuth
    private boolean isAuthExpired = false;

    @Override
    @SuppressLint("MissingSuperCall")
    protected void onCreate(Bundle savedInstanceState) {
        // The base onCreate takes the layout and the title string resource.
        super.onCreate(savedInstanceState, R.layout.activity_video_publish, R.string.publish_mood);
        mContext=this;

        if (getIntent() != null) {
            mVideoPlayResult = getIntent().getParcelableExtra(VIDEO_INFO);
        }
        // Created before any upload so the handler can show and dismiss it from any message.
        uploadingVideoDialog = new UploadingVideoDialog(mContext);
        showRealView();
    }
    @Override
    protected void initRealView(View view) {
        ButterKnife.bind(this);
        etPublishDesc.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}
            @Override
            public void afterTextChanged(Editable s) {
                // Counter shows the typed length against 500, e.g. 12 characters gives "12/500";
                // the length itself is not limited here.
                tvPublishCount.setText(s.length() + "/500");
            }

        });

        if (mVideoPlayResult != null) {
            // A recorded clip is a plain file, so its frame comes from MediaMetadataRetriever; a
            // gallery pick uses the MediaStore thumbnail for its local id.
            if (mVideoPlayResult.isRecord()) {
                MediaMetadataRetriever mMediaMetadataRetriever = new MediaMetadataRetriever();
                File file = new File(mVideoPlayResult.getUrl());
                // If the recorded file is missing, no cover is shown or saved.
                if (file.exists()) {
                    LogUtils.log(TAG, "fileExists");
                    mMediaMetadataRetriever.setDataSource(file.getAbsolutePath());
                    mPivImg.setImageBitmap(mMediaMetadataRetriever.getFrameAtTime());
                    // The frame is fetched a second time for saving under SAVE_VIDEO_NAME.
                    BitmapUtil.saveLocalVideoCover(mMediaMetadataRetriever.getFrameAtTime(), SAVE_VIDEO_NAME);
                }
                // Released whether or not the file existed.
                VideoMediaUtils.releaseRetriever(mMediaMetadataRetriever);
            } else {
                // A local id of zero or less draws and saves no cover.
                if (mVideoPlayResult.getVideoLocalId() > 0) {
                    mPivImg.setImageBitmap(MediaStore.Video.Thumbnails
                            .getThumbnail(mContext.getContentResolver(), mVideoPlayResult.getVideoLocalId(),
                                    MediaStore.Video.Thumbnails.MINI_KIND, new BitmapFactory.Options()));
                    BitmapUtil.saveLocalVideoCover(MediaStore.Video.Thumbnails
                            .getThumbnail(mContext.getContentResolver(), mVideoPlayResult.getVideoLocalId(),
                                    MediaStore.Video.Thumbnails.MINI_KIND, new BitmapFactory.Options()), SAVE_VIDEO_NAME);
                }
            }
        }

        // Turns tv_ok into a visible submit button in the title bar.
        tv_ok.setTextColor(getResources().getColor(R.color.c_66));
        tv_ok.setTextSize(16);
        tv_ok.setVisibility(View.VISIBLE);
        tv_ok.setText(R.string.submit);
        initClick();
    }

    @Override
    public AddMoodVideoPresenter createPresenter() {
        return new AddMoodVideoPresenter();
    }

    @Override
    public MoodVideoView createView() {
        return this;
    }

    private void initClick() {
        // Submitting only asks the presenter for credentials; the upload itself begins when
        // setVideoResult runs.
        com.fenlezo.siye.utils.ViewUtils.setOnClickThrottled(tv_ok, new CallbackConsumer() {
            @Override
            public void call(Object o) {
                submitVideo();
            }
        });


        com.fenlezo.siye.utils.ViewUtils.setOnClickThrottled(iv_back, new CallbackConsumer() {
            @Override
            public void call(Object o) {
                // Back asks for confirmation, and only the dialog's confirm listener finishes the
                // screen, dropping the typed description.
                CommonDialogs.showEditContentBackDialog(mContext, mContext.getString(R.string.edit_content_back_tip), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
            }
        });
    }

    @OnClick({R.id.raf_video})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.raf_video:
                // Tapping the cover plays the selected video.
                Navigator.startVideoBasePlayActivity(mContext, mVideoPlayResult);
                break;
        }
    }
    private boolean isAuthExist() {
        return !TextUtils.isEmpty(uploadAuth) && !TextUtils.isEmpty(uploadAddress);
    }

    private void submitVideo() {
        // Without network, submit only shows a toast and no credential request is made.
        if(ViewUtils.isNetworkAvailable(mContext)) {
            getPresenter().loadVideoAuth(1);
        }else {
            toast(R.string.on_net_error);
        }
    }


    @Override
    public void setVideoResult(VideoUploadBean resultBean) {
        // Called by the presenter with credentials, both after submit and after
        // onUploadTokenExpired asks for new ones.
        VideoUploadBean.UploadInfo uploadInfo=resultBean.getObj();
        uploadAuth = uploadInfo.getUploadAuth();
        // Address and videoId keep their earlier values when the reply leaves them empty, so a
        // refresh reply carrying only a new auth still pairs with the first address and id.
        if (!TextUtils.isEmpty(uploadInfo.getUploadAdress())) {
            uploadAddress = uploadInfo.getUploadAdress();
        }
        if (!TextUtils.isEmpty(uploadInfo.getVideoId())) {
            videoId = uploadInfo.getVideoId();
        }
        // isAuthExpired tells a refresh from a first request: a refresh clears the flag and
        // resumes the existing client with the new auth, anything else builds a new upload.
        if (isAuthExpired && uploader != null) {
            isAuthExpired = false;
            uploader.resumeWithAuth(uploadAuth);
        } else {
            startUpload();
        }
    }

    @Override
    public void dealAddMoodVideo(BaseBean resultBean) {
        if(resultBean.getCode()==56){
            handler.sendEmptyMessage(UPLOAD_SUCCEED);
            toast(resultBean.getMsg());
            EventBus.getDefault().post(new UserMoodRefreshEvent(1));
        } else if (resultBean.getCode() == 200157) {
            uploadingVideoDialog.dismiss();
            toast(resultBean.getMsg());
            uploader.stop();

        }else{
            handler.sendEmptyMessage(UPLOAD_FAIL);
        }
    }



    //开始上传
    public void startUpload() {
        // An earlier client is stopped before being replaced, so only the newest one keeps
        // uploading.
        if (uploader != null) {
            uploader.stop();
        }
        uploader = new VODUploadClientImpl(mContext);

        // Checks whether the video path is already queued in the new client; only when it is not
        // are the file added, the callbacks set and the upload started.
        boolean isVideoExists=false;
        List<UploadFileInfo> videos = uploader.listFiles();
        for (UploadFileInfo video : videos) {
            if (video.getFilePath().equals(mVideoPlayResult.getUrl())) {
                isVideoExists=true;
                LogUtils.log("startUpload","isAddFile");
                break;
            }
        }

        if(!isVideoExists){
            uploader.addFile(mVideoPlayResult.getUrl(), null);
            LogUtils.log("startUpload","startUpload");
            VODUploadCallback listener = new VODUploadCallback() {
                @Override
                public void onUploadSucceed(UploadFileInfo info) {
                    LogUtils.log(TAG, "onUploadSucceed");
                    // Sends the server videoId from setVideoResult, the current description and
                    // the local cover path; the presenter's reply arrives in dealAddMoodVideo.
                    getPresenter().addMoodVideo(videoId, etPublishDesc.getText().toString(), LOCAL_VIDEO_PATH);

                }

                @Override
                public void onUploadFailed(UploadFileInfo info, String s, String s1) {
                    LogUtils.log(TAG, "onUploadFailed");
                    // Failure goes through the handler, which dismisses the dialog, shows a toast
                    // and stops the client.
                    handler.sendEmptyMessage(UPLOAD_FAIL);
                }

                @Override
                public void onUploadProgress(UploadFileInfo uploadFileInfo, long uploadedSize, long totalSize) {
                    //uploadedSize:已上传size, totalSize:总大小

                }

                @Override
                public void onUploadTokenExpired() {
                    // Flag is set before asking for new credentials so setVideoResult resumes this
                    // client instead of starting over.
                    isAuthExpired = true;
                    getPresenter().getReVideoAuth(videoId);
                    LogUtils.log(TAG, "onUploadTokenExpired");
                }

                @Override
                public void onUploadRetry(String s, String s1) {
                    LogUtils.log(TAG, "onUploadRetry");
                    // A retry is treated as failure here, so the dialog closes and the client
                    // stops.
                    handler.sendEmptyMessage(UPLOAD_FAIL);
                }

                @Override
                public void onUploadRetryResume() {
                    LogUtils.log(TAG, "onUploadRetryResume");
                    // Resumes with whatever uploadAuth currently holds.
                    uploader.resumeWithAuth(uploadAuth);
                }

                @Override
                public void onUploadStarted(UploadFileInfo info) {
                    LogUtils.log(TAG, "onUploadStarted");
                    try {
                        // The dialog is shown, then credentials and address are attached to the
                        // file as it starts; if that throws, the upload is reported as failed with
                        // a toast.
                        handler.sendEmptyMessage(UPLOADING);
                        uploader.setUploadAuthAndAddress(info, uploadAuth, uploadAddress);
                    } catch (Exception e) {
                        e.printStackTrace();
                        handler.sendEmptyMessage(UPLOAD_FAIL);
                        toast("上传地址有问题！");
                    }
                }
            };
            // init registers the listener before start begins the queued file.
            uploader.init(listener);
            uploader.start();
        }



    }

        /**
         * Created with the activity, so its cases run on that thread and may touch views; on
         * success it deletes the saved cover, closes VideoSelectActivity on the stack and then
         * this screen.
         */
        private Handler handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case UPLOAD_FAIL://失败
                        uploadingVideoDialog.dismiss();
                        toast(R.string.upload_video_fail);
                        uploader.stop();
                        break;
                    case UPLOAD_SUCCEED://成功
                        uploadingVideoDialog.dismiss();
                        BitmapUtil.deleteFile(LOCAL_VIDEO_PATH);
                        ActivityStack.finishActivity(VideoSelectActivity.class);
                        finish();
                        break;
                    case UPLOADING://上传中
                        uploadingVideoDialog.show();
                        break;
                }
            }
        };

}

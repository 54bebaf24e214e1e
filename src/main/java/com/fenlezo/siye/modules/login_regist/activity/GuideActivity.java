/*
 * Runs the entry screen for login and registration. Every login, register or WxLoginLauncher entry
 * is gated on the agreement checkbox, and each first calls prepareLogin on LoginPresenter. The
 * presenter reports back through the LoginView and WebInfoView callbacks implemented here. Those
 * callbacks open the code-login, registration and auth-code dialogs, start their countdowns, save
 * the returned resume and navigate onward. In the main package, a guide config request may start a
 * muted, looping background video on the SurfaceView; when it cannot, the video layers are hidden.
 */
package com.fenlezo.siye.modules.login_regist.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.aliyun.vodplayer.media.AliyunLocalSource;
import com.aliyun.vodplayer.media.AliyunVodPlayer;
import com.aliyun.vodplayer.media.IAliyunVodPlayer;
import com.fenlezo.lib.base.BaseContentActivity;
import com.fenlezo.lib.util.LogUtils;
import com.fenlezo.siye.R;
import com.fenlezo.siye.api.WebInfoView;
import com.fenlezo.siye.api.instruction.WebInfoResponse;
import com.fenlezo.siye.modules.login_regist.presenter.LoginPresenter;
import com.fenlezo.siye.modules.login_regist.view.LoginView;
import com.fenlezo.siye.modules.login_regist.callback.CallbackConsumer;
import com.fenlezo.siye.modules.login_regist.callback.LaunchVideoResponse;
import com.fenlezo.siye.modules.login_regist.callback.ResumeResponse;
import com.fenlezo.siye.modules.login_regist.dialog.AuthCodeDialog;
import com.fenlezo.siye.modules.login_regist.dialog.LoginDialog;
import com.fenlezo.siye.modules.login_regist.dialog.NewLoginDialog;
import com.fenlezo.siye.utils.AppPackageUtil;
import com.fenlezo.siye.utils.Navigator;
import com.fenlezo.siye.utils.SharedPrefUtils;
import com.fenlezo.siye.utils.UserPrefs;
import com.fenlezo.siye.utils.ViewUtils;
import com.fenlezo.siye.widge.MyGradientRoundButton;
import com.fenlezo.siye.widge.textview.DrawableCenterTextView;
import com.fenlezo.siye.wxapi.WxLoginLauncher;

public class GuideActivity extends BaseContentActivity<LoginView, LoginPresenter> implements WebInfoView, LoginView {

    @BindView(R.id.btn_guide_login)
    MyGradientRoundButton btnGuideLogin;
    @BindView(R.id.btn_guide_register)
    MyGradientRoundButton btnGuideRegister;
    @BindView(R.id.btn_guide_wx_login)
    MyGradientRoundButton btnGuideWxLogin;
    @BindView(R.id.dtv_wx_login)
    DrawableCenterTextView dtv_wx_login;
    @BindView(R.id.surfaceView)
    SurfaceView surfaceView;
    @BindView(R.id.v_trans)
    View v_trans;
    @BindView(R.id.iv_prospect)
    ImageView iv_prospect;
    @BindView(R.id.btn_phone_regist)
    TextView btn_phone_regist;
    @BindView(R.id.tv_phone_login)
    TextView tv_phone_login;
    @BindView(R.id.cb_agree)
    CheckBox cbAgree;
    @BindView(R.id.tv_xieyi)
    TextView tvXieyi;
    @BindView(R.id.tv_yinsi)
    TextView tvYinsi;

    public static final long COUNTDOWN_TIME = 60;
    /**
     * Dialogs are created on first use and then reused, so their listeners are attached only once.
     */
    private LoginDialog regDialog;
    private NewLoginDialog loginNewDialog;
    private AuthCodeDialog authCodeDialog;
    /**
     * Records which link was tapped, 1 for tvXieyi and 24 for tvYinsi, so onWebInfo can pick the
     * page title for the asynchronous answer.
     */
    private int webClickType;
    /**
     * Created in dealVideoUrl and stopped and released in onDestroy.
     */
    private AliyunVodPlayer aliyunVodPlayer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guide);
        ButterKnife.bind(this);

        // Only the main package asks for the guide config, whose answer arrives in setGuideUrl;
        // other packages hide the video layers at once.
        if (AppPackageUtil.isMainPackage()) {
            getPresenter().loadGuideConfig();
        } else {
            getVideoError();
        }

        // The WxLoginLauncher request is sent only when the agreement box is checked; otherwise a
        // toast is shown and nothing else happens.
        ViewUtils.setOnClickThrottled(dtv_wx_login, new CallbackConsumer() {
            @Override
            public void call(Object o) {
                if (cbAgree.isChecked()) {
                    getPresenter().prepareLogin();
                    WxLoginLauncher.requestLogin(mContext);
                } else {
                    toast(R.string.agreement_error);
                }
            }
        });

        ViewUtils.setOnClickThrottled(tvXieyi, new CallbackConsumer() {
            @Override
            public void call(Object o) {
                webClickType = 1;
                getPresenter().loadWebPage(webClickType);
            }
        });

        ViewUtils.setOnClickThrottled(tvYinsi, new CallbackConsumer() {
            @Override
            public void call(Object o) {
                webClickType = 24;
                getPresenter().loadWebPage(webClickType);
            }
        });

        // The wx entry is shown only when AppPackageUtil reports a matching package; showBtn
        // applies the same rule when it restores the entries.
        dtv_wx_login.setVisibility(AppPackageUtil.isAnyPackageMatched() ? View.VISIBLE : View.GONE);

    }

    /**
     * Builds a new player for the given url, configures it to loop silently, and starts
     * asynchronous preparation. Playback begins in onPrepared, which also hides the iv_prospect
     * image. A player error reported later, or any exception thrown during setup, hides all the
     * video layers through getVideoError.
     */
    private void dealVideoUrl(String url) {
        LogUtils.log("VIDEOLOG", url);
        aliyunVodPlayer = new AliyunVodPlayer(mContext);
        try {
            //循环播放
            aliyunVodPlayer.setCirclePlay(true);
            //静音
            aliyunVodPlayer.setMuteMode(true);
            //设置报错监听
            aliyunVodPlayer.setOnErrorListener(new IAliyunVodPlayer.OnErrorListener() {
                @Override
                public void onError(int i, int i1, String s) {
                    LogUtils.log("VIDEOLOG", s + "/" + i + "/" + i1);
                    getVideoError();
                }
            });
            //注册SurfaceView的addCallBack监听，主要用于视频显示到surface
            surfaceView.getHolder().addCallback(new SurfaceHolder.Callback() {
                @Override
                public void surfaceCreated(SurfaceHolder arg0) {
                    aliyunVodPlayer.setDisplay(arg0);
                }

                @Override
                public void surfaceChanged(SurfaceHolder arg0, int arg1, int arg2,
                                           int arg3) {

                    aliyunVodPlayer.surfaceChanged();
                }

                @Override
                public void surfaceDestroyed(SurfaceHolder arg0) {
                }
            });
            // 准备成功事件
            aliyunVodPlayer.setOnPreparedListener(new IAliyunVodPlayer.OnPreparedListener() {
                @Override
                public void onPrepared() {
                    aliyunVodPlayer.start();
                    iv_prospect.setVisibility(View.GONE);
                }
            });
            aliyunVodPlayer.setVideoScalingMode(IAliyunVodPlayer.VideoScalingMode.VIDEO_SCALING_MODE_SCALE_TO_FIT_WITH_CROPPING);

            LogUtils.log("VIDEOLOG", url);
            AliyunLocalSource.AliyunLocalSourceBuilder alsb = new AliyunLocalSource.AliyunLocalSourceBuilder();
            alsb.setSource(url);
            // Preparation is asynchronous, so the surface and overlay are shown before the video
            // is ready, and iv_prospect stays visible until onPrepared.
            aliyunVodPlayer.prepareAsync(alsb.build());//异步准备
            surfaceView.setVisibility(View.VISIBLE);
            v_trans.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            e.printStackTrace();
            getVideoError();
        }
    }

    @Override
    public LoginPresenter createPresenter() {
        return new LoginPresenter();
    }

    @Override
    public LoginView createView() {
        return this;
    }

    /**
     * Login taps from either entry open the code-login dialog, and register taps ask the presenter
     * for the registration tip, which returns through setRegTip. Both require the agreement box to
     * be checked.
     */
    @OnClick({R.id.btn_guide_login, R.id.btn_guide_register, R.id.tv_phone_login, R.id.btn_phone_regist, R.id.btn_guide_wx_login})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_guide_login:
            case R.id.tv_phone_login:
                if (cbAgree.isChecked()) {
                    getPresenter().prepareLogin();
                    dealNewLoginDialog();
                } else {
                    toast(R.string.agreement_error);
                }

                break;


            case R.id.btn_guide_register:
            case R.id.btn_phone_regist:
                if (cbAgree.isChecked()) {
                    getPresenter().prepareLogin();
                    getPresenter().loadRegPageMsg();
                } else {
                    toast(R.string.agreement_error);
                }
                break;

        }
    }

    /**
     * 处理登录窗口
     */
    private void dealNewLoginDialog() {

        // The listener is attached once; closing the dialog restores the entry buttons, and a
        // login saves the phone under the "phone" key before loginByCode so the next show can
        // prefill it.
        if (loginNewDialog == null) {
            loginNewDialog = new NewLoginDialog(mContext);
            loginNewDialog.setListener(new NewLoginDialog.NewLoginListener() {
                @Override
                public void onClose() {
                    showBtn(true);
                }

                @Override
                public void onRegister() {
                    getPresenter().loadRegPageMsg();
                }

                @Override
                public void onSendCode(String phone, View view) {
                    getPresenter().sendLoginCode(phone, view);
                }

                @Override
                public void onLogin(String phone, String code, View view) {
                    SharedPrefUtils.putSaveString(mContext, "phone", phone);
                    getPresenter().loginByCode(phone, code, view);
                }
            });
        }

        // Prefills the dialog with the last saved phone, or an empty string when none has been
        // saved.
        loginNewDialog.show(SharedPrefUtils.getSaveString(mContext, "phone", ""));
        showBtn(false);

    }

    /**
     * 处理注册窗口
     */
    private void dealRegDialog(String tip) {
        // On submit, the phone is saved the same way as in the login dialog, and a registration
        // code is requested with the flag true.
        if (regDialog == null) {
            regDialog = new LoginDialog(mContext);
            regDialog.setListener(new LoginDialog.LoginListener() {
                @Override
                public void onClose() {
                    showBtn(true);
                }

                @Override
                public void onLogin(String phone, View view) {
                    SharedPrefUtils.putSaveString(mContext, "phone", phone);
                    getPresenter().sendRegCode(phone, true, view);
                }
            });
        }

        regDialog.show();
        // The tip is set after show, on the dialog instance that is reused.
        regDialog.setRegTip(tip);

        showBtn(false);
    }

    /**
     * 显示隐藏按钮
     */
    private void showBtn(boolean show) {

        // Hiding clears all six entries. Showing restores only tv_phone_login, btn_phone_regist
        // and the wx entry, so the three MyGradientRoundButton entries stay hidden once any dialog
        // has opened.
        if (show) {
            tv_phone_login.setVisibility(View.VISIBLE);
            btn_phone_regist.setVisibility(View.VISIBLE);
            dtv_wx_login.setVisibility(AppPackageUtil.isAnyPackageMatched() ? View.VISIBLE : View.GONE);
        } else {
            btnGuideLogin.setVisibility(View.GONE);
            btnGuideRegister.setVisibility(View.GONE);
            btnGuideWxLogin.setVisibility(View.GONE);
            tv_phone_login.setVisibility(View.GONE);
            btn_phone_regist.setVisibility(View.GONE);
            dtv_wx_login.setVisibility(View.GONE);
        }
    }

    @Override
    public void showAuthCodeDialog(String phone) {
        // Code requests from this dialog also pass true, so the countdown they trigger is routed
        // to this dialog by startCountDown.
        if (authCodeDialog == null) {
            authCodeDialog = new AuthCodeDialog(mContext);
            authCodeDialog.setListener(new AuthCodeDialog.AuthCodeListener() {
                @Override
                public void onCancel() {
                }

                @Override
                public void onSendCode(String phone, View view) {
                    getPresenter().sendRegCode(phone, true, view);
                }

                @Override
                public void onSubmit(String phone, int sex, String code) {
                    getPresenter().regByCode(phone, sex, code);
                }
            });
        }
        authCodeDialog.show(phone);
    }

    /**
     * Stores the returned resume, then opens the main screen with the session-clearing flag; any
     * exception is only printed, and the user stays on this screen.
     */
    @Override
    public void onLoginResult(ResumeResponse response) {
        try {
            UserPrefs.saveAllResume(mContext, response.getObj());
            Navigator.startMainActivityClearSession(mContext, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void toRegInfo(ResumeResponse response) {
        // Unlike onLoginResult, an exception here is not caught.
        UserPrefs.saveAllResume(mContext, response.getObj());
        Navigator.startRegBaseInfoActivity(mContext);
        if (authCodeDialog != null) authCodeDialog.dismiss();
        showBtn(true);

    }

    @Override
    public void startCountDown(boolean type) {
        // true targets the auth-code dialog and false the login dialog; if the chosen dialog was
        // never created, nothing happens.
        if (type) {
            if (authCodeDialog != null) authCodeDialog.startCountDown();
        } else {
            if (loginNewDialog != null) loginNewDialog.startCountDown();
        }
    }

    @Override
    public void setRegTip(String isEdit) {
        dealRegDialog(isEdit);
    }

    @Override
    public void setGuideUrl(LaunchVideoResponse response) {
        // Plays only when the code is 1, an object is present and its url is non-empty; every
        // other answer hides the video layers.
        if (response.getCode() == 1 && response.getObj() != null && !TextUtils.isEmpty(response.getObj().getUrl())) {
            dealVideoUrl(response.getObj().getUrl());
        } else {
            getVideoError();
        }
    }

    @Override
    public void getVideoError() {
        // Hides the surface, the overlay and the placeholder image together, leaving no video area
        // at all.
        surfaceView.setVisibility(View.GONE);
        v_trans.setVisibility(View.GONE);
        iv_prospect.setVisibility(View.GONE);
    }

    @Override
    public void onWebInfo(WebInfoResponse.WebInfo webInfo) {
        // A null info or an empty url is ignored, as is any webClickType other than 1 or 24.
        if (webInfo != null && !TextUtils.isEmpty(webInfo.getUrl())) {
            if (webClickType == 1) {
                Navigator.startWebActivity(mContext, getString(R.string.xieyi_title), webInfo.getUrl());

            } else if (webClickType == 24) {
                Navigator.startWebActivity(mContext, getString(R.string.yinsi_title), webInfo.getUrl());
            }
        }
    }

    @Override
    protected void onDestroy() {
        // The player is stopped and released before super.onDestroy; it is null when no video url
        // was ever handled.
        if (aliyunVodPlayer != null) {
            aliyunVodPlayer.stop();
            aliyunVodPlayer.release();
        }
        super.onDestroy();
    }
}

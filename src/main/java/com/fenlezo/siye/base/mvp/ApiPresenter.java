/*
 * Turns view requests into server posts through ApiClient and sends each reply back to whatever
 * interfaces the attached view implements. A public method builds a parameter map, posts it with a
 * callback, and the callback's onData checks the server code before casting getView() to an
 * optional interface such as SignInView or MoodLikeView. Some callbacks are shared fields reused
 * by every call of one kind. Others are per-call inner classes that carry request state, such as a
 * mood id, a dialog or a chat record. Most methods take their Context from getView(), so a view
 * must be attached before they are called. At class level the only field that is reassigned is
 * isSingle; the other lasting state is written to preferences through PrefUtils and
 * SharedPrefUtils.
 */
package com.fenlezo.siye.base.mvp;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import cn.finalteam.galleryfinal.model.PhotoInfo;

import com.fenlezo.lib.base.BasePresenter;
import com.fenlezo.lib.base.BaseBean;
import com.fenlezo.lib.base.BaseView;
import com.fenlezo.lib.net.HttpCallback;
import com.fenlezo.lib.util.ActivityStack;
import com.fenlezo.lib.util.LogUtils;
import com.fenlezo.lib.util.ToastUtils;
import com.fenlezo.lib.widge.dialog.DialogFactory;
import com.fenlezo.lib.widge.dialog.TipDialog;
import com.fenlezo.siye.MyApplication;
import com.fenlezo.siye.R;
import com.fenlezo.siye.base.update.AppCheckUtils;
import com.fenlezo.siye.api.ChatCheckView;
import com.fenlezo.siye.api.LifeSecretPhotoView;
import com.fenlezo.siye.api.MoodDelView;
import com.fenlezo.siye.api.MoodLikeView;
import com.fenlezo.siye.api.PhotoAddView;
import com.fenlezo.siye.api.AreaView;
import com.fenlezo.siye.api.ContactsShieldView;
import com.fenlezo.siye.api.InstructionListView;
import com.fenlezo.siye.api.JobListView;
import com.fenlezo.siye.api.ReceivedGiftView;
import com.fenlezo.siye.api.VideoChatPriceView;
import com.fenlezo.siye.api.VideoView;
import com.fenlezo.siye.api.WebInfoView;
import com.fenlezo.siye.api.instruction.InstructionListResult;
import com.fenlezo.siye.api.instruction.MoodDelResult;
import com.fenlezo.siye.api.instruction.MoodLikeResult;
import com.fenlezo.siye.api.instruction.WebInfoResponse;
import com.fenlezo.siye.base.bean.CommonDataResult;
import com.fenlezo.siye.base.bean.RelationsResult;
import com.fenlezo.siye.im.bean.GoldInfoResponse;
import com.fenlezo.siye.im.bean.StrangerStatusResponse;
import com.fenlezo.siye.im.chat2.ChatView;
import com.fenlezo.siye.im.conversation.ConversationHelper;
import com.fenlezo.siye.im.video_chat.bean.GoldInfoResult;
import com.fenlezo.siye.im.video_chat.bean.ShowLivePriceBean;
import com.fenlezo.siye.im.video_chat.bean.VideoChatSession;
import com.fenlezo.siye.modules.gift.bean.GiftSummaryResult;
import com.fenlezo.siye.modules.login_regist.callback.AreaResponse;
import com.fenlezo.siye.modules.login_regist.callback.ProfessionListResponse;
import com.fenlezo.siye.modules.main.bean.ApplePayResult;
import com.fenlezo.siye.modules.main.bean.ContentReplyResult;
import com.fenlezo.siye.modules.main.bean.GoldBeanResult;
import com.fenlezo.siye.modules.main.bean.PopupResult;
import com.fenlezo.siye.modules.main.view.MainListView;
import com.fenlezo.siye.modules.main.view.SignInView;
import com.fenlezo.siye.modules.mood.bean.MoodObjectBean;
import com.fenlezo.siye.modules.mood.view.MoodDetailView;
import com.fenlezo.siye.modules.mood.view.MoodItemView;
import com.fenlezo.siye.modules.secretlive.contract.VipStatusView;
import com.fenlezo.siye.modules.secretlive.model.ExplainResponse;
import com.fenlezo.siye.modules.user.bean.BannerPageBean;
import com.fenlezo.siye.modules.user.bean.GoldResult;
import com.fenlezo.siye.modules.user.bean.photo.AddPhotoResult;
import com.fenlezo.siye.modules.user.bean.photo.LifeSecretPhotoResult;
import com.fenlezo.siye.modules.user.bean.photo.PhotoLifeEvent;
import com.fenlezo.siye.modules.user.view.ProfileView;
import com.fenlezo.siye.modules.user.view.ReBtnView;
import com.fenlezo.siye.modules.user.view.ResumeView;
import com.fenlezo.siye.modules.video.view.ALiVideoView;
import com.fenlezo.siye.modules.video.bean.VideoPlayResult;
import com.fenlezo.siye.modules.video.bean.VideoUploadBean;
import com.fenlezo.siye.other_type.MessageHolder;
import com.fenlezo.siye.other_type.callback.IndexedCallback;
import com.fenlezo.siye.other_type.eventbus_class.UserMoodRefreshEvent;
import com.fenlezo.siye.other_type.helps_class.InfoShow;
import com.fenlezo.siye.other_type.save_bean.ChatUpdateBean;
import com.fenlezo.siye.net.ApiClient;
import com.fenlezo.siye.utils.Navigator;
import com.fenlezo.siye.utils.PrefUtils;
import com.fenlezo.siye.utils.SharedPrefUtils;
import com.fenlezo.siye.utils.SystemUtils;
import com.fenlezo.siye.utils.ThreadUtils;
import com.fenlezo.siye.utils.UserPrefs;
import com.fenlezo.siye.utils.VideoChatHelper;
import com.fenlezo.siye.utils.dialog.CommonDialogs;
import com.fenlezo.siye.widge.dialog.CallOhterUserDialog;

import org.greenrobot.eventbus.EventBus;

import java.net.HttpURLConnection;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

/**
 * Generic in the view type, so one presenter can serve screens of many kinds. A view receives a
 * result only by implementing the matching interface, which each handler tests with instanceof
 * before casting. Plain BaseView calls such as toast and dismissProgressDialog are made without
 * that test.
 */
public class ApiPresenter<V extends BaseView> extends BasePresenter<V> {

    /**
     * Guard for sendBatchGreet. It is false while a batch request is in flight and is set back to
     * true only in that request's onFinish.
     */
    private boolean isSingle = true;

    /**
     * 网页
     **/
    private HttpCallback<WebInfoResponse> webInfoCallback = new HttpCallback<WebInfoResponse>() {

        // A failed page request is ignored here: there is no toast and no view call, so the view
        // keeps whatever it already shows.
        @Override
        public void onError(int code, Throwable e) {
        }

        @Override
        public void onFinish() {
        }

        @Override
        public void onData(WebInfoResponse bean) {
            handleWebInfo(bean);
        }
    };

    /**
     * Passes on the page object only when the reply code is 46 and the view implements
     * WebInfoView. Any other code, or a view without that interface, drops the reply without
     * notice.
     */
    private void handleWebInfo(WebInfoResponse response) {
        if (response.getCode() == 46 && getView() != null && getView() instanceof WebInfoView) {
            ((WebInfoView) getView()).onWebInfo(response.getObj());
        }
    }

    /**
     * 加载网页
     **/
    public void loadWebPage(int type) {
        // The type is the only parameter. Every call shares webInfoCallback, so the handler gets
        // no record of which type was requested; a caller that fires several types must tell the
        // replies apart from their content.
        HashMap<String, Object> params = new HashMap<>();
        params.put("type", type);
        ApiClient.postJson(getView().getContext(), "web_page/get", params, webInfoCallback, WebInfoResponse.class);
    }

    /**
     * 说明
     **/
    private HttpCallback<InstructionListResult> instructionListCallBack = new HttpCallback<InstructionListResult>() {

        // Unlike most shared callbacks here, this one tells the user about a network failure with
        // the generic net_error toast, after printing the stack trace.
        @Override
        public void onError(int code, Throwable e) {
            e.printStackTrace();
            ToastUtils.show(getView().getContext(), R.string.net_error);
        }

        @Override
        public void onFinish() {
        }

        @Override
        public void onData(InstructionListResult bean) {
            handleInstructionList(bean);
        }
    };

    private void handleInstructionList(InstructionListResult result) {
        // Code 48 is the only accepted code. A view that implements both InstructionListView and
        // ProfileView receives both calls: the whole result goes to the first, and the list goes
        // to the second only when it has elements.
        if (result.getCode() == 48 && getView() != null) {
            if (getView() instanceof InstructionListView) {
                ((InstructionListView) getView()).onBaseInstructionListResult(result);
            }
            if (getView() instanceof ProfileView) {
                if (SystemUtils.hasElementsList(result.getList())) {
                    ((ProfileView) getView()).onBaseInstructionListResult(result.getList());
                }
            }
        }
    }

    /**
     * 获取说明
     **/
    public void loadInstructionList(int type, boolean isCheckUserSex) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("type", type);
        // With isCheckUserSex true, the stored user type is sent as sex next to the instruction
        // type; with false, only type is sent.
        if (isCheckUserSex) {
            int sex = UserPrefs.getUserType();
            params.put("sex", sex);
        }
        ApiClient.postJson(getView().getContext(), "instruction/list", params, instructionListCallBack, InstructionListResult.class);
    }

    private HttpCallback<ApplePayResult> versionCheckUpdateCallBack = new HttpCallback<ApplePayResult>() {

        @Override
        public void onError(int code, Throwable e) {
            e.printStackTrace();
            ToastUtils.show(getView().getContext(), R.string.net_error);
        }

        @Override
        public void onFinish() {
            getView().dismissProgressDialog();
        }

        @Override
        public void onData(ApplePayResult bean) {
            if (getView() != null && getView() instanceof ContactsShieldView) {
            }
        }
    };

    /**
     * 检查app更新
     **/
    public void checkVersionUpdate(boolean wait, AppCheckUtils callback, boolean error) {
        // wait only decides whether a progress dialog is shown. Closing it is left to
        // VersionCheckCallback, in its onError or at the start of its result handling.
        if (wait) {
            getView().showProgressDialog(R.string.waiting);
        }
        // Each check builds its own VersionCheckCallback holding the caller's AppCheckUtils and
        // error flag, so overlapping checks keep separate settings. No parameters are posted.
        ApiClient.postJson(getView().getContext(), "version/update_check", null, new VersionCheckCallback(callback, error), ApplePayResult.class);
    }

    /**
     * 版本更新检测接口回调
     **/
    private class VersionCheckCallback implements HttpCallback<ApplePayResult> {

        private AppCheckUtils contactsCallback;

        private boolean showError;

        public VersionCheckCallback(AppCheckUtils callback, boolean error) {
            contactsCallback = callback;
            showError = error;
        }

        @Override
        public void onError(int code, Throwable e) {
            e.printStackTrace();
            // The progress dialog is closed whether or not the toast appears, so a check started
            // with wait true but showError false fails without any message.
            if (getView() != null) {
                getView().dismissProgressDialog();
            }
            if (showError) {
                ToastUtils.show(getView().getContext(), R.string.net_error);
            }
        }

        @Override
        public void onFinish() {
        }

        @Override
        public void onData(ApplePayResult bean) {
            handleVersionResult(bean);
        }

        /**
         * Replies are ignored unless the view implements ContactsShieldView. With showError false:
         * code 42 calls onShiledContactsDialog at once; 43 shows a non-forced update dialog and
         * calls it only when that dialog's button is clicked; 44 shows a forced dialog with no
         * listener; any other code calls it at once. With showError true, 42 toasts the server
         * message, 43 and 44 still show their dialogs, and no ContactsShieldView call is made.
         */
        public void handleVersionResult(ApplePayResult gradeResult) {
            if (getView() == null || (!(getView() instanceof ContactsShieldView))) {
                return;
            }
            getView().dismissProgressDialog();
            switch (gradeResult.getCode()) {
                case 42:
                    if (showError) {
                        getView().toast(gradeResult.getMsg());
                    } else {
                        ((ContactsShieldView) getView()).onShiledContactsDialog();
                    }
                    break;
                case 43:
                    // Codes 43 and 44 both need an obj with a non-empty url. Without one the
                    // handler returns early, so for that reply onShiledContactsDialog is not
                    // reached, even with showError false.
                    if (gradeResult.getObj() == null || TextUtils.isEmpty(gradeResult.getObj().getUrl())) {
                        return;
                    }
                    // The third argument is false here and true under code 44. Only this branch
                    // passes a click listener, so only a 43 reply can lead to
                    // onShiledContactsDialog after the dialog.
                    contactsCallback.showUpdateDialog(gradeResult.getObj().getPdesc(), gradeResult.getObj().getUrl(), false, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (!showError) {
                                ((ContactsShieldView) getView()).onShiledContactsDialog();
                            }
                        }
                    });
                    break;
                case 44:
                    if (gradeResult.getObj() == null || TextUtils.isEmpty(gradeResult.getObj().getUrl())) {
                        return;
                    }
                    contactsCallback.showUpdateDialog(gradeResult.getObj().getPdesc(), gradeResult.getObj().getUrl(), true, null);
                    break;
                default:
                    if (!showError) {
                        ((ContactsShieldView) getView()).onShiledContactsDialog();
                    }
                    break;
            }
        }
    }

    /**
     * Asks whether a greeting popup should be shown for the stored user type. Network errors and
     * every reply that does not qualify fall back to onSignInData, so each handled outcome ends in
     * onGreetData or onSignInData. The view must implement SignInView, because every branch casts
     * without checking.
     */
    public void checkGreet() {
        HashMap<String, Object> param = new HashMap<>();
        int sex = UserPrefs.getUserType();
        param.put("sex", sex);
        ApiClient.postJson(getView().getContext(), "chat/check_greet", param, new HttpCallback<PopupResult>() {
            @Override
            public void onError(int code, Throwable e) {
                ((SignInView) getView()).onSignInData();
            }

            @Override
            public void onFinish() {

            }

            @Override
            public void onData(PopupResult bean) {
                handleGreetCheck(bean);
            }

            public void handleGreetCheck(PopupResult result) {
                // The popup data is passed on only when all of these hold: code 1, a non-null obj,
                // is_popup true, non-empty content and a list with elements. If any one fails, the
                // reply goes to onSignInData. For example, a code 1 reply with is_popup true and
                // content but an empty list still gives onSignInData.
                if (result.getCode() == 1) {
                    if (result.getObj() != null) {
                        PopupResult.PopupInfo info = result.getObj();
                        if (info.getIs_popup() && !TextUtils.isEmpty(info.getContent())) {
                            if (SystemUtils.hasElementsList(info.getList())) {
                                ((SignInView) getView()).onGreetData(result.getObj());
                            } else {
                                ((SignInView) getView()).onSignInData();
                            }
                        } else {
                            ((SignInView) getView()).onSignInData();
                        }
                    } else {
                        ((SignInView) getView()).onSignInData();
                    }
                } else {
                    ((SignInView) getView()).onSignInData();
                }
            }
        }, PopupResult.class);
    }

    /**
     * 更新展示时间
     */
    public void updateDisplayTime(int id, int type) {
        // The callback is null, so nothing here looks at the reply or at any error.
        HashMap<String, Object> params = new HashMap<>();
        params.put("to_user_id", id);
        params.put("type", type);
        ApiClient.postJson(getView().getContext(), "user/update_display_time",
                params, null, BaseBean.class);
    }

    /**
     * 通用数据获取的接口
     */
    public void loadCommonData() {
        // Only a code 1 reply with a non-null obj reaches a SignInView as commonDatas. Errors and
        // other codes are dropped without notice.
        ApiClient.postJson(getView().getContext(), "common/get", null, new HttpCallback<CommonDataResult>() {
            @Override
            public void onError(int code, Throwable e) {
            }

            @Override
            public void onFinish() {
            }

            @Override
            public void onData(CommonDataResult bean) {
                handleCommon(bean);
            }

            public void handleCommon(CommonDataResult result) {
                if (result.getCode() == 1) {
                    if (result.getObj() != null && getView() instanceof SignInView) {
                        ((SignInView) getView()).commonDatas(result.getObj());
                    }
                }
            }
        }, CommonDataResult.class);
    }

    public void loadBanner() {
        // Same pattern as loadCommonData but for a ResumeView: on code 1 with a non-null obj, the
        // banner list is passed on as returned, without checking whether it is empty.
        ApiClient.postJson(getView().getContext(), "common/banner", null, new HttpCallback<BannerPageBean>() {
            @Override
            public void onError(int code, Throwable e) {
            }

            @Override
            public void onFinish() {
            }

            @Override
            public void onData(BannerPageBean bean) {
                handleBanner(bean);
            }

            public void handleBanner(BannerPageBean result) {
                if (result.getCode() == 1) {
                    if (result.getObj() != null && getView() instanceof ResumeView) {
                        ((ResumeView) getView()).showBanners(result.getObj().getMyBannerList());
                    }
                }
            }
        }, BannerPageBean.class);
    }

    /**
     * 照片的界面
     **/
    private HttpCallback<LifeSecretPhotoResult> photoShowCallBack = new HttpCallback<LifeSecretPhotoResult>() {

        @Override
        public void onError(int code, Throwable e) {
            e.printStackTrace();
        }

        @Override
        public void onFinish() {
        }

        @Override
        public void onData(LifeSecretPhotoResult bean) {
            handlePhotoShow(bean);
        }
    };

    /**
     * Needs code 1, a non-null obj and a LifeSecretPhotoView. Otherwise nothing happens, and a
     * network failure only prints its stack trace.
     */
    private void handlePhotoShow(LifeSecretPhotoResult result) {
        if (result.getCode() == 1 && result.getObj() != null && getView() != null && getView() instanceof LifeSecretPhotoView) {
            ((LifeSecretPhotoView) getView()).onPhotoData(result.getObj());
        }
    }

    /**
     * 加载照片
     **/
    public void loadPhotoList(int toUserId) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("to_user_id", toUserId);
        // Uses the shared photoShowCallBack, so the reply does not say which user's photos were
        // asked for.
        ApiClient.postJson(getView().getContext(), "photo/list_show", params, photoShowCallBack, LifeSecretPhotoResult.class);
    }

    /**
     * Runs two separate one-time steps guarded by preferences. The first initialises the
     * application through MyApplication.initSDK. The second reports the value of getWlanMacAddress
     * as idfa, with idfaCallBack recording a successful upload.
     */
    public void syncDeviceInfo() {
        if (!PrefUtils.isSdkInited(getView().getContext())) {
            // The flag is written before initSDK runs, so a later call skips initialisation even
            // if the earlier initSDK did not finish.
            PrefUtils.markSdkInited(getView().getContext());
            // This cast needs the application object to be a MyApplication.
            MyApplication app = (MyApplication) getView().getContext().getApplicationContext();
            app.initSDK();
        }
        //如果sp中未找到记录，则调用接口
        if (!PrefUtils.isUserIdfaEnabled(getView().getContext())) {
            HashMap<String, Object> params = new HashMap<>();
            // The request is sent only while no upload is recorded and getWlanMacAddress returns a non-empty
            // value. A null or empty idfa sends nothing.
            if (SystemUtils.getWlanMacAddress() != null && !SystemUtils.getWlanMacAddress().isEmpty()) {
                params.put("idfa", SystemUtils.getWlanMacAddress());//通过idfa请求
                ApiClient.postJson(getView().getContext(), "user/get", params, idfaCallBack, BaseBean.class);
            }
        }
    }

    /**
     * 拦截模拟器接口
     */
    public void interceptSimulator() {
        // The reply is kept as the simulator_intercept boolean through sICallBack: true only for
        // code 1 and false for every other code. A network error writes nothing, so the value
        // already stored stays.
        ApiClient.postJson(getView().getContext(), "common/simulator_intercept", null, sICallBack, BaseBean.class);
    }

    private HttpCallback<BaseBean> sICallBack = new HttpCallback<BaseBean>() {
        @Override
        public void onError(int code, Throwable e) {

        }

        @Override
        public void onFinish() {

        }

        @Override
        public void onData(BaseBean bean) {
            if (bean.getCode() == 1) {
                SharedPrefUtils.putSaveBoolean(getView().getContext(), "simulator_intercept", true);
            } else {
                SharedPrefUtils.putSaveBoolean(getView().getContext(), "simulator_intercept", false);
            }
        }
    };
    private HttpCallback<BaseBean> idfaCallBack = new HttpCallback<BaseBean>() {
        @Override
        public void onError(int code, Throwable e) {

        }

        @Override
        public void onFinish() {

        }

        @Override
        public void onData(BaseBean bean) {
            // Only code 1 writes user_idfa as true. Any other code, or an error, writes nothing.
            if (bean.getCode() == 1) {
                //记录idfa已上报
                SharedPrefUtils.putSaveBoolean(getView().getContext(), "user_idfa", true);
            }
        }
    };

    /**
     * 添加图片回调接口
     **/
    private HttpCallback<AddPhotoResult> addPhotosCallback = new HttpCallback<AddPhotoResult>() {
        @Override
        public void onError(int code, Throwable e) {
            getView().toast(R.string.net_error);
            getView().dismissProgressDialog();
        }

        @Override
        public void onFinish() {
            getView().dismissProgressDialog();
        }

        @Override
        public void onData(AddPhotoResult bean) {
            handleAddPhotos(bean);
        }
    };

    /**
     * For a PhotoAddView or ReBtnView, the server message is toasted before the code is checked.
     * Code 13 saves the secret warning flag and gives a non-empty list to a PhotoAddView with
     * true. Code 14 saves the life warning flag, posts any non-empty list as a PhotoLifeEvent on
     * the default EventBus, and lets a ReBtnView refresh its button. A null obj or any other code
     * stops after the toast.
     */
    private void handleAddPhotos(AddPhotoResult result) {
        getView().dismissProgressDialog();
        if (getView() instanceof PhotoAddView || getView() instanceof ReBtnView) {
            getView().toast(result.getMsg());
            if (result.getObj() != null) {
                switch (result.getCode()) {
                    case 13:
                        //密照数据添加成功
                        UserPrefs.saveSecretWarn(getView().getContext(), result.getObj().getCheck_secret_warn());
                        if (SystemUtils.hasElementsArrayList(result.getObj().getList()) && getView() instanceof PhotoAddView) {
                            ((PhotoAddView) getView()).onAddPhoto(result.getObj().getList(), true);
                        }
                        break;
                    case 14:
                        //生活照数据添加成功
                        UserPrefs.saveLifeWarn(getView().getContext(), result.getObj().getCheck_life_warn());
                        // The event is posted whatever the view type, so EventBus subscribers get
                        // the new photos even when this view only implements ReBtnView.
                        if (SystemUtils.hasElementsArrayList(result.getObj().getList())) {
                            PhotoLifeEvent photo = new PhotoLifeEvent();
                            photo.setList(result.getObj().getList());
                            EventBus.getDefault().post(photo);
                        }
                        if (getView() instanceof ReBtnView) {
                            ((ReBtnView) getView()).reBtn();
                        }
                        break;
                }
            }
        }
    }

    /**
     * 上传照片
     **/
    public void uploadPhotos(List<PhotoInfo> photos, boolean isSecret) {
        // The progress dialog is closed again by addPhotosCallback in onFinish, onError and the
        // result handler.
        getView().showProgressDialog(R.string.uploading);
        HashMap<String, String> params = new HashMap<>();
        HashMap<String, String> fileNames = new HashMap<>();
        // One timestamp serves the whole batch, so only the index and user id keep the names
        // apart. Example: two photos for user 7 at time T give keys img_1 and img_2 mapped to
        // their local paths, with upload names 1_7_T.jpg and 2_7_T.jpg. An empty list sends a
        // request with no files.
        long tempTime = System.currentTimeMillis();
        for (int i = 0, count = photos.size(); i < count; i++) {
            String imgNumber = "img_" + (i + 1);
            params.put(imgNumber, photos.get(i).getPhotoPath());
            fileNames.put(imgNumber, (i + 1) + "_" + UserPrefs.getUserId() + "_" + tempTime + ".jpg");
        }
        // Only the endpoint differs between the two modes. Both replies go to addPhotosCallback,
        // where the reply code (13 or 14), not isSecret, decides how the result is handled.
        if (!isSecret) {
            //普通生活照片上传方式
            ApiClient.postWithHeaders(getView().getContext(), "photo/add_life", null, fileNames, params, addPhotosCallback, AddPhotoResult.class);
        } else {
            //密照方式
            ApiClient.postWithHeaders(getView().getContext(), "photo/add_secret", null, fileNames, params, addPhotosCallback, AddPhotoResult.class);
        }
    }

    /**
     * 礼物的回调接口
     **/
    private HttpCallback<GiftSummaryResult> giftShowCallBack = new HttpCallback<GiftSummaryResult>() {

        @Override
        public void onError(int code, Throwable e) {
        }

        @Override
        public void onFinish() {
        }

        @Override
        public void onData(GiftSummaryResult bean) {
            handleGiftShow(bean);
        }
    };

    private void handleGiftShow(GiftSummaryResult result) {
        // Needs code 1, a non-null obj and a ReceivedGiftView. Errors and other codes are ignored
        // without any toast.
        if (result.getCode() == 1 && result.getObj() != null && getView() != null && getView() instanceof ReceivedGiftView) {
            ((ReceivedGiftView) getView()).setReceGiftData(result.getObj());
        }
    }

    /**
     * 加载礼物
     **/
    public void loadGiftList(int toUserId) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("to_user_id", toUserId);
        ApiClient.postJson(getView().getContext(), "gift/list_show", params, giftShowCallBack, GiftSummaryResult.class);
    }

    /**
     * 点赞
     *
     * @param moodId     说说ID
     * @param toUserId   用户ID
     * @param moodImages 点赞动画视图
     */
    public void likeZone(int moodId, int toUserId, ImageView... moodImages) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("to_user_id", toUserId);
        params.put("zone_id", moodId);
        // Only the first ImageView of the varargs is used. With none passed, a successful like is
        // reported to a MoodLikeView at once, without animation.
        ApiClient.postJson(getView().getContext(), "zone/like", params, new ZoneLikeCallback(moodId, moodImages), BaseBean.class);
    }

    /**
     * Carries the liked mood id and the optional animation target from the request to the reply,
     * so the handler knows which mood to report as liked.
     */
    private class ZoneLikeCallback implements HttpCallback<BaseBean> {

        private int moodId;

        private ImageView likeView;

        public ZoneLikeCallback(int moodId, ImageView... moodImages) {
            this.moodId = moodId;
            if (moodImages != null && moodImages.length > 0) {
                likeView = moodImages[0];
            }
        }

        @Override
        public void onError(int code, Throwable e) {
            getView().toast(R.string.net_error);
        }

        @Override
        public void onFinish() {
        }

        @Override
        public void onData(BaseBean bean) {
            // Code 61 is success: with an ImageView it animates first and reports only when the
            // animation ends; without one it reports at once. Codes 200128 and 200158 toast the
            // server message. Every other code toasts the fixed praise_fail string instead of the
            // server text.
            switch (bean.getCode()) {
                case 61:
                    if (likeView != null) {
                        animateLike(likeView, moodId);
                    } else {
                        if (getView() != null && getView() instanceof MoodLikeView) {
                            ((MoodLikeView) getView()).setMoodLikeResult(new MoodLikeResult(moodId));
                        }
                    }
                    break;
                case 200128:
                case 200158:
                    getView().toast(bean.getMsg());
                    break;
                default:
                    getView().toast(R.string.praise_fail);
                    break;
            }
        }
    }

    /**
     * Animates a float from 0 to -50 over 1000 ms and applies it as translationY, so the view
     * rises 50 pixels while visible and is hidden at the end. Example: at 500 ms the default
     * ease-in-out curve is at fraction 0.5, giving -25.
     */
    private void animateLike(final ImageView view, final int moodId) {
        ValueAnimator delX = ValueAnimator.ofFloat(0, -50);
        delX.setTarget(view);
        delX.setDuration(1000);
        delX.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float curValue = (float) animation.getAnimatedValue();
                view.setTranslationY(curValue);
            }
        });
        delX.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                view.setVisibility(View.VISIBLE);
            }

            // The view is hidden first, then the presenter's view is checked again, because it may
            // have been detached while the animation ran. Android calls onAnimationEnd after
            // onAnimationCancel, so a cancelled animation still reports the like.
            @Override
            public void onAnimationEnd(Animator animation) {
                view.setVisibility(View.GONE);
                if (getView() == null || (!(getView() instanceof MoodLikeView))) {
                    return;
                }
                ((MoodLikeView) getView()).setMoodLikeResult(new MoodLikeResult(moodId));
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        delX.start();
    }

    /**
     * The request uses the Context argument, but the reply is still reported through getView().
     */
    public void deleteZone(Context context, int moodId) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("zone_id", moodId);
        ApiClient.postJson(context, "zone/del", params, new ZoneDeleteCallback(moodId), BaseBean.class);
    }

    private class ZoneDeleteCallback implements HttpCallback<BaseBean> {

        private int moodId;

        public ZoneDeleteCallback(int moodId) {
            this.moodId = moodId;
        }

        @Override
        public void onError(int code, Throwable e) {
            getView().toast(R.string.net_error);
        }

        @Override
        public void onFinish() {
        }

        @Override
        public void onData(BaseBean bean) {
            // Code 72 toasts the message. For a MoodDelView it then reports the deletion and posts
            // UserMoodRefreshEvent with -1 and the mood id on the default EventBus; that event is
            // sent only for a MoodDelView. Code 200134 toasts the server message, and other codes
            // toast the fixed operation_fail string.
            if (bean.getCode() == 72) {
                getView().toast(bean.getMsg());
                if (getView() != null && getView() instanceof MoodDelView) {
                    ((MoodDelView) getView()).setMoodDelResult(new MoodDelResult(moodId));
                    EventBus.getDefault().post(new UserMoodRefreshEvent(-1, moodId));
                }
            } else if (bean.getCode() == 200134) {
                getView().toast(bean.getMsg());
            } else {
                getView().toast(R.string.operation_fail);
            }
        }
    }

    /**
     * 支付方式检测的回调接口
     **/
    private HttpCallback<BaseBean> checkVersionCallBack = new HttpCallback<BaseBean>() {
        @Override
        public void onError(int code, Throwable e) {
        }

        @Override
        public void onFinish() {
        }

        @Override
        public void onData(BaseBean bean) {
            // The setting ends up true only for code 1, and false for every other code. A network
            // error writes nothing, leaving the earlier value.
            if (bean.getCode() == 1) {
                PrefUtils.setCheckSave(getView().getContext(), true);
            } else if (bean.getCode() == 200104) {
                PrefUtils.setCheckSave(getView().getContext(), false);
            } else {
                PrefUtils.setCheckSave(getView().getContext(), false);
            }
        }
    };

    /**
     * 检测支付方式
     **/
    public void checkPayType() {
        // Runs on a ThreadUtils worker because it opens a network connection. From that connection
        // only the Date response header is used.
        ThreadUtils.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    // The time source address comes from the siye.time system property, with the
                    // built-in address as the fallback. Connecting gives up after 6000 ms.
                    HttpURLConnection connection = (HttpURLConnection) new URL(System.getProperty("siye.time", "http://time.tianqi.com/")).openConnection();
                    connection.setConnectTimeout(6000);
                    connection.setDoInput(true);
                    connection.setUseCaches(false);
                    connection.connect();
                    //以网络时间为准
                    long serverTime = connection.getDate();
                    Date serverDate = new Date(serverTime);
                    SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
                    String today = format.format(serverDate);
                    Date startDate = format.parse("2021-02-09");
                    //距2021-02-09满60天则直接开启,否则请求接口
                    if ((format.parse(today).getTime() - startDate.getTime()) / 86400000L >= 60L) {
                        PrefUtils.setCheckSave(MyApplication.getContext(), true);
                    } else {
                        // These requests use the application context instead of getView(), since
                        // they are made from the worker thread.
                        ApiClient.postJson(MyApplication.getContext(), "version/get_pay_type", null, checkVersionCallBack, BaseBean.class);
                    }
                } catch (Exception e) {
                    // Any failure, such as an unreachable host, a timeout or a parse error, falls
                    // back to asking the server.
                    e.printStackTrace();
                    ApiClient.postJson(MyApplication.getContext(), "version/get_pay_type", null, checkVersionCallBack, BaseBean.class);
                }
            }
        });
    }

    /**
     * 加载区域数据的回调接口
     **/
    private HttpCallback<AreaResponse> getAreaDataCallback = new HttpCallback<AreaResponse>() {

        @Override
        public void onError(int code, Throwable e) {
        }

        @Override
        public void onFinish() {
            // onAreaFinish is called from onFinish, after onData or onError, whether or not area
            // data was delivered.
            if (getView() instanceof AreaView) {
                ((AreaView) getView()).onAreaFinish();
            }
        }

        @Override
        public void onData(AreaResponse bean) {
            handleAreaData(bean);
        }
    };

    private void handleAreaData(AreaResponse response) {
        // Passes obj to an AreaView only when the reply is non-null, has code 1 and has a non-null
        // obj. Errors give no data but still reach onFinish.
        if (response != null && response.getCode() == 1) {
            if (response.getObj() != null) {
                if (getView() instanceof AreaView) {
                    ((AreaView) getView()).setAreaDataList(response.getObj());
                }
            }
        }
    }

    /**
     * 加载区域数据
     **/
    public void loadAreaData() {
        HashMap<String, Object> params = new HashMap<>();
        // When no area_code is saved, the default 0 is sent as it is.
        int code = SharedPrefUtils.getInt(getView().getContext(), "area_code", 0);
        params.put("area_code", code);//请求地区ID
        ApiClient.postJson(getView().getContext(), "area/get", params, getAreaDataCallback, AreaResponse.class);
    }

    /**
     * 加载职业的回调接口
     **/
    private HttpCallback<ProfessionListResponse> jobCallback = new HttpCallback<ProfessionListResponse>() {

        @Override
        public void onError(int code, Throwable e) {
            getView().toast(R.string.net_error);
        }

        @Override
        public void onFinish() {
        }

        @Override
        public void onData(ProfessionListResponse bean) {
            handleJob(bean);
        }
    };

    private void handleJob(ProfessionListResponse response) {
        // On code 1 a JobListView receives the whole response, not just a list, even when the list
        // is empty. An error toasts net_error.
        if (response.getCode() == 1) {
            if (getView() instanceof JobListView) {
                ((JobListView) getView()).setJobList(response);
            }
        }
    }

    /**
     * 加载职业列表
     **/
    public void loadJobList() {
        HashMap<String, Object> params = new HashMap<>();
        int sex = UserPrefs.getUserType();
        // Job lists are asked for by the stored user type, read when the request is built.
        params.put("sex", sex);
        ApiClient.postJson(getView().getContext(), "job/list", params, jobCallback, ProfessionListResponse.class);
    }

    /**
     * 加载直播价格列表的回调接口
     **/
    private HttpCallback<ShowLivePriceBean> videoPriceCallback = new HttpCallback<ShowLivePriceBean>() {

        @Override
        public void onError(int code, Throwable e) {
            getView().toast(R.string.net_error);
        }

        @Override
        public void onFinish() {
        }

        @Override
        public void onData(ShowLivePriceBean bean) {
            handleVideoPrice(bean);
        }
    };

    private void handleVideoPrice(ShowLivePriceBean response) {
        if (response.getCode() == 1) {
            // Needs code 1 and a non-null obj, then hands the whole response to a
            // VideoChatPriceView.
            if (getView() instanceof VideoChatPriceView && response.getObj() != null) {
                ((VideoChatPriceView) getView()).setVideoChatPrice(response);
            }
        }
    }

    /**
     * 加载直播价格列表
     **/
    public void loadVideoPrice(int toUserId) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("to_user_id", toUserId);
        ApiClient.postJson(getView().getContext(), "resume/check_live_gold_account", params, videoPriceCallback, ShowLivePriceBean.class);
    }

    /**
     * 阿里云播放权限 的回调接口
     **/
    private HttpCallback<VideoPlayResult> getPlayAuthCallBack = new HttpCallback<VideoPlayResult>() {

        @Override
        public void onError(int code, Throwable e) {
            // A failed request falls back to the image, just as a non-57 code does, and only for a
            // view that is both a VipStatusView and an ALiVideoView.
            if (getView() instanceof VipStatusView && getView() instanceof ALiVideoView) {
                ((ALiVideoView) getView()).showImg();
            }
        }

        @Override
        public void onFinish() {
        }

        @Override
        public void onData(VideoPlayResult bean) {
            handlePlayAuth(bean);
        }
    };

    private void handlePlayAuth(VideoPlayResult result) {
        // Code 57 delivers the play auth. Any other code shows the image. In both branches the
        // view must be both a VipStatusView and an ALiVideoView.
        if (result.getCode() == 57) {
            if (getView() instanceof VipStatusView && getView() instanceof ALiVideoView) {
                ((ALiVideoView) getView()).setALiVideoResult(result);
            }
        } else {
            if (getView() instanceof VipStatusView && getView() instanceof ALiVideoView) {
                ((ALiVideoView) getView()).showImg();
            }
        }
    }

    /**
     * 获取播放凭证
     **/
    public void getPlayAuth(String videoId) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("video_id", videoId);
        ApiClient.postJson(getView().getContext(), "video/get_play_auth", params, getPlayAuthCallBack, VideoPlayResult.class);
    }

    /**
     * 获取上传凭证的回调接口
     **/
    private HttpCallback<VideoUploadBean> getVideoAuthCallBack = new HttpCallback<VideoUploadBean>() {

        @Override
        public void onError(int code, Throwable e) {
        }

        @Override
        public void onFinish() {
        }

        @Override
        public void onData(VideoUploadBean bean) {
            handleAuthResult(bean);
        }
    };

    /**
     * Used by both the upload-auth and refresh-auth requests. Codes 54 and 55 go to a VideoView.
     * Any other code shows the server message in a TipDialog with an ok_know button, whatever the
     * view type. A null result is ignored.
     */
    private void handleAuthResult(VideoUploadBean result) {
        if (result != null) {
            if (result.getCode() == 54 || result.getCode() == 55) {
                if (getView() instanceof VideoView) {
                    ((VideoView) getView()).setVideoResult(result);
                }
            } else {
                TipDialog.show(getView().getContext(), result.getMsg(), R.string.ok_know);
            }
        }
    }

    /**
     * 获取上传凭证
     **/
    public void loadVideoAuth(int oldVideoId) {
        HashMap<String, Object> params = new HashMap<>();
        // The integer argument is sent under the key type, not as a video id.
        params.put("type", oldVideoId);
        ApiClient.postJson(getView().getContext(), "video/get_auth", params, getVideoAuthCallBack, VideoUploadBean.class);
    }

    /**
     * 获取凭证的回调接口
     **/
    private HttpCallback<VideoUploadBean> getReVideoAuthCallBack = new HttpCallback<VideoUploadBean>() {

        @Override
        public void onError(int code, Throwable e) {
        }

        @Override
        public void onFinish() {
        }

        @Override
        public void onData(VideoUploadBean bean) {
            handleAuthResult(bean);
        }
    };

    /**
     * 刷新凭证
     **/
    public void getReVideoAuth(String videoId) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("video_id", videoId);
        // Refreshing uses the string video id. The reply goes through the same handleAuthResult as
        // loadVideoAuth, so both behave the same way.
        ApiClient.postJson(getView().getContext(), "video/refresh_auth", params, getReVideoAuthCallBack, VideoUploadBean.class);
    }

    public void beginVideoCall(Context context, int toUserId, String explain) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("to_user_id", toUserId);
        // The two-argument VideoCallCallback leaves its listener and dialog null and position and
        // endId at 0. A successful call therefore starts the chat with 0 for both and has no
        // dialog to dismiss.
        ApiClient.postJson(context, "video_chat/begin_call", params, new VideoCallCallback(context, explain), GoldInfoResult.class);
    }

    /**
     * 发起呼叫的请求
     */
    public void beginVideoCallWithListener(Context context, int toUserId, String explain, View.OnClickListener clickListener, AlertDialog dialog, int endId, int position) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("to_user_id", toUserId);
        // Called directly, and also from the recommendation dialogs, where the dialog argument is
        // that recommendation dialog; it is dismissed when the call starts.
        ApiClient.postJson(context, "video_chat/begin_call", params, new VideoCallCallback(context, explain, clickListener, dialog, endId, position), GoldInfoResult.class);
    }

    /**
     * 检测是否推荐其他用户,否则直接发起视频聊天
     */
    public void checkRecommendCall(final Context context, final int toUserId, final String explain, final View.OnClickListener clickListener, final AlertDialog dialog, final int position, final int endId, final View clickView) {
        // Nothing is sent unless InfoShow.dealInfoDialog returns true. The clicked view is
        // disabled until onFinish, which re-enables it and dismisses the passed dialog, so repeated
        // taps cannot send duplicate checks.
        if (InfoShow.dealInfoDialog(context)) {
            HashMap<String, Object> params = new HashMap<>();
            params.put("to_user_id", toUserId);
            if (clickView != null) {
                clickView.setEnabled(false);
            }
            ApiClient.postJson(context, "video_chat/check_recommend", params, new HttpCallback<ExplainResponse>() {
                @Override
                public void onError(int code, Throwable e) {
                    getView().toast(R.string.net_error);
                }

                @Override
                public void onFinish() {
                    if (clickView != null) {
                        clickView.setEnabled(true);
                    }
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                }

                @Override
                public void onData(ExplainResponse bean) {
                    handleRecommendCheck(bean);
                }

                // Code 1 posts a MessageHolder event when a click listener was given. If the
                // server lists recommended users, a CallOhterUserDialog offers them; picking one
                // calls beginVideoCallWithListener with the chosen item as explain, and the method
                // returns without starting a chat. Otherwise the chat starts at once with the
                // original explain, and a ChatCheckView is told.
                public void handleRecommendCheck(ExplainResponse result) {
                    switch (result.getCode()) {
                        case 1:
                            if (clickListener != null) {
                                EventBus.getDefault().post(new MessageHolder());
                            }
                            if (result.getObj() != null) {
                                if (SystemUtils.isNotEmptyList(result.getObj().getRecommendUser())) {
                                    // Inside this block the local name dialog hides the method's
                                    // dialog parameter. userDialog is the recommendation dialog,
                                    // which a later successful call dismisses.
                                    CallOhterUserDialog dialog = new CallOhterUserDialog(context, toUserId, explain, result.getObj().getExplain(), result.getObj().getVipPopupExplain(), result.getObj().getRecommendUser());
                                    final AlertDialog userDialog = dialog.getDialog();
                                    dialog.setCallback(new IndexedCallback() {
                                        @Override
                                        public void onItem(int index, String item) {
                                            beginVideoCallWithListener(context, toUserId, item, clickListener, userDialog, endId, position);
                                        }
                                    });
                                    return;
                                }
                            }
                            VideoChatHelper.startVideoChat(context, explain, position, endId);
                            if (getView() != null && getView() instanceof ChatCheckView) {
                                ((ChatCheckView) getView()).setChatCheckResult();
                            }
                            break;
                        case 200240:
                            // Code 200240 collects each list entry's msg, in order, as a line for
                            // the lack-of-gold dialog. An empty list still shows the dialog with
                            // its title and no lines.
                            ArrayList<String> explains = new ArrayList<>();
                            if (SystemUtils.hasElementsList(result.getObj().getList())) {
                                for (int i = 0; i < result.getObj().getList().size(); i++) {
                                    String hint = result.getObj().getList().get(i).getMsg();
                                    explains.add(hint);
                                }
                            }
                            CommonDialogs.showWomanLackGoldDialog(context, result.getObj().getTitle(), explains);
                            break;
                        case 200176:
                            // Code 200176 shows the lack-of-gold dialog. Its button opens the
                            // buy-gold screen and then passes the click to the caller's listener,
                            // if there is one.
                            CommonDialogs.showLackGoldDialog(context, new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Navigator.startBuyGoldActivity(context);
                                    if (clickListener != null) {
                                        clickListener.onClick(v);
                                    }
                                }
                            }, result.getMsg());
                            break;
                        default:
                            ToastUtils.showText(context, result.getMsg());
                            break;
                    }
                }
            }, ExplainResponse.class);
        }
    }

    /**
     * 推荐其他用户
     */
    public void getRecommendUser(final Context context, final int toUserId, final int position, final int endId) {
        // Shows a recommendation dialog only for code 1 with recommend equal to 1 and a non-empty
        // recommended-user list. That dialog uses setNotLike and empty explain strings, and a
        // chosen item starts a call with no click listener. Every other reply, and any error, does
        // nothing.
        if (InfoShow.dealInfoDialog(context)) {
            HashMap<String, Object> params = new HashMap<>();
            params.put("to_user_id", toUserId);
            ApiClient.postJson(context, "video_chat/get_recommend_user", params, new HttpCallback<ExplainResponse>() {
                @Override
                public void onError(int code, Throwable e) {
                }

                @Override
                public void onFinish() {
                }

                @Override
                public void onData(ExplainResponse bean) {
                    handleRecommendUser(bean);
                }

                public void handleRecommendUser(ExplainResponse result) {
                    switch (result.getCode()) {
                        case 1:
                            if (result.getObj() != null && result.getObj().getRecommend() == 1) {
                                if (SystemUtils.isNotEmptyList(result.getObj().getRecommendUser())) {
                                    CallOhterUserDialog dialog = new CallOhterUserDialog(context, toUserId, "", result.getObj().getExplain(), "", result.getObj().getRecommendUser());
                                    dialog.setNotLike();
                                    final AlertDialog userDialog = dialog.getDialog();
                                    dialog.setCallback(new IndexedCallback() {
                                        @Override
                                        public void onItem(int index, String item) {
                                            beginVideoCallWithListener(context, toUserId, item, null, userDialog, endId, position);
                                        }
                                    });
                                    return;
                                }
                            }
                            break;
                    }
                }
            }, ExplainResponse.class);
        }
    }

    /**
     * 获取回复内容
     */
    public void loadReplyContent(final int type, int contentId) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("type", type);
        params.put("content_id", contentId);
        params.put("sex", UserPrefs.getUserType());
        ApiClient.postJson(getView().getContext(), "chat/get_reply_content", params, new HttpCallback<ContentReplyResult>() {
            @Override
            public void onError(int code, Throwable e) {
            }

            @Override
            public void onFinish() {
            }

            @Override
            public void onData(ContentReplyResult bean) {
                handleReplyContent(bean);
            }

            public void handleReplyContent(ContentReplyResult result) {
                if (result.getCode() == 1) {
                    if (result.getObj() != null && !TextUtils.isEmpty(result.getObj().getContent())) {
                        // Only type 1 is passed on. The view must then implement MainListView,
                        // since the cast is unchecked; other types get no callback even on
                        // success.
                        if (type == 1) {
                            ((MainListView) getView()).showReplyItem(result.getObj());
                        }
                    }
                }
            }
        }, ContentReplyResult.class);
    }

    /**
     * 批量发送消息,请求未结束前不重复发送
     */
    public void sendBatchGreet(Set<String> userIds, int contentId, String content, final AlertDialog dialog, String url, boolean state) {
        HashMap<String, Object> params = new HashMap<>();
        // The parameters are built before the guard below, so a dropped call builds them but sends
        // nothing. User ids are joined by SystemUtils.joinSetString, and state is sent as 1 or 0.
        params.put("to_user_ids", SystemUtils.joinSetString(userIds));
        params.put("content", content);
        params.put("content_id", contentId);
        params.put("state", state ? 1 : 0);
        // If a request is already pending, this call returns without sending. A second batch is
        // dropped, not queued, and only a finished request re-enables sending through onFinish.
        if (isSingle) {
            isSingle = false;
            // url comes from the caller, so this one guard keeps batches one at a time across
            // every endpoint sent through this method.
            ApiClient.postJson(getView().getContext(), url, params, new HttpCallback<GoldBeanResult>() {
                @Override
                public void onError(int code, Throwable e) {
                }

                @Override
                public void onFinish() {
                    isSingle = true;
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                }

                @Override
                public void onData(GoldBeanResult bean) {
                    handleBatchGreet(bean);
                }

                // Code 87 reloads the conversation list. Code 1 shows a custom toast for 2000 ms
                // only when gold_bean is positive; for example, code 1 with gold_bean 0 shows
                // nothing. Any other code toasts the server message.
                public void handleBatchGreet(GoldBeanResult result) {
                    if (87 == result.getCode()) {
                        ConversationHelper.reloadConversation();
                    } else if (1 == result.getCode()) {
                        if (result.getObj() != null && result.getObj().getGold_bean() > 0) {
                            ToastUtils.showCustom(getView().getContext(),
                                    SystemUtils.createSignInToast(getView().getContext(), R.mipmap.bean_success, result.getObj().getMsgX(), result.getObj().getGold_bean()), 2000);
                        }
                    } else {
                        getView().toast(result.getMsg());
                    }
                }
            }, GoldBeanResult.class);
        }
    }

    /**
     * 每日签到
     */
    public void dailySign() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("sex", UserPrefs.getUserType());
        // handleSign reads obj without checking the reply code, and the view must implement
        // SignInView because it is cast without a test.
        ApiClient.postJson(getView().getContext(), "user/daliy_sign", params, new HttpCallback<GoldResult>() {
            @Override
            public void onError(int code, Throwable e) {
            }

            @Override
            public void onFinish() {
            }

            @Override
            public void onData(GoldResult bean) {
                handleSign(bean);
            }

            public void handleSign(GoldResult result) {
                // A null obj is ignored. Gold beans take priority: if both counts are
                // positive, only onSignInGoldBean is called, with the coin count passed along.
                // When both are zero, nothing is shown.
                if (result.getObj() == null) {
                    return;
                }
                if (result.getObj().getGoldBean() > 0) {
                    ((SignInView) getView()).onSignInGoldBean(result.getObj().getGoldBean(), result.getObj().getGoldCoin(), result.getObj().getTip());
                } else if (result.getObj().getGoldCoin() > 0) {
                    ((SignInView) getView()).onSignInGoldCoin(result.getObj().getGoldCoin(), result.getObj().getTip());
                }
            }
        }, GoldResult.class);
    }

    /**
     * 视频聊天结束后校验
     */
    public void verifyVideoChat(Context context, VideoChatSession session) {
        // Sends only for a non-null session with a positive chat id. A missing error code or
        // session is sent as an empty string, so both keys are present in every request that is
        // sent.
        if (session != null && session.getVideoChatId() > 0) {
            HashMap<String, Object> params = new HashMap<>();
            params.put("is_inviter", session.isInviter());
            params.put("video_chat_id", session.getVideoChatId());
            params.put("duration", session.getDuration());
            if (!TextUtils.isEmpty(session.getErrorCode())) {
                params.put("error_code", session.getErrorCode());
            } else {
                params.put("error_code", "");
            }
            if (!TextUtils.isEmpty(session.getSession())) {
                params.put("session", session.getSession());
            } else {
                params.put("session", "");
            }
            // On code 1 VerifyCallback removes the stored record for this chat id. On any other
            // code or an error the record is kept.
            ApiClient.postJson(context, "video_chat/verify", params, new VerifyCallback(session.getVideoChatId(), context), BaseBean.class);
        }
    }

    private class VerifyCallback implements HttpCallback<BaseBean> {

        private int videoChatId;

        private Context context;

        public VerifyCallback(int videoChatId, Context context) {
            this.videoChatId = videoChatId;
            this.context = context;
        }

        @Override
        public void onError(int code, Throwable e) {
            e.printStackTrace();
        }

        @Override
        public void onFinish() {
        }

        @Override
        public void onData(BaseBean bean) {
            if (bean.getCode() == 1) {
                PrefUtils.removeVideoChatRecord(context, videoChatId);
            }
        }
    }

    /**
     * Carries what the begin_call reply needs. pathId holds the explain value from the caller and
     * is handed to startVideoChat with position and endId.
     */
    private class VideoCallCallback implements HttpCallback<GoldInfoResult> {

        private String pathId;

        private Context context;

        private View.OnClickListener clickListener;

        private AlertDialog dialog;

        private int endId;

        private int position;

        public VideoCallCallback(Context context, String pathId) {
            this.pathId = pathId;
            this.context = context;
        }

        public VideoCallCallback(Context context, String pathId, View.OnClickListener clickListener, AlertDialog dialog, int endId, int position) {
            this.pathId = pathId;
            this.context = context;
            this.clickListener = clickListener;
            this.dialog = dialog;
            this.endId = endId;
            this.position = position;
        }

        @Override
        public void onError(int code, Throwable e) {
            ToastUtils.show(context, R.string.net_error);
        }

        @Override
        public void onFinish() {

        }

        @Override
        public void onData(GoldInfoResult bean) {
            handleCallResult(bean);
        }

        /**
         * Code 1 dismisses any dialog, tells a ChatCheckView, and then starts the chat. 200176
         * offers to buy gold and passes the click to the caller's listener. 200258 shows a tip
         * only when the message is non-empty. Any other code toasts the server message.
         */
        public void handleCallResult(GoldInfoResult result) {
            if (result.getCode() == 1) {
                //通话开始
                if (dialog != null) {
                    dialog.dismiss();
                }
                if (getView() != null && getView() instanceof ChatCheckView) {
                    ((ChatCheckView) getView()).setChatCheckResult();
                }
                VideoChatHelper.startVideoChat(context, pathId, position, endId);
            } else if (result.getCode() == 200176) {
                CommonDialogs.showLackGoldDialog(context, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Navigator.startBuyGoldActivity(context);
                        if (clickListener != null) {
                            clickListener.onClick(v);
                        }
                    }
                }, result.getMsg());
            } else if (result.getCode() == 200258) {
                if (!TextUtils.isEmpty(result.getMsg())) {
                    CommonDialogs.showAuthVideoTipDialog(context, result.getMsg());
                }
            } else {
                ToastUtils.showText(context, result.getMsg());
            }
        }
    }

    /**
     * 评论回调接口
     **/
    private class CommentCallback implements HttpCallback<MoodObjectBean> {

        private String content;

        private Dialog dialog;

        private Context context;

        private int zoneId;

        public CommentCallback(Context context, String content, Dialog dialog, int zoneId) {
            this.content = content;
            this.dialog = dialog;
            this.context = context;
            this.zoneId = zoneId;
        }

        @Override
        public void onError(int code, Throwable e) {
            ToastUtils.show(context, R.string.net_error);
        }

        @Override
        public void onFinish() {
        }

        @Override
        public void onData(MoodObjectBean bean) {
            handleCommentResult(bean);

        }

        /**
         * Six failure codes toast the server message. Code 65 is success: it toasts, dismisses the
         * input dialog, then lets a MoodDetailView update the follow state and a MoodItemView
         * refresh the mood, both for the same zone id. A view that implements both gets both
         * calls. Any other code is ignored without notice.
         */
        public void handleCommentResult(MoodObjectBean result) {
            switch (result.getCode()) {
                case 200129:
                case 200146:
                case 200147:
                case 200148:
                case 200149:
                case 200150:
                    ToastUtils.showText(context, result.getMsg());
                    break;
                case 65:
                    getView().toast(result.getMsg());
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                    LogUtils.log(getView() + "/");
                    if (getView() instanceof MoodDetailView) {
                        ((MoodDetailView) getView()).showFollowState(zoneId);
                    }
                    if (getView() instanceof MoodItemView) {
                        ((MoodItemView) getView()).dealMood(zoneId);
                    }
                    break;
            }
        }
    }

    /**
     * 评论说说
     *
     * @param content 说说回应
     */
    public void commentZone(Context context, final int zoneId, int toUserId, String content, Dialog dialog) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("zone_id", zoneId);
        params.put("zone_user_id", toUserId);
        params.put("msg", content);
        // The request uses the view's context, while failure toasts in CommentCallback use the
        // Context argument.
        ApiClient.postJson(getView().getContext(), "zone/comment", params, new CommentCallback(context, content, dialog, zoneId), MoodObjectBean.class);
    }

    /**
     * 上传聊天记录
     */
    public void addChat(ChatUpdateBean bean) {
        // Posts one chat record. ChatAddCallback stores the record for retry when it fails and,
        // after a success, sends one stored failure, so a backlog is worked off one record per
        // successful upload.
        HashMap<String, Object> params = new HashMap<>();
        params.put("sex", bean.getSex());
        params.put("to_user_id", bean.getToUserId());
        params.put("type", bean.getType());
        params.put("send_type", bean.getSendType());
        params.put("content", bean.getContent());
        params.put("img_url", bean.getImg_url());
        params.put("send_time", bean.getSend_time());
        params.put("img_base", bean.getImgBase64());
        ApiClient.postJson(getView().getContext(), "chat/add_chat", params, new ChatAddCallback(bean), GoldInfoResponse.class);
    }

    /**
     * 更新聊天使用记录
     */
    public void updateChatUsed(final int userId) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("sex", UserPrefs.getUserType());
        params.put("to_user_id", userId);
        // Fire and forget: the callback is null, so the result is not used.
        ApiClient.postJson(getView().getContext(), "chat/update_used", params, null, BaseBean.class);
    }

    /**
     * 更新任务进度
     */
    public void updateTaskProgress() {
        // Sends no parameters and ignores the reply.
        ApiClient.postJson(getView().getContext(), "task/update_progress", null, null, BaseBean.class);
    }

    /**
     * 添加分享记录
     */
    public void addShareRecord(int type, String platformName) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("type", type);
        params.put("platform_name", platformName);
        // Only type and platform name carry data; the other keys are sent as empty strings. It
        // uses the application context, so it does not need an attached view.
        params.put("url", "");
        params.put("title", "");
        params.put("title_url", "");
        params.put("text", "");
        params.put("comment", "");
        ApiClient.postJson(MyApplication.getContext(), "share/add", params, null, BaseBean.class);
    }

    /**
     * 关注
     */
    public void followUser(int toUserId) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("to_user_id", toUserId);
        ApiClient.postJson(getView().getContext(), "resume/follow", params, new HttpCallback<BaseBean>() {
            @Override
            public void onError(int code, Throwable e) {
            }

            @Override
            public void onFinish() {
            }

            @Override
            public void onData(BaseBean bean) {
                // Code 11 hides or removes the follow button, with MoodDetailView taking priority
                // when a view implements both, then toasts. Code 200101 shows the message in a
                // dialog. Every other code, listed or not, toasts the server message.
                switch (bean.getCode()) {
                    case 11:
                        if (getView() instanceof MoodDetailView) {
                            ((MoodDetailView) getView()).hideFollowBtn();
                        } else if (getView() instanceof MoodItemView) {
                            ((MoodItemView) getView()).removeFollowBtn();
                        }
                        getView().toast(bean.getMsg());
                        break;
                    case 200039:
                        getView().toast(bean.getMsg());
                        break;
                    case 200040:
                        getView().toast(bean.getMsg());
                        break;
                    case 200055:
                        getView().toast(bean.getMsg());
                        break;
                    case 200101:
                        DialogFactory.showMessage(getView().getContext(), bean.getMsg());
                        break;
                    default:
                        getView().toast(bean.getMsg());
                        break;
                }
            }
        }, BaseBean.class);
    }

    /**
     * 检测单个会话关系
     */
    public void getImStatu(final String account) {
        HashMap<String, Object> param = new HashMap<>();
        param.put("to_account", account);
        ApiClient.postJson(MyApplication.getContext(), "user/get_relation", param, new HttpCallback<StrangerStatusResponse>() {
            @Override
            public void onError(int code, Throwable e) {
            }

            @Override
            public void onFinish() {
            }

            @Override
            public void onData(StrangerStatusResponse bean) {
                handleRelation(bean);
            }

            public void handleRelation(StrangerStatusResponse result) {
                // On code 1 with a non-null obj, stranger_status 0 removes the account from the
                // stranger store and 1 adds it, both with true as the second argument. Other
                // statuses change nothing.
                if (result.getCode() == 1 && result.getObj() != null) {
                    switch (result.getObj().getStranger_status()) {
                        case 0:
                            PrefUtils.removeStrangeMsg(account, true);
                            break;
                        case 1:
                            PrefUtils.addStrangeMsg(account, true);
                            break;
                    }
                }
            }
        }, StrangerStatusResponse.class);
    }

    /**
     * 检测会话关系
     */
    public void checkImRelations() {
        // showRealView can run up to three times: from the request's onFinish, from onEmpty, and
        // from the 5000 ms delayed task. The view must tolerate repeated calls; the delayed
        // task skips a view that is no longer attached.
        ConversationHelper.loadConversationTargetIds(new ConversationHelper.ConversationIdsCallback() {
            @Override
            public void onIdsLoaded(String ids) {
                // ids is used just as ConversationHelper delivers it, under to_accounts.
                HashMap<String, Object> param = new HashMap<>();
                param.put("to_accounts", ids);
                ApiClient.postJson(MyApplication.getContext(), "user/get_relations", param, new HttpCallback<RelationsResult>() {
                    @Override
                    public void onError(int code, Throwable e) {
                    }

                    @Override
                    public void onFinish() {
                        getView().showRealView();
                    }

                    @Override
                    public void onData(RelationsResult bean) {
                        handleRelations(bean);
                    }

                    // Same mapping as getImStatu, but for each item and with false as the second
                    // argument. Items without a relation, and relation types other than 0 and 1,
                    // are skipped.
                    public void handleRelations(RelationsResult result) {
                        if (result.getCode() == 1 && SystemUtils.isNotEmptyList(result.getObj())) {
                            List<RelationsResult.RelationItem> list = result.getObj();
                            for (RelationsResult.RelationItem item : list) {
                                if (item.getRelation() != null) {
                                    switch (item.getRelation().getType()) {
                                        case 0:
                                            PrefUtils.removeStrangeMsg(item.getAccount(), false);
                                            break;
                                        case 1:
                                            PrefUtils.addStrangeMsg(item.getAccount(), false);
                                            break;
                                    }
                                }
                            }
                        }
                    }
                }, RelationsResult.class);
            }

            @Override
            public void onEmpty() {
                getView().showRealView();
            }
        });
        // new Handler() binds to the calling thread's Looper, so checkImRelations must be called
        // on a thread that has one, such as the main thread.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (getView() != null) {
                    getView().showRealView();
                }
            }
        }, 5000);
    }

    /**
     * 退出登录
     */
    public void logout() {
        ApiClient.postJson(getView().getContext(), "user/logout", null, new HttpCallback<BaseBean>() {
            @Override
            public void onError(int code, Throwable e) {

            }

            @Override
            public void onFinish() {

            }

            @Override
            public void onData(BaseBean bean) {
                getView().toast(bean.getMsg());
                // The message is toasted for every reply. Only code 1 finishes every activity in
                // ActivityStack, finishes the view's activity, whose context must be an Activity,
                // and then ends the process with System.exit(0), so nothing after that runs.
                if (bean.getCode() == 1) {
                    ActivityStack.finishAll();
                    ((Activity) getView().getContext()).finish();
                    System.exit(0);
                }
            }
        }, BaseBean.class);
    }

    private class ChatAddCallback implements HttpCallback<GoldInfoResponse> {

        /**
         * Set by onError, which handleAddChatResult also calls for codes other than 45, so
         * onFinish can tell a success from any kind of failure.
         */
        private boolean hasFailed;

        private ChatUpdateBean chatBean;

        public ChatAddCallback(ChatUpdateBean chatBean) {
            this.chatBean = chatBean;
        }

        @Override
        public void onError(int code, Throwable e) {
            hasFailed = true;
            if (SystemUtils.isNotNull(chatBean)) {
                PrefUtils.addChatUpdateFailRecord(getView().getContext(), chatBean);
            }
        }

        @Override
        public void onFinish() {
            //上传成功后继续上传之前失败的记录
            if (!hasFailed && SystemUtils.isNotEmptySet(PrefUtils.getChatUpdateFailRecords(getView().getContext()))) {
                ChatUpdateBean bean = PrefUtils.getChatUpdateFailRecords(getView().getContext()).iterator().next();
                if (SystemUtils.isNotNull(bean)) {
                    addChat(bean);
                }
            }
        }

        @Override
        public void onData(GoldInfoResponse bean) {
            handleAddChatResult(bean);
        }

        public void handleAddChatResult(GoldInfoResponse result) {
            // Code 45 is success: it removes this record from the failure store, passes the gold
            // info to a ChatView, and may request updateChatUsed.
            if (result.getCode() == 45) {
                if (SystemUtils.isNotNull(getView())) {
                    PrefUtils.removeChatUpdateFailRecord(getView().getContext(), chatBean);
                    if (getView() instanceof ChatView) {
                        if (result.getObj() != null) {
                            ((ChatView) getView()).chatUpdateGold(result.getObj());
                        }
                    }
                }
                // A true isNeedUpdateUsed starts a second request, updateChatUsed, for the same
                // recipient.
                if (result.getObj() != null && result.getObj().isNeedUpdateUsed() && SystemUtils.isNotNull(chatBean)) {
                    updateChatUsed(chatBean.getToUserId());
                }
            } else {
                // Other codes go through onError, so they are stored for retry the same way as
                // network errors. The server message becomes the Throwable's message.
                onError(result.getCode(), new Throwable(result.getMsg()));
            }
        }
    }
}

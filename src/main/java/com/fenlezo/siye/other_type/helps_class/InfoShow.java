/*
 * Static helpers shared by profile and feed screens. They store the home-screen filter map in
 * shared preferences, build one-line profile summaries, and set status labels, badges and colours
 * on views. They also lay out a post's video or photos and wire the click handlers that open
 * previews, players, web pages and action sheets. Most user actions pass through dealInfoDialog
 * first, which shows a prompt and returns false until the user's resume state allows the action.
 * The static MoodListPresenter is shared by dealViewImage and VideoClick to record a visit after
 * media is opened.
 */
package com.fenlezo.siye.other_type.helps_class;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.finalteam.galleryfinal.model.PhotoInfo;

import com.fenlezo.lib.util.ToastUtils;
import com.fenlezo.lib.util.ViewUtils;
import com.fenlezo.lib.widge.ActionSheet;
import com.fenlezo.lib.widge.dialog.DialogFactory;
import com.fenlezo.siye.R;
import com.fenlezo.siye.api.instruction.InstructionListResult;
import com.fenlezo.siye.base.mvp.ApiPresenter;
import com.fenlezo.siye.modules.login_regist.callback.CallbackConsumer;
import com.fenlezo.siye.modules.main.activity.MainActivity;
import com.fenlezo.siye.modules.mood.bean.MoodDetailBean.MoodDetailInfo;
import com.fenlezo.siye.modules.mood.bean.MoodDetailBean.MoodDetailInfo.VideoBean;
import com.fenlezo.siye.modules.mood.presenter.MoodListPresenter;
import com.fenlezo.siye.modules.user.bean.Resume;
import com.fenlezo.siye.modules.user.bean.wx.WxObj;
import com.fenlezo.siye.modules.video.bean.VideoPlayResult;
import com.fenlezo.siye.other_type.save_bean.HomeFiltrateRecord;
import com.fenlezo.siye.utils.ImagePickerUtils;
import com.fenlezo.siye.utils.ImageLoaderUtil;
import com.fenlezo.siye.utils.Navigator;
import com.fenlezo.siye.utils.PrefUtils;
import com.fenlezo.siye.utils.SharedPrefUtils;
import com.fenlezo.siye.utils.SystemUtils;
import com.fenlezo.siye.utils.UserPrefs;
import com.fenlezo.siye.utils.VideoMediaUtils;
import com.fenlezo.siye.utils.VipUtils;
import com.fenlezo.siye.utils.dialog.CommonDialogs;
import com.fenlezo.siye.widge.NineGridLayout;

import java.util.ArrayList;
import java.util.HashMap;

public class InfoShow {
    private static Context mContext;
    /**
     * One presenter instance serves every click handler created here, so visit recording from
     * image previews and video playback goes through the same object for the life of the process.
     */
    private static MoodListPresenter presenter = new MoodListPresenter();
    static Dialog dialog = null;

    /**
     * A null or empty map writes null under the "HomeFiltrateRecord" key, clearing the saved
     * filters so getHomeFiltrateRecord then returns null. A non-empty map is wrapped in a
     * HomeFiltrateRecord before storing.
     */
    public static void saveHomeFiltrateRecord(Context context, HashMap<String, Object> map) {
        if (map==null||map.size()<=0){
            SharedPrefUtils.putObject(context, "HomeFiltrateRecord", null);
        }else {
            HomeFiltrateRecord homeFiltrateRecord = new HomeFiltrateRecord();
            homeFiltrateRecord.setMap(map);
            SharedPrefUtils.putObject(context, "HomeFiltrateRecord", homeFiltrateRecord);
        }
    }

    /**
     * Returns null both when nothing was saved and when the stored record holds no map, so callers
     * must treat null as "no filters". The cast expects whatever sits under the key to be a
     * HomeFiltrateRecord, which is the only type saveHomeFiltrateRecord writes there.
     */
    public static HashMap<String,Object> getHomeFiltrateRecord(Context context) {
        HomeFiltrateRecord homeFiltrateRecord = (HomeFiltrateRecord) SharedPrefUtils.getObject(context, "HomeFiltrateRecord");
        if (homeFiltrateRecord!=null&&homeFiltrateRecord.getMap()!=null){
           return homeFiltrateRecord.getMap();
        }
        return null;
    }

    /**
     * 用户基础信息显示
     * @param resume
     * @param textView
     * @param isHaveHeight
     */
    public static void setInfo(Resume resume,TextView textView,boolean isHaveHeight) {
        // With a job object present, the summary includes the job name; otherwise dealInfo builds
        // it without a job. If the name is null, the equals check still passes, and the later
        // TextUtils.isEmpty(job) test drops the job from the text. Example with isHaveHeight true,
        // age 25, height 170, city A and job B: the view shows "25 | 170 | A | B".
        if (resume.getJob()!=null&&!"".equals(resume.getJob().getName())&&!"".equals(resume.getJob().getName())){
            String job=resume.getJob().getName();
            String info="";
            // Age 0 or below is skipped, leaving info empty, so the next non-empty piece is
            // written without a leading " | ".
            if (resume.getAge()>0)
                info=resume.getAge()+"";
            if (isHaveHeight){
                if (resume.getHeight()>0){
                    // Every append first checks whether info is still empty, so separators appear
                    // only between pieces, never at the start.
                    if (TextUtils.isEmpty(info)){
                        info=resume.getHeight()+"";
                    }else {
                        info=info+" | "+resume.getHeight()+"";
                    }
                }
                if (!TextUtils.isEmpty(resume.getCity())){
                    if (TextUtils.isEmpty(info)){
                        info=resume.getCity();
                    }else {
                        info=info+" | "+resume.getCity();
                    }
                }
                if (!TextUtils.isEmpty(job)){
                    if (TextUtils.isEmpty(info)){
                        info=job;
                    }else {
                        info=info+" | "+job;
                    }
                }
            }else {
                // Without height the order changes to age, job, then city. For age 30, city A and
                // job B the text becomes "30 | B | A".
                if (!TextUtils.isEmpty(job)){
                    if (TextUtils.isEmpty(info)){
                        info=job;
                    }else {
                        info=info+" | "+job;
                    }
                }
                if (!TextUtils.isEmpty(resume.getCity())){
                    if (TextUtils.isEmpty(info)){
                        info=resume.getCity();
                    }else {
                        info=info+" | "+resume.getCity();
                    }
                }
            }
            textView.setText(info);
        }else {
            dealInfo(resume, isHaveHeight, textView);
        }

    }

    /**
     * Same age, optional height, city sequence as setInfo, but never shows a job. If age and
     * height are not positive and the city is empty, the view is set to an empty string, which
     * clears any earlier text.
     */
    private static void dealInfo(Resume resume, boolean isHaveHeight, TextView textView) {
        String info="";
        if (resume.getAge()>0)
            info=resume.getAge()+"";
        if (isHaveHeight) {
            if (resume.getHeight() > 0) {
                if (TextUtils.isEmpty(info)){
                    info=resume.getHeight()+"";
                }else {
                    info=info+" | "+resume.getHeight()+"";
                }
            }
        }
        if (!TextUtils.isEmpty(resume.getCity())){
            if (TextUtils.isEmpty(info)){
                info=resume.getCity();
            }else {
                info=info+" | "+resume.getCity();
            }
        }
        textView.setText(info);
    }

    /**
     * 我的-》公众号-》状态显示
     * @param wxObj
     * @param textView
     */
    public static void setWxState(WxObj wxObj, TextView textView) {
        // Starts from the default dark colour because only some branches set red, so a view reused
        // after a red state would otherwise keep the wrong colour.
        textView.setTextColor(0xff222222);
        // Branch order sets precedence: a missing object reads as not submitted. State 3 shows the
        // rejection text before the deleted flag is checked. A deleted but not rejected entry
        // shows the sold-out text. States 0 and 4 change neither text nor colour beyond the reset
        // above.
        if (null==wxObj){
            textView.setText(R.string.wechat_no_submit_tip);
        }else if (wxObj.getState()==3){
            textView.setTextColor(0xffff0000);
            textView.setText(R.string.no_pass_tip);
        } else if (wxObj.getIs_del()==1){
            textView.setTextColor(0xffff0000);
            textView.setText(R.string.wechat_sold_out_tip);
        } else {
            switch (wxObj.getState()){
                case 0:
                    break;
                case 1:
                    textView.setText(R.string.wechat_checking_tip);
                    break;
                case 2:
                    textView.setText(R.string.go_view);
                    break;
                case 3:
                    textView.setTextColor(0xffff0000);
                    textView.setText(R.string.no_pass_tip);
                    break;
                case 4:
                    break;
            }
        }
    }

    /**
     * 说明，列表拼接
     * @param list
     * @param tanishuoming
     */
    public static void showInstruListData(ArrayList<InstructionListResult> list, TextView tanishuoming,
                                          boolean isNumber) {
        // Joins every message in list order into one string. When isNumber is true, each message
        // is preceded by its 1-based position (i + 1), so the first is numbered 1. An empty list
        // produces empty text.
        int key = list.size();
        StringBuilder title = new StringBuilder();
        if (isNumber) {
            for (int i = 0; i < key; i++) {
                if (i == key - 1) {
                    title.append(i + 1).append("").append(list.get(i).getMsg());
                } else {
                    title.append(i + 1).append("").append(list.get(i).getMsg()).append("");
                }
            }
        } else {
            for (int i = 0; i < key; i++) {
                if (i == key - 1) {
                    title.append(list.get(i).getMsg());
                } else {
                    title.append(list.get(i).getMsg()).append("");
                }
            }
        }
        // Html.fromHtml parses the joined string, so HTML markup inside messages is rendered as
        // formatting rather than shown literally.
        tanishuoming.setText(Html.fromHtml(title.toString()));
    }

    /**
     * 知道了弹窗提示
     */
    public static void okDialog(Context context, String msg) {
        // Shows msg in a dialog whose only button uses the ok_know string as its cancel text.
        DialogFactory.showMessageWithCancelText(context, msg,
                context.getResources().getString(R.string.ok_know));
    }

    /**
     * 提交头像-》提交基本信息-》就可以使用该功能  其他判断
     */
    public static boolean dealInfoDialog(Context context) {
        // Gate used before most actions on other users. Resume kind zero is checked first and
        // prompts to upload an avatar. Kind three prompts to edit basic info. Only when neither
        // applies does it return true. The dialog is non-blocking: false returns immediately, and
        // the user acts on the dialog afterwards.
        boolean isNext=false;
        if (UserPrefs.isResumeKindZero()){
            DialogFactory.showOkDialog(context, R.string.no_commit_head_tip,
                    R.string.to_upload, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Navigator.startUploadHeadActivity(context, 1);
                        }
                    });
        }else if (UserPrefs.isResumeKindThree()){
            DialogFactory.showOkDialog(context, R.string.no_pass_info_tip,
                    R.string.go_modify, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Navigator.startEditBaseInfoActivity(context);
                        }
                    });
        }else {
            isNext=true;
        }
        return isNext;
    }


    /**
     * 普通跳转到网页
     */
    public static void goToWeb(Context context, String title, String url) {
        // An in-app web page opens only when SystemUtils.isHttpUrl accepts the url; any other
        // value, including an empty one, shows the url_error toast instead.
        if (SystemUtils.isHttpUrl(url)) {
            Navigator.startWebActivity(context, title, url);
        } else {
            ViewUtils.showToastRes(context, R.string.url_error);
        }
    }

    /**
     * 跳转
     * @param context
     * @param type 1,应用内，2，应用外
     * @param title
     * @param url
     */
    public static void goToWeb(Context context, int type, String title, String url) {
        // Type 1 delegates to the in-app overload. Type 2 hands the url to an external app. Any
        // other type does nothing, with no toast.
        switch (type){
            case 1:
                goToWeb(context, title, url);
                break;
            case 2:
                if (!SystemUtils.isHttpUrl(url)) {
                    ViewUtils.showToastRes(context, R.string.url_error);
                    // Leaving the switch here keeps an invalid url from ever reaching Uri.parse
                    // and startActivity.
                    break;
                }
                // Implicit ACTION_VIEW intent. Context.startActivity throws
                // ActivityNotFoundException when no installed app can handle the URI.
                Intent intent=new Intent("android.intent.action.VIEW");
                intent.setData(Uri.parse(url));
                context.startActivity(intent);
                break;
        }
    }

    /**
     * 可以执行操作的
     */
    public static void goToWeb(Context context, String title, String url,String userId,String nickName) {
        // Same url check as the plain overload; userId and nickName are forwarded unchanged to the
        // web activity variant that offers actions.
        if (SystemUtils.isHttpUrl(url)) {
            Navigator.startWebActivityWithOk(context, title, url,userId,nickName);
        } else {
            ViewUtils.showToastRes(context, R.string.url_error);
        }
    }

    /**
     * 邀请提现界面
     */
    public static void goToWeb(Context context, String title, String url,String userId,String nickName,
                               boolean isCanWithDraw) {
        // Same url check again, forwarding isCanWithDraw along with the user fields to the invite
        // web activity.
        if (SystemUtils.isHttpUrl(url)) {
            Navigator.startWebActivityInvite(context, title, url,userId,nickName,isCanWithDraw);
        } else {
            ViewUtils.showToastRes(context, R.string.url_error);
        }
    }

    /**
     * 动态内容的处理
     * @param context
     * @param moodDetailInfo
     * @param mrclContent
     * @param imageGrid1
     * @param capContent
     * @param playBtn
     * @param coverImg
     */
    public static void dealMoodContent(Context context, MoodDetailInfo moodDetailInfo, LinearLayout mrclContent,
                                       NineGridLayout imageGrid1, FrameLayout capContent,
                                       ImageView coverImg,ImageView playBtn) {
        // Content type 3 with a non-empty video list shows the first video's cover; type 2 with a
        // non-empty photo list shows images. Any other combination, including type 3 with no
        // videos, hides the whole mrclContent block. Only index 0 of the video list is ever used.
        int r_class=moodDetailInfo.getContentType();
        //视频
        if (r_class==3&&SystemUtils.hasElementsArrayList(moodDetailInfo.getVideos())){
            //显示视频封面
            if (!TextUtils.isEmpty(moodDetailInfo.getVideos().get(0).getCoverUrl())) {
                // Falls back to the author's avatar when the first video has an empty cover URL,
                // so the cover view is never left blank for a video post.
                ImageLoaderUtil.displayImage(coverImg, moodDetailInfo.getVideos().get(0).getCoverUrl(), context);
            }else {
                ImageLoaderUtil.displayImage(coverImg,moodDetailInfo.getUser().getAvatar(), context);
            }
            playBtn.setVisibility(View.VISIBLE);
            capContent.setVisibility(View.VISIBLE);
            imageGrid1.setVisibility(View.GONE);
            coverImg.setVisibility(View.VISIBLE);
            // The listener keeps the first video plus the post's user id and mood id, which
            // VideoClick needs to decide whether to gate playback and which post to record a visit
            // for.
            coverImg.setOnClickListener(new VideoClick(context, moodDetailInfo.getVideos().get(0),
                    moodDetailInfo.getUserId(), moodDetailInfo.getMoodId()));
            mrclContent.setVisibility(View.VISIBLE);
        }else if (r_class==2&&SystemUtils.hasElementsArrayList(moodDetailInfo.getPhotos())){
            // Two parallel lists are built: thumbnails for display and full-size URLs for preview.
            // Index i in both refers to the same photo, so a position reported by the grid selects
            // the right full-size image.
            ArrayList<PhotoInfo> photoInfos=new ArrayList<>();
            ArrayList<PhotoInfo> photoInfosBig=new ArrayList<>();
            for (int i = 0; i < moodDetailInfo.getPhotos().size(); i++) {
                PhotoInfo photoInfo=new PhotoInfo();
                photoInfo.setPhotoPath(moodDetailInfo.getPhotos().get(i).getThumbUrl());
                photoInfos.add(photoInfo);
                PhotoInfo photoInfoBig=new PhotoInfo();
                photoInfoBig.setPhotoPath(moodDetailInfo.getPhotos().get(i).getUrl());
                photoInfosBig.add(photoInfoBig);
            }
            //单图片
            if (photoInfos.size()==1){
                ImageLoaderUtil.displayImage(coverImg, photoInfos.get(0).getPhotoPath(), context);
                com.fenlezo.siye.utils.ViewUtils.setOnClickThrottled(coverImg, new CallbackConsumer() {
                    @Override
                    public void call(Object arg) {
                        dealViewImage(context, photoInfosBig, 0, moodDetailInfo.getVipTypeLimit(),
                                moodDetailInfo.getVipTypeLimitMsg(),moodDetailInfo.getUserId(), moodDetailInfo.getMoodId());
                    }
                });
                // The play button is hidden because the container is shared with video posts,
                // where it was shown.
                playBtn.setVisibility(View.GONE);
                imageGrid1.setVisibility(View.GONE);
                coverImg.setVisibility(View.VISIBLE);
                capContent.setVisibility(View.VISIBLE);
            }else {
                //多图片加载
                imageGrid1.setPhotos(photoInfos,photoInfosBig);
                imageGrid1.setCallback(true,new ContentImageAction1(context, photoInfosBig,
                        moodDetailInfo.getVipTypeLimit(),moodDetailInfo.getVipTypeLimitMsg(),moodDetailInfo.getUserId(),
                        moodDetailInfo.getMoodId()));
                // capContent is hidden so a cover left from an earlier single-image or video post
                // does not show above the grid.
                capContent.setVisibility(View.GONE);
                imageGrid1.setVisibility(View.VISIBLE);
            }
            mrclContent.setVisibility(View.VISIBLE);
        }else {
            mrclContent.setVisibility(View.GONE);
        }
    }
    /**
     * 查看图片的处理
     */
    private static void dealViewImage(Context context, ArrayList<PhotoInfo> photoInfosBig,
                                      int position,int vip_type_limit,String vip_type_limit_msg,
                                      int userid,int moodId) {
        // Viewing the user's own post skips every check and records no visit. For other users, the
        // dealInfoDialog gate must pass and the resume status must reach vip_type_limit. Example:
        // limit 2 with status 1 shows vip_type_limit_msg, with no preview and no visit. Status 2
        // or higher previews the image and records a visit.
        if (UserPrefs.getUserId()==userid){//自己的不做限制
            ImagePickerUtils.previewImage(context, photoInfosBig, position, false, false);
        }else if (dealInfoDialog(context)) {
            if (UserPrefs.getResumeStatus() >= vip_type_limit) {
                ImagePickerUtils.previewImage(context, photoInfosBig, position, false, false);
                presenter.addZoneVisit(moodId,context);
            } else {
                VipUtils.showTip(context, vip_type_limit_msg);
            }
        }
    }

    /**
     * 高级筛选的检查
     */
    public static boolean isCanFiltrate(Context context) {
        // Advanced filtering has no checks of its own beyond the general dealInfoDialog gate.
        return dealInfoDialog(context);
    }

    /**
     * vip,高级vip的判断
     */
    private static boolean isVipDialog(Context context){
        // User type one without a verified resume sees the high-VIP tip. Type two without an
        // approved resume sees the plain VIP tip. Only users passing both checks get true.
        boolean isNext=false;
        if (UserPrefs.isUserTypeOne()&&!UserPrefs.isResumeVerified()){
            VipUtils.showHighVipTip(context);
        }else if (UserPrefs.isUserTypeTwo()&&!UserPrefs.isResumeApproved()){
            VipUtils.showVipTip(context);
        }else {
            isNext=true;
        }
        return isNext;
    }

    /**
     * 跳转-》详情页
     * @param context
     * @param relid
     * @param userId
     */
    public static void goInfoDetailActivity(Context context, int relid, int userId) {
        // Own id opens the user's own detail page without any gate. A userId of 0 does nothing.
        // Any other id opens the detail page only after dealInfoDialog passes.
        if (userId==UserPrefs.getUserId()){
            Navigator.startMyInfoDetailActivity(context);
        }else {
            if (userId!=0) {
                if (dealInfoDialog(context))
                    Navigator.startInfoDetailUpdateActivity(context, userId);
            }
        }
    }

    /**
     * 提示弹窗，确认后可关闭当前界面
     */
    public static void blackDialog(final Context context, String message, final boolean isFinish) {
        // When isFinish is true and the context is not MainActivity, confirming finishes the host,
        // which requires context to be an Activity; otherwise the cast throws ClassCastException.
        // MainActivity is never finished by this dialog.
        DialogFactory.showSingleOk(context, message, context.getString(R.string.ok_know),
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (isFinish) {
                            if (!(context instanceof MainActivity))
                                ((Activity) context).finish();
                        }
                    }
                });
    }


    /**
     * Grid callback that holds the full-size list and the post's limits, because the grid reports
     * only the tapped index and dealViewImage needs the rest.
     */
    private static class ContentImageAction1 extends CallbackConsumer {

        private Context context;

        private ArrayList<PhotoInfo> photoInfosBig;
        private int vip_type_limit,moodUserId,moodId;
        private String vip_type_limit_msg;

        public ContentImageAction1(Context context, ArrayList<PhotoInfo> photoInfosBig,
                                   int vip_type_limit,String vip_type_limit_msg,int moodUserId,int moodId) {
            this.context = context;
            this.photoInfosBig = photoInfosBig;
            this.vip_type_limit=vip_type_limit;
            this.vip_type_limit_msg=vip_type_limit_msg;
            this.moodUserId=moodUserId;
            this.moodId=moodId;
        }

        @Override
        public void call(Object arg) {
            // A null argument falls back to the first image. A non-null argument must be an
            // Integer or the unboxing cast throws.
            int position= arg != null?(int)arg:0;
            dealViewImage(context, photoInfosBig, position, vip_type_limit,vip_type_limit_msg,
                    moodUserId,moodId);
        }
    }

    public static void commentReplyNameColor(Context context, TextView textView, int sex) {
        // Only sex 2 gets the woman colour; every other value, including 0, uses the man colour.
        if (sex==2){
            textView.setTextColor(context.getResources().getColor(R.color.woman_nickname));
        }else {
            textView.setTextColor(context.getResources().getColor(R.color.man_nickname));
        }
    }

    /**
     * 处理视频的显示
     * @param isMyself
     * @param isNeedVipSee 是否需要会员查看
     * @param authVideoBean
     * @param show
     * @param context
     * @param rlService
     * @param textView
     */
    public static void dealFormVideo(final Context context, RelativeLayout rlService, FrameLayout frame,
                                     ImageView imageView, TextView textView, View view_cetail,
                                     final Resume.VideoInfo authVideoBean, boolean show, boolean isNeedVipSee
            , boolean isMyself) {


        // With show false, the row and its divider view are hidden and no click listener is
        // attached. With show true, authVideoBean must be non-null, since its state is read
        // immediately.
        if (!show) {
            rlService.setVisibility(View.GONE);
            view_cetail.setVisibility(View.GONE);
            return;
        }
        // On the user's own profile, the state picks text and colour: 0 is empty, 1 is under
        // review with the cover, 2 is passed with the cover, and 3 is failed in red with the cover
        // frame hidden. Other values leave the views as they were.
        if (isMyself){
            switch (authVideoBean.getState()){
                case 0:
                    textView.setText(R.string.form_video_empty);
                    textView.setTextColor(context.getResources().getColor(R.color.c_22));
                    break;
                case 1:
                    textView.setText(R.string.form_video_checking);
                    ImageLoaderUtil.displayCircleImage(imageView,authVideoBean.getCoverUrl(),context);
                    textView.setTextColor(context.getResources().getColor(R.color.c_22));
                    frame.setVisibility(View.VISIBLE);
                    break;
                case 2:
                    textView.setText(R.string.form_video_passed);
                    ImageLoaderUtil.displayCircleImage(imageView,authVideoBean.getCoverUrl(),context);
                    textView.setTextColor(context.getResources().getColor(R.color.c_22));
                    frame.setVisibility(View.VISIBLE);
                    break;
                case 3:
                    textView.setText(R.string.check_fail);
                    textView.setTextColor(context.getResources().getColor(R.color.red));
                    frame.setVisibility(View.GONE);
                    break;
            }
        }else {
            // Another user's profile always reads "go view", but the cover frame is made visible
            // only for an approved video (state 2); other states leave the frame's visibility
            // unchanged.
            textView.setText(R.string.go_view);
            if (authVideoBean.getState()==2){
                ImageLoaderUtil.displayCircleImage(imageView,authVideoBean.getCoverUrl(),context);
                frame.setVisibility(View.VISIBLE);
            }
        }

        // The listener is set on every call with show true, replacing any earlier one. It reads
        // isMyself and isNeedVipSee from this call, and the current user type and own video state
        // only at click time.
        rlService.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isMyself){
                    Navigator.startVideoAuthActivity(context);
                }else {
                    // User type 1 is blocked only when isNeedVipSee is true. Any other type must
                    // have its own video auth state equal to 2, otherwise it is sent to upload
                    // one. Example: type 2 with own state 1 gets the upload dialog and never
                    // reaches the playback switch.
                    if (UserPrefs.getUserType()==1) {
                        if (isNeedVipSee){//需要会员权限
                            VipUtils.showHighVipTip(context);
                            return;
                        }
                    } else {
                        int videoStatus = UserPrefs.getVideoAuthState(context);
                        if (videoStatus!=2) {
                            CommonDialogs.showGoUploadDialog(context,
                                    context.getString(R.string.see_to_user_my_video_empty), R.string.go_upload,
                                    R.string.cancel, new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            Navigator.startVideoAuthActivity(context);
                                        }
                                    });
                            return;
                        }
                    }
                    // Only an approved video (state 2) plays; states 0, 1 and 3 show the
                    // empty-video toast, and any other state does nothing.
                    switch (authVideoBean.getState()){
                        case 0:
                        case 1:
                        case 3:
                            ToastUtils.showToast(context, R.string.to_user_form_video_empty);
                            break;
                        case 2:
                            Navigator.startVideoBasePlayActivity(context, VideoMediaUtils.
                                    createAuthVideoResult(authVideoBean.getVideoId(), authVideoBean.getCoverUrl()));
                            break;
                    }
                }
            }
        });
    }

    /**
     * Returns early when either argument is null. r_class 1 shows wealth with the treasure
     * background and icon; every other value shows the charm number. The view is always made
     * visible.
     */
    public static void showCharmWealth(Context mContext, TextView textView,int r_class,int wealth,
                                       int charmRich) {
        if (mContext==null||textView==null){
            return;
        }
        if (r_class==1){//财富
            textView.setVisibility(View.VISIBLE);
            textView.setText(""+wealth);
            textView.setBackground(mContext.getResources().getDrawable(R.drawable.
                    gradient_tv_treasure_bg));
            textView.setCompoundDrawablesWithIntrinsicBounds(mContext.getResources().
                    getDrawable(R.mipmap.ic_wealth),null,null,null);
        }else {//魅力
            textView.setVisibility(View.VISIBLE);
            textView.setText(""+charmRich);
            textView.setBackground(mContext.getResources().
                    getDrawable(R.drawable.gradient_tv_charm_bg));
            textView.setCompoundDrawablesWithIntrinsicBounds(mContext.getResources().
                    getDrawable(R.mipmap.ic_charm),null,null,null);
        }
    }

    /**
     * The number is shown only when it is strictly greater than hide_amount. Example: with
     * hide_amount 100, a wealth of 100 hides the view and 101 shows it. isLocation swaps the
     * gradient background for a solid rounded one of the same kind.
     */
    public static void showHideCharmWealth(Context mContext, TextView textView, int r_class, int wealth,
                                    int charmRich, int hide_amount, boolean isLocation) {
        if (mContext==null||textView==null){
            return;
        }
        if (r_class==1){//财富
            if (wealth>hide_amount) {
                textView.setText("" + wealth);
                if (!isLocation) {
                    textView.setBackground(mContext.getResources().getDrawable(R.drawable.
                            gradient_tv_treasure_bg));
                } else {
                    textView.setBackground(mContext.getResources().getDrawable(R.drawable.
                            c_32c8e0_bg_round_16));
                }
                textView.setCompoundDrawablesWithIntrinsicBounds(mContext.getResources().
                        getDrawable(R.mipmap.ic_wealth), null, null, null);
                textView.setVisibility(View.VISIBLE);
            }else {
                textView.setVisibility(View.GONE);
            }
        }else {//魅力
            if (charmRich>hide_amount) {
                textView.setText("" + charmRich);
                if (!isLocation) {
                    textView.setBackground(mContext.getResources().
                            getDrawable(R.drawable.gradient_tv_charm_bg));
                }else {
                    textView.setBackground(mContext.getResources().
                            getDrawable(R.drawable.c_c45eff_bg_round_16));
                }
                textView.setCompoundDrawablesWithIntrinsicBounds(mContext.getResources().
                        getDrawable(R.mipmap.ic_charm), null, null, null);
                textView.setVisibility(View.VISIBLE);
            }else {
                textView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 处理性别和年龄
     */
    public static void dealSexTag(TextView textView,int sex,int age) {
        // The age is shown as given, including 0. Sex 1 gets the man background and icon; every
        // other value gets the woman style.
        textView.setText(""+age);
        if (sex==1){
            textView.setBackgroundResource(R.drawable.c_55b5ff_bg_round_16);
            textView.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_man_tag,0,0,0);
        }else {
            textView.setBackgroundResource(R.drawable.c_fc6abe_bg_round_16);
            textView.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_woman_tag,0,0,0);
        }
    }

    /**
     * Click handler for a video post's cover. Because of the short-circuit ||, dealInfoDialog runs
     * only for other users' posts. The visit is recorded for both own and other users' posts once
     * playback starts.
     */
    private static class VideoClick implements View.OnClickListener {

        private VideoBean videoBean;
        private Context context;
        private int moodUserId,moodId;

        public VideoClick(Context context, VideoBean videoBean,int moodUserId,int moodId) {
            this.videoBean = videoBean;
            this.context = context;
            this.moodUserId=moodUserId;
            this.moodId=moodId;
        }

        @Override
        public void onClick(View v) {
            if (moodUserId==UserPrefs.getUserId()||dealInfoDialog(context)) {
                VideoPlayResult videoPlayResult = new VideoPlayResult();
                // The request is built from the stored VideoBean's cover and id alone; nothing
                // else from the post is passed to the player.
                videoPlayResult.setType("authinfo");
                videoPlayResult.setCoverUrl(videoBean.getCoverUrl());
                videoPlayResult.setVideo_id(videoBean.getVideoId());
                Navigator.startVideoBasePlayActivity(context, videoPlayResult);
                presenter.addZoneVisit(moodId,context);
            }
        }
    }

    /**
     * 视频聊天
     */
    public static void checkVideoChat(Context context, ApiPresenter presenter,
                                      int userId,String name) {
        // The presenter parameter, not the static MoodListPresenter field, starts the call, and
        // only after the dealInfoDialog gate passes.
        if (dealInfoDialog(context)) {
            presenter.beginVideoCall(context,userId,name);
        }
    }

    /**
     * 私密通话开关的检查
     */
    public static boolean dealSecretSwitchDialog(Context mContext) {
        // With the secret-call switch off, it shows a dialog leading to the secret live settings
        // and returns false; the caller must not proceed on false.
        boolean isNext=false;
        if (!PrefUtils.isSecretSwitch(mContext)) {
           DialogFactory.showOkDialog(mContext, R.string.secret_switch_tip,
                   R.string.to_auth, view -> Navigator.startSecretLiveSettingActivity(mContext));
        }else {
            isNext=true;
        }
        return isNext;
    }
    /**
     * 举报和删除动态处理
     */
    public static void delReportDialog(Context context, ApiPresenter presenter, int userId,
                                int relId) {
        // Own posts get a one-item sheet for deletion, which asks for confirmation before calling
        // deleteZone. Other users' posts get a one-item report sheet that opens the report screen
        // with userId, relId and 2. Each sheet has one item, so position is not read.
        if (userId==UserPrefs.getUserId()){
            ActionSheet.show(context, null,
                    new String[]{context.getString(R.string.del_mood)}, new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent,
                                                View view, int position, long id) {
                            DialogFactory.showNotesWithCancel(context,
                                    context.getString(R.string.del_mood_tip), new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            presenter.deleteZone(context,relId);
                                        }
                                    });
                            // The confirmation dialog is shown before the sheet is dismissed, so
                            // tapping delete closes the sheet while the confirmation stays open.
                            ActionSheet.getDialog().dismiss();
                        }
                    });
        }else {
            ActionSheet.show(context, null,
                    new String[]{context.getString(R.string.report)}, new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent,
                                                View view, int position, long id) {
                            Navigator.startReportActivity(context,userId,relId,2);
                            // The sheet is dismissed only after the report screen has been
                            // started.
                            ActionSheet.getDialog().dismiss();
                        }
                    });
        }
    }

}

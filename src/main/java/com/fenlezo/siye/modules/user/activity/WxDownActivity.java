/*
 * Shows another user's WeChat QR code image, lets the viewer save it to the photo album, and
 * offers a help link that opens a tutorial page. Saving first checks the storage permission, shows
 * an explanation dialog and asks for it when it is missing, and then requests the download for
 * to_user_id and the viewer's own sex. Replies come back as result codes in onDataResult,
 * onConfrimResult, goldDownDeal and dealWxCode. These branch between saving the image, confirming
 * a coin charge, offering a coin download, opening the gold purchase screen or showing the server
 * message. Code 28 in each of them, directly or through dealWxCode, leads to wxDown.
 */
package com.fenlezo.siye.modules.user.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenlezo.lib.base.BaseActivity;
import com.fenlezo.lib.net.GlideImageLoader;
import com.fenlezo.lib.widge.dialog.DialogFactory;
import com.fenlezo.siye.R;
import com.fenlezo.siye.api.WebInfoView;
import com.fenlezo.siye.api.instruction.WebInfoResponse;
import com.fenlezo.siye.modules.login_regist.callback.CallbackConsumer;
import com.fenlezo.siye.modules.user.bean.Resume;
import com.fenlezo.siye.modules.user.bean.wx.WxToViewResult;
import com.fenlezo.siye.modules.user.presenter.WechatDownloadPresenter;
import com.fenlezo.siye.modules.user.view.WxCodeView;
import com.fenlezo.siye.other_type.helps_class.InfoShow;
import com.fenlezo.siye.utils.BitmapUtil;
import com.fenlezo.siye.utils.Navigator;
import com.fenlezo.siye.utils.UserPrefs;
import com.fenlezo.siye.utils.VipUtils;
import com.fenlezo.siye.utils.ViewUtils;
import com.fenlezo.siye.utils.permission.NotificationUtils;
import com.fenlezo.siye.widge.textview.DrawableCenterTextView;

import io.rong.imkit.utilities.PermissionCheckUtil;

/**
 * 微信二维码下载
 */

public class WxDownActivity extends BaseActivity<WxCodeView, WechatDownloadPresenter> implements WebInfoView, WxCodeView {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_wx_code)
    ImageView ivWxCode;
    @BindView(R.id.dctv_detail_know_course)
    DrawableCenterTextView dctvDetailKnowCourse;
    @BindView(R.id.btn_down_to_photo_album)
    Button btnDownToPhotoAlbum;
    @BindView(R.id.tv_woman_wx_vip)
    TextView tv_woman_wx_vip;
    public static final String NICKNAME = "title";//昵称
    public static final String TOIMG = "img";//微信二维码图片Url
    public static final String TOUSERID = "touserid";//用户id
    /**
     * The RESUME extra must hold a Parcelable Resume. It is only read when code 200065 arrives.
     */
    public static final String RESUME = "loveresume";//交友档案
    public static final String SPECIAL_TIP = "Special_tip";//微信提示
    private Context mContext;

    /**
     * Read from UserPrefs.getUserType in onCreate and sent with each downloadWechat request.
     */
    private int sex;//用于记录自己的性别

    /**
     * Defaults to 0 when the TOUSERID extra is missing.
     */
    private int to_user_id;//被点击微信下载的用户id

    @SuppressLint("MissingSuperCall")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState, R.layout.activity_wx_down, getIntent().getStringExtra(NICKNAME));
        mContext = this;
        to_user_id = getIntent().getIntExtra(TOUSERID, 0); //被点击的用户id
        sex = UserPrefs.getUserType();
        showRealView();
    }


    @Override
    protected void initRealView(View v) {
        ButterKnife.bind(this);
        // Both the image load and the special tip are skipped when their extras are null or empty.
        // The tip view is made visible only when there is text to show.
        if (!TextUtils.isEmpty(getIntent().getStringExtra(TOIMG)))
            GlideImageLoader.loadUrlForActivity(ivWxCode, getIntent().getStringExtra(TOIMG), this);
        if (!TextUtils.isEmpty(getIntent().getStringExtra(SPECIAL_TIP))) {
            tv_woman_wx_vip.setText(getIntent().getStringExtra(SPECIAL_TIP));
            tv_woman_wx_vip.setVisibility(View.VISIBLE);
        }

        initClick();
    }

    private void initClick() {
        //查看使用教程
        ViewUtils.setOnClickThrottled(dctvDetailKnowCourse, new CallbackConsumer() {
            @Override
            public void call(Object entry) {
                getPresenter().loadWebPage(3);
            }
        });

        //保存到相册按钮
        ViewUtils.setOnClickThrottled(btnDownToPhotoAlbum, new CallbackConsumer() {
            @Override
            public void call(Object entry) {
                // When storage permission is already granted, the request goes straight out.
                // Otherwise an explanation dialog comes first, and the request is sent only from
                // the callback handed to NotificationUtils.requestPermission.
                if (PermissionCheckUtil.checkPermissions(mContext, com.yanzhenjie.permission.Permission.Group.STORAGE)) {
                    // The third argument is false here. Only the coin-charge confirmation for code
                    // 38 in onDataResult sends the same request with true.
                    getPresenter().downloadWechat(to_user_id, sex, false);
                } else {
                    DialogFactory.showOkCancel(mContext, R.string.storage_permission_tip,
                            getString(R.string.storage_permission_explain), R.string.ok, R.string.cancel, new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    NotificationUtils.requestPermission(mContext, new View.OnClickListener() {
                                                @Override
                                                public void onClick(View view) {
                                                    getPresenter().downloadWechat(to_user_id, sex, false);
                                                }
                                            },
                                            com.yanzhenjie.permission.Permission.Group.STORAGE);
                                }
                            }, false);
                }
            }
        });
    }

    @Override
    public WechatDownloadPresenter createPresenter() {
        return new WechatDownloadPresenter();
    }

    @Override
    public WxCodeView createView() {
        return this;
    }

    @Override
    public void onDataResult(WxToViewResult result) {
        // Codes 28 and 38 read the obj payload. Every other branch uses only the message text.
        switch (result.getCode()) {
            case 28://保存到相册 ，微信下载
                wxDown(result.getObj());
                break;

            case 38://确认扣金币
                // Accepting repeats the same download request for the same user and sex, with the
                // third argument true.
                DialogFactory.showNotesWithOk(mContext, result.getObj().getConfirm_msg(),
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                getPresenter().downloadWechat(to_user_id, sex, true);
                            }
                        });
                break;

            case 200064:
                InfoShow.okDialog(mContext, result.getMsg());
                break;

            case 200065:
                // The resume shown in the tip comes from the RESUME extra, not from the result.
                VipUtils.showResumeTip(mContext, result.getMsg(), R.mipmap.weixin_popup,
                        (Resume) getIntent().getParcelableExtra(RESUME));
                break;

            case 200066:
                InfoShow.okDialog(mContext, result.getMsg());
                break;

            case 200093://金币可以微信下载
                // Only the accept button acts; it calls loadGoldCanDownload on the presenter.
                DialogFactory.showNotesOkOnlyListener(mContext, result.getMsg(), R.string.use_gold_down,
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                getPresenter().loadGoldCanDownload();
                            }
                        });
                break;

            default:
                // An unknown code with an empty or null message is dropped without any feedback.
                if (!TextUtils.isEmpty(result.getMsg())) toast(result.getMsg());
                break;
        }
    }

    /**
     * 保存到相册
     *
     * @param obj 数据
     */
    private void wxDown(WxToViewResult.ObjBean obj) {
        // Nothing is saved when obj is null or its image url is null or empty.
        if (null != obj) {
            String url = obj.getImg();
            if (!TextUtils.isEmpty(url)) {
                // Files go into DCIM/wx under the primary external storage root.
                String filePath = Environment.getExternalStorageDirectory()
                        .getAbsolutePath() + "/DCIM/wx";
                // Takes the name between the last '/' and the last '.'. Example:
                // ".../img/qr123.png" gives "qr123". Without a '.' after the last '/', the whole
                // last segment is used.
                int nameStart = url.lastIndexOf("/") + 1;
                // A '.' that appears only before the last '/' gives nameEnd < nameStart, so it
                // counts as having no '.' and the whole last segment becomes the name.
                int nameEnd = url.lastIndexOf(".");
                String fileName = url.substring(nameStart, nameEnd >= nameStart ? nameEnd : url.length());
                String toastMsg = getResources().getString(R.string.down_success);
                BitmapUtil.saveImageAsync(mContext, url, filePath, fileName, toastMsg);
            }
        }
    }

    /**
     * 确认请求的结果
     *
     * @param result 数据
     */
    @Override
    public void onConfrimResult(WxToViewResult result) {
        // The default branch matches onDataResult: a non-empty message becomes a toast, and
        // anything else is ignored.
        switch (result.getCode()) {
            case 28://保存到相册，微信下载
                wxDown(result.getObj());
                break;

            case 200092://提示框信息弹框
                DialogFactory.showNotesOkOnly(mContext, result.getMsg(), R.string.ok_know);
                break;

            default:
                if (!TextUtils.isEmpty(result.getMsg())) toast(result.getMsg());
                break;
        }
    }

    /**
     * 金币可下载微信
     *
     * @param result 数据
     */
    @Override
    public void goldDownDeal(final WxToViewResult result) {
        // Only the confirm button goes on to dealWxCode with this same result. No further step is
        // attached to dismissing the dialog here.
        DialogFactory.showNotesWithCancel(mContext, result.getMsg(), new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dealWxCode(result);
            }
        });
    }

    /**
     * 金币和确认的结果判断
     *
     * @param result 数据
     */
    @Override
    public void dealWxCode(WxToViewResult result) {
        // Code 1 starts the coin download, 28 saves the image and 200106 opens the gold purchase
        // screen. Any other code, even one carrying a message, is dropped silently.
        switch (result.getCode()) {
            case 1://用金币下载
                getPresenter().downloadWechatByGold(to_user_id);
                break;

            case 28://保存到相册， 微信下载
                wxDown(result.getObj());
                break;

            case 200106://余额不足弹出充值金币框
                Navigator.startBuyGoldActivityFinishing(mContext, true);
                break;

            default:
                break;
        }
    }


    /**
     * 打开帮助项的链接
     *
     * @param result 链接信息
     */
    @Override
    public void onWebInfo(WebInfoResponse.WebInfo result) {
        // A null WebInfo opens nothing.
        if (null != result)
            InfoShow.goToWeb(mContext, getString(R.string.use_course), result.getUrl());
    }


    @Override
    protected void errorClick() {

    }
}

/*
 * Lets the user choose whether their uploaded WeChat entry is listed or taken down, shown as two
 * radio rows. The starting state comes from UserPrefs.isWxDeleted(). Each row click asks
 * WechatSwitchPresenter.setDelSwitch for a change: 0 lists the entry, and 1 takes it down after a
 * confirmation dialog. The server reply in onDataResult then sets isDownShelvesWx and the radio
 * icons. A successful reply also stores the returned WxObj and broadcasts it over EventBus, and
 * WxUploadActivity listens for that event to refresh its own screen.
 */
package com.fenlezo.siye.modules.user.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenlezo.lib.base.BaseActivity;
import com.fenlezo.lib.widge.dialog.DialogFactory;
import com.fenlezo.siye.R;
import com.fenlezo.siye.modules.login_regist.callback.CallbackConsumer;
import com.fenlezo.siye.modules.user.bean.WxBean;
import com.fenlezo.siye.modules.user.bean.wx.WxObj;
import com.fenlezo.siye.modules.user.presenter.WechatSwitchPresenter;
import com.fenlezo.siye.modules.user.view.ItemView;
import com.fenlezo.siye.other_type.eventbus_class.WxObjEventBus;
import com.fenlezo.siye.other_type.helps_class.InfoShow;
import com.fenlezo.siye.utils.UserPrefs;
import com.fenlezo.siye.utils.ViewUtils;

import org.greenrobot.eventbus.EventBus;

public class WxSettingActivity extends BaseActivity<ItemView, WechatSwitchPresenter> implements ItemView {
    @BindView(R.id.iv_up_shelves_wx)
    ImageView ivUpShelvesWx;
    @BindView(R.id.rl_up_shelves_wx)
    RelativeLayout rlUpShelvesWx;
    @BindView(R.id.iv_down_shelves_wx)
    ImageView ivDownShelvesWx;
    @BindView(R.id.rl_down_shelves_wx)
    RelativeLayout rlDownShelvesWx;
    /**
     * True when the entry is taken down, false (the default) when it is listed. Both click
     * handlers read it to ignore taps on the row that is already selected, and only
     * selectUpShelvesWx writes it.
     */
    private boolean isDownShelvesWx;
    /**
     * Request values for setDelSwitch: UPWX asks to list the entry again, DOWNWX asks to take it
     * down.
     */
    private static final int UPWX = 0;
    private static final int DOWNWX = 1;
    private Context mContext;

    @SuppressLint("MissingSuperCall")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // This calls the BaseActivity overload that takes the layout and title resources instead
        // of super.onCreate(Bundle), which is why the lint check is suppressed.
        super.onCreate(savedInstanceState, R.layout.activity_wx_setting, R.string.wx_setting);
        mContext = this;
        showRealView();
    }

    @Override
    protected void initRealView(View view) {
        ButterKnife.bind(this);
        // Only the taken-down case touches the icons here. When prefs say the entry is listed, the
        // field stays false and the icons are left as the layout sets them.
        if (isDownShelvesWx()) {
            selectUpShelvesWx(true);
        }
        initClick();
    }

    private void initClick() {
        // Tapping the listed row while the entry is already listed sends nothing.
        ViewUtils.setOnClickThrottled(rlUpShelvesWx, new CallbackConsumer() {
            @Override
            public void call(Object obj) {
                if (isDownShelvesWx) {
                    getPresenter().setDelSwitch(UPWX);
                }
            }
        });
        ViewUtils.setOnClickThrottled(rlDownShelvesWx, new CallbackConsumer() {
            @Override
            public void call(Object obj) {
                if (!isDownShelvesWx) {
                    // Taking the entry down needs confirmation. The request goes out only from the
                    // dialog's OK listener, and the state changes only when the server answers in
                    // onDataResult.
                    DialogFactory.showNotesOkCancel(mContext,
                            "确定下架微信吗？##<font color=\"#666666\">注：下架后，将不能查看对方的微信，也不能收到对方的心动红包。</font>"
                            , R.string.sure, R.string.cancel, new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    getPresenter().setDelSwitch(DOWNWX);
                                }
                            });
                }
            }
        });
    }

    @Override
    public void onDataResult(WxBean info) {
        // Codes 29 and 30 are the success replies. Each toasts the message, stores and broadcasts
        // the returned WxObj, then selects the matching radio: 29 sets the state to false, 30 sets
        // it to true. Code 200069 shows its message in a dialog instead of a toast. Any other code
        // toasts its message only if it is non-empty.
        switch (info.getCode()) {
            case 29:
                toast(info.getMsg());
                saveNewWxObj(info.getWxObj());
                selectUpShelvesWx(false);
                break;
            case 30:
                toast(info.getMsg());
                saveNewWxObj(info.getWxObj());
                selectUpShelvesWx(true);
                break;
            case 200069:
                InfoShow.okDialog(mContext, info.getMsg());
                break;
            default:
                if (!TextUtils.isEmpty(info.getMsg())) {
                    toast(info.getMsg());
                }
                break;
        }
    }

    /**
     * The object is broadcast first so open screens such as WxUploadActivity refresh, then
     * persisted so later reads from UserPrefs return the new object.
     */
    private void saveNewWxObj(WxObj wxObj) {
        EventBus.getDefault().post(new WxObjEventBus(wxObj));
        UserPrefs.saveWxObj(mContext, wxObj);
    }

    /**
     * Passing isHaha as true selects the taken-down radio; false selects the listed one. This is
     * the one place where the state field and both icons are kept in step.
     */
    private void selectUpShelvesWx(boolean isHaha) {
        isDownShelvesWx = isHaha;
        if (!isDownShelvesWx) {
            ivDownShelvesWx.setImageResource(R.mipmap.radio_normal_vip);
            ivUpShelvesWx.setImageResource(R.mipmap.radio_select_vip);
        } else {
            ivDownShelvesWx.setImageResource(R.mipmap.radio_select_vip);
            ivUpShelvesWx.setImageResource(R.mipmap.radio_normal_vip);
        }
    }

    private boolean isDownShelvesWx() {
        return UserPrefs.isWxDeleted();
    }

    @Override
    protected void errorClick() {

    }

    @Override
    public WechatSwitchPresenter createPresenter() {
        return new WechatSwitchPresenter();
    }

    @Override
    public ItemView createView() {
        return this;
    }
}

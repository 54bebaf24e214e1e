/*
 * Implements the settings screen: it shows the size of the image disk cache, flags the
 * shield-contacts and greeting entries with red dots, and opens sub-screens or logout dialogs on
 * tap. The ApiPresenter is created with this activity as its view and handles version checks and
 * account logout. onCreate binds the views before initDataView runs, because initDataView reads
 * the bound fields straight away. Cache sizes are measured on the io scheduler and written to the
 * clean-cache row on the main thread. The activity stays registered on EventBus until onDestroy,
 * so any MessageType posted meanwhile makes it re-read the red-dot flags from PrefUtils.
 */
package com.fenlezo.siye.modules.user.activity;

import android.os.Bundle;
import android.text.format.Formatter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fenlezo.lib.base.BaseContentActivity;
import com.fenlezo.lib.net.NetworkCachePref;
import com.fenlezo.lib.util.StatusBarHelper;
import com.fenlezo.lib.widge.dialog.DialogFactory;
import com.fenlezo.siye.R;
import com.fenlezo.siye.base.mvp.ApiPresenter;
import com.fenlezo.siye.base.update.AppCheckUtils;
import com.fenlezo.siye.api.ContactsShieldView;
import com.fenlezo.siye.modules.login_regist.callback.CallbackConsumer;
import com.fenlezo.siye.modules.main.bean.MessageType;
import com.fenlezo.siye.other_type.AppConstants;
import com.fenlezo.siye.utils.AppPackageUtil;
import com.fenlezo.siye.utils.Navigator;
import com.fenlezo.siye.utils.PrefUtils;
import com.fenlezo.siye.utils.UserPrefs;
import com.fenlezo.siye.utils.ViewUtils;
import com.fenlezo.siye.widge.framelayout.MyFrameLayout;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SettingActivity extends BaseContentActivity<ContactsShieldView, ApiPresenter<ContactsShieldView>> implements ContactsShieldView  {
    /**
     * Created on the first update tap and then kept, so later taps ask the same instance whether a
     * download is still running.
     */
    private AppCheckUtils checkAppUtils;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.mfl_clean_cache)
    MyFrameLayout mflCleanCache;
    @BindView(R.id.mfl_check_update)
    MyFrameLayout mfl_check_update;
    @BindView(R.id.mfl_sheild_contacts)
    MyFrameLayout mfl_sheild_contacts;
    @BindView(R.id.mfl_blacklist)
    MyFrameLayout mflBlacklist;
    @BindView(R.id.iv_red_sheild_contacts)
    ImageView iv_red_sheild_contacts;
    @BindView(R.id.mfl_video_answer)
    MyFrameLayout mfl_video_answer;
    @BindView(R.id.mfl_speed_reply)
    MyFrameLayout mfl_speed_reply;
    @BindView(R.id.mfl_greed_term)
    MyFrameLayout mfl_greed_term;
    @BindView(R.id.iv_red_greed_term)
    ImageView iv_red_greed_term;
    @BindView(R.id.fl_greed_term)
    FrameLayout fl_greed_term;
    @BindView(R.id.mfl_defend_harass)
    MyFrameLayout mflDefendHarass;
    @BindView(R.id.mfl_logout_accounts)
    MyFrameLayout mflLogoutAccounts;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting_yiyue);
        // Registration is paired with the unregister in onDestroy. EventBus keeps a reference to a
        // registered subscriber until it is unregistered.
        EventBus.getDefault().register(this);
        ButterKnife.bind(this);
        // Child 0 of the content frame is the root of activity_setting_yiyue, so the status bar
        // styling is applied to this screen's own layout.
        StatusBarHelper.applyStatusBar(this, ((ViewGroup) findViewById(android.R.id.content)).getChildAt(0));
        initDataView();
    }
    @Override
    public ApiPresenter<ContactsShieldView> createPresenter() {
        return new ApiPresenter<>();
    }

    @Override
    public ContactsShieldView createView() {
        return this;
    }


    /**
     * Each id in the annotation gets its click routed here, and the switch maps it to a screen.
     * The rows for clean cache, update check and account logout are not in this list; initDataView
     * gives them throttled listeners instead.
     */
    @OnClick({R.id.iv_back, R.id.mfl_modify_password, R.id.mfl_defend_harass, R.id.mfl_opinion_feedback,R.id.mfl_greed_term,
            R.id.mfl_sheild_contacts, R.id.mfl_blacklist,R.id.mfl_video_answer, R.id.mfl_about_us, R.id.mfl_speed_reply,R.id.mfl_exit_login})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.mfl_sheild_contacts:
                Navigator.startSecretActivity(mContext);
                break;
            case R.id.mfl_blacklist:
                Navigator.startBlacklistActivity(mContext);
                break;
            case R.id.iv_back:
                finish();
                break;
            case R.id.mfl_modify_password:
                Navigator.startEditPassWdActivity(mContext);
                break;
            case R.id.mfl_opinion_feedback:
                Navigator.startFeedbackActivity(mContext);
                break;
            case R.id.mfl_about_us:
                Navigator.startAboutUsActivity(mContext);
                break;
            case R.id.mfl_defend_harass:
                Navigator.startDefendHarassActivity(mContext);
                break;
            case R.id.mfl_video_answer:
                Navigator.startVideoAnswerSwitchActivity(mContext);
                break;
            case R.id.mfl_speed_reply:
                Navigator.startSpeedReplySwitchActivity(mContext);
                break;
            case R.id.mfl_exit_login:
                // Logout only happens when the user confirms; dismissing the dialog leaves the
                // session as it is.
                DialogFactory.showNotesWithCancel(mContext, getString(R.string.sure_logout), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Navigator.logoutAndOpenGuide(mContext);
                    }
                });
                break;
            case R.id.mfl_greed_term:
                Navigator.startGreetEditActivity( mContext);
                break;
        }
    }

    @Override
    public void onShiledContactsDialog() {
    }

    /**
     * Sets the header, starts the async cache measurement and attaches throttled listeners to the
     * three rows that onViewClicked does not handle. It then sets red dots and visibility from
     * preferences, so calling it again would attach the listeners a second time.
     */
    private void initDataView() {
        ivBack.setVisibility(View.VISIBLE);
        tvTitle.setText(R.string.setting);
        getCache();
        // The throttled listener keeps rapid repeated taps from starting several clean-and-measure
        // jobs at once.
        ViewUtils.setOnClickThrottled(mflCleanCache, new CallbackConsumer() {
            @Override
            public void call(Object o) {
                cleanCache();
            }
        });
        ViewUtils.setOnClickThrottled(mfl_check_update, new CallbackConsumer() {
            @Override
            public void call(Object o) {
                if (checkAppUtils == null) {
                    checkAppUtils = new AppCheckUtils(mContext);
                }
                // While a download is running, a new version check is refused and only a toast is
                // shown.
                if (!checkAppUtils.isDownloading()) {
                    getPresenter().checkVersionUpdate(true, checkAppUtils, true);
                } else {
                    toast(R.string.running_download);
                }
            }
        });
        ViewUtils.setOnClickThrottled(mflLogoutAccounts, new CallbackConsumer() {
            @Override
            public void call(Object o) {
                // The presenter's logout call runs only after the user confirms this dialog. The
                // exit-login row uses a different string and Navigator.logoutAndOpenGuide.
                DialogFactory.showNotesWithCancel(mContext, getString(R.string.logout_accounts_tip), new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        getPresenter().logout();
                    }
                });
            }
        });
        // initRed below sets this same dot in both directions, so its result is what stays
        // visible.
        if (PrefUtils.isRedResume(mContext)) {
            iv_red_sheild_contacts.setVisibility(View.VISIBLE);
        }
        initRed();
        // The greeting row is shown only when save-check is off and getGreetShow() returns exactly
        // 1. Values such as 0 or 2 hide it, and so does save-check being on.
        if (!AppPackageUtil.isSaveCheckEnabled()) {
            fl_greed_term.setVisibility(UserPrefs.getGreetShow() != 1 ? View.GONE : View.VISIBLE);
        } else {
            fl_greed_term.setVisibility(View.GONE);
        }
        // The anti-harassment row follows only the save-check flag: it is hidden when the flag is
        // on and shown when it is off.
        if (AppPackageUtil.isSaveCheckEnabled()) {
            mflDefendHarass.setVisibility(View.GONE);
        } else {
            mflDefendHarass.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Runs on the io scheduler. It cleans the network cache preferences and then measures the
     * image_manager_disk_cache directory again, so the row shows whatever size that folder has
     * afterwards.
     */
    private void cleanCache() {
        Observable.create(new ObservableOnSubscribe<Long>() {
            @Override
            public void subscribe(ObservableEmitter<Long> emitter) throws Exception {
                NetworkCachePref.clean(mContext);
                emitter.onNext(calculateSize(new File(getCacheDir(), "image_manager_disk_cache")));
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Long>() {
            @Override
            public void accept(Long cacheSize) throws Exception {
                // formatFileSize turns the byte count into a localized, human-readable size string
                // for the row's right-hand text.
                String size = Formatter.formatFileSize(mContext, cacheSize);
                mflCleanCache.setRightText(size);
            }
        });
    }

    /**
     * Same measurement as cleanCache but with nothing cleared first. It runs once from
     * initDataView so the row shows the current size when the screen opens.
     */
    private void getCache() {
        Observable.create(new ObservableOnSubscribe<Long>() {
            @Override
            public void subscribe(ObservableEmitter<Long> emitter) throws Exception {
                emitter.onNext(calculateSize(new File(getCacheDir(), "image_manager_disk_cache")));
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Long>() {
            @Override
            public void accept(Long cacheSize) throws Exception {
                String size = Formatter.formatFileSize(mContext, cacheSize);
                mflCleanCache.setRightText(size);
            }
        });
    }

    /**
     * 计算缓存文件夹大小
     *
     * @param file 缓存文件
     * @return 大小
     */
    private static long calculateSize(File file) {
        // Adds up sizes recursively. A plain file contributes length(), which is 0 if it does not
        // exist. For example, a folder holding files of 100 and 200 bytes plus a subfolder with
        // one 50-byte file gives 350.
        long size = 0;
        if (file == null) return size;
        if (!file.isDirectory())
            size = file.length();
        else {
            File[] files = file.listFiles();
            // listFiles returns null when the directory cannot be listed. That directory then
            // counts as 0 bytes instead of throwing.
            if (null == files) return size;
            for (File f : files)
                size += calculateSize(f);
        }
        return size;
    }


    /**
     * Delivered on the main thread because initRed changes view visibility. ShieldContactsActivity
     * posts a MessageType after clearing its red flag, so the dot disappears here when the user
     * comes back.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageType type) {
        if (type != null) {
            initRed();
        }
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering after the base teardown stops further events from reaching a destroyed
        // activity's views.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Re-reads both flags each time and sets VISIBLE or GONE explicitly, so a flag cleared
     * elsewhere also hides its dot.
     */
    private void initRed() {
        iv_red_greed_term.setVisibility(PrefUtils.isRedFlagSet(mContext, AppConstants.GREET_CONTENT_NOPASS) ? View.VISIBLE : View.GONE);
        iv_red_sheild_contacts.setVisibility(PrefUtils.isRedResume(mContext) ? View.VISIBLE : View.GONE);
    }
}

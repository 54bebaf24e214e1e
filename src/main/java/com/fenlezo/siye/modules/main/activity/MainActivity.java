/*
 * Tabs live in the tabs array by index 0 to 4, matching the radio buttons, and showTab is the one
 * place that hides, shows or lazily adds them in the fl_content frame; currentTab tracks which one
 * is visible. Startup calls run in onCreate, and the presenter reports back through the SignInView
 * callbacks, which chain the shield check, the greeting popup and the daily sign-in. EventBus
 * events switch tabs or refresh the red dots, which are recomputed from the unread count and the
 * stored flags on every resume and event.
 */
package com.fenlezo.siye.modules.main.activity;

import android.app.AlertDialog;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import butterknife.ButterKnife;

import com.fenlezo.lib.base.BaseContentActivity;
import com.fenlezo.lib.util.ToastUtils;
import com.fenlezo.siye.R;
import com.fenlezo.siye.api.instruction.bean.CommonData;
import com.fenlezo.siye.base.mvp.MainPresenter;
import com.fenlezo.siye.im.conversation.ConversationHelper;
import com.fenlezo.siye.im.sample.RongConnector;
import com.fenlezo.siye.modules.main.bean.MessageType;
import com.fenlezo.siye.modules.main.bean.PopupResult;
import com.fenlezo.siye.modules.main.bean.TabSwitchEvent;
import com.fenlezo.siye.modules.main.fragment.HomeFragment;
import com.fenlezo.siye.modules.main.fragment.HomeManFragment;
import com.fenlezo.siye.modules.main.fragment.MsgFragment;
import com.fenlezo.siye.modules.main.view.SignInView;
import com.fenlezo.siye.modules.mood.bean.MoodStateBean;
import com.fenlezo.siye.modules.mood.fragment.MoodFragment;
import com.fenlezo.siye.modules.secretlive.fragment.SecretLiveFragment;
import com.fenlezo.siye.modules.user.fragment.MeFragment;
import com.fenlezo.siye.other_type.AppConstants;
import com.fenlezo.siye.other_type.eventbus_class.ImConversationEvent;
import com.fenlezo.siye.other_type.eventbus_class.RedVideoChatEvent;
import com.fenlezo.siye.utils.PrefUtils;
import com.fenlezo.siye.utils.SharedPrefUtils;
import com.fenlezo.siye.utils.SystemUtils;
import com.fenlezo.siye.utils.UserPrefs;
import com.fenlezo.siye.utils.dialog.GreetDialog;
import com.fenlezo.siye.widge.MoodPublishSelectLayout;

import java.util.Set;

/**
 * The main screen: five tabs (home, secret live, mood, messages, me) over one content frame, their
 * red dots, and on the mood tab the publish button with its overlay. At each start it loads the common
 * settings, then the contact shield, the greeting popup and the daily sign-in follow one another.
 */
public class MainActivity extends BaseContentActivity<SignInView, MainPresenter> implements SignInView {
    RadioButton rbHome, rbSecretLive, rbMood, rbMsg, rbMe;
    RadioGroup rgMain;
    FrameLayout flContent;
    ImageView ivRedMe, mIvRedMood, iv_red_secret_live, ivMoodPublish;
    TextView tvRedMessage;
    MoodPublishSelectLayout mpsSelect;

    /** The red-dot flags that MeFragment shows on its items. */
    private static final String[] ME_RED_FLAGS = {"red_resume", "red_wallet_detail", "red_gold_bean_list",
            "red_gold_detail", "red_gift_list", "red_follow", "red_close_friend", "red_visitors", "red_love", "TASK_CENTER"};

    private final Fragment[] tabs = new Fragment[5];
    /**
     * A value of -1 means no tab is shown yet, so the first showTab has nothing to hide.
     */
    private int currentTab = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        // From now on the start opens this screen (PrefUtils.isLoggedIn) until the user logs out.
        SharedPrefUtils.putBoolean(this, AppConstants.ISLOGIN, true);
        // Connected from here on, the messages tab lists the chats and the tab bar counts the unread ones.
        RongConnector.connectIfNeeded();
        getPresenter().loadCommonData();
        // Tabs restored after a recreation are removed: showTab and the Me tab below add them anew.
        for (Fragment restored : getSupportFragmentManager().getFragments()) {
            // Removal is committed at once so the manager holds no old tab when the fresh ones are
            // added; otherwise two copies of a tab could sit in the same frame.
            getSupportFragmentManager().beginTransaction().remove(restored).commitNowAllowingStateLoss();
        }
        // Home is added here and becomes currentTab 0 before the Me tab is created.
        showTab(0);
        // The Me tab is made now, hidden until chosen: the video tab and the chat read the links that it saves.
        tabs[4] = createTab(4);
        // Because tabs[4] is already set, a later showTab(4) takes the show branch and does not
        // add a second Me fragment.
        getSupportFragmentManager().beginTransaction().add(R.id.fl_content, tabs[4]).hide(tabs[4]).commitNowAllowingStateLoss();
        getPresenter().loadContacts();
    }

    @Override
    public MainPresenter createPresenter() {
        return new MainPresenter();
    }

    @Override
    public SignInView createView() {
        return this;
    }

    @Override
    public void commonDatas(CommonData commonData) {
        // Only the greeting-show switch is stored from the common settings, under
        // AppConstants.ISGREETSHOW.
        SharedPrefUtils.putInt(this, AppConstants.ISGREETSHOW, commonData.getIs_greet_show());
    }

    /** With the contact shield on, the phone book is synced first; the greeting check follows either way. */
    @Override
    public void onShieldResult(MoodStateBean result) {
        if (result.getObj() != null && result.getObj().getState() == 1) {
            getPresenter().syncPhones(null);
        } else {
            onGetGreetData();
        }
    }

    @Override
    public void onGetGreetData() {
        getPresenter().checkGreet();
    }

    @Override
    public void onGreetData(final PopupResult.PopupInfo popupInfo) {
        GreetDialog greetDialog = new GreetDialog();
        greetDialog.setCallback(new GreetDialog.GreetCallback() {
            @Override
            public void onRefresh() {
            }

            @Override
            public void onSendGreet(Set<String> ids, AlertDialog dialog, boolean isGreet) {
                // Sends the chosen ids, with the popup's content id and text, to the batch
                // greeting endpoint; the dialog is handed along too.
                getPresenter().sendBatchGreet(ids, popupInfo.getContent_id(), popupInfo.getContent(), dialog, "greet/batch_greet_send", isGreet);
                // The sign-in starts right away, without waiting for the greeting send to finish.
                onSignInData();
            }

            @Override
            public void onClose() {
                // Closing the popup also continues to the sign-in, so the chain ends in dailySign
                // whichever way the popup is left.
                onSignInData();
            }
        });
        greetDialog.show(this, popupInfo.getList());
    }

    @Override
    public void onSignInData() {
        getPresenter().dailySign();
    }

    @Override
    public void onSignInGoldBean(int continueSign, int needGoldBean, String msg) {
        // Builds the bean toast from msg and continueSign and shows it with a duration of 2000.
        ToastUtils.showCustom(this, SystemUtils.createSignInToast(this, R.mipmap.bean_success, msg, continueSign), 2000);
    }

    @Override
    public void onSignInGoldCoin(int bonusCoins, String msg) {
        // Builds the same kind of toast for a coin reward, with the coin icon and bonusCoins in
        // place of the streak.
        ToastUtils.showCustom(this, SystemUtils.createSignInToast(this, R.mipmap.coin_success, msg, bonusCoins), 2000);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Flags and unread counts may change while another screen is on top, so the dots are
        // recomputed each time this screen returns.
        refreshRedDots();
    }

    @Override
    protected void onDestroy() {
        // Matches the register in onCreate, so no event reaches a destroyed activity.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Maps each radio button to its tab index for showTab; the publish button only reveals the
     * selection overlay.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rb_home:
                showTab(0);
                break;
            case R.id.rb_secret_live:
                showTab(1);
                break;
            case R.id.rb_mood:
                showTab(2);
                break;
            case R.id.rb_msg:
                showTab(3);
                break;
            case R.id.rb_me:
                showTab(4);
                break;
            case R.id.iv_mood_publish:
                mpsSelect.setVisibility(View.VISIBLE);
                break;
        }
    }

    private Fragment createTab(int index) {
        switch (index) {
            case 0:
                // User type one gets HomeManFragment; everyone else gets HomeFragment.
                return UserPrefs.isUserTypeOne() ? HomeManFragment.newInstance("") : HomeFragment.newInstance(1);
            case 1:
                // Women send radar invitations and may go on the recommendation for free.
                PrefUtils.setFreeSwitch(this, UserPrefs.isUserTypeTwo());
                SecretLiveFragment secretLive = SecretLiveFragment.initPresenter();
                secretLive.setRadarEnabled(UserPrefs.isUserTypeTwo());
                return secretLive;
            case 2:
                return MoodFragment.newInstance("", true);
            case 3:
                return MsgFragment.newInstance("");
            default:
                // Index 4 and any index outside 0 to 3 give the Me tab.
                return MeFragment.newInstance("");
        }
    }

    private void showTab(int index) {
        // The index must be 0 to 4, or this array lookup throws. Checking the radio button and
        // setting the publish button run before the early return, so both are applied even when
        // the tab is already current.
        rgMain.check(new int[]{R.id.rb_home, R.id.rb_secret_live, R.id.rb_mood, R.id.rb_msg, R.id.rb_me}[index]);
        // Moods are published from the mood tab.
        ivMoodPublish.setVisibility(index == 2 ? View.VISIBLE : View.GONE);
        if (index == currentTab) {
            return;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // Example: going from home to mood hides tabs[0] and adds tabs[2], which is created the
        // first time and only shown afterwards; currentTab then becomes 2.
        if (currentTab >= 0) {
            transaction.hide(tabs[currentTab]);
        }
        if (tabs[index] == null) {
            tabs[index] = createTab(index);
            transaction.add(R.id.fl_content, tabs[index]);
        } else {
            transaction.show(tabs[index]);
        }
        // Committed synchronously so the fragment is attached when callers such as onTabSwitch
        // reach into tabs[currentTab] right after.
        transaction.commitNowAllowingStateLoss();
        currentTab = index;
    }

    /** Switches to the tab that a page asks for, and to the page inside it where one is given. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTabSwitch(TabSwitchEvent event) {
        showTab(event.getSelectType());
        if (event.getPosition() >= 0) {
            // currentTab is now the requested tab; a position is passed on only to the secret live
            // and mood tabs and is ignored by the others.
            if (tabs[currentTab] instanceof SecretLiveFragment) {
                ((SecretLiveFragment) tabs[currentTab]).showPage(event.getPosition());
            } else if (tabs[currentTab] instanceof MoodFragment) {
                ((MoodFragment) tabs[currentTab]).selectTab(event.getPosition());
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onConversationChanged(ImConversationEvent event) {
        // Conversation changes alter the unread count shown on the messages tab.
        refreshRedDots();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRedFlagChanged(MessageType event) {
        refreshRedDots();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRedVideoChat(RedVideoChatEvent event) {
        refreshRedDots();
    }

    private void refreshRedDots() {
        // Example: 5 unread shows 5, 150 shows 99+, and 0 hides the badge even though its text is
        // still set.
        int unread = ConversationHelper.getTotalUnreadCount();
        tvRedMessage.setVisibility(unread > 0 ? View.VISIBLE : View.GONE);
        tvRedMessage.setText(unread > 99 ? "99+" : String.valueOf(unread));
        mIvRedMood.setVisibility(PrefUtils.isRedFlagSet(this, "RED_MOOD_NOTICE") ? View.VISIBLE : View.GONE);
        iv_red_secret_live.setVisibility(PrefUtils.isRedFlagSet(this, RedVideoChatEvent.INVITE_GREET_REJECT) ? View.VISIBLE : View.GONE);
        // The Me dot is on when any of the ten flags in ME_RED_FLAGS is set.
        boolean meRed = false;
        for (String flag : ME_RED_FLAGS) {
            meRed |= PrefUtils.isRedFlagSet(this, flag);
        }
        ivRedMe.setVisibility(meRed ? View.VISIBLE : View.GONE);
    }
}

/*
 * Runs the chat tab. On view creation it connects to IM if needed, then embeds a conversation-list
 * child fragment into ll_content. If the connection fails it shows an error panel that retries
 * when tapped. A RewardPresenter, created through createPresenter, reports back through the
 * MainListView callbacks: showCountDown drives the timed-reward widget, whose tap is gated by
 * canReceiveReward, and showContent with showReplyItem drive the quick-reply dialog. The fragment
 * registers with LibraryBridge in lazyLoad and unregisters in onDestroy, and onFlushConversation
 * is an EventBus subscriber.
 */
package com.fenlezo.siye.modules.main.fragment;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenlezo.lib.base.BaseFragment;
import com.fenlezo.lib.base.BasePresenter;
import com.fenlezo.lib.base.BaseView;
import com.fenlezo.lib.util.LogUtils;
import com.fenlezo.lib.util.ViewUtils;
import com.fenlezo.lib.widge.dialog.DialogFactory;
import com.fenlezo.siye.R;
import com.fenlezo.siye.im.adapter.ConversationListAdapterEx;
import com.fenlezo.siye.im.conversation.ConversationHelper;
import com.fenlezo.siye.im.fragment.ConversationListFragmentEx;
import com.fenlezo.siye.im.sample.RongConnector;
import com.fenlezo.siye.modules.login_regist.callback.CallbackConsumer;
import com.fenlezo.siye.modules.main.a.RewardPresenter;
import com.fenlezo.siye.modules.main.bean.ContentReplyResult;
import com.fenlezo.siye.modules.main.bean.CountDownResult;
import com.fenlezo.siye.modules.main.view.MainListView;
import com.fenlezo.siye.other_type.eventbus_class.ImConversationEvent;
import com.fenlezo.siye.other_type.helps_class.InfoShow;
import com.fenlezo.siye.other_type.save_bean.SpeedPopResult;
import com.fenlezo.siye.utils.AppPackageUtil;
import com.fenlezo.siye.utils.LibraryBridge;
import com.fenlezo.siye.utils.Navigator;
import com.fenlezo.siye.utils.PrefUtils;
import com.fenlezo.siye.utils.SharedPrefUtils;
import com.fenlezo.siye.utils.SystemUtils;
import com.fenlezo.siye.utils.TimeFormatUtils;
import com.fenlezo.siye.utils.UserPrefs;
import com.fenlezo.siye.utils.dialog.CommonDialogs;
import com.fenlezo.siye.utils.permission.NotificationUtils;

import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.rong.imkit.RongContext;
import io.rong.imlib.model.Conversation;

import java.util.Set;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import pl.droidsonroids.gif.GifImageView;

/**
 * 聊天列表
 */
public class MsgFragment extends BaseFragment implements MainListView {
    /**
     * Message in the error panel; set to connect_fail whenever a connection attempt fails.
     */
    @BindView(R.id.tv_no_data)
    TextView tvNoData;
    /**
     * Error panel shown instead of llContent on connection failure; tapping it starts a new
     * connect attempt.
     */
    @BindView(R.id.ll_no_data_match)
    LinearLayout llNoDataMatch;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_ok)
    TextView tv_ok;
    /**
     * Container whose content showConversationList replaces with the conversation-list child
     * fragment.
     */
    @BindView(R.id.ll_content)
    LinearLayout llContent;
    /**
     * Shown only while a tap-triggered reconnect is pending, and hidden on every outcome.
     */
    @BindView(R.id.ll_progress)
    LinearLayout llProgress;
    /**
     * Opens webUrl; made visible only if webUrl is non-empty when the conversation fragment is
     * first built.
     */
    @BindView(R.id.tv_limit_msg)
    TextView tv_limit_msg;

    @BindView(R.id.tv_time_reward)
    TextView tvTimeReward;
    /**
     * Timed-reward widget; hidden when the reported reward amount is 0.
     */
    @BindView(R.id.ll_time_reward)
    RelativeLayout llTimeReward;
    /**
     * Hint image shown until the explanation marker for this user has been stored.
     */
    @BindView(R.id.iv_reward_explain)
    ImageView iv_reward_explain;
    @BindView(R.id.iv_background)
    GifImageView iv_background;

    /**
     * Text view returned by the speed-reply dialog. It must be set before showReplyItem runs, and
     * the send button reads it.
     */
    private TextView quickReplyText;
    /**
     * Content id of the reply currently shown, first taken from showContent and then replaced by
     * each showReplyItem.
     */
    private int targetId;
    /**
     * Per-user preference key, built once when the fragment is constructed; for uid 42 it is
     * "time_reward_explain42".
     */
    private String rewardExplainKey = "time_reward_explain" + UserPrefs.getUid();

    /**
     * Created lazily by getConversationFragment and reused on later calls.
     */
    private ConversationListFragmentEx conversationFragment = null;
    private Uri conversationUri;// 列表数据源
    private String webUrl;// 准则页面URL
    private int rewardType;// 奖励类型
    private int rewardAmount;// 奖励数额
    /**
     * Reset to false by every showCountDown and set true only when the countdown ends or there is
     * none.
     */
    private boolean canReceiveReward = false;//是否可以领取导数计时领取的奖励
    /**
     * Ensures createRealView starts at most one connect per instance; a rebuilt view after an
     * unfinished attempt shows the error panel instead.
     */
    private boolean dataRequested = false;// 是否已发起IM连接

    /**
     * Delegates to initPresenter, so getPresenter() yields the RewardPresenter that every cast in
     * this class relies on.
     */
    @Override
    public BasePresenter createPresenter() {
        return initPresenter();
    }

    @Override
    public BaseView createView() {
        return getViewInterface();
    }

    /**
     * Unregisters before the base teardown, mirroring the register call in lazyLoad.
     */
    @Override
    public void onDestroy() {
        LibraryBridge.unregister(this);
        super.onDestroy();
    }

    @Override
    protected void lazyLoad() {
        // Registration happens here rather than at construction, so it pairs with the unregister
        // in onDestroy.
        LibraryBridge.register(this);
        setHeadVisible(false);
        ((RewardPresenter) getPresenter()).checkImRelations();
    }

    @Override
    protected View createRealView() {
        // Fields must be bound before any branch below touches them, including the connect
        // callbacks.
        View view = ViewUtils.inflateLayout(activity, R.layout.fragment_msg);
        ButterKnife.bind(this, view);
        PrefUtils.setMainConversation(true);
        tvTitle.setText(R.string.msg);

        // 连接IM
        if (RongConnector.isConnected()) {
            // IM 已链接后直接拉取即可
            showConversationList();
        } else if (!dataRequested) {
            // IM 未链接则发起链接
            RongConnector.connect(PrefUtils.getImToken(activity), new RongConnector.ConnectListener() {
                // Success embeds the list; both failure kinds below show the error panel and hide
                // the content.
                @Override
                public void onConnected() {
                    showConversationList();
                }

                @Override
                public void onTokenIncorrect() {
                    tvNoData.setText(R.string.connect_fail);
                    llNoDataMatch.setVisibility(View.VISIBLE);
                    llContent.setVisibility(View.GONE);
                }

                @Override
                public void onConnectError() {
                    tvNoData.setText(R.string.connect_fail);
                    llNoDataMatch.setVisibility(View.VISIBLE);
                    llContent.setVisibility(View.GONE);
                }
            });
            // Set after connect is called, so a later rebuild of the view does not start another
            // attempt.
            dataRequested = true;
        } else {
            // Reached when a connect was already started but is not yet connected.
            tvNoData.setText(R.string.connect_fail);
            llNoDataMatch.setVisibility(View.VISIBLE);
            llContent.setVisibility(View.GONE);
        }

        // 领取导数计时奖励事件
        com.fenlezo.siye.utils.ViewUtils.setOnClickThrottled(llTimeReward, new CallbackConsumer() {
            // On the first claim for this user, the marker is stored before the dialog opens, so
            // the explanation appears only once even if dismissed. Confirming claims the reward
            // and hides the hint. Later taps claim directly, and before the countdown ends the tap
            // only toasts.
            @Override
            public void call(Object t) {
                if (canReceiveReward) {
                    // A null stored value or one written for another uid counts as not yet shown.
                    if (!(UserPrefs.getUid() + "2.8.0").equals(SharedPrefUtils.getSaveString(activity, rewardExplainKey , null))) {
                        SharedPrefUtils.putSaveString(activity, rewardExplainKey , UserPrefs.getUid() + "2.8.0");
                        CommonDialogs.showTimeRewardExplainDialog(activity, rewardType == 1, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                ((RewardPresenter) getPresenter()).receiveReward(true, rewardAmount);
                                iv_reward_explain.setVisibility(View.GONE);
                            }
                        });
                    } else {
                        ((RewardPresenter) getPresenter()).receiveReward(true, rewardAmount);
                    }
                } else {
                    toast(R.string.can_not_receive);
                }
            }
        });
        // "准则"点击事件
        com.fenlezo.siye.utils.ViewUtils.setOnClickThrottled(tv_limit_msg, new CallbackConsumer() {
            @Override
            public void call(Object t) {
                InfoShow.goToWeb(activity, getString(R.string.ban_treaty), webUrl);
            }
        });
        // 点击加载点击事件
        com.fenlezo.siye.utils.ViewUtils.setOnClickThrottled(llNoDataMatch, new CallbackConsumer() {
            // Retry: on success the list replaces the panel; on failure only the progress is
            // hidden and the panel stays.
            @Override
            public void call(Object t) {
                llProgress.setVisibility(View.VISIBLE);
                RongConnector.connect(PrefUtils.getImToken(activity), new RongConnector.ConnectListener() {
                    @Override
                    public void onConnected() {
                        llProgress.setVisibility(View.GONE);
                        showConversationList();
                    }

                    @Override
                    public void onTokenIncorrect() {
                        llProgress.setVisibility(View.GONE);
                    }

                    @Override
                    public void onConnectError() {
                        llProgress.setVisibility(View.GONE);
                    }
                });
            }
        });
        // The notification check runs each time the view is created, so the settings prompt can
        // reappear.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            if (!NotificationUtils.isNotificationEnabled(activity)) {
                DialogFactory.showHtmlOk(activity, "开启通知权限，不错过重要消息\n请在[手机设置]-[应用权限]-[通知]中打开[允许]",
                        R.string.ok_go_setting, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Navigator.openAppSettings(activity);
                            }
                        });
            }
        }
        ((RewardPresenter) getPresenter()).checkQuickReply();// 检测快速回复
        return view;
    }

    /**
     * 初始化请求对象presenter
     */
    public RewardPresenter initPresenter() {
        return new RewardPresenter();
    }

    /**
     * 初始化View
     */
    public MainListView getViewInterface() {
        return this;
    }

    /**
     * 聊天列表
     */
    private void showConversationList() {
        // Acts only while attached. It commits allowing state loss because it can run from an
        // async connect callback. Any exception is swallowed, which leaves the panels unchanged.
        try {
            if (isAdded()) {
                FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
                transaction.replace(R.id.ll_content, getConversationFragment());
                transaction.commitAllowingStateLoss();

                llContent.setVisibility(View.VISIBLE);
                llNoDataMatch.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            // ignored
        }
    }

    /**
     * 获取聊天列表
     */
    private Fragment getConversationFragment() {
        // The URI is built once, using the private and system conversation type names as query
        // keys with the value "false". The limit-message check also runs only here, so a webUrl
        // set after this point is not shown.
        if (conversationFragment == null) {
            if (!TextUtils.isEmpty(webUrl)) {
                tv_limit_msg.setVisibility(View.VISIBLE);
            }
            conversationFragment = new ConversationListFragmentEx();
            conversationFragment.setAdapter(new ConversationListAdapterEx(RongContext.getInstance()));
            conversationUri = Uri.parse("rong://" + activity.getApplicationInfo().packageName).buildUpon()
                    .appendPath("conversationlist")
                    .appendQueryParameter(Conversation.ConversationType.PRIVATE.getName(), "false")
                    .appendQueryParameter(Conversation.ConversationType.SYSTEM.getName(), "false")
                    .build();
        }
        // Reapplied on every call, including reuse, to reload the list.
        conversationFragment.setUri(conversationUri);
        return conversationFragment;
    }

    /**
     * Runs on the main thread. It refreshes the list by resetting the URI, and only does so once
     * the child fragment exists.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFlushConversation(ImConversationEvent event) {
        // 刷新聊天列表
        LogUtils.logEvent("user/get_relation", "MsgFragment");
        if (conversationFragment != null && !TextUtils.isEmpty(conversationUri.toString())) {
            conversationFragment.setUri(conversationUri);
        }
    }

    @Override
    public void showContent(final ContentReplyResult.ContentReplyInfo info) {
        // The listener reads a SpeedPopResult from the clicked view's tag and opens the dialog
        // only when that result has target ids. The first button asks for another reply text (type
        // 1, current targetId). The second sends a batch greet to all targets with the dialog
        // taken from its tag.
        ConversationHelper.notifyUnreadAtLeast(activity, info.getNo_reply_user(), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                targetId = info.getContent_id();
                SpeedPopResult result = (SpeedPopResult) v.getTag();
                final Set<String> targetIds = result.getTargetIds();
                if (SystemUtils.hasElementsSet(targetIds)) {
                    quickReplyText = CommonDialogs.showSpeedReplyDialog(activity, result.getNoReadConversationCount(), info.getContent(), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ((RewardPresenter) getPresenter()).loadReplyContent(1, targetId);
                        }
                    }, new View.OnClickListener() {
                        @Override
                        @SuppressLint("StaticFieldLeak")
                        public void onClick(View v) {
                            // Empty text is refused with a toast instead of sending.
                            if (!TextUtils.isEmpty(quickReplyText.getText().toString())) {
                                ((RewardPresenter) getPresenter()).sendBatchGreet(targetIds, targetId,
                                        quickReplyText.getText().toString(), (AlertDialog) v.getTag(), "chat/submit_quick_reply", false);
                            } else {
                                toast(R.string.flush_msg);
                            }
                        }
                    });
                }
            }
        });
    }

    /**
     * The type and amount are stored before the unbound-view guard, so loadData still uses the
     * latest amount even when the view is gone.
     */
    @Override
    public void showCountDown(final CountDownResult.CountDownInfo info) {
        // 奖励类型
        rewardType = info.getType();
        // 奖励数值
        rewardAmount = info.getNum();
        // 是否可以领取导数计时领取的奖励
        canReceiveReward = false;

        if (tvTimeReward == null || llTimeReward == null || iv_reward_explain == null || iv_background == null) {
            return;
        }

        // An amount of 0 means there is no reward, and the widget is hidden.
        if (info.getNum() != 0) {
            llTimeReward.setVisibility(View.VISIBLE);
            // 判断是否需要展示领取奖励说明
            if (!(UserPrefs.getUid() + "2.8.0").equals(SharedPrefUtils.getSaveString(activity, rewardExplainKey , null))) {
                // The hint image depends on the type: 1 uses the coin image and any other value
                // uses the bean image.
                iv_reward_explain.setVisibility(View.VISIBLE);
                if (rewardType == 1) {
                    iv_reward_explain.setImageResource(R.mipmap.time_reward_explain_coin);
                } else {
                    iv_reward_explain.setImageResource(R.mipmap.time_reward_explain_bean);
                }
            } else {
                iv_reward_explain.setVisibility(View.GONE);
            }

            // 判断是否有倒计时
            if (info.getCount_down() != 0) {
                // Count_down is in milliseconds. The tick count is count_down/1000, truncated, so
                // 90500 gives 90. Each tick l shows count_down − l·1000; at l = 30 that is 60500.
                tvTimeReward.setText(TimeFormatUtils.formatMmSs(info.getCount_down()));
                iv_background.setImageResource(R.mipmap.time_reward_time);
                iv_reward_explain.setVisibility(View.GONE);
                TimeFormatUtils.startCountdownOnMain(info.getCount_down() / 1000, new Consumer<Long>() {
                    @Override
                    public void accept(Long l) throws Exception {
                        tvTimeReward.setText(TimeFormatUtils.formatMmSs(info.getCount_down() - l * 1000));
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) throws Exception {
                        // 忽略倒计时错误
                    }
                }, new Action() {
                    @Override
                    public void run() throws Exception {
                        // On completion the claimable background is shown before the tap is
                        // enabled.
                        showRewardBackground(rewardType);
                        // 倒计时结束展示可以领取的背景，置成可以领取
                        canReceiveReward = true;
                    }
                });
            } else {
                // 展示可以领取的背景，置成可以领取
                showRewardBackground(rewardType);
                // With no countdown the reward is claimable at once.
                canReceiveReward = true;
            }
        } else {
            // 不需要奖励
            llTimeReward.setVisibility(View.GONE);
        }
    }

    @Override
    public void loadData() {
        // Claims with the false flag unless the save check is enabled.
        if (!AppPackageUtil.isSaveCheckEnabled()) {
            ((RewardPresenter) getPresenter()).receiveReward(false, rewardAmount);
        }
    }

    /**
     * 切换领取导数计时领取的背景
     */
    private void showRewardBackground(int type) {
        // Clears the timer text. Type 1 shows coins and type 2 shows beans; any other type keeps
        // the current background.
        tvTimeReward.setText("");
        switch (type) {
            case 1:
                iv_background.setImageResource(R.mipmap.time_reward_gold_coin);
                break;
            case 2:
                iv_background.setImageResource(R.mipmap.time_reward_gold_bean);
                break;
        }
    }

    @Override
    public void retry() {

    }

    @Override
    public void showReplyItem(ContentReplyResult.ContentReplyInfo info) {
        // Fills the open dialog's text with the newly loaded reply and tracks its id for sending.
        quickReplyText.setText(info.getContent());
        targetId = info.getContent_id();
    }

    public void handleDataResult(ContentReplyResult saveResult) {
    }

    /**
     * 准则界面跳转Url设置
     */
    public void setWebUrl(String webUrl) {
        // Must be called before the conversation fragment is first built for tv_limit_msg to
        // appear.
        this.webUrl = webUrl;
    }

    /**
     * Stores param in the arguments under the key "param".
     */
    public static MsgFragment newInstance(String param) {
        MsgFragment fragment = new MsgFragment();
        Bundle bundle = new Bundle();
        bundle.putString("param", param);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onDataResult(ContentReplyResult result) {
        // Forwards to handleDataResult.
        handleDataResult(result);
    }
}

package com.fenlezo.siye.im.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.constraint.ConstraintLayout;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.fenlezo.lib.base.BaseActivity;
import com.fenlezo.lib.util.ActivityStack;
import com.fenlezo.lib.util.LogUtils;
import com.fenlezo.lib.widge.dialog.DialogFactory;
import com.fenlezo.siye.R;
import com.fenlezo.siye.api.VideoChatPriceView;
import com.fenlezo.siye.base.callback.Constants;
import com.fenlezo.siye.im.bean.ChatMoreItem;
import com.fenlezo.siye.im.bean.ChatSettingsResponse;
import com.fenlezo.siye.im.bean.CustomizeTipsMessage;
import com.fenlezo.siye.im.bean.GoldInfoResponse;
import com.fenlezo.siye.im.bean.PayResult;
import com.fenlezo.siye.im.bean.KefuTipsMessage;
import com.fenlezo.siye.im.bean.RelationResponse;
import com.fenlezo.siye.im.chat.ChatUserPresenter;
import com.fenlezo.siye.im.chat2.ChatView;
import com.fenlezo.siye.im.fragment.ConversationFragmentEx;
import com.fenlezo.siye.im.tips.CustomerServiceConstants;
import com.fenlezo.siye.im.video_chat.bean.CustomizeGiftMessage;
import com.fenlezo.siye.im.video_chat.bean.CustomizeVideoChatMessage;
import com.fenlezo.siye.im.video_chat.bean.ShowLivePriceBean;
import com.fenlezo.siye.im.widge.ChatMoreDialog;
import com.fenlezo.siye.im.widge.LoadingDialog;
import com.fenlezo.siye.modules.gift.bean.GoldInfo;
import com.fenlezo.siye.modules.login_regist.callback.CallbackConsumer;
import com.fenlezo.siye.modules.user.bean.ResultInfo;
import com.fenlezo.siye.other_type.callback.PathCallback;
import com.fenlezo.siye.other_type.eventbus_class.BannedChatTimeEvent;
import com.fenlezo.siye.other_type.eventbus_class.BuyGoldEvent;
import com.fenlezo.siye.other_type.eventbus_class.ChatGoldBeanSumEvent;
import com.fenlezo.siye.other_type.eventbus_class.ChatPriceEvent;
import com.fenlezo.siye.other_type.eventbus_class.VideoChatBusyEvent;
import com.fenlezo.siye.other_type.helps_class.InfoShow;
import com.fenlezo.siye.other_type.save_bean.ChatUpdateBean;
import com.fenlezo.siye.utils.AnimUtils;
import com.fenlezo.siye.utils.AppPackageUtil;
import com.fenlezo.siye.utils.BitmapUtil;
import com.fenlezo.siye.utils.ChatUpdater;
import com.fenlezo.siye.utils.ImagePickerUtils;
import com.fenlezo.siye.utils.Navigator;
import com.fenlezo.siye.utils.PrefUtils;
import com.fenlezo.siye.utils.SharedPrefUtils;
import com.fenlezo.siye.utils.SystemUtils;
import com.fenlezo.siye.utils.UserPrefs;
import com.fenlezo.siye.utils.ViewUtils;
import com.fenlezo.siye.utils.dialog.CommonDialogs;

import io.rong.calllib.message.CallSTerminateMessage;
import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;
import io.rong.message.ImageMessage;
import io.rong.message.TextMessage;
import io.rong.message.VoiceMessage;

import java.io.File;
import java.util.ArrayList;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ConversationActivity extends BaseActivity<ChatView, ChatUserPresenter> implements VideoChatPriceView, ChatView,
        RongIM.ConversationBehaviorListener {
    private static final String TAG = ConversationActivity.class.getSimpleName();
    public static final String TEXT_CHAT_PRICE = "text_chat_price";
    public static final String TEXT_CHAT_PRICE_HISTORY = "text_chat_price_history";
    public static final int SET_TARGET_ID_TITLE = 0;
    public static final int SET_TEXT_TYPING_TITLE = 1;
    public static final int SET_VOICE_TYPING_TITLE = 2;

    /**
     * ButterKnife fills these fields only in initRealView. Until then they are null, which is why
     * initGoldBean and setTitle check for null before use.
     */
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_gold)
    TextView tvGold;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_setting)
    ImageView ivSetting;
    @BindView(R.id.tv_forbid_words)
    TextView tvForbidWords;
    @BindView(R.id.fragment_container)
    FrameLayout fragmentContainer;
    /**
     * Clicking this label toggles the ll_video_talk_sure price panel below it; see initClick.
     */
    @BindView(R.id.tv_video_talk_sign)
    TextView tv_video_talk_sign;
    @BindView(R.id.ll_video_talk_sure)
    LinearLayout ll_video_talk_sure;
    @BindView(R.id.tv_video_chat_price)
    TextView tv_video_chat_price;
    @BindView(R.id.iv_gold_right)
    ImageView iv_gold_right;
    /**
     * This container holds the video-call strip. It stays hidden in save-check mode and for
     * customer-service or unresolved targets; otherwise it animates its layout changes.
     */
    @BindView(R.id.ll_video_talk_sure_anmi)
    LinearLayout ll_video_talk_sure_anmi;
    @BindView(R.id.tv_close_grade)
    TextView tvCloseGrade;
    @BindView(R.id.cl_limit_gold)
    ConstraintLayout cl_limit_gold;
    @BindView(R.id.tv_ok)
    TextView tvOk;

    /**
     * Created only in enterFragment, after the connect flow finishes, so it can still be null
     * while events and key presses arrive; each user checks for null first.
     */
    private ConversationFragmentEx fragment;

    private Conversation.ConversationType mConversationType;
    private String mTargetId;
    /**
     * Set only when the intent carries isFromPush=true. setBack then relaunches the main screen
     * and finishes every activity instead of just closing this one.
     */
    private boolean isFromPush = false;
    /**
     * Filled on the first click of the settings icon with three items. Index 2 is always the price
     * item, and later clicks rewrite only that item.
     */
    private ArrayList<ChatMoreItem> chatMoreBeans = new ArrayList<>();
    /**
     * Numeric id of the other user, decrypted from mTargetId. It is 0 when decryption yields null
     * or a non-number, and 0 turns off the settings request, the paid-chat UI and chat recording.
     */
    private int toUserId = 0;
    /**
     * Gold cost per message for type-one users. It is compared with goldBalance to derive
     * isCanReply.
     */
    private int chatPrice;
    /**
     * Gold-bean price shown to other user types in the settings menu. It is updated by both the
     * presenter results and ChatPriceEvent.
     */
    private int womanchatPrice;
    private int goldBalance;
    private int goldBeanBalance;
    /**
     * Always recomputed as goldBalance >= chatPrice whenever either value changes. For example,
     * balance 5 and price 10 give false, so a payer's next send is blocked.
     */
    private boolean isCanReply;
    private boolean isPayer;
    private String title;
    /**
     * True when either the target or the current user id starts with the customer-service prefix.
     * It skips the settings request, the settings icon and both send-listener checks.
     */
    private boolean isChatKefu;
    private String topMsg;
    /**
     * When non-empty, every onStop asks the presenter for the target's IM status.
     */
    private String isFlush;
    /**
     * Defaults to 1 and becomes 0 only when the fromType query value is exactly "0". It is passed
     * through to each ChatUpdateBean.
     */
    private int fromType = 1;
    /**
     * Last chat settings from chatUserInfoResult. onSent reads its send flag and SMS count, so it
     * stays null until the first result arrives.
     */
    private ChatSettingsResponse.ChatSettings obj;
    private String goldTip;
    private LoadingDialog mDialog;
    /**
     * Set only once the SMS tip has been inserted successfully. It stops onSent from scheduling
     * the tip again after that.
     */
    private boolean isSendSmsTip = false;

    /**
     * Calls the BaseActivity overload that takes the layout, not super.onCreate(Bundle). The lint
     * warning about the missing super call is suppressed for that reason.
     */
    @SuppressLint("MissingSuperCall")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState, R.layout.im_conversation, false, "", false);
        // A single PhotoInfo is reused for every image preview; only its image URL changes per
        // click.
        info = new cn.finalteam.galleryfinal.model.PhotoInfo();

        // Registration happens before the early return below, so the unregister in onDestroy
        // always has a matching register.
        EventBus.getDefault().register(this);

        Intent intent = getIntent();
        // Without intent data the method stops here, leaving mTargetId and the conversation type
        // unset, and no view-loading path is started.
        if (intent == null || intent.getData() == null) {
            return;
        }
        mTargetId = intent.getData().getQueryParameter("targetId");
        if (intent.getData().getQueryParameter("isFlush") != null) {
            isFlush = intent.getData().getQueryParameter("isFlush");
        }

        // The last path segment names the type. For example, .../conversation/private becomes
        // PRIVATE; an unknown name makes valueOf throw IllegalArgumentException.
        mConversationType = Conversation.ConversationType.valueOf(intent.getData().getLastPathSegment().toUpperCase(Locale.US));
        title = intent.getData().getQueryParameter("title");
        if (intent.getData().getQueryParameter("topMsg") != null) {
            topMsg = intent.getData().getQueryParameter("topMsg");
        }
        // The chat counts as customer service when either side's id carries the prefix, so an
        // agent chatting with a user is treated the same way.
        isChatKefu = mTargetId.startsWith(CustomerServiceConstants.PREFIX) || RongIM.getInstance().getCurrentUserId().startsWith
                (CustomerServiceConstants.PREFIX);

        String fromTypeString = intent.getData().getQueryParameter("fromType");
        if (!TextUtils.isEmpty(fromTypeString) && fromTypeString.equals("0")) {
            fromType = 0;
        }

        // The decrypted text must parse as an int. For example, "123" gives 123, while "abc"
        // throws, is caught and gives 0, as does a null result.
        if (SystemUtils.decrypt(mTargetId) != null) {
            try {
                toUserId = Integer.parseInt(SystemUtils.decrypt(mTargetId));
            } catch (Exception e) {
                toUserId = 0;
            }
        } else {
            toUserId = 0;
        }
        LogUtils.log(TAG, "data:" + mTargetId + " " + mConversationType + " /" + toUserId);

        mDialog = new LoadingDialog(mContext);

        // Only a resolved, non-customer-service user needs chat settings before the screen is
        // built; every other case shows the view directly.
        if (!isChatKefu && toUserId != 0) {
            getPresenter().getChatUserInfo(toUserId);
        } else {
            showRealView();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (!TextUtils.isEmpty(isFlush) && !TextUtils.isEmpty(mTargetId)) {
            getPresenter().getImStatu(mTargetId);
        }
    }

    /**
     * ButterKnife.bind must come first, because every step below touches bound views.
     */
    @Override
    protected void initRealView(View view) {

        ButterKnife.bind(this);

        // This tip applies only when the target is customer service and the current user is not.
        // The pref flag is written in onSuccess, so a failed insert is retried on the next visit.
        if (isChatKefu && !TextUtils.isEmpty(topMsg) && !RongIM.getInstance().getCurrentUserId().startsWith(CustomerServiceConstants
                .PREFIX)) {
            // 只发一次
            if (!PrefUtils.isKefu(mContext)) {
                RongIM.getInstance().insertIncomingMessage(Conversation.ConversationType.PRIVATE, mTargetId, mTargetId, null, new
                        KefuTipsMessage(topMsg), new RongIMClient
                                .ResultCallback<Message>() {

                                    @Override
                                    public void onSuccess(Message message) {
                                        PrefUtils.setKefu(mContext);
                                    }

                                    @Override
                                    public void onError(RongIMClient.ErrorCode e) {
                                    }
                                });
            }
        }

        // Chooses the connection route. Every route ends either by attaching the fragment or by
        // going to the main screen.
        isPushMessage(getIntent());
        ChatUpdater.addLatestChat(mContext, getPresenter());

        // The paid-chat widgets appear only for a real user target. Save-check mode additionally
        // hides the video strip and the gold counter.
        if (!isChatKefu && toUserId != 0) {
            if (AppPackageUtil.isSaveCheckEnabled()) {
                ll_video_talk_sure_anmi.setVisibility(View.GONE);
            } else {
                AnimUtils.enableLayoutTransition(ll_video_talk_sure_anmi);
                ll_video_talk_sure_anmi.setVisibility(View.VISIBLE);
            }
            tvCloseGrade.setVisibility(View.VISIBLE);
            if (AppPackageUtil.isSaveCheckEnabled()) {
                tvGold.setVisibility(View.GONE);
                iv_gold_right.setVisibility(View.GONE);
            } else {
                tvGold.setVisibility(View.VISIBLE);
                iv_gold_right.setVisibility(View.VISIBLE);
            }
        } else {
            ll_video_talk_sure_anmi.setVisibility(View.GONE);
            cl_limit_gold.setVisibility(View.GONE);
        }

        setTitle(title);
        // Both listeners are registered on the RongIM singleton, so they outlive this activity
        // unless onDestroy clears them.
        RongIM.getInstance().setSendMessageListener(new SendMessageListener());
        RongIM.getInstance().setConversationBehaviorListener(this);//会话界面的相关的监听。
        if (!isChatKefu) {
            setRightSetting();
        }
        initClick();
    }

    /**
     * Type-one users see their gold; everyone else sees gold beans, and the bean and arrow icons
     * are set on each call. The null check covers events that arrive before binding.
     */
    private void initGoldBean(String gold, String gold_bean) {
        if (tvGold == null) {
            return;
        }
        if (UserPrefs.isUserTypeOne()) {
            tvGold.setText(gold);
        } else {
            tvGold.setText(gold_bean);
            tvGold.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.mipmap.chat_gold_bean), null, getResources()
                    .getDrawable(R.mipmap.right_chat_gold), null);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getChatGoldBeanSum(ChatGoldBeanSumEvent chatGoldBeanSumEvent) {
        if (SystemUtils.isNotNull(chatGoldBeanSumEvent)) {
            initGoldBean("", chatGoldBeanSumEvent.getGold_bean_sum() + "");
        }
    }

    // 是否禁言
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getForbid(BannedChatTimeEvent bannedChatTimeEvent) {
        if (fragment != null) {
            SystemUtils.checkNetworkTime(mContext, new SystemUtils.BooleanCallback() {
                @Override
                public void onResult(boolean noFrequentFlag) {
                    fragment.setForbidVisible(noFrequentFlag);
                }
            });
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAuthVideoForbidEvent(ResultInfo resultInfo) {
        if (resultInfo != null && fragment != null) {
            SharedPrefUtils.putUserInfo(getIView().getContext(), resultInfo);
            if (resultInfo.getCode() == 200258) {
                fragment.setForbidVisible(true);
            } else {
                fragment.setForbidVisible(false);
            }
        }
    }

    // 用户充值后刷新聊天权限
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChatfresh(BuyGoldEvent buyGoldEvent) {
        if (buyGoldEvent != null && buyGoldEvent.isBuy()) {

            getPresenter().getChatUserInfo(toUserId);
        }
    }

    // 发送礼物后更新按钮金币
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGiftGoldEvent(GoldInfo goldInfo) {
        if (goldInfo != null && SystemUtils.isNotNull(tvGold) && UserPrefs.isUserTypeOne()) {
            goldBalance = goldInfo.getGold();
            isCanReply = goldBalance >= chatPrice;
            tvGold.setText("" + goldBalance);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setVideoChatBusyEvent(VideoChatBusyEvent videoChatBusyEvent) {
        if (videoChatBusyEvent != null && videoChatBusyEvent.getFrom_type() == 1) {
            getPresenter().getRecommendUser(mContext, toUserId, -1, videoChatBusyEvent.getFrom_type());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setChatPrice(ChatPriceEvent chatPriceEvent) {
        if (chatPriceEvent != null) {
            womanchatPrice = chatPriceEvent.getWomanchatPrice();
        }
    }

    /**
     * Runs only for a positive user id. A single ChatMoreDialog is created here with window
     * animations turned off and reused for every throttled click. The first click builds three
     * items, whose price text uses the price at that moment. Later clicks rewrite item 2 only for
     * type-two users, so a type-one title keeps the first chatPrice. For example, if
     * womanchatPrice changes from 5 to 8, the next click shows 8.
     */
    private void setRightSetting() {
        if (toUserId > 0) {
            ivSetting.setImageResource(R.mipmap.ic_im_more);
            if (!AppPackageUtil.isSaveCheckEnabled()) {
                ivSetting.setVisibility(View.VISIBLE);
            }
            final ChatMoreDialog chatMoreDialog = new ChatMoreDialog(mContext);
            chatMoreDialog.getDialog().getWindow().setWindowAnimations(0);
            ViewUtils.setOnClickThrottled(ivSetting, new CallbackConsumer() {
                @Override
                public void call(Object o) {
                    if (SystemUtils.isEmptyArrayList(chatMoreBeans)) {
                        ChatMoreItem bean = new ChatMoreItem();
                        bean.setImageResId(R.mipmap.ic_resume_detail);
                        bean.setTitle(mContext.getString(R.string.look_detail));
                        bean.setUserId(toUserId);
                        chatMoreBeans.add(bean);

                        bean = new ChatMoreItem();
                        bean.setImageResId(R.mipmap.ic_report);
                        bean.setTitle(mContext.getString(R.string.report));
                        bean.setUserId(toUserId);
                        chatMoreBeans.add(bean);

                        bean = new ChatMoreItem();
                        bean.setImageResId(R.mipmap.chat_price);
                        if (UserPrefs.isUserTypeOne()) {
                            bean.setTitle(String.format(getString(R.string.chat_price), chatPrice));
                        } else {
                            bean.setTitle(String.format(getString(R.string.chat_woman_price), womanchatPrice));
                        }

                        bean.setUserId(toUserId);
                        chatMoreBeans.add(bean);
                    } else {
                        if (UserPrefs.isUserTypeTwo() && chatMoreBeans.size() > 2 && SystemUtils.isNotNull(chatMoreBeans.get(2))) {
                            ChatMoreItem chatMoreItem = chatMoreBeans.get(2);
                            chatMoreItem.setTitle(String.format(getString(R.string.chat_woman_price), womanchatPrice));
                            chatMoreBeans.set(2, chatMoreItem);
                        }
                    }
                    chatMoreDialog.show();
                    chatMoreDialog.setData(chatMoreBeans);
                }
            });

        }
    }

    /**
     * The label toggles the price panel. VISIBLE hides it. GONE requests the price, whose result
     * reaches setVideoChatPrice and shows the panel, and updates the display time with argument 3.
     * INVISIBLE does nothing.
     */
    private void initClick() {
        ViewUtils.setOnClickThrottled(tv_video_talk_sign, new CallbackConsumer() {
            @Override
            public void call(Object o) {
                switch (ll_video_talk_sure.getVisibility()) {
                    case View.VISIBLE:
                        ll_video_talk_sure.setVisibility(View.GONE);
                        break;
                    case View.GONE:
                        // 重新获取视频价格。
                        getPresenter().loadVideoPrice(toUserId);
                        // 更新显示时间
                        getPresenter().updateDisplayTime(toUserId, 3);
                        break;
                    default:
                        break;

                }

            }

        });

        // Inside the time window only a toast is shown; otherwise the call check starts with the
        // clicked panel passed along as the view.
        ViewUtils.setOnClickThrottled(ll_video_talk_sure, new CallbackConsumer() {
            @Override
            public void call(Object o) {
                if (SystemUtils.isWithinTimeWindow(mContext)) {
                    toast(R.string.forbid_words_toast);
                } else {
                    // 邀请好友 顶部电话
                    getPresenter().checkRecommendCall(mContext, toUserId, mTargetId, null, null, -1, 1, ll_video_talk_sure);
                }
            }
        });
    }

    private void setTitle(String title) {
        if (tvTitle != null && SystemUtils.isNotNull(title)) {
            tvTitle.setText(title);
        }
    }

    /**
     * When isFromPush is "true", it always reconnects. For any other isFromPush value, a
     * disconnected client reconnects and a connected one attaches at once, but a path containing
     * conversation/system goes to the main screen in both cases. With no isFromPush parameter, a
     * disconnected client reconnects after a 300 ms delay; otherwise the fragment is attached
     * directly.
     */
    private void isPushMessage(Intent intent) {
        if (intent == null || intent.getData() == null) {
            return;
        }
        if (intent.getData().getScheme().equals("rong") && intent.getData().getQueryParameter("isFromPush") != null) {
            if (intent.getData().getQueryParameter("isFromPush").equals("true")) {

                if (mDialog != null && !mDialog.isShowing()) {
                    mDialog.show();
                }
                isFromPush = true;
                enterActivity();
            } else {
                if (RongIM.getInstance().getCurrentConnectionStatus().equals(RongIMClient.ConnectionStatusListener.ConnectionStatus
                        .DISCONNECTED)) {
                    if (mDialog != null && !mDialog.isShowing()) {
                        mDialog.show();
                    }
                    if (intent.getData().getPath().contains("conversation/system")) {
                        Navigator.startMainActivityClearSession(mContext, true);
                    } else {
                        enterActivity();
                    }
                } else {
                    if (intent.getData().getPath().contains("conversation/system")) {
                        Navigator.startMainActivityClearSession(mContext, true);
                    } else {
                        enterFragment(mConversationType, mTargetId);
                    }
                }
            }
        } else {
            if (RongIM.getInstance().getCurrentConnectionStatus().equals(RongIMClient.ConnectionStatusListener.ConnectionStatus
                    .DISCONNECTED)) {
                if (mDialog != null && !mDialog.isShowing()) {
                    mDialog.show();
                }
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        enterActivity();
                    }
                }, 300);
            } else {
                enterFragment(mConversationType, mTargetId);
            }
        }
    }

    /**
     * Reconnects with the IM token stored in prefs.
     */
    private void enterActivity() {
        reconnect(PrefUtils.getImToken(mContext));
    }

    private void reconnect(String token) {
        // onSuccess, onError and onTokenIncorrect all dismiss the dialog and attach the fragment,
        // so a failed connect still shows the conversation.
        RongIM.connect(token, new RongIMClient.ConnectCallback() {
            @Override
            public void onTokenIncorrect() {
                Log.e(TAG, "---onTokenIncorrect--");
                if (mDialog != null) {
                    mDialog.dismiss();
                }
                enterFragment(mConversationType, mTargetId);
            }

            @Override
            public void onSuccess(String userid) {
                Log.i(TAG, "---onSuccess--" + userid);
                if (mDialog != null) {
                    mDialog.dismiss();
                }
                enterFragment(mConversationType, mTargetId);
            }

            /**
             * 连接融云失败
             *
             * @param errorCode 错误码
             */
            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
                Log.e(TAG, "---onError--" + errorCode);
                if (mDialog != null) {
                    mDialog.dismiss();
                }
                enterFragment(mConversationType, mTargetId);
            }
        });
    }

    private void enterFragment(Conversation.ConversationType mConversationType, String mTargetId) {
        fragment = new ConversationFragmentEx();
        fragment.setmContext(mContext);
        fragment.setChatKefu(isChatKefu());
        String uri = "rong://" + getApplicationInfo().packageName;

        Uri mUri = Uri.parse(uri).buildUpon().appendPath("conversation").appendPath(mConversationType.getName().toLowerCase())
                .appendQueryParameter("targetId", mTargetId).build();
        fragment.setUri(mUri);
        LogUtils.log(TAG, "mConversationTypeName:" + mConversationType.getName().toLowerCase());
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // Each call replaces the fragment in the container, also one restored after recreation.
        // commitAllowingStateLoss lets the connect callbacks commit even after state has been
        // saved.
        transaction.replace(R.id.fragment_container, fragment);
        transaction.commitAllowingStateLoss();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Taken back from a chat opened on top of this one; that chat's onDestroy runs after this
        // and then leaves the listener alone.
        RongIM.getInstance().setConversationBehaviorListener(this);

        // Hides the input extension for the notification target and for targets starting with
        // sys.put. On the first resume, the fragment usually does not exist yet.
        if (fragment != null && (mTargetId.equals(Constants.notifyKey) || mTargetId.startsWith("sys.put"))) {
            fragment.setRongExtensionVisible(false);
        }
    }

    /**
     * BACK is always consumed and handled by setBack. Other keys return false without calling
     * super, so the default Activity handling does not run for them.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            setBack();
            return true;
        }
        return false;
    }

    /**
     * A title click loads friend info, shown later by chatFriendResult. A gold click opens the
     * purchase screen for type-one users and the wallet screen for others.
     */
    @OnClick({R.id.iv_back, R.id.ll_title, R.id.tv_gold})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                setBack();
                break;
            case R.id.ll_title:
                if (toUserId != 0 && !AppPackageUtil.isSaveCheckEnabled()) {
                    getPresenter().getChatFriendInfo(toUserId);
                }
                break;
            case R.id.tv_gold:
                if (UserPrefs.isUserTypeOne()) {
                    Navigator.startBuyGoldActivityFinishing(mContext, true);
                } else {
                    Navigator.startMyWalletWomanActivity(mContext);
                }
                break;
        }
    }

    /**
     * The fragment gets the back press first, and a true result means it handled the press.
     * Otherwise a push entry returns to a fresh main screen and clears the stack, and an active
     * location share asks for confirmation before finishing. With no fragment, the activity just
     * finishes.
     */
    private void setBack() {
        if (fragment != null && !fragment.onBackPressed()) {
            if (isFromPush) {
                isFromPush = false;
                Navigator.startMainActivityClearSession(mContext, true);
                ActivityStack.finishAll();
            } else {
                if (fragment.isLocationSharing()) {
                    fragment.showQuitLocationSharingDialog(this);
                } else {
                    finish();
                }
            }
        } else if (fragment == null) {
            finish();
        }
    }

    private cn.finalteam.galleryfinal.model.PhotoInfo info;

    @Override
    public void onDataResult(Object result) {
    }

    /**
     * This is the answer to checkGreetImgCharge. When the image belongs to the target user and
     * charge is 0, a confirm dialog offers to unlock it; confirming calls unlockGreetImg, which
     * leads to greetPhotoPayResult. In every other case, the image is shown at once.
     */
    @Override
    public void getGreetPhotoCharge(int charge) {
        if (toUserId == ime.getUserId() && charge == 0) {
            DialogFactory.showNotesWithCancel(mContext, ime.getMsg(), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getPresenter().unlockGreetImg(toUserId, ime.getTransactionId());
                }
            });
        } else {
            changePhoto();
        }
    }

    @Override
    public void greetPhotoPayResult() {
        changePhoto();
    }

    @Override
    public void chatUserInfoResult(ChatSettingsResponse.ChatSettings obj) {
        this.obj = obj;
        chatPrice = obj.getGoldCost();
        womanchatPrice = obj.getGoldBeanPrice();
        goldBalance = obj.getGoldAccount();
        goldBeanBalance = obj.getGoldBeanSum();
        initGoldBean(goldBalance + "", goldBeanBalance + "");
        isCanReply = goldBalance >= chatPrice;
        isPayer = obj.isPayer();
        if (toUserId != 0) {
            tvCloseGrade.setText(String.format(getString(R.string.friend_level), obj.getFriendLevel()));
            initGoldBean(goldBalance + "", goldBeanBalance + "");
            if (!TextUtils.isEmpty(obj.getTipMsg())) {
                goldTip = obj.getTipMsg();
            }

            if (PrefUtils.shouldShowChatExplainDialog(mContext) && !AppPackageUtil.isSaveCheckEnabled()) {
                CommonDialogs.showSingleButtonDialog(mContext, getString(R.string.chat_explain), goldTip, getString(R.string.know), new
                        View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                PrefUtils.resetChatExplainDialog(mContext);
                            }
                        });
            }
            // The yellow tip is inserted only while the pref allows it for this user and the
            // conversation has no latest message. The flag is cleared on successful insert, so the
            // tip appears once per user.
            if (PrefUtils.isNoYellowTip(mContext, toUserId) && !SystemUtils.isNotNull(RongIM.getInstance().getLatestMessages
                    (Conversation.ConversationType.PRIVATE, mTargetId, 1))) {
                RongIM.getInstance().insertIncomingMessage(Conversation.ConversationType.PRIVATE, mTargetId, mTargetId, null, new
                        CustomizeTipsMessage(obj.getBanPorn(), 0), new RongIMClient
                                .ResultCallback<Message>() {

                                    @Override
                                    public void onSuccess(Message message) {
                                        PrefUtils.setNoYellowTip(mContext, toUserId);
                                    }

                                    @Override
                                    public void onError(RongIMClient.ErrorCode e) {
                                    }
                                });
            }

            if (!TextUtils.isEmpty(obj.getTopMsg())) {
                tvForbidWords.setVisibility(View.VISIBLE);
                tvForbidWords.setText(obj.getTopMsg());
            }
        }
    }

    @Override
    public void chatUpdateGold(GoldInfoResponse.GoldInfo info) {
        goldBalance = info.getGoldAccount();
        goldBeanBalance = info.getGoldBeanSum();
        initGoldBean(goldBalance + "", goldBeanBalance + "");
        chatPrice = info.getGoldCost();
        womanchatPrice = info.getGoldBeanPrice();
        isCanReply = goldBalance >= chatPrice;
    }

    @Override
    public void chatFriendResult(RelationResponse.RelationInfo info) {
        tvCloseGrade.setText(String.format(getString(R.string.friend_level), info.getGrade()));

        CommonDialogs.showFriendLevelDialog(mContext, info, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (SystemUtils.isWithinTimeWindow(mContext)) {
                    toast(R.string.forbid_words_toast);
                } else {
                    // 邀请好友 顶部电话
                    getPresenter().checkRecommendCall(mContext, toUserId, mTargetId, null, null, -1, 1, v);
                }
            }
        });
    }

    /**
     * ime holds the payment data parsed from the last clicked image's extra, and message is that
     * clicked message. changePhoto needs both, so it may run only after onMessageClick has set
     * them.
     */
    private PayResult ime;
    private Message message;

    @Override
    public void setForbidVisible(boolean b) {
        if (fragment != null) {
            fragment.setForbidVisible(b);
        }
    }

    @Override
    public void setVideoChatPrice(ShowLivePriceBean priceBean) {
        if (!TextUtils.isEmpty(priceBean.getObj().getShowLivePrice())) {
            tv_video_chat_price.setText(priceBean.getObj().getShowLivePrice());
            ll_video_talk_sure.setVisibility(View.VISIBLE);
        } else {
            getPresenter().checkRecommendCall(mContext, toUserId, mTargetId, null, null, -1, 1, null);
        }
    }

    /**
     * onSend guards outgoing messages and onSent records them. Customer-service chats pass through
     * both untouched, and so do video-chat, call-terminate, gift and tip contents.
     */
    private class SendMessageListener implements RongIM.OnSendMessageListener {
        @Override
        public Message onSend(Message message) {
            if (isChatKefu) {
                return message;
            }
            MessageContent content = message.getContent();
            if (content instanceof CustomizeVideoChatMessage || content instanceof CallSTerminateMessage || content instanceof
                    CustomizeGiftMessage || content instanceof CustomizeTipsMessage) {
                return message;
            }
            // A send is stopped only for a payer with a known target who cannot afford it. For
            // example, gold 5 against price 10 shows the purchase dialog, and null is returned in
            // place of the message.
            if (mContext != null && isPayer && toUserId != 0 && !isCanReply) {
                CommonDialogs.showGoldNotEnoughDialog(mContext, null, goldTip, getString(R.string.video_chat_to_pay), null,
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Navigator.startBuyGoldActivity(mContext);
                            }
                        }, false);
                message = null;
            }
            return message;
        }

        @Override
        public boolean onSent(Message message, RongIM.SentMessageErrorCode errorCode) {
            if (isChatKefu) {
                return false;
            }
            // The SMS tip is scheduled one second after a SENT message when the settings request
            // it and the tip has not been inserted yet.
            if (obj != null && obj.getIsSend() == 1 && !isSendSmsTip && message.getSentStatus() == Message.SentStatus.SENT) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        RongIM.getInstance().insertIncomingMessage(Conversation.ConversationType.PRIVATE, mTargetId, mTargetId, null, new
                                CustomizeTipsMessage(String.valueOf(obj.getSmsNum()), 1), new RongIMClient
                                        .ResultCallback<Message>
                                        () {

                                            @Override
                                            public void onSuccess(Message message) {
                                                isSendSmsTip = true;
                                            }

                                            @Override
                                            public void onError(RongIMClient.ErrorCode e) {
                                            }
                                        });
                    }
                }, 1000);
            }
            MessageContent content = message.getContent();
            if (content instanceof CustomizeVideoChatMessage || content instanceof CallSTerminateMessage || content instanceof
                    CustomizeGiftMessage || content instanceof CustomizeTipsMessage) {
                return false;
            }
            LogUtils.debug(errorCode + "/" + toUserId);
            // 发送成功时增加聊天记录
            if (errorCode == null && toUserId != 0) {
                int type = 1;
                String sid = "";
                String img_url = "";
                String imgBase64 = "";
                if (content instanceof TextMessage) {
                    TextMessage textMessage = (TextMessage) content;
                    sid = textMessage.getContent();
                    type = 1;
                } else if (content instanceof ImageMessage) {
                    ImageMessage imageMessage = (ImageMessage) content;
                    type = 2;
                    img_url = imageMessage.getRemoteUri().toString();
                    imgBase64 = BitmapUtil.urlToBase64(imageMessage.getLocalUri().toString());
                } else if (content instanceof VoiceMessage) {
                    type = 3;
                } else {
                    type = 4;
                }
                LogUtils.debug(sid + "/" + message.getSentTime());
                getPresenter().addChat(new ChatUpdateBean(UserPrefs.getUserId(), toUserId, UserPrefs.getUserType(), fromType, type,
                        message.getMessageId(), sid, img_url, imgBase64, message
                        .getSentTime()));
            }
            // Runs after every non-custom send, whether or not it succeeded. false is always
            // returned.
            getPresenter().checkAuthVideo();
            LogUtils.log("onSent", "" + errorCode);
            return false;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // RongIM is a singleton, so the listeners that refer to this activity are cleared here.
        RongIM.getInstance().setSendMessageListener(null);
        // The behavior listener is cleared only if it still points here, which keeps a chat that
        // registered itself later working.
        if (RongIM.getInstance().getConversationBehaviorListener() == this) {
            RongIM.getInstance().setConversationBehaviorListener(null);
        }
    }

    /**
     * Returns true only for customer-service portraits; every other click returns false. For other
     * users, the raw user id must decrypt to non-null and parse to a positive int. The own id
     * opens the user's own profile, and other ids open the detail screen only if the info dialog
     * check passes.
     */
    @Override
    public boolean onUserPortraitClick(Context context, Conversation.ConversationType conversationType, UserInfo info) {
        boolean flag = false;
        if (info != null) {
            if (info.getUserId().startsWith(CustomerServiceConstants.PREFIX)) {
                flag = true;
            } else {
                if (SystemUtils.decrypt(info.getUserId()) != null) {
                    int userId = UserPrefs.parseIntOrZero(info.getUserId());
                    if (userId > 0) {
                        if (userId == UserPrefs.getUserId()) {
                            Navigator.startMyInfoDetailActivity(context);
                        } else {
                            if (InfoShow.dealInfoDialog(context)) {
                                Navigator.startInfoDetailUpdateActivity(context, userId);
                            }
                        }
                    }
                }
            }
        }
        return flag;
    }

    @Override
    public boolean onUserPortraitLongClick(Context context, Conversation.ConversationType conversationType, UserInfo userInfo) {

        return false;
    }

    /**
     * Image messages are always consumed. An extra with charge 1 that is not yet saved starts the
     * charge check, remembering the message for changePhoto. Other extras preview the stored URL,
     * and a missing extra previews the remote URI. Non-image messages return false.
     */
    @Override
    public boolean onMessageClick(Context context, View view, Message message) {
        LogUtils.debug(context + "/" + view + "/" + message + "/" + message.getContent());
        if (message.getContent() instanceof ImageMessage) {
            ImageMessage imageMessage = (ImageMessage) message.getContent();
            if (imageMessage.getExtra() != null) {
                ime = new Gson().fromJson(imageMessage.getExtra(), PayResult.class);
                if (ime.getCharge() == 1 && !ime.isSave()) {
                    this.message = message;
                    getPresenter().checkGreetImgCharge(toUserId, ime.getTransactionId());
                } else {
                    info.setImg(ime.getImgUrl());
                    ImagePickerUtils.previewImage(mContext, info, false, true);
                }
            } else {
                info.setImg("" + imageMessage.getRemoteUri());
                ImagePickerUtils.previewImage(mContext, info, false, true);
            }
            return true;
        }
        return false;
    }

    /**
     * Shows the preview, then saves the image under the app's external files directory, named by
     * the message id. The saved copy becomes a new ImageMessage whose extra is marked saved, so
     * later clicks preview it directly. It is inserted with the original sender and sent time, and
     * the old message is deleted only after that insert succeeds.
     */
    public void changePhoto() {
        final String imageUrl = ime.getImgUrl();
        info.setImg(imageUrl);
        ImagePickerUtils.previewImage(mContext, info, false, true);
        BitmapUtil.saveImageAsyncWithCallback(mContext, imageUrl, getExternalFilesDir("").getPath(), message.getMessageId() + "", new
                PathCallback() {
                    @Override
                    public void thePath(String path) {
                        ime.setSave(true);
                        File pathGet = new File(path);
                        ImageMessage imageMessage = ImageMessage.obtain(Uri.fromFile(pathGet), Uri.fromFile(pathGet));
                        imageMessage.setExtra(new Gson().toJson(ime));
                        imageMessage.setRemoteUri(Uri.parse(imageUrl));
                        RongIM.getInstance().insertMessage(message.getConversationType(), message.getTargetId(), message
                                        .getSenderUserId(), imageMessage, message.getSentTime(), new RongIMClient
                                        .ResultCallback<Message
                                        >() {
                                            @Override
                                            public void onSuccess(Message message1) {
                                                // Deletes the clicked message held in the field, not
                                                // message1, the copy just inserted.
                                                RongIM.getInstance().deleteMessages(new int[]{ConversationActivity.this.message
                                                        .getMessageId()}, new
                                                        RongIMClient.ResultCallback<Boolean>() {
                                                            @Override
                                                            public void onSuccess(Boolean aBoolean) {

                                                            }

                                                            @Override
                                                            public void onError(RongIMClient.ErrorCode e) {

                                                            }
                                                        });
                                            }

                                            @Override
                                            public void onError(RongIMClient.ErrorCode e) {

                                            }
                                        }
                        );
                    }
                });
    }

    @Override
    public boolean onMessageLinkClick(Context context, String s) {
        return false;// 返回 false 表示使用融云默认操作。
    }

    @Override
    public boolean onMessageLongClick(Context context, View view, Message message) {
        return false;// 返回 false 表示使用融云默认操作。
    }

    /**
     * Retrying after an error reloads the chat settings for the target user.
     */
    @Override
    protected void errorClick() {
        getPresenter().getChatUserInfo(toUserId);
    }

    @Override
    public ChatUserPresenter createPresenter() {
        return new ChatUserPresenter();
    }

    /**
     * The activity acts as its own ChatView, so presenter results come back to the methods above.
     */
    @Override
    public ChatView createView() {
        return this;
    }

    /**
     * Read by enterFragment to tell the fragment whether this is a customer-service chat.
     */
    public boolean isChatKefu() {
        return isChatKefu;
    }
}

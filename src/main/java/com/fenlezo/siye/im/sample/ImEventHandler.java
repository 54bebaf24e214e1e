/*
 * Connects the app's own logic to the RongIM chat kit by registering one shared handler as its
 * user-info provider, message interceptor, conversation-list click listener and receive listener,
 * and by registering the custom message types, their row providers and the chat input plugins.
 * Messages flow two ways: intercept decides per message whether the kit keeps handling it, and
 * onReceived routes video-chat invites to EventBus and system command messages into
 * handleCommandMessage. Command payloads are JSON. A "redpoint" command (or a text message to
 * Constants.jumpKey) goes to handleRedPointCommand, which sets red-dot flags through PrefUtils and
 * posts UI events. A "transfer" command maps its transfer_node to one action. The only
 * per-instance mutable state is lastTargetId, which limits how often a private sender's status is
 * queried.
 */
package com.fenlezo.siye.im.sample;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.fenlezo.lib.util.ActivityStack;
import com.fenlezo.lib.util.LogUtils;
import com.fenlezo.siye.base.mvp.ResumeHelper;
import com.fenlezo.siye.base.callback.Constants;
import com.fenlezo.siye.im.activity.ConversationActivity;
import com.fenlezo.siye.im.bean.ChatExtensionModule;
import com.fenlezo.siye.im.bean.DiscussionItemProvider;
import com.fenlezo.siye.im.bean.ImAccountInfo;
import com.fenlezo.siye.im.bean.PushMessageData;
import com.fenlezo.siye.im.chat.RongUserInfoRequester;
import com.fenlezo.siye.im.gift.GiftMessageProvider;
import com.fenlezo.siye.im.tips.KefuTipsProvider;
import com.fenlezo.siye.im.tips.TipsMessageProvider;
import com.fenlezo.siye.im.tips.CustomerServiceConstants;
import com.fenlezo.siye.im.video_chat.bean.CustomizeVideoChatMessage;
import com.fenlezo.siye.modules.main.bean.MessageType;
import com.fenlezo.siye.modules.secretlive.activity.AliVideoInvitedActivity;
import com.fenlezo.siye.modules.secretlive.activity.VideoInvitedActivity;
import com.fenlezo.siye.other_type.AppConstants;
import com.fenlezo.siye.other_type.MessageHolder;
import com.fenlezo.siye.other_type.eventbus_class.BannedChatTimeEvent;
import com.fenlezo.siye.other_type.eventbus_class.ChatGoldBeanSumEvent;
import com.fenlezo.siye.other_type.eventbus_class.ChumWealthGradeEvent;
import com.fenlezo.siye.other_type.eventbus_class.FriendFollowFansEvent;
import com.fenlezo.siye.other_type.eventbus_class.ImExtraEvent;
import com.fenlezo.siye.other_type.eventbus_class.ImToMainEvent;
import com.fenlezo.siye.other_type.eventbus_class.RedVideoChatEvent;
import com.fenlezo.siye.other_type.eventbus_class.VideoInvitedEvent;
import com.fenlezo.siye.other_type.eventbus_class.VipStateEvent;
import com.fenlezo.siye.utils.AppPackageUtil;
import com.fenlezo.siye.utils.LibraryBridge;
import com.fenlezo.siye.utils.Navigator;
import com.fenlezo.siye.utils.PrefUtils;
import com.fenlezo.siye.utils.SharedPrefUtils;
import com.fenlezo.siye.utils.SystemUtils;
import com.fenlezo.siye.utils.UserPrefs;
import com.fenlezo.siye.utils.rong.RongAutoConnector;

import io.rong.imkit.DefaultExtensionModule;
import io.rong.imkit.IExtensionModule;
import io.rong.imkit.RongExtensionManager;
import io.rong.imkit.RongIM;
import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.widget.provider.IContainerItemProvider;
import io.rong.imkit.model.UIConversation;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;
import io.rong.message.CommandMessage;
import io.rong.message.TextMessage;
import io.rong.push.RongPushClient;
import io.rong.push.notification.PushNotificationMessage;
import io.rong.push.notification.RongNotificationInterface;
import io.rong.mcenter.messages.provider.*;

import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class ImEventHandler implements RongIM.UserInfoProvider, RongIM.MessageInterceptor,
        RongIM.ConversationListBehaviorListener, RongIMClient.OnReceiveMessageListener {


    /**
     * Created once by init; later init calls reuse it and ignore their context argument.
     */
    private static ImEventHandler instance;

    /**
     * Context kept for the handler's whole lifetime. Used for preferences, navigation and local
     * notifications.
     */
    private Context context;
    /**
     * Performs the asynchronous lookups behind getUserInfo and the status query in intercept.
     */
    private RongUserInfoRequester statusManager;
    /**
     * Target id of the last private sender whose status was queried. The empty string means none
     * yet, so the first private message always triggers a query. It is reset to empty when
     * PrefUtils reports a refresh is due.
     */
    private String lastTargetId = "";

    public ImEventHandler(Context context) {
        this.context = context;
        statusManager = new RongUserInfoRequester();
        // The same object is installed in every role, so every callback below runs on this one
        // instance. Passing true to setUserInfoProvider asks the kit to cache the user info it
        // receives.
        RongIM.setConversationListBehaviorListener(this);
        RongIM.setUserInfoProvider(this, true);
        RongIM.setOnReceiveMessageListener(this);
        RongIM.getInstance().setMessageInterceptor(this);
        RongIM.getInstance().enableNewComingMessageIcon(true);
        RongIM.getInstance().enableUnreadMessageIcon(true);
        // The video-chat message type has no row provider in registerTemplates, so it is
        // registered on its own here. onReceived checks received content against this class.
        RongIM.registerMessageType(CustomizeVideoChatMessage.class);
        // Templates and types are registered after the listeners and before auto-connect starts.
        // This way messages arriving on the first connection already have a known type.
        registerTemplates();

        RongAutoConnector.init();

    }

    /**
     * Registers each message type with the provider that draws it (the type is the one named by
     * the provider's @ProviderTag), the stranger-folder row and the chat input plugins.
     */
    private static void registerTemplates() {
        List<IContainerItemProvider.MessageProvider<?>> providers = Arrays.<IContainerItemProvider.MessageProvider<?>>asList(
                new TipsMessageProvider(), new KefuTipsProvider(), new GiftMessageProvider(),
                new MCCommunityHelpInfoProvider(), new MCInteractionAwakenProvider(), new MCInteractionCommentProvider(),
                new MCInteractionFollowedProvider(), new MCInteractionPraiseProvider(), new MCInteractionStartLiveProvider(),
                new MCOfficialDiscountsExpireProvider(), new MCOfficialEventProvider(), new MCOfficialHelpImgTxtProvider(),
                new MCOfficialHelpTxtProvider(), new MCOfficialNewsProvider(), new MCOfficialSysMaintenanceProvider(),
                new MCOfficialUpgradeProvider(), new MCOfficialWelcomeImgTxtProvider(), new MCOfficialWelcomeTxtProvider(),
                new MCTradingCommentProvider(), new MCTradingNotPaidProvider(), new MCTradingOrderDistributionProvider(),
                new MCTradingOrderFailedProvider(), new MCTradingOrderProcessingProvider(), new MCTradingOrderSuccessProvider(),
                new MCTradingPaidProvider(), new MCWelfareGiftProvider(), new MCWelfareRedPacketProvider());
        for (IContainerItemProvider.MessageProvider<?> provider : providers) {
            // Every provider in the list must carry @ProviderTag. Otherwise getAnnotation returns
            // null and this line throws, so a newly added provider needs the annotation.
            RongIM.registerMessageType(provider.getClass().getAnnotation(ProviderTag.class).messageContent());
            RongIM.registerMessageTemplate(provider);
        }
        // Adds the custom row layout used in the conversation list, separate from the message-row
        // providers above.
        RongIM.getInstance().registerConversationTemplate(new DiscussionItemProvider());
        // ChatExtensionModule replaces the default input plugins.
        for (IExtensionModule module : RongExtensionManager.getInstance().getExtensionModules()) {
            // Every default module is removed before the custom one is added, so the kit's stock
            // plugins don't appear beside the custom ones.
            if (module instanceof DefaultExtensionModule) {
                RongExtensionManager.getInstance().unregisterExtensionModule(module);
            }
        }
        RongExtensionManager.getInstance().registerExtensionModule(new ChatExtensionModule());
    }

    /**
     * Double-checked creation: only the first call builds the handler, and with it the
     * registrations done by the constructor. Later calls do nothing.
     */
    public static void init(Context context) {

        if (instance == null) {
            synchronized (ImEventHandler.class) {
                if (instance == null) {
                    instance = new ImEventHandler(context);
                }
            }
        }
    }

    /**
     * Always returns null, so the kit gets no user info from this return value. The only effect is
     * starting statusManager's request for that id.
     */
    @Override
    public UserInfo getUserInfo(String userId) {

        if (statusManager != null) {
            statusManager.requestUserInfo(userId);
        }
        return null;
    }

    /**
     * Checks run in this order and the first match wins. Target "2" and Constants.notifyKey
     * (private only) have their unread marks cleared and return true. System command messages
     * return true only when named "redpoint". Constants.jumpKey text messages are parsed for
     * red-dot data and return true. Anything else falls to the private-chat status logic, which
     * may return true or false.
     */
    @Override
    public boolean intercept(Message message) {

        // A null message is passed on to the kit untouched.
        if (message == null) {
            return false;
        }

        // This test comes before the system-command test, so a command message from target "2" is
        // consumed regardless of its name.
        if (message.getTargetId().equals("2")) {
            RongIMClient.getInstance().clearMessagesUnreadStatus(
                    Conversation.ConversationType.SYSTEM, "2", null);
        } else if (message.getTargetId().equals(Constants.notifyKey) && message.getConversationType().equals(Conversation.ConversationType.PRIVATE)) {
            RongIMClient.getInstance().clearMessagesUnreadStatus(
                    Conversation.ConversationType.PRIVATE, Constants.notifyKey, null);
        } else if (message.getConversationType().equals(Conversation.ConversationType.SYSTEM)
                && (message.getContent() != null && message.getContent() instanceof CommandMessage)) {
            //系统消息提醒，拦截

            CommandMessage commandMessage = (CommandMessage) message.getContent();
            // A command named "redpoint" returns true and anything else returns false. A null or
            // empty name counts as false.
            return !TextUtils.isEmpty(commandMessage.getName()) && commandMessage.getName().equals("redpoint");
        } else if (message.getTargetId().equals(Constants.jumpKey)
                && (message.getContent() instanceof TextMessage)) {

            // Unread status is cleared before parsing, so the badge is reset even if the extra
            // field is malformed.
            RongIMClient.getInstance().clearMessagesUnreadStatus(
                    message.getConversationType(), Constants.jumpKey, null);

            TextMessage textMessage = (TextMessage) message.getContent();
            if (textMessage.getExtra() != null) {

                try {

                    // Building a JSONObject first rejects extra text that isn't a JSON object: it
                    // throws JSONException, which is caught below, and no red dot is set.
                    JSONObject jsonObject = new JSONObject(textMessage.getExtra());

                    PushMessageData pushMessageData = new Gson().fromJson(jsonObject.toString(), PushMessageData.class);

                    // Only payloads with a non-empty app_node continue. That node selects the case
                    // in handleRedPointCommand.
                    if (SystemUtils.isNotNull(pushMessageData) && !TextUtils.isEmpty(pushMessageData.getApp_node())) {

                        handleRedPointCommand(pushMessageData);

                        // For these two nodes a local notification is also raised, but only while
                        // the app is in the background. In the foreground, the red dot set by
                        // handleRedPointCommand is the only signal.
                        if (("LOVE_LIST_2".equals(pushMessageData.getApp_node()) || "ZONE_NOTIFY".equals(pushMessageData.getApp_node())) &&
                                SystemUtils.isAppInBackground(context)) {
                            //离开页面
                            sendSystemNotification(message, textMessage.getContent());
                        }
                    }

                } catch (JSONException e1) {
                    e1.printStackTrace();
                }
            }

        } else {
            // Once a refresh is due, the remembered sender is cleared. The next private message
            // then queries status again, even from the same sender.
            if (PrefUtils.isImRefreshDue()) {
                lastTargetId = "";
            }
            // Status tracking only applies when PrefUtils reports the main-conversation state and
            // the message is private. Other messages return false and pass through.
            if (PrefUtils.isMainConversation() && Conversation.ConversationType.PRIVATE.equals(message.getConversationType())) {
                // Repeated messages from one sender query status once. For example, messages from
                // A, A, A, then B cause two queries, one for A and one for B.
                if (!lastTargetId.equals(message.getTargetId())) {
                    statusManager.getImStatu(message.getTargetId());
                    lastTargetId = message.getTargetId();
                }
                // Records the time of this private message through PrefUtils.
                PrefUtils.saveCurrentTimeMillis();
                // Returns true while no ConversationActivity is on the activity stack, and false
                // when one is open.
                return !ActivityStack.hasActivity(ConversationActivity.class);
            }
            return false;
        }
        return true;
    }

    /**
     * Runs for every received message. Returning true (only for a video-chat invite) reports the
     * message as handled, and returning false leaves it to the kit's normal flow.
     */
    @Override
    public boolean onReceived(final Message message, int i) {

        if (message == null)
            return false;

        LogUtils.logTag("NOTIFICATIONLOG", message);
        LogUtils.logTag("onReceivedB", message);

        // Targets starting with "sys.put" are skipped entirely, whatever their conversation type.
        if (!message.getTargetId().startsWith("sys.put")) {
            switch (message.getConversationType()) {
                case PRIVATE:

                    // The object name is checked first and the content class second. An invite
                    // whose content didn't deserialize into CustomizeVideoChatMessage falls
                    // through and returns false.
                    if (message.getObjectName() != null && (message.getObjectName()
                            .equals("custom_video_chat_message"))) {

                        if (message.getContent() instanceof CustomizeVideoChatMessage) {
                            //正常的接收视频邀约
                            EventBus.getDefault().post(message);
                            // The whole Message is posted to EventBus, so subscribers receive the
                            // Message type, not the content.
                            return true;
                        }
                    }


                    break;
                // System messages with any non-null content go to handleCommandMessage, which
                // ignores everything except command messages from Constants.cmdKey.
                case SYSTEM:
                    //系统消息提醒

                    if (message.getContent() != null) {
                        handleCommandMessage(message, message.getContent());
                    }
                    break;
            }
        }

        return false;
    }

    /**
     * Only command messages from Constants.cmdKey with non-null data are handled. The data must be
     * a JSON object. A JSONException anywhere in a case, such as a missing or non-numeric
     * extra_data, ends handling for that message and is caught below.
     */
    private void handleCommandMessage(Message message, MessageContent messageContent) {
        if (message.getTargetId().equals(Constants.cmdKey)
                && (messageContent instanceof CommandMessage)) {

            CommandMessage commandMessage = (CommandMessage) messageContent;
            if (commandMessage.getData() != null) {

                try {

                    JSONObject jsonObject = new JSONObject(commandMessage.getData());
                    LogUtils.logDebug(jsonObject.toString());
                    // Command names other than "redpoint" and "transfer" are ignored.
                    switch (commandMessage.getName()) {
                        case "redpoint":
                            PushMessageData pushMessageData = new Gson().fromJson(jsonObject.toString(), PushMessageData.class);

                            if (SystemUtils.isNotNull(pushMessageData) && !TextUtils.isEmpty(pushMessageData.getApp_node())) {
                                handleRedPointCommand(pushMessageData);
                            }
                            break;
                        case "transfer":

                            if (jsonObject.has("transfer_node") && !TextUtils.isEmpty(jsonObject.getString("transfer_node"))) {
                                String transfer_node = jsonObject.getString("transfer_node");
                                // The node name is first mapped to a number, and the second switch
                                // acts on that number. An unrecognized node keeps -1, matches no
                                // case, and nothing happens.
                                int type = -1;

                                switch (transfer_node) {
                                    case "VIDEO_PASS":
                                        type = 0;
                                        break;
                                    case "LIVE_SIGN_FAIL":
                                        type = 1;
                                        break;
                                    case "LIVE_SIGN_SUCCEED":
                                        type = 2;
                                        break;
                                    case "WOMAN_VIP_UPDATE":
                                        type = 3;
                                        break;
                                    case "VIDEO_CHAT_INVITE":
                                        type = 4;
                                        break;
                                    case "CHAT_UPDATE_GOLD_BEAN":
                                        type = 5;
                                        break;
                                    case "REJECT_VIDEO_CHAT_INVITE":
                                        type = 6;
                                        break;
                                    case "USER_GRADE_CHANGE":
                                        type = 7;
                                        break;
                                    case "BAN_CHAT_CHANGE":
                                        type = 8;
                                        break;
                                }

                                switch (type) {
                                    case 0:
                                        // Stores video-auth state 2 and clears the
                                        // "red_video_state" dot. AUTH_VIDEO_REJECT in
                                        // handleRedPointCommand stores 3 and sets the same dot.
                                        UserPrefs.saveVideoAuthState(context, 2);
                                        EventBus.getDefault().post(new MessageType("VIDEO_PASS"));
                                        PrefUtils.saveRedFlagAndPost(context, "red_video_state", false, "AUTH_VIDEO_REJECT");
                                        break;
                                    case 1:
                                        EventBus.getDefault().post(new ImToMainEvent("LIVE_SIGN_FAIL"));
                                        break;
                                    case 2:
                                        EventBus.getDefault().post(new ImToMainEvent("LIVE_SIGN_SUCCEED"));
                                        break;
                                    case 3:

                                        if (jsonObject.has("extra_data")) {

                                            // getInt throws JSONException if extra_data isn't
                                            // numeric. The catch below then skips both the event
                                            // and the stored resume status.
                                            int extra_data = jsonObject.getInt("extra_data");
                                            EventBus.getDefault().post(new VipStateEvent(extra_data));
                                            UserPrefs.setResumeStatus(context, extra_data);
                                        }
                                        break;
                                    case 4:

                                        // When this check is enabled, the whole command is dropped
                                        // through an early return instead of break.
                                        if (AppPackageUtil.isSaveCheckEnabled()) {
                                            return;
                                        }

                                        if (jsonObject.has("extra_data")) {

                                            // The regex "\\\\" matches a single backslash, so
                                            // every backslash is removed before parsing. For
                                            // example, {\"columns\":{}} becomes {"columns":{}}.
                                            // The same step is used in cases 5 to 8.
                                            String extra_data = jsonObject.getString("extra_data").replaceAll("\\\\", "");
                                            LogUtils.log(extra_data);
                                            VideoInvitedEvent event = parseVideoInvitedEvent(extra_data);

                                            if (event != null && event.getColumns() != null) {
                                                // explain_time is compared with
                                                // System.currentTimeMillis, so it is read as epoch
                                                // milliseconds. An invite whose explain_time has
                                                // already passed is dropped without any event or
                                                // screen.
                                                if (System.currentTimeMillis() < event.getColumns().getExplain_time()) {
                                                    // The event is posted before the invite screen is
                                                    // started.
                                                    LibraryBridge.postStickyEvent(event);
                                                    Navigator.startAliVideoInvitedActivity(context);
                                                }
                                            }
                                        }

                                        break;
                                    case 5:
                                        if (jsonObject.has("extra_data")) {

                                            String extra_data = jsonObject.getString("extra_data").replaceAll("\\\\", "");

                                            // The parsed object is posted as-is. An empty
                                            // extra_data string makes Gson return null, and that
                                            // null is what gets posted.
                                            ChatGoldBeanSumEvent event = new Gson().fromJson(extra_data, ChatGoldBeanSumEvent.class);
                                            EventBus.getDefault().post(event);
                                        }
                                        break;
                                    case 6:

                                        // Rejection is reported only while one of the two invite
                                        // screens is on the stack. Otherwise the command is
                                        // dropped.
                                        if (ActivityStack.hasActivity(VideoInvitedActivity.class) || ActivityStack.hasActivity(AliVideoInvitedActivity.class)) {

                                            MessageHolder stringMessageHolder = new MessageHolder();

                                            if (jsonObject.has("extra_data")) {

                                                String extra_data = jsonObject.getString("extra_data").replaceAll("\\\\", "");
                                                LogUtils.logDebug(extra_data);
                                                VideoInvitedEvent event = parseVideoInvitedEvent(extra_data);

                                                if (event != null && event.getColumns() != null) {
                                                    stringMessageHolder.setMsg(event.getColumns().getMsg());
                                                }
                                            }

                                            // The holder is posted even when extra_data is missing
                                            // or unparseable. In that case its message is simply
                                            // never set.
                                            LibraryBridge.postEvent(stringMessageHolder);
                                        }

                                        break;
                                    case 7:
                                        if (jsonObject.has("extra_data")) {

                                            String extra_data = jsonObject.getString("extra_data").replaceAll("\\\\", "");
                                            LogUtils.logDebug(extra_data);
                                            ImExtraEvent extraEvent = new Gson().fromJson(extra_data, ImExtraEvent.class);

                                            // A missing object or columns section ends handling
                                            // through return. No grade event is posted.
                                            if (extraEvent == null || extraEvent.getColumns() == null) {
                                                return;
                                            }

                                            ImExtraEvent.ColumnsBean columnsBean = extraEvent.getColumns();
                                            LibraryBridge.postEvent(new ChumWealthGradeEvent(columnsBean.getSex(), columnsBean.getCharm_grade(), columnsBean.getWealth_grade()));
                                        }
                                        break;
                                    case 8:
                                        if (jsonObject.has("extra_data")) {
                                            String extra_data = jsonObject.getString("extra_data").replaceAll("\\\\", "");
                                            // A null result, for example from empty extra_data,
                                            // stops before anything is stored or posted.
                                            BannedChatTimeEvent bannedChatTimeEvent = new Gson().fromJson(extra_data, BannedChatTimeEvent.class);
                                            if (bannedChatTimeEvent == null) {
                                                break;
                                            }
                                            LogUtils.logTag("isForbidWords", "" + bannedChatTimeEvent.getBanned_chat_time());
                                            // The ban time is saved before the event is posted, so
                                            // subscribers that read the preference see the new
                                            // value.
                                            SharedPrefUtils.putLong(context, AppConstants.BANNED_CHAT_TIME, bannedChatTimeEvent.getBanned_chat_time());
                                            EventBus.getDefault().post(bannedChatTimeEvent);
                                        }
                                        break;
                                }

                            }

                            break;
                    }

                } catch (JSONException e1) {
                    e1.printStackTrace();
                }
            }
        }
    }

    /**
     * Wraps Gson so a malformed payload gives null instead of throwing. Callers only need the null
     * checks they already have.
     */
    private static VideoInvitedEvent parseVideoInvitedEvent(String json) {
        try {
            return new Gson().fromJson(json, VideoInvitedEvent.class);
        } catch (JsonParseException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Builds a local notification from a message. In this handler it is called only from intercept
     * for jumpKey text messages, where s already equals the text content.
     */
    private void sendSystemNotification(Message message, String s) {

        String message_text = s;
        String extra_data = "";

        // Text messages supply their own content and extra, replacing the s argument. Command
        // messages supply their name and data instead.
        if (message.getContent() instanceof TextMessage) {

            TextMessage textMessage = (TextMessage) message.getContent();
            message_text = textMessage.getContent();
            extra_data = textMessage.getExtra();
        }

        if (message.getContent() instanceof io.rong.message.CommandMessage) {

            io.rong.message.CommandMessage commandMessage = (io.rong.message.CommandMessage) message.getContent();

            message_text = commandMessage.getName();
            extra_data = commandMessage.getData();
        }

        PushNotificationMessage pushNotificationMessage = new PushNotificationMessage();
        pushNotificationMessage.setTargetId(message.getTargetId());
        pushNotificationMessage.setReceivedTime(message.getReceivedTime());
        // The receiver in this package treats only the exact string "true" as set, so
        // notifications built here open their screen with the flag off.
        pushNotificationMessage.setPushFlag("false");

        // The same JSON goes into both extra and pushData. The click receiver reads pushData
        // first, so app_node is found on the first try.
        pushNotificationMessage.setExtra(extra_data);
        pushNotificationMessage.setPushContent(message_text);
        pushNotificationMessage.setPushData(extra_data);
        pushNotificationMessage.setSenderId(message.getSenderUserId());
        pushNotificationMessage.setConversationType(RongPushClient.ConversationType.SYSTEM);
        pushNotificationMessage.setObjectName(message.getObjectName());
        RongNotificationInterface.sendNotification(context, pushNotificationMessage);
    }

    /**
     * Maps an app_node to a red-dot preference and, for some nodes, an extra event or reload.
     * Every listed node except RESUME_PASS and INVITE_GREET_REJECT calls
     * PrefUtils.saveRedFlagAndPost. Unknown nodes do nothing.
     */
    private void handleRedPointCommand(PushMessageData pushMessageData) {
        switch (pushMessageData.getApp_node()) {
            case "GIFT_LIST_0":
                PrefUtils.saveRedFlagAndPost(context, "red_gift_list", true, "GIFT_LIST_0");
                break;
            case "FOLLOW_LIST_2":

                // Without extra data or its columns, nothing happens for this node: no event and
                // no red dot.
                if (SystemUtils.isNotNull(pushMessageData.getExtra_data()) && SystemUtils.isNotNull(pushMessageData.getExtra_data().getColumns())) {

                    PushMessageData.ExtraData.FollowColumns followColumns = pushMessageData.getExtra_data().getColumns();
                    LibraryBridge.postEvent(new FriendFollowFansEvent());

                    // The follow/fans event is already posted, but a follow_state of 1 sets no red
                    // dot.
                    if (1 == followColumns.getFollow_state()) {
                        break;
                    }

                    PrefUtils.saveRedFlagAndPost(context, "red_follow", true, "FOLLOW_LIST_2");
                }
                break;
            case "CLOSE_FRIEND_LIST":
                LibraryBridge.postEvent(new FriendFollowFansEvent());
                PrefUtils.saveRedFlagAndPost(context, "red_close_friend", true, "CLOSE_FRIEND");
                break;
            case "RESUME_VISIT_LIST":
                LibraryBridge.postEvent(new FriendFollowFansEvent());
                PrefUtils.saveRedFlagAndPost(context, "red_visitors", true, "visitors");
                break;
            case "WALLET_INCOME":
                PrefUtils.saveRedFlagAndPost(context, "red_wallet_detail", true, "WALLET_INCOME");
                break;
            case "LOVE_LIST_2":
                PrefUtils.saveRedFlagAndPost(context, "red_love", true, "LOVE_LIST_2");
                break;
            // Both resume nodes reload the resume. Only a rejection also sets a red dot.
            case "RESUME_REJECT":
                new ResumeHelper(context).loadResume();
                PrefUtils.saveRedFlagAndPost(context, "red_resume", true, "RESUME_REJECT");
                break;
            case "RESUME_PASS":
                new ResumeHelper(context).loadResume();
                break;
            case "ZONE_NOTIFY":
                PrefUtils.saveRedFlagAndPost(context, "RED_MOOD_NOTICE", true, "ZONE_NOTIFY");
                break;
            case "AUTH_VIDEO_REJECT":
                UserPrefs.saveVideoAuthState(context, 3);
                PrefUtils.saveRedFlagAndPost(context, "red_video_state", true, "AUTH_VIDEO_REJECT");
                break;
            case "GOLD_BEAN_LIST":
                PrefUtils.saveRedFlagAndPost(context, "red_gold_bean_list", true, "GOLD_BEAN_LIST");
                break;
            case "GOLD_DETAIL":
                PrefUtils.saveRedFlagAndPost(context, "red_gold_detail", true, "GOLD_DETAIL");
                break;
            case "AUTH_VIDEO_SET":
                PrefUtils.saveRedFlagAndPost(context, "auth_video_set", true, "AUTH_VIDEO_SET");
                break;
            case "INVITE_GREET_REJECT":
                // This node stores a video-chat event through its own PrefUtils method instead of
                // a named flag.
                PrefUtils.saveRedVideoChatEvent(context, new RedVideoChatEvent("INVITE_GREET_REJECT"));
                break;
            case "GREET_CONTENT_NOPASS":
                PrefUtils.saveRedFlagAndPost(context, AppConstants.GREET_CONTENT_NOPASS, true, "GREET_CONTENT_NOPASS");
                break;
            case "TASK_CENTER":
                PrefUtils.saveRedFlagAndPost(context, "TASK_CENTER", true, "TASK_CENTER");
                break;
        }
    }

    /**
     * Fixed system ids and prefixed service ids return false, leaving the click to the kit. Any
     * other id opens the profile screen for UserPrefs.parseIntOrZero of the id and returns true.
     */
    @Override
    public boolean onConversationPortraitClick(Context context, Conversation.ConversationType conversationType, String s) {

        LogUtils.logTag("IM_SUB_LOG", s);

        // The empty branch is intentional: matching ids just fall through to return false.
        if (s.startsWith(CustomerServiceConstants.PREFIX) ||
                s.startsWith("sys.put") ||
                s.equals(Constants.notifyKey) ||
                s.equals("2") ||
                s.equals(Constants.jumpKey) ||
                s.equals(Constants.cmdKey)) {

        } else {
            Navigator.startInfoDetailUpdateActivity(context, UserPrefs.parseIntOrZero(s));
            return true;
        }


        return false;
    }

    @Override
    public boolean onConversationPortraitLongClick(Context context, Conversation.ConversationType conversationType, String s) {
        return false;
    }

    /**
     * Returns true only for the stranger-message folder row, which reports its long click as
     * handled. Every other row gets the kit's default behaviour.
     */
    @Override
    public boolean onConversationLongClick(Context context, View view, UIConversation uiConversation) {

        if (uiConversation != null
                && uiConversation.getConversationTargetId().equals("app.sys.cus.strange_msg"))
            return true;

        return false;
    }

    /**
     * Customer-service rows open a chat built from their id and title. The stranger folder opens
     * its sub-list. Both return true. A null conversation or any other row returns false.
     */
    @Override
    public boolean onConversationClick(Context context, View view, UIConversation uiConversation) {

        if(uiConversation != null){
            LogUtils.logTag("IM_SUB_LOG",uiConversation.getConversationTargetId());

            if (uiConversation.getConversationTargetId().startsWith(CustomerServiceConstants.PREFIX)) {
                ImAccountInfo imAccountInfo = new ImAccountInfo(uiConversation.getConversationTargetId(),
                        uiConversation.getUIConversationTitle());
                Navigator.startConversationChat(context, imAccountInfo);
                return true;
            } else if (uiConversation.getConversationTargetId().equals("app.sys.cus.strange_msg")) {
                Navigator.startSubConversationList(context);
                return true;
            }
        }

        return false;
    }

}

// Stand-in for RongCloud IMKit's RongIM facade (the SDK is not served by any registry).
package io.rong.imkit;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import io.rong.imkit.model.ConversationProviderTag;
import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.model.UIConversation;
import io.rong.imkit.widget.provider.DiscussionConversationProvider;
import io.rong.imkit.widget.provider.IContainerItemProvider;
import io.rong.imkit.widget.provider.ImageMessageItemProvider;
import io.rong.imkit.widget.provider.PrivateConversationProvider;
import io.rong.imkit.widget.provider.TextMessageItemProvider;
import io.rong.imkit.widget.provider.UnknownMessageItemProvider;
import io.rong.imkit.widget.provider.VoiceMessageItemProvider;
import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/**
 * The kit's entry point: init, connect, the app's listeners and providers, and the local message
 * operations (delegated to RongIMClient). Sends made here pass through the OnSendMessageListener.
 */
public class RongIM {
    private static final RongIM INSTANCE = new RongIM();

    private static UserInfoProvider userInfoProvider;
    private static ConversationListBehaviorListener conversationListBehaviorListener;
    private static RongIMClient.OnReceiveMessageListener receiveMessageListener;

    private final List<IContainerItemProvider.MessageProvider<?>> messageTemplates = new ArrayList<>();
    private final Map<String, IContainerItemProvider.ConversationProvider<UIConversation>> conversationTemplates = new HashMap<>();
    private final IContainerItemProvider.MessageProvider<?> unknownTemplate = new UnknownMessageItemProvider();
    private final IContainerItemProvider.ConversationProvider<UIConversation> defaultConversationTemplate = new PrivateConversationProvider();
    private final Map<String, UserInfo> userInfoCache = new HashMap<>();
    private final Set<String> userInfoAsked = new HashSet<>();
    private ConversationBehaviorListener conversationBehaviorListener;
    private OnSendMessageListener sendMessageListener;
    private MessageInterceptor messageInterceptor;
    private boolean newComingMessageIcon;
    private boolean unreadMessageIcon;

    public interface UserInfoProvider {
        UserInfo getUserInfo(String userId);
    }

    /** Sees every received message; returning true keeps the kit from raising its own alert for it. */
    public interface MessageInterceptor {
        boolean intercept(Message message);
    }

    /** Return true to consume the event; false lets the kit act (open the conversation). */
    public interface ConversationListBehaviorListener {
        boolean onConversationPortraitClick(Context context, Conversation.ConversationType conversationType, String targetId);

        boolean onConversationPortraitLongClick(Context context, Conversation.ConversationType conversationType, String targetId);

        boolean onConversationLongClick(Context context, View view, UIConversation conversation);

        boolean onConversationClick(Context context, View view, UIConversation conversation);
    }

    /** Return true to consume the event; false lets the message's provider handle it. */
    public interface ConversationBehaviorListener {
        boolean onUserPortraitClick(Context context, Conversation.ConversationType conversationType, UserInfo user);

        boolean onUserPortraitLongClick(Context context, Conversation.ConversationType conversationType, UserInfo user);

        boolean onMessageClick(Context context, View view, Message message);

        boolean onMessageLinkClick(Context context, String link);

        boolean onMessageLongClick(Context context, View view, Message message);
    }

    /** onSend may change the message or return null to drop it; onSent gets null on success. */
    public interface OnSendMessageListener {
        Message onSend(Message message);

        boolean onSent(Message message, SentMessageErrorCode sentMessageErrorCode);
    }

    public enum SentMessageErrorCode {
        UNKNOWN, NOT_CONNECTED, NET_UNAVAILABLE, REJECTED_BY_SERVER;

        /**
         * Only three client codes get their own value here and every other code becomes UNKNOWN,
         * whereas IMKit's enum also carries codes such as REJECTED_BY_BLACKLIST.
         */
        static SentMessageErrorCode from(RongIMClient.ErrorCode e) {
            if (e == RongIMClient.ErrorCode.NOT_CONNECTED) return NOT_CONNECTED;
            if (e == RongIMClient.ErrorCode.NET_UNAVAILABLE) return NET_UNAVAILABLE;
            if (e == RongIMClient.ErrorCode.SERVER_ERROR) return REJECTED_BY_SERVER;
            return UNKNOWN;
        }
    }

    private RongIM() {
        messageTemplates.add(new TextMessageItemProvider());
        messageTemplates.add(new ImageMessageItemProvider());
        messageTemplates.add(new VoiceMessageItemProvider());
        registerConversationTemplate(defaultConversationTemplate);
        registerConversationTemplate(new DiscussionConversationProvider());
        RongIMClient.setOnReceiveMessageListener(new RongIMClient.OnReceiveMessageListener() {
            @Override
            public boolean onReceived(Message message, int left) {
                boolean handled = receiveMessageListener != null && receiveMessageListener.onReceived(message, left);
                if (messageInterceptor != null) messageInterceptor.intercept(message);
                return handled;
            }
        });
    }

    public static RongIM getInstance() {
        return INSTANCE;
    }

    public static void init(Context context) {
        if (RongContext.init(context)) {
            synchronized (INSTANCE) {
                INSTANCE.userInfoCache.clear();
                INSTANCE.userInfoAsked.clear();
            }
        }
        RongIMClient.init(context);
    }

    public static void connect(String token, RongIMClient.ConnectCallback callback) {
        RongIMClient.connect(token, callback);
    }

    public static void setConversationListBehaviorListener(ConversationListBehaviorListener listener) {
        conversationListBehaviorListener = listener;
    }

    /**
     * The isCacheUserInfo flag is ignored in this stub, which always caches what the provider
     * returns, unlike IMKit, which caches only when the flag is true.
     */
    public static void setUserInfoProvider(UserInfoProvider provider, boolean isCacheUserInfo) {
        userInfoProvider = provider;
    }

    public static void setOnReceiveMessageListener(RongIMClient.OnReceiveMessageListener listener) {
        receiveMessageListener = listener;
    }

    public static void setConnectionStatusListener(RongIMClient.ConnectionStatusListener listener) {
        RongIMClient.setConnectionStatusListener(listener);
    }

    public static void registerMessageType(Class<? extends MessageContent> messageContentClass) {
        RongIMClient.registerMessageType(messageContentClass);
    }

    /** Adds (or replaces) the provider named by the template's @ProviderTag. */
    public static void registerMessageTemplate(IContainerItemProvider.MessageProvider<?> provider) {
        ProviderTag tag = provider.getClass().getAnnotation(ProviderTag.class);
        if (tag == null) throw new IllegalArgumentException(provider.getClass().getName() + " has no @ProviderTag");
        synchronized (INSTANCE) {
            List<IContainerItemProvider.MessageProvider<?>> list = INSTANCE.messageTemplates;
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).getClass().getAnnotation(ProviderTag.class).messageContent() == tag.messageContent()) {
                    list.set(i, provider);
                    return;
                }
            }
            list.add(provider);
        }
    }

    @SuppressWarnings("unchecked")
    public void registerConversationTemplate(IContainerItemProvider.ConversationProvider<? extends UIConversation> provider) {
        ConversationProviderTag tag = provider.getClass().getAnnotation(ConversationProviderTag.class);
        if (tag == null) throw new IllegalArgumentException(provider.getClass().getName() + " has no @ConversationProviderTag");
        conversationTemplates.put(tag.conversationType(), (IContainerItemProvider.ConversationProvider<UIConversation>) provider);
    }

    // ---- connection and user ----------------------------------------------------------------

    public String getCurrentUserId() {
        return RongIMClient.getInstance().getCurrentUserId();
    }

    public RongIMClient.ConnectionStatusListener.ConnectionStatus getCurrentConnectionStatus() {
        return RongIMClient.getInstance().getCurrentConnectionStatus();
    }

    public void logout() {
        RongIMClient.getInstance().logout();
        synchronized (this) {
            userInfoCache.clear();
            userInfoAsked.clear();
        }
    }

    public void refreshUserInfoCache(UserInfo userInfo) {
        if (userInfo == null || userInfo.getUserId() == null) return;
        synchronized (this) {
            userInfoCache.put(userInfo.getUserId(), userInfo);
        }
        RongIMClient.getInstance().notifyChanged();
    }

    /** Cached info, else the app's UserInfoProvider is asked (once per id; it may answer later via refreshUserInfoCache). */
    public UserInfo getUserInfo(String userId) {
        if (userId == null) return null;
        synchronized (this) {
            UserInfo cached = userInfoCache.get(userId);
            if (cached != null || userInfoProvider == null || !userInfoAsked.add(userId)) return cached;
        }
        UserInfo info = userInfoProvider.getUserInfo(userId);
        if (info != null) {
            synchronized (this) {
                userInfoCache.put(userId, info);
            }
        }
        return info;
    }

    // ---- listeners and options --------------------------------------------------------------

    public void setSendMessageListener(OnSendMessageListener listener) {
        sendMessageListener = listener;
    }

    public void setConversationBehaviorListener(ConversationBehaviorListener listener) {
        conversationBehaviorListener = listener;
    }

    public ConversationBehaviorListener getConversationBehaviorListener() {
        return conversationBehaviorListener;
    }

    public ConversationListBehaviorListener getConversationListBehaviorListener() {
        return conversationListBehaviorListener;
    }

    public void setMessageInterceptor(MessageInterceptor interceptor) {
        messageInterceptor = interceptor;
    }

    /**
     * Only stores the flag, and nothing in this stub reads it, whereas IMKit uses it to show a
     * new-message icon in the conversation screen.
     */
    public void enableNewComingMessageIcon(boolean enable) {
        newComingMessageIcon = enable;
    }

    /**
     * Only stores the flag, and nothing in this stub reads it, whereas IMKit uses it to show the
     * unread-message icon in the conversation screen.
     */
    public void enableUnreadMessageIcon(boolean enable) {
        unreadMessageIcon = enable;
    }

    // ---- messages and conversations ---------------------------------------------------------

    public void sendMessage(Message message, String pushContent, String pushData,
                            final IRongCallback.ISendMessageCallback callback) {
        if (sendMessageListener != null) {
            message = sendMessageListener.onSend(message);
            if (message == null) return;
        }
        RongIMClient.getInstance().sendMessage(message, pushContent, pushData, new IRongCallback.ISendMessageCallback() {
            @Override
            public void onAttached(Message m) {
                if (callback != null) callback.onAttached(m);
            }

            @Override
            public void onSuccess(Message m) {
                if (sendMessageListener != null) sendMessageListener.onSent(m, null);
                if (callback != null) callback.onSuccess(m);
            }

            @Override
            public void onError(Message m, RongIMClient.ErrorCode errorCode) {
                if (sendMessageListener != null) sendMessageListener.onSent(m, SentMessageErrorCode.from(errorCode));
                if (callback != null) callback.onError(m, errorCode);
            }
        });
    }

    public void insertIncomingMessage(Conversation.ConversationType type, String targetId, String senderId,
                                      Message.ReceivedStatus receivedStatus, MessageContent content,
                                      RongIMClient.ResultCallback<Message> callback) {
        RongIMClient.getInstance().insertIncomingMessage(type, targetId, senderId, receivedStatus, content, callback);
    }

    public void insertOutgoingMessage(Conversation.ConversationType type, String targetId, Message.SentStatus sentStatus,
                                      MessageContent content, RongIMClient.ResultCallback<Message> callback) {
        RongIMClient.getInstance().insertOutgoingMessage(type, targetId, sentStatus, content, callback);
    }

    public void insertMessage(Conversation.ConversationType type, String targetId, String senderUserId,
                              MessageContent content, long sentTime, RongIMClient.ResultCallback<Message> callback) {
        RongIMClient.getInstance().insertMessage(type, targetId, senderUserId, content, sentTime, callback);
    }

    public void deleteMessages(int[] messageIds, RongIMClient.ResultCallback<Boolean> callback) {
        RongIMClient.getInstance().deleteMessages(messageIds, callback);
    }

    public List<Message> getLatestMessages(Conversation.ConversationType type, String targetId, int count) {
        return RongIMClient.getInstance().getLatestMessages(type, targetId, count);
    }

    public boolean clearMessagesUnreadStatus(Conversation.ConversationType type, String targetId) {
        return RongIMClient.getInstance().clearMessagesUnreadStatus(type, targetId);
    }

    public void removeConversation(Conversation.ConversationType type, String targetId,
                                   RongIMClient.ResultCallback<Boolean> callback) {
        RongIMClient.getInstance().removeConversation(type, targetId, callback);
    }

    public void setConversationToTop(Conversation.ConversationType type, String targetId, boolean isTop) {
        RongIMClient.getInstance().setConversationToTop(type, targetId, isTop, null);
    }

    /** Opens the app's conversation screen through rong://<package>/conversation/<type>?targetId=..&title=.. */
    public void startConversation(Context context, Conversation.ConversationType type, String targetId, String title) {
        Uri.Builder b = Uri.parse("rong://" + context.getApplicationInfo().packageName).buildUpon()
                .appendPath("conversation").appendPath(type.getName().toLowerCase(Locale.US))
                .appendQueryParameter("targetId", targetId);
        if (title != null) b.appendQueryParameter("title", title);
        Intent intent = new Intent(Intent.ACTION_VIEW, b.build());
        intent.setPackage(context.getPackageName());
        if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    // ---- providers (used by the kit's screens) ----------------------------------------------

    /** The registered provider for this content class (or a superclass), else the placeholder one. */
    public synchronized IContainerItemProvider.MessageProvider<?> getMessageTemplate(Class<?> contentClass) {
        for (Class<?> c = contentClass; c != null; c = c.getSuperclass()) {
            for (IContainerItemProvider.MessageProvider<?> p : messageTemplates) {
                if (p.getClass().getAnnotation(ProviderTag.class).messageContent() == c) return p;
            }
        }
        return unknownTemplate;
    }

    /** A stable small index per provider, for list view types (0 = placeholder). */
    public synchronized int getMessageTemplateIndex(IContainerItemProvider.MessageProvider<?> provider) {
        return provider == unknownTemplate ? 0 : messageTemplates.indexOf(provider) + 1;
    }

    public IContainerItemProvider.ConversationProvider<UIConversation> getConversationTemplate(Conversation.ConversationType type) {
        IContainerItemProvider.ConversationProvider<UIConversation> p =
                type == null ? null : conversationTemplates.get(type.getName());
        return p != null ? p : defaultConversationTemplate;
    }

    /** The content's one-line summary from its provider, or null. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public CharSequence getMessageSummary(Context context, MessageContent content) {
        if (content == null) return null;
        IContainerItemProvider.MessageProvider provider = getMessageTemplate(content.getClass());
        return provider.getContentSummary(context, content);
    }
}

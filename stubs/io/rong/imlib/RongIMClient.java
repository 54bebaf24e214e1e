// Stand-in for RongCloud IMLib's RongIMClient (the SDK is not served by any registry). Talks to the
// project's own IM relay over HTTP (base URL: system property "siye.server") and keeps conversations
// in memory.
package io.rong.imlib;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.DataSetObservable;
import android.database.DataSetObserver;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import io.rong.calllib.message.CallSTerminateMessage;
import io.rong.calllib.message.CallSummaryMessage;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.message.CommandMessage;
import io.rong.message.ImageMessage;
import io.rong.message.TextMessage;
import io.rong.message.VoiceMessage;

import java.io.IOException;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The IM client. connect() trades the app's token for a user id (POST im/connect), then polls
 * im/poll every second for messages with a larger id than the last one seen. Messages are decoded
 * through the MessageContent class registered for their object name, kept per conversation
 * (persisted types only, see MessageTag) and handed to the receive listener on the main Looper.
 * Sends go out through im/send. Polls and sends run one at a time on a single worker thread.
 */
public class RongIMClient {
    private static final String TAG = "RongIMClient";
    private static final Charset UTF8 = Charset.forName("UTF-8");
    private static final long POLL_MS = 1000;
    private static final RongIMClient INSTANCE = new RongIMClient();

    public static abstract class ResultCallback<T> {
        public abstract void onSuccess(T t);

        public abstract void onError(ErrorCode e);
    }

    public static abstract class ConnectCallback extends ResultCallback<String> {
        public abstract void onTokenIncorrect();
    }

    public interface OnReceiveMessageListener {
        boolean onReceived(Message message, int left);
    }

    public interface ConnectionStatusListener {
        void onChanged(ConnectionStatus status);

        enum ConnectionStatus {
            NETWORK_UNAVAILABLE,
            CONNECTED,
            CONNECTING,
            DISCONNECTED,
            TOKEN_INCORRECT
        }
    }

    public enum ErrorCode {
        PARAMETER_ERROR("invalid parameter"),
        NOT_CONNECTED("not connected to the IM server"),
        NET_UNAVAILABLE("network is unavailable"),
        SERVER_ERROR("the IM server refused or failed the request");

        private final String msg;

        ErrorCode(String msg) {
            this.msg = msg;
        }

        public String getMessage() {
            return msg;
        }
    }

    /** A conversation and its stored messages, oldest first. */
    private static class Record {
        final Conversation conversation = new Conversation();
        final List<Message> messages = new ArrayList<>();
    }

    private final Handler main = new Handler(Looper.getMainLooper());
    private final ScheduledExecutorService worker = Executors.newSingleThreadScheduledExecutor(new ThreadFactory() {
        @Override
        public Thread newThread(Runnable r) {
            Thread t = new Thread(r, "rong-im");
            t.setDaemon(true);
            return t;
        }
    });
    private final OkHttpClient http = new OkHttpClient.Builder()
            .connectTimeout(10, TimeUnit.SECONDS).readTimeout(20, TimeUnit.SECONDS).build();
    private final Map<String, Class<? extends MessageContent>> messageTypes = new HashMap<>();
    private final LinkedHashMap<String, Record> conversations = new LinkedHashMap<>();
    private final Set<String> topKeys = new HashSet<>();
    private final Set<Long> knownUids = new HashSet<>();
    private final DataSetObservable observable = new DataSetObservable();

    private Context context;
    private volatile String token;
    private volatile String userId;
    private volatile ConnectionStatusListener.ConnectionStatus status = ConnectionStatusListener.ConnectionStatus.DISCONNECTED;
    private volatile int generation;
    private String storeOwner;
    private long lastUid;
    private long historyUid;
    private int nextLocalId = 1;
    private String activeKey;
    private OnReceiveMessageListener receiveListener;
    private ConnectionStatusListener statusListener;

    private RongIMClient() {
        for (Class<? extends MessageContent> c : Arrays.asList(TextMessage.class, ImageMessage.class, VoiceMessage.class,
                CommandMessage.class, CallSummaryMessage.class, CallSTerminateMessage.class)) {
            addType(c);
        }
    }

    public static RongIMClient getInstance() {
        return INSTANCE;
    }

    /**
     * Keeps the application context, used to remember the user and the last message id seen. A
     * different application (a new process, or a new test) starts from a disconnected, empty client.
     */
    public static void init(Context context) {
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        if (INSTANCE.context != null && INSTANCE.context != app) {
            INSTANCE.disconnect();
            INSTANCE.clearStore();
        }
        INSTANCE.context = app;
    }

    public static RongIMClient connect(String token, ConnectCallback callback) {
        INSTANCE.doConnect(token, callback);
        return INSTANCE;
    }

    public static void registerMessageType(Class<? extends MessageContent> type) {
        INSTANCE.addType(type);
    }

    public static void setOnReceiveMessageListener(OnReceiveMessageListener listener) {
        INSTANCE.receiveListener = listener;
    }

    public static void setConnectionStatusListener(ConnectionStatusListener listener) {
        INSTANCE.statusListener = listener;
    }

    private synchronized void addType(Class<? extends MessageContent> type) {
        MessageTag tag = type.getAnnotation(MessageTag.class);
        if (tag == null) {
            Log.w(TAG, type.getName() + " has no @MessageTag; not registered");
            return;
        }
        messageTypes.put(tag.value(), type);
    }

    public ConnectionStatusListener.ConnectionStatus getCurrentConnectionStatus() {
        return status;
    }

    /** The connected user's id; before a connect, the one remembered from the last session, or "". */
    public String getCurrentUserId() {
        if (userId != null) return userId;
        SharedPreferences p = prefs();
        return p != null ? p.getString("user_id", "") : "";
    }

    // ---- connection -------------------------------------------------------------------------

    private void doConnect(final String newToken, final ConnectCallback callback) {
        if (status == ConnectionStatusListener.ConnectionStatus.CONNECTED && newToken != null && newToken.equals(token)) {
            final String uid = userId;
            if (callback != null) main.post(new Runnable() {
                @Override
                public void run() {
                    callback.onSuccess(uid);
                }
            });
            return;
        }
        final int gen = ++generation;
        token = newToken;
        userId = null;
        setStatus(ConnectionStatusListener.ConnectionStatus.CONNECTING);
        worker.execute(new Runnable() {
            @Override
            public void run() {
                ErrorCode error;
                try {
                    JSONObject reply = post("im/connect", "token", newToken);
                    if (gen != generation) return;
                    JSONObject obj = reply.optJSONObject("obj");
                    final String uid = obj == null ? "" : obj.optString("user_id", "");
                    if (reply.optInt("code") == 1 && uid.length() > 0) {
                        connected(uid);
                        setStatus(ConnectionStatusListener.ConnectionStatus.CONNECTED);
                        worker.execute(pollTask(gen));
                        if (callback != null) main.post(new Runnable() {
                            @Override
                            public void run() {
                                callback.onSuccess(uid);
                            }
                        });
                        return;
                    }
                    if (reply.optInt("code") != 1) {
                        Log.w(TAG, "im/connect refused: " + reply.optString("msg"));
                        setStatus(ConnectionStatusListener.ConnectionStatus.TOKEN_INCORRECT);
                        if (callback != null) main.post(new Runnable() {
                            @Override
                            public void run() {
                                callback.onTokenIncorrect();
                            }
                        });
                        return;
                    }
                    error = ErrorCode.SERVER_ERROR;
                } catch (IOException e) {
                    Log.w(TAG, "im/connect failed: " + e);
                    error = ErrorCode.NET_UNAVAILABLE;
                } catch (JSONException e) {
                    error = ErrorCode.SERVER_ERROR;
                }
                if (gen != generation) return;
                setStatus(ConnectionStatusListener.ConnectionStatus.DISCONNECTED);
                final ErrorCode e = error;
                if (callback != null) main.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onError(e);
                    }
                });
            }
        });
    }

    /**
     * Runs on the worker: sets up the store for this user. The user's messages are re-read from id
     * 0; those already stored are skipped, and those up to the last id seen in an earlier session
     * are stored as read history without reaching the listener.
     */
    private void connected(String uid) {
        SharedPreferences p = prefs();
        synchronized (this) {
            userId = uid;
            if (!uid.equals(storeOwner)) {
                clearStore();
                storeOwner = uid;
            }
            lastUid = 0;
            historyUid = p != null ? p.getLong("last_uid_" + uid, 0) : 0;
        }
        if (p != null) p.edit().putString("user_id", uid).apply();
        notifyChanged();
    }

    public void disconnect() {
        generation++;
        token = null;
        userId = null;
        setStatus(ConnectionStatusListener.ConnectionStatus.DISCONNECTED);
    }

    /** Disconnects, forgets this user's conversations and the remembered user id. */
    public void logout() {
        disconnect();
        clearStore();
        SharedPreferences p = prefs();
        if (p != null) p.edit().remove("user_id").apply();
        notifyChanged();
    }

    private void setStatus(final ConnectionStatusListener.ConnectionStatus s) {
        if (status == s) return;
        status = s;
        main.post(new Runnable() {
            @Override
            public void run() {
                if (statusListener != null) statusListener.onChanged(s);
            }
        });
    }

    private Runnable pollTask(final int gen) {
        return new Runnable() {
            @Override
            public void run() {
                if (gen != generation) return;
                try {
                    JSONObject reply = post("im/poll", "token", token, "after", String.valueOf(lastUid));
                    if (gen != generation) return;
                    if (reply.optInt("code") != 1) {
                        Log.w(TAG, "im/poll refused: " + reply.optString("msg"));
                        setStatus(ConnectionStatusListener.ConnectionStatus.TOKEN_INCORRECT);
                        return;
                    }
                    setStatus(ConnectionStatusListener.ConnectionStatus.CONNECTED);
                    JSONObject obj = reply.optJSONObject("obj");
                    JSONArray list = obj == null ? null : obj.optJSONArray("list");
                    final List<Message> batch = new ArrayList<>();
                    for (int i = 0; list != null && i < list.length(); i++) {
                        JSONObject item = list.optJSONObject(i);
                        long uid = item == null ? 0 : item.optLong("message_id");
                        if (uid <= lastUid) continue;
                        lastUid = uid;
                        synchronized (RongIMClient.this) {
                            if (!knownUids.add(uid)) continue;
                        }
                        batch.add(decode(item));
                    }
                    if (!batch.isEmpty()) {
                        final long history = historyUid;
                        SharedPreferences p = prefs();
                        if (p != null && lastUid > history) p.edit().putLong("last_uid_" + userId, lastUid).apply();
                        main.post(new Runnable() {
                            @Override
                            public void run() {
                                if (gen == generation) deliver(batch, history);
                            }
                        });
                    }
                } catch (IOException e) {
                    if (gen != generation) return;
                    setStatus(ConnectionStatusListener.ConnectionStatus.NETWORK_UNAVAILABLE);
                } catch (JSONException | RuntimeException e) {
                    Log.w(TAG, "im/poll: " + e);
                }
                if (gen == generation) worker.schedule(this, POLL_MS, TimeUnit.MILLISECONDS);
            }
        };
    }

    private Message decode(JSONObject item) {
        Message m = new Message();
        String sender = item.optString("sender_id");
        String target = item.optString("target_id");
        Conversation.ConversationType type = Conversation.ConversationType.setValue(item.optInt("conversation_type", 1));
        boolean mine = sender.equals(userId);
        boolean oneToOne = type == Conversation.ConversationType.PRIVATE || type == Conversation.ConversationType.SYSTEM
                || type == Conversation.ConversationType.CUSTOMER_SERVICE;
        m.setUId(item.optLong("message_id"));
        m.setConversationType(type);
        m.setTargetId(mine || !oneToOne ? target : sender);
        m.setSenderUserId(sender);
        m.setMessageDirection(mine ? Message.MessageDirection.SEND : Message.MessageDirection.RECEIVE);
        m.setSentStatus(Message.SentStatus.SENT);
        m.setSentTime(item.optLong("sent_time", System.currentTimeMillis()));
        m.setReceivedTime(System.currentTimeMillis());
        m.setObjectName(item.optString("object_name"));
        Class<? extends MessageContent> cls;
        synchronized (this) {
            cls = messageTypes.get(m.getObjectName());
        }
        if (cls != null) {
            try {
                m.setContent(cls.getConstructor(byte[].class).newInstance((Object) item.optString("content", "").getBytes(UTF8)));
            } catch (Exception e) {
                Log.w(TAG, "cannot decode " + m.getObjectName() + ": " + e);
            }
        }
        return m;
    }

    /** Main thread: stores a polled batch; messages above the history mark also reach the listener. */
    private void deliver(List<Message> batch, long history) {
        int left = batch.size();
        for (Message m : batch) {
            left--;
            boolean fresh = m.getUId() > history && m.getMessageDirection() == Message.MessageDirection.RECEIVE;
            if (!fresh) m.getReceivedStatus().setRead();
            if (m.getContent() != null && isFlagged(m.getContent(), MessageTag.ISPERSISTED)) {
                boolean counted = fresh && isFlagged(m.getContent(), MessageTag.ISCOUNTED)
                        && !key(m.getConversationType(), m.getTargetId()).equals(activeKey);
                store(m, counted);
            }
            if (fresh && receiveListener != null) receiveListener.onReceived(m, left);
        }
        notifyChanged();
    }

    // ---- sending ----------------------------------------------------------------------------

    public void sendMessage(final Message message, String pushContent, String pushData,
                            final IRongCallback.ISendMessageCallback callback) {
        final MessageContent content = message.getContent();
        message.setSenderUserId(getCurrentUserId());
        message.setMessageDirection(Message.MessageDirection.SEND);
        message.setSentStatus(Message.SentStatus.SENDING);
        message.setSentTime(System.currentTimeMillis());
        if (content instanceof ImageMessage && ((ImageMessage) content).getRemoteUri() == null) {
            // No file upload here: the local URI stands in for the remote one.
            Uri local = ((ImageMessage) content).getLocalUri();
            ((ImageMessage) content).setRemoteUri(local != null ? local : ((ImageMessage) content).getThumUri());
        }
        if (content != null && isFlagged(content, MessageTag.ISPERSISTED)) store(message, false);
        if (callback != null) main.post(new Runnable() {
            @Override
            public void run() {
                callback.onAttached(message);
            }
        });
        notifyChanged();
        final String tok = token;
        if (content == null || tok == null || status != ConnectionStatusListener.ConnectionStatus.CONNECTED) {
            finishSend(message, content == null ? ErrorCode.PARAMETER_ERROR : ErrorCode.NOT_CONNECTED, callback);
            return;
        }
        worker.execute(new Runnable() {
            @Override
            public void run() {
                ErrorCode error = null;
                try {
                    String body = new String(content.encode(), UTF8);
                    JSONObject reply = post("im/send", "token", tok, "target_id", message.getTargetId(),
                            "conversation_type", String.valueOf(message.getConversationType().getValue()),
                            "object_name", message.getObjectName(), "content", body);
                    JSONObject obj = reply.optJSONObject("obj");
                    if (reply.optInt("code") == 1 && obj != null) {
                        message.setUId(obj.optLong("message_id"));
                        message.setSentTime(obj.optLong("sent_time", message.getSentTime()));
                        synchronized (RongIMClient.this) {
                            knownUids.add(message.getUId());
                        }
                    } else {
                        Log.w(TAG, "im/send refused: " + reply.optString("msg"));
                        error = ErrorCode.SERVER_ERROR;
                    }
                } catch (IOException e) {
                    error = ErrorCode.NET_UNAVAILABLE;
                } catch (JSONException | RuntimeException e) {
                    Log.w(TAG, "im/send: " + e);
                    error = ErrorCode.SERVER_ERROR;
                }
                finishSend(message, error, callback);
            }
        });
    }

    private void finishSend(final Message message, final ErrorCode error, final IRongCallback.ISendMessageCallback callback) {
        main.post(new Runnable() {
            @Override
            public void run() {
                message.setSentStatus(error == null ? Message.SentStatus.SENT : Message.SentStatus.FAILED);
                observable.notifyChanged();
                if (callback == null) return;
                if (error == null) callback.onSuccess(message);
                else callback.onError(message, error);
            }
        });
    }

    // ---- local store ------------------------------------------------------------------------

    private synchronized void clearStore() {
        conversations.clear();
        knownUids.clear();
        topKeys.clear();
        storeOwner = null;
        activeKey = null;
    }

    private static String key(Conversation.ConversationType type, String targetId) {
        return (type == null ? 0 : type.getValue()) + ":" + targetId;
    }

    private static boolean isFlagged(MessageContent content, int bit) {
        MessageTag tag = content.getClass().getAnnotation(MessageTag.class);
        return tag != null && (tag.flag() & bit) != 0;
    }

    /** Adds the message to its conversation (sorted by sent time) and gives it a local id. */
    private synchronized void store(Message m, boolean countUnread) {
        String k = key(m.getConversationType(), m.getTargetId());
        Record r = conversations.get(k);
        if (r == null) {
            r = new Record();
            r.conversation.setConversationType(m.getConversationType());
            r.conversation.setTargetId(m.getTargetId());
            conversations.put(k, r);
        }
        m.setMessageId(nextLocalId++);
        int at = r.messages.size();
        while (at > 0 && r.messages.get(at - 1).getSentTime() > m.getSentTime()) at--;
        r.messages.add(at, m);
        if (countUnread) r.conversation.setUnreadMessageCount(r.conversation.getUnreadMessageCount() + 1);
        refreshLatest(r);
    }

    private static void refreshLatest(Record r) {
        Conversation c = r.conversation;
        Message last = r.messages.isEmpty() ? null : r.messages.get(r.messages.size() - 1);
        c.setLatestMessage(last == null ? null : last.getContent());
        c.setLatestMessageId(last == null ? 0 : last.getMessageId());
        c.setObjectName(last == null ? null : last.getObjectName());
        c.setSenderUserId(last == null ? null : last.getSenderUserId());
        c.setSentTime(last == null ? 0 : last.getSentTime());
        c.setReceivedTime(last == null ? 0 : last.getReceivedTime());
    }

    private Conversation snapshot(String k, Record r) {
        Conversation s = new Conversation();
        Conversation c = r.conversation;
        s.setConversationType(c.getConversationType());
        s.setTargetId(c.getTargetId());
        s.setConversationTitle(c.getConversationTitle());
        s.setUnreadMessageCount(c.getUnreadMessageCount());
        s.setTop(topKeys.contains(k));
        s.setLatestMessage(c.getLatestMessage());
        s.setLatestMessageId(c.getLatestMessageId());
        s.setObjectName(c.getObjectName());
        s.setSenderUserId(c.getSenderUserId());
        s.setSentTime(c.getSentTime());
        s.setReceivedTime(c.getReceivedTime());
        s.setNotificationStatus(c.getNotificationStatus());
        return s;
    }

    private void succeed(final ResultCallback<?> callback, final Object value) {
        if (callback == null) return;
        main.post(new Runnable() {
            @Override
            @SuppressWarnings({"unchecked", "rawtypes"})
            public void run() {
                ((ResultCallback) callback).onSuccess(value);
            }
        });
    }

    private Message localMessage(Conversation.ConversationType type, String targetId, String senderId,
                                 MessageContent content, long sentTime) {
        Message m = Message.obtain(targetId, type, content);
        m.setSenderUserId(senderId);
        boolean mine = senderId != null && senderId.equals(getCurrentUserId());
        m.setMessageDirection(mine ? Message.MessageDirection.SEND : Message.MessageDirection.RECEIVE);
        m.setSentStatus(Message.SentStatus.SENT);
        m.setSentTime(sentTime);
        m.setReceivedTime(System.currentTimeMillis());
        return m;
    }

    /** Stores a message on this device only, as received from senderId (not counted as unread). */
    public void insertIncomingMessage(Conversation.ConversationType type, String targetId, String senderId,
                                      Message.ReceivedStatus receivedStatus, MessageContent content,
                                      ResultCallback<Message> callback) {
        Message m = localMessage(type, targetId, senderId, content, System.currentTimeMillis());
        m.setMessageDirection(Message.MessageDirection.RECEIVE);
        m.setReceivedStatus(receivedStatus != null ? receivedStatus : new Message.ReceivedStatus(1));
        store(m, false);
        notifyChanged();
        succeed(callback, m);
    }

    public void insertOutgoingMessage(Conversation.ConversationType type, String targetId, Message.SentStatus sentStatus,
                                      MessageContent content, ResultCallback<Message> callback) {
        Message m = localMessage(type, targetId, getCurrentUserId(), content, System.currentTimeMillis());
        m.setMessageDirection(Message.MessageDirection.SEND);
        if (sentStatus != null) m.setSentStatus(sentStatus);
        store(m, false);
        notifyChanged();
        succeed(callback, m);
    }

    public void insertMessage(Conversation.ConversationType type, String targetId, String senderUserId,
                              MessageContent content, long sentTime, ResultCallback<Message> callback) {
        Message m = localMessage(type, targetId, senderUserId, content, sentTime);
        store(m, false);
        notifyChanged();
        succeed(callback, m);
    }

    public void deleteMessages(int[] messageIds, ResultCallback<Boolean> callback) {
        boolean any = false;
        synchronized (this) {
            Set<Integer> ids = new HashSet<>();
            for (int id : messageIds) ids.add(id);
            for (Record r : conversations.values()) {
                boolean changed = false;
                for (Iterator<Message> it = r.messages.iterator(); it.hasNext(); ) {
                    if (ids.contains(it.next().getMessageId())) {
                        it.remove();
                        changed = true;
                    }
                }
                if (changed) refreshLatest(r);
                any |= changed;
            }
        }
        notifyChanged();
        succeed(callback, any);
    }

    /** The newest count messages of a conversation, oldest first, or null when it has none. */
    public synchronized List<Message> getLatestMessages(Conversation.ConversationType type, String targetId, int count) {
        Record r = conversations.get(key(type, targetId));
        if (r == null || r.messages.isEmpty() || count <= 0) return null;
        int from = Math.max(0, r.messages.size() - count);
        return new ArrayList<>(r.messages.subList(from, r.messages.size()));
    }

    public boolean clearMessagesUnreadStatus(Conversation.ConversationType type, String targetId) {
        synchronized (this) {
            Record r = conversations.get(key(type, targetId));
            if (r != null) {
                r.conversation.setUnreadMessageCount(0);
                for (Message m : r.messages) m.getReceivedStatus().setRead();
            }
        }
        notifyChanged();
        return true;
    }

    public void clearMessagesUnreadStatus(Conversation.ConversationType type, String targetId, ResultCallback<Boolean> callback) {
        succeed(callback, clearMessagesUnreadStatus(type, targetId));
    }

    public void removeConversation(Conversation.ConversationType type, String targetId, ResultCallback<Boolean> callback) {
        boolean removed;
        synchronized (this) {
            removed = conversations.remove(key(type, targetId)) != null;
        }
        notifyChanged();
        succeed(callback, removed);
    }

    public void setConversationToTop(Conversation.ConversationType type, String targetId, boolean top,
                                     ResultCallback<Boolean> callback) {
        synchronized (this) {
            if (top) topKeys.add(key(type, targetId));
            else topKeys.remove(key(type, targetId));
        }
        notifyChanged();
        succeed(callback, true);
    }

    /** Conversations of the given types (all when none given): pinned first, then newest first. */
    public List<Conversation> getConversationList(Conversation.ConversationType... types) {
        List<Conversation.ConversationType> wanted = types == null ? Collections.<Conversation.ConversationType>emptyList() : Arrays.asList(types);
        List<Conversation> out = new ArrayList<>();
        synchronized (this) {
            for (Map.Entry<String, Record> e : conversations.entrySet()) {
                Record r = e.getValue();
                if (r.messages.isEmpty()) continue;
                if (wanted.isEmpty() || wanted.contains(r.conversation.getConversationType())) out.add(snapshot(e.getKey(), r));
            }
        }
        Collections.sort(out, new java.util.Comparator<Conversation>() {
            @Override
            public int compare(Conversation a, Conversation b) {
                if (a.isTop() != b.isTop()) return a.isTop() ? -1 : 1;
                return Long.compare(b.getSentTime(), a.getSentTime());
            }
        });
        return out;
    }

    public void getConversationList(ResultCallback<List<Conversation>> callback, Conversation.ConversationType... types) {
        succeed(callback, getConversationList(types));
    }

    public synchronized int getTotalUnreadCount() {
        int n = 0;
        for (Record r : conversations.values()) n += r.conversation.getUnreadMessageCount();
        return n;
    }

    // ---- hooks for the kit's screens (stand-in only) ----------------------------------------

    /** Observers are told on the main Looper whenever conversations or messages change. */
    public void registerStoreObserver(DataSetObserver observer) {
        observable.registerObserver(observer);
    }

    public void unregisterStoreObserver(DataSetObserver observer) {
        observable.unregisterObserver(observer);
    }

    /** The conversation shown on screen: its received messages are not counted as unread. */
    public synchronized void setActiveConversation(Conversation.ConversationType type, String targetId) {
        activeKey = targetId == null ? null : key(type, targetId);
    }

    public void notifyChanged() {
        main.post(new Runnable() {
            @Override
            public void run() {
                observable.notifyChanged();
            }
        });
    }

    // ---- HTTP -------------------------------------------------------------------------------

    private SharedPreferences prefs() {
        return context == null ? null : context.getSharedPreferences("rong_im_standin", Context.MODE_PRIVATE);
    }

    private static String baseUrl() {
        String url = System.getProperty("siye.server", "http://127.0.0.1:8765/");
        return url.endsWith("/") ? url : url + "/";
    }

    /** Form POST; returns the reply envelope {"code","msg","obj"}. */
    private JSONObject post(String path, String... form) throws IOException, JSONException {
        FormBody.Builder body = new FormBody.Builder();
        for (int i = 0; i + 1 < form.length; i += 2) {
            if (form[i + 1] != null) body.add(form[i], form[i + 1]);
        }
        Request request = new Request.Builder().url(baseUrl() + path).post(body.build()).build();
        try (Response response = http.newCall(request).execute()) {
            String text = response.body() == null ? "" : response.body().string();
            if (!response.isSuccessful()) throw new IOException("HTTP " + response.code() + " from " + path);
            return new JSONObject(text);
        }
    }
}

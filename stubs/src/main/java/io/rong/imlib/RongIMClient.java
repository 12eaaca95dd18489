/*
 * Stand-in for the RongYun IM SDK (io.rong.imlib; not served by any registry here, and its cloud service can't be
 * reached from here): the IM client. It talks to the backend stand-in's im/ endpoints (standin.backend.ImApi) at the
 * base URL in the JVM property "xingtan.api", read at each call:
 *   connect: im/connect?token=  -> the user the backend issued that IM token to (HTTP 401: unknown token), then
 *            im/messages?token=&since=0 loads the user's stored conversations;
 *   while connected a background thread polls im/messages?token=&since=<last id> about every second and hands new
 *            incoming messages to the OnReceiveMessageListener on the main looper;
 *   send:    POST im/send; blacklist: POST im/blacklist/add.
 * A bad token answers onTokenIncorrect. No answer (property unset, server down) answers no ConnectCallback method:
 * the status listener hears NETWORK_UNAVAILABLE, and the next connect() tries again. Every callback runs on the main
 * looper; the local message store is only touched there.
 */
package io.rong.imlib;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;
import io.rong.message.InformationNotificationMessage;
import io.rong.message.TextMessage;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Keeps the connected user's conversations, messages, sender info and seen ids only in in-memory
 * maps that live as long as this instance, where the public SDK keeps them in a local database on
 * the device. Each connect or disconnect bumps generation, and results posted back to the main
 * looper through post() are dropped once their generation is stale. The connect callback fires
 * only after the first history load, and polling starts after that load. sendMessage and
 * addToBlacklist refuse with NOT_CONNECTED unless the status is CONNECTED. Change watchers are
 * told at most once per main-looper turn.
 */
public final class RongIMClient {

    /** Message type names as the backend stand-in stores them. */
    private static final String TEXT = "RC:TxtMsg";
    private static final String INFORMATION = "RC:InfoNtf";
    private static final long POLL_MILLIS = 1000;
    private static final MediaType JSON_TYPE = MediaType.parse("application/json;charset=utf-8");

    private static RongIMClient instance;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final OkHttpClient http = new OkHttpClient.Builder()
            .connectTimeout(5, TimeUnit.SECONDS).readTimeout(10, TimeUnit.SECONDS).build();
    private final ExecutorService worker = Executors.newSingleThreadExecutor(r -> {
        Thread t = new Thread(r, "im-stand-in");
        t.setDaemon(true);
        return t;
    });

    private OnReceiveMessageListener receiveListener;
    private ConnectionStatusListener statusListener;
    private volatile ConnectionStatusListener.ConnectionStatus status = ConnectionStatusListener.ConnectionStatus.DISCONNECTED;
    /** Bumped by every connect/disconnect; work of an older generation is dropped. */
    private volatile int generation;
    private String token;
    private String currentUserId;
    /** targetId -> the private conversation with that user (latest first by sentTime when listed). */
    private final Map<String, Conversation> conversations = new LinkedHashMap<>();
    private final Map<String, List<Message>> messages = new LinkedHashMap<>();
    private final Set<Integer> seenIds = new HashSet<>();
    /** User info attached to received messages, by sender id. */
    private final Map<String, UserInfo> attachedUserInfo = new LinkedHashMap<>();
    private final List<Runnable> watchers = new ArrayList<>();
    private boolean changePosted;
    private int nextLocalId = -1;

    private RongIMClient() {
    }

    /** Sets up (again) the client; a previous one stops. */
    public static synchronized void init(Context context) {
        if (instance != null) {
            instance.generation++;
            instance.worker.shutdown();
        }
        instance = new RongIMClient();
    }

    /** The client, or null before init. */
    public static RongIMClient getInstance() {
        return instance;
    }

    // ---------------------------------------------------------------- callbacks and listeners the app implements

    public abstract static class ResultCallback<T> {
        public abstract void onSuccess(T t);

        public abstract void onError(ErrorCode errorCode);
    }

    public abstract static class ConnectCallback extends ResultCallback<String> {
        /** The token is unknown to the server (never issued, or replaced by a newer login). */
        public abstract void onTokenIncorrect();
    }

    public abstract static class OperationCallback {
        public abstract void onSuccess();

        public abstract void onError(ErrorCode errorCode);
    }

    public enum ErrorCode {
        UNKNOWN(-1, "未知错误"),
        NOT_CONNECTED(30001, "未连接到消息服务器"),
        NETWORK_UNAVAILABLE(30002, "网络不可用"),
        PARAMETER_ERROR(33003, "参数错误"),
        REJECTED_BY_BLACKLIST(405, "你已被对方加入黑名单"),
        SERVER_REFUSED(400, "服务器拒绝了请求");

        private final int value;
        private final String message;

        ErrorCode(int value, String message) {
            this.value = value;
            this.message = message;
        }

        public int getValue() {
            return value;
        }

        public String getMessage() {
            return message;
        }
    }

    public interface OnReceiveMessageListener {
        /**
         * @param left how many more messages of the same batch follow this one
         */
        boolean onReceived(Message message, int left);
    }

    public interface ConnectionStatusListener {
        void onChanged(ConnectionStatus connectionStatus);

        enum ConnectionStatus {
            CONNECTED, DISCONNECTED, CONNECTING, NETWORK_UNAVAILABLE, KICKED_OFFLINE_BY_OTHER_CLIENT
        }
    }

    // ---------------------------------------------------------------- used by io.rong.imkit.RongIM

    public void setOnReceiveMessageListener(OnReceiveMessageListener listener) {
        receiveListener = listener;
    }

    public void setConnectionStatusListener(ConnectionStatusListener listener) {
        statusListener = listener;
    }

    public ConnectionStatusListener.ConnectionStatus getCurrentConnectionStatus() {
        return status;
    }

    public void connect(final String token, final ConnectCallback callback) {
        if (token == null || token.trim().isEmpty()) {
            mainHandler.post(() -> {
                if (callback != null) {
                    callback.onTokenIncorrect();
                }
            });
            return;
        }
        if (token.equals(this.token) && status == ConnectionStatusListener.ConnectionStatus.CONNECTED) {
            final String userId = currentUserId;
            mainHandler.post(() -> {
                if (callback != null) {
                    callback.onSuccess(userId);
                }
            });
            return;
        }
        final int gen = ++generation;
        if (!token.equals(this.token)) {
            clearStore();
        }
        this.token = token;
        setStatus(ConnectionStatusListener.ConnectionStatus.CONNECTING);
        worker.execute(() -> {
            final JSONObject user;
            final JSONArray history;
            try {
                user = get("im/connect", token, -1);
                history = user == null ? null : get("im/messages", token, 0).getJSONArray("messages");
            } catch (IOException e) {
                post(gen, () -> setStatus(ConnectionStatusListener.ConnectionStatus.NETWORK_UNAVAILABLE));
                return;
            }
            post(gen, () -> {
                if (user == null) {
                    RongIMClient.this.token = null;
                    setStatus(ConnectionStatusListener.ConnectionStatus.DISCONNECTED);
                    if (callback != null) {
                        callback.onTokenIncorrect();
                    }
                    return;
                }
                currentUserId = user.getString("userId");
                long last = merge(history, false);
                setStatus(ConnectionStatusListener.ConnectionStatus.CONNECTED);
                startPolling(gen, token, last);
                if (callback != null) {
                    callback.onSuccess(currentUserId);
                }
            });
        });
    }

    /** Stops the connection and forgets the user's local messages. */
    public void disconnect() {
        generation++;
        token = null;
        currentUserId = null;
        clearStore();
        setStatus(ConnectionStatusListener.ConnectionStatus.DISCONNECTED);
    }

    /** The connected user's conversations, latest first. */
    public List<Conversation> getConversationList() {
        List<Conversation> list = new ArrayList<>(conversations.values());
        Collections.sort(list, (a, b) -> Long.compare(b.getSentTime(), a.getSentTime()));
        return list;
    }

    /** The messages of one conversation, oldest first. */
    public List<Message> getHistoryMessages(String targetId) {
        // Returns every stored message of the conversation at once, without the oldest-id and
        // count arguments the public SDK's history calls take for paging.
        List<Message> list = messages.get(targetId);
        return list == null ? new ArrayList<>() : new ArrayList<>(list);
    }

    /** User info a sender attached to its messages (see RongIM.setMessageAttachedUserInfo), or null. */
    public UserInfo getAttachedUserInfo(String userId) {
        return attachedUserInfo.get(userId);
    }

    public void clearMessagesUnreadStatus(String targetId) {
        Conversation c = conversations.get(targetId);
        if (c != null && c.getUnreadMessageCount() > 0) {
            c.setUnreadMessageCount(0);
            notifyChanged();
        }
    }

    /** Runs the watcher (on the main looper) after every change of conversations, messages or user info. */
    public void addChangeWatcher(Runnable watcher) {
        if (!watchers.contains(watcher)) {
            watchers.add(watcher);
        }
    }

    public void removeChangeWatcher(Runnable watcher) {
        watchers.remove(watcher);
    }

    /** Tells the watchers, once per main-looper turn however many changes come. */
    public void notifyChanged() {
        runOnMain(() -> {
            if (changePosted) {
                return;
            }
            changePosted = true;
            mainHandler.post(() -> {
                changePosted = false;
                for (Runnable w : new ArrayList<>(watchers)) {
                    w.run();
                }
            });
        });
    }

    /**
     * Sends a message of the connected user to targetId. The callback gets the stored message, or the reason it
     * was not sent.
     */
    public void sendMessage(Conversation.ConversationType type, final String targetId, MessageContent content,
                            final ResultCallback<Message> callback) {
        final String token = this.token;
        if (status != ConnectionStatusListener.ConnectionStatus.CONNECTED || token == null) {
            fail(callback, ErrorCode.NOT_CONNECTED);
            return;
        }
        final JSONObject body = toJson(content);
        body.put("token", token);
        body.put("targetId", targetId);
        UserInfo me = content.getUserInfo();
        if (me != null) {
            body.put("senderName", me.getName());
            body.put("senderPortrait", me.getPortraitUri() == null ? "" : me.getPortraitUri().toString());
        }
        final int gen = generation;
        worker.execute(() -> {
            Object result;
            try {
                result = postJson("im/send", body);
            } catch (IOException e) {
                result = ErrorCode.NETWORK_UNAVAILABLE;
            }
            final Object answer = result;
            post(gen, () -> {
                if (answer instanceof JSONObject) {
                    JSONArray one = new JSONArray();
                    one.add(answer);
                    merge(one, false);
                    if (callback != null) {
                        callback.onSuccess(toMessage((JSONObject) answer));
                    }
                } else {
                    fail(callback, (ErrorCode) answer);
                }
            });
        });
    }

    /** Puts a message into the local conversation with targetId as if it had come from senderUserId; nothing is sent. */
    public void insertIncomingMessage(Conversation.ConversationType type, String targetId, String senderUserId,
                                      Message.ReceivedStatus receivedStatus, MessageContent content,
                                      final ResultCallback<Message> callback) {
        // The message is kept only in memory with a negative local id (-1, then -2, and so on).
        // receivedStatus is ignored, and the message is lost on disconnect or a new init, unlike
        // the public SDK, which writes inserted messages to its local database.
        if (targetId == null || content == null) {
            fail(callback, ErrorCode.PARAMETER_ERROR);
            return;
        }
        final Message m = new Message(type == null ? Conversation.ConversationType.PRIVATE : type, targetId,
                nextLocalId--, senderUserId, Message.MessageDirection.RECEIVE, System.currentTimeMillis(), content);
        runOnMain(() -> {
            add(m);
            notifyChanged();
            if (callback != null) {
                callback.onSuccess(m);
            }
        });
    }

    public void addToBlacklist(String userId, final OperationCallback callback) {
        final String token = this.token;
        if (status != ConnectionStatusListener.ConnectionStatus.CONNECTED || token == null) {
            fail(callback, ErrorCode.NOT_CONNECTED);
            return;
        }
        final JSONObject body = new JSONObject();
        body.put("token", token);
        body.put("userId", userId);
        final int gen = generation;
        worker.execute(() -> {
            Object result;
            try {
                result = postJson("im/blacklist/add", body);
            } catch (IOException e) {
                result = ErrorCode.NETWORK_UNAVAILABLE;
            }
            final Object answer = result;
            post(gen, () -> {
                if (callback == null) {
                    return;
                }
                if (answer instanceof ErrorCode) {
                    callback.onError((ErrorCode) answer);
                } else {
                    callback.onSuccess();
                }
            });
        });
    }

    /** Answers the callback on the main looper. */
    public void fail(final Object callback, final ErrorCode code) {
        mainHandler.post(() -> {
            if (callback instanceof ResultCallback) {
                ((ResultCallback<?>) callback).onError(code);
            } else if (callback instanceof OperationCallback) {
                ((OperationCallback) callback).onError(code);
            }
        });
    }

    public void succeed(final OperationCallback callback) {
        mainHandler.post(() -> {
            if (callback != null) {
                callback.onSuccess();
            }
        });
    }

    // ---------------------------------------------------------------- internals

    private void startPolling(final int gen, final String token, final long since) {
        Thread poller = new Thread(() -> {
            long last = since;
            while (gen == generation) {
                try {
                    Thread.sleep(POLL_MILLIS);
                } catch (InterruptedException e) {
                    return;
                }
                if (gen != generation) {
                    return;
                }
                try {
                    JSONObject answer = get("im/messages", token, last);
                    if (answer == null) {
                        // The token was replaced by a newer login of the same user.
                        post(gen, () -> {
                            generation++;
                            RongIMClient.this.token = null;
                            setStatus(ConnectionStatusListener.ConnectionStatus.KICKED_OFFLINE_BY_OTHER_CLIENT);
                        });
                        return;
                    }
                    final JSONArray batch = answer.getJSONArray("messages");
                    for (int i = 0; i < batch.size(); i++) {
                        last = Math.max(last, batch.getJSONObject(i).getLongValue("id"));
                    }
                    post(gen, () -> {
                        setStatus(ConnectionStatusListener.ConnectionStatus.CONNECTED);
                        merge(batch, true);
                    });
                } catch (IOException e) {
                    post(gen, () -> setStatus(ConnectionStatusListener.ConnectionStatus.NETWORK_UNAVAILABLE));
                }
            }
        }, "im-stand-in-poll");
        poller.setDaemon(true);
        poller.start();
    }

    /**
     * Adds the server's messages not seen yet; with deliver, the incoming ones go to the receive listener.
     * Returns the highest server id in the batch (0 when empty).
     */
    private long merge(JSONArray batch, boolean deliver) {
        long last = 0;
        List<Message> incoming = new ArrayList<>();
        for (int i = 0; batch != null && i < batch.size(); i++) {
            JSONObject json = batch.getJSONObject(i);
            last = Math.max(last, json.getLongValue("id"));
            if (!seenIds.add(json.getIntValue("id"))) {
                continue;
            }
            Message m = toMessage(json);
            add(m);
            if (m.getMessageDirection() == Message.MessageDirection.RECEIVE) {
                String name = json.getString("senderName");
                if (name != null && !name.isEmpty()) {
                    String portrait = json.getString("senderPortrait");
                    attachedUserInfo.put(m.getSenderUserId(), new UserInfo(m.getSenderUserId(), name,
                            android.net.Uri.parse(portrait == null ? "" : portrait)));
                }
                if (deliver) {
                    Conversation c = conversations.get(m.getTargetId());
                    c.setUnreadMessageCount(c.getUnreadMessageCount() + 1);
                    incoming.add(m);
                }
            }
        }
        if (batch != null && !batch.isEmpty()) {
            notifyChanged();
        }
        OnReceiveMessageListener listener = receiveListener;
        for (int i = 0; listener != null && i < incoming.size(); i++) {
            listener.onReceived(incoming.get(i), incoming.size() - 1 - i);
        }
        return last;
    }

    private void add(Message m) {
        List<Message> list = messages.get(m.getTargetId());
        if (list == null) {
            list = new ArrayList<>();
            messages.put(m.getTargetId(), list);
        }
        list.add(m);
        Conversation c = conversations.get(m.getTargetId());
        if (c == null) {
            c = new Conversation(m.getConversationType(), m.getTargetId());
            conversations.put(m.getTargetId(), c);
        }
        if (m.getSentTime() >= c.getSentTime()) {
            c.setLatestMessage(m.getContent());
            c.setSentTime(m.getSentTime());
        }
    }

    private void clearStore() {
        conversations.clear();
        messages.clear();
        seenIds.clear();
        attachedUserInfo.clear();
        notifyChanged();
    }

    private Message toMessage(JSONObject json) {
        String sender = json.getString("senderUserId");
        String receiver = json.getString("targetUserId");
        boolean mine = sender != null && sender.equals(currentUserId);
        MessageContent content;
        if (INFORMATION.equals(json.getString("objectName"))) {
            InformationNotificationMessage info = InformationNotificationMessage.obtain(json.getString("content"));
            info.setExtra(json.getString("extra"));
            content = info;
        } else {
            TextMessage text = TextMessage.obtain(json.getString("content"));
            text.setExtra(json.getString("extra"));
            content = text;
        }
        return new Message(Conversation.ConversationType.PRIVATE, mine ? receiver : sender, json.getIntValue("id"),
                sender, mine ? Message.MessageDirection.SEND : Message.MessageDirection.RECEIVE,
                json.getLongValue("sentTime"), content);
    }

    private static JSONObject toJson(MessageContent content) {
        JSONObject json = new JSONObject();
        if (content instanceof InformationNotificationMessage) {
            json.put("objectName", INFORMATION);
            json.put("content", ((InformationNotificationMessage) content).getMessage());
            json.put("extra", ((InformationNotificationMessage) content).getExtra());
        } else if (content instanceof TextMessage) {
            json.put("objectName", TEXT);
            json.put("content", ((TextMessage) content).getContent());
            json.put("extra", ((TextMessage) content).getExtra());
        }
        return json;
    }

    private void setStatus(final ConnectionStatusListener.ConnectionStatus next) {
        if (status == next) {
            return;
        }
        status = next;
        runOnMain(() -> {
            ConnectionStatusListener listener = statusListener;
            if (listener != null) {
                listener.onChanged(next);
            }
        });
    }

    /** Runs on the main looper if the generation is still current. */
    private void post(final int gen, final Runnable r) {
        mainHandler.post(() -> {
            if (gen == generation) {
                r.run();
            }
        });
    }

    /** Runs r now when on the main looper, else posts it there. */
    public void runOnMain(Runnable r) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            r.run();
        } else {
            mainHandler.post(r);
        }
    }

    private static String base() throws IOException {
        String base = System.getProperty("xingtan.api");
        if (base == null || base.trim().isEmpty()) {
            throw new IOException("xingtan.api is not set");
        }
        return base.endsWith("/") ? base : base + "/";
    }

    /** GET of an im/ endpoint; the envelope's obj, or null when the server does not know the token (HTTP 401). */
    private JSONObject get(String path, String token, long since) throws IOException {
        HttpUrl url = HttpUrl.parse(base() + path);
        if (url == null) {
            throw new IOException("bad base URL");
        }
        HttpUrl.Builder b = url.newBuilder().addQueryParameter("token", token);
        if (since >= 0) {
            b.addQueryParameter("since", String.valueOf(since));
        }
        try (Response response = http.newCall(new Request.Builder().url(b.build()).build()).execute()) {
            if (response.code() == 401) {
                return null;
            }
            JSONObject envelope = envelope(response);
            if (!"true".equals(envelope.getString("success"))) {
                throw new IOException(envelope.getString("msg"));
            }
            JSONObject obj = envelope.getJSONObject("obj");
            return obj == null ? new JSONObject() : obj;
        }
    }

    /** POST of an im/ endpoint; the envelope's obj, or the ErrorCode the refusal maps to. */
    private Object postJson(String path, JSONObject body) throws IOException {
        Request request = new Request.Builder().url(base() + path)
                .post(RequestBody.create(JSON_TYPE, body.toJSONString())).build();
        try (Response response = http.newCall(request).execute()) {
            if (response.code() == 401) {
                return ErrorCode.NOT_CONNECTED;
            }
            JSONObject envelope = envelope(response);
            if (!"true".equals(envelope.getString("success"))) {
                return envelope.getIntValue("status") == 405 ? ErrorCode.REJECTED_BY_BLACKLIST : ErrorCode.SERVER_REFUSED;
            }
            JSONObject obj = envelope.getJSONObject("obj");
            return obj == null ? new JSONObject() : obj;
        }
    }

    private static JSONObject envelope(Response response) throws IOException {
        String text = response.body() == null ? "" : response.body().string();
        if (!text.trim().startsWith("{")) {
            throw new IOException("HTTP " + response.code());
        }
        return JSON.parseObject(text);
    }
}

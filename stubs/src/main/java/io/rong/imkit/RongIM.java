/*
 * Stand-in for the RongYun IM SDK (io.rong.imkit; not served by any registry here, and its cloud service can't be
 * reached from here): the kit's entry point. Connection, messages and blacklist go through io.rong.imlib.RongIMClient
 * to the backend stand-in; this class keeps the listeners the app sets, the user info shown for each IM user id
 * (from the app's UserInfoProvider and refreshUserInfoCache), and opens the private chat screen.
 */
package io.rong.imkit;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import io.rong.imkit.model.UIConversation;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class RongIM {

    private static RongIM instance;
    private static RongIMClient.OnReceiveMessageListener receiveListener;
    private static RongIMClient.ConnectionStatusListener statusListener;
    private static ConversationListBehaviorListener conversationListBehaviorListener;
    private static UserInfoProvider userInfoProvider;
    private static boolean cacheUserInfo;

    private final Map<String, UserInfo> userInfoCache = new HashMap<>();
    /** Ids the provider was asked about (it answers later through refreshUserInfoCache). */
    private final Set<String> askedUserIds = new HashSet<>();
    /** Titles given to startPrivateChat, shown until the user's info is known. */
    private final Map<String, String> chatTitles = new HashMap<>();
    private UserInfo currentUserInfo;
    private boolean messageAttachedUserInfo;
    /** Do-not-disturb window: start "HH:MM:SS" and length in minutes; null when none. */
    private String quietHoursStart;
    private int quietHoursSpanMinutes;

    private RongIM() {
    }

    /** Set-up, once per application start (again: starts over, disconnected). */
    public static void init(Context context) {
        RongIMClient.init(context);
        instance = new RongIM();
        RongIMClient.getInstance().setOnReceiveMessageListener(receiveListener);
        RongIMClient.getInstance().setConnectionStatusListener(statusListener);
    }

    /** The kit, or null before init. */
    public static RongIM getInstance() {
        return instance;
    }

    public static void setOnReceiveMessageListener(RongIMClient.OnReceiveMessageListener listener) {
        receiveListener = listener;
        if (RongIMClient.getInstance() != null) {
            RongIMClient.getInstance().setOnReceiveMessageListener(listener);
        }
    }

    public static void setConnectionStatusListener(RongIMClient.ConnectionStatusListener listener) {
        statusListener = listener;
        if (RongIMClient.getInstance() != null) {
            RongIMClient.getInstance().setConnectionStatusListener(listener);
        }
    }

    public static void setConversationListBehaviorListener(ConversationListBehaviorListener listener) {
        conversationListBehaviorListener = listener;
    }

    public static ConversationListBehaviorListener getConversationListBehaviorListener() {
        return conversationListBehaviorListener;
    }

    /**
     * @param isCacheUserInfo whether what the provider returns is kept (otherwise it is asked again next time)
     */
    public static void setUserInfoProvider(UserInfoProvider provider, boolean isCacheUserInfo) {
        userInfoProvider = provider;
        cacheUserInfo = isCacheUserInfo;
        if (instance != null) {
            instance.askedUserIds.clear();
        }
    }

    /**
     * Connects the user the token was issued to (see RongIMClient): onSuccess(user id) on the main looper, or
     * onTokenIncorrect for a token the server does not know. Returns the client.
     */
    public static RongIMClient connect(String token, RongIMClient.ConnectCallback callback) {
        if (instance == null) {
            throw new IllegalStateException("RongIM.init(Context) was not called");
        }
        RongIMClient.getInstance().connect(token, callback);
        return RongIMClient.getInstance();
    }

    /** The client while connected, null otherwise. */
    public RongIMClient getRongIMClient() {
        return getCurrentConnectionStatus() == RongIMClient.ConnectionStatusListener.ConnectionStatus.CONNECTED
                ? RongIMClient.getInstance() : null;
    }

    public RongIMClient.ConnectionStatusListener.ConnectionStatus getCurrentConnectionStatus() {
        return RongIMClient.getInstance().getCurrentConnectionStatus();
    }

    /** Disconnects; the user's messages stay on the server. */
    public void disconnect() {
        RongIMClient.getInstance().disconnect();
    }

    /** Disconnects and forgets the user (the next user starts with nothing of this one's). */
    public void logout() {
        RongIMClient.getInstance().disconnect();
        currentUserInfo = null;
        userInfoCache.clear();
        askedUserIds.clear();
        chatTitles.clear();
        quietHoursStart = null;
    }

    // ---------------------------------------------------------------- user info

    public void setCurrentUserInfo(final UserInfo userInfo) {
        RongIMClient.getInstance().runOnMain(() -> {
            currentUserInfo = userInfo;
            RongIMClient.getInstance().notifyChanged();
        });
    }

    public UserInfo getCurrentUserInfo() {
        return currentUserInfo;
    }

    /** Replaces what is shown for userInfo's user id; lists and chats already on screen show it at once. */
    public void refreshUserInfoCache(final UserInfo userInfo) {
        if (userInfo == null || userInfo.getUserId() == null) {
            return;
        }
        RongIMClient.getInstance().runOnMain(() -> {
            userInfoCache.put(userInfo.getUserId(), userInfo);
            RongIMClient.getInstance().notifyChanged();
        });
    }

    public void setMessageAttachedUserInfo(boolean attached) {
        messageAttachedUserInfo = attached;
    }

    /**
     * What to show for a user id: the cached info, else what the provider answers (asked once; it may answer
     * later through refreshUserInfoCache), else the info the user attached to messages or the title the chat was
     * opened with; null when nothing is known.
     */
    public UserInfo getUserInfo(String userId) {
        if (userId == null) {
            return null;
        }
        UserInfo info = userInfoCache.get(userId);
        if (info != null) {
            return info;
        }
        if (currentUserInfo != null && userId.equals(currentUserInfo.getUserId())) {
            return currentUserInfo;
        }
        if (userInfoProvider != null && askedUserIds.add(userId)) {
            info = userInfoProvider.getUserInfo(userId);
            if (info != null) {
                if (cacheUserInfo) {
                    userInfoCache.put(userId, info);
                } else {
                    askedUserIds.remove(userId);
                }
                return info;
            }
        }
        info = RongIMClient.getInstance().getAttachedUserInfo(userId);
        if (info != null) {
            return info;
        }
        String title = chatTitles.get(userId);
        return title == null ? null : new UserInfo(userId, title, null);
    }

    // ---------------------------------------------------------------- chats

    /** Opens the private chat with targetUserId: rong://<package>/conversation/private?targetId=..&title=.. */
    public void startPrivateChat(Context context, String targetUserId, String title) {
        if (context == null || targetUserId == null || targetUserId.isEmpty()) {
            throw new IllegalArgumentException("context and targetUserId are required");
        }
        if (title != null && !title.isEmpty()) {
            chatTitles.put(targetUserId, title);
        }
        Uri uri = Uri.parse("rong://" + context.getApplicationInfo().packageName).buildUpon()
                .appendPath("conversation")
                .appendPath(Conversation.ConversationType.PRIVATE.getName())
                .appendQueryParameter("targetId", targetUserId)
                .appendQueryParameter("title", title == null ? "" : title)
                .build();
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        intent.setPackage(context.getPackageName());
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /** Sends a message of the connected user (the send button of the chat screen). */
    public void sendMessage(Conversation.ConversationType type, String targetId, MessageContent content,
                            RongIMClient.ResultCallback<Message> callback) {
        if (messageAttachedUserInfo && currentUserInfo != null) {
            content.setUserInfo(currentUserInfo);
        }
        RongIMClient.getInstance().sendMessage(type, targetId, content, callback);
    }

    /** Shows a message in the local conversation with targetId as if senderUserId had sent it; nothing is sent. */
    public void insertIncomingMessage(Conversation.ConversationType type, String targetId, String senderUserId,
                                      Message.ReceivedStatus receivedStatus, MessageContent content,
                                      RongIMClient.ResultCallback<Message> callback) {
        RongIMClient.getInstance().insertIncomingMessage(type, targetId, senderUserId, receivedStatus, content, callback);
    }

    /** The server stops delivering userId's messages to the connected user. */
    public void addToBlacklist(String userId, RongIMClient.OperationCallback callback) {
        RongIMClient.getInstance().addToBlacklist(userId, callback);
    }

    // ---------------------------------------------------------------- notifications (the stand-in shows none)

    /**
     * Sets a daily do-not-disturb window.
     *
     * @param startTime   "HH:MM:SS"
     * @param spanMinutes length in minutes, 1 to 1439
     */
    public void setNotificationQuietHours(String startTime, int spanMinutes, RongIMClient.OperationCallback callback) {
        if (startTime == null || !startTime.matches("([01]\\d|2[0-3]):[0-5]\\d:[0-5]\\d")
                || spanMinutes <= 0 || spanMinutes >= 24 * 60) {
            RongIMClient.getInstance().fail(callback, RongIMClient.ErrorCode.PARAMETER_ERROR);
            return;
        }
        quietHoursStart = startTime;
        quietHoursSpanMinutes = spanMinutes;
        RongIMClient.getInstance().succeed(callback);
    }

    public void removeNotificationQuietHours(RongIMClient.OperationCallback callback) {
        quietHoursStart = null;
        quietHoursSpanMinutes = 0;
        RongIMClient.getInstance().succeed(callback);
    }

    // ---------------------------------------------------------------- what the app implements

    /** Answers the name and portrait of a user id; may return null and answer later through refreshUserInfoCache. */
    public interface UserInfoProvider {
        UserInfo getUserInfo(String userId);
    }

    public enum SentMessageErrorCode {
        UNKNOWN, REJECTED_BY_BLACKLIST
    }

    public interface OnSendMessageListener {
        /** Returns the message to send, or null to drop it. */
        Message onSend(Message message);

        boolean onSent(Message message, SentMessageErrorCode sentMessageErrorCode);
    }

    /** Taps in the conversation list; a method returning true keeps the kit from doing its own (opening the chat). */
    public interface ConversationListBehaviorListener {
        boolean onConversationPortraitClick(Context context, Conversation.ConversationType conversationType, String targetId);

        boolean onConversationPortraitLongClick(Context context, Conversation.ConversationType conversationType, String targetId);

        boolean onConversationLongClick(Context context, View view, UIConversation uiConversation);

        boolean onConversationClick(Context context, View view, UIConversation uiConversation);
    }
}

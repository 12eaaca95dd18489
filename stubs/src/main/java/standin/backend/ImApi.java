/*
 * Part of the backend stand-in (see BackendServer): the IM server that the RongYun IM stand-in (io.rong.*) talks to
 * in place of the RongYun cloud service, which can't be had here. Its endpoints are authenticated by the IM token
 * the user got at login/registration (User.imToken; "token" parameter), not by the "token" header. An IM user id
 * is "xingtan-<user id>". An unknown IM token answers HTTP 401 {"error":...} (the client reports onTokenIncorrect).
 *
 *   im/connect?token=                -> obj {userId}
 *   im/messages?token=&since=<id>    -> obj {messages:[message...]}: the user's messages (sent and received) with
 *                                       id > since, oldest first
 *   im/send {token, targetId, objectName "RC:TxtMsg"|"RC:InfoNtf", content, extra, senderName, senderPortrait}
 *                                    -> obj message; status 405 when the target has the sender on its blacklist
 *   im/blacklist/add {token, userId} -> msg; the user gets no more messages from userId
 *
 * message = {id, senderUserId, targetUserId, objectName, content, extra, senderName, senderPortrait, sentTime}.
 * Messages live as long as the JVM. Other areas notify users through notify(...).
 */
package standin.backend;

import static standin.backend.BackendServer.route;

import com.alibaba.fastjson.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class ImApi {

    /** IM user ids are the user id with this prefix. */
    public static final String PREFIX = "xingtan-";
    static final String TEXT = "RC:TxtMsg";
    static final String INFORMATION = "RC:InfoNtf";
    static final int BLACKLISTED = 405;

    private static final class Msg {
        long id;
        long from;
        long to;
        String objectName;
        String content;
        String extra;
        String senderName;
        String senderPortrait;
        long sentTime;
    }

    private static final List<Msg> MESSAGES = new ArrayList<>();
    /** user id -> the user ids whose messages that user refuses. */
    private static final Map<Long, Set<Long>> BLACKLIST = new HashMap<>();
    private static long nextId = 1;

    private ImApi() {
    }

    static void install() {
        route("im/connect", false, c -> {
            User u = imUser(c);
            if (u == null) {
                return unauthorized();
            }
            return Reply.ok(Reply.obj("userId", PREFIX + u.id));
        });
        route("im/messages", false, c -> {
            User u = imUser(c);
            if (u == null) {
                return unauthorized();
            }
            long since = 0;
            String s = c.param("since");
            if (s != null && !s.trim().isEmpty()) {
                try {
                    since = Long.parseLong(s.trim());
                } catch (NumberFormatException e) {
                    throw new Reply.Failure("参数格式错误 since");
                }
            }
            List<Object> list = new ArrayList<>();
            for (Msg m : MESSAGES) {
                if (m.id > since && (m.from == u.id || m.to == u.id)) {
                    list.add(json(m));
                }
            }
            return Reply.ok(Reply.obj("messages", list));
        });
        route("im/send", false, c -> {
            User u = imUser(c);
            if (u == null) {
                return unauthorized();
            }
            User target = Store.get().user(userId(c.required("targetId")));
            if (target == null) {
                throw new Reply.Failure("用户不存在");
            }
            if (target.id == u.id) {
                throw new Reply.Failure("不能给自己发消息");
            }
            if (BLACKLIST.getOrDefault(target.id, Set.of()).contains(u.id)) {
                throw new Reply.Failure(BLACKLISTED, "你已被对方加入黑名单");
            }
            String objectName = INFORMATION.equals(c.param("objectName")) ? INFORMATION : TEXT;
            String content = c.param("content");
            if (content == null || content.isEmpty()) {
                throw new Reply.Failure("消息内容不能为空");
            }
            String name = c.param("senderName");
            String portrait = c.param("senderPortrait");
            return Reply.ok(json(store(u.id, target.id, objectName, content, c.param("extra"),
                    name == null ? u.displayName() : name, portrait == null ? u.headImg : portrait)));
        });
        route("im/blacklist/add", false, c -> {
            User u = imUser(c);
            if (u == null) {
                return unauthorized();
            }
            User other = Store.get().user(userId(c.required("userId")));
            if (other == null) {
                throw new Reply.Failure("用户不存在");
            }
            BLACKLIST.computeIfAbsent(u.id, k -> new LinkedHashSet<>()).add(other.id);
            return Reply.okMsg("已加入黑名单");
        });
    }

    /**
     * Sends a notice (shown in the middle of the chat; the receiver's app reads extra, e.g. {"type":"1"} for a friend
     * request) from one user to another, as other areas' endpoints do. Returns false when the receiver refuses the
     * sender's messages.
     */
    public static boolean notify(long fromUserId, long toUserId, String text, String extra) {
        synchronized (Store.get()) {
            if (BLACKLIST.getOrDefault(toUserId, Set.of()).contains(fromUserId)) {
                return false;
            }
            User from = Store.get().user(fromUserId);
            store(fromUserId, toUserId, INFORMATION, text, extra, from == null ? "" : from.displayName(),
                    from == null ? "" : from.headImg);
            return true;
        }
    }

    private static Msg store(long from, long to, String objectName, String content, String extra, String senderName,
                             String senderPortrait) {
        Msg m = new Msg();
        m.id = nextId++;
        m.from = from;
        m.to = to;
        m.objectName = objectName;
        m.content = content;
        m.extra = extra;
        m.senderName = senderName;
        m.senderPortrait = senderPortrait == null ? "" : senderPortrait;
        m.sentTime = System.currentTimeMillis();
        MESSAGES.add(m);
        return m;
    }

    private static Map<String, Object> json(Msg m) {
        return Reply.obj("id", m.id, "senderUserId", PREFIX + m.from, "targetUserId", PREFIX + m.to,
                "objectName", m.objectName, "content", m.content, "extra", m.extra, "senderName", m.senderName,
                "senderPortrait", m.senderPortrait, "sentTime", m.sentTime);
    }

    /** The user the "token" parameter's IM token was issued to, or null. */
    private static User imUser(Call c) {
        String token = c.param("token");
        return token == null || token.isEmpty() ? null : Store.get().userByImToken(token);
    }

    /** "xingtan-12" (or "12") -> 12; -1 when it names no number. */
    private static long userId(String imUserId) {
        String s = imUserId.startsWith(PREFIX) ? imUserId.substring(PREFIX.length()) : imUserId;
        try {
            return Long.parseLong(s.trim());
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    private static Reply.Raw unauthorized() {
        JSONObject body = new JSONObject();
        body.put("error", "IM token incorrect");
        return new Reply.Raw(401, "application/json;charset=utf-8", body.toJSONString().getBytes(StandardCharsets.UTF_8));
    }
}

/*
 * Part of the backend stand-in (see BackendServer): contacts. Friend requests (stored for the receiver, who is told
 * through an IM notice), friendships (Store), each user's remarks ("notes") on others.
 * Users are named to the IM as "xingtan-<id>".
 */
package standin.backend;

import com.alibaba.fastjson.JSONArray;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static standin.backend.BackendServer.route;

public final class ContactsApi {

    /** Requests received: invitee id -> (inviter id -> {message, status 3 pending / 1 accepted}). */
    private static final Map<Long, Map<Long, Map<String, Object>>> REQUESTS = new HashMap<>();
    /** Remarks: owner id -> (other id -> notes). */
    private static final Map<Long, Map<Long, String>> NOTES = new HashMap<>();

    private ContactsApi() {
    }

    /** The remark the owner set for the other user, or "". */
    public static String notes(long owner, long other) {
        return NOTES.getOrDefault(owner, Map.of()).getOrDefault(other, "");
    }

    public static void setNotes(long owner, long other, String notes) {
        NOTES.computeIfAbsent(owner, k -> new HashMap<>()).put(other, notes);
    }

    /** A user as a row of the contact lists, seen by the viewer (with the viewer's remark). */
    public static Map<String, Object> row(User viewer, User u) {
        return Reply.obj("friendId", u.id, "nickname", u.displayName(), "notes", notes(viewer.id, u.id),
                "headImg", u.headImg, "sex", String.valueOf(u.sex));
    }

    /** The user an id parameter names ("123" or "xingtan-123"); fails when there is none. */
    public static User userParam(Call c, String name) {
        String v = c.required(name).replace("xingtan-", "");
        try {
            User u = Store.get().user(Long.parseLong(v));
            if (u != null) {
                return u;
            }
        } catch (NumberFormatException ignored) {
            // not an id
        }
        throw new Reply.Failure("用户不存在");
    }

    static void install() {
        Store s = Store.get();
        route("contact/getUserList", true, c -> {
            User me = c.me();
            List<Map<String, Object>> members = new ArrayList<>();
            JSONArray ids = c.body.getJSONArray("members");
            for (int i = 0; ids != null && i < ids.size(); i++) {
                User u = s.user(ids.getLongValue(i));
                if (u != null) {
                    members.add(row(me, u));
                }
            }
            return Reply.ok(Reply.obj("members", members));
        });
        route("friendship/isFriend", true, c -> {
            String id = c.param("friendId");
            long friendId = id == null || id.isEmpty() ? 0 : (long) Double.parseDouble(id.replace("xingtan-", ""));
            return Reply.ok(String.valueOf(s.areFriends(c.me().id, friendId)));
        });
        route("contact/getUserFriendsByPage", true, c -> {
            User me = c.me();
            List<Map<String, Object>> rows = new ArrayList<>();
            for (User f : s.friendsOf(me.id)) {
                rows.add(0, row(me, f));
            }
            return Reply.ok(Reply.page(rows, c));
        });
        route("contact/getFriendInfo", true, c -> {
            User me = c.me();
            User u = userParam(c, "friendId");
            Map<String, Object> info = row(me, u);
            info.put("friend", s.areFriends(me.id, u.id));
            return Reply.ok(info);
        });
        route("friendship/inviteFriend", true, c -> {
            User me = c.me();
            User to = userParam(c, "friendId");
            if (to.id == me.id) {
                throw new Reply.Failure("不能添加自己为好友");
            }
            if (s.areFriends(me.id, to.id)) {
                throw new Reply.Failure("你们已经是好友了");
            }
            Map<String, Object> request = new LinkedHashMap<>();
            request.put("message", c.param("message") == null ? "" : c.param("message"));
            request.put("status", 3);
            REQUESTS.computeIfAbsent(to.id, k -> new LinkedHashMap<>()).put(me.id, request);
            ImApi.notify(me.id, to.id, me.displayName() + " 请求添加你为好友", "{\"type\":\"1\"}");
            return Reply.okMsg("好友请求已发送");
        });
        route("friendship/getUserFriendshipList", true, c -> {
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map.Entry<Long, Map<String, Object>> e : REQUESTS.getOrDefault(c.me().id, Map.of()).entrySet()) {
                User from = s.user(e.getKey());
                list.add(0, Reply.obj("friendId", String.valueOf(from.id), "nickname", from.displayName(),
                        "headImg", from.headImg, "message", e.getValue().get("message"), "status", e.getValue().get("status")));
            }
            return Reply.ok(Reply.obj("userRelationVOList", list));
        });
        route("friendship/agreeFriend", true, c -> {
            User me = c.me();
            User from = userParam(c, "friendId");
            Map<String, Object> request = REQUESTS.getOrDefault(me.id, Map.of()).get(from.id);
            if (request == null) {
                throw new Reply.Failure("没有该好友请求");
            }
            request.put("status", 1);
            s.makeFriends(me.id, from.id);
            return Reply.okMsg("已添加好友");
        });
    }
}

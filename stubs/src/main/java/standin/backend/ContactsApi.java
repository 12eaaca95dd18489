/*
 * Part of the backend stand-in (see BackendServer): contacts. Friend requests (stored for the receiver, who is told
 * through an IM notice), friendships (Store), each user's remarks ("notes") on others, each user's blacklist (those
 * friends leave the owner's friends list) and labels ("tags") holding friends. Users are found by mobile or id,
 * unless they switched off being found that way (SettingsApi privacy types 5 searchByMobile, 4 searchByAccount):
 * then the search answers as for an unknown user. The app's friend request says only whom and what (friendId,
 * message), not how the user was found, so the addBy* switches refuse no request.
 * Users are named to the IM as "xingtan-<id>".
 */
package standin.backend;

import com.alibaba.fastjson.JSONArray;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import static standin.backend.BackendServer.route;

public final class ContactsApi {

    /** Requests received: invitee id -> (inviter id -> {message, status 3 pending / 1 accepted}). */
    private static final Map<Long, Map<Long, Map<String, Object>>> REQUESTS = new HashMap<>();
    /** Remarks: owner id -> (other id -> notes). */
    private static final Map<Long, Map<Long, String>> NOTES = new HashMap<>();
    /** Blacklists: owner id -> friend ids, in the order added. */
    private static final Map<Long, Set<Long>> BLACKLIST = new HashMap<>();
    /** Labels: owner id -> (tag id -> label). */
    private static final Map<Long, Map<Long, Label>> LABELS = new HashMap<>();
    private static long nextTagId = 1;

    private static final class Label {
        String name;
        final Set<Long> members = new LinkedHashSet<>();
    }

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

    private static boolean blacklisted(long owner, long other) {
        return BLACKLIST.getOrDefault(owner, Set.of()).contains(other);
    }

    /** The friend an id parameter names; fails when that user is not the caller's friend. */
    private static User friendParam(Call c, String name) {
        User u = userParam(c, name);
        if (!Store.get().areFriends(c.me().id, u.id)) {
            throw new Reply.Failure("对方不是你的好友");
        }
        return u;
    }

    /** The user a search names by mobile number or user id, or null (also when they switched that way off). */
    private static User find(String identity) {
        User u = Store.get().userByMobile(identity);
        int way = 5;
        if (u == null && identity.matches("\\d{1,18}")) {
            u = Store.get().user(Long.parseLong(identity));
            way = 4;
        }
        return u != null && SettingsApi.allows(u.id, way) ? u : null;
    }

    /** A search answer: the user found (as the searcher sees them) or obj null. */
    private static Map<String, Object> found(Call c) {
        User me = c.me();
        User u = find(c.required("identity"));
        if (u == null) {
            return Reply.ok("查无此人", null);
        }
        return Reply.ok(Reply.obj("userId", String.valueOf(u.id), "nickName", u.displayName(), "avatar", u.headImg,
                "sex", u.sex, "isFriend", Store.get().areFriends(me.id, u.id) ? 1 : 0));
    }

    /** The caller's label a tagId parameter names; fails when there is none. */
    private static Label label(Call c) {
        Label l = LABELS.getOrDefault(c.me().id, Map.of()).get(c.longParam("tagId"));
        if (l == null) {
            throw new Reply.Failure("标签不存在");
        }
        return l;
    }

    /** Sets a label's name and members from the body {"name", "members":[friend ids]}. */
    private static void fillLabel(Call c, Label l) {
        String name = c.required("name");
        Set<Long> members = new LinkedHashSet<>();
        JSONArray ids = c.body.getJSONArray("members");
        for (int i = 0; ids != null && i < ids.size(); i++) {
            long id = ids.getLongValue(i);
            if (!Store.get().areFriends(c.me().id, id)) {
                throw new Reply.Failure("对方不是你的好友");
            }
            members.add(id);
        }
        l.name = name;
        l.members.clear();
        l.members.addAll(members);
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
                if (!blacklisted(me.id, f.id)) {
                    rows.add(0, row(me, f));
                }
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
        route("contact/searchUser", true, ContactsApi::found);
        route("user/findUser", true, ContactsApi::found);
        route("friendship/setFriendNotes", true, c -> {
            User u = userParam(c, "userId");
            setNotes(c.me().id, u.id, c.required("notes"));
            return Reply.okMsg("备注已保存");
        });
        route("friendship/deleteFriend", true, c -> {
            User me = c.me();
            User u = friendParam(c, "friendId");
            s.unfriend(me.id, u.id);
            for (long[] pair : new long[][]{{me.id, u.id}, {u.id, me.id}}) {
                BLACKLIST.getOrDefault(pair[0], new LinkedHashSet<>()).remove(pair[1]);
                for (Label l : LABELS.getOrDefault(pair[0], Map.of()).values()) {
                    l.members.remove(pair[1]);
                }
            }
            return Reply.okMsg("已删除好友");
        });
        route("friendship/addInBlackList", true, c -> {
            User u = friendParam(c, "friendId");
            BLACKLIST.computeIfAbsent(c.me().id, k -> new LinkedHashSet<>()).add(u.id);
            return Reply.okMsg("已加入黑名单");
        });
        route("friendship/addUsersInBlackList", true, c -> {
            User me = c.me();
            JSONArray ids = c.body.getJSONArray("members");
            if (ids == null || ids.isEmpty()) {
                throw new Reply.Failure("请选择成员");
            }
            for (int i = 0; i < ids.size(); i++) {
                if (!s.areFriends(me.id, ids.getLongValue(i))) {
                    throw new Reply.Failure("对方不是你的好友");
                }
            }
            for (int i = 0; i < ids.size(); i++) {
                BLACKLIST.computeIfAbsent(me.id, k -> new LinkedHashSet<>()).add(ids.getLongValue(i));
            }
            return Reply.okMsg("已加入黑名单");
        });
        route("friendship/removeFromBlackList", true, c -> {
            User u = userParam(c, "friendId");
            if (!BLACKLIST.getOrDefault(c.me().id, new LinkedHashSet<>()).remove(u.id)) {
                throw new Reply.Failure("对方不在黑名单中");
            }
            return Reply.okMsg("已移出黑名单");
        });
        route("contact/getUserBlackListByPage", true, c -> {
            User me = c.me();
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Long id : BLACKLIST.getOrDefault(me.id, Set.of())) {
                rows.add(0, row(me, s.user(id)));
            }
            return Reply.ok(Reply.obj("pageVO", Reply.page(rows, c)));
        });
        route("contact/getUserLabelList", true, c -> {
            List<Map<String, Object>> labels = new ArrayList<>();
            for (Map.Entry<Long, Label> e : LABELS.getOrDefault(c.me().id, Map.of()).entrySet()) {
                labels.add(Reply.obj("tagId", e.getKey(), "name", e.getValue().name, "num", e.getValue().members.size()));
            }
            return Reply.ok(Reply.obj("userLabels", labels));
        });
        route("contact/getUserLabelDetail", true, c -> {
            Label l = label(c);
            List<Map<String, Object>> members = new ArrayList<>();
            for (Long id : l.members) {
                members.add(row(c.me(), s.user(id)));
            }
            return Reply.ok(Reply.obj("name", l.name, "num", members.size(), "members", members));
        });
        route("contact/addLabel", true, c -> {
            Label l = new Label();
            fillLabel(c, l);
            LABELS.computeIfAbsent(c.me().id, k -> new LinkedHashMap<>()).put(nextTagId++, l);
            return Reply.okMsg("标签已保存");
        });
        route("contact/updateLabel", true, c -> {
            fillLabel(c, label(c));
            return Reply.okMsg("标签已保存");
        });
        route("contact/deleteLabel", true, c -> {
            label(c);
            LABELS.get(c.me().id).remove(c.longParam("tagId"));
            return Reply.okMsg("已删除");
        });
    }
}

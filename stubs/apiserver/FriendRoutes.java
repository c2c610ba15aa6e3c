// Part of the API server stand-in (see ApiServer): the contacts endpoints the app's contact screens
// call. Friend requests, friendships and remarks are kept in memory. A request is pending until its
// receiver agrees (both become friends) or refuses; deleting a friend ends the friendship both ways.
// Users are answered with the fields the app's user entities read (BaseUserBean/ExtUserBean).
package apiserver;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

class FriendRoutes {
    /** A friend request; operation is "" while pending, then "agree" or "refuse". */
    private static class Apply {
        String nid, from, to, msg, operation = "";
        long timestamp;
    }

    private final ApiServer server;
    private final Map<String, Apply> applies = new LinkedHashMap<>();                  // nid -> request, oldest first
    private final Map<String, Set<String>> friends = new ConcurrentHashMap<>();         // uid -> friend uids
    private final Map<String, Map<String, String>> remarks = new ConcurrentHashMap<>(); // uid -> friend uid -> remark
    private int nextNid = 1;

    FriendRoutes(ApiServer server) {
        this.server = server;
        server.route("get_friend_list", true, this::friendList);
        server.route("search_friend", true, this::search);
        server.route("apply_friend/", true, this::apply);
        server.route("apply_friend_lists", true, this::applyList);
        server.route("apply_friend_agree/", true, r -> answer(r, "agree"));
        server.route("apply_friend_refuse/", true, r -> answer(r, "refuse"));
        server.route("get_friend_info/", true, this::friendInfo);
        server.route("remark_friend", true, this::remark);
        server.route("del_friend/", true, this::delete);
    }

    private Set<String> friendsOf(String uid) {
        return friends.computeIfAbsent(uid, k -> ConcurrentHashMap.newKeySet());
    }

    void befriend(String a, String b) {
        friendsOf(a).add(b);
        friendsOf(b).add(a);
    }

    private String remarkOf(String uid, String friendUid) {
        return remarks.getOrDefault(uid, Map.of()).getOrDefault(friendUid, "");
    }

    /** The other user as seen by viewer: remark only for friends; online while signed in. */
    private Map<String, Object> view(String viewer, ApiServer.User u) {
        Map<String, Object> m = new LinkedHashMap<>();
        boolean friend = friendsOf(viewer).contains(u.uid);
        String remark = friend ? remarkOf(viewer, u.uid) : "";
        m.put("uid", u.uid);
        m.put("username", u.username);
        m.put("nickname", u.nickname);
        m.put("avatar", u.avatar);
        m.put("remark", remark);
        m.put("sign", "");
        m.put("state", u.token != null ? "online" : "offline");
        m.put("logout_timestamp", 0);
        m.put("is_friend", friend);
        m.put("letter", letterOf(remark.isEmpty() ? u.nickname : remark));
        return m;
    }

    /** The index letter of a shown name: its first letter in upper case, or # when it starts with no letter A-Z. */
    static String letterOf(String name) {
        char c = name == null || name.isEmpty() ? '#' : Character.toUpperCase(name.charAt(0));
        return c >= 'A' && c <= 'Z' ? String.valueOf(c) : "#";
    }

    private Object friendList(ApiServer.Req r) {
        List<Object> list = new ArrayList<>();
        for (String uid : friendsOf(r.uid)) {
            ApiServer.User u = server.user(uid);
            if (u != null) list.add(view(r.uid, u));
        }
        return ApiServer.ok(Map.of("list", list));
    }

    /** Users other than the caller whose account or phone is the keyword, or whose nickname holds it. */
    private Object search(ApiServer.Req r) {
        String k = r.p("keyword");
        List<Object> found = new ArrayList<>();
        if (k.isEmpty()) return ApiServer.ok(found);
        for (ApiServer.User u : server.allUsers()) {
            if (u.uid.equals(r.uid)) continue;
            if (k.equals(u.username) || k.equals(u.phone) || (u.nickname != null && u.nickname.contains(k))) {
                found.add(view(r.uid, u));
            }
        }
        return ApiServer.ok(found);
    }

    private synchronized Object apply(ApiServer.Req r) {
        String to = r.path.substring("apply_friend/".length());
        if (server.user(to) == null) return ApiServer.refuse("用户不存在");
        if (to.equals(r.uid)) return ApiServer.refuse("不能添加自己为好友");
        if (friendsOf(r.uid).contains(to)) return ApiServer.reply(3005, "你们已经是好友了", null);
        Apply a = null;
        for (Apply p : applies.values()) {
            if (p.from.equals(r.uid) && p.to.equals(to) && p.operation.isEmpty()) a = p;
        }
        if (a == null) {
            a = new Apply();
            a.nid = String.valueOf(nextNid++);
            a.from = r.uid;
            a.to = to;
        } else {
            applies.remove(a.nid); // a repeated request moves to the top with its new message
        }
        a.msg = r.p("msg");
        a.timestamp = System.currentTimeMillis() / 1000;
        applies.put(a.nid, a);
        return ApiServer.ok(null);
    }

    /** Requests sent to the caller, newest first, page by page (page from 1). */
    private synchronized Object applyList(ApiServer.Req r) {
        int limit = Math.max(1, parse(r.p("limit"), 20)), page = Math.max(1, parse(r.p("page"), 1));
        List<Object> mine = new ArrayList<>();
        List<Apply> all = new ArrayList<>(applies.values());
        for (int i = all.size() - 1; i >= 0; i--) {
            Apply a = all.get(i);
            ApiServer.User from = server.user(a.from);
            if (!a.to.equals(r.uid) || from == null) continue;
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("nid", a.nid);
            m.put("uid", a.from);
            m.put("nickname", from.nickname);
            m.put("avatar", from.avatar);
            m.put("msg", a.msg);
            m.put("timestamp", String.valueOf(a.timestamp));
            m.put("operation", a.operation);
            mine.add(m);
        }
        int start = Math.min(mine.size(), (page - 1) * limit);
        return ApiServer.ok(mine.subList(start, Math.min(mine.size(), start + limit)));
    }

    private synchronized Object answer(ApiServer.Req r, String operation) {
        String nid = r.path.substring(r.path.lastIndexOf('/') + 1);
        Apply a = applies.get(nid);
        if (a == null || !a.to.equals(r.uid)) return ApiServer.refuse("申请不存在");
        if (!a.operation.isEmpty()) return ApiServer.refuse("申请已处理");
        a.operation = operation;
        if (operation.equals("agree")) befriend(a.from, a.to);
        return ApiServer.ok(null);
    }

    private Object friendInfo(ApiServer.Req r) {
        ApiServer.User u = server.user(r.path.substring("get_friend_info/".length()));
        return u == null ? ApiServer.refuse("用户不存在") : ApiServer.ok(view(r.uid, u));
    }

    private Object remark(ApiServer.Req r) {
        String friend = r.p("friend_uid");
        if (!friendsOf(r.uid).contains(friend)) return ApiServer.refuse("对方不是你的好友");
        remarks.computeIfAbsent(r.uid, k -> new ConcurrentHashMap<>()).put(friend, r.p("remark"));
        return ApiServer.ok(null);
    }

    private Object delete(ApiServer.Req r) {
        String friend = r.path.substring("del_friend/".length());
        if (!friendsOf(r.uid).remove(friend)) return ApiServer.refuse("对方不是你的好友");
        friendsOf(friend).remove(r.uid);
        remarks.getOrDefault(r.uid, new ConcurrentHashMap<>()).remove(friend);
        remarks.getOrDefault(friend, new ConcurrentHashMap<>()).remove(r.uid);
        return ApiServer.ok(null);
    }

    private static int parse(String s, int otherwise) {
        try {
            return Integer.parseInt(s);
        } catch (NumberFormatException e) {
            return otherwise;
        }
    }
}

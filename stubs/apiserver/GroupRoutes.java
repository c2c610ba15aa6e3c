// Part of the API server stand-in (see ApiServer): the group endpoints the app's group screens call
// (create, list, details, remark, members, add/remove members, look up and join by scan). Groups,
// their owner and members and each member's own settings are kept in memory; every endpoint but
// get_group is for members only, and removing members is for the owner.
package apiserver;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

class GroupRoutes {
    /** A member's own settings for a group: remark is their name for the group, user_remark their name in it. */
    static class Member {
        String remark = "", user_remark = "";
        int is_show;
    }

    static class Group {
        String gid, groupname, avatar = "", owner;
        final Map<String, Member> members = new LinkedHashMap<>(); // uid -> settings, in joining order
    }

    private final ApiServer server;
    private final Gson gson = new Gson();
    private final Map<String, Group> groups = new LinkedHashMap<>();
    private int nextGid = 1;

    GroupRoutes(ApiServer server) {
        this.server = server;
        server.route("create_group", true, this::create);
        server.route("lists_group", true, this::list);
        server.route("detail_group/", true, r -> withGroup(r, true, g -> ApiServer.ok(details(g, r.uid))));
        server.route("remark_group", true, r -> withGroup(r, true, g -> remark(g.members.get(r.uid), r)));
        server.route("lists_member_group/", true, r -> withGroup(r, true, this::memberLists));
        server.route("add_member_group", true, r -> withGroup(r, true, g -> add(g, r)));
        server.route("del_member_group", true, r -> withGroup(r, true, g -> remove(g, r)));
        server.route("get_group/", true, r -> withGroup(r, false, g -> ApiServer.ok(card(g))));
        server.route("join_group/", true, r -> withGroup(r, false, g -> {
            if (g.members.containsKey(r.uid)) return ApiServer.refuse("你已在群中");
            return join(g, List.of(r.uid));
        }));
    }

    /** The uids of a group's members (none for an unknown group), for the IM socket. */
    synchronized List<String> memberUids(String gid) {
        Group g = groups.get(gid);
        return g == null ? List.of() : new ArrayList<>(g.members.keySet());
    }

    synchronized String groupName(String gid) {
        Group g = groups.get(gid);
        return g == null ? "" : g.groupname;
    }

    private interface GroupHandler {
        Object handle(Group g) throws Exception;
    }

    /** The group named by the path ("detail_group/<gid>") or the "gid" field; for its members only if asked. */
    private synchronized Object withGroup(ApiServer.Req r, boolean membersOnly, GroupHandler h) throws Exception {
        Group g = groups.get(gidOf(r));
        if (g == null) return ApiServer.refuse("群不存在");
        if (membersOnly && !g.members.containsKey(r.uid)) return ApiServer.refuse("你不在该群中");
        return h.handle(g);
    }

    private static String gidOf(ApiServer.Req r) {
        int slash = r.path.indexOf('/');
        return slash < 0 ? r.p("gid") : r.path.substring(slash + 1);
    }

    private synchronized Object create(ApiServer.Req r) {
        List<String> uids = uids(r);
        if (uids == null) return ApiServer.refuse("成员不存在");
        uids.remove(r.uid);
        if (uids.isEmpty()) return ApiServer.refuse("请选择群成员");
        if (uids.size() + 1 > server.groupMemberLimit) return ApiServer.refuse("群成员已达上限");
        Group g = new Group();
        g.gid = String.valueOf(nextGid++);
        g.owner = r.uid;
        g.members.put(r.uid, new Member());
        join(g, uids);
        StringBuilder name = new StringBuilder();
        for (String uid : g.members.keySet()) {
            if (name.length() > 0) name.append("、");
            name.append(server.user(uid).nickname);
            if (name.length() > 20) break;
        }
        g.groupname = name.toString();
        groups.put(g.gid, g);
        return ApiServer.ok(view(g, r.uid));
    }

    private synchronized Object list(ApiServer.Req r) {
        List<Object> mine = new ArrayList<>();
        for (Group g : groups.values()) {
            if (g.members.containsKey(r.uid)) mine.add(view(g, r.uid));
        }
        return ApiServer.ok(mine);
    }

    /** Sets only the fields sent: remark, is_show or user_remark. */
    private Object remark(Member m, ApiServer.Req r) {
        if (r.params.containsKey("remark")) m.remark = r.p("remark");
        if (r.params.containsKey("user_remark")) m.user_remark = r.p("user_remark");
        if (r.params.containsKey("is_show")) m.is_show = "1".equals(r.p("is_show")) ? 1 : 0;
        return ApiServer.ok(null);
    }

    private Object add(Group g, ApiServer.Req r) {
        List<String> uids = uids(r);
        if (uids == null) return ApiServer.refuse("成员不存在");
        uids.removeAll(g.members.keySet());
        if (uids.isEmpty()) return ApiServer.refuse("请选择群成员");
        return join(g, uids);
    }

    private Object remove(Group g, ApiServer.Req r) {
        if (!g.owner.equals(r.uid)) return ApiServer.refuse("只有群主可以移除成员");
        List<String> uids = uids(r);
        if (uids == null || uids.contains(g.owner)) return ApiServer.refuse("不能移除该成员");
        if (!g.members.keySet().containsAll(uids)) return ApiServer.refuse("成员不在该群中");
        g.members.keySet().removeAll(uids);
        return ApiServer.ok(null);
    }

    /** Adds the users within the server's member limit. */
    private Object join(Group g, List<String> uids) {
        if (g.members.size() + uids.size() > server.groupMemberLimit) return ApiServer.refuse("群成员已达上限");
        for (String uid : uids) g.members.put(uid, new Member());
        return ApiServer.ok(null);
    }

    /** The "members" field, a JSON array of uids; null when one is no user. */
    private List<String> uids(ApiServer.Req r) {
        List<String> uids = new ArrayList<>();
        for (Object uid : gson.fromJson(r.p("members").isEmpty() ? "[]" : r.p("members"), List.class)) {
            String s = String.valueOf(uid);
            if (server.user(s) == null) return null;
            if (!uids.contains(s)) uids.add(s);
        }
        return uids;
    }

    /** What anyone may see of a group (scan to join). */
    private Map<String, Object> card(Group g) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("gid", g.gid);
        m.put("gaccount", g.gid);
        m.put("groupname", g.groupname);
        m.put("avatar", g.avatar);
        m.put("num", g.members.size());
        return m;
    }

    /** The group as one member sees it: role 1 owner, 3 member, and their own settings. */
    private Map<String, Object> view(Group g, String uid) {
        Member own = g.members.get(uid);
        Map<String, Object> m = card(g);
        m.put("owner_uid", g.owner);
        m.put("role", g.owner.equals(uid) ? 1 : 3);
        m.put("remark", own.remark);
        m.put("user_remark", own.user_remark);
        m.put("is_show", own.is_show);
        return m;
    }

    private Map<String, Object> details(Group g, String uid) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("group", view(g, uid));
        m.put("is_owner", g.owner.equals(uid));
        m.put("manager_uid", g.owner);
        m.put("supervise_uid", List.of());
        m.put("members", members(g));
        m.put("total", g.members.size());
        return m;
    }

    private Object memberLists(Group g) {
        Map<String, Object> m = new LinkedHashMap<>();
        List<Map<String, Object>> all = members(g);
        m.put("lists", all);
        m.put("manager", all.stream().filter(u -> g.owner.equals(u.get("uid"))).collect(Collectors.toList()));
        m.put("supervise", List.of());
        m.put("total", all.size());
        return ApiServer.ok(m);
    }

    private List<Map<String, Object>> members(Group g) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map.Entry<String, Member> e : g.members.entrySet()) {
            ApiServer.User u = server.user(e.getKey());
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("uid", u.uid);
            m.put("nickname", u.nickname);
            m.put("avatar", u.avatar);
            m.put("user_remark", e.getValue().user_remark);
            list.add(m);
        }
        return list;
    }
}

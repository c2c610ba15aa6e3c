// Part of the API server stand-in (see ApiServer): the group endpoints the app's group screens call
// (create, list, search, details, remark, members, add/remove members, look up and join by scan). Groups,
// their owner and members and each member's own settings are kept in memory; every endpoint but
// get_group is for members only, and removing members is for the owner. Management: the owner or an
// admin (set_super) renames the group, sets its portrait, settings (forbid_talk, agree_join,
// add_friend) and notice, mutes members and answers join requests (made by join_group while
// agree_join is on); only the owner names admins, transfers or dissolves the group, and the owner
// can't leave it. Pin and do-not-disturb (top_chat, disturb_chat) are each user's own. A new notice
// reaches the other members as a "msg" on the IM socket, through the delivery hook; the IM socket
// refuses group messages from a muted member (forbidden_user) or, under forbid_talk, from plain members.
package apiserver;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

class GroupRoutes {
    /** A member's own settings for a group: remark is their name for the group, user_remark their name in it. */
    static class Member {
        String remark = "", user_remark = "";
        int is_show, is_top, is_disturb;
    }

    /** A request to join a group that needs approval; operation not_operated, agree or refuse. */
    static class Apply {
        String nid, gid, uid, operation = "not_operated";
    }

    static class Group {
        String gid, groupname, avatar = "", owner, add_friend = "off";
        int forbid_talk, agree_join;
        Map<String, Object> notice; // the latest notice, a group_notice message
        final Set<String> supervisors = new LinkedHashSet<>();
        final Map<String, Long> forbidden = new LinkedHashMap<>(); // uid -> muted until (ms)
        final Map<String, Member> members = new LinkedHashMap<>(); // uid -> settings, in joining order
    }

    private final ApiServer server;
    private final Gson gson = new Gson();
    private final Map<String, Group> groups = new LinkedHashMap<>();
    private final Map<String, Apply> applies = new LinkedHashMap<>(); // nid -> request
    private final Map<String, Boolean> friendFlags = new HashMap<>(); // "uid|top_chat|friend uid" for friend chats
    private int nextGid = 1, nextNid = 1, nextNotice = 1;
    /** Sends a frame to one user's IM connections; ApiServer points it at ImSocket.deliver. */
    CallRoutes.Delivery delivery = (toUid, channel, event, data) -> { };

    GroupRoutes(ApiServer server) {
        this.server = server;
        server.route("create_group", true, this::create);
        server.route("lists_group", true, this::list);
        server.route("search_group", true, this::list);
        server.route("detail_group/", true, r -> withGroup(r, true, g -> ApiServer.ok(details(g, r.uid))));
        server.route("remark_group", true, r -> withGroup(r, true, g -> remark(g.members.get(r.uid), r)));
        server.route("lists_member_group/", true, r -> withGroup(r, true, this::memberLists));
        server.route("add_member_group", true, r -> withGroup(r, true, g -> add(g, r)));
        server.route("del_member_group", true, r -> withGroup(r, true, g -> remove(g, r)));
        server.route("get_group/", true, r -> withGroup(r, false, g -> ApiServer.ok(card(g))));
        server.route("join_group/", true, r -> withGroup(r, false, g -> {
            if (g.members.containsKey(r.uid)) return ApiServer.refuse("你已在群中");
            if (g.agree_join == 1) return apply(g, r.uid);
            return join(g, List.of(r.uid));
        }));
        server.route("update_group", true, r -> withGroup(r, true, g -> update(g, r)));
        server.route("group_portrait", true, r -> withGroup(r, true, g -> {
            if (!manages(g, r.uid)) return ApiServer.refuse("只有群主或管理员可以修改群头像");
            if (r.p("avatar").isEmpty()) return ApiServer.refuse("请上传头像");
            g.avatar = r.p("avatar");
            return ApiServer.ok(null);
        }));
        server.route("delete_group/", true, r -> withGroup(r, true, g -> {
            if (!g.owner.equals(r.uid)) return ApiServer.refuse("只有群主可以解散群");
            groups.remove(g.gid);
            applies.values().removeIf(a -> a.gid.equals(g.gid));
            return ApiServer.ok(null);
        }));
        server.route("leave_group/", true, r -> withGroup(r, true, g -> {
            if (g.owner.equals(r.uid)) return ApiServer.refuse("群主不能退出群，请先转让群主或解散群");
            g.members.remove(r.uid);
            g.supervisors.remove(r.uid);
            g.forbidden.remove(r.uid);
            return ApiServer.ok(null);
        }));
        server.route("top_chat", true, r -> chatFlag(r, "top_chat"));
        server.route("disturb_chat", true, r -> chatFlag(r, "disturb_chat"));
        server.route("send_notice", true, r -> withGroup(r, true, g -> notice(g, r)));
        server.route("set_super", true, r -> withGroup(r, true, g -> supervise(g, r, true)));
        server.route("cancel_super", true, r -> withGroup(r, true, g -> supervise(g, r, false)));
        server.route("transfer", true, r -> withGroup(r, true, g -> {
            if (!g.owner.equals(r.uid)) return ApiServer.refuse("只有群主可以转让群");
            String to = r.p("uid");
            if (to.equals(r.uid) || !g.members.containsKey(to)) return ApiServer.refuse("成员不在该群中");
            g.owner = to;
            g.supervisors.remove(to);
            g.forbidden.remove(to);
            return ApiServer.ok(null);
        }));
        server.route("forbidden_user", true, r -> withGroup(r, true, g -> forbid(g, r)));
        server.route("get_forbidden_users/", true, r -> withGroup(r, true, g -> {
            if (!manages(g, r.uid)) return ApiServer.refuse("只有群主或管理员可以查看");
            List<Map<String, Object>> list = members(g).stream()
                    .filter(u -> muted(g, (String) u.get("uid"))).collect(Collectors.toList());
            return ApiServer.ok(Map.of("total", list.size(), "list", list));
        }));
        server.route("apply_list_group/", true, r -> withGroup(r, true, g -> {
            if (!manages(g, r.uid)) return ApiServer.refuse("只有群主或管理员可以处理入群申请");
            List<Map<String, Object>> list = new ArrayList<>();
            for (Apply a : applies.values()) {
                if (!a.gid.equals(g.gid)) continue;
                ApiServer.User u = server.user(a.uid);
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("nid", a.nid);
                m.put("uid", u.uid);
                m.put("nickname", u.nickname);
                m.put("avatar", u.avatar);
                m.put("operation", a.operation);
                list.add(m);
            }
            return ApiServer.ok(list);
        }));
        server.route("apply_agree_group/", true, r -> answer(r, true));
        server.route("apply_refuse_group/", true, r -> answer(r, false));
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

    /** Whether a member may send to the group: not muted, and the group not muted unless they manage it. */
    synchronized boolean mayTalk(String gid, String uid) {
        Group g = groups.get(gid);
        return g != null && !muted(g, uid) && (g.forbid_talk == 0 || manages(g, uid));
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

    /** The caller's groups (lists_group); search_group keeps those whose name contains the keyword. */
    private synchronized Object list(ApiServer.Req r) {
        List<Object> mine = new ArrayList<>();
        for (Group g : groups.values()) {
            if (g.members.containsKey(r.uid) && g.groupname.contains(r.p("keyword"))) mine.add(view(g, r.uid));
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

    /** The owner or an admin. */
    private static boolean manages(Group g, String uid) {
        return g.owner.equals(uid) || g.supervisors.contains(uid);
    }

    private static boolean muted(Group g, String uid) {
        Long until = g.forbidden.get(uid);
        return until != null && until > System.currentTimeMillis();
    }

    /** Sets only the fields sent: groupname, forbid_talk, agree_join or add_friend. */
    private Object update(Group g, ApiServer.Req r) {
        if (!manages(g, r.uid)) return ApiServer.refuse("只有群主或管理员可以修改");
        if (r.params.containsKey("groupname")) {
            if (r.p("groupname").isEmpty()) return ApiServer.refuse("群名称不能为空");
            g.groupname = r.p("groupname");
        }
        if (r.params.containsKey("forbid_talk")) g.forbid_talk = "1".equals(r.p("forbid_talk")) ? 1 : 0;
        if (r.params.containsKey("agree_join")) g.agree_join = "1".equals(r.p("agree_join")) ? 1 : 0;
        if (r.params.containsKey("add_friend")) g.add_friend = "on".equals(r.p("add_friend")) ? "on" : "off";
        return ApiServer.ok(null);
    }

    /** Flips the caller's own pin or do-not-disturb for a chat: type 2 a group (id its gid), else a friend. */
    private synchronized Object chatFlag(ApiServer.Req r, String flag) {
        String id = r.p("id");
        if (!"2".equals(r.p("type"))) {
            if (server.user(id) == null) return ApiServer.refuse("用户不存在");
            friendFlags.merge(r.uid + "|" + flag + "|" + id, true, (a, b) -> !a);
            return ApiServer.ok(null);
        }
        Group g = groups.get(id);
        Member m = g == null ? null : g.members.get(r.uid);
        if (m == null) return ApiServer.refuse("你不在该群中");
        if (flag.equals("top_chat")) m.is_top = 1 - m.is_top;
        else m.is_disturb = 1 - m.is_disturb;
        return ApiServer.ok(null);
    }

    /** Stores the notice, shown in the details, and sends it to the other members as a group message. */
    private Object notice(Group g, ApiServer.Req r) {
        if (!manages(g, r.uid)) return ApiServer.refuse("只有群主或管理员可以发布群公告");
        if (r.p("content").isEmpty()) return ApiServer.refuse("公告内容不能为空");
        ApiServer.User from = server.user(r.uid);
        Map<String, Object> msg = new LinkedHashMap<>();
        msg.put("mid", "notice" + g.gid + "-" + nextNotice++);
        msg.put("type", "group");
        msg.put("from", r.uid);
        msg.put("to", g.gid);
        msg.put("content", r.p("content"));
        msg.put("content_type", "group_notice");
        msg.put("sub_type", "message");
        msg.put("timestamp", System.currentTimeMillis() / 1000);
        msg.put("nickname", from.nickname);
        msg.put("avatar", from.avatar);
        msg.put("from_name", from.nickname);
        msg.put("from_avatar", from.avatar);
        msg.put("to_name", g.groupname);
        g.notice = msg;
        for (String uid : g.members.keySet()) {
            if (!uid.equals(r.uid)) delivery.deliver(uid, "group-" + g.gid, "msg", msg);
        }
        return ApiServer.ok(msg);
    }

    /** Owner only: makes a member an admin or takes it back. */
    private Object supervise(Group g, ApiServer.Req r, boolean set) {
        if (!g.owner.equals(r.uid)) return ApiServer.refuse("只有群主可以设置管理员");
        String uid = r.p("uid");
        if (uid.equals(g.owner) || !g.members.containsKey(uid)) return ApiServer.refuse("成员不在该群中");
        if (set ? !g.supervisors.add(uid) : !g.supervisors.remove(uid))
            return ApiServer.refuse(set ? "该成员已是管理员" : "该成员不是管理员");
        return ApiServer.ok(null);
    }

    /** Mutes a member for "time" seconds, or lifts it with 0; admins may mute plain members only. */
    private Object forbid(Group g, ApiServer.Req r) {
        String uid = r.p("uid");
        if (!manages(g, r.uid)) return ApiServer.refuse("只有群主或管理员可以禁言");
        if (!g.members.containsKey(uid)) return ApiServer.refuse("成员不在该群中");
        if (manages(g, uid) && !g.owner.equals(r.uid) || uid.equals(g.owner)) return ApiServer.refuse("不能禁言该成员");
        long time;
        try {
            time = Long.parseLong(r.p("time"));
        } catch (NumberFormatException e) {
            return ApiServer.refuse("禁言时长无效");
        }
        if (time <= 0) g.forbidden.remove(uid);
        else g.forbidden.put(uid, System.currentTimeMillis() + time * 1000);
        return ApiServer.ok(null);
    }

    /** A join that needs approval: one pending request per user, answered by the owner or an admin. */
    private Object apply(Group g, String uid) {
        for (Apply a : applies.values()) {
            if (a.gid.equals(g.gid) && a.uid.equals(uid) && a.operation.equals("not_operated"))
                return ApiServer.refuse("已申请，请等待群主或管理员同意");
        }
        Apply a = new Apply();
        a.nid = String.valueOf(nextNid++);
        a.gid = g.gid;
        a.uid = uid;
        applies.put(a.nid, a);
        return ApiServer.refuse("已提交入群申请，请等待群主或管理员同意");
    }

    private synchronized Object answer(ApiServer.Req r, boolean agree) {
        Apply a = applies.get(r.path.substring(r.path.indexOf('/') + 1));
        Group g = a == null ? null : groups.get(a.gid);
        if (g == null) return ApiServer.refuse("申请不存在");
        if (!manages(g, r.uid)) return ApiServer.refuse("只有群主或管理员可以处理入群申请");
        if (!a.operation.equals("not_operated")) return ApiServer.refuse("该申请已处理");
        if (agree && !g.members.containsKey(a.uid)) {
            if (g.members.size() + 1 > server.groupMemberLimit) return ApiServer.refuse("群成员已达上限");
            g.members.put(a.uid, new Member());
        }
        a.operation = agree ? "agree" : "refuse";
        return ApiServer.ok(null);
    }

    /** What anyone may see of a group (scan to join). */
    private Map<String, Object> card(Group g) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("gid", g.gid);
        m.put("gaccount", g.gid);
        m.put("groupname", g.groupname);
        m.put("avatar", g.avatar);
        m.put("num", g.members.size());
        m.put("total", g.members.size()); // the count the group lists read
        return m;
    }

    /** The group as one member sees it: role 1 owner, 3 member, and their own settings. */
    private Map<String, Object> view(Group g, String uid) {
        Member own = g.members.get(uid);
        Map<String, Object> m = card(g);
        m.put("owner_uid", g.owner);
        m.put("role", g.owner.equals(uid) ? 1 : g.supervisors.contains(uid) ? 2 : 3);
        m.put("remark", own.remark);
        m.put("user_remark", own.user_remark);
        m.put("is_show", own.is_show);
        m.put("is_disturb", own.is_disturb);
        m.put("groupnotice", g.notice == null ? "" : g.notice.get("content"));
        m.put("forbid_talk", g.forbid_talk);
        m.put("agree_join", g.agree_join);
        m.put("add_friend", g.add_friend);
        m.put("apply_count", applies.values().stream()
                .filter(a -> a.gid.equals(g.gid) && a.operation.equals("not_operated")).count());
        return m;
    }

    private Map<String, Object> details(Group g, String uid) {
        Map<String, Object> m = new LinkedHashMap<>();
        Map<String, Object> group = view(g, uid);
        group.putAll(server.calls.groupVoice(g.gid, uid)); // a running group call, for joining it
        m.put("group", group);
        m.put("is_owner", g.owner.equals(uid));
        m.put("manager_uid", g.owner);
        m.put("supervise_uid", new ArrayList<>(g.supervisors));
        m.put("notices", g.notice == null ? "" : gson.toJson(g.notice));
        m.put("members", members(g));
        m.put("total", g.members.size());
        return m;
    }

    private Object memberLists(Group g) {
        Map<String, Object> m = new LinkedHashMap<>();
        List<Map<String, Object>> all = members(g);
        m.put("lists", all);
        m.put("manager", all.stream().filter(u -> g.owner.equals(u.get("uid"))).collect(Collectors.toList()));
        m.put("supervise", all.stream().filter(u -> g.supervisors.contains(u.get("uid"))).collect(Collectors.toList()));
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
            String name = e.getValue().user_remark.isEmpty() ? u.nickname : e.getValue().user_remark;
            m.put("name", name);
            m.put("letter", FriendRoutes.letterOf(name));
            m.put("state", u.token != null ? "online" : "offline");
            m.put("logout_timestamp", 0);
            list.add(m);
        }
        return list;
    }
}

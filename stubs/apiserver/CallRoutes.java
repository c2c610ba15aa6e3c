// Part of the API server stand-in (see ApiServer): the voice-call endpoints the call screen and
// AgoraServer use. set_agora_token places a call on a channel and hands out a token per user for
// that channel; push_voice_event carries the call signalling (join, refuse, busy, cancel, time out,
// leave, end) and group_voice_in the list of who is in the voice channel. Calls are kept in memory
// per channel: who called whom, who is in, and the event that ended it. Events for a call that
// doesn't exist or has ended are refused. The IM socket (ImSocket) hands the invitation and the
// events to the other side through the delivery hook.
package apiserver;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class CallRoutes {
    /** One call. type "1" one-to-one, "2" group; peer is the callee's uid or the group's gid. */
    public static class Call {
        public String channel, type, caller, peer, users;
        /** The users asked into the call: the caller, the callee or the members picked. */
        public final Set<String> members = new LinkedHashSet<>();
        /** Who is in the voice channel: the caller from placing it, then who reported joining (group_voice_in add, join_voice). */
        public final Set<String> joined = new LinkedHashSet<>();
        /** "" while the call runs, else the event that ended it. */
        public volatile String ended = "";
        public long time; // placed at, epoch seconds
        final Map<String, String> tokens = new LinkedHashMap<>(); // uid -> token for this channel

        public String tokenOf(String uid) {
            return tokens.get(uid);
        }

        /** The IM channel the app reads call frames from: "presence-<caller>" or "group-<gid>". */
        String imChannel() {
            return "1".equals(type) ? "presence-" + caller : "group-" + peer;
        }
    }

    /** Hands a call frame to one user over the IM socket: event "call" (data holds uid_token) or a *_voice event. */
    interface Delivery {
        void deliver(String toUid, String channel, String event, Map<String, Object> data);
    }

    /** Set to ImSocket.deliver when the server starts. */
    Delivery delivery = (toUid, channel, event, data) -> { };

    private static final Set<String> EVENTS = Set.of("join_voice", "refuse_voice", "busy_voice", "cancel_voice",
            "time_out_voice", "user_leave_voice", "end_voice");
    private final ApiServer server;
    private final SecureRandom random = new SecureRandom();
    private final List<Call> calls = new ArrayList<>(); // oldest first

    CallRoutes(ApiServer server) {
        this.server = server;
        server.route("set_agora_token", true, this::place);
        server.route("push_voice_event", true, this::event);
        server.route("group_voice_in", true, this::voiceIn);
    }

    /** The latest call on a channel, or null. */
    public synchronized Call call(String channel) {
        for (int i = calls.size() - 1; i >= 0; i--) {
            if (calls.get(i).channel.equals(channel)) return calls.get(i);
        }
        return null;
    }

    /** Who is in the voice channel now, as the voice service's media server tells the engines (RtcEngine.mediaServer). */
    public synchronized List<String> inChannel(String channel) {
        Call c = call(channel);
        return c == null || !c.ended.isEmpty() ? List.of() : new ArrayList<>(c.joined);
    }

    /**
     * The voice fields of detail_group while a group call runs on gid: agora_user_list (the caller's
     * user_list), agoraList (who was asked in), voice_list (who is in) and, for one asked in, their token.
     */
    synchronized Map<String, Object> groupVoice(String gid, String uid) {
        Map<String, Object> m = new LinkedHashMap<>();
        Call c = call("gqj_group_" + gid);
        if (c == null || !c.ended.isEmpty()) return m;
        m.put("agora_user_list", c.users);
        m.put("agoraList", new ArrayList<>(c.members));
        m.put("voice_list", new ArrayList<>(c.joined));
        if (c.members.contains(uid)) m.put("agora_uid_token", tokenFor(c, uid));
        return m;
    }

    /** The token of uid for the call, issued once per call and user. */
    String tokenFor(Call c, String uid) {
        return c.tokens.computeIfAbsent(uid, k -> {
            byte[] b = new byte[24];
            random.nextBytes(b);
            return Base64.getUrlEncoder().withoutPadding().encodeToString(b);
        });
    }

    /** channel_name "gqj_friend_<callee>_<caller>" or "gqj_group_<gid>", type 1|2, to_uid, user_list "[uid,...]". */
    private synchronized Object place(ApiServer.Req r) {
        String type = r.p("type"), to = r.p("to_uid"), channel = r.p("channel_name");
        boolean friend = "1".equals(type);
        if (!friend && !"2".equals(type)) return ApiServer.refuse("通话类型错误");
        if (friend && (server.user(to) == null || to.equals(r.uid))) return ApiServer.refuse("用户不存在");
        if (to.isEmpty() || !channel.equals(friend ? "gqj_friend_" + to + "_" + r.uid : "gqj_group_" + to)) {
            return ApiServer.refuse("频道错误");
        }
        Call running = call(channel);
        if (running != null && running.ended.isEmpty()) {
            // The caller has one call at a time: its own running call on this channel was abandoned.
            if (!running.caller.equals(r.uid)) return ApiServer.refuse("通话进行中");
            running.ended = "cancel_voice";
        }
        Call c = new Call();
        c.channel = channel;
        c.type = type;
        c.caller = r.uid;
        c.peer = to;
        c.users = r.p("user_list");
        c.time = System.currentTimeMillis() / 1000;
        c.members.add(r.uid);
        c.joined.add(r.uid);
        if (friend) c.members.add(to);
        for (String uid : c.users.replaceAll("[\\[\\]\" ]", "").split(",")) {
            if (!uid.isEmpty()) c.members.add(uid);
        }
        calls.add(c);
        for (String uid : c.members) {
            if (uid.equals(r.uid)) continue;
            Map<String, Object> invite = new LinkedHashMap<>();
            invite.put("channel", c.imChannel());
            invite.put("uid", r.uid);
            invite.put("uid_token", tokenFor(c, uid));
            invite.put("user", c.users); // AgoreBean.user
            invite.put("time", c.time);
            delivery.deliver(uid, c.imChannel(), "call", invite);
        }
        return ApiServer.ok(Map.of("uid_token", tokenFor(c, r.uid)));
    }

    /** id is the other user (type 1) or the gid (type 2); event is one of EVENTS. */
    private synchronized Object event(ApiServer.Req r) {
        String event = r.p("event");
        if (!EVENTS.contains(event)) return ApiServer.refuse("未知事件");
        Call c = find(r.uid, r.p("id"), r.p("type"));
        if (c == null) return ApiServer.refuse("通话不存在");
        if (!c.ended.isEmpty()) return ApiServer.refuse("通话已结束");
        boolean friend = "1".equals(c.type);
        switch (event) {
            case "join_voice":
                if (r.uid.equals(c.caller)) return ApiServer.refuse("不能接听自己的通话");
                c.joined.add(r.uid);
                break;
            case "cancel_voice":
                if (!r.uid.equals(c.caller)) return ApiServer.refuse("只有呼叫方可以取消");
                c.ended = event;
                break;
            case "refuse_voice":
            case "busy_voice":
                if (r.uid.equals(c.caller)) return ApiServer.refuse("不能拒绝自己的通话");
                if (friend) c.ended = event;
                break;
            case "user_leave_voice":
                c.joined.remove(r.uid);
                if (friend) c.ended = event;
                break;
            default: // time_out_voice, end_voice
                c.ended = event;
        }
        for (String uid : c.members) {
            if (!uid.equals(r.uid)) delivery.deliver(uid, c.imChannel(), event, Map.of("uid", r.uid));
        }
        return ApiServer.ok(null);
    }

    /** gid (the call's other side), type add|del, uid (del only: who left; default the sender). */
    private synchronized Object voiceIn(ApiServer.Req r) {
        String op = r.p("type");
        Call c = find(r.uid, r.p("gid"), null);
        if (c == null) return ApiServer.refuse("通话不存在");
        if ("add".equals(op)) {
            if (!c.ended.isEmpty()) return ApiServer.refuse("通话已结束");
            c.joined.add(r.uid);
        } else if ("del".equals(op)) {
            c.joined.remove(r.p("uid").isEmpty() ? r.uid : r.p("uid"));
        } else {
            return ApiServer.refuse("操作类型错误");
        }
        return ApiServer.ok(null);
    }

    /** The latest call of uid whose other side is id: the other user of a one-to-one call, or the group. */
    private Call find(String uid, String id, String type) {
        for (int i = calls.size() - 1; i >= 0; i--) {
            Call c = calls.get(i);
            if (type != null && !type.isEmpty() && !type.equals(c.type)) continue;
            if ("1".equals(c.type)
                    ? (c.caller.equals(uid) && c.peer.equals(id)) || (c.peer.equals(uid) && c.caller.equals(id))
                    : c.peer.equals(id)) {
                return c;
            }
        }
        return null;
    }
}

// Part of the API server stand-in (see ApiServer; registered with one line in its constructor): the
// message-menu endpoints of the chat screens. The IM socket (ImSocket) records every message it
// stamps with a mid (mid, from, to, type, time). "revoke" {to, type 1 friend | 2 group, mid} lets
// only the sender recall a message, within 180 s of its time (the message menu offers recall only
// then), once; the event "revoke" {mid, type, uid (sender), from, id (friend uid or gid), gid} then
// goes over the IM socket to both sides of a friend chat (the sender's other screens too) or to
// every member of the group. "read_msg" {uid, mid}: the caller has read uid's messages up to mid;
// the sender gets the event "read_msg" {from (reader), uid, mid, type "friend"}. "send_msg" {to, type
// 1 friend | 2 group, content_type, content, remark, verify} is the HTTP form of the socket's send_msg
// (an uploaded media message): stamped and delivered by ImSocket#post, answered with {mid, content,
// timestamp}.
package apiserver;

import com.google.gson.JsonObject;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class MessageRoutes {
    /** The menu's recall row shows only while the message is younger than this (MessageMenuDialog). */
    static final long REVOKE_WINDOW_S = 180;

    /** One message ImSocket stamped. type "friend" or "group"; to is the friend's uid or the gid. */
    static class Sent {
        String mid, from, to, type;
        long time; // epoch seconds
        boolean revoked;
    }

    private final GroupRoutes groups;
    private final Map<String, Sent> sent = new ConcurrentHashMap<>(); // mid -> message
    private CallRoutes.Delivery delivery = (toUid, channel, event, data) -> { };
    private ImSocket im;

    MessageRoutes(ApiServer server, GroupRoutes groups) {
        this.groups = groups;
        server.route("revoke", true, this::revoke);
        server.route("read_msg", true, this::read);
        server.route("send_msg", true, this::send);
    }

    /** Takes the record of stamped messages from the IM socket and delivers events through it. */
    void attach(ImSocket im) {
        im.sent = this::record;
        delivery = im::deliver;
        this.im = im;
    }

    void record(String mid, String from, String to, String type, long time) {
        Sent m = new Sent();
        m.mid = mid;
        m.from = from;
        m.to = to;
        m.type = type;
        m.time = time;
        sent.put(mid, m);
    }

    private Object revoke(ApiServer.Req r) {
        Sent m = sent.get(r.p("mid"));
        String type = "1".equals(r.p("type")) ? "friend" : "2".equals(r.p("type")) ? "group" : "";
        if (m == null || !m.type.equals(type) || !m.to.equals(r.p("to"))) return ApiServer.refuse("消息不存在");
        if (!m.from.equals(r.uid)) return ApiServer.refuse("只能撤回自己的消息");
        synchronized (m) {
            if (m.revoked) return ApiServer.refuse("消息已撤回");
            if (System.currentTimeMillis() / 1000 - m.time > REVOKE_WINDOW_S) return ApiServer.refuse("超过撤回时间");
            m.revoked = true;
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("mid", m.mid);
        data.put("type", m.type);
        data.put("uid", m.from);
        data.put("from", m.from);
        data.put("id", m.to);
        if ("group".equals(m.type)) {
            data.put("gid", m.to);
            for (String uid : groups.memberUids(m.to)) delivery.deliver(uid, "group-" + m.to, "revoke", data);
        } else {
            delivery.deliver(m.to, "presence-" + m.to, "revoke", data);
            delivery.deliver(m.from, "presence-" + m.from, "revoke", data);
        }
        return ApiServer.ok(null);
    }

    private Object read(ApiServer.Req r) {
        Sent last = sent.get(r.p("mid"));
        if (last == null || !"friend".equals(last.type) || !last.from.equals(r.p("uid")) || !last.to.equals(r.uid)) {
            return ApiServer.refuse("消息不存在");
        }
        delivery.deliver(last.from, "presence-" + last.from,
                "read_msg", Map.of("from", r.uid, "uid", r.uid, "mid", last.mid, "type", "friend"));
        return ApiServer.ok(null);
    }

    private Object send(ApiServer.Req r) {
        JsonObject data = new JsonObject();
        r.params.forEach(data::addProperty);
        data.addProperty("type", "1".equals(r.p("type")) ? "friend" : "2".equals(r.p("type")) ? "group" : r.p("type"));
        JsonObject ack = im.post(r.uid, data);
        if (ack.get("code").getAsInt() != 200) return ApiServer.refuse(ack.get("msg").getAsString());
        return ApiServer.ok(Map.of("mid", ack.get("mid").getAsString(), "content", r.p("content"),
                "timestamp", ack.get("timestamp").getAsLong()));
    }
}

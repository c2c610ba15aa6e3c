// Part of the API server stand-in (see ApiServer): the IM websocket the app's SocketThread connects
// to (the "android_ws" URL of ApiServer#hostJson). A small RFC 6455 server on its own 127.0.0.1 port
// (the JDK HttpServer can't upgrade): handshake, text frames, masking, ping and close. A connection
// is signed in by its Authorization token. Frames are Pusher-like {event, channel, data}:
// "pusher:subscribe"/"pusher:unsubscribe" {channel} join or leave presence-<own uid>, group-<gid>
// (members only) or a live room's room-<room id>; "send_msg" {to, type friend|group|room, content_type,
// content, remark, verify} gets a server mid and timestamp, is acknowledged to the sender as "msg_ack"
// {verify, mid, timestamp} (or {verify, code, msg} when refused) and delivered as "msg" (the message) on
// the friend's presence channel, the group channel of every other member or the room channel (the room
// keeps it for get_room_msg; its sender gets it too, as the room chat shows its own messages then). A
// recipient with no socket on its presence channel gets the message (and the "revoke" of one) kept,
// and handed over as "offline_msg" {msg: [...], revoke: [{mid}]} when it joins that channel again.
// The same port also serves the match socket (the "android_match_ws" URL): a connection to
// /match/<type>/<match id> needs no token and gets {type, result} for each change LiveRoutes makes
// to that match (matches, odds, ftechnicals/btechnicals, text_live/btlive).
package apiserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

class ImSocket {
    private static final String GUID = "258EAFA5-E914-47DA-95CA-C5AB0DC85B11";

    /** One signed-in connection and the channels it joined. */
    private static class Conn {
        final Socket socket;
        final OutputStream out;
        final String uid;
        final Set<String> channels = ConcurrentHashMap.newKeySet();

        Conn(Socket socket, String uid) throws IOException {
            this.socket = socket;
            this.out = socket.getOutputStream();
            this.uid = uid;
        }
    }

    private final ApiServer server;
    private final GroupRoutes groups;
    private final Gson gson = new Gson();
    private final ServerSocket listener;
    private final Set<Conn> conns = ConcurrentHashMap.newKeySet();
    // Message ids all of one width, so that they order as strings too, as the app compares them (DbDao).
    private final AtomicLong nextMid = new AtomicLong(100_000_001);
    private final Map<String, JsonObject> offline = new ConcurrentHashMap<>(); // uid -> {msg, revoke}
    /** Told of every message stamped with a mid (mid, from, to, type, time); set by MessageRoutes. */
    interface Sent { void record(String mid, String from, String to, String type, long time); }
    Sent sent = (mid, from, to, type, time) -> { };

    ImSocket(ApiServer server, GroupRoutes groups) throws IOException {
        this.server = server;
        this.groups = groups;
        server.live.changed = this::pushMatch;
        listener = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
        Thread t = new Thread(this::acceptLoop, "im-socket");
        t.setDaemon(true);
        t.start();
    }

    String url() {
        return "ws://127.0.0.1:" + listener.getLocalPort() + "/ws";
    }

    /** The match socket's base URL; the app adds "<type>/<match id>". */
    String matchUrl() {
        return "ws://127.0.0.1:" + listener.getLocalPort() + "/match/";
    }

    void stop() {
        try {
            listener.close();
        } catch (IOException ignored) {
        }
        for (Conn c : conns) close(c);
    }

    private void acceptLoop() {
        while (!listener.isClosed()) {
            try {
                Socket s = listener.accept();
                Thread t = new Thread(() -> serve(s), "im-conn");
                t.setDaemon(true);
                t.start();
            } catch (IOException e) {
                return;
            }
        }
    }

    private void serve(Socket s) {
        Conn c = null;
        try {
            InputStream in = new BufferedInputStream(s.getInputStream());
            Map<String, String> headers = readHeaders(in);
            boolean match = headers.getOrDefault(":path", "").startsWith("/match/");
            String uid = match ? "" : server.uidOfToken(headers.get("authorization"));
            String key = headers.get("sec-websocket-key");
            if (uid == null || key == null) {
                s.getOutputStream().write("HTTP/1.1 401 Unauthorized\r\nContent-Length: 0\r\nConnection: close\r\n\r\n"
                        .getBytes(StandardCharsets.US_ASCII));
                s.close();
                return;
            }
            String accept = Base64.getEncoder().encodeToString(MessageDigest.getInstance("SHA-1")
                    .digest((key.trim() + GUID).getBytes(StandardCharsets.US_ASCII)));
            s.getOutputStream().write(("HTTP/1.1 101 Switching Protocols\r\nUpgrade: websocket\r\nConnection: Upgrade\r\n"
                    + "Sec-WebSocket-Accept: " + accept + "\r\n\r\n").getBytes(StandardCharsets.US_ASCII));
            c = new Conn(s, uid);
            if (match) c.channels.add(headers.get(":path").substring(1));
            conns.add(c);
            ByteArrayOutputStream message = new ByteArrayOutputStream();
            while (true) {
                int b0 = in.read(), b1 = in.read();
                if (b0 < 0 || b1 < 0) break;
                int opcode = b0 & 0x0F;
                long len = b1 & 0x7F;
                if (len == 126) len = (in.read() << 8) | in.read();
                else if (len == 127) {
                    len = 0;
                    for (int i = 0; i < 8; i++) len = (len << 8) | in.read();
                }
                byte[] mask = (b1 & 0x80) != 0 ? in.readNBytes(4) : null;
                byte[] payload = in.readNBytes((int) len);
                if (payload.length < len) break;
                if (mask != null) for (int i = 0; i < payload.length; i++) payload[i] ^= mask[i % 4];
                if (opcode == 8) {
                    writeFrame(c, 0x88, payload.length >= 2 ? new byte[]{payload[0], payload[1]} : new byte[0]);
                    break;
                } else if (opcode == 9) {
                    writeFrame(c, 0x8A, payload);
                } else if (opcode == 1 || opcode == 0) {
                    message.write(payload);
                    if ((b0 & 0x80) != 0) {
                        if (!match) onText(c, message.toString(StandardCharsets.UTF_8));
                        message.reset();
                    }
                }
            }
        } catch (Exception ignored) {
        }
        if (c != null) close(c);
        else try {
            s.close();
        } catch (IOException ignored) {
        }
    }

    private static Map<String, String> readHeaders(InputStream in) throws IOException {
        Map<String, String> headers = new LinkedHashMap<>();
        StringBuilder line = new StringBuilder();
        int ch;
        while ((ch = in.read()) >= 0) {
            if (ch == '\n') {
                String l = line.toString().trim();
                if (l.isEmpty()) break;
                if (headers.isEmpty() && l.startsWith("GET ")) headers.put(":path", l.split(" ")[1]);
                int colon = l.indexOf(':');
                if (colon > 0) headers.put(l.substring(0, colon).trim().toLowerCase(), l.substring(colon + 1).trim());
                line.setLength(0);
            } else line.append((char) ch);
        }
        return headers;
    }

    private void onText(Conn c, String text) {
        JsonObject frame = JsonParser.parseString(text).getAsJsonObject();
        String event = frame.has("event") ? frame.get("event").getAsString() : "";
        JsonObject data = frame.has("data") && frame.get("data").isJsonObject() ? frame.getAsJsonObject("data") : new JsonObject();
        String channel = data.has("channel") ? data.get("channel").getAsString() : "";
        switch (event) {
            case "pusher:subscribe":
                if (channel.equals("presence-" + c.uid) || channel.startsWith("room-") || channel.startsWith("group-")
                        && groups.memberUids(channel.substring(6)).contains(c.uid)) {
                    synchronized (offline) { // a message sent meanwhile is either delivered or kept, once
                        c.channels.add(channel);
                        send(c, "pusher_internal:subscription_succeeded", channel, new JsonObject());
                        JsonObject kept = channel.startsWith("presence-") ? offline.remove(c.uid) : null;
                        if (kept != null) send(c, "offline_msg", channel, kept);
                    }
                }
                break;
            case "pusher:unsubscribe":
                c.channels.remove(channel);
                break;
            case "send_msg":
                send(c, "msg_ack", "presence-" + c.uid, post(c.uid, data));
                break;
            default:
        }
    }

    /** Stamps and delivers one message from uid; the acknowledgement is returned (also for MessageRoutes' send_msg). */
    JsonObject post(String uid, JsonObject data) {
        String to = str(data, "to"), type = str(data, "type");
        JsonObject ack = new JsonObject();
        ack.addProperty("verify", str(data, "verify"));
        ApiServer.User from = server.user(uid);
        List<String> members = "group".equals(type) ? groups.memberUids(to) : List.of();
        ApiServer.User friend = "friend".equals(type) ? server.user(to) : null;
        List<JsonObject> room = "room".equals(type) ? server.live.room(to) : null; // a live room: anyone signed in
        boolean muted = friend == null && members.contains(uid) && !groups.mayTalk(to, uid) || room != null && server.live.mutedIn(to, uid);
        if (friend == null && room == null && !members.contains(uid) || str(data, "content").isEmpty() || muted) {
            ack.addProperty("code", 400);
            ack.addProperty("msg", muted ? "你已被禁言" : friend == null && room == null && !members.contains(uid) ? "收件人不存在" : "消息为空");
            return ack;
        }
        JsonObject msg = new JsonObject();
        msg.addProperty("mid", String.valueOf(nextMid.getAndIncrement()));
        msg.addProperty("type", type);
        msg.addProperty("from", uid);
        msg.addProperty("to", to);
        msg.addProperty("content", str(data, "content"));
        msg.addProperty("content_type", str(data, "content_type").isEmpty() ? "txt" : str(data, "content_type"));
        msg.addProperty("remark", str(data, "remark"));
        msg.addProperty("timestamp", System.currentTimeMillis() / 1000);
        msg.addProperty("from_name", from.nickname);
        msg.addProperty("from_avatar", from.avatar);
        if (friend != null) {
            msg.addProperty("to_name", friend.nickname);
            msg.addProperty("to_avatar", friend.avatar);
        } else if (room == null) {
            msg.addProperty("to_name", groups.groupName(to));
        } else {
            msg.addProperty("sub_type", "message"); // a chat line, not a notice
            room.add(msg);
        }
        sent.record(msg.get("mid").getAsString(), uid, to, type, msg.get("timestamp").getAsLong());
        ack.addProperty("code", 200);
        ack.addProperty("mid", msg.get("mid").getAsString());
        ack.addProperty("timestamp", msg.get("timestamp").getAsLong());
        String channel = friend != null ? "presence-" + to : room != null ? "room-" + to : "group-" + to;
        synchronized (offline) {
            for (Conn other : conns) {
                if (other.channels.contains(channel) && (room != null || !other.uid.equals(uid))
                        && (friend != null || room != null || members.contains(other.uid))) {
                    send(other, "msg", channel, msg);
                }
            }
            for (String r : friend != null ? List.of(to) : members) if (!r.equals(uid)) keep(r, "msg", msg);
        }
        return ack;
    }

    /** Keeps item in uid's offline list ("msg" or "revoke") while uid has no socket on its presence channel. */
    private void keep(String uid, String list, JsonObject item) {
        if (subscribed(uid, "presence-" + uid)) return;
        JsonObject kept = offline.computeIfAbsent(uid, u -> {
            JsonObject o = new JsonObject();
            o.add("msg", new JsonArray());
            o.add("revoke", new JsonArray());
            return o;
        });
        synchronized (kept) {
            kept.getAsJsonArray(list).add(item);
        }
    }

    /** Whether one of uid's connections has joined the channel (for tests). */
    boolean subscribed(String uid, String channel) {
        return conns.stream().anyMatch(c -> c.uid.equals(uid) && c.channels.contains(channel));
    }

    /** Call signalling from CallRoutes: the frame goes to every connection of toUid. */
    void deliver(String toUid, String channel, String event, Map<String, Object> data) {
        JsonObject json = gson.toJsonTree(data).getAsJsonObject();
        synchronized (offline) {
            if (event.equals("revoke")) keep(toUid, "revoke", json);
            for (Conn c : conns) {
                if (c.uid.equals(toUid)) send(c, event, channel, json);
            }
        }
    }

    /**
     * A change of match m goes to the connections of /match/<type>/<id>; a score change also goes to
     * every signed-in IM connection as "score" [{match_id, home_score, away_score, state, on_time}], for the match lists.
     */
    private void pushMatch(LiveRoutes.Match m, String type, Map<String, Object> result) {
        byte[] text = gson.toJson(Map.of("type", type, "result", result)).getBytes(StandardCharsets.UTF_8);
        if (type.equals("matches")) {
            JsonObject score = gson.toJsonTree(result).getAsJsonObject();
            score.addProperty("match_id", m.id);
            JsonArray scores = new JsonArray();
            scores.add(score);
            for (Conn c : conns) if (!c.uid.isEmpty()) send(c, "score", "", scores);
        }
        for (Conn c : conns) {
            if (!c.channels.contains("match/" + m.type + "/" + m.id)) continue;
            try {
                writeFrame(c, 0x81, text);
            } catch (IOException e) {
                close(c);
            }
        }
    }

    private static String str(JsonObject o, String name) {
        return o.has(name) && !o.get(name).isJsonNull() ? o.get(name).getAsString() : "";
    }

    private void send(Conn c, String event, String channel, JsonElement data) {
        JsonObject frame = new JsonObject();
        frame.addProperty("event", event);
        frame.addProperty("channel", channel);
        frame.add("data", data);
        try {
            writeFrame(c, 0x81, gson.toJson(frame).getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            close(c);
        }
    }

    private static void writeFrame(Conn c, int first, byte[] payload) throws IOException {
        ByteArrayOutputStream f = new ByteArrayOutputStream();
        f.write(first);
        if (payload.length < 126) f.write(payload.length);
        else if (payload.length < 65536) {
            f.write(126);
            f.write(payload.length >> 8);
            f.write(payload.length & 0xFF);
        } else {
            f.write(127);
            for (int i = 7; i >= 0; i--) f.write((int) ((long) payload.length >> (8 * i)) & 0xFF);
        }
        f.write(payload);
        synchronized (c.out) {
            c.out.write(f.toByteArray());
            c.out.flush();
        }
    }

    private void close(Conn c) {
        conns.remove(c);
        try {
            c.socket.close();
        } catch (IOException ignored) {
        }
    }
}

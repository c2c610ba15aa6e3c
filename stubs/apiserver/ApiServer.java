// Stand-in for the app's own API server, which is not part of this repository: a small working
// server on 127.0.0.1 for tests and local runs. It keeps users (salted password hashes), issues
// tokens checked on the Authorization header (raw token), issues and checks SMS codes (printed
// to stdout, since no SMS can be sent; readable by tests through lastSmsCode) and draws captcha
// images. Replies are HTTP 200 with a {code, msg, data} JSON body, as the app's entities parse:
// code 200 ok, 401 for a missing or unknown token, 400 for a refused request.
// Start: mvn -q exec:java -Dexec.mainClass=apiserver.ApiServer -Dexec.classpathScope=compile [-Dexec.args=PORT]
// The app is pointed at it through its "host_cached" preference (see ApiServer#hostJson).
package apiserver;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import io.agora.rtc.RtcEngine;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import javax.imageio.ImageIO;

public class ApiServer {
    /** One request: path without the leading "/", query and form fields, and the caller's uid when its token is valid. */
    public static class Req {
        public String method, path, uid;
        public final Map<String, String> params = new HashMap<>();

        public String p(String name) {
            String v = params.get(name);
            return v == null ? "" : v.trim();
        }
    }

    public interface Handler {
        Object handle(Req req) throws Exception;
    }

    /** A user as the app parses it (ExtUserBean); the password hash stays out of replies. */
    static class User {
        String uid, username, nickname, phone, avatar = "", token;
        int role = 1, is_assistant = 0, clear_msg = 0;
        transient String salt, passwordHash, regId;
    }

    private static final long SMS_TTL_MS = 5 * 60 * 1000;
    private final SecureRandom random = new SecureRandom();
    private final Gson gson = new Gson();
    private final Map<String, Handler> routes = new LinkedHashMap<>();
    private final Map<String, Boolean> needsToken = new HashMap<>();
    private final Map<String, User> users = new ConcurrentHashMap<>();      // uid -> user
    private final Map<String, String> tokens = new ConcurrentHashMap<>();   // token -> uid
    private final Map<String, String[]> smsCodes = new ConcurrentHashMap<>(); // phone -> {code, issued ms}
    private final Map<String, String> captchas = new ConcurrentHashMap<>(); // key -> text
    private volatile String lastSmsCode;
    private int nextUid = 10001;
    public int groupMemberLimit = 500;
    public int chatroomStatus = 0;
    private HttpServer http;
    private final FriendRoutes friendRoutes;
    private final GroupRoutes groupRoutes;
    private ImSocket im;
    /** The live-sports and video data (matches, anchors, videos, news) the server is given. */
    public final LiveRoutes live;
    public final CallRoutes calls;
    private final MessageRoutes messages;
    /** The Me tab's data: releases (publish) and auto-clear periods (setClearTime). */
    public final UserRoutes profile;

    public ApiServer() {
        route("login", false, this::login);
        route("send_sms", false, this::sendSms);
        route("check_code", false, this::checkCode);
        route("register", false, this::register);
        route("reset_password", false, this::resetPassword);
        route("get_captcha", false, this::captcha);
        route("config", false, r -> ok(Map.of("group_member_limit", groupMemberLimit)));
        route("chatroom_status", false, r -> ok(Map.of("status", chatroomStatus, "notice", "")));
        route("set_reg_id", true, r -> {
            users.get(r.uid).regId = r.p("reg_id");
            return ok(null);
        });
        friendRoutes = new FriendRoutes(this);
        groupRoutes = new GroupRoutes(this);
        live = new LiveRoutes(this);
        profile = new UserRoutes(this);
        new QrRoutes(this, groupRoutes);
        calls = new CallRoutes(this);
        messages = new MessageRoutes(this, groupRoutes);
    }

    /** Makes two users friends at once, as an accepted request does (for tests and local runs). */
    public void makeFriends(String uidA, String uidB) {
        friendRoutes.befriend(uidA, uidB);
    }

    /** Whether one of uid's IM connections has joined the channel (for tests). */
    public boolean subscribed(String uid, String channel) {
        return im.subscribed(uid, channel);
    }

    /** Adds an endpoint; a path ending in "/" also serves every path below it. */
    public void route(String path, boolean auth, Handler handler) {
        routes.put(path, handler);
        needsToken.put(path, auth);
    }

    public static ApiServer start(int port) throws IOException {
        ApiServer s = new ApiServer();
        s.http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        s.http.createContext("/", s::serve);
        new ObjectStore(s, s.http);
        s.http.start();
        s.im = new ImSocket(s, s.groupRoutes);
        s.calls.delivery = s.im::deliver;
        RtcEngine.mediaServer = s.calls::inChannel; // the voice engine stand-in learns who is in a call here
        s.messages.attach(s.im);
        s.groupRoutes.delivery = s.im::deliver;
        return s;
    }

    public void stop() {
        http.stop(0);
        im.stop();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    /** The value of the app's "host_cached" preference (HostMainData) that points it here. */
    public String hostJson() {
        return gson.toJson(Map.of("android_api", baseUrl(), "android_ws", wsUrl(), "android_match_ws", im.matchUrl()));
    }

    /** The IM websocket's URL (ImSocket). */
    public String wsUrl() {
        return im.url();
    }

    /** The SMS code sent last, the one a phone would show. */
    public String lastSmsCode() {
        return lastSmsCode;
    }

    public synchronized void addUser(String username, String password, String phone) {
        User u = new User();
        u.uid = String.valueOf(nextUid++);
        u.username = username;
        u.nickname = username;
        u.phone = phone;
        setPassword(u, password);
        users.put(u.uid, u);
    }

    private void serve(HttpExchange ex) throws IOException {
        String reply;
        byte[] file = null;
        try {
            Req req = new Req();
            req.method = ex.getRequestMethod();
            req.path = ex.getRequestURI().getPath().replaceFirst("^/+", "");
            parseForm(ex.getRequestURI().getRawQuery(), req.params);
            if ("POST".equals(req.method)) {
                parseForm(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8), req.params);
            }
            String key = routes.containsKey(req.path) ? req.path : null;
            for (String r : routes.keySet()) {
                if (key == null && r.endsWith("/") && req.path.startsWith(r)) key = r;
            }
            String token = ex.getRequestHeaders().getFirst("Authorization");
            req.uid = token == null ? null : tokens.get(token);
            if (key == null) {
                reply = gson.toJson(reply(404, "not found", null));
            } else if (needsToken.get(key) && (req.uid == null || !users.containsKey(req.uid))) {
                reply = gson.toJson(reply(401, "请重新登录", null));
            } else {
                Object out = routes.get(key).handle(req); // a String is a page sent as it is (match/analysis)
                if (out instanceof byte[]) file = (byte[]) out; // a file (apk/)
                reply = out instanceof String ? (String) out : gson.toJson(out);
            }
        } catch (Exception e) {
            reply = gson.toJson(reply(500, String.valueOf(e), null));
        }
        byte[] body = file != null ? file : reply.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", file != null ? "application/octet-stream" : "application/json; charset=utf-8");
        ex.sendResponseHeaders(200, body.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(body);
        }
    }

    private static void parseForm(String s, Map<String, String> into) {
        if (s == null || s.isEmpty()) return;
        for (String pair : s.split("&")) {
            int i = pair.indexOf('=');
            String k = i < 0 ? pair : pair.substring(0, i);
            String v = i < 0 ? "" : pair.substring(i + 1);
            into.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
    }

    public static Map<String, Object> reply(int code, String msg, Object data) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("code", code);
        m.put("msg", msg);
        m.put("data", data);
        return m;
    }

    public static Map<String, Object> ok(Object data) {
        return reply(200, "success", data);
    }

    public static Map<String, Object> refuse(String msg) {
        return reply(400, msg, null);
    }

    // --- sign-in endpoints ---

    private Object login(Req r) {
        User u = findBy(r.p("username"));
        if (u == null || !u.passwordHash.equals(hash(u.salt, r.p("password")))) return refuse("账号或密码错误");
        u.regId = r.p("reg_id");
        return ok(signIn(u));
    }

    private Object sendSms(Req r) {
        String phone = r.p("phone");
        if (!phone.matches("\\d{11}")) return refuse("手机号格式不正确");
        String key = r.p("key");
        if (!key.isEmpty()) {
            String text = captchas.remove(key);
            if (text == null || !text.equalsIgnoreCase(r.p("img_code"))) return refuse("图形验证码错误");
        }
        String code = String.format("%06d", random.nextInt(1_000_000));
        smsCodes.put(phone, new String[]{code, String.valueOf(System.currentTimeMillis())});
        lastSmsCode = code;
        System.out.println("[ApiServer] SMS code for " + phone + ": " + code);
        return ok(null);
    }

    private Object checkCode(Req r) {
        if (!takeCode(r.p("phone"), r.p("code"))) return refuse("验证码错误");
        User u = findBy(r.p("phone"));
        if (u == null) return refuse("该手机号未注册");
        return ok(signIn(u));
    }

    private synchronized Object register(Req r) {
        String phone = r.p("phone");
        if (r.p("password").isEmpty()) return refuse("请输入密码");
        if (findBy(phone) != null) return refuse("该手机号已注册");
        if (!takeCode(phone, r.p("code"))) return refuse("验证码错误");
        addUser(phone, r.p("password"), phone);
        return ok(signIn(findBy(phone)));
    }

    private Object resetPassword(Req r) {
        User u = findBy(r.p("phone"));
        if (u == null) return refuse("该手机号未注册");
        if (r.p("password").isEmpty()) return refuse("请输入密码");
        if (!takeCode(r.p("phone"), r.p("code"))) return refuse("验证码错误");
        setPassword(u, r.p("password"));
        tokens.values().removeIf(u.uid::equals);
        return ok(null);
    }

    private Object captcha(Req r) throws IOException {
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < 4; i++) text.append(GLYPHS.charAt(random.nextInt(GLYPHS.length())));
        String key = Long.toHexString(random.nextLong());
        captchas.put(key, text.toString());
        return ok(Map.of("img", "data:image/png;base64," + Base64.getEncoder().encodeToString(drawCaptcha(text.toString())), "key", key));
    }

    // --- helpers ---

    User user(String uid) {
        return uid == null ? null : users.get(uid);
    }

    Iterable<User> allUsers() {
        return users.values();
    }

    String uidOfToken(String token) {
        return token == null ? null : tokens.get(token);
    }

    void dropTokens(String uid) {
        tokens.values().removeIf(uid::equals);
    }

    private User findBy(String nameOrPhone) {
        if (nameOrPhone.isEmpty()) return null;
        for (User u : users.values()) {
            if (nameOrPhone.equals(u.username) || nameOrPhone.equals(u.phone)) return u;
        }
        return null;
    }

    private User signIn(User u) {
        byte[] b = new byte[24];
        random.nextBytes(b);
        u.token = Base64.getUrlEncoder().withoutPadding().encodeToString(b);
        tokens.put(u.token, u.uid);
        return u;
    }

    /** A code is good once, for five minutes, for the phone it was sent to. */
    private boolean takeCode(String phone, String code) {
        String[] sent = smsCodes.get(phone);
        if (sent == null || code.isEmpty() || !sent[0].equals(code)) return false;
        smsCodes.remove(phone);
        return System.currentTimeMillis() - Long.parseLong(sent[1]) <= SMS_TTL_MS;
    }

    private void setPassword(User u, String password) {
        byte[] s = new byte[16];
        random.nextBytes(s);
        u.salt = Base64.getEncoder().encodeToString(s);
        u.passwordHash = hash(u.salt, password);
    }

    private static String hash(String salt, String password) {
        try {
            MessageDigest md = MessageDigest.getInstance("SHA-256");
            return Base64.getEncoder().encodeToString(md.digest((salt + ":" + password).getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static final String GLYPHS = "ABCDEFGHJKLMNPQRSTUVWXYZ23456789";
    /** 5x7 glyphs for GLYPHS, seven rows each, bit 4 = left column: drawn without any font. */
    private static final int[] FONT = {
        14, 17, 17, 31, 17, 17, 17, 30, 17, 17, 30, 17, 17, 30, 14, 17, 16, 16, 16, 17, 14, 30, 17, 17, 17, 17, 17, 30,
        31, 16, 16, 30, 16, 16, 31, 31, 16, 16, 30, 16, 16, 16, 14, 17, 16, 23, 17, 17, 15, 17, 17, 17, 31, 17, 17, 17,
        7, 2, 2, 2, 2, 18, 12, 17, 18, 20, 24, 20, 18, 17, 16, 16, 16, 16, 16, 16, 31, 17, 27, 21, 21, 17, 17, 17,
        17, 17, 25, 21, 19, 17, 17, 30, 17, 17, 30, 16, 16, 16, 14, 17, 17, 17, 21, 18, 13, 30, 17, 17, 30, 20, 18, 17,
        15, 16, 16, 14, 1, 1, 30, 31, 4, 4, 4, 4, 4, 4, 17, 17, 17, 17, 17, 17, 14, 17, 17, 17, 17, 17, 10, 4,
        17, 17, 17, 21, 21, 21, 10, 17, 17, 10, 4, 10, 17, 17, 17, 17, 10, 4, 4, 4, 4, 31, 1, 2, 4, 8, 16, 31,
        14, 17, 1, 2, 4, 8, 31, 31, 2, 4, 2, 1, 17, 14, 2, 6, 10, 18, 31, 2, 2, 31, 16, 30, 1, 1, 17, 14,
        6, 8, 16, 30, 17, 17, 14, 31, 1, 2, 4, 8, 8, 8, 14, 17, 17, 14, 17, 17, 14, 14, 17, 17, 15, 1, 2, 12,
    };

    /** The text in FONT glyphs, scaled 3x, each glyph shifted a little, with noise dots; PNG bytes. */
    private byte[] drawCaptcha(String text) throws IOException {
        int scale = 3, w = (text.length() * 6 + 2) * scale, h = 10 * scale;
        BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < h; y++) for (int x = 0; x < w; x++) img.setRGB(x, y, 0xF4F4F4);
        for (int c = 0; c < text.length(); c++) {
            int g = GLYPHS.indexOf(text.charAt(c)) * 7, dy = random.nextInt(3), color = random.nextInt(0x80) << 16 | random.nextInt(0x80) << 8 | 0x60;
            for (int gy = 0; gy < 7; gy++) for (int gx = 0; gx < 5; gx++) {
                if ((FONT[g + gy] >> (4 - gx) & 1) == 0) continue;
                for (int sy = 0; sy < scale; sy++) for (int sx = 0; sx < scale; sx++) {
                    img.setRGB((1 + c * 6 + gx) * scale + sx, (1 + gy + dy) * scale + sy - scale, color);
                }
            }
        }
        for (int i = 0; i < w * h / 12; i++) img.setRGB(random.nextInt(w), random.nextInt(h), random.nextInt(0xFFFFFF));
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }

    public static void main(String[] args) throws Exception {
        ApiServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("[ApiServer] listening on " + s.baseUrl());
        System.out.println("[ApiServer] host_cached = " + s.hostJson());
        Thread.currentThread().join();
    }
}

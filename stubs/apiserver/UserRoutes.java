// Part of the API server stand-in (see ApiServer): the endpoints of the app's Me tab. The profile
// (get_user, which takes over ApiServer's own route to add the signature), editing one's own nickname, signature and avatar
// (update_user; the avatar is the path an OSS upload returned), feedback (kept in memory), the
// newest release (get_version) and its APK file (apk/<name>), each user's auto-clear period
// (get_clear_time, seconds; 0 = off) and sign-out (login_out, which ends the account's sessions).
// The newest release is the one published last (publish), else what the server was started with:
// system properties apiserver.release.ver, .url, .content, .md5 and .state (2 = forced); without
// a version no release is published.
package apiserver;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class UserRoutes {
    /** One feedback as the app sends it; imgs is the JSON array of uploaded file names, or "". */
    private static class Feedback {
        String uid, content, contact, imgs;
        long timestamp;
    }

    private final ApiServer server;
    private final Gson gson = new Gson();
    private final Map<String, String> signs = new ConcurrentHashMap<>(); // uid -> signature
    private final List<Feedback> feedbacks = new ArrayList<>();
    private final Map<String, byte[]> apks = new ConcurrentHashMap<>(); // file name -> bytes
    private final Map<String, Long> clearTimes = new ConcurrentHashMap<>(); // uid -> seconds
    private volatile Map<String, Object> published;

    UserRoutes(ApiServer server) {
        this.server = server;
        server.route("get_user", true, this::getUser);
        server.route("update_user", true, this::updateUser);
        server.route("feedback", true, this::feedback);
        server.route("get_version", false, r -> ApiServer.ok(published != null ? published : release()));
        server.route("apk/", false, r -> apks.get(r.path.substring(4)));
        server.route("get_clear_time", true, r -> ApiServer.ok(Map.of("time", clearTimes.getOrDefault(r.uid, 0L))));
        server.route("login_out", true, this::signOut);
    }

    /** The caller as stored, with the signature the profile screens read. */
    private Object getUser(ApiServer.Req r) {
        ApiServer.User u = server.user(r.uid);
        JsonObject o = gson.toJsonTree(u).getAsJsonObject();
        o.addProperty("sign", signs.getOrDefault(u.uid, ""));
        return ApiServer.ok(o);
    }

    /** Changes the fields sent (nickname, sign, avatar); a nickname can't be emptied. */
    private Object updateUser(ApiServer.Req r) {
        ApiServer.User u = server.user(r.uid);
        if (r.params.containsKey("nickname") && r.p("nickname").isEmpty()) return ApiServer.refuse("请输入昵称");
        if (r.params.containsKey("nickname")) u.nickname = r.p("nickname");
        if (r.params.containsKey("sign")) signs.put(u.uid, r.p("sign"));
        if (r.params.containsKey("avatar")) u.avatar = r.p("avatar");
        return ApiServer.ok(null);
    }

    private synchronized Object feedback(ApiServer.Req r) {
        if (r.p("content").isEmpty()) return ApiServer.refuse("请输入反馈内容");
        Feedback f = new Feedback();
        f.uid = r.uid;
        f.content = r.p("content");
        f.contact = r.p("contact");
        f.imgs = r.p("imgs");
        f.timestamp = System.currentTimeMillis() / 1000;
        feedbacks.add(f);
        System.out.println("[ApiServer] feedback from " + r.uid + ": " + f.content);
        return ApiServer.ok(null);
    }

    /** Publishes a release whose APK is served at <server>/apk/<fileName>; its md5 is worked out from the bytes. */
    public void publish(String ver, int state, String content, String fileName, byte[] apk) throws Exception {
        apks.put(fileName, apk);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("ver", ver);
        m.put("state", state);
        m.put("content", content);
        m.put("url", server.baseUrl() + "apk/" + fileName);
        m.put("md5_sign", String.format("%032x", new java.math.BigInteger(1, java.security.MessageDigest.getInstance("MD5").digest(apk))));
        published = m;
    }

    /** The feedback received so far, oldest first, each as {uid, content, contact, imgs}. */
    public synchronized List<Map<String, String>> feedbacks() {
        List<Map<String, String>> out = new ArrayList<>();
        for (Feedback f : feedbacks) out.add(Map.of("uid", f.uid, "content", f.content, "contact", f.contact, "imgs", f.imgs));
        return out;
    }

    /** The period after which the user's apps clear old chat messages; 0 turns it off. */
    public void setClearTime(String uid, long seconds) {
        clearTimes.put(uid, seconds);
    }

    private static Map<String, Object> release() {
        String ver = System.getProperty("apiserver.release.ver");
        if (ver == null || ver.isEmpty()) return null;
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("ver", ver);
        m.put("state", Integer.parseInt(System.getProperty("apiserver.release.state", "1")));
        m.put("content", System.getProperty("apiserver.release.content", ""));
        m.put("url", System.getProperty("apiserver.release.url", ""));
        m.put("md5_sign", System.getProperty("apiserver.release.md5", ""));
        return m;
    }

    /** Every token of the caller stops working; the user shows offline. */
    private Object signOut(ApiServer.Req r) {
        server.dropTokens(r.uid);
        server.user(r.uid).token = null;
        return ApiServer.ok(null);
    }
}

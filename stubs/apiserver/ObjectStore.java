// Part of the API server stand-in (see ApiServer; registered with one line in its start): the object
// storage the app uploads chat media to with the Aliyun OSS SDK, in place of the vendor's. "ali/token"
// gives the signed-in user STS-like temporary credentials {AccessKeyId, AccessKeySecret,
// SecurityToken, Expiration (ISO 8601, one hour)} with the bucket, the endpoint (this server,
// http://127.0.0.1:port, which the SDK addresses path-style: /<bucket>/<key>) and the bucket's URL.
// PUT /<bucket>/<key> stores the body in memory when the request is signed (OSS header signature,
// "OSS <key id>:<signature>") with credentials issued here and not expired, and carries their
// security token; GET serves the stored bytes to anyone (a public-read bucket: the URLs go into
// chat messages).
package apiserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.time.Instant;
import java.time.temporal.ChronoUnit;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;
import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public class ObjectStore {
    static final String BUCKET = "chat-media";
    static final long TTL_S = 3600;

    /** Credentials issued to one user. */
    private static class Sts {
        String uid, secret, token;
        Instant expires;
    }

    private final SecureRandom random = new SecureRandom();
    private final Map<String, Sts> issued = new ConcurrentHashMap<>(); // key id -> credentials
    private final Map<String, byte[]> objects = new ConcurrentHashMap<>(); // key -> bytes
    private final String endpoint;

    ObjectStore(ApiServer server, HttpServer http) {
        endpoint = "http://127.0.0.1:" + http.getAddress().getPort();
        http.createContext("/" + BUCKET + "/", this::serve);
        server.route("ali/token", true, this::token);
    }

    private Object token(ApiServer.Req r) {
        Sts s = new Sts();
        s.uid = r.uid;
        s.secret = secret(30);
        s.token = secret(48);
        s.expires = Instant.now().plus(TTL_S, ChronoUnit.SECONDS).truncatedTo(ChronoUnit.SECONDS);
        String keyId = "STS." + secret(18);
        issued.values().removeIf(old -> old.expires.isBefore(Instant.now()));
        issued.put(keyId, s);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("AccessKeyId", keyId);
        data.put("AccessKeySecret", s.secret);
        data.put("SecurityToken", s.token);
        data.put("Expiration", s.expires.toString());
        data.put("bucketName", BUCKET);
        data.put("endpoint", endpoint);
        data.put("url", endpoint + "/" + BUCKET);
        return ApiServer.ok(data);
    }

    private String secret(int bytes) {
        byte[] b = new byte[bytes];
        random.nextBytes(b);
        return Base64.getUrlEncoder().withoutPadding().encodeToString(b);
    }

    private void serve(HttpExchange ex) throws IOException {
        String resource = ex.getRequestURI().getRawPath();
        String key = java.net.URLDecoder.decode(resource.substring(BUCKET.length() + 2), StandardCharsets.UTF_8);
        byte[] body = ex.getRequestBody().readAllBytes();
        int status = 200;
        byte[] reply = new byte[0];
        if ("GET".equals(ex.getRequestMethod())) {
            reply = objects.get(key);
            if (reply == null) {
                status = 404;
                reply = error("NoSuchKey");
            }
        } else if ("PUT".equals(ex.getRequestMethod()) && ex.getRequestURI().getRawQuery() == null) {
            String refused = check(ex, resource);
            if (refused != null) {
                status = 403;
                reply = error(refused);
            } else {
                objects.put(key, body);
                ex.getResponseHeaders().set("ETag", "\"" + md5(body) + "\"");
            }
        } else {
            status = 405;
            reply = error("MethodNotAllowed");
        }
        ex.getResponseHeaders().set("x-oss-request-id", secret(12));
        ex.sendResponseHeaders(status, reply.length == 0 ? -1 : reply.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(reply);
        }
    }

    /** Null when the request is signed with live issued credentials, else the OSS error code. */
    private String check(HttpExchange ex, String resource) {
        String auth = ex.getRequestHeaders().getFirst("Authorization");
        if (auth == null || !auth.startsWith("OSS ") || !auth.contains(":")) return "AccessDenied";
        Sts s = issued.get(auth.substring(4, auth.lastIndexOf(':')));
        if (s == null) return "InvalidAccessKeyId";
        if (s.expires.isBefore(Instant.now())) return "SecurityTokenExpired";
        if (!s.token.equals(ex.getRequestHeaders().getFirst("x-oss-security-token"))) return "InvalidSecurityToken";
        // VERB, Content-MD5, Content-Type, Date, the x-oss- headers (lower case, sorted), the resource.
        StringBuilder text = new StringBuilder(ex.getRequestMethod()).append('\n');
        for (String h : List.of("Content-MD5", "Content-Type", "Date")) {
            String v = ex.getRequestHeaders().getFirst(h);
            text.append(v == null ? "" : v.trim()).append('\n');
        }
        Map<String, String> oss = new TreeMap<>();
        ex.getRequestHeaders().forEach((k, v) -> {
            if (k.toLowerCase().startsWith("x-oss-")) oss.put(k.toLowerCase(), v.get(0).trim());
        });
        oss.forEach((k, v) -> text.append(k).append(':').append(v).append('\n'));
        text.append(java.net.URLDecoder.decode(resource, StandardCharsets.UTF_8));
        try {
            Mac mac = Mac.getInstance("HmacSHA1");
            mac.init(new SecretKeySpec(s.secret.getBytes(StandardCharsets.UTF_8), "HmacSHA1"));
            String signature = Base64.getEncoder().encodeToString(mac.doFinal(text.toString().getBytes(StandardCharsets.UTF_8)));
            return signature.equals(auth.substring(auth.lastIndexOf(':') + 1)) ? null : "SignatureDoesNotMatch";
        } catch (Exception e) {
            return "SignatureDoesNotMatch";
        }
    }

    private static byte[] error(String code) {
        return ("<?xml version=\"1.0\" encoding=\"UTF-8\"?><Error><Code>" + code + "</Code><Message>" + code
                + "</Message></Error>").getBytes(StandardCharsets.UTF_8);
    }

    private static String md5(byte[] b) {
        try {
            return String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(b)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}

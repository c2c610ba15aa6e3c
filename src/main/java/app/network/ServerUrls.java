package app.network;

/**
 * These are mutable statics, and readers pick up a reassignment on their next use. apiUrl and
 * wsBackupUrl end in "/", and the others do not.
 */
public class ServerUrls {
    public static String agreementUrl = "https://pages.vendor-one.example/agreement.html";
    public static String privacyUrl = "https://pages.vendor-one.example/privacy.html";
    public static String apiUrl = "https://api.vendor-two.example/";
    public static String wsUrl = "wss://ws.vendor-two.example";
    public static String ossUrl = "https://oss-android.vendor-one.example";
    public static String liveUrl = "https://live-android.vendor-one.example";
    public static String wsBackupUrl = "wss://ws.vendor-three.example/";
    /** Referer sent with file, APK and replay downloads, as RefererInterceptor does for OSS. */
    public static String REFERER = ossUrl;
    /** Referer sent by the live players. */
    public static String LIVE_REFERER = liveUrl;
}

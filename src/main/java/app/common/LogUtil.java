package app.common;

/**
 * A log entry point whose helper has an empty print body, so log calls produce no output.
 */
public final class LogUtil {

    public static final LogHelper instance = new LogHelper();

    public static final void log(String str, String str2) {
        instance.print(str, str2);
    }

    public static final class LogHelper {
        public final void print(String tag, String str) {
        }
    }

}

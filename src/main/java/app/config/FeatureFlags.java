/*
 * Two global, writable switches for logging and tracing, both off until some code sets them.
 */
package app.config;

public class FeatureFlags {
    public static boolean enableLogging = false;
    public static boolean enableTracing = false;

}

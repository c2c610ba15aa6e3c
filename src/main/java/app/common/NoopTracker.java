/*
 * An event-tracking call that takes a name and a value and does nothing.
 */
package app.common;

public class NoopTracker {
    public static void track(String eventName, long value) {
        // no-op
    }
}

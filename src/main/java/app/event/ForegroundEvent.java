package app.event;

/**
 * Posted when the app comes back from background (ActivityTracker.onActivityResumed).
 */
public final class ForegroundEvent {
}

package app.event;

/**
 * Posted when a pending or ringing call has timed out.
 */
public final class CallTimeoutEvent {
}

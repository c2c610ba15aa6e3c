package app.event;

/**
 * Posted by NetBroadCast on every connectivity or Wi-Fi change; receivers check the network
 * themselves.
 */
public final class NetChangeEvent {
}

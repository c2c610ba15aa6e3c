package app.event;

/**
 * Posted by AgoraServer to the call screen. type: 0 this user joined the channel, 1 a remote user
 * went offline, 2 a remote user joined, 4 clock tick (duration = seconds since connecting),
 * 10 the call is over.
 */
public final class AgoraEvent {
    public final int type;
    public final int uid;
    public final long duration;

    public AgoraEvent(int type, int uid, long duration) {
        this.type = type;
        this.uid = uid;
        this.duration = duration;
    }
}

package app.cast;

/**
 * Result of sending a video to a cast device: started there, or stopped/failed (play locally).
 */
public interface PlaybackCallback {
    void onCastStart();

    void onCastStop();
}

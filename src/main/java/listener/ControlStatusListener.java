package listener;

/**
 * Told when a player shows (true) or hides (false) its playback controls.
 */
public interface ControlStatusListener {
    void onControlStatusChanged(boolean shown);
}

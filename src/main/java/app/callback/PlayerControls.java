/*
 * Declares playback controls: float volume, millisecond seek and progress, start, stop, release.
 */
package app.callback;

public interface PlayerControls
{

    void setVolume(float volume);

    void seekTo(long millis);

    void start();

    void stop();

    void setProgress(long millis);

    void release();
}

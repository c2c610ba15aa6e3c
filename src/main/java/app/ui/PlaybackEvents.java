/*
 * Declares pause and resume callbacks plus a buffering update with text and an int.
 */
package app.ui;

public interface PlaybackEvents
{
    void onPause2();

    void onBuffer(String text, int buffer);

    void onResume2();
}

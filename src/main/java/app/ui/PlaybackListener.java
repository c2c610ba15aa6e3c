/*
 * Declares start and end callbacks and an update carrying a float and a string.
 */
package app.ui;

public interface PlaybackListener
{
    void onStart();

    void onEnd();

    void onUpdate(float current, String curText);
}

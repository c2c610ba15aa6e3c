/*
 * Declares one callback reporting a float progress value with a text string.
 */
package app.ui;

public interface ProgressListener
{
    void onProgress(float current, String curText);
}

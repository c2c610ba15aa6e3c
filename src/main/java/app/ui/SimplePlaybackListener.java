/*
 * Makes onSource a no-op, so subclasses implement only PlayerListener's other three callbacks.
 */
package app.ui;

public abstract class SimplePlaybackListener implements PlayerListener
{

    @Override
    public void onSource(String text)
    {

    }
}

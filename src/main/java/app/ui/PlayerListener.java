/*
 * Declares callbacks for start, a source text, preparation and completion.
 */
package app.ui;

public interface PlayerListener
{

    void onStart();

    void onSource(String text);

    void onCompletion();

    void onPrepared();
}

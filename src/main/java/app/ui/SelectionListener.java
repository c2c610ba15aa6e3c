/*
 * Declares a selection callback with a boolean and count, and a position callback.
 */
package app.ui;

public interface SelectionListener
{
    void onSelected(boolean selected, int selecteds);

    void onIndex(int position);
}

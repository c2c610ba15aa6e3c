/*
 * Declares two no-argument callbacks, cancel and confirm.
 */
package app.callback;

public interface ConfirmListener
{
    void cancel();

    void confirm();
}

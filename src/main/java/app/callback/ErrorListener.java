package app.callback;

/**
 * The camera view's error callbacks: the camera was closed, or it failed to open or record.
 */
public interface ErrorListener {
    void onClose();

    void onError();
}

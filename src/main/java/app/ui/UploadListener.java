package app.ui;

/**
 * Result of one file upload: the stored object key on success, or a failure.
 */
public interface UploadListener {
    void onUploadSucceeded(String url);

    void onUploadFailed();
}

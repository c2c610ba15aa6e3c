/*
 * Callbacks UploadQueue uses to report each file's URL, completion, or an error.
 */
package app.network;

public interface UploadCallback {
    void onError();

    void onComplete();

    void onFileUploaded(String url, int index);
}

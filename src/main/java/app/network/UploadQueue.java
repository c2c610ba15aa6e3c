/*
 * Uploads a list of local files to OSS one at a time in list order, through one OssUploader built
 * from the token's credentials. The constructor starts the first upload. Each success removes the
 * head of files, reports that file's full URL, and starts the next upload, until an empty list
 * triggers onComplete. A failure reports onError and does not advance the queue, so the failed
 * file stays at the head.
 */
package app.network;

import android.content.Context;

import com.daldeLia.telegram.entity.OssToken;

import java.util.LinkedList;
import java.util.List;

import app.ui.UploadListener;

public class UploadQueue {

    public final OssUploader uploader;
    public Context context;
    public LinkedList<String> files = new LinkedList<>();
    public UploadCallback callback;
    public String endpoint;
    public String bucket;
    public String baseUrl;
    /**
     * This default is used when the constructor gets a null type; OssUploader stores
     * "conversation" uploads under the "expired/" prefix.
     */
    public String type = "conversation";

    public UploadQueue(Context context, String endpoint, String bucket, String type, OssToken ossToken, UploadCallback callback, List<String> files) {
        this.files.clear();
        this.context = context;
        if (files != null) {
            this.files.addAll(files);
        }
        this.callback = callback;
        this.endpoint = endpoint;
        this.bucket = bucket;
        this.baseUrl = ossToken.getUrl();
        if (type != null) {
            this.type = type;
        }
        uploader = new OssUploader(ossToken.getAccessKeyId(), ossToken.getAccessKeySecret(), ossToken.getSecurityToken());
        // Uploading begins here, so an empty file list reports onComplete before the constructor
        // returns, provided a callback is set.
        uploadNext();
    }

    public void uploadNext() {
        if (files != null) {
            if (files.size() > 0) {
                uploadFile(files.getFirst());
            } else {
                if (callback != null) {
                    callback.onComplete();
                    files.clear();
                }
            }
        }
    }

    public final void uploadFile(String uploadFilePath) {
        try {
            uploader.upload(context, endpoint, bucket, uploadFilePath, type, new UploadListener() {
                @Override
                public void onUploadFailed() {
                    if (UploadQueue.this.callback != null) {
                        UploadQueue.this.callback.onError();
                    }
                }

                @Override
                public void onUploadSucceeded(String url) {
                    try {
                        // The count is taken before the head is removed, so files.size() still
                        // counts this file.
                        int remaining = files.size() - 1;
                        files.removeFirst();
                        if (callback != null) {
                            // The URL is the token's base URL joined to the object key. With three
                            // files, the reported index values are 2, 1 and 0, and then onComplete
                            // follows.
                            callback.onFileUploaded(baseUrl + "/" + url, remaining);
                        }
                    } catch (Exception e) {
                        UploadQueue.this.callback.onError();
                    }
                    uploadNext();
                }
            });
        } catch (NullPointerException e) {
            // A NullPointerException thrown while starting the upload is reported as an error, and
            // the queue does not move on.
            if (callback != null) {
                callback.onError();
            }
        }
    }
}

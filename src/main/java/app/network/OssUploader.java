/*
 * Uploads one local file to OSS using temporary STS credentials. The constructor builds the
 * credential provider and client settings once. Each upload call creates a fresh OSSClient from
 * those settings and converts a WebP image to JPEG first. It names the object with a random UUID
 * under a type-based prefix, then reports the object key or a failure to the given UploadListener
 * asynchronously. The running task is kept in uploadTask.
 */
package app.network;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.common.auth.OSSCredentialProvider;
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider;
import com.alibaba.sdk.android.oss.internal.OSSAsyncTask;
import com.alibaba.sdk.android.oss.model.OSSRequest;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.daldeLia.telegram.core.App;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.UUID;

import app.ui.UploadListener;

import app.common.NoopTracker;

import app.common.LogUtil;

import app.util.DisplayUtils;

public class OssUploader {
    /**
     * This is the default endpoint; upload replaces it with any non-empty endpoint it is given,
     * and the replacement stays for later calls on this instance.
     */
    public String endpoint = "oss-cn-shenzhen.aliyuncs.com";
    public OSSCredentialProvider credentials = null;
    public OSSAsyncTask uploadTask;
    public ClientConfiguration clientConfig;

    /**
     * 不可缺省参数
     */
    public OssUploader(String accessKeyId, String accessKeySecret, String securityToken) {
        credentials = new OSSStsTokenCredentialProvider(accessKeyId, accessKeySecret, securityToken);

        if (clientConfig == null) {
            clientConfig = new ClientConfiguration();
            clientConfig.setConnectionTimeout(30 * 1000); // 连接超时
            clientConfig.setSocketTimeout(30 * 1000); // socket超时
            clientConfig.setMaxConcurrentRequest(15); // 最大并发请求数
            clientConfig.setMaxErrorRetry(0); // 失败后最大重试次数
        }
    }


    /**
     * Builds a unique object name that keeps the source extension, so "/x/photo.png" becomes
     * "and_<uuid>.png". A path with no dot makes substring(-1) throw, and so does a null path, so
     * the catch falls back to a name with no extension. Paths ending in "gif" get ".gif" whether
     * or not they have a dot.
     */
    public static String generateObjectName(String path) {
        String fileName;
        try {
            String format;
            if (path.endsWith("gif")) {
                format = ".gif";
            } else {
                format = path.substring(path.lastIndexOf("."));
            }
            fileName = "and_" + UUID.randomUUID() + format;
        } catch (Exception e) {
            fileName = "and_" + UUID.randomUUID().toString();
        }
        return fileName;
    }


    /**
     * 可缺省参数
     */
    public void upload(Context appContext, String newEndPoint, final String bucketName, String uploadFilePath, String type, UploadListener uploadListener) {
        if (!TextUtils.isEmpty(newEndPoint)) {
            endpoint = newEndPoint;
        }
        OSS oss = new OSSClient(appContext, endpoint, credentials, clientConfig);

        // The key prefix depends on type: "conversation" goes under "expired/" and other types
        // under "and/", so type "avatar" gives "and/avatar/and_<uuid>.png". The name takes the
        // source path's extension, while the uploaded bytes come from the path that
        // compressWebpToJpeg returns.
        PutObjectRequest put = new PutObjectRequest(bucketName, ("conversation".equals(type) ? "expired/" : "and/") + type + "/" + generateObjectName(uploadFilePath), compressWebpToJpeg(uploadFilePath));

        // Asks the SDK to verify the uploaded data with a CRC64 checksum.
        put.setCRC64(OSSRequest.CRC64Config.YES);

        uploadTask = oss.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                uploadListener.onUploadSucceeded(request.getObjectKey());
            }

            @Override
            public void onFailure(PutObjectRequest put, ClientException clientException, ServiceException serviceException) {
                // The listener is told first, so a failure in the logging below cannot keep it
                // from being called. The client exception's message is logged when reading it
                // succeeds; if that throws, as when clientException is null, the service error
                // code is logged instead.
                uploadListener.onUploadFailed();
                try {
                    NoopTracker.track("AliLoadManager:文件上传失败" + clientException.getMessage(), System.currentTimeMillis());
                    LogUtil.log("Mozator", "上传失败 : " + clientException.getMessage());
                } catch (Exception e) {

                    try {
                        NoopTracker.track("AliLoadManager:文件上传失败" + serviceException.getErrorCode(), System.currentTimeMillis());
                        LogUtil.log("Mozator", "上传失败 : " + serviceException.getErrorCode());
                    } catch (Exception ignored) {
                    }
                }
            }
        });
    }


    /**
     * webp 图片转存为 jpeg，返回要上传的文件路径
     */
    public String compressWebpToJpeg(String compressedImagePath) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The full bitmap is decoded, not just its bounds, because the pixels are needed for
        // re-encoding; decoding also fills outMimeType, which drives the WebP check.
        options.inJustDecodeBounds = false;
        Bitmap bitmap = BitmapFactory.decodeFile(compressedImagePath, options);
        if ("image/webp".equals(options.outMimeType) && App.appContext != null) {
            File file = DisplayUtils.createImageFile(App.appContext);
            try {
                try (FileOutputStream outStream = new FileOutputStream(file)) {
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outStream);
                }
                // The path is switched only after the JPEG has been written and the stream closed;
                // on IOException the original WebP path is returned.
                compressedImagePath = file.getAbsolutePath();
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                if (bitmap != null) {
                    bitmap.recycle();
                }
            }
        }
        // Non-WebP files keep their original path, and so does WebP when App.appContext is null.
        return compressedImagePath;
    }
}

package download;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import app.util.DisplayUtils;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Downloads a chat file's URL into the app's external "downFile" folder under the URL's file
 * name (where FileBrowserActivity looks for it), reporting progress 0..1 with the URL on the
 * main thread. Written to a temporary file first, so a broken download never looks complete.
 */
public final class Downloader {
    public interface ProgressListener {
        void onProgress(float progress, String url);
    }

    private static final Downloader INSTANCE = new Downloader();
    private final OkHttpClient client = new OkHttpClient();
    private final Handler main = new Handler(Looper.getMainLooper());

    public static Downloader getInstance() {
        return INSTANCE;
    }

    public void download(Context context, String url, ProgressListener listener) {
        if (url == null) return;
        File target = new File(context.getExternalFilesDir("downFile"), DisplayUtils.Companion.getFileName(url));
        new Thread(() -> {
            File part = new File(target.getPath() + ".part");
            try (Response response = client.newCall(new Request.Builder().url(url).build()).execute()) {
                ResponseBody body = response.body();
                if (!response.isSuccessful() || body == null) return;
                long total = body.contentLength();
                long done = 0;
                byte[] buffer = new byte[8192];
                try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(part)) {
                    int n;
                    while ((n = in.read(buffer)) != -1) {
                        out.write(buffer, 0, n);
                        done += n;
                        if (total > 0) {
                            float p = Math.min(0.99f, done / (float) total);
                            main.post(() -> listener.onProgress(p, url));
                        }
                    }
                }
                if (part.renameTo(target)) {
                    main.post(() -> listener.onProgress(1f, url));
                }
            } catch (Exception e) {
                part.delete();
            }
        }).start();
    }
}

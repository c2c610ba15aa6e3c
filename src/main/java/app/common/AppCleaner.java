package app.common;

import android.content.Context;

import java.io.File;

/**
 * Clears the app's caches (internal and external cache folders), for "clear cache" in the settings.
 */
public final class AppCleaner {

    public void clean(Context context) {
        deleteContents(context.getCacheDir());
        deleteContents(context.getExternalCacheDir());
    }

    private static void deleteContents(File dir) {
        File[] files = dir == null ? null : dir.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (file.isDirectory()) {
                deleteContents(file);
            }
            file.delete();
        }
    }
}

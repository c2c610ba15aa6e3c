/*
 * Builds a cache key from the app's version code and caches it per package name. get checks the
 * shared map first; otherwise create loads PackageInfo and wraps its version string in an
 * ObjectKey.
 */
package app.signature;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

import app.cache.key.CacheKey;

/**
 * 获取应用版本号
 */
public final class AppVersionSignature {

    public static final ConcurrentMap<String, CacheKey> cache = new ConcurrentHashMap<>();

    @Nullable
    public static PackageInfo loadPackageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            Log.e("AppVersionSignature", "Cannot resolve info for" + context.getPackageName(), e);
            return null;
        }
    }

    public static String versionOf(@Nullable PackageInfo info) {
        // Without package info a random UUID is used, so the key cannot match one from another
        // process run.
        return info != null ? String.valueOf(info.versionCode) : UUID.randomUUID().toString();
    }

    @NonNull
    public static CacheKey get(@NonNull Context context) {
        String packageName = context.getPackageName();
        CacheKey result = cache.get(packageName);
        if (result == null) {
            result = create(context);
            // putIfAbsent makes concurrent first callers agree: a thread that loses the race drops
            // its own key and returns the one already stored.
            CacheKey currentKey = cache.putIfAbsent(packageName, result);
            if (currentKey != null) {
                result = currentKey;
            }
        }
        return result;
    }


    @NonNull
    public static CacheKey create(@NonNull Context context) {
        PackageInfo packageInfo = loadPackageInfo(context);
        String versionCodeString = versionOf(packageInfo);
        return new ObjectKey(versionCodeString);
    }
}

/*
 * A cache key that pairs the app-version key from AppVersionSignature with the current night-mode
 * bits, so cached entries differ between light and dark mode as well as across app versions.
 */
package app.signature;

import android.content.Context;
import android.content.res.Configuration;

import androidx.annotation.NonNull;

import java.nio.ByteBuffer;
import java.security.MessageDigest;

import app.cache.key.CacheKey;
import app.util.HashUtil;

/**
 *  夜间模式
 *
 */
public final class NightModeSignature implements CacheKey {

    public final int uiMode;

    public final CacheKey key;

    public NightModeSignature(int uiMode, CacheKey key) {
        this.uiMode = uiMode;
        this.key = key;
    }

    @NonNull
    public static CacheKey create(@NonNull Context context) {
        CacheKey key = AppVersionSignature.get(context);
        // Masking keeps only the night bits and drops the type flags; e.g. a night configuration
        // gives 0x20.
        int uiMode = context.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
        return new NightModeSignature(uiMode, key);
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        key.updateDiskCacheKey(messageDigest);
        // The version key is fed first, then uiMode as four big-endian bytes, e.g. 00 00 00 20 for
        // night.
        messageDigest.update(ByteBuffer.allocate(4).putInt(uiMode).array());
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof NightModeSignature) {
            NightModeSignature other = (NightModeSignature) o;
            return uiMode == other.uiMode && key.equals(other.key);
        }
        return false;
    }

    @Override
    public int hashCode() {
        return HashUtil.hash(key, uiMode);
    }
}

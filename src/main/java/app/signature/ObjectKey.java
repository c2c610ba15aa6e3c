/*
 * Wraps any non-null object as a cache key: equality and hashing defer to that object, and the
 * disk digest is fed the bytes of its toString.
 */
package app.signature;

import androidx.annotation.NonNull;

import java.security.MessageDigest;

import app.cache.key.CacheKey;
import app.util.Preconditions;

/**
 *
 * 允许任何对象使用此对象作为缓存键，包括库不能控制更改以实现CacheKey的可读对象，如JDK对象或者其他第三方库
 *
 */
public final class ObjectKey implements CacheKey {
    public final Object object;

    public ObjectKey(@NonNull Object object) {
        this.object = Preconditions.checkNotNull(object);
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // Two objects that are not equal but print the same text give identical digest input.
        messageDigest.update(object.toString().getBytes(CHARSET));
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof ObjectKey) {
            ObjectKey other = (ObjectKey) o;
            return object.equals(other.object);
        }
        return false;
    }

    @Override
    public int hashCode() {
        return object.hashCode();
    }

    @Override
    public String toString() {
        return "ObjectKey{"
                + "object="
                + object
                + '}';
    }

}

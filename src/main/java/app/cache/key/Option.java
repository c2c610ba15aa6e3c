/*
 * Describes one keyed setting: a non-empty string key, a default value, and an Updater that feeds
 * the key's bytes plus a value into a MessageDigest. Equality and hashing use the key alone, so a
 * map keyed by Option keeps one value per key even when defaults or updaters differ. Key bytes are
 * encoded with CacheKey.CHARSET on first use and reused for later digests.
 */
package app.cache.key;

import java.security.MessageDigest;

import util.Preconditions;

public final class Option<T> {
    /**
     * Ignores every argument, so an option built with it adds nothing to a digest; emptyUpdater
     * hands out this one instance under any type parameter.
     */
    public static final Updater<Object> EMPTY_UPDATER = new Updater<Object>() {

        @Override
        public void update(byte[] keyBytes, Object value, MessageDigest messageDigest) {
            // Do nothing.
        }
    };
    public final T value;
    public final String key;
    public final Updater<T> updater;
    /**
     * Filled lazily by getKeyBytes. It is volatile so a filled array becomes visible to other
     * threads; two threads racing on the first call just encode the same key twice.
     */
    public volatile byte[] keyBytes;

    public Option(String key, T value, Updater<T> updater) {
        this.key = Preconditions.checkNotEmpty(key);
        this.value = value;
        this.updater = Preconditions.checkNotNull(updater);
    }

    public static <T> Option<T> create(String key, T value, Updater<T> updater) {
        return new Option<T>(key, value, updater);
    }

    @SuppressWarnings("unchecked")
    public static <T> Updater<T> emptyUpdater() {
        return (Updater<T>) EMPTY_UPDATER;
    }

    public static <T> Option<T> ofKey(String key) {
        return new Option<T>(key, /*defaultValue=*/ null, Option.<T>emptyUpdater());
    }

    public static <T> Option<T> ofValue(String key, T value) {
        return new Option<T>(key, value, Option.<T>emptyUpdater());
    }

    public T getValue() {
        return value;
    }

    public final byte[] getKeyBytes() {
        if (keyBytes == null) {
            keyBytes = key.getBytes(CacheKey.CHARSET);
        }
        return keyBytes;
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof Option) {
            Option<?> other = (Option<?>) o;
            return key.equals(other.key);
        }
        return false;
    }

    @Override
    public int hashCode() {
        return key.hashCode();
    }

    @Override
    public String toString() {
        return "Option{" + "key='" + key + '\'' + '}';
    }

    public void update(T value, MessageDigest md) {
        updater.update(getKeyBytes(), value, md);
    }

    public interface Updater<T> {

        /**
         * Called to update {@link MessageDigest} with the key bytes and the value.
         *
         * @param keyBytes  the key in byte form;
         * @param value     the value for the given key (can be null);
         * @param messageDigest the messageDigest to be updated
         */
        void update(byte[] keyBytes, T value, MessageDigest messageDigest);
    }
}

/*
 * Holds option values keyed by Option and feeds them into a MessageDigest. updateDigest walks the
 * map by index and passes each value through its own option's updater, so entries whose options
 * use the empty updater leave the digest unchanged. Reads fall back to the option's default only
 * when the key is absent.
 */
package app.cache.key;

import java.security.MessageDigest;

import androidx.collection.ArrayMap;
import androidx.collection.SimpleArrayMap;

import util.CustomArrayMap;

public final class Options implements CacheKey {
    public final ArrayMap<Option<?>, Object> values = new CustomArrayMap<>();

    @SuppressWarnings("unchecked")
    public static <T> void updateEntry(Option<T> option, Object value, MessageDigest digest) {
        option.update((T) value, digest);
    }

    @Override
    public void updateDigest(MessageDigest messageDigest) {
        for (int i = 0; i < values.size(); i++) {
            updateEntry(values.keyAt(i), values.valueAt(i), messageDigest);
        }
    }

    @SuppressWarnings("unchecked")
    public <T> T get(Option<T> option) {
        // containsKey separates a stored null from a missing entry: after put(opt, null), get
        // returns null rather than opt's default.
        return values.containsKey(option) ? (T) values.get(option) : option.getValue();
    }

    public void putAll(Options options) {
        values.putAll((SimpleArrayMap<Option<?>, Object>) options.values);
    }

    public <T> Options put(Option<T> option, T value) {
        values.put(option, value);
        return this;
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof Options) {
            Options other = (Options) o;
            return values.equals(other.values);
        }
        return false;
    }

    @Override
    public int hashCode() {
        return values.hashCode();
    }

    @Override
    public String toString() {
        return "Options{" + "values=" + values + '}';
    }
}

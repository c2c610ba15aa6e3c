package app.util;

import java.util.Collection;
import java.util.Map;

/**
 * Null-or-empty test for the values the cast code checks: null, an empty text, collection or map.
 */
public final class EmptyUtils {
    private EmptyUtils() {
    }

    public static boolean isEmpty(Object value) {
        if (value == null) {
            return true;
        }
        if (value instanceof CharSequence) {
            return ((CharSequence) value).length() == 0;
        }
        if (value instanceof Collection) {
            return ((Collection<?>) value).isEmpty();
        }
        if (value instanceof Map) {
            return ((Map<?, ?>) value).isEmpty();
        }
        return false;
    }
}

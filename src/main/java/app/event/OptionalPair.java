/*
 * Immutable triple of nullable key, detail and Boolean value; none of the three is null-checked.
 */
package app.event;

import kotlin.jvm.internal.DefaultConstructorMarker;
import org.jetbrains.annotations.Nullable;

public final class OptionalPair {
    @Nullable
    public final String key;
    @Nullable
    public final String detail;
    /**
     * A boxed Boolean, so besides true and false it can be null; unboxing it without a check
     * throws.
     */
    @Nullable
    public final Boolean value;

    public OptionalPair(@Nullable String key, @Nullable String detail, @Nullable Boolean value) {
        this.key = key;
        this.detail = detail;
        this.value = value;
    }

    // Uses the default for every argument whose bit is set in mask.
    public OptionalPair(String key, String detail, Boolean value, int mask, DefaultConstructorMarker marker) {
        // key is always passed through; bit 2 clears detail and bit 4 clears value, so mask 6
        // gives OptionalPair(key, null, null).
        this(key, (mask & 2) != 0 ? null : detail, (mask & 4) != 0 ? null : value);
    }

    @Nullable
    public final String getKey() {
        return this.key;
    }

    @Nullable
    public final String getDetail() {
        return this.detail;
    }

    @Nullable
    public final Boolean getValue() {
        return this.value;
    }
}

/*
 * Immutable pair of two strings, array and type, both null-checked before assignment, so neither
 * field nor getter ever yields null.
 */
package app.event;

import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;

public final class ArrayTypePair {
    @NotNull
    public final String array;
    @NotNull
    public final String type;

    public ArrayTypePair(@NotNull String array, @NotNull String type) {
        Intrinsics.checkNotNullParameter(array, "array");
        Intrinsics.checkNotNullParameter(type, "type");
        this.array = array;
        this.type = type;
    }

    @NotNull
    public final String getArray() {
        return this.array;
    }

    @NotNull
    public final String getType() {
        return this.type;
    }
}

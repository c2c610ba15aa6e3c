/*
 * Immutable target with an int id, a nullable targetId and a non-null type; the mask constructor
 * fills defaults of 0, null and "group".
 */
package app.event;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class GroupTarget {
    public final int id;
    @Nullable
    public final String targetId;
    @NotNull
    public final String type;

    public GroupTarget(int id, @Nullable String targetId, @NotNull String type) {
        Intrinsics.checkNotNullParameter(type, "type");
        this.id = id;
        this.targetId = targetId;
        this.type = type;
    }

    // Uses the default for every argument whose bit is set in mask.
    public GroupTarget(int id, String targetId, String type, int mask, DefaultConstructorMarker marker) {
        // Each of the three low bits selects the default for one argument in order, so mask 7
        // yields GroupTarget(0, null, "group") and mask 4 only swaps in type "group".
        this((mask & 1) != 0 ? 0 : id, (mask & 2) != 0 ? null : targetId, (mask & 4) != 0 ? "group" : type);
    }

    public final int getId() {
        return this.id;
    }

    @Nullable
    public final String getTargetId() {
        return this.targetId;
    }

    @NotNull
    public final String getType() {
        return this.type;
    }
}

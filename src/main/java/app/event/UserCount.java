/*
 * Immutable pairing of a non-null uid with an int count; only uid is checked, and count may be any
 * int, including zero or negative.
 */
package app.event;

import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;

public final class UserCount {
    public final int count;
    @NotNull
    public final String uid;

    public UserCount(@NotNull String uid, int count) {
        Intrinsics.checkNotNullParameter(uid, "uid");
        this.uid = uid;
        this.count = count;
    }

    public final int getCount() {
        return this.count;
    }

    @NotNull
    public final String getUid() {
        return this.uid;
    }
}

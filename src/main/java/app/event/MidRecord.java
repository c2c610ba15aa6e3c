/*
 * Immutable record of an int id, a non-null mid and an optional extra, with a mask constructor
 * that can default only extra.
 */
package app.event;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class MidRecord {
    public final int id;
    @NotNull
    public final String mid;
    @Nullable
    public final String extra;

    public MidRecord(int id, @NotNull String mid, @Nullable String extra) {
        Intrinsics.checkNotNullParameter(mid, "mid");
        this.id = id;
        this.mid = mid;
        this.extra = extra;
    }

    // Uses the default for every argument whose bit is set in mask.
    public MidRecord(int id, String mid, String extra, int mask, DefaultConstructorMarker marker) {
        // Only bit 4 is read, giving extra null; id and mid are always passed through, so mask 7
        // behaves like mask 4.
        this(id, mid, (mask & 4) != 0 ? null : extra);
    }

    public final int getId() {
        return this.id;
    }

    @NotNull
    public final String getMid() {
        return this.mid;
    }

    @Nullable
    public final String getExtra() {
        return this.extra;
    }
}

/*
 * Immutable record for a forward: nullable parentId and extra, non-null originMid and uid, and an
 * int count. The full constructor checks only the two non-null strings; the mask constructor
 * substitutes null for parentId or extra and otherwise delegates unchanged.
 */
package app.event;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ForwardInfo {
    public final int count;
    @Nullable
    public final String extra;
    @NotNull
    public final String originMid;
    @Nullable
    public final String parentId;
    @NotNull
    public final String uid;

    public ForwardInfo(@Nullable String parentId, @NotNull String originMid, int count, @NotNull String uid, @Nullable String extra) {
        Intrinsics.checkNotNullParameter(originMid, "originMid");
        Intrinsics.checkNotNullParameter(uid, "uid");
        this.parentId = parentId;
        this.originMid = originMid;
        this.count = count;
        this.uid = uid;
        this.extra = extra;
    }

    // Uses the default for every argument whose bit is set in mask.
    public ForwardInfo(String parentId, String originMid, int count, String uid, String extra, int mask,
                       DefaultConstructorMarker marker) {
        // Only bit 1 (parentId) and bit 0x10 (extra) are read; bits 2, 4 and 8 leave originMid,
        // count and uid as passed. Mask 0x11 therefore gives parentId and extra both null.
        this((mask & 1) != 0 ? null : parentId, originMid, count, uid, (mask & 0x10) != 0 ? null : extra);
    }

    @Nullable
    public final String getParentId() {
        return this.parentId;
    }

    @NotNull
    public final String getOriginMid() {
        return this.originMid;
    }

    @Nullable
    public final String getExtra() {
        return this.extra;
    }

    public final int getCount() {
        return this.count;
    }

    @NotNull
    public final String getUid() {
        return this.uid;
    }
}

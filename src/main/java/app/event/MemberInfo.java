/*
 * Immutable pairing of a non-null member id with an int index; only the id is checked, and any
 * int, negatives included, is accepted as index.
 */
package app.event;

import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;

public final class MemberInfo {
    @NotNull
    public final String memberId;
    public final int index;

    public MemberInfo(@NotNull String memberId, int index) {
        Intrinsics.checkNotNullParameter(memberId, "memberId");
        this.memberId = memberId;
        this.index = index;
    }

    @NotNull
    public final String getMemberId() {
        return this.memberId;
    }

    public final int getIndex() {
        return this.index;
    }
}

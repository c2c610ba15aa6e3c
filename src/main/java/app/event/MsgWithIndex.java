/*
 * Immutable wrapper of a non-null MsgBean with an int index and an optional Integer rank; the mask
 * constructor can default index to 0 and rank to null.
 */
package app.event;

import com.daldeLia.telegram.entity.msg.MsgBean;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class MsgWithIndex {
    public final int index;
    @NotNull
    public final MsgBean msg;
    @Nullable
    public final Integer rank;

    public MsgWithIndex(@NotNull MsgBean msg, int index, @Nullable Integer rank) {
        Intrinsics.checkNotNullParameter(msg, "data");
        this.msg = msg;
        this.index = index;
        this.rank = rank;
    }

    // Uses the default for every argument whose bit is set in mask.
    public MsgWithIndex(MsgBean msg, int index, Integer rank, int mask, DefaultConstructorMarker marker) {
        // Bit 2 resets index and bit 4 clears rank, while msg is always kept; mask 6 gives index 0
        // and rank null for the given message.
        this(msg, (mask & 2) != 0 ? 0 : index, (mask & 4) != 0 ? null : rank);
    }

    @NotNull
    public final MsgBean getMsg() {
        return this.msg;
    }

    public final int getIndex() {
        return this.index;
    }

    @Nullable
    public final Integer getRank() {
        return this.rank;
    }
}

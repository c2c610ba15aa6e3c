/*
 * Holds a single MsgBean in a distinct type, null-checked once at construction and fixed afterward
 * by the final field.
 */
package app.event;

import com.daldeLia.telegram.entity.msg.MsgBean;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;

public final class MsgUpdate {
    @NotNull
    public final MsgBean msg;

    public MsgUpdate(@NotNull MsgBean msg) {
        Intrinsics.checkNotNullParameter(msg, "msg");
        this.msg = msg;
    }

    @NotNull
    public final MsgBean getMsg() {
        return this.msg;
    }
}

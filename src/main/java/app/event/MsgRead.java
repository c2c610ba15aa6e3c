/*
 * Wraps one non-null MsgBean in its own type; the check at construction means getMsg never returns
 * null.
 */
package app.event;

import com.daldeLia.telegram.entity.msg.MsgBean;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;

public final class MsgRead {
    @NotNull
    public final MsgBean msg;

    public MsgRead(@NotNull MsgBean msg) {
        Intrinsics.checkNotNullParameter(msg, "msg");
        this.msg = msg;
    }

    @NotNull
    public final MsgBean getMsg() {
        return this.msg;
    }
}

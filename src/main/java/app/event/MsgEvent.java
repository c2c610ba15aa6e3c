/*
 * Immutable wrapper of one non-null MsgBean, checked at construction so getMsg never returns null.
 */
package app.event;

import com.daldeLia.telegram.entity.msg.MsgBean;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;

public final class MsgEvent {
    @NotNull
    public final MsgBean msg;

    public MsgEvent(@NotNull MsgBean msg) {
        Intrinsics.checkNotNullParameter(msg, "msg");
        this.msg = msg;
    }

    @NotNull
    public final MsgBean getMsg() {
        return this.msg;
    }
}

/*
 * Immutable wrapper of one non-null MsgBean; a null argument makes construction throw, reported
 * under the name "data".
 */
package app.event;

import com.daldeLia.telegram.entity.msg.MsgBean;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;

public final class MsgData {
    @NotNull
    public final MsgBean msg;

    public MsgData(@NotNull MsgBean msg) {
        Intrinsics.checkNotNullParameter(msg, "data");
        this.msg = msg;
    }

    @NotNull
    public final MsgBean getMsg() {
        return this.msg;
    }
}

/*
 * Carries one MsgBean as its own type; the constructor rejects null, so the final field always
 * holds a message.
 */
package app.event;

import com.daldeLia.telegram.entity.msg.MsgBean;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;

public final class MsgSend {
    @NotNull
    public final MsgBean msg;

    public MsgSend(@NotNull MsgBean msg) {
        Intrinsics.checkNotNullParameter(msg, "msg");
        this.msg = msg;
    }

    @NotNull
    public final MsgBean getMsg() {
        return this.msg;
    }
}

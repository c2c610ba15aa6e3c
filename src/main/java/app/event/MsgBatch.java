/*
 * Groups a list of MsgBean with a destination string to and a type string, all three required to
 * be non-null.
 */
package app.event;

import com.daldeLia.telegram.entity.msg.MsgBean;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;

import java.util.List;

public final class MsgBatch {
    @NotNull
    public final List<MsgBean> msgs;
    @NotNull
    public final String to;
    @NotNull
    public final String type;

    public MsgBatch(@NotNull List<? extends MsgBean> msgs, @NotNull String to, @NotNull String type) {
        Intrinsics.checkNotNullParameter(msgs, "msg");
        Intrinsics.checkNotNullParameter(to, "to");
        Intrinsics.checkNotNullParameter(type, "type");
        // The cast only widens the element type and keeps the caller's list object, so later
        // changes to that list show through getMsgs.
        this.msgs = (List<MsgBean>) msgs;
        this.to = to;
        this.type = type;
    }

    @NotNull
    public final List<MsgBean> getMsgs() {
        return this.msgs;
    }

    @NotNull
    public final String getTo() {
        return this.to;
    }

    @NotNull
    public final String getType() {
        return this.type;
    }
}

/*
 * Immutable event carrying a non-null type string, an optional SocketEventBean and a sticky flag;
 * only type is null-checked, so bean may be null.
 */
package app.event;

import com.daldeLia.telegram.entity.socket.SocketEventBean;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class SocketTypeEvent {
    @Nullable
    public final SocketEventBean bean;
    @NotNull
    public final String type;
    public final boolean sticky;

    public SocketTypeEvent(@NotNull String type, @Nullable SocketEventBean bean, boolean sticky) {
        Intrinsics.checkNotNullParameter(type, "type");
        this.type = type;
        this.bean = bean;
        this.sticky = sticky;
    }

    // Uses the default for every argument whose bit is set in mask.
    public SocketTypeEvent(String type, SocketEventBean bean, boolean sticky, int mask, DefaultConstructorMarker marker) {
        // Only bit 4 is read, forcing sticky to false; type and bean always pass through, so mask
        // 4 gives SocketTypeEvent(type, bean, false).
        this(type, bean, (mask & 4) != 0 ? false : sticky);
    }

    @Nullable
    public final SocketEventBean getBean() {
        return this.bean;
    }

    @NotNull
    public final String getType() {
        return this.type;
    }

    public final boolean isSticky() {
        return this.sticky;
    }
}

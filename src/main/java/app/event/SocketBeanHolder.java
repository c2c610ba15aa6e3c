/*
 * Immutable wrapper of one non-null SocketEventBean; a null argument makes the constructor throw,
 * so getBean never returns null.
 */
package app.event;

import com.daldeLia.telegram.entity.socket.SocketEventBean;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;

public final class SocketBeanHolder {
    @NotNull
    public final SocketEventBean bean;

    public SocketBeanHolder(@NotNull SocketEventBean bean) {
        Intrinsics.checkNotNullParameter(bean, "bean");
        this.bean = bean;
    }

    @NotNull
    public final SocketEventBean getBean() {
        return this.bean;
    }
}

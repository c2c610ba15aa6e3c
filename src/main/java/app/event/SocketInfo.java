/*
 * Immutable wrapper of a single non-null socket string, checked at construction.
 */
package app.event;

import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;

public final class SocketInfo {
    @NotNull
    public final String socket;

    public SocketInfo(@NotNull String socket) {
        Intrinsics.checkNotNullParameter(socket, "socket");
        this.socket = socket;
    }

    @NotNull
    public final String getSocket() {
        return this.socket;
    }
}

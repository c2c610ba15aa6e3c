package app.event;

import org.jetbrains.annotations.NotNull;

/** Asks the IM socket to join a channel, e.g. "group-<gid>" after a group is created or joined. */
public final class BindGroupEvent {
    @NotNull
    public final String channel;

    public BindGroupEvent(@NotNull String channel) {
        this.channel = channel;
    }

    @NotNull
    public final String getChannel() {
        return this.channel;
    }
}

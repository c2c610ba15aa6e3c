/*
 * Immutable group reference: a non-null groupId, checked under the name "gid", and an optional
 * label that may be null and is stored without checks.
 */
package app.event;

import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class GroupRef {
    @NotNull
    public final String groupId;
    @Nullable
    public final String label;

    public GroupRef(@NotNull String groupId, @Nullable String label) {
        Intrinsics.checkNotNullParameter(groupId, "gid");
        this.groupId = groupId;
        this.label = label;
    }

    @NotNull
    public final String getGroupId() {
        return this.groupId;
    }

    @Nullable
    public final String getLabel() {
        return this.label;
    }
}

/*
 * Immutable pair of a non-null group id and group name. Both are checked before assignment; a null
 * id or name makes construction throw, reporting "gid" or "name" as the parameter.
 */
package app.event;

import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;

public final class GroupName {
    @NotNull
    public final String groupId;
    @NotNull
    public final String groupName;

    public GroupName(@NotNull String groupId, @NotNull String groupName) {
        Intrinsics.checkNotNullParameter(groupId, "gid");
        Intrinsics.checkNotNullParameter(groupName, "name");
        this.groupId = groupId;
        this.groupName = groupName;
    }

    @NotNull
    public final String getGroupId() {
        return this.groupId;
    }

    @NotNull
    public final String getGroupName() {
        return this.groupName;
    }
}

/*
 * Immutable record of a non-null uid, an int count and a non-null page string; the constructor
 * takes uid, count, page in that order and checks uid before page, so a null uid is the one
 * reported when both are null.
 */
package app.event;

import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;

public final class UserPageInfo {
    @NotNull
    public final String page;
    @NotNull
    public final String uid;
    public final int count;

    public UserPageInfo(@NotNull String uid, int count, @NotNull String page) {
        Intrinsics.checkNotNullParameter(uid, "uid");
        Intrinsics.checkNotNullParameter(page, "page");
        this.uid = uid;
        this.count = count;
        this.page = page;
    }

    @NotNull
    public final String getPage() {
        return this.page;
    }

    @NotNull
    public final String getUid() {
        return this.uid;
    }

    public final int getCount() {
        return this.count;
    }
}

/*
 * Describes one media item by type, contentType, path, mid and uid, plus optional tag and extra.
 * All five required strings are null-checked in the constructor; type, contentType, path and mid
 * stay public and reassignable, while uid, tag and extra are final.
 */
package app.event;

import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class MediaPayload {
    /**
     * The null checks run only in the constructor, so any later assignment to this or the other
     * non-final fields must keep them non-null to honor the getters' NotNull contract.
     */
    public String contentType;
    public String mid;
    public String path;
    @Nullable
    public final String tag;
    @NotNull
    public String type;
    @NotNull
    public final String uid;
    @Nullable
    public final String extra;

    public MediaPayload(@NotNull String type, @NotNull String contentType, @NotNull String path,
                        @NotNull String mid, @NotNull String uid, @Nullable String tag, @Nullable String extra) {
        // Checks run in argument order before any field is set, so the first null argument is the
        // one reported.
        Intrinsics.checkNotNullParameter(type, "type");
        Intrinsics.checkNotNullParameter(contentType, "contentType");
        Intrinsics.checkNotNullParameter(path, "path");
        Intrinsics.checkNotNullParameter(mid, "mid");
        Intrinsics.checkNotNullParameter(uid, "uid");
        this.type = type;
        this.contentType = contentType;
        this.path = path;
        this.mid = mid;
        this.uid = uid;
        this.tag = tag;
        this.extra = extra;
    }

    @NotNull
    public final String getContentType() {
        return this.contentType;
    }

    @NotNull
    public final String getMid() {
        return this.mid;
    }

    @NotNull
    public final String getPath() {
        return this.path;
    }

    @Nullable
    public final String getTag() {
        return this.tag;
    }

    @NotNull
    public final String getType() {
        return this.type;
    }

    @NotNull
    public final String getUid() {
        return this.uid;
    }

    @Nullable
    public final String getExtra() {
        return this.extra;
    }
}

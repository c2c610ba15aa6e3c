/*
 * Record of one contact keyed by a non-null uid with a fixed int status, while remark, category,
 * nickname, avatar, note, level and score stay public and mutable after construction. The shorter
 * constructors chain down to the full one, filling remark with null, category with "friend", the
 * other strings and level with null, and score with 0. The mask constructor applies those same
 * defaults one bit at a time, and also offers a status default of 1.
 */
package app.event;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ContactInfo {
    @Nullable
    public String avatar;
    @Nullable
    public String category;
    @Nullable
    public String nickname;

    /**
     * Returns the boxed level, which is null when none was given; unboxing it without a check
     * throws.
     */
    public final Integer getLevel() {
        return level;
    }

    public Integer level;
    @Nullable
    public String note;
    @Nullable
    public String remark;
    public int score;
    public final int status;
    @NotNull
    public final String uid;

    /**
     * Only uid is null-checked; every other reference argument is stored exactly as given, null
     * included.
     */
    public ContactInfo(int status, @NotNull String uid, @Nullable String remark, @Nullable String category, @Nullable String nickname, @Nullable String avatar, @Nullable String note, @Nullable Integer level, int score) {
        Intrinsics.checkNotNullParameter(uid, "uid");
        this.status = status;
        this.uid = uid;
        this.remark = remark;
        this.category = category;
        this.nickname = nickname;
        this.avatar = avatar;
        this.note = note;
        this.level = level;
        this.score = score;
    }

    // The short forms Kotlin callers write, with the same defaults as the mask constructor below.
    public ContactInfo(int status, @NotNull String uid, @Nullable String remark, @Nullable String category) {
        this(status, uid, remark, category, null, null, null, null, 0);
    }

    public ContactInfo(int status, @NotNull String uid, @Nullable String remark) {
        this(status, uid, remark, "friend");
    }

    public ContactInfo(int status, @NotNull String uid) {
        // For example ContactInfo(2, uid) yields remark null, category "friend", nickname, avatar,
        // note and level null, and score 0.
        this(status, uid, null);
    }

    // Uses the default for every argument whose bit is set in mask.
    public ContactInfo(
            int status, String uid, String remark, String category, String nickname, String avatar, String note, Integer level, int score, int mask, DefaultConstructorMarker marker
    ) {
        // Bit 1 sets status to 1, and bits 4 up to 0x100 cover remark through score in order; bit
        // 2 would be uid, which has no default and is always passed through. Mask 24, for
        // instance, gives category "friend" and nickname null while the rest keep the passed
        // values.
        this(
                (mask & 1) != 0 ? 1 : status,
                uid,
                (mask & 4) != 0 ? null : remark,
                (mask & 8) != 0 ? "friend" : category,
                (mask & 16) != 0 ? null : nickname,
                (mask & 32) != 0 ? null : avatar,
                (mask & 64) != 0 ? null : note,
                (mask & 128) != 0 ? null : level,
                (mask & 0x100) != 0 ? 0 : score

        );
    }

    @Nullable
    public final String getNickname() {
        return this.nickname;
    }

    @Nullable
    public final String getAvatar() {
        return this.avatar;
    }

    @Nullable
    public final String getCategory() {
        return this.category;
    }

    @Nullable
    public final String getNote() {
        return this.note;
    }

    @Nullable
    public final String getRemark() {
        return this.remark;
    }

    public final int getStatus() {
        return this.status;
    }

    @NotNull
    public final String getUid() {
        return this.uid;
    }

    public final int getScore() {
        return score;
    }
}

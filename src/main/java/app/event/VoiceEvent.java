/*
 * Value describing a voice event by event, type and uid strings plus an optional, reassignable
 * groupId. equals, hashCode and toString all use the same four fields, so two instances whose
 * strings match, with groupId equal or both null, compare equal and hash alike.
 */
package app.event;

import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class VoiceEvent {
    @NotNull
    public final String event;
    /**
     * Part of equals and hashCode yet not final, so it must not be changed while the instance is
     * held in a hash set or used as a map key, since its hash would change.
     */
    @Nullable
    public String groupId;
    @NotNull
    public final String type;
    @NotNull
    public final String uid;

    public VoiceEvent(@NotNull String event, @NotNull String type, @NotNull String uid, @Nullable String groupId) {
        Intrinsics.checkNotNullParameter(event, "event");
        Intrinsics.checkNotNullParameter(type, "type");
        Intrinsics.checkNotNullParameter(uid, "uid");
        this.event = event;
        this.type = type;
        this.uid = uid;
        this.groupId = groupId;
    }

    @NotNull
    public final String getEvent() {
        return this.event;
    }

    @Nullable
    public final String getGroupId() {
        return this.groupId;
    }

    @NotNull
    public final String getType() {
        return this.type;
    }

    @NotNull
    public final String getUid() {
        return this.uid;
    }

    @Override
    public boolean equals(@Nullable Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof VoiceEvent)) {
            return false;
        }
        VoiceEvent other = (VoiceEvent) obj;
        return Intrinsics.areEqual(this.event, other.event) &&
                Intrinsics.areEqual(this.type, other.type) &&
                Intrinsics.areEqual(this.uid, other.uid) &&
                Intrinsics.areEqual(this.groupId, other.groupId);
    }

    @Override
    public int hashCode() {
        // Folds event, type, uid and groupId in that order with multiplier 31, a null groupId
        // contributing 0.
        return (((((this.event.hashCode() * 31) + this.type.hashCode()) * 31) + this.uid.hashCode()) * 31) +
                (this.groupId == null ? 0 : this.groupId.hashCode());
    }

    @Override
    @NotNull
    public String toString() {
        // Output takes the form EventVoice(event=..., type=..., uid=..., groupId=...), printing
        // null for a missing groupId.
        return "EventVoice(event=" + this.event + ", type=" + this.type + ", uid=" + this.uid + ", groupId=" + this.groupId + ')';
    }
}

/*
 * Immutable wrapper of one non-null DeleteRoomMsgData; a null argument makes the constructor
 * throw, reporting the parameter name as "bean".
 */
package app.event;

import com.daldeLia.telegram.entity.DeleteRoomMsgData;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;

public final class DeleteRoomHolder {
    @NotNull
    public final DeleteRoomMsgData data;

    public DeleteRoomHolder(@NotNull DeleteRoomMsgData data) {
        Intrinsics.checkNotNullParameter(data, "bean");
        this.data = data;
    }

    @NotNull
    public final DeleteRoomMsgData getData() {
        return this.data;
    }
}

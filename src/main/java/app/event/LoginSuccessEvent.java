/*
 * Immutable value carrying one login boolean, with equality, hash and text form all derived from
 * that field alone.
 */
package app.event;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class LoginSuccessEvent {
    public final boolean isLogin;

    public LoginSuccessEvent(boolean isLogin) {
        this.isLogin = isLogin;
    }

    public final boolean isLogin() {
        return this.isLogin;
    }

    @Override
    public boolean equals(@Nullable Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof LoginSuccessEvent)) {
            return false;
        }
        return this.isLogin == ((LoginSuccessEvent) obj).isLogin;
    }

    @Override
    public int hashCode() {
        // Boolean.hashCode gives 1231 for true and 1237 for false, consistent with equals, which
        // compares only isLogin.
        return Boolean.hashCode(this.isLogin);
    }

    @Override
    @NotNull
    public String toString() {
        return "LoginSuccessEvent(isLogin=" + this.isLogin + ')';
    }
}

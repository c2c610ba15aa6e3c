package app.permission

import android.content.Context
import android.content.Intent
import android.provider.Settings
import android.text.TextUtils
import app.common.PrefsStore
import com.daldeLia.telegram.module.login.LoginActivity

/**
 * Login and overlay checks. A stored token means the user is signed in (OkClientHelper.logout clears it).
 */
object PermissionUtils {
    @JvmStatic
    fun isLoggedIn(context: Context?): Boolean =
        !TextUtils.isEmpty(PrefsStore.getString(context, "token", null))

    /** True when signed in; otherwise, with [toLogin], opens the login screen. */
    @JvmStatic
    fun checkLogin(context: Context, toLogin: Boolean): Boolean {
        if (isLoggedIn(context)) return true
        if (toLogin) {
            context.startActivity(Intent(context, LoginActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        }
        return false
    }

    @JvmStatic
    fun hasOverlayPermission(context: Context): Boolean = Settings.canDrawOverlays(context)
}

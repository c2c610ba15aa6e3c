package app.common;

import android.content.res.Resources;
import android.text.TextUtils;

/**
 * Device checks used to size the chat input's keyboard spacer: whether the ROM is MIUI and
 * whether the navigation bar takes no room under the keyboard (no on-screen bar, a bar drawn
 * without scrim over the content, or gesture navigation). Read from system properties and the
 * framework's own resources, so no Context is needed.
 */
public final class Md5Util {
    private Md5Util() {
    }

    public static boolean isMiui() {
        return !TextUtils.isEmpty(systemProperty("ro.miui.ui.version.name"));
    }

    /** No on-screen navigation bar (hardware keys). */
    public static boolean isNavBarFloating() {
        return !systemBool("config_showNavigationBar", true);
    }

    /** The navigation bar is drawn over the content without a scrim. */
    public static boolean isNavBarTranslucent() {
        return !systemBool("config_navBarNeedsScrim", true);
    }

    /** Gesture navigation (config_navBarInteractionMode 2). */
    public static boolean isNavBarImmersive() {
        Resources res = Resources.getSystem();
        int id = res.getIdentifier("config_navBarInteractionMode", "integer", "android");
        return id != 0 && res.getInteger(id) == 2;
    }

    private static boolean systemBool(String name, boolean fallback) {
        Resources res = Resources.getSystem();
        int id = res.getIdentifier(name, "bool", "android");
        return id != 0 ? res.getBoolean(id) : fallback;
    }

    private static String systemProperty(String key) {
        try {
            Class<?> c = Class.forName("android.os.SystemProperties");
            return (String) c.getMethod("get", String.class).invoke(null, key);
        } catch (Exception e) {
            return null;
        }
    }
}

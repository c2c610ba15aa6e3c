/*
 * Typed getters and setters over one private preferences file named "gqj", plus a one-time
 * migration of per-user flags. The first call opens the file from the application context and
 * caches it in a static field, so an Activity passed in is not kept. Setters use apply(): the
 * value can be read back at once, and the disk write happens later.
 */
package app.common;

import android.content.Context;
import android.content.SharedPreferences;

import com.daldeLia.telegram.core.App;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class PrefsStore {

    public static SharedPreferences prefs;

    public static boolean getBoolean(Context ctx, String key, boolean defValue) {
        return getPrefs(ctx).getBoolean(key, defValue);
    }

    public static int getInt(Context ctx, String key, int defValue) {
        return getPrefs(ctx).getInt(key, defValue);
    }

    public static long getLong(Context ctx, String key, long defValue) {
        return getPrefs(ctx).getLong(key, defValue);
    }

    public static void putLong(Context ctx, String key, long lng) {
        SharedPreferences prefs = getPrefs(ctx);
        SharedPreferences.Editor editor = prefs.edit().putLong(key,lng);
        editor.apply();
    }

    public static SharedPreferences getPrefs(Context ctx) {
        if (null == prefs)
            prefs = ctx.getApplicationContext().getSharedPreferences("gqj", Context.MODE_PRIVATE);
        return prefs;
    }

    public static String getString(Context ctx, String key, String defValue) {
        return getPrefs(ctx).getString(key, defValue);
    }

    public static void putBoolean(Context ctx, String key, boolean value) {
        SharedPreferences prefs = getPrefs(ctx);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean(key, value);
        editor.apply();
    }

    public static void putInt(Context ctx, String key, int value) {
        SharedPreferences prefs = getPrefs(ctx);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt(key, value);
        editor.apply();
    }

    public static void putString(Context ctx, String key, String value) {
        SharedPreferences prefs = getPrefs(ctx);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(key, value);
        editor.apply();
    }
    // Moves enabled "releasefriend"/"releasegroup" flags into the auto-clean list, once per user
    public static void migrateLegacyPrefs(Context ctx) {
        try {
            // The per-user "isSyncData" flag makes the scan run once for each uid.
            if (!PrefsStore.getBoolean(ctx, "isSyncData" + App.uid, false)) {
                Map<String, ?> lhm = PrefsStore.getPrefs(ctx).getAll();
                Iterator iter = lhm.keySet().iterator();
                List<String> keyList = new ArrayList<>();
                while (iter.hasNext()) {
                    String key = (String) iter.next();
                    // Only keys with these prefixes whose stored value is Boolean true are
                    // collected; false or non-Boolean values are skipped.
                    if (key.startsWith("releasefriend") || key.startsWith("releasegroup")) {
                        if (lhm.get(key) instanceof Boolean) {
                            if ((boolean) lhm.get(key)) {
                                keyList.add(key);
                            }
                        }
                    }
                }
                // The done flag is written before the list is appended, so a later throw, which
                // the outer catch swallows, is not retried.
                PrefsStore.putBoolean(ctx, "isSyncData" + App.uid, true);
                if (keyList.size() > 0) {
                    Iterator<String> keyIter = keyList.iterator();
                    String key = "";
                    while (keyIter.hasNext()) {
                        // Every "release" in the key is removed, and each entry gets a leading
                        // comma. Keys "releasefriend7" and "releasegroup3" give ",friend7,group3",
                        // in the map's iteration order.
                        key += "," + keyIter.next().replace("release", "");
                    }
                    String autoClean = PrefsStore.getString(ctx, "releaseautoCleanArrays" + App.uid, "");
                    // Appended to any existing list, so earlier entries are kept.
                    PrefsStore.putString(ctx, "releaseautoCleanArrays" + App.uid, autoClean + key);
                }
            }
        }catch (Exception e){}
    }
}

package app.common;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;

/**
 * Saves and loads whole objects as Gson JSON in named preference files. Each object is stored
 * under its runtime class name, so a file holds at most one object per class.
 */
public class SharedPrefsUtil {

    public static void clearPrefs(Context context, String fileName) {
        context.getSharedPreferences(fileName, Context.MODE_PRIVATE).edit().clear().commit();
    }

    /**
     * Returns null when nothing is stored, the stored string is empty, or parsing throws.
     */
    public static <T> T getObject(Context context, String fileName, Class<T> clazz) {
        T t = null;
        try {
            String object = context.getSharedPreferences(fileName, Context.MODE_PRIVATE).getString(clazz.getName(), null);
            if (!TextUtils.isEmpty(object))
                t = new Gson().fromJson(object, clazz);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return t;
    }

    public static <T> boolean putObject(Context context, String fileName, T o) {
        try {
            SharedPreferences.Editor editor =
                    context.getSharedPreferences(fileName, Context.MODE_PRIVATE).edit();
            String json = new Gson().toJson(o);
            // The key is the runtime class, so a later getObject must pass that exact class to
            // find it. A null object throws here, and the method returns false.
            editor.putString(o.getClass().getName(), json);
            // commit() writes synchronously, so a true result means the write was attempted on
            // disk before returning.
            editor.commit();
            return true;
        } catch (Exception e) {
            return false;
        }
    }

}

/*
 * Maps the stored "languageType" preference to "zh" only on an exact match; anything else,
 * including an unset value, gives "vi".
 */
package app.common;

import android.content.Context;
import android.text.TextUtils;

public class LanguageUtil {
    public static String getLanguageType(Context context) {
        String languageType = PrefsStore.getString(context, "languageType", "vi");
        if (!TextUtils.isEmpty(languageType) && languageType.equals("zh")) {
            return "zh";
        }
        return "vi";
    }
}

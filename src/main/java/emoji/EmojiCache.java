package emoji;

import android.graphics.drawable.Drawable;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The app's emoji table: emojiAssets maps an emoji's text ("[name]") to its image path under
 * assets/, in panel order; stakeDraw caches the drawable loaded for each asset path. The table is
 * empty until emoji assets are added, so emoji text stays plain text.
 */
public final class EmojiCache {
    public static final Map<String, String> emojiAssets = new LinkedHashMap<>();
    public static final Map<String, Drawable> stakeDraw = new HashMap<>();

    private EmojiCache() {
    }
}

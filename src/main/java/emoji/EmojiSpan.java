package emoji;

import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

/** Draws an emoji's image (bounds set by the caller) in place of its "[name]" text. */
public class EmojiSpan extends ImageSpan {
    public EmojiSpan(Drawable drawable) {
        super(drawable);
    }
}

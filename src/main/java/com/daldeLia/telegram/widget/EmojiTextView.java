/*
 * Renders text in which bracketed tokens found in EmojiCache.emojiAssets are replaced by image
 * spans, and occurrences of a given substring are tinted. Each emoji image is loaded from app
 * assets on first use and stored in the shared EmojiCache.stakeDraw map, so later lookups reuse
 * the same drawable. The mask-taking constructor and setEmojiText$default fill in defaults for
 * omitted arguments, and Companion exposes the shared token pattern.
 */
package com.daldeLia.telegram.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import emoji.EmojiCache;
import emoji.EmojiSpan;

import app.util.DisplayUtils;

import kotlin.jvm.internal.DefaultConstructorMarker;

import java.io.InputStream;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * View to render [emojis]
 */
public final class EmojiTextView extends AppCompatTextView {
    public static final Companion Companion = new Companion(null);
    /**
     * Matches a '[' and ']' pair with no brackets between them; in "a [[smile]] b" it matches
     * "[smile]".
     */
    public static final Pattern emojiPattern = Pattern.compile("\\[[^\\[\\]]*?\\]");

    public EmojiTextView(Context context) {
        this(context, null, 0, 6, null);
    }

    public EmojiTextView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public EmojiTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Bit 2 of mask drops attrs and bit 4 drops defStyle; the one-argument constructor passes 6,
     * so it ends up with null attrs and style 0.
     */
    public EmojiTextView(Context context, AttributeSet attrs, int defStyle, int mask, DefaultConstructorMarker marker) {
        this(context, (mask & 2) != 0 ? null : attrs, (mask & 4) != 0 ? 0 : defStyle);
    }

    /**
     * Bit 2 of mask sets the size to 20 and bit 4 sets the highlight string to null, before
     * delegating.
     */
    public static void setEmojiText$default(EmojiTextView view, CharSequence text, float emojiSize, String color, int mask, Object marker) {
        if ((mask & 2) != 0) {
            emojiSize = 20.0F;
        }

        if ((mask & 4) != 0) {
            color = (String) null;
        }

        view.setEmojiText(text, emojiSize, color);
    }

    /**
     * emojiSize is in dp. The color argument is the substring to tint, not a colour value, and
     * every matching occurrence is drawn in a fixed colour.
     */
    public final void setEmojiText(CharSequence text, float emojiSize, String color) {
        try {
            // Clears the old text first, so null input leaves the view empty.
            setText("");
            if (text != null) {
                // 检查 text 是否已经是 SpannableString
                SpannableString spanString;
                // An incoming SpannableString is used as is, so the spans are added to the
                // caller's object.
                if (text instanceof SpannableString) {
                    spanString = (SpannableString) text;
                } else {
                    spanString = new SpannableString(text);
                }
                // Matches run on the original text; positions line up with spanString because both
                // hold the same characters.
                Matcher emojiMatcher = emojiPattern.matcher(text);

                while (emojiMatcher.find()) {
                    String emoji = emojiMatcher.group();
                    // Bracketed tokens with no asset entry stay as plain text.
                    if (!EmojiCache.emojiAssets.containsKey(emoji)) {
                        continue;
                    }

                    String assetName = EmojiCache.emojiAssets.get(emoji);
                    // 尝试从缓存中获取图片
                    Drawable emojiDrawable = (BitmapDrawable) EmojiCache.stakeDraw.get(assetName);
                    // Only a cache miss reads the asset; the decoded drawable is cached under its
                    // asset name and shared by every later span.
                    if (emojiDrawable == null) {
                        // 图片不在缓存中，从assets加载
                        try (InputStream assetStream = getContext().getAssets().open(assetName)) {
                            emojiDrawable =
                                    new BitmapDrawable(getContext().getResources(), assetStream);
                        }
                        // 将加载的图片存入缓存
                        Map stakeDraw = EmojiCache.stakeDraw;
                        stakeDraw.put(assetName, emojiDrawable);
                    }

                    DisplayUtils.Companion companion = DisplayUtils.Companion;
                    Context context = getContext();
                    // Both sides use the same dp value, so the image is square; 20dp at density 3
                    // gives 60x60px.
                    int px = (int) companion.dpToPx(context, emojiSize);
                    context = getContext();
                    int py = (int) companion.dpToPx(context, emojiSize);
                    emojiDrawable.setBounds(0, 0, px, py);

                    // The span covers the whole token, brackets included, so the image replaces
                    // the full "[name]" text.
                    spanString.setSpan(new EmojiSpan(emojiDrawable), emojiMatcher.start(), emojiMatcher.end(), 33);
                }

                if (color != null && color.length() != 0) {
                    if (color.length() > 0) {
                        // The string is quoted so regex characters are matched literally, and flag
                        // 2 is passed to the pattern.
                        Matcher pmatcher = Pattern.compile(Pattern.quote(color), 2).matcher(text);

                        while (pmatcher.find()) {
                            String subw = pmatcher.group();
                            int start = pmatcher.start();
                            int end = start + subw.length();
                            // Every highlight uses this one fixed colour, whatever string was
                            // passed.
                            int nickColor = Color.parseColor("#ED4B65");
                            spanString.setSpan(new ForegroundColorSpan(nickColor), start, end, 18);
                        }
                    }
                }

                setText((CharSequence)spanString);
            }

            if (text == null) {
                setText("");
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions (such as the asset IOException) without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Returns the same compiled pattern that setEmojiText uses.
         */
        public final Pattern getPattern() {
            return EmojiTextView.emojiPattern;
        }

    }
}

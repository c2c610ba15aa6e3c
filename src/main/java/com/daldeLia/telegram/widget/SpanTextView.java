/*
 * Shows a string with matched emoji names drawn as square images and every case-insensitive
 * occurrence of a keyword tinted red. appendHighlightedText clears the view and has parseEmoji
 * build a SpannableString with image spans. addColorSpanToData then adds color spans to that same
 * string before it is appended. Decoded drawables are kept in the shared EmojiCache.stakeDraw map
 * keyed by asset path, so later matches of the same asset reuse the stored drawable.
 */
package com.daldeLia.telegram.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import emoji.EmojiCache;
import emoji.EmojiSpan;
import app.util.DisplayUtils;

import java.io.IOException;
import java.io.InputStream;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class SpanTextView extends AppCompatTextView {

    public SpanTextView(@NonNull Context context) {
        this(context, null);
    }

    public SpanTextView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public SpanTextView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Shows data with emoji images and every keyword match colored. If anything fails, such as a
     * missing asset, all spans are dropped and the plain data is shown.
     */
    public final void appendHighlightedText(String data, String keyword) {
        CharSequence text = data;
        // Clearing before the append makes each call replace the earlier content instead of adding
        // to it.
        setText(null);
        try {
            SpannableString spannable = parseEmoji(data, EmojiTextView.Companion.getPattern());

            // A null or empty keyword skips coloring, and the emoji spans are kept.
            if(keyword != null && keyword.length() != 0)
                addColorSpanToData(spannable, data, keyword, "#ED4B65");

            text = spannable;
        } catch (Exception ignore) { }
        append(text);
    }

    private SpannableString parseEmoji(@NonNull String data, Pattern emojiPattern) throws IOException {
        SpannableString mSpannable = new SpannableString(data);
        Matcher matcher = emojiPattern.matcher(data);
        while (matcher.find()) {
            String emojiName = matcher.group();
            // Matches with no entry in emojiAssets stay as plain text.
            if (EmojiCache.emojiAssets.containsKey(emojiName)) {
                String assetPath = (String) EmojiCache.emojiAssets.get(emojiName);
                BitmapDrawable drawable = (BitmapDrawable) EmojiCache.stakeDraw.get(assetPath);
                if (drawable == null) {
                    // On a cache miss the asset is decoded and stored. A failed open throws
                    // IOException up to appendHighlightedText, which then shows the plain data.
                    try (InputStream assetStream = this.getContext().getAssets().open(assetPath)) {
                        drawable = new BitmapDrawable(this.getContext().getResources(), assetStream);
                    }
                    Map stakeDraw = EmojiCache.stakeDraw;
                    stakeDraw.put(assetPath, drawable);
                }

                DisplayUtils.Companion companion = DisplayUtils.Companion;
                Context context = this.getContext();
                int iconWH = (int)(0.0F + companion.dpToPx(context, 20.0F));
                Context context1 = this.getContext();
                // Width and height both come from dpToPx(20), so the image is square.
                drawable.setBounds(0, 0, iconWH, (int)companion.dpToPx(context1, 20.0F));
                EmojiSpan span = new EmojiSpan(drawable);
                // 33 is Spanned.SPAN_EXCLUSIVE_EXCLUSIVE; the span covers exactly the matched
                // name, so the image is drawn in place of that text.
                mSpannable.setSpan(span, matcher.start(), matcher.end(), 33);
            }
        }

        return mSpannable;
    }

    private void addColorSpanToData(SpannableString mSpannable, String data, String keyword, String color) {
        // The keyword is matched as plain text, and flag 2 is Pattern.CASE_INSENSITIVE.
        Pattern linkPattern = Pattern.compile(Pattern.quote(keyword), 2);
        Matcher linkMatcher = linkPattern.matcher(data);

        while(linkMatcher.find()) {
            String dataLink = linkMatcher.group();
            if (dataLink != null) {
                int start = linkMatcher.start();
                // This equals linkMatcher.end(): for data "Hello hello" and keyword "HELLO" the
                // spans cover 0–5 and 6–11.
                int end = start + dataLink.length();
                int colorV = Color.parseColor(color);
                // 18 is Spanned.SPAN_INCLUSIVE_INCLUSIVE. A keyword hit inside an emoji name gets
                // a color span over the image span.
                mSpannable.setSpan(new ForegroundColorSpan(colorV), start, end, 18);
            }
        }
    }
}

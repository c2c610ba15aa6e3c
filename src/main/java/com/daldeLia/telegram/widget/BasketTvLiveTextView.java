/*
 * A text view that shows a string with at most one stretch colored. setColoredText finds the first
 * match of the pattern shared through EmojiTextView's companion and puts a foreground color span
 * over it. The color is chosen from the int argument.
 */
package com.daldeLia.telegram.widget;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import kotlin.jvm.internal.DefaultConstructorMarker;

import java.util.regex.Matcher;

public final class BasketTvLiveTextView extends AppCompatTextView {
    public BasketTvLiveTextView(Context context) {
        this(context, null, 0, 6, null);
    }

    public BasketTvLiveTextView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0, 4, null);
    }

    public BasketTvLiveTextView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
    }

    // Bits of defaultsMask mark the arguments that fall back to their defaults.
    public BasketTvLiveTextView(Context context, AttributeSet attributeSet, int defStyleAttr, int defaultsMask, DefaultConstructorMarker defaultConstructorMarker) {
        this(context, (defaultsMask & 2) != 0 ? null : attributeSet, (defaultsMask & 4) != 0 ? 0 : defStyleAttr);
    }

    // Colors the first pattern match: orange when i is 1, teal otherwise.
    public final void setColoredText(String str, int i) {
        // Null or empty text is set as is, skipping the span builder and the pattern search.
        if (TextUtils.isEmpty(str)) {
            setText(str);
            return;
        }
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(str);
        Matcher matcher = EmojiTextView.Companion.getPattern().matcher(spannableStringBuilder);
        // Later matches, and text with no match, keep the default text color; any i other than 1,
        // such as 0 or 2, picks the second color.
        if (matcher.find()) {
            spannableStringBuilder.setSpan(new ForegroundColorSpan(Color.parseColor(i != 1 ? "#58AEAF" : "#F86F1C")), matcher.start(), matcher.end(), 33);
        }
        setText(spannableStringBuilder);
    }
}

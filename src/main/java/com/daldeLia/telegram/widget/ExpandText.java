/*
 * Text view that shows at most six characters of any non-empty text and adds "..." when it cuts.
 */
package com.daldeLia.telegram.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import strings.StringUtils;

public final class ExpandText extends AppCompatTextView {
    public ExpandText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ExpandText(Context context) {
        this(context, null);
    }

    @Override
    public void setText(CharSequence text, TextView.BufferType type) {
        try {
            boolean shouldDotText = text == null || StringUtils.isEmpty(text);
            // Text of six characters or fewer is kept as is; for example, "Manchester" becomes
            // "Manche...". Null or empty text goes to the parent unchanged.
            if (!shouldDotText && text.length() > 6) {
                text = text.subSequence(0, 6).toString() + "...";
            }
        } catch (Exception ignored) {
        }
        super.setText(text, type);
    }
}

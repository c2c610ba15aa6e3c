/*
 * Title view that shortens text wider than the view. It cuts the part before the first "(", keeps
 * the part from "(" on, and joins them with "...". Widths come from the view's paint and its last
 * measured width.
 */
package com.daldeLia.telegram.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.text.Layout;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import kotlin.text.StringsKt;

public final class ExpandTitleText extends AppCompatTextView {
    public ExpandTitleText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ExpandTitleText(Context context) {
        this(context, null);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }

    @Override
    @SuppressLint("SetTextI18n")
    public void setText(CharSequence text, TextView.BufferType type) {
        try {
            float calculateLength = getPaint().measureText(String.valueOf(text));
            Layout layout = getLayout();
            // Before the first layout, or when the text already fits, the text is set unchanged.
            if (layout == null || calculateLength <= (float) getMeasuredWidth()) {
                super.setText(text, type);
                return;
            }
            layout.getEllipsisCount(0);
            // Text with no "(" makes indexOf return -1 and substring throw, and the catch then
            // sets the original text. For "Long Team Name (1.95)" the kept suffix is "(1.95)".
            String subPriceString = String.valueOf(text).substring(StringsKt.indexOf(String.valueOf(text), "(", 0, false), String.valueOf(text).length());
            CharSequence shortTitle = String.valueOf(text).subSequence(0, StringsKt.indexOf(String.valueOf(text), "(", 0, false));
            // shorten the part before "(" until it fits together with the suffix
            boolean tooWide;
            // Each pass drops one character, at least once, until title, dots and suffix fit. If
            // the title runs out first, subSequence throws and the catch sets the full text.
            do {
                shortTitle = shortTitle.subSequence(0, shortTitle.length() - 1).toString();
                tooWide = getPaint().measureText(shortTitle + "..." + subPriceString) > getMeasuredWidth();
            } while (tooWide);
            super.setText(shortTitle + "..." + subPriceString, type);
        } catch (Exception e) {
            super.setText(text, type);
        }
    }
}

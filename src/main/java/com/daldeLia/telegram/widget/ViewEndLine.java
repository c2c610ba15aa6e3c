/*
 * Draws a vertical rule one density unit wide down the right edge, from the lineTop attribute to
 * the bottom. If the text attribute is set, it also draws that string as a small grey label
 * centred on the same edge near the top. Both attributes are read once in the constructor. One
 * paint is recoloured between the rule and the label on every draw.
 */
package com.daldeLia.telegram.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import com.daldeLia.telegram.R;

public final class ViewEndLine extends View {
    public String text;
    /**
     * Used as the rule's width in pixels and to scale the text size and label offset; at density 2
     * the rule is 2 px wide and the text 22 px.
     */
    public float density;
    public float lineTop;
    public final Paint paint;

    public ViewEndLine(Context context) {
        this(context, null, 0, 6, null);
    }

    public ViewEndLine(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0, 4, null);
    }

    public ViewEndLine(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        this.paint = new Paint();
        this.density = context.getResources().getDisplayMetrics().density;
        setBackgroundColor(0);
        this.paint.setStyle(Paint.Style.FILL);
        this.paint.setAntiAlias(true);
        this.paint.setDither(true);
        this.paint.setColor(Color.parseColor("#19dadada"));
        TypedArray typedArrayA = context.obtainStyledAttributes(attributeSet, R.styleable.ViewEndLine);
        this.lineTop = typedArrayA.getDimension(R.styleable.ViewEndLine_lineTop, 0.0f);
        this.text = typedArrayA.getString(R.styleable.ViewEndLine_text);
        typedArrayA.recycle();
        this.paint.setTextSize(11.0f * this.density);
    }

    public ViewEndLine(Context context, AttributeSet attributeSet, int defStyleAttr, int defaultsMask, DefaultConstructorMarker defaultConstructorMarker) {
        this(context, (defaultsMask & 2) != 0 ? null : attributeSet, (defaultsMask & 4) != 0 ? 0 : defStyleAttr);
    }

    @Override // android.view.View
    public void onDraw(Canvas canvas) {
        // The colour is reset here because the label step below leaves the shared paint grey.
        this.paint.setColor(Color.parseColor("#19dadada"));
        canvas.drawRect(getMeasuredWidth() - this.density, this.lineTop, getMeasuredWidth(), getMeasuredHeight(), this.paint);
        this.paint.setColor(Color.parseColor("#555555"));
        if (this.text != null) {
            float fMeasureText = this.paint.measureText(this.text);
            String str = this.text;
            Intrinsics.checkNotNull(str);
            // With left alignment, starting at width minus half the text width centres the label
            // on the right edge. Subtracting half of ascent plus descent puts the glyphs' vertical
            // middle 10 density units down.
            canvas.drawText(str, getMeasuredWidth() - (fMeasureText / 2.0f), (this.density * 10) - ((this.paint.ascent() + this.paint.descent()) / 2.0f), this.paint);
        }
    }
}

/*
 * Draws a full ring whose stroke is coloured by a sweep gradient through three colours read from
 * XML attributes. The constructor reads the attributes and sets up the stroke paint. onSizeChanged
 * builds the gradient centred on the new size, and onDraw strokes the oval. A missing colour
 * attribute becomes 0, which is transparent.
 */
package com.daldeLia.telegram.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.SweepGradient;
import android.util.AttributeSet;
import android.view.View;

import kotlin.jvm.internal.DefaultConstructorMarker;

import com.daldeLia.telegram.R;

import app.util.DisplayUtils;

/**
 * Assigning the colour fields after sizing has no effect until the next onSizeChanged rebuilds the
 * shader.
 */
public final class GradientLayerView extends View {
   public float strokeWidth;
   public int firstColor;
   public int secondColor;
   public int thirdColor;
   public final Paint paint;

   public GradientLayerView(Context context) {
      this(context, null, 0, 6, null);
   }

   public GradientLayerView(Context context, AttributeSet attributeSet) {
      this(context, attributeSet, 0, 4, null);
   }

   public GradientLayerView(Context context, AttributeSet attributeSet, int defStyleAttr) {
      super(context, attributeSet, defStyleAttr);
      this.paint = new Paint();
      TypedArray array = context.obtainStyledAttributes(attributeSet, R.styleable.GradientLayerView);
      this.strokeWidth = array.getDimension(R.styleable.GradientLayerView_strokeWidth, this.strokeWidth);
      this.firstColor = array.getColor(R.styleable.GradientLayerView_startColor, 0);
      this.secondColor = array.getColor(R.styleable.GradientLayerView_centerColor, 0);
      this.thirdColor = array.getColor(R.styleable.GradientLayerView_endColor, 0);
      array.recycle();
      // A stroke width that is missing or set to 0 falls back to 1dp.
      if (this.strokeWidth == 0.0F) {
         this.strokeWidth = DisplayUtils.Companion.dpToPx(context, 1.0F);
      }

      this.paint.setStyle(Paint.Style.STROKE);
      this.paint.setDither(true);
      this.paint.setAntiAlias(true);
      this.paint.setStrokeWidth(this.strokeWidth);
   }

   // Kotlin default-argument constructor: the mask bits select the defaults.
   public GradientLayerView(Context context, AttributeSet attributeSet, int defStyleAttr, int mask, DefaultConstructorMarker marker) {
      this(context, (mask & 2) != 0 ? null : attributeSet, (mask & 4) != 0 ? 0 : defStyleAttr);
   }

   @Override
   public void onDraw(Canvas canvas) {
      // The oval is inset 3px on every side. Android measures angles clockwise from 3 o'clock, so
      // the ring starts at the bottom and sweeps a full 360 degrees without connecting to the
      // centre.
      canvas.drawArc(3.0F, 3.0F, (float)this.getMeasuredWidth() - 3.0F, (float)this.getMeasuredHeight() - 3.0F, 90.0F, 360.0F, false, this.paint);
   }

   @Override
   public void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
      super.onSizeChanged(width, height, oldWidth, oldHeight);
      // With null positions the three colours are spread evenly around the centre point.
      this.paint.setShader(new SweepGradient((float)width / (float)2, (float)height / (float)2, new int[]{this.firstColor, this.secondColor, this.thirdColor}, null));
   }
}

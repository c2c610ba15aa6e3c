/*
 * Draws a centered row of circles, for indexes 0 through 3, showing how many characters have been
 * entered. In mode 0 each circle whose index is below the text length is filled blue, and the rest
 * are grey outlines; in any other mode all are filled red. setInputText stores the text and
 * schedules the redraw that onDraw performs, and the single Paint is recolored before each circle.
 */
package com.daldeLia.telegram.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import app.util.IntIterator;

import java.util.Iterator;

import ranges.IntRange;

public final class NumberCountView extends View {
   /**
    * Starts at 0; only 0 gives the count display, and any other value gives the all-red state.
    */
   public int mode;
   public final Paint paint;
   public String text;
   public float spacing;
   public float radius;


   public NumberCountView(Context context) {
      this(context, null, 0);
   }

   public NumberCountView(Context context, AttributeSet attrs) {
      this(context, attrs, 0);
   }

   public NumberCountView(Context context, AttributeSet attrs, int defStyleAttr) {
      super(context, attrs, defStyleAttr);
      Paint basePaint = new Paint();
      basePaint.setColor(Color.parseColor("#AFB3BB"));
      basePaint.setStyle(Paint.Style.STROKE);
      basePaint.setAntiAlias(true);
      basePaint.setDither(true);
      this.paint = basePaint;
      // Sizes are given in dp and converted with the screen density; at density 2 the gap is 38 px
      // and the radius is 12 px.
      this.spacing = (float)19 * context.getResources().getDisplayMetrics().density;
      this.radius = (float)6 * context.getResources().getDisplayMetrics().density;
      basePaint.setStrokeWidth(0.5F * context.getResources().getDisplayMetrics().density);
   }

   @Override
   public void onDraw(Canvas canvas) {
      // Half the width minus half the span of four circles and three gaps; at width 400 and
      // density 2 this is 200 - 48 - 57 = 95, which puts the centers at 107, 169, 231 and 293.
      float xOffset = ((float)this.getMeasuredWidth()) / (float)2 - this.radius * (float)2 * (float)2 - this.spacing * 1.5F;
      IntRange range = new IntRange(0, 3);
      Iterator iterator = range.iterator();

      while(iterator.hasNext()) {
         int index = ((IntIterator)iterator).nextInt();
         Paint targetPaint;
         String color;
         Paint.Style style;
         if (this.mode == 0) {
            // With the text "ab", indexes 0 and 1 are filled, while 2 and 3 fall through to the
            // grey outline below.
            if (!TextUtils.isEmpty(this.text)) {
               String currentText = this.text;
               if (currentText.length() > index) {
                  targetPaint = this.paint;
                  color = "#4398FF";
                  targetPaint.setColor(Color.parseColor(color));
                  targetPaint = this.paint;
                  style = Paint.Style.FILL;
                  targetPaint.setStyle(style);
                  float circleRadius = this.radius;
                  // The center sits one density unit, 1 dp, above the vertical middle.
                  canvas.drawCircle((float)index * (circleRadius * (float)2) + xOffset + circleRadius + (float)index * this.spacing, (float)this.getMeasuredHeight() / (float)2 - this.getContext().getResources().getDisplayMetrics().density, this.radius, this.paint);
                  continue;
               }
            }

            // Color and style must be reset here because the shared paint may still hold the blue
            // fill from an earlier circle.
            this.paint.setColor(Color.parseColor("#AFB3BB"));
            targetPaint = this.paint;
            style = Paint.Style.STROKE;
            targetPaint.setStyle(style);
            float circleRadius = this.radius;
            canvas.drawCircle((float)index * (circleRadius * (float)2) + xOffset + circleRadius + (float)index * this.spacing, (float)this.getMeasuredHeight() / (float)2 - this.getContext().getResources().getDisplayMetrics().density, this.radius, this.paint);
         } else {
            targetPaint = this.paint;
            color = "#ED4B65";
            targetPaint.setColor(Color.parseColor(color));
            targetPaint = this.paint;
            style = Paint.Style.FILL;
            targetPaint.setStyle(style);
            float circleRadius = this.radius;
            canvas.drawCircle((float)index * (circleRadius * (float)2) + xOffset + circleRadius + (float)index * this.spacing, (float)this.getMeasuredHeight() / (float)2 - this.getContext().getResources().getDisplayMetrics().density, this.radius, this.paint);
         }
      }

   }

   public final void setInputText(String input) {
      this.text = input;
      // Redraws on the next animation frame; onDraw uses only the text's emptiness and length.
      this.postInvalidateOnAnimation();
   }
}

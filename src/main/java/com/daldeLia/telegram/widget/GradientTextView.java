/*
 * Paints its text with a diagonal three-colour gradient and offers a setter that shortens long
 * text. The colours are read once in the constructor. The gradient is rebuilt on every layout so
 * it always spans the current bounds.
 */
package com.daldeLia.telegram.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.daldeLia.telegram.R;

public final class GradientTextView extends AppCompatTextView {
   public int startColor;
   public int endColor;
   public int middleColor;

   public GradientTextView(Context context, AttributeSet attrs) {
      super(context, attrs);
      TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.GradientTextView);
      this.startColor = array.getColor(R.styleable.GradientTextView_startColor, 0);
      this.endColor = array.getColor(R.styleable.GradientTextView_endColor, 0);
      this.middleColor = array.getColor(R.styleable.GradientTextView_centerColor, 0);
      array.recycle();
   }

   @Override
   @SuppressLint({"DrawAllocation"})
   public void onLayout(boolean changed, int left, int top, int right, int bottom) {
      super.onLayout(changed, left, top, right, bottom);
      // The gradient is applied only if both the start and end colours are non-zero. A colour
      // deliberately set to 0 is treated the same as an unset one; the middle colour is used as
      // given.
      if (this.startColor != 0 && this.endColor != 0) {
         // The gradient runs from the top-left to the bottom-right corner, clamping at the ends.
         LinearGradient gradient = new LinearGradient(0.0F, 0.0F, (float)this.getWidth(), (float)this.getHeight(), new int[]{this.startColor, this.middleColor, this.endColor}, null, Shader.TileMode.CLAMP);
         this.getPaint().setShader(gradient);
      } else {
         this.getPaint().setShader(null);
      }

   }

   @SuppressLint({"SetTextI18n"})
   public final void setLimitText(String text) {
      CharSequence limited = text;
      // Longer texts are cut to 5 characters and get an ellipsis.
      if ((text != null ? text.length() : 0) > 5) {
         limited = new StringBuilder().append(text != null ? text.subSequence(0, 5) : null).append("...").toString();
      }

      this.setText(limited);
   }
}

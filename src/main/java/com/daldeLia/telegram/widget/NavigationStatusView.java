/*
 * A blank view used as a spacer. Its height defaults to the status bar height read through
 * DisplayUtils, and its width is the size the parent offers.
 */
package com.daldeLia.telegram.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import app.util.DisplayUtils;

public final class NavigationStatusView extends View {
   public NavigationStatusView(Context context) {
      this(context, null, 0);
   }

   public NavigationStatusView(Context context, AttributeSet attrs) {
      this(context, attrs, 0);
   }

   public NavigationStatusView(Context context, AttributeSet attrs, int defStyleAttr) {
      super(context, attrs, defStyleAttr);
   }

   /**
    * Takes a height MeasureSpec, not a plain height; with wrap_content (AT_MOST) the status bar
    * height is used even when it exceeds the offered limit.
    */
   public final int measureHeight(int defaultHeight) {
      int mode = MeasureSpec.getMode(defaultHeight);
      int size = MeasureSpec.getSize(defaultHeight);
      int height = size;
      // Unless the height is EXACTLY given, use the status bar height
      if (mode != MeasureSpec.EXACTLY) {
         DisplayUtils.Companion companion = DisplayUtils.Companion;
         Context context = this.getContext();
         height = companion.getStatusBarHeight(context);
      }

      return height;
   }

   @Override
   public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
      // Width ignores the spec mode and uses its size as given.
      this.setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), this.measureHeight(heightMeasureSpec));
   }
}

/*
 * Reads the watched view's size after a global layout, stores it on the GroupChildView and
 * schedules its redraw.
 */
package com.daldeLia.zxing.view;

import android.view.View;
import android.view.ViewTreeObserver;

public final class SizeListener implements ViewTreeObserver.OnGlobalLayoutListener {
   public final View view;
   public final GroupChildView groupChildView;

   @Override
   public void onGlobalLayout() {
      // The listener removes itself first, so it runs only once; later size changes of the child
      // are not picked up.
      this.view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
      GroupChildView.setChildWidth(this.groupChildView, this.view.getWidth());
      GroupChildView.setChildHeight(this.groupChildView, this.view.getHeight());
      this.groupChildView.postInvalidate();
   }

   public SizeListener(View view, GroupChildView groupChildView) {
      this.view = view;
      this.groupChildView = groupChildView;
   }
}

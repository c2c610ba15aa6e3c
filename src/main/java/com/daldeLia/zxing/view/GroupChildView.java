/*
 * After inflation, a layout listener on the first child copies that child's laid-out size into
 * childWidth and childHeight and asks for a redraw. onDraw then subtracts a centered rectangle of
 * that size from the full view bounds and fills what remains with the paint. Until the size is
 * recorded, both fields are zero and nothing is drawn.
 */
package com.daldeLia.zxing.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Region;
import android.graphics.RegionIterator;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import kotlin.jvm.internal.Intrinsics;

/**
 * 在第一个子视图之外绘制半透明遮罩，中间按子视图尺寸镂空
 */
public final class GroupChildView extends FrameLayout {
   public int childWidth;
   public int childHeight;

   public final Paint getPaint() {
      return this.paint;
   }

   public final Paint paint = new Paint();

   @Override
   public void onDraw(Canvas canvas) {
      Intrinsics.checkNotNullParameter(canvas, "canvas");
      if (this.childWidth != 0 && this.childHeight != 0) {
         Region region = new Region(0, 0, this.getMeasuredWidth(), this.getMeasuredHeight());
         // The hole is centered on the measured view. For a 1080x1920 view and a 600x600 child it
         // spans (240,660) to (840,1260).
         region.op(new Region((this.getMeasuredWidth() - this.childWidth) / 2,
               (this.getMeasuredHeight() - this.childHeight) / 2,
               (this.getMeasuredWidth() - this.childWidth) / 2 + this.childWidth,
               (this.getMeasuredHeight() - this.childHeight) / 2 + childHeight), Region.Op.DIFFERENCE);
         Rect tempRect = new Rect();

         // A region with a hole is made of several non-overlapping rectangles, the bands above,
         // below and beside the hole. The iterator yields each one so it can be filled separately.
         RegionIterator iterator = new RegionIterator(region);
         while (iterator.next(tempRect)) {
            if (canvas != null) {
               canvas.drawRect(tempRect, this.paint);
            }
         }
      }

   }

   @Override
   public void onFinishInflate() {
      super.onFinishInflate();
      View view = this.getChildAt(0);
      if (view != null) {
         ViewTreeObserver viewTreeObserver = view.getViewTreeObserver();
         if (viewTreeObserver != null) {
            // The listener runs after layout, once the child has its real width and height; read
            // earlier, both would still be zero.
            viewTreeObserver.addOnGlobalLayoutListener(new SizeListener(view, this));
            return;
         }
      }

   }

   public GroupChildView(Context context, AttributeSet attributeSet) {
      super(context, attributeSet);
      Intrinsics.checkNotNullParameter(context, "context");
      // FrameLayout skips onDraw by default, so without this the overlay is never painted.
      this.setWillNotDraw(false);
      this.paint.setColor(Color.parseColor("#b0000000"));
      this.paint.setDither(true);
      this.paint.setAntiAlias(true);
      this.paint.setStyle(Paint.Style.FILL);
   }

   public static final void setChildHeight(GroupChildView view, int height) {
      view.childHeight = height;
   }

   public static final void setChildWidth(GroupChildView view, int width) {
      view.childWidth = width;
   }
}

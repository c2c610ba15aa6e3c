/*
 * Holds a page's content and overlays a small count badge in its top-end corner. The badge
 * TextView is built and added when the first child arrives through addView(View). Children added
 * through other addView overloads do not create it. setBadgeCount stores the count and updates the
 * badge only if it already exists, so a count set before the first child is stored but not shown
 * until setBadgeCount is called again.
 */
package com.daldeLia.telegram.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import kotlin.jvm.internal.DefaultConstructorMarker;

import com.daldeLia.telegram.R;

import app.util.DisplayUtils;

public final class FrameViewPagerLayout extends FrameLayout {
   public int count;
   public TextView badgeView;

   public FrameViewPagerLayout(Context context) {
      this(context, null, 0, 6, null);
   }

   public FrameViewPagerLayout(Context context, AttributeSet attributeSet) {
      this(context, attributeSet, 0, 4, null);
   }

   public FrameViewPagerLayout(Context context, AttributeSet attributeSet, int defStyleAttr) {
      super(context, attributeSet, defStyleAttr);
   }

   // Kotlin default-argument constructor: the mask bits select the defaults.
   public FrameViewPagerLayout(Context context, AttributeSet attributeSet, int defStyleAttr, int mask, DefaultConstructorMarker marker) {
      this(context, (mask & 2) != 0 ? null : attributeSet, (mask & 4) != 0 ? 0 : defStyleAttr);
   }

   /**
    * Zero or negative counts hide the badge.
    */
   public final void setBadgeCount(int count) {
      this.count = count;
      TextView badge;
      if (count > 0) {
         badge = this.badgeView;
         if (badge != null) {
            // Counts above 99 show "99+", so 150 becomes "99+" and 7 stays "7".
            badge.setText(String.valueOf(count > 99 ? "99+" : count));
         }

         badge = this.badgeView;
         if (badge != null) {
            badge.setBackgroundResource(R.drawable.bg_badge_count);
         }

         badge = this.badgeView;
         if (badge != null) {
            badge.setVisibility(View.VISIBLE);
         }
      } else {
         badge = this.badgeView;
         if (badge != null) {
            // INVISIBLE keeps the badge's layout space, so the layout does not shift when it
            // toggles.
            badge.setVisibility(View.INVISIBLE);
         }

         badge = this.badgeView;
         if (badge != null) {
            badge.setText("");
         }

         badge = this.badgeView;
         if (badge != null) {
            badge.setBackgroundResource(R.drawable.bg_badge_empty);
         }
      }

   }

   @Override
   public void addView(View child) {
      super.addView(child);
      // The badge is created once, after the first child is added.
      if (this.getChildCount() == 1) {
         TextView badge = new TextView(this.getContext());
         badge.setTextSize(9.0F);
         this.badgeView = badge;
         badge = this.badgeView;
         if (badge != null) {
            // This 12dp minimum is replaced by the 15dp minimum set a few steps below.
            badge.setMinWidth((int)(12.0F * this.getContext().getResources().getDisplayMetrics().density));
         }

         badge = this.badgeView;
         if (badge != null) {
            // -1 is 0xFFFFFFFF, opaque white.
            badge.setTextColor(-1);
         }

         badge = this.badgeView;
         if (badge != null) {
            // Dropping font padding keeps the 9sp digits vertically centred inside the 15dp
            // minimum box.
            badge.setIncludeFontPadding(false);
         }

         badge = this.badgeView;
         if (badge != null) {
            DisplayUtils.Companion companion = DisplayUtils.Companion;
            Context context = this.getContext();
            badge.setMinWidth((int)companion.dpToPx(context, 15.0F));
         }

         badge = this.badgeView;
         if (badge != null) {
            DisplayUtils.Companion companion = DisplayUtils.Companion;
            Context context = this.getContext();
            badge.setMinHeight((int)companion.dpToPx(context, 15.0F));
         }

         badge = this.badgeView;
         if (badge != null) {
            badge.setBackgroundResource(R.drawable.bg_badge_empty);
         }

         badge = this.badgeView;
         if (badge != null) {
            badge.setVisibility(View.INVISIBLE);
         }

         badge = this.badgeView;
         if (badge != null) {
            badge.setGravity(Gravity.CENTER);
         }

         badge = this.badgeView;
         if (badge != null) {
            DisplayUtils.Companion companion = DisplayUtils.Companion;
            int left = (int)companion.dpToPx(this.getContext(), 2.0F);
            int top = (int)companion.dpToPx(this.getContext(), 1.0F);
            int right = (int)companion.dpToPx(this.getContext(), 2.0F);
            badge.setPadding(left, top, right, (int)companion.dpToPx(this.getContext(), 1.0F));
         }

         FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(-2, -2);
         // Together with the 5dp top and end margins, this pins the badge to the top-end corner.
         params.gravity = Gravity.END;
         DisplayUtils.Companion companion = DisplayUtils.Companion;
         params.topMargin = (int)companion.dpToPx(this.getContext(), 5.0F);
         params.setMarginEnd((int)companion.dpToPx(this.getContext(), 5.0F));
         // Inserted at the current child count, which puts the badge last so it draws above the
         // first child. This call goes to the three-argument overload, not the one overridden
         // here.
         this.addView(this.badgeView, this.getChildCount(), params);
      }

   }
}

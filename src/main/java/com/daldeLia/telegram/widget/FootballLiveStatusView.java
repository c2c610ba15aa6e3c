/*
 * Renders a match progress strip. It loads the two team logos and fills a footer bar to a width
 * derived from the match state and clock. It places a small icon for each timed event on the home
 * row (frameStart) or the away row (frameEnd), at a position proportional to the event minute.
 * getLayoutId assigns binding, and every other method reads it, so they need that inflation done
 * first. All widths scale with contentTop's measured width, which is 0 until the view has been
 * measured, so calls made before layout give zero-width bars and icons stacked at the start.
 */
package com.daldeLia.telegram.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.colorful.mylibrary.widget.BaseLayout;
import com.daldeLia.telegram.entity.FootBallLiveData;

import app.ui.binding.LineFooterBinding;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;

import com.daldeLia.telegram.R;

public final class FootballLiveStatusView extends BaseLayout {
   public LineFooterBinding binding;

   public FootballLiveStatusView(Context context) {
      this(context, null, 0, 6, null);
   }

   public FootballLiveStatusView(Context context, AttributeSet attributeSet) {
      this(context, attributeSet, 0, 4, null);
   }

   public FootballLiveStatusView(Context context, AttributeSet attributeSet, int defStyleAttr) {
      super(context, attributeSet, defStyleAttr);
   }

   // Kotlin default-argument constructor: the mask bits select the defaults.
   public FootballLiveStatusView(Context context, AttributeSet attributeSet, int defStyleAttr, int mask, DefaultConstructorMarker marker) {
      this(context, (mask & 2) != 0 ? null : attributeSet, (mask & 4) != 0 ? 0 : defStyleAttr);
   }

   /**
    * Applies the default for the optional extra argument when mask bit 2 is set, then delegates to
    * setWidthPercent.
    */
   public static void setWidthPercent$default(FootballLiveStatusView view, int percent, Integer extra, int mask, Object marker) {
      if ((mask & 2) != 0) {
         extra = null;
      }

      view.setWidthPercent(percent, extra);
   }

   /**
    * Icons for kinds 2, 3 and 16 have their own drawables; kind 1 and any other kind fall to the
    * default icon.
    */
   public final void addLiveEventIcon(ViewGroup container, FootBallLiveData.TLiveData event, int time) {
      ImageView imageView = new ImageView(this.getContext());
      switch (event.getKind()) {
         case 2:
            imageView.setImageResource(R.drawable.ic_live_event_kind_2);
            break;
         case 3:
            imageView.setImageResource(R.drawable.ic_live_event_kind_3);
            break;
         case 16:
            imageView.setImageResource(R.drawable.ic_live_event_kind_16);
            break;
         default:
            imageView.setImageResource(R.drawable.ic_live_event_default);
      }

      // Square icon 14dp on each side, converted to pixels through the display density.
      FrameLayout.LayoutParams params = new FrameLayout.LayoutParams((int)((float)14 * this.getContext().getResources().getDisplayMetrics().density), (int)((float)14 * this.getContext().getResources().getDisplayMetrics().density));
      // Place the icon along the bar by the event time, kept inside the bar.
      int marginStart = (int)((float)time / (float)100 * (float)this.binding.contentTop.getMeasuredWidth() - (float)7 * this.getContext().getResources().getDisplayMetrics().density);
      // 16 is Gravity.CENTER_VERTICAL, so the icon sits in the middle of the row's height.
      params.gravity = 16;
      // The 7dp subtracted above is half the icon, which centres it on the minute; with width
      // 300px, density 2 and time 50, the margin is 150 - 14 = 136.
      if (marginStart < 0) {
         marginStart = 0;
      } else if ((float)marginStart > (float)this.binding.contentTop.getMeasuredWidth() - (float)7 * this.getContext().getResources().getDisplayMetrics().density) {
         marginStart = (int)((float)this.binding.contentTop.getMeasuredWidth() - (float)7 * this.getContext().getResources().getDisplayMetrics().density);
      }

      params.setMarginStart(marginStart);
      container.addView(imageView, params);
   }

   /**
    * Footer width is percent/100 of contentTop's width, so 30 on a 300px bar gives 90px; extra is
    * not read here.
    */
   public final void setWidthPercent(int percent, Integer extra) {
      ViewGroup.LayoutParams layoutParams = this.binding.footer.getLayoutParams();
      layoutParams.width = (int)((float)percent / (float)100 * (float)this.binding.contentTop.getMeasuredWidth());
      this.binding.footer.setLayoutParams(layoutParams);
   }

   /**
    * is_home 0 goes to the away row and 1 to the home row; any other value adds nothing.
    */
   public final void addLiveEvent(FootBallLiveData.TLiveData child) {
      if (child.getIs_home() == 0) {
         int time;
         try {
            time = Integer.parseInt(child.getTime());
         } catch (Exception e) {
            time = -1;
         }

         // -1 marks an unparseable time, so an event whose time is literally "-1" is dropped as
         // well.
         if (time == -1) {
            return;
         } else {
            FrameLayout container = this.binding.frameEnd;
            this.addLiveEventIcon(container, child, Integer.parseInt(child.getTime()));
         }
      } else {
         if (child.getIs_home() != 1) {
            return;
         }

         int time;
         try {
            time = Integer.parseInt(child.getTime());
         } catch (Exception e) {
            time = -1;
         }

         if (time == -1) {
            return;
         }

         FrameLayout container = this.binding.frameStart;
         this.addLiveEventIcon(container, child, Integer.parseInt(child.getTime()));
      }

   }

   @Override
   public View getLayoutId() {
      // Inflated without attaching; the caller receives the root view, and binding stays available
      // for later updates.
      LineFooterBinding inflated = LineFooterBinding.inflate(LayoutInflater.from(this.getContext()), this, false);
      this.binding = inflated;

      return inflated.getRoot();
   }

   public final void setData(FootBallLiveData.FootDataBase data) {
      // Null data leaves the view exactly as it was.
      if (data != null) {
         Glide.with(this.getContext()).load(data.getHome_logo()).apply((new RequestOptions()).placeholder(R.drawable.ic_team_logo_default)).into(this.binding.cover);
         Glide.with(this.getContext()).load(data.getAway_logo()).apply((new RequestOptions()).placeholder(R.drawable.ic_team_logo_default)).into(this.binding.avatar);
         // Both rows are cleared first, so calling setData again replaces the icons instead of
         // stacking new ones on the old.
         this.binding.frameStart.removeAllViews();
         this.binding.frameEnd.removeAllViews();

         Iterable<FootBallLiveData.TLiveData> homeTlive = data.getTlive();
         if (homeTlive != null) {
            List<FootBallLiveData.TLiveData> homeEvents = new ArrayList<>();
            for (FootBallLiveData.TLiveData event : homeTlive) {
               // Only kinds 1, 2, 3 and 16 are drawn; events with other kinds are skipped.
               if (event.getIs_home() == 1 && (event.getKind() == 1 || event.getKind() == 2 || event.getKind() == 3 || event.getKind() == 16)) {
                  homeEvents.add(event);
               }
            }

            for (FootBallLiveData.TLiveData event : homeEvents) {
               int time;
               try {
                  time = Integer.parseInt(event.getTime());
               } catch (Exception e) {
                  time = -1;
               }

               if (time != -1) {
                  FrameLayout container = this.binding.frameStart;
                  this.addLiveEventIcon(container, event, time);
               }
            }
         }

         // The same tlive list is walked again, this time keeping only away events (is_home 0).
         Iterable<FootBallLiveData.TLiveData> awayTlive = data.getTlive();
         if (awayTlive != null) {
            List<FootBallLiveData.TLiveData> awayEvents = new ArrayList<>();
            for (FootBallLiveData.TLiveData event : awayTlive) {
               if (event.getIs_home() == 0 && (event.getKind() == 1 || event.getKind() == 2 || event.getKind() == 3 || event.getKind() == 16)) {
                  awayEvents.add(event);
               }
            }

            for (FootBallLiveData.TLiveData event : awayEvents) {
               int time;
               try {
                  time = Integer.parseInt(event.getTime());
               } catch (Exception e) {
                  time = -1;
               }

               if (time != -1) {
                  FrameLayout container = this.binding.frameEnd;
                  this.addLiveEventIcon(container, event, time);
               }
            }
         }

         // The footer is resized only for state -1 or a positive state; state 0 and other negative
         // states keep the previous width.
         if (data.getState() > 0 || data.getState() == -1) {
            ViewGroup.LayoutParams layoutParams = this.binding.footer.getLayoutParams();
            int width = 0;
            switch (data.getState()) {
               case -1:
                  // State -1 fills the whole bar.
                  width = this.binding.contentTop.getMeasuredWidth();
                  break;
               case 2:
                  width = (int)(0.45F * (float)this.binding.contentTop.getMeasuredWidth());
                  break;
               default:
                  try {
                     // on_time is read as a minute out of 100, so "60" on a 300px bar gives 180px;
                     // text that is neither a number nor the half-time value leaves width at 0.
                     width = (int)((float)Integer.parseInt(data.getOn_time()) / 100.0F * (float)this.binding.contentTop.getMeasuredWidth());
                  } catch (Exception e) {
                     // Half time fills the bar to 45%.
                     if ("中场".equals(data.getOn_time())) {
                        width = (int)(0.45F * (float)this.binding.contentTop.getMeasuredWidth());
                     }
                  }
            }

            layoutParams.width = width;
            this.binding.footer.setLayoutParams(layoutParams);
         }
      }

   }
}

package app.ui.binding;

import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.ViewPager;

import com.colorful.mylibrary.widget.StatusBarView;
import com.colorful.mylibrary.widget.TransLayout;
import com.daldeLia.telegram.widget.BallContainerView;
import com.google.android.material.appbar.AppBarLayout;

import app.IdRes;
import m1.a_2;
import m1.b_2;

/**
 * There is no inflate method. bind takes a view inflated elsewhere, whose root must be a
 * TransLayout.
 */
public final class PagerHeaderBinding implements a_2 {
  public final TransLayout rootView;

  public final AppBarLayout appBarLayout;

  public final ImageView avatarImage;

  public final ImageView backgroundImage;

  public final BallContainerView ballFirst;

  public final BallContainerView ballFourth;

  public final BallContainerView ballSecond;

  public final BallContainerView ballThird;

  public final TransLayout contentRoot;

  public final View divider;

  public final RelativeLayout footerLayout;

  public final RelativeLayout headerLayout;

  public final ViewPager pager;

  public final HorizontalScrollView scrollView;

  public final StatusBarView statusBar;

  public final LinearLayout tabLayout;

  /**
   * Sixteen arguments, many sharing a type: two ImageView, two RelativeLayout, two TransLayout and
   * four BallContainerView. Callers must follow this parameter list, not the field list, since a
   * swap still compiles.
   */
  public PagerHeaderBinding(TransLayout rootView, AppBarLayout appBarLayout,
      ImageView backgroundImage, ImageView avatarImage,
      RelativeLayout headerLayout, LinearLayout tabLayout,
      RelativeLayout footerLayout, BallContainerView ballFirst,
      HorizontalScrollView scrollView, TransLayout contentRoot,
      BallContainerView ballSecond, BallContainerView ballThird,
      BallContainerView ballFourth, ViewPager pager, View divider,
      StatusBarView statusBar) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.avatarImage = avatarImage;
    this.backgroundImage = backgroundImage;
    this.ballFirst = ballFirst;
    this.ballFourth = ballFourth;
    this.ballSecond = ballSecond;
    this.ballThird = ballThird;
    this.contentRoot = contentRoot;
    this.divider = divider;
    this.footerLayout = footerLayout;
    this.headerLayout = headerLayout;
    this.pager = pager;
    this.scrollView = scrollView;
    this.statusBar = statusBar;
    this.tabLayout = tabLayout;
  }

  @Override
  public TransLayout getRoot() {
    return rootView;
  }

  /**
   * Lookups run in a fixed order and stop at the first null. id then still holds that view's id,
   * which the thrown message resolves to a resource name.
   */
  public static PagerHeaderBinding bind(View rootView) {
    int id;
    missingId: {
      id = IdRes.appBarLayout;
      AppBarLayout appBarLayout = (AppBarLayout) b_2.a(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = IdRes.backgroundImage;
      ImageView backgroundImage = (ImageView) b_2.a(rootView, id);
      if (backgroundImage == null) {
        break missingId;
      }

      id = IdRes.avatarImage;
      ImageView avatarImage = (ImageView) b_2.a(rootView, id);
      if (avatarImage == null) {
        break missingId;
      }

      // headerLayout is bound from IdRes.topBarLayout.
      id = IdRes.topBarLayout;
      RelativeLayout headerLayout = (RelativeLayout) b_2.a(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = IdRes.tabLayout;
      LinearLayout tabLayout = (LinearLayout) b_2.a(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = IdRes.footerLayout;
      RelativeLayout footerLayout = (RelativeLayout) b_2.a(rootView, id);
      if (footerLayout == null) {
        break missingId;
      }

      id = IdRes.ballFirst;
      BallContainerView ballFirst = (BallContainerView) b_2.a(rootView, id);
      if (ballFirst == null) {
        break missingId;
      }

      id = IdRes.scrollView;
      HorizontalScrollView scrollView = (HorizontalScrollView) b_2.a(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      // Same object as rootView, with no id lookup and no null check.
      TransLayout contentRoot = (TransLayout) rootView;

      id = IdRes.ballSecond;
      BallContainerView ballSecond = (BallContainerView) b_2.a(rootView, id);
      if (ballSecond == null) {
        break missingId;
      }

      id = IdRes.ballThird;
      BallContainerView ballThird = (BallContainerView) b_2.a(rootView, id);
      if (ballThird == null) {
        break missingId;
      }

      id = IdRes.ballFourth;
      BallContainerView ballFourth = (BallContainerView) b_2.a(rootView, id);
      if (ballFourth == null) {
        break missingId;
      }

      id = IdRes.pager;
      ViewPager pager = (ViewPager) b_2.a(rootView, id);
      if (pager == null) {
        break missingId;
      }

      id = IdRes.divider;
      // Kept as a plain View with no cast, so any view type under this id is accepted.
      View divider = b_2.a(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = IdRes.statusBar;
      StatusBarView statusBar = (StatusBarView) b_2.a(rootView, id);
      if (statusBar == null) {
        break missingId;
      }

      return new PagerHeaderBinding((TransLayout) rootView, appBarLayout, backgroundImage,
          avatarImage, headerLayout, tabLayout, footerLayout, ballFirst, scrollView, contentRoot,
          ballSecond, ballThird, ballFourth, pager, divider, statusBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the views of a pager screen whose root is a TransLayout. The parts are an app bar with
 * background and avatar images, header, tab and footer layouts, a horizontal scroll view, four
 * BallContainerView children, a ViewPager, a divider and a StatusBarView. Only bind is offered, so
 * the caller supplies an already inflated root. bind resolves fourteen child ids in a fixed order
 * and throws a NullPointerException naming the first one it cannot find. contentRoot and rootView
 * end up as the same object.
 */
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

import com.daldeLia.telegram.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PagerHeaderBinding implements ViewBinding {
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
   * Sixteen parameters in bind's lookup order. The four balls share a type, as do the two images
   * and the header and footer layouts, so a swapped argument compiles and silently puts a view in
   * the wrong field.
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

  public static PagerHeaderBinding bind(View rootView) {
    int id;
    // ballFirst is looked up before scrollView while the other balls come after it; the order
    // decides which id is reported when several are missing, for example ballFirst ahead of
    // scrollView.
    missingId: {
      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = (AppBarLayout) ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.backgroundImage;
      ImageView backgroundImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (backgroundImage == null) {
        break missingId;
      }

      id = R.id.avatarImage;
      ImageView avatarImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (avatarImage == null) {
        break missingId;
      }

      // headerLayout is bound from R.id.topBarLayout.
      id = R.id.topBarLayout;
      RelativeLayout headerLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      LinearLayout tabLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.footerLayout;
      RelativeLayout footerLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (footerLayout == null) {
        break missingId;
      }

      id = R.id.ballFirst;
      BallContainerView ballFirst = (BallContainerView) ViewBindings.findChildViewById(rootView, id);
      if (ballFirst == null) {
        break missingId;
      }

      id = R.id.scrollView;
      HorizontalScrollView scrollView = (HorizontalScrollView) ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      // contentRoot is the root cast to TransLayout, not a lookup; if the root is some other type
      // this throws ClassCastException before ballSecond and the remaining ids are checked.
      TransLayout contentRoot = (TransLayout) rootView;

      id = R.id.ballSecond;
      BallContainerView ballSecond = (BallContainerView) ViewBindings.findChildViewById(rootView, id);
      if (ballSecond == null) {
        break missingId;
      }

      id = R.id.ballThird;
      BallContainerView ballThird = (BallContainerView) ViewBindings.findChildViewById(rootView, id);
      if (ballThird == null) {
        break missingId;
      }

      id = R.id.ballFourth;
      BallContainerView ballFourth = (BallContainerView) ViewBindings.findChildViewById(rootView, id);
      if (ballFourth == null) {
        break missingId;
      }

      id = R.id.pager;
      ViewPager pager = (ViewPager) ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      id = R.id.divider;
      // divider is kept as a plain View, so any view type under that id is accepted without a
      // cast.
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      // statusBar is checked last, so it is reported only when every earlier id was found.
      id = R.id.statusBar;
      StatusBarView statusBar = (StatusBarView) ViewBindings.findChildViewById(rootView, id);
      if (statusBar == null) {
        break missingId;
      }

      // This second TransLayout cast of the root cannot fail, since contentRoot already passed it.
      return new PagerHeaderBinding((TransLayout) rootView, appBarLayout, backgroundImage,
          avatarImage, headerLayout, tabLayout, footerLayout, ballFirst, scrollView, contentRoot,
          ballSecond, ballThird, ballFourth, pager, divider, statusBar);
    }
    // Resource name of the failing id, appended to the fixed message of the thrown
    // NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

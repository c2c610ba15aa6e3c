/*
 * Collects twenty-two child views of R.layout.profileCollapsing under a ConstraintLayout root.
 * They include two app bars, a collapsing toolbar, four images, seven text views, two widgets of
 * app-specific classes, two LinearLayouts, a ViewPager and a divider. Either inflate overload
 * builds the tree and passes it to bind. bind resolves the ids in a fixed sequence and throws a
 * NullPointerException naming the first one that is absent. It then casts the root and calls the
 * constructor. Callers read the public final fields directly; the class has no other behaviour
 * beyond getRoot.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.daldeLia.telegram.widget.RectRelativeView;
import com.daldeLia.telegram.widget.StatusTextView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

import com.daldeLia.telegram.R;

public final class ProfileCollapsingBinding implements ViewBinding {

  @NonNull
  public final ConstraintLayout rootLayout;

  /**
   * Bound from R.id.mainAppBar. The AppBarLayout under R.id.appBar goes to secondaryAppBar
   * instead, so keep both in step when renaming ids.
   */
  @NonNull
  public final AppBarLayout appBar;

  /**
   * This field shares its type with appBar, so the compiler cannot catch the two being swapped in
   * the constructor call.
   */
  @NonNull
  public final AppBarLayout secondaryAppBar;

  @NonNull
  public final RelativeLayout headerLayout;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  @NonNull
  public final ImageView avatarImage;

  @NonNull
  public final ImageView coverImage;

  @NonNull
  public final ImageView badgeImage;

  /**
   * Typed as StatusTextView, so a plain TextView carrying R.id.statusText makes bind fail with
   * ClassCastException instead of the missing-view message.
   */
  @NonNull
  public final StatusTextView statusText;

  @NonNull
  public final LinearLayout bottomLayout;

  @NonNull
  public final LinearLayout actionLayout;

  /**
   * Like statusText, the layout must place a RectRelativeView, or a subclass, at R.id.rectView for
   * the assignment in bind to succeed.
   */
  @NonNull
  public final RectRelativeView rectView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView captionText;

  @NonNull
  public final TextView summaryText;

  @NonNull
  public final TextView detailText;

  @NonNull
  public final TextView footerText;

  @NonNull
  public final TextView hintText;

  @NonNull
  public final ImageView iconImage;

  /**
   * This is the androidx ViewPager; a widget of another pager class at R.id.pager fails the cast
   * in bind.
   */
  @NonNull
  public final ViewPager pager;

  /**
   * Typed as a plain View, so any widget carrying R.id.divider satisfies bind.
   */
  @NonNull
  public final View divider;

  /**
   * There are twenty-three positional parameters, many sharing a type: seven TextViews, four
   * ImageViews, two AppBarLayouts and two LinearLayouts. Each argument must line up with the field
   * it feeds. A swap between same-typed arguments compiles and binds the wrong widget without any
   * error.
   */
  public ProfileCollapsingBinding(
      @NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout appBar,
      @NonNull AppBarLayout secondaryAppBar,
      @NonNull RelativeLayout headerLayout,
      @NonNull CollapsingToolbarLayout collapsingToolbar,
      @NonNull ImageView avatarImage,
      @NonNull ImageView coverImage,
      @NonNull ImageView badgeImage,
      @NonNull StatusTextView statusText,
      @NonNull LinearLayout bottomLayout,
      @NonNull LinearLayout actionLayout,
      @NonNull RectRelativeView rectView,
      @NonNull Toolbar toolbar,
      @NonNull TextView titleText,
      @NonNull TextView subtitleText,
      @NonNull TextView captionText,
      @NonNull TextView summaryText,
      @NonNull TextView detailText,
      @NonNull TextView footerText,
      @NonNull TextView hintText,
      @NonNull ImageView iconImage,
      @NonNull ViewPager pager,
      @NonNull View divider) {
    this.rootLayout = rootView;
    this.appBar = appBar;
    this.secondaryAppBar = secondaryAppBar;
    this.headerLayout = headerLayout;
    this.collapsingToolbar = collapsingToolbar;
    this.avatarImage = avatarImage;
    this.coverImage = coverImage;
    this.badgeImage = badgeImage;
    this.statusText = statusText;
    this.bottomLayout = bottomLayout;
    this.actionLayout = actionLayout;
    this.rectView = rectView;
    this.toolbar = toolbar;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.captionText = captionText;
    this.summaryText = summaryText;
    this.detailText = detailText;
    this.footerText = footerText;
    this.hintText = hintText;
    this.iconImage = iconImage;
    this.pager = pager;
    this.divider = divider;
  }

  @NonNull
  public static ProfileCollapsingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProfileCollapsingBinding inflate(
      @NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent is used here only for layout params, so the inflater returns the new root for
    // bind. If attachToParent is true, parent must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.profileCollapsing, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProfileCollapsingBinding bind(@NonNull View rootView) {
    int id;

    // The main bar is looked up first, so a layout missing both app bar ids reports
    // R.id.mainAppBar.
    id = R.id.mainAppBar;
    AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
    if (appBar == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }

    // A view has a single id, so the two AppBarLayouts found here and above are distinct views
    // even though both lookups scan the whole tree.
    id = R.id.appBar;
    AppBarLayout secondaryAppBar = ViewBindings.findChildViewById(rootView, id);
    if (secondaryAppBar == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }

    id = R.id.headerLayout;
    RelativeLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
    if (headerLayout == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }

    id = R.id.collapsingToolbar;
    CollapsingToolbarLayout collapsingToolbar = ViewBindings.findChildViewById(rootView, id);
    if (collapsingToolbar == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }

    id = R.id.avatarImage;
    ImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
    if (avatarImage == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }

    id = R.id.coverImage;
    ImageView coverImage = ViewBindings.findChildViewById(rootView, id);
    if (coverImage == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }

    id = R.id.badgeImage;
    ImageView badgeImage = ViewBindings.findChildViewById(rootView, id);
    if (badgeImage == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }

    id = R.id.statusText;
    StatusTextView statusText = ViewBindings.findChildViewById(rootView, id);
    if (statusText == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }

    id = R.id.bottomLayout;
    LinearLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
    if (bottomLayout == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }

    id = R.id.actionLayout;
    LinearLayout actionLayout = ViewBindings.findChildViewById(rootView, id);
    if (actionLayout == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }

    id = R.id.rectView;
    RectRelativeView rectView = ViewBindings.findChildViewById(rootView, id);
    if (rectView == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }

    id = R.id.toolbar;
    Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
    if (toolbar == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }

    id = R.id.titleText;
    TextView titleText = ViewBindings.findChildViewById(rootView, id);
    if (titleText == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }

    // Order example: if R.id.hintText and R.id.pager are both absent, the message names hintText,
    // since its check comes first and throws before the pager lookup.
    id = R.id.subtitleText;
    TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
    if (subtitleText == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }

    id = R.id.captionText;
    TextView captionText = ViewBindings.findChildViewById(rootView, id);
    if (captionText == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }

    id = R.id.summaryText;
    TextView summaryText = ViewBindings.findChildViewById(rootView, id);
    if (summaryText == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }

    id = R.id.detailText;
    TextView detailText = ViewBindings.findChildViewById(rootView, id);
    if (detailText == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }

    id = R.id.footerText;
    TextView footerText = ViewBindings.findChildViewById(rootView, id);
    if (footerText == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }

    id = R.id.hintText;
    TextView hintText = ViewBindings.findChildViewById(rootView, id);
    if (hintText == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }

    id = R.id.iconImage;
    ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
    if (iconImage == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }

    id = R.id.pager;
    ViewPager pager = ViewBindings.findChildViewById(rootView, id);
    if (pager == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }

    id = R.id.divider;
    View divider = ViewBindings.findChildViewById(rootView, id);
    if (divider == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }

    return new ProfileCollapsingBinding(
        (ConstraintLayout) rootView,
        appBar,
        secondaryAppBar,
        headerLayout,
        collapsingToolbar,
        avatarImage,
        coverImage,
        badgeImage,
        statusText,
        bottomLayout,
        actionLayout,
        rectView,
        toolbar,
        titleText,
        subtitleText,
        captionText,
        summaryText,
        detailText,
        footerText,
        hintText,
        iconImage,
        pager,
        divider);
  }

  @NonNull
  @Override
  public ConstraintLayout getRoot() {
    return rootLayout;
  }
}

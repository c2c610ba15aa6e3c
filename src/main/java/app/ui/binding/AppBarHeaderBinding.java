/*
 * Holds typed references to six child views of the R.layout.appBarHeader tree plus its
 * ConstraintLayout root, so callers can reach them without repeated view lookups. Both inflate
 * overloads build the tree and pass it to bind. bind resolves the children by id in a fixed order
 * and throws a NullPointerException naming the first id it cannot find. When all ids resolve, it
 * casts the root and stores the views in final fields. Instances share no state, so one binding
 * belongs to one inflated view tree.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;

import com.daldeLia.telegram.R;

public final class AppBarHeaderBinding implements ViewBinding {

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final RelativeLayout headerLayout;

  @NonNull
  public final ImageView logoImage;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  /**
   * The constructor checks nothing itself; bind is the path that enforces the non-null contract,
   * so a direct caller must pass views taken from one tree.
   */
  public AppBarHeaderBinding(
      @NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout appBar,
      @NonNull RelativeLayout headerLayout,
      @NonNull ImageView logoImage,
      @NonNull Toolbar toolbar,
      @NonNull TextView titleText,
      @NonNull TextView subtitleText) {
    this.rootLayout = rootView;
    this.appBar = appBar;
    this.headerLayout = headerLayout;
    this.logoImage = logoImage;
    this.toolbar = toolbar;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }

  @NonNull
  public static AppBarHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppBarHeaderBinding inflate(
      @NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is passed as false even when attachToParent is true, so the parent only
    // supplies layout params and the inflater returns the new root rather than the parent. With
    // attachToParent true, parent must be non-null, because addView is then called on it.
    View root = inflater.inflate(R.layout.appBarHeader, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppBarHeaderBinding bind(@NonNull View rootView) {
    int id;

    id = R.id.appBar;
    // The found view is cast to the variable's type on assignment, so a view with this id but
    // another class raises ClassCastException here rather than the missing-view exception below.
    AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
    if (appBar == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }

    id = R.id.headerLayout;
    RelativeLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
    if (headerLayout == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }

    id = R.id.logoImage;
    ImageView logoImage = ViewBindings.findChildViewById(rootView, id);
    if (logoImage == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }

    id = R.id.toolbar;
    Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
    if (toolbar == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }

    // The title and subtitle fields come from R.id.headerTitle and R.id.headerSubtitle. They do
    // not use the titleText or subtitleText ids seen in ProfileCollapsingBinding.
    id = R.id.headerTitle;
    TextView titleText = ViewBindings.findChildViewById(rootView, id);
    if (titleText == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }

    id = R.id.headerSubtitle;
    TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
    if (subtitleText == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }

    return new AppBarHeaderBinding(
        (ConstraintLayout) rootView,
        appBar,
        headerLayout,
        logoImage,
        toolbar,
        titleText,
        subtitleText);
  }

  @NonNull
  @Override
  public ConstraintLayout getRoot() {
    return rootLayout;
  }
}

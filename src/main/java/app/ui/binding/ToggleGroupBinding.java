/*
 * Binds the R.layout.toggleGroup tree, whose root is a TransLayout, to typed fields. These cover
 * its app bar, header, two ToggleLayoutView widgets, toolbar, caption text and ViewMoreGroupView.
 * bind resolves the child ids in order and throws a NullPointerException naming the first one
 * missing. contentLayout is not looked up; bind fills it from the root. After the last lookup
 * succeeds, bind builds the binding with the root in two constructor slots.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.colorful.mylibrary.widget.TransLayout;
import com.daldeLia.telegram.widget.ToggleLayoutView;
import com.daldeLia.telegram.widget.ViewMoreGroupView;
import com.google.android.material.appbar.AppBarLayout;

import com.daldeLia.telegram.R;

public final class ToggleGroupBinding implements ViewBinding {

  @NonNull
  public final TransLayout rootLayout;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final RelativeLayout headerLayout;

  @NonNull
  public final ToggleLayoutView firstToggle;

  @NonNull
  public final ToggleLayoutView secondToggle;

  @NonNull
  public final Toolbar toolbar;

  /**
   * This field is the root object, not a separate child, so getRoot() returns it as well. Padding
   * or visibility set through either field affects the same view.
   */
  @NonNull
  public final TransLayout contentLayout;

  @NonNull
  public final TextView captionText;

  @NonNull
  public final ViewMoreGroupView moreGroup;

  /**
   * The constructor does not check that contentLayout is rootView; only bind ties the two
   * together, so a direct caller can pass different views.
   */
  public ToggleGroupBinding(
      @NonNull TransLayout rootView,
      @NonNull AppBarLayout appBar,
      @NonNull RelativeLayout headerLayout,
      @NonNull ToggleLayoutView firstToggle,
      @NonNull ToggleLayoutView secondToggle,
      @NonNull Toolbar toolbar,
      @NonNull TransLayout contentLayout,
      @NonNull TextView captionText,
      @NonNull ViewMoreGroupView moreGroup) {
    this.rootLayout = rootView;
    this.appBar = appBar;
    this.headerLayout = headerLayout;
    this.firstToggle = firstToggle;
    this.secondToggle = secondToggle;
    this.toolbar = toolbar;
    this.contentLayout = contentLayout;
    this.captionText = captionText;
    this.moreGroup = moreGroup;
  }

  @NonNull
  public static ToggleGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToggleGroupBinding inflate(
      @NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is false so the inflater returns the new root rather than the parent. A true
    // attachToParent with a null parent fails on addView.
    View root = inflater.inflate(R.layout.toggleGroup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToggleGroupBinding bind(@NonNull View rootView) {
    int id;

    id = R.id.appBar;
    AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
    if (appBar == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }

    id = R.id.headerLayout;
    RelativeLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
    if (headerLayout == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }

    // Both toggles share a type and are resolved in this order, so a layout missing both reports
    // R.id.firstToggle.
    id = R.id.firstToggle;
    ToggleLayoutView firstToggle = ViewBindings.findChildViewById(rootView, id);
    if (firstToggle == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }

    id = R.id.secondToggle;
    ToggleLayoutView secondToggle = ViewBindings.findChildViewById(rootView, id);
    if (secondToggle == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }

    id = R.id.toolbar;
    Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
    if (toolbar == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }

    // The root view is also the contentLayout
    TransLayout contentLayout = (TransLayout) rootView;

    // The caption field is filled from R.id.groupCaption, not from an id named after the field, so
    // renaming that layout id means changing this line.
    id = R.id.groupCaption;
    TextView captionText = ViewBindings.findChildViewById(rootView, id);
    if (captionText == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }

    id = R.id.moreGroup;
    ViewMoreGroupView moreGroup = ViewBindings.findChildViewById(rootView, id);
    if (moreGroup == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }

    return new ToggleGroupBinding(
        (TransLayout) rootView,
        appBar,
        headerLayout,
        firstToggle,
        secondToggle,
        toolbar,
        contentLayout,
        captionText,
        moreGroup);
  }

  @NonNull
  @Override
  public TransLayout getRoot() {
    return rootLayout;
  }
}

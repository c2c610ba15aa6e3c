/*
 * Inflates or wraps the app_bar_toolbar layout and gathers its root and five child views into
 * final fields, so callers need no findViewById calls of their own. Both inflate overloads end in
 * bind. bind looks up each child in a fixed nested order and either builds the binding or throws
 * with the name of the first absent id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.appbar.AppBarLayout;

import com.daldeLia.telegram.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Holds the views of R.layout.app_bar_toolbar. Every field is non-null when the object comes
 * from bind.
 */
public final class AppBarToolbarBinding implements ViewBinding {
  /**
   * Root view.
   */
  public final ConstraintLayout root;

  /**
   * App bar layout.
   */
  public final AppBarLayout appBar;

  /**
   * Content container.
   */
  public final RelativeLayout content;

  /**
   * Toolbar.
   */
  public final Toolbar toolbar;

  /**
   * Looked up under R.id.toolbar_title.
   */
  public final TextView titleText;

  /**
   * Looked up under R.id.toolbar_subtitle.
   */
  public final TextView subtitleText;

  /**
   * @param root root view
   * @param appBar app bar layout
   * @param content content container
   * @param toolbar toolbar
   */
  public AppBarToolbarBinding(ConstraintLayout root, AppBarLayout appBar,
      RelativeLayout content, Toolbar toolbar, TextView titleText, TextView subtitleText) {
    // Stores each argument as given and checks none, so the non-null guarantee holds only for
    // objects built by bind.
    this.root = root;
    this.appBar = appBar;
    this.content = content;
    this.toolbar = toolbar;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }

  /**
   * Narrows the View return type declared by ViewBinding.getRoot to ConstraintLayout, so callers
   * need no cast.
   */
  @Override
  public ConstraintLayout getRoot() {
    return root;
  }

  public static AppBarToolbarBinding inflate(LayoutInflater inflater) {
    // With a null parent the inflated root gets no layout params from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  public static AppBarToolbarBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot false makes inflate return the layout's own root rather than the parent, which
    // is what bind needs. The parent, when given, still supplies layout params. A true
    // attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.app_bar_toolbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static AppBarToolbarBinding bind(View rootView) {
    // id always holds the last id tried, so a null lookup falls through the nested ifs with id
    // naming that view. If the toolbar is absent, for example, id is still R.id.toolbar at the
    // throw.
    int id;
    id = R.id.app_bar;
    AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
    if (appBar != null) {
      id = R.id.content;
      RelativeLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content != null) {
        id = R.id.toolbar;
        Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
        if (toolbar != null) {
          id = R.id.toolbar_title;
          TextView titleText = ViewBindings.findChildViewById(rootView, id);
          if (titleText != null) {
            id = R.id.toolbar_subtitle;
            TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
            if (subtitleText != null) {
              // The root is cast only after all five children are found, so a root of another
              // class throws ClassCastException here rather than earlier.
              return new AppBarToolbarBinding((ConstraintLayout) rootView, appBar, content, toolbar, titleText, subtitleText);
            }
          }
        }
      }
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Inflates or wraps the image_toolbar layout and exposes its LinearLayout root and seven children:
 * app bar, content container, icon, toolbar and three texts. Both inflate overloads end in bind.
 * bind looks up the children in a fixed nested order and throws with the first absent id's name if
 * any is missing, so a returned binding always has every field set.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.google.android.material.appbar.AppBarLayout;

import com.daldeLia.telegram.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Holds the views of R.layout.image_toolbar. Its root is a LinearLayout, so getRoot returns
 * that type.
 */
public final class ImageToolbarBinding implements ViewBinding {
  /**
   * Root view.
   */
  public final LinearLayout root;

  /**
   * App bar layout.
   */
  public final AppBarLayout appBar;

  /**
   * Content container.
   */
  public final RelativeLayout content;

  /**
   * Looked up under R.id.toolbar_icon.
   */
  public final ImageView icon;

  /**
   * Toolbar.
   */
  public final Toolbar toolbar;

  /**
   * Looked up under R.id.title_text, not the R.id.toolbar_title id used by
   * AppBarToolbarBinding.
   */
  public final TextView titleText;

  /**
   * Looked up under R.id.subtitle_text.
   */
  public final TextView subtitleText;

  /**
   * Looked up under R.id.footer_text.
   */
  public final TextView footerText;

  /**
   * @param root root view
   * @param appBar app bar layout
   * @param content content container
   * @param toolbar toolbar
   */
  public ImageToolbarBinding(LinearLayout root, AppBarLayout appBar, RelativeLayout content,
      ImageView icon, Toolbar toolbar, TextView titleText, TextView subtitleText,
      TextView footerText) {
    // Stores arguments unchecked. Only bind guarantees that they are non-null.
    this.root = root;
    this.appBar = appBar;
    this.content = content;
    this.icon = icon;
    this.toolbar = toolbar;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.footerText = footerText;
  }

  /**
   * Returns the root narrowed to LinearLayout, the class bind casts it to.
   */
  @Override
  public LinearLayout getRoot() {
    return root;
  }

  public static ImageToolbarBinding inflate(LayoutInflater inflater) {
    // Passing a null parent and false yields a detached root with no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  public static ImageToolbarBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot false returns the layout's root, not the parent, which bind requires. addView
    // then needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.image_toolbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Order of checks is app bar, content, icon, toolbar, title, subtitle, footer, and only the
   * first absent one is reported. With both the icon and the footer missing, the message names
   * toolbar_icon.
   */
  public static ImageToolbarBinding bind(View rootView) {
    int id;
    id = R.id.app_bar;
    // findChildViewById looks only beneath rootView. A root that is not a ViewGroup yields null
    // here, so bind throws with the app_bar id before anything else.
    AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
    if (appBar != null) {
      id = R.id.content;
      RelativeLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content != null) {
        // The icon is checked before the toolbar, so a layout missing both reports toolbar_icon.
        id = R.id.toolbar_icon;
        ImageView icon = ViewBindings.findChildViewById(rootView, id);
        if (icon != null) {
          id = R.id.toolbar;
          Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
          if (toolbar != null) {
            // The three texts use ids distinct from AppBarToolbarBinding's, so that binding cannot
            // wrap this layout's views, and this one cannot wrap that layout's views either.
            id = R.id.title_text;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText != null) {
              id = R.id.subtitle_text;
              TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
              if (subtitleText != null) {
                id = R.id.footer_text;
                TextView footerText = ViewBindings.findChildViewById(rootView, id);
                if (footerText != null) {
                  // The root is cast to LinearLayout only after every child is found. A
                  // ConstraintLayout root, for instance, throws ClassCastException here.
                  return new ImageToolbarBinding((LinearLayout) rootView, appBar, content, icon, toolbar, titleText, subtitleText, footerText);
                }
              }
            }
          }
        }
      }
    }
    // id still names the failed lookup, so the message reports its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

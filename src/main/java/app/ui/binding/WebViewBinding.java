/*
 * Binds the webView layout, whose ConstraintLayout root holds an app bar, a relative layout, a
 * toolbar, a title text and an X5WebView, plus a TransLayout. Callers either inflate, optionally
 * attaching to a parent, or bind an existing root. bind looks up six ids in order and throws a
 * NullPointerException naming the first one missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.colorful.mylibrary.widget.TransLayout;
import com.daldeLia.telegram.widget.X5WebView;
import com.google.android.material.appbar.AppBarLayout;

import com.daldeLia.telegram.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * The root here is a ConstraintLayout. contentLayout is a separate child found by
 * R.id.transLayout, not the root cast to TransLayout.
 */
public final class WebViewBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final AppBarLayout appBarLayout;

  public final TransLayout contentLayout;

  public final RelativeLayout relativeLayout;

  public final Toolbar toolbar;

  public final TextView titleText;

  public final X5WebView webView;

  /**
   * Arguments come in bind's lookup order, which differs from field declaration order.
   */
  public WebViewBinding(ConstraintLayout rootView, AppBarLayout appBarLayout,
      RelativeLayout relativeLayout, Toolbar toolbar,
      TransLayout contentLayout, TextView titleText, X5WebView webView) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.contentLayout = contentLayout;
    this.relativeLayout = relativeLayout;
    this.toolbar = toolbar;
    this.titleText = titleText;
    this.webView = webView;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, leaving the caller to place the returned root.
   */
  public static WebViewBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static WebViewBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.webView, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static WebViewBinding bind(View rootView) {
    int id;
    // Every lookup here goes through the id variable, so any break reports the right view; with
    // toolbar and webView both absent, toolbar is named.
    missingId: {
      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = (AppBarLayout) ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.relativeLayout;
      RelativeLayout relativeLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (relativeLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Because contentLayout comes from a lookup, a missing transLayout produces the missing-view
      // error rather than a ClassCastException.
      id = R.id.transLayout;
      TransLayout contentLayout = (TransLayout) ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      // ToolbarEditTextBinding puts R.id.titleText into footerText, but this class stores it in
      // titleText.
      id = R.id.titleText;
      TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.webView;
      // webView is checked last, and the view under that id must be an X5WebView or the cast
      // throws ClassCastException.
      X5WebView webView = (X5WebView) ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // The ConstraintLayout cast of the root is the only cast not tied to an id lookup, so a
      // wrong root type fails here after all lookups pass.
      return new WebViewBinding((ConstraintLayout) rootView, appBarLayout, relativeLayout,
          toolbar, contentLayout, titleText, webView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

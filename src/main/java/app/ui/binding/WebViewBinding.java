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

import app.IdRes;
import app.LayoutIds;
import m1.a_2;
import m1.b_2;

/**
 * The root here is a ConstraintLayout. contentLayout is a separate child found by
 * IdRes.transLayout, not the root cast to TransLayout.
 */
public final class WebViewBinding implements a_2 {
  public final ConstraintLayout rootView;

  public final AppBarLayout appBarLayout;

  public final TransLayout contentLayout;

  public final RelativeLayout relativeLayout;

  public final Toolbar toolbar;

  public final TextView titleText;

  public final X5WebView webView;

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
   * No parent and no attaching. The caller adds getRoot() to a container itself, and the root's
   * layout_* attributes are not applied.
   */
  public static WebViewBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static WebViewBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.webView, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Six children are required, and the first null result throws NullPointerException with that
   * id's resource name. getResourceName itself throws Resources.NotFoundException if the id has no
   * entry.
   */
  public static WebViewBinding bind(View rootView) {
    int id;
    missingId: {
      id = IdRes.appBarLayout;
      AppBarLayout appBarLayout = (AppBarLayout) b_2.a(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = IdRes.relativeLayout;
      RelativeLayout relativeLayout = (RelativeLayout) b_2.a(rootView, id);
      if (relativeLayout == null) {
        break missingId;
      }

      id = IdRes.toolbar;
      Toolbar toolbar = (Toolbar) b_2.a(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // This TransLayout must exist as a child under this id, or the lookup ends here.
      id = IdRes.transLayout;
      TransLayout contentLayout = (TransLayout) b_2.a(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = IdRes.titleText;
      TextView titleText = (TextView) b_2.a(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = IdRes.webView;
      X5WebView webView = (X5WebView) b_2.a(rootView, id);
      if (webView == null) {
        break missingId;
      }

      return new WebViewBinding((ConstraintLayout) rootView, appBarLayout, relativeLayout,
          toolbar, contentLayout, titleText, webView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

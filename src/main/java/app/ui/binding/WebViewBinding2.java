/*
 * Binds a web page layout whose root is a MultipleLayout. The root holds an app bar, a toolbar, a
 * RelativeLayout, a FrameLayout, an X5WebView and two text views. Both inflate overloads reach
 * bind, which looks up seven children by id in a fixed order. contentLayout is not looked up but
 * is the root itself. The instance is built only when every lookup succeeds.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daldeLia.telegram.widget.MultipleLayout;
import com.daldeLia.telegram.widget.X5WebView;
import com.google.android.material.appbar.AppBarLayout;

import com.daldeLia.telegram.R;

public final class WebViewBinding2 implements ViewBinding {
  @NonNull
  public final MultipleLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final RelativeLayout relativeLayout;

  @NonNull
  public final X5WebView webView;

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final MultipleLayout contentLayout;

  @NonNull
  public final TextView textFirst;

  @NonNull
  public final TextView textSecond;

  public WebViewBinding2(@NonNull MultipleLayout rootView, @NonNull AppBarLayout appBar,
      @NonNull RelativeLayout relativeLayout, @NonNull X5WebView webView,
      @NonNull FrameLayout frameLayout, @NonNull Toolbar toolbar,
      @NonNull MultipleLayout contentLayout, @NonNull TextView textFirst,
      @NonNull TextView textSecond) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.relativeLayout = relativeLayout;
    this.webView = webView;
    this.frameLayout = frameLayout;
    this.toolbar = toolbar;
    this.contentLayout = contentLayout;
    this.textFirst = textFirst;
    this.textSecond = textSecond;
  }

  @Override
  @NonNull
  public MultipleLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WebViewBinding2 inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root is neither attached nor given parent layout params; callers add
    // getRoot() themselves.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WebViewBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the returned view is the new root, which bind searches and casts to
    // MultipleLayout; with true it would be the parent.
    View root = inflater.inflate(R.layout._webview_2, parent, false);
    // attachToParent true requires a non-null parent, else addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WebViewBinding2 bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.app_bar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.relative_layout;
      RelativeLayout relativeLayout = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayout == null) {
        break missingId;
      }

      id = R.id.web_view;
      X5WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      id = R.id.frame_layout;
      FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // contentLayout is the root cast to MultipleLayout, so it and rootView are the same view. A
      // root of another type throws ClassCastException here, after five lookups have passed and
      // before web_text_first is checked.
      MultipleLayout contentLayout = (MultipleLayout) rootView;

      id = R.id.web_text_first;
      TextView textFirst = ViewBindings.findChildViewById(rootView, id);
      if (textFirst == null) {
        break missingId;
      }

      // When only web_text_second is absent, six lookups and the cast succeed, and the exception
      // names web_text_second.
      id = R.id.web_text_second;
      TextView textSecond = ViewBindings.findChildViewById(rootView, id);
      if (textSecond == null) {
        break missingId;
      }

      return new WebViewBinding2((MultipleLayout) rootView, appBar, relativeLayout, webView,
          frameLayout, toolbar, contentLayout, textFirst, textSecond);
    }
    // The thrown NullPointerException carries the resource name of the first id not found, not its
    // number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

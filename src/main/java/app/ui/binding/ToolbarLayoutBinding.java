/*
 * Gives typed access to the views of the toolbar_layout resource, whose root is a TransLayout. The
 * one-argument inflate delegates to the three-argument form with no parent. That form inflates the
 * layout and hands the root to bind. bind looks up six required children in a fixed order and
 * throws on the first one that is absent. transRoot and rootView hold the same root object.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.colorful.mylibrary.widget.TransLayout;
import com.google.android.material.appbar.AppBarLayout;

import com.daldeLia.telegram.R;

public final class ToolbarLayoutBinding implements ViewBinding {
  @NonNull
  public final TransLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final RelativeLayout contentLayout;

  @NonNull
  public final EditText searchInput;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Filled from the root itself rather than by an ID lookup, so it is the same object as rootView.
   */
  @NonNull
  public final TransLayout transRoot;

  @NonNull
  public final TextView firstText;

  @NonNull
  public final TextView secondText;

  public ToolbarLayoutBinding(@NonNull TransLayout rootView, @NonNull AppBarLayout appBar,
      @NonNull RelativeLayout contentLayout, @NonNull EditText searchInput,
      @NonNull Toolbar toolbar, @NonNull TransLayout transRoot, @NonNull TextView firstText,
      @NonNull TextView secondText) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.contentLayout = contentLayout;
    this.searchInput = searchInput;
    this.toolbar = toolbar;
    this.transRoot = transRoot;
    this.firstText = firstText;
    this.secondText = secondText;
  }

  @Override
  @NonNull
  public TransLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolbarLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attaching, the root gets no layout params from a parent and stays
    // detached until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToolbarLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; the root is added by hand when attachToParent is
    // true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.toolbar_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToolbarLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Each null lookup breaks out to the throw with id still naming the child that failed, so only
    // the first missing child is reported.
    missingId: {
      id = R.id.app_bar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.content_layout;
      RelativeLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.search_input;
      EditText searchInput = ViewBindings.findChildViewById(rootView, id);
      if (searchInput == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // This cast sits between the toolbar and first_text lookups. A root that is not a
      // TransLayout therefore fails with ClassCastException only after app_bar, content_layout,
      // search_input and toolbar have been found.
      TransLayout transRoot = (TransLayout) rootView;

      id = R.id.first_text;
      TextView firstText = ViewBindings.findChildViewById(rootView, id);
      if (firstText == null) {
        break missingId;
      }

      id = R.id.second_text;
      TextView secondText = ViewBindings.findChildViewById(rootView, id);
      if (secondText == null) {
        break missingId;
      }

      return new ToolbarLayoutBinding((TransLayout) rootView, appBar, contentLayout, searchInput,
          toolbar, transRoot, firstText, secondText);
    }
    // Converts the failing numeric ID into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

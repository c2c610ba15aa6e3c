/*
 * Binds a search-bar layout rooted in a TransLayout, exposing an app bar, content layout, search
 * field, toolbar and empty-state text. inflate creates the tree and optionally attaches it, then
 * calls bind, which resolves each child by ID in order. bind throws naming the first absent child,
 * and only constructs the binding once all five are present. contentView is not looked up: it is
 * the root itself.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daldeLia.telegram.R;

import com.colorful.mylibrary.widget.TransLayout;
import com.google.android.material.appbar.AppBarLayout;

public final class SearchBarBinding implements ViewBinding {
  public final TransLayout rootView;
  public final AppBarLayout appBar;
  public final RelativeLayout contentLayout;
  public final EditText searchInput;
  public final Toolbar toolbar;
  /**
   * Holds the same object as rootView.
   */
  public final TransLayout contentView;
  public final TextView emptyText;

  public SearchBarBinding(TransLayout rootView, AppBarLayout appBar, RelativeLayout contentLayout,
                          EditText searchInput, Toolbar toolbar, TransLayout contentView,
                          TextView emptyText) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.contentLayout = contentLayout;
    this.searchInput = searchInput;
    this.toolbar = toolbar;
    this.contentView = contentView;
    this.emptyText = emptyText;
  }

  public static SearchBarBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static SearchBarBinding inflate(LayoutInflater inflater, ViewGroup parent,
                                         boolean attachToParent) {
    // Inflating unattached returns this layout's root; attaching with a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.search_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static SearchBarBinding bind(View rootView) {
    int id;
    // id is updated before each lookup, so after a break it names the first absent view.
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

      // The root cast happens mid-sequence: a root that is not a TransLayout throws
      // ClassCastException here, before emptyText is checked, so a missing emptyText is not
      // reported in that case.
      TransLayout contentView = (TransLayout) rootView;

      id = R.id.empty_text;
      TextView emptyText = ViewBindings.findChildViewById(rootView, id);
      if (emptyText == null) {
        break missingId;
      }

      return new SearchBarBinding((TransLayout) rootView, appBar, contentLayout, searchInput,
          toolbar, contentView, emptyText);
    }
    // Resolves the failing ID to its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @Override
  public TransLayout getRoot() {
    return rootView;
  }
}

/*
 * Binds the list_with_toolbar layout, whose root is a TransLayout, to an app bar, a back image, a
 * RecyclerView, a SwipeRefreshLayout and a Toolbar. inflate expands the layout and passes the root
 * to bind. bind resolves the five children by id in order, then reuses the root as trans, and
 * throws a NullPointerException naming the first missing id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.appbar.AppBarLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.daldeLia.telegram.R;

public final class ListWithToolbarBinding implements ViewBinding {
  @NonNull
  public final com.colorful.mylibrary.widget.TransLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final ImageView back;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final SwipeRefreshLayout refresh;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Same object as rootView; bind does not look it up by id.
   */
  @NonNull
  public final com.colorful.mylibrary.widget.TransLayout trans;

  public ListWithToolbarBinding(@NonNull com.colorful.mylibrary.widget.TransLayout rootView,
      @NonNull AppBarLayout appBar, @NonNull ImageView back, @NonNull RecyclerView recycler,
      @NonNull SwipeRefreshLayout refresh, @NonNull Toolbar toolbar,
      @NonNull com.colorful.mylibrary.widget.TransLayout trans) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.back = back;
    this.recycler = recycler;
    this.refresh = refresh;
    this.toolbar = toolbar;
    this.trans = trans;
  }

  @Override
  @NonNull
  public com.colorful.mylibrary.widget.TransLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListWithToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListWithToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params, but nothing is attached during inflation. If attachToParent
    // is true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.list_with_toolbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListWithToolbarBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view id so a missing view can be named in the error
    int id;
    missingId: {
      id = R.id.appBar;
      AppBarLayout appBar = (AppBarLayout) ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.back;
      // Here back is an ImageView, while other bindings in this package bind the same back id to a
      // RelativeLayout. The cast must match the type used in this layout.
      ImageView back = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recycler = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SwipeRefreshLayout refresh = (SwipeRefreshLayout) ViewBindings.findChildViewById(rootView, id);
      if (refresh == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root is cast only after all lookups succeed; a root that is not a TransLayout throws
      // ClassCastException here.
      com.colorful.mylibrary.widget.TransLayout trans = (com.colorful.mylibrary.widget.TransLayout) rootView;

      return new ListWithToolbarBinding((com.colorful.mylibrary.widget.TransLayout) rootView, appBar,
          back, recycler, refresh, toolbar, trans);
    }
    // With both refreshLayout and toolbar absent, id still holds refreshLayout, so that name is
    // reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

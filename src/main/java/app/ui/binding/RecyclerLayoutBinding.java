/*
 * Binds a layout whose TransLayout root holds a RecyclerView. Only bind is offered, so the root
 * must already be inflated. bind looks up the recyclerView id and throws a NullPointerException
 * with its resource name if it is absent; otherwise it stores the root twice, as rootView and
 * container.
 */
package app.ui.binding;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.colorful.mylibrary.widget.TransLayout;

import com.daldeLia.telegram.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class RecyclerLayoutBinding implements ViewBinding {
  public final TransLayout rootView;

  public final TransLayout container;

  public final RecyclerView recyclerView;

  public RecyclerLayoutBinding(TransLayout rootView, RecyclerView recyclerView,
      TransLayout container) {
    this.rootView = rootView;
    this.container = container;
    this.recyclerView = recyclerView;
  }

  @Override
  public TransLayout getRoot() {
    return rootView;
  }

  public static RecyclerLayoutBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.recyclerView;
      RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // container is the root cast rather than found by id, so it and rootView are the same
      // object; a root of another type throws ClassCastException here.
      TransLayout container = (TransLayout) rootView;

      return new RecyclerLayoutBinding((TransLayout) rootView, recyclerView, container);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

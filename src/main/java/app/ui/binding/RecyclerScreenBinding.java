/*
 * Binds a layout whose TransLayout root holds a single required RecyclerView. inflate builds the
 * tree and optionally attaches it, then passes the root to bind. bind looks up the list, and on
 * success stores the root twice, as rootView and as contentView.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daldeLia.telegram.R;

import com.colorful.mylibrary.widget.TransLayout;

public final class RecyclerScreenBinding implements ViewBinding {
  public final TransLayout rootView;
  public final RecyclerView recyclerView;
  public final TransLayout contentView;

  public RecyclerScreenBinding(TransLayout rootView, RecyclerView recyclerView,
                               TransLayout contentView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.contentView = contentView;
  }

  public static RecyclerScreenBinding inflate(LayoutInflater inflater,
                                              ViewGroup parent, boolean attachToParent) {
    // Not attaching here makes the inflater return this layout's root; a null parent with
    // attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.recycler_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static RecyclerScreenBinding bind(View rootView) {
    int id = R.id.recycler_view;
    RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
    if (recyclerView != null) {
      // contentView is the same object as rootView, not a separate child.
      TransLayout contentView = (TransLayout) rootView;
      return new RecyclerScreenBinding((TransLayout) rootView, recyclerView, contentView);
    }
    // Reached only when the list is missing; the resource name identifies it in the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @Override
  public TransLayout getRoot() {
    return rootView;
  }
}

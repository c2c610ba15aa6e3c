/*
 * Binds the laugage_expandable_list_view layout, whose root is a SwipeRefreshLayout wrapping an
 * ExpandableListView. bind looks up only the list by id. The refresh field is taken from the root,
 * so rootView and swipeRefresh always refer to the same object.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;

import androidx.annotation.NonNull;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daldeLia.telegram.R;

public final class ExpandableListBinding implements ViewBinding {
  @NonNull
  public final SwipeRefreshLayout rootView;

  @NonNull
  public final ExpandableListView list;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  public ExpandableListBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull ExpandableListView list, @NonNull SwipeRefreshLayout swipeRefresh) {
    this.rootView = rootView;
    this.list = list;
    this.swipeRefresh = swipeRefresh;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ExpandableListBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // parent is required here and supplies layout params; it is added to only when attachToParent
    // is true.
    View root = inflater.inflate(R.layout.laugage_expandable_list_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ExpandableListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.expandable_list;
      ExpandableListView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      // No id lookup is made for this view: findChildViewById searches the root's children, not
      // the root, so the root is cast instead.
      SwipeRefreshLayout swipeRefresh = (SwipeRefreshLayout) rootView;

      return new ExpandableListBinding((SwipeRefreshLayout) rootView, list, swipeRefresh);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Only the expandable_list id can reach this point.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

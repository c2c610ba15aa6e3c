/*
 * Wraps an already inflated tab-list view and exposes its ConstraintLayout root with a tab header,
 * a RecyclerView, a content container, a swipe-refresh layout and an overlay. Only bind is
 * offered, so the caller inflates the view first. bind checks the children in a fixed nested order
 * and throws with the first absent id's name if any is missing.
 */
package app.ui.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.colorful.mylibrary.widget.TransLayout;
import com.daldeLia.telegram.widget.LinearTabItemView;

import com.daldeLia.telegram.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class TabListBinding implements ViewBinding {
  /**
   * Root view.
   */
  public final ConstraintLayout root;

  /**
   * Tab header.
   */
  public final LinearTabItemView tabs;

  /**
   * Looked up under R.id.list.
   */
  public final RecyclerView list;

  /**
   * Content container.
   */
  public final RelativeLayout content;

  /**
   * Swipe refresh container.
   */
  public final SwipeRefreshLayout swipeRefresh;

  /**
   * Looked up under R.id.overlay.
   */
  public final TransLayout overlay;

  /**
   * @param root root view
   * @param tabs tab header
   * @param content content container
   * @param swipeRefresh swipe refresh container
   */
  public TabListBinding(ConstraintLayout root, LinearTabItemView tabs, RecyclerView list,
      RelativeLayout content, SwipeRefreshLayout swipeRefresh, TransLayout overlay) {
    // Stores arguments unchecked. Only bind guarantees that the fields are non-null.
    this.root = root;
    this.tabs = tabs;
    this.list = list;
    this.content = content;
    this.swipeRefresh = swipeRefresh;
    this.overlay = overlay;
  }

  /**
   * Returns the root narrowed to ConstraintLayout.
   */
  @Override
  public ConstraintLayout getRoot() {
    return root;
  }

  /**
   * Checks tabs, list, content, swipe refresh and overlay in that order. With both the list and
   * the overlay absent, only list is reported.
   */
  public static TabListBinding bind(View rootView) {
    int id;
    id = R.id.tabs;
    // Lookups search beneath rootView. A root that is not a ViewGroup fails here with the tabs id.
    LinearTabItemView tabs = ViewBindings.findChildViewById(rootView, id);
    if (tabs != null) {
      id = R.id.list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list != null) {
        // The content field comes from R.id.list_content, not R.id.content.
        id = R.id.list_content;
        RelativeLayout content = ViewBindings.findChildViewById(rootView, id);
        if (content != null) {
          id = R.id.swipe_refresh;
          // A view of another class under swipe_refresh throws ClassCastException at this
          // assignment rather than the missing-view message.
          SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
          if (swipeRefresh != null) {
            id = R.id.overlay;
            TransLayout overlay = ViewBindings.findChildViewById(rootView, id);
            if (overlay != null) {
              // The root cast to ConstraintLayout happens only after all five lookups succeed.
              return new TabListBinding((ConstraintLayout) rootView, tabs, list, content, swipeRefresh, overlay);
            }
          }
        }
      }
    }
    // id still names the lookup that failed, so the message reports its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

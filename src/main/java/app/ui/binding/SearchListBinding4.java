/*
 * Inflates or wraps the search_list layout and exposes its ConstraintLayout root with an app bar,
 * content container, two EditTexts, a RecyclerView, a toolbar, an overlay layout and an
 * empty-state text. Both inflate overloads end in bind. bind looks up the children in one fixed
 * nested order, then either builds the binding or throws naming the first absent id. Instances
 * only hold these final references.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.colorful.mylibrary.widget.TransLayout;
import com.google.android.material.appbar.AppBarLayout;

import com.daldeLia.telegram.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Holds the views of R.layout.search_list. All eight child views are required.
 */
public final class SearchListBinding4 implements ViewBinding {
  /**
   * Root view.
   */
  public final ConstraintLayout root;

  /**
   * App bar layout.
   */
  public final AppBarLayout appBar;

  /**
   * Content container.
   */
  public final RelativeLayout content;

  /**
   * First input.
   */
  public final EditText searchInput;

  /**
   * Second input.
   */
  public final EditText filterInput;

  /**
   * Looked up under R.id.list.
   */
  public final RecyclerView list;

  /**
   * Toolbar.
   */
  public final Toolbar toolbar;

  /**
   * Looked up under R.id.overlay.
   */
  public final TransLayout overlay;

  /**
   * Looked up under R.id.empty_text. It is required, so a layout without it makes bind throw.
   */
  public final TextView emptyText;

  /**
   * @param root root view
   * @param appBar app bar layout
   * @param content content container
   * @param searchInput first input
   * @param filterInput second input
   * @param toolbar toolbar
   */
  public SearchListBinding4(ConstraintLayout root, AppBarLayout appBar, RelativeLayout content,
      EditText searchInput, EditText filterInput, RecyclerView list, Toolbar toolbar,
      TransLayout overlay, TextView emptyText) {
    // Assigns every argument as given without checks. The non-null guarantee comes only from bind.
    this.root = root;
    this.appBar = appBar;
    this.content = content;
    this.searchInput = searchInput;
    this.filterInput = filterInput;
    this.list = list;
    this.toolbar = toolbar;
    this.overlay = overlay;
    this.emptyText = emptyText;
  }

  /**
   * Returns the root narrowed to ConstraintLayout, matching the cast made in bind.
   */
  @Override
  public ConstraintLayout getRoot() {
    return root;
  }

  public static SearchListBinding4 inflate(LayoutInflater inflater) {
    // A null parent leaves the root detached and without parent-derived layout params.
    return inflate(inflater, null, false);
  }

  public static SearchListBinding4 inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot false makes inflate return the layout's own root, so bind searches that tree. A
    // true attachToParent needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.search_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks app bar, content, search input, filter input, list, toolbar, overlay and empty text in
   * that order. If both the list and the empty text are absent, only list is reported.
   */
  public static SearchListBinding4 bind(View rootView) {
    int id;
    id = R.id.app_bar;
    // Lookups search beneath rootView only. A root that is not a ViewGroup fails here with the
    // app_bar id.
    AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
    if (appBar != null) {
      id = R.id.content;
      RelativeLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content != null) {
        id = R.id.search_input;
        // Both inputs are typed EditText. A plain TextView under search_input or filter_input
        // throws ClassCastException at assignment rather than the missing-view message.
        EditText searchInput = ViewBindings.findChildViewById(rootView, id);
        if (searchInput != null) {
          id = R.id.filter_input;
          EditText filterInput = ViewBindings.findChildViewById(rootView, id);
          if (filterInput != null) {
            id = R.id.list;
            // The list must be a RecyclerView or a subclass of it, and it is checked before the
            // toolbar.
            RecyclerView list = ViewBindings.findChildViewById(rootView, id);
            if (list != null) {
              id = R.id.toolbar;
              Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
              if (toolbar != null) {
                id = R.id.overlay;
                // The overlay is the second-to-last check, so a layout missing it and the empty
                // text reports overlay.
                TransLayout overlay = ViewBindings.findChildViewById(rootView, id);
                if (overlay != null) {
                  id = R.id.empty_text;
                  TextView emptyText = ViewBindings.findChildViewById(rootView, id);
                  if (emptyText != null) {
                    // Reached only after all eight lookups succeed. The root cast then throws
                    // ClassCastException if the layout's root is not a ConstraintLayout.
                    return new SearchListBinding4((ConstraintLayout) rootView, appBar, content, searchInput, filterInput, list, toolbar, overlay, emptyText);
                  }
                }
              }
            }
          }
        }
      }
    }
    // id holds the first failed lookup, so the message gives that view's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the toolbarEdit layout, a TransLayout root holding an app bar, a relative layout, a
 * toolbar, its title text and an EditText. Both inflate overloads end in bind, which looks up five
 * child ids in order and throws a NullPointerException naming the first one missing. The root is
 * stored as both rootView and contentRoot.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.colorful.mylibrary.widget.TransLayout;
import com.google.android.material.appbar.AppBarLayout;

import com.daldeLia.telegram.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ToolbarEditBinding implements ViewBinding {
  public final TransLayout rootView;

  public final AppBarLayout appBarLayout;

  public final TransLayout contentRoot;

  public final EditText editText;

  public final RelativeLayout relativeLayout;

  public final TextView titleText;

  public final Toolbar toolbar;

  /**
   * Arguments follow bind's lookup order rather than field declaration order.
   */
  public ToolbarEditBinding(TransLayout rootView, AppBarLayout appBarLayout,
      RelativeLayout relativeLayout, EditText editText,
      Toolbar toolbar, TransLayout contentRoot,
      TextView titleText) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.contentRoot = contentRoot;
    this.editText = editText;
    this.relativeLayout = relativeLayout;
    this.titleText = titleText;
    this.toolbar = toolbar;
  }

  @Override
  public TransLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so the caller adds the root wherever it is needed.
   */
  public static ToolbarEditBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ToolbarEditBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.toolbarEdit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ToolbarEditBinding bind(View rootView) {
    int id;
    // A break leaves id set to the lookup that failed; with editText and toolbar both missing,
    // editText is the one named.
    missingId: {
      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = (AppBarLayout) ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.relativeLayout;
      RelativeLayout relativeLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (relativeLayout == null) {
        break missingId;
      }

      id = R.id.editText;
      EditText editText = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root cast sits before the toolbarTitle lookup, so a root that is not a TransLayout
      // throws ClassCastException before that id is checked.
      TransLayout contentRoot = (TransLayout) rootView;

      // titleText is bound from R.id.toolbarTitle.
      id = R.id.toolbarTitle;
      TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      return new ToolbarEditBinding((TransLayout) rootView, appBarLayout, relativeLayout, editText,
          toolbar, contentRoot, titleText);
    }
    // Only this path reaches the throw, with id holding the first id whose view was null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

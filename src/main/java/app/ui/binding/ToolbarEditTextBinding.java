/*
 * Binds the toolbarEditText layout: a TransLayout root with an app bar, a relative layout, a
 * toolbar, an EditText and three TextViews. inflate, with or without a parent, hands the root to
 * bind. bind checks seven child ids in a fixed order and throws a NullPointerException naming the
 * first missing one. rootView and contentRoot refer to the same root object.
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

public final class ToolbarEditTextBinding implements ViewBinding {
  public final TransLayout rootView;

  public final AppBarLayout appBarLayout;

  public final TransLayout contentRoot;

  public final EditText editText;

  public final TextView footerText;

  public final RelativeLayout relativeLayout;

  public final TextView subtitleText;

  public final Toolbar toolbar;

  public final TextView titleText;

  /**
   * titleText, subtitleText and footerText are all TextView, so swapping them in a call compiles
   * but shows text in the wrong views; bind passes them in this order.
   */
  public ToolbarEditTextBinding(TransLayout rootView, AppBarLayout appBarLayout,
      RelativeLayout relativeLayout, EditText editText, Toolbar toolbar,
      TransLayout contentRoot, TextView titleText,
      TextView subtitleText, TextView footerText) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.contentRoot = contentRoot;
    this.editText = editText;
    this.footerText = footerText;
    this.relativeLayout = relativeLayout;
    this.subtitleText = subtitleText;
    this.toolbar = toolbar;
    this.titleText = titleText;
  }

  @Override
  public TransLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and attachToParent false, so the returned root is not attached
   * anywhere.
   */
  public static ToolbarEditTextBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ToolbarEditTextBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.toolbarEditText, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ToolbarEditTextBinding bind(View rootView) {
    int id;
    // The first missing id in lookup order is reported; with both detailText and titleText absent,
    // id still holds detailText at the break, so that is the name in the message.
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

      // Casting the root here means a root of another type throws ClassCastException before
      // infoText, detailText and titleText are looked up.
      TransLayout contentRoot = (TransLayout) rootView;

      // Field names do not follow id names here: titleText reads R.id.infoText, subtitleText
      // reads R.id.detailText, and footerText reads R.id.titleText.
      id = R.id.infoText;
      TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.detailText;
      TextView subtitleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      // WebViewBinding also looks up R.id.titleText, but stores it in its titleText field, while
      // here it fills footerText.
      id = R.id.titleText;
      TextView footerText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      return new ToolbarEditTextBinding((TransLayout) rootView, appBarLayout, relativeLayout,
          editText, toolbar, contentRoot, titleText, subtitleText, footerText);
    }
    // Turns the failing numeric id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

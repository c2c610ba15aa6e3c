/*
 * Binds the toolbar_layout tree, whose root is a TransLayout. inflate creates it, bind resolves
 * the app bar, header, avatar, toolbar and title texts in that order, and the constructor stores
 * them. The root is exposed twice, as rootView and as contentLayout. The first absent view ends
 * binding with an exception that names it.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.colorful.mylibrary.widget.TransLayout;
import com.daldeLia.telegram.widget.CustomRoundImageView;
import com.google.android.material.appbar.AppBarLayout;

import com.daldeLia.telegram.R;

public final class ToolbarBinding implements ViewBinding {
  public final TransLayout rootView;

  public final AppBarLayout appBar;

  public final RelativeLayout header;

  public final CustomRoundImageView avatar;

  public final Toolbar toolbar;

  /**
   * When built by bind, this is the same object as rootView; bind takes it from the root rather
   * than by lookup.
   */
  public final TransLayout contentLayout;

  public final TextView titleText;

  public final TextView subtitleText;

  public ToolbarBinding(TransLayout rootView, AppBarLayout appBar,
      RelativeLayout header, CustomRoundImageView avatar,
      Toolbar toolbar, TransLayout contentLayout, TextView titleText,
      TextView subtitleText) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.header = header;
    this.avatar = avatar;
    this.toolbar = toolbar;
    this.contentLayout = contentLayout;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }

  @Override
  public TransLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, nothing is attached and the root gets no layout parameters from a parent.
   */
  public static ToolbarBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ToolbarBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.toolbar_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ToolbarBinding bind(View rootView) {
    // id holds the lookup in progress, and a break leaves it on the first missing view. The
    // contentLayout step does not change id because it performs no lookup.
    int id;
    missingId:
    {
      id = R.id.appBar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.headerLayout;
      RelativeLayout header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.toolbarAvatar;
      CustomRoundImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // findChildViewById does not search the root itself, so the content layout is taken by
      // casting the root. A root of another type fails here with ClassCastException before the
      // title lookups run.
      TransLayout contentLayout = (TransLayout) rootView;

      id = R.id.toolbarTitle;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.toolbarSubtitle;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      return new ToolbarBinding((TransLayout) rootView, appBar, header, avatar, toolbar, contentLayout, titleText, subtitleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

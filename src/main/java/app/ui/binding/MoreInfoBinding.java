/*
 * Gives typed access to the views of the more_info layout, whose root is a TransLayout. Each
 * inflate overload inflates the layout without letting the inflater attach it, optionally adds it
 * to the parent, then hands it to bind. bind looks up nineteen child views by id in a fixed order
 * and throws a NullPointerException naming the first one it cannot find. The root is cast rather
 * than looked up and is stored as both rootView and transLayout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.colorful.mylibrary.widget.TransLayout;
import com.daldeLia.telegram.widget.RectRelativeView;
import com.daldeLia.telegram.widget.ViewMoreGroupView;
import com.google.android.material.appbar.AppBarLayout;

import com.daldeLia.telegram.R;

public final class MoreInfoBinding implements ViewBinding {
  @NonNull
  public final TransLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  /**
   * Looked up by the id header_layout, so the field name and the id differ.
   */
  @NonNull
  public final RelativeLayout header;

  @NonNull
  public final RectRelativeView rectView;

  @NonNull
  public final ImageView avatar;

  @NonNull
  public final LinearLayout infoContainer;

  @NonNull
  public final RelativeLayout contentLayout;

  @NonNull
  public final Toolbar toolbar;

  /**
   * When built by bind, the same object as rootView.
   */
  @NonNull
  public final TransLayout transLayout;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView phoneText;

  @NonNull
  public final TextView bioText;

  @NonNull
  public final TextView usernameText;

  @NonNull
  public final TextView idText;

  @NonNull
  public final TextView lastSeenText;

  @NonNull
  public final TextView dateText;

  @NonNull
  public final TextView countText;

  /**
   * Typed only as View, so any view class under the divider id passes the lookup.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final ViewMoreGroupView moreGroup;

  @NonNull
  public final ViewMoreGroupView extraGroup;

  /**
   * Stores the views without checks; only bind ensures they are all present and that rootView and
   * transLayout are one object.
   */
  public MoreInfoBinding(@NonNull TransLayout rootView, @NonNull AppBarLayout appBar,
      @NonNull RelativeLayout header, @NonNull RectRelativeView rectView,
      @NonNull ImageView avatar, @NonNull LinearLayout infoContainer,
      @NonNull RelativeLayout contentLayout, @NonNull Toolbar toolbar,
      @NonNull TransLayout transLayout, @NonNull TextView nameText, @NonNull TextView subtitleText,
      @NonNull TextView phoneText, @NonNull TextView bioText, @NonNull TextView usernameText,
      @NonNull TextView idText, @NonNull TextView lastSeenText, @NonNull TextView dateText,
      @NonNull TextView countText, @NonNull View divider, @NonNull ViewMoreGroupView moreGroup,
      @NonNull ViewMoreGroupView extraGroup) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.header = header;
    this.rectView = rectView;
    this.avatar = avatar;
    this.infoContainer = infoContainer;
    this.contentLayout = contentLayout;
    this.toolbar = toolbar;
    this.transLayout = transLayout;
    this.nameText = nameText;
    this.subtitleText = subtitleText;
    this.phoneText = phoneText;
    this.bioText = bioText;
    this.usernameText = usernameText;
    this.idText = idText;
    this.lastSeenText = lastSeenText;
    this.dateText = dateText;
    this.countText = countText;
    this.divider = divider;
    this.moreGroup = moreGroup;
    this.extraGroup = extraGroup;
  }

  @Override
  @NonNull
  public TransLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MoreInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no layout parameters from a container and stays
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MoreInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing the parent with attachToRoot false lets the root's layout parameters come from the
    // parent while leaving attachment to the step below.
    View root = inflater.inflate(R.layout.more_info, parent, false);
    // A null parent together with attachToParent true fails with a NullPointerException on
    // addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MoreInfoBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the exception below with its id.
    int id;
    missingId: {
      id = R.id.app_bar;
      // The assignment casts the lookup result to the declared type, so a wrongly typed view under
      // an id throws ClassCastException, not the NullPointerException below.
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.header_layout;
      RelativeLayout header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.rect_view;
      RectRelativeView rectView = ViewBindings.findChildViewById(rootView, id);
      if (rectView == null) {
        break missingId;
      }

      id = R.id.avatar;
      ImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.info_container;
      LinearLayout infoContainer = ViewBindings.findChildViewById(rootView, id);
      if (infoContainer == null) {
        break missingId;
      }

      id = R.id.content_layout;
      RelativeLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The lookup only searches below the root, so the root is taken by cast. A root of another
      // class throws ClassCastException here, before name_text and the later views are checked.
      TransLayout transLayout = (TransLayout) rootView;

      id = R.id.name_text;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.subtitle_text;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.phone_text;
      TextView phoneText = ViewBindings.findChildViewById(rootView, id);
      if (phoneText == null) {
        break missingId;
      }

      id = R.id.bio_text;
      TextView bioText = ViewBindings.findChildViewById(rootView, id);
      if (bioText == null) {
        break missingId;
      }

      id = R.id.username_text;
      TextView usernameText = ViewBindings.findChildViewById(rootView, id);
      if (usernameText == null) {
        break missingId;
      }

      id = R.id.id_text;
      TextView idText = ViewBindings.findChildViewById(rootView, id);
      if (idText == null) {
        break missingId;
      }

      id = R.id.last_seen_text;
      TextView lastSeenText = ViewBindings.findChildViewById(rootView, id);
      if (lastSeenText == null) {
        break missingId;
      }

      id = R.id.date_text;
      TextView dateText = ViewBindings.findChildViewById(rootView, id);
      if (dateText == null) {
        break missingId;
      }

      id = R.id.count_text;
      TextView countText = ViewBindings.findChildViewById(rootView, id);
      if (countText == null) {
        break missingId;
      }

      id = R.id.divider;
      // Unlike the other lookups, this one cannot fail on type, since every view is a View; only
      // absence stops it.
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.more_group;
      ViewMoreGroupView moreGroup = ViewBindings.findChildViewById(rootView, id);
      if (moreGroup == null) {
        break missingId;
      }

      id = R.id.extra_group;
      ViewMoreGroupView extraGroup = ViewBindings.findChildViewById(rootView, id);
      if (extraGroup == null) {
        break missingId;
      }

      // The root is cast once more for rootView, so it and transLayout end up as the same
      // instance.
      return new MoreInfoBinding((TransLayout) rootView, appBar, header, rectView, avatar,
          infoContainer, contentLayout, toolbar, transLayout, nameText, subtitleText, phoneText,
          bioText, usernameText, idText, lastSeenText, dateText, countText, divider, moreGroup,
          extraGroup);
    }
    // Reports only the first missing view in check order. For example, if both phone_text and
    // bio_text are absent, the name ends in id/phone_text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

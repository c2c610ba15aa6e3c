/*
 * Binds the laugage_activity_profile_edit layout, rooted at a TransLayout, to twenty-one typed
 * fields: app bar, header, container and content layouts, an EditText, a round avatar, a scroll
 * view, a RectRelativeView, a bottom bar, a toolbar and nine TextViews. bind looks up nineteen of
 * them by id in field order and throws naming the first one missing. overlay is not looked up; it
 * is the root itself. Both inflate overloads funnel into bind, so callers receive either a fully
 * populated binding or an exception.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daldeLia.telegram.R;

import com.colorful.mylibrary.widget.TransLayout;
import com.daldeLia.telegram.widget.CustomRoundImageView;
import com.daldeLia.telegram.widget.RectRelativeView;
import com.google.android.material.appbar.AppBarLayout;

/**
 * No field is null on an instance from bind, and rootView and overlay hold the same TransLayout.
 */
public final class ProfileEditBinding implements ViewBinding {
  @NonNull
  public final TransLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final RelativeLayout header;

  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final ConstraintLayout content;

  @NonNull
  public final EditText input;

  @NonNull
  public final CustomRoundImageView avatar;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final RectRelativeView rectView;

  @NonNull
  public final ConstraintLayout bottomBar;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Set from the root by cast in bind, so it is the same view as rootView, not a separate child.
   */
  @NonNull
  public final TransLayout overlay;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView descText;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final TextView countText;

  @NonNull
  public final TextView hintText;

  @NonNull
  public final TextView valueText;

  /**
   * Stores each argument unchanged. Callers using this directly instead of bind must pass the
   * views in this parameter order.
   */
  public ProfileEditBinding(@NonNull TransLayout rootView, @NonNull AppBarLayout appBar,
      @NonNull RelativeLayout header, @NonNull RelativeLayout container,
      @NonNull ConstraintLayout content, @NonNull EditText input,
      @NonNull CustomRoundImageView avatar, @NonNull NestedScrollView scrollView,
      @NonNull RectRelativeView rectView, @NonNull ConstraintLayout bottomBar,
      @NonNull Toolbar toolbar, @NonNull TransLayout overlay, @NonNull TextView titleText,
      @NonNull TextView subtitleText, @NonNull TextView descText, @NonNull TextView timeText,
      @NonNull TextView nameText, @NonNull TextView statusText, @NonNull TextView countText,
      @NonNull TextView hintText, @NonNull TextView valueText) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.header = header;
    this.container = container;
    this.content = content;
    this.input = input;
    this.avatar = avatar;
    this.scrollView = scrollView;
    this.rectView = rectView;
    this.bottomBar = bottomBar;
    this.toolbar = toolbar;
    this.overlay = overlay;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.descText = descText;
    this.timeText = timeText;
    this.nameText = nameText;
    this.statusText = statusText;
    this.countText = countText;
    this.hintText = hintText;
    this.valueText = valueText;
  }

  @Override
  @NonNull
  public TransLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProfileEditBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no container layout params and is returned
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProfileEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout root, which bind can cast.
    // Attaching is done below only when asked, and then parent must be non-null.
    View root = inflater.inflate(R.layout.laugage_activity_profile_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProfileEditBinding bind(@NonNull View rootView) {
    // id is reassigned before each lookup, so it always names the view whose search just ran.
    int id;
    // Any failed lookup breaks out of this block, which skips every later lookup and the
    // constructor.
    missingId: {
      id = R.id.app_bar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.header;
      RelativeLayout header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.container;
      RelativeLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.content;
      ConstraintLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.input;
      EditText input = ViewBindings.findChildViewById(rootView, id);
      if (input == null) {
        break missingId;
      }

      id = R.id.avatar;
      CustomRoundImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.rect_view;
      RectRelativeView rectView = ViewBindings.findChildViewById(rootView, id);
      if (rectView == null) {
        break missingId;
      }

      id = R.id.bottom_bar;
      ConstraintLayout bottomBar = ViewBindings.findChildViewById(rootView, id);
      if (bottomBar == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Cast rather than looked up, because findChildViewById searches the root's descendants and
      // never the root. A root of another type throws ClassCastException here.
      TransLayout overlay = (TransLayout) rootView;

      // Lookups continue after the cast in field order, so a missing title_text is reported before
      // any later TextView is checked.
      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.subtitle_text;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.desc_text;
      TextView descText = ViewBindings.findChildViewById(rootView, id);
      if (descText == null) {
        break missingId;
      }

      id = R.id.time_text;
      TextView timeText = ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      id = R.id.name_text;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.status_text;
      TextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      id = R.id.count_text;
      TextView countText = ViewBindings.findChildViewById(rootView, id);
      if (countText == null) {
        break missingId;
      }

      id = R.id.hint_text;
      TextView hintText = ViewBindings.findChildViewById(rootView, id);
      if (hintText == null) {
        break missingId;
      }

      id = R.id.value_text;
      TextView valueText = ViewBindings.findChildViewById(rootView, id);
      if (valueText == null) {
        break missingId;
      }

      // Argument order must match the constructor: toolbar, then overlay, then the nine TextViews.
      // Several arguments share the TextView type, so a swap would still compile but bind the
      // wrong views.
      return new ProfileEditBinding((TransLayout) rootView, appBar, header, container, content,
          input, avatar, scrollView, rectView, bottomBar, toolbar, overlay, titleText, subtitleText,
          descText, timeText, nameText, statusText, countText, hintText, valueText);
    }
    // For example, with only hint_text absent, every earlier lookup passes, id is R.id.hint_text,
    // and the message ends in its package:id/hint_text name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

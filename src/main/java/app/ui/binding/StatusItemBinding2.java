/*
 * Binds a status-item layout to eleven typed children under a ConstraintLayout root: a
 * StatusTextView, a CustomRoundImageView, a LinearLayout container, a RectRelativeView and seven
 * text views. inflate always takes an explicit parent and attach flag, inflates unattached, adds
 * the view if asked, then calls bind. bind finds each child by ID in a fixed order, throws naming
 * the first that is missing, and only then calls the constructor. The binding's fields are final
 * and refer to views inside the one tree passed to bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daldeLia.telegram.R;

import com.daldeLia.telegram.widget.CustomRoundImageView;
import com.daldeLia.telegram.widget.RectRelativeView;
import com.daldeLia.telegram.widget.StatusTextView;

public final class StatusItemBinding2 implements ViewBinding {
  /**
   * Root of the inflated layout, returned unchanged by getRoot.
   */
  public final ConstraintLayout rootView;
  public final StatusTextView statusText;
  public final CustomRoundImageView avatarImage;
  public final LinearLayout container;
  public final RectRelativeView rectView;
  public final TextView titleText;
  public final TextView subtitleText;
  public final TextView timeText;
  public final TextView countText;
  public final TextView nameText;
  public final TextView detailText;
  public final TextView footerText;

  /**
   * Stores all twelve references as given, without null checks; bind is the path that ensures each
   * child exists.
   */
  public StatusItemBinding2(ConstraintLayout rootView, StatusTextView statusText,
                            CustomRoundImageView avatarImage, LinearLayout container,
                            RectRelativeView rectView, TextView titleText, TextView subtitleText,
                            TextView timeText, TextView countText, TextView nameText,
                            TextView detailText, TextView footerText) {
    this.rootView = rootView;
    this.statusText = statusText;
    this.avatarImage = avatarImage;
    this.container = container;
    this.rectView = rectView;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.timeText = timeText;
    this.countText = countText;
    this.nameText = nameText;
    this.detailText = detailText;
    this.footerText = footerText;
  }

  /**
   * No parentless overload is provided, so callers must always choose a parent (null allowed when
   * not attaching) and an attach flag.
   */
  public static StatusItemBinding2 inflate(LayoutInflater inflater, ViewGroup parent,
                                           boolean attachToParent) {
    // Inflating unattached makes the inflater return the item's root, which bind needs. A non-null
    // parent still supplies layout parameters, and attachToParent true with a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.status_item2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static StatusItemBinding2 bind(View rootView) {
    int id;
    // id is assigned before every lookup, so a break leaves it set to the first child not found.
    // With several children missing, only the earliest in this sequence is reported.
    missingId: {
      id = R.id.status_text;
      StatusTextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      id = R.id.avatar_image;
      CustomRoundImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
      if (avatarImage == null) {
        break missingId;
      }

      id = R.id.status_container;
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.rect_view;
      RectRelativeView rectView = ViewBindings.findChildViewById(rootView, id);
      if (rectView == null) {
        break missingId;
      }

      id = R.id.status_title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.status_subtitle;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.status_time;
      TextView timeText = ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      id = R.id.status_count;
      TextView countText = ViewBindings.findChildViewById(rootView, id);
      if (countText == null) {
        break missingId;
      }

      id = R.id.status_name;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.status_detail;
      TextView detailText = ViewBindings.findChildViewById(rootView, id);
      if (detailText == null) {
        break missingId;
      }

      id = R.id.status_footer;
      TextView footerText = ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      // Reached only when all eleven lookups succeed; if the root is not a ConstraintLayout the
      // cast throws ClassCastException.
      return new StatusItemBinding2((ConstraintLayout) rootView, statusText, avatarImage, container,
          rectView, titleText, subtitleText, timeText, countText, nameText, detailText, footerText);
    }
    // Converts the numeric ID into its full resource name so the exception message names the
    // absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Returns the root as ConstraintLayout, so callers get the concrete type without casting.
   */
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }
}

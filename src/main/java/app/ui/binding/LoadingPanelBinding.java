/*
 * Wraps the loading-panel layout so callers reach its twelve child views through typed final
 * fields instead of repeated lookups. inflate creates the layout, optionally attaches it, and
 * passes the root to bind. bind looks up every child by resource ID and stops at the first one
 * that is absent; only when all are found does it call the constructor. The resulting object never
 * changes, and getRoot hands back the same RelativeLayout that bind received.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daldeLia.telegram.R;

public final class LoadingPanelBinding implements ViewBinding {
  /**
   * The layout's own root, cast from the view given to bind; each other field is a descendant
   * found under it.
   */
  public final RelativeLayout rootView;
  public final ImageView iconImage;
  public final LinearLayout firstRow;
  public final LinearLayout secondRow;
  public final ProgressBar progressBar;
  public final RelativeLayout overlayLayout;
  public final ImageView overlayImage;
  public final TextView titleText;
  public final TextView subtitleText;
  public final TextView detailText;
  public final TextView statusText;
  public final TextView actionText;
  public final TextView footerText;

  /**
   * Stores the references as given without checking them, so a caller that skips bind must supply
   * non-null views itself.
   */
  public LoadingPanelBinding(RelativeLayout rootView, ImageView iconImage, LinearLayout firstRow,
                             LinearLayout secondRow, ProgressBar progressBar,
                             RelativeLayout overlayLayout, ImageView overlayImage,
                             TextView titleText, TextView subtitleText, TextView detailText,
                             TextView statusText, TextView actionText, TextView footerText) {
    this.rootView = rootView;
    this.iconImage = iconImage;
    this.firstRow = firstRow;
    this.secondRow = secondRow;
    this.progressBar = progressBar;
    this.overlayLayout = overlayLayout;
    this.overlayImage = overlayImage;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.detailText = detailText;
    this.statusText = statusText;
    this.actionText = actionText;
    this.footerText = footerText;
  }

  /**
   * Passes no parent, so the view comes back detached and the inflater has no container from which
   * to build the root's layout parameters.
   */
  public static LoadingPanelBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static LoadingPanelBinding inflate(LayoutInflater inflater,
                                            ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here, so the inflater returns the layout's root rather than the
    // parent, and the parent only supplies layout parameters. Passing attachToParent as true with
    // a null parent fails at addView.
    View root = inflater.inflate(R.layout.loading_panel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static LoadingPanelBinding bind(View rootView) {
    int id;
    // Each step stores its ID in id before the lookup, and a null result breaks out of this block.
    // When control falls past the block, id therefore names the first missing view in this lookup
    // order.
    missingId: {
      id = R.id.loading_icon;
      ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = R.id.loading_first_row;
      LinearLayout firstRow = ViewBindings.findChildViewById(rootView, id);
      if (firstRow == null) {
        break missingId;
      }

      id = R.id.loading_second_row;
      LinearLayout secondRow = ViewBindings.findChildViewById(rootView, id);
      if (secondRow == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.overlay_layout;
      RelativeLayout overlayLayout = ViewBindings.findChildViewById(rootView, id);
      if (overlayLayout == null) {
        break missingId;
      }

      id = R.id.overlay_image;
      ImageView overlayImage = ViewBindings.findChildViewById(rootView, id);
      if (overlayImage == null) {
        break missingId;
      }

      id = R.id.loading_title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.loading_subtitle;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.loading_detail;
      TextView detailText = ViewBindings.findChildViewById(rootView, id);
      if (detailText == null) {
        break missingId;
      }

      id = R.id.loading_status;
      TextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      id = R.id.loading_action;
      TextView actionText = ViewBindings.findChildViewById(rootView, id);
      if (actionText == null) {
        break missingId;
      }

      id = R.id.loading_footer;
      TextView footerText = ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      // Reached only when all twelve lookups succeed; the cast throws ClassCastException if the
      // view passed in is not a RelativeLayout.
      return new LoadingPanelBinding((RelativeLayout) rootView, iconImage, firstRow, secondRow,
          progressBar, overlayLayout, overlayImage, titleText, subtitleText, detailText, statusText,
          actionText, footerText);
    }
    // getResourceName returns the full package:type/entry name, so the message identifies exactly
    // which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Narrows the return type to RelativeLayout, so callers can use layout-specific methods without
   * casting.
   */
  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }
}

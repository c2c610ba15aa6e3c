/*
 * Wraps the views of the breath_card layout so callers reach each child through a typed field
 * instead of looking it up by ID. inflate builds the view tree from the layout resource and passes
 * its root to bind. bind finds ten required children below that root and hands them, with the root
 * cast to ConstraintLayout, to the constructor. The constructor fills each field once, and the
 * fields never change afterwards. If any child is absent, bind throws rather than return a partly
 * filled binding.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daldeLia.telegram.widget.LightBreathView;
import com.daldeLia.telegram.widget.ViewAutoLine;

import com.daldeLia.telegram.R;

public final class BreathCardBinding implements ViewBinding {
  /**
   * The inflated layout root itself, which getRoot returns; every other field is a view found
   * below it.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LightBreathView breathView;

  @NonNull
  public final LinearLayout panelLayout;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final RelativeLayout headerLayout;

  @NonNull
  public final LinearLayout firstLayout;

  @NonNull
  public final LinearLayout secondLayout;

  @NonNull
  public final LinearLayout thirdLayout;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final ViewAutoLine autoLine;

  @NonNull
  public final View dividerView;

  public BreathCardBinding(@NonNull ConstraintLayout rootView,
      @NonNull LightBreathView breathView, @NonNull LinearLayout panelLayout,
      @NonNull ImageView iconImage, @NonNull RelativeLayout headerLayout,
      @NonNull LinearLayout firstLayout, @NonNull LinearLayout secondLayout,
      @NonNull LinearLayout thirdLayout, @NonNull TextView titleText,
      @NonNull ViewAutoLine autoLine, @NonNull View dividerView) {
    this.rootView = rootView;
    this.breathView = breathView;
    this.panelLayout = panelLayout;
    this.iconImage = iconImage;
    this.headerLayout = headerLayout;
    this.firstLayout = firstLayout;
    this.secondLayout = secondLayout;
    this.thirdLayout = thirdLayout;
    this.titleText = titleText;
    this.autoLine = autoLine;
    this.dividerView = dividerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BreathCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets layout params from it. Attaching is always false
    // here, and the view is added by hand only when attachToParent is true, so that case needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.breath_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BreathCardBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress, so after a break it still names the view that was
    // not found.
    int id;
    // The return is the only normal exit from this labeled block. Each failed lookup breaks out to
    // the throw below, so the checks stop at the first missing view in the order listed, from
    // breath_view through divider_view.
    missingId: {
      id = R.id.breath_view;
      LightBreathView breathView = ViewBindings.findChildViewById(rootView, id);
      if (breathView == null) {
        break missingId;
      }

      id = R.id.panel_layout;
      LinearLayout panelLayout = ViewBindings.findChildViewById(rootView, id);
      if (panelLayout == null) {
        break missingId;
      }

      id = R.id.icon_image;
      ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = R.id.header_layout;
      RelativeLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = R.id.first_layout;
      LinearLayout firstLayout = ViewBindings.findChildViewById(rootView, id);
      if (firstLayout == null) {
        break missingId;
      }

      id = R.id.second_layout;
      LinearLayout secondLayout = ViewBindings.findChildViewById(rootView, id);
      if (secondLayout == null) {
        break missingId;
      }

      id = R.id.third_layout;
      LinearLayout thirdLayout = ViewBindings.findChildViewById(rootView, id);
      if (thirdLayout == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.auto_line;
      ViewAutoLine autoLine = ViewBindings.findChildViewById(rootView, id);
      if (autoLine == null) {
        break missingId;
      }

      id = R.id.divider_view;
      View dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so a root of another type fails with
      // ClassCastException even when every child is present.
      return new BreathCardBinding((ConstraintLayout) rootView, breathView, panelLayout, iconImage,
          headerLayout, firstLayout, secondLayout, thirdLayout, titleText, autoLine, dividerView);
    }
    // Turns the numeric ID of the first missing view into its resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the twoText layout, a LinearLayout root with a header LinearLayout, a content
 * RelativeLayout and two TextViews. inflate creates the root, adds it to parent only when
 * attachToParent is true, and passes it to bind. bind looks up four ids in order and throws a
 * NullPointerException naming the first one it cannot find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.daldeLia.telegram.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class TwoTextBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final RelativeLayout contentLayout;

  public final LinearLayout headerLayout;

  public final TextView subtitleText;

  public final TextView titleText;

  /**
   * headerLayout precedes contentLayout and titleText precedes subtitleText; the two TextViews
   * share a type, so a swapped call still compiles and shows text in the wrong view.
   */
  public TwoTextBinding(LinearLayout rootView, LinearLayout headerLayout,
      RelativeLayout contentLayout, TextView titleText,
      TextView subtitleText) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.headerLayout = headerLayout;
    this.subtitleText = subtitleText;
    this.titleText = titleText;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static TwoTextBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // parent supplies layout params but the inflater does not attach, so the root is added at most
    // once, by the check below.
    View root = inflater.inflate(R.layout.twoText, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static TwoTextBinding bind(View rootView) {
    int id;
    // The first missing id in lookup order wins: if contentLayout and secondaryText are both
    // absent, contentLayout is reported.
    missingId: {
      id = R.id.headerLayout;
      LinearLayout headerLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = R.id.contentLayout;
      RelativeLayout contentLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      // titleText comes from R.id.primaryText and subtitleText from R.id.secondaryText.
      id = R.id.primaryText;
      TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.secondaryText;
      TextView subtitleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after all four lookups succeed.
      return new TwoTextBinding((LinearLayout) rootView, headerLayout, contentLayout, titleText,
          subtitleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.IdRes;
import app.LayoutIds;
import m1.a_2;
import m1.b_2;

public final class TwoTextBinding implements a_2 {
  public final LinearLayout rootView;

  public final RelativeLayout contentLayout;

  public final LinearLayout headerLayout;

  public final TextView subtitleText;

  public final TextView titleText;

  /**
   * Parameter order differs from field order. titleText and subtitleText are both TextView, so
   * swapping them still compiles.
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
    View root = inflater.inflate(LayoutIds.twoText, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Four children are required. A null result jumps to the break, and the message reports the
   * resource name of the id being tried at that moment. The root must be a LinearLayout.
   */
  public static TwoTextBinding bind(View rootView) {
    int id;
    missingId: {
      id = IdRes.headerLayout;
      LinearLayout headerLayout = (LinearLayout) b_2.a(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = IdRes.contentLayout;
      RelativeLayout contentLayout = (RelativeLayout) b_2.a(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      // titleText comes from IdRes.primaryText and subtitleText from IdRes.secondaryText.
      id = IdRes.primaryText;
      TextView titleText = (TextView) b_2.a(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = IdRes.secondaryText;
      TextView subtitleText = (TextView) b_2.a(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      return new TwoTextBinding((LinearLayout) rootView, headerLayout, contentLayout, titleText,
          subtitleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

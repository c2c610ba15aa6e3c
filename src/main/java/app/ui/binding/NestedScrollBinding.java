/*
 * Gives typed access to the nested_scroll layout: its NestedScrollView root and seven descendants
 * found by id. Only the three-argument inflate exists, so callers always choose a parent and
 * whether to attach. Both inflate and direct callers end in bind, which builds the instance only
 * when every lookup succeeds and otherwise throws NullPointerException naming the first missing
 * id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daldeLia.telegram.R;

/**
 * View Binding 实现，来源于 layout 生成结果。
 */
public final class NestedScrollBinding implements ViewBinding {
  @NonNull
  public final NestedScrollView rootView;

  @NonNull
  public final RelativeLayout banned;

  @NonNull
  public final RelativeLayout blacklist;

  @NonNull
  public final LinearLayout lineOne;

  @NonNull
  public final LinearLayout lineTwo;

  @NonNull
  public final LinearLayout lineTwoOne;

  @NonNull
  public final RelativeLayout repared;

  /**
   * Declared as plain View, so any view class under line_view is accepted; unlike the other
   * fields, this one cannot fail with a cast error.
   */
  @NonNull
  public final View lineView;

  /**
   * Parameters come in a different order from the field declarations: the three LinearLayouts come
   * before the three RelativeLayouts. bind passes arguments in this parameter order, so direct
   * callers must follow it rather than the field list.
   */
  public NestedScrollBinding(@NonNull NestedScrollView rootView, @NonNull LinearLayout lineOne,
      @NonNull LinearLayout lineTwo, @NonNull LinearLayout lineTwoOne,
      @NonNull RelativeLayout banned, @NonNull RelativeLayout blacklist,
      @NonNull RelativeLayout repared, @NonNull View lineView) {
    this.rootView = rootView;
    this.banned = banned;
    this.blacklist = blacklist;
    this.lineOne = lineOne;
    this.lineTwo = lineTwo;
    this.lineTwoOne = lineTwoOne;
    this.repared = repared;
    this.lineView = lineView;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static NestedScrollBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps LayoutInflater from attaching while still using the parent for layout params,
    // and makes it return the NestedScrollView root itself.
    View root = inflater.inflate(R.layout.nested_scroll, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NestedScrollBinding bind(@NonNull View rootView) {
    // Breaks out as soon as a required child view is missing.
    int id;
    // Each lookup sets id first, so a break leaves id naming the view that was not found.
    missingId: {
      id = R.id.line_one;
      LinearLayout lineOne = ViewBindings.findChildViewById(rootView, id);
      if (lineOne == null) {
        break missingId;
      }

      id = R.id.line_two;
      LinearLayout lineTwo = ViewBindings.findChildViewById(rootView, id);
      if (lineTwo == null) {
        break missingId;
      }

      id = R.id.line_two_one;
      LinearLayout lineTwoOne = ViewBindings.findChildViewById(rootView, id);
      if (lineTwoOne == null) {
        break missingId;
      }

      id = R.id.banned;
      RelativeLayout banned = ViewBindings.findChildViewById(rootView, id);
      if (banned == null) {
        break missingId;
      }

      id = R.id.blacklist;
      RelativeLayout blacklist = ViewBindings.findChildViewById(rootView, id);
      if (blacklist == null) {
        break missingId;
      }

      id = R.id.repared;
      RelativeLayout repared = ViewBindings.findChildViewById(rootView, id);
      if (repared == null) {
        break missingId;
      }

      id = R.id.line_view;
      View lineView = ViewBindings.findChildViewById(rootView, id);
      if (lineView == null) {
        break missingId;
      }

      // The cast is reached only after all seven lookups succeed. A root that is not a
      // NestedScrollView then throws ClassCastException rather than the missing-view exception.
      return new NestedScrollBinding((NestedScrollView) rootView, lineOne, lineTwo, lineTwoOne,
          banned, blacklist, repared, lineView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

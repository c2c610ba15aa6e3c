/*
 * Binds the linear_group layout: a LinearLayout root and three LinearLayout children, found under
 * the firstRow, secondRow and footer ids. inflate expands the layout and passes the root to bind.
 * bind either returns the binding or throws a NullPointerException naming the first id it could
 * not find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.daldeLia.telegram.R;

public final class LinearGroupBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout layoutLiner1;

  @NonNull
  public final LinearLayout layoutLiner2;

  /**
   * Not a separate child: bind sets it to the root itself, so llGroup and rootView are the same
   * object.
   */
  @NonNull
  public final LinearLayout llGroup;

  @NonNull
  public final LinearLayout linefoot;

  public LinearGroupBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout layoutLiner1,
      @NonNull LinearLayout layoutLiner2, @NonNull LinearLayout llGroup,
      @NonNull LinearLayout linefoot) {
    this.rootView = rootView;
    this.layoutLiner1 = layoutLiner1;
    this.layoutLiner2 = layoutLiner2;
    this.llGroup = llGroup;
    this.linefoot = linefoot;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LinearGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LinearGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, parent must be non-null because addView is called on it after
    // inflating.
    View root = inflater.inflate(R.layout.linear_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LinearGroupBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view id so a missing view can be named in the error
    int id;
    missingId: {
      id = R.id.firstRow;
      LinearLayout layoutLiner1 = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutLiner1 == null) {
        break missingId;
      }

      id = R.id.secondRow;
      LinearLayout layoutLiner2 = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutLiner2 == null) {
        break missingId;
      }

      // Placed between lookups, this cast runs only after both rows are found. A root that is not
      // a LinearLayout throws ClassCastException here, before the footer lookup.
      LinearLayout llGroup = (LinearLayout) rootView;

      id = R.id.footer;
      LinearLayout linefoot = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (linefoot == null) {
        break missingId;
      }

      return new LinearGroupBinding((LinearLayout) rootView, layoutLiner1, layoutLiner2, llGroup,
          linefoot);
    }
    // If firstRow is absent, id still holds its value when the block is left, so that name is
    // reported even if footer is missing too.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Wraps the R.layout.iconLabelRow tree, whose root must be a LinearLayout, exposing the row's
 * ImageView and TextView as final fields. bind looks up R.id.rowIcon, then R.id.rowLabel, among
 * the root's descendants. It throws a NullPointerException naming the first id that is missing.
 * After both lookups succeed, it casts the root and builds the binding.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daldeLia.telegram.R;

public final class IconLabelRowBinding implements ViewBinding {

  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView label;

  public IconLabelRowBinding(
      @NonNull LinearLayout rootView,
      @NonNull ImageView icon,
      @NonNull TextView label) {
    this.rootLayout = rootView;
    this.icon = icon;
    this.label = label;
  }

  @NonNull
  public static IconLabelRowBinding inflate(
      @NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The tree is inflated unattached, so the parent only supplies layout params. If
    // attachToParent is true and parent is null, the call fails on addView.
    View root = inflater.inflate(R.layout.iconLabelRow, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IconLabelRowBinding bind(@NonNull View rootView) {
    int id;

    // The lookup skips the root itself, so R.id.rowIcon must sit on a descendant. If two
    // descendants carry it, the one under the earlier direct child wins.
    id = R.id.rowIcon;
    ImageView icon = ViewBindings.findChildViewById(rootView, id);
    if (icon == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }

    id = R.id.rowLabel;
    TextView label = ViewBindings.findChildViewById(rootView, id);
    if (label == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }

    return new IconLabelRowBinding(
        (LinearLayout) rootView,
        icon,
        label);
  }

  @NonNull
  @Override
  public LinearLayout getRoot() {
    return rootLayout;
  }
}

/*
 * Binds the R.layout.iconLabel tree. inflate builds it detached, optionally adds it to the parent,
 * and hands it to bind. bind finds the ImageView at R.id.itemIcon and the TextView at
 * R.id.itemLabel under a ConstraintLayout root. This class offers no one-argument inflate, so a
 * caller must supply both a parent value and the attach flag.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daldeLia.telegram.R;

public final class IconLabelBinding2 implements ViewBinding {

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView label;

  public IconLabelBinding2(
      @NonNull ConstraintLayout rootView,
      @NonNull ImageView icon,
      @NonNull TextView label) {
    this.rootLayout = rootView;
    this.icon = icon;
    this.label = label;
  }

  @NonNull
  public static IconLabelBinding2 inflate(
      @NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent,
      boolean attachToParent) {
    // When attachToParent is true, parent must be non-null: the view is added by addView after
    // inflation, not by the inflater.
    View root = inflater.inflate(R.layout.iconLabel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IconLabelBinding2 bind(@NonNull View rootView) {
    int id;

    // The icon is resolved before the label, so if both ids are absent the message names
    // R.id.itemIcon.
    id = R.id.itemIcon;
    ImageView icon = ViewBindings.findChildViewById(rootView, id);
    if (icon == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }

    id = R.id.itemLabel;
    TextView label = ViewBindings.findChildViewById(rootView, id);
    if (label == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }

    return new IconLabelBinding2(
        (ConstraintLayout) rootView,
        icon,
        label);
  }

  @NonNull
  @Override
  public ConstraintLayout getRoot() {
    return rootLayout;
  }
}

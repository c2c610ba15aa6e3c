/*
 * Binds the chips_attention_line layout, a ConstraintLayout holding an icon, a label and a
 * ViewAttentionAutoLine, into one object. inflate always goes through bind, which resolves the
 * three children in order and throws naming the first one it cannot find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daldeLia.telegram.R;

import com.daldeLia.telegram.widget.ViewAttentionAutoLine;

public final class AttentionLineBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView label;

  @NonNull
  public final ViewAttentionAutoLine line;

  public AttentionLineBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView icon,
      @NonNull TextView label, @NonNull ViewAttentionAutoLine line) {
    this.rootView = rootView;
    this.icon = icon;
    this.label = label;
    this.line = line;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AttentionLineBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // Here parent is required, since there is no overload without a parent. It supplies layout
    // params even when attachToParent is false.
    View root = inflater.inflate(R.layout.chips_attention_line, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AttentionLineBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run icon, label, then line. If both label and line are absent, the exception names
    // attention_label, because the block is left at the first failure.
    missingId: {
      id = R.id.attention_icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.attention_label;
      TextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      id = R.id.attention_line;
      ViewAttentionAutoLine line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      // Reached only when all three lookups succeeded; the root must be a ConstraintLayout or the
      // cast fails.
      return new AttentionLineBinding((ConstraintLayout) rootView, icon, label, line);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

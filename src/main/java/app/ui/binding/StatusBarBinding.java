/*
 * Binds a ConstraintLayout-rooted layout to seven child references, among them a StatusBarView, a
 * label, two dividers and a ViewRecommendAutoLine. It can inflate the status_bar layout or wrap an
 * existing tree. inflate delegates to bind, which walks the ids in field order and throws a
 * NullPointerException naming the first id that finds no view. The only inflate takes three
 * arguments, so callers always give a parent and say whether to attach.
 */
package app.ui.binding;

import com.daldeLia.telegram.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.colorful.mylibrary.widget.StatusBarView;
import com.daldeLia.telegram.widget.ViewRecommendAutoLine;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class StatusBarBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout linearContainer;

  @NonNull
  public final RelativeLayout relativeContainer;

  @NonNull
  public final StatusBarView statusBar;

  @NonNull
  public final TextView labelText;

  /**
   * Typed as plain View, so any view carrying the id divider_top satisfies bind; no type cast can
   * fail for either divider.
   */
  @NonNull
  public final View dividerTop;

  @NonNull
  public final View dividerBottom;

  @NonNull
  public final ViewRecommendAutoLine autoLine;

  public StatusBarBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout linearContainer, @NonNull RelativeLayout relativeContainer,
      @NonNull StatusBarView statusBar, @NonNull TextView labelText, @NonNull View dividerTop,
      @NonNull View dividerBottom, @NonNull ViewRecommendAutoLine autoLine) {
    this.rootView = rootView;
    this.linearContainer = linearContainer;
    this.relativeContainer = relativeContainer;
    this.statusBar = statusBar;
    this.labelText = labelText;
    this.dividerTop = dividerTop;
    this.dividerBottom = dividerBottom;
    this.autoLine = autoLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StatusBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root layout params that fit that
    // parent. When attachToParent is true, parent must be non-null, since addView is called on it.
    View root = inflater.inflate(R.layout.status_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StatusBarBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.linear_container;
      LinearLayout linearContainer = ViewBindings.findChildViewById(rootView, id);
      if (linearContainer == null) {
        break missingId;
      }

      id = R.id.relative_container;
      RelativeLayout relativeContainer = ViewBindings.findChildViewById(rootView, id);
      if (relativeContainer == null) {
        break missingId;
      }

      // The typed assignment fails with ClassCastException if the id status_bar names a view that
      // is not a StatusBarView.
      id = R.id.status_bar;
      StatusBarView statusBar = ViewBindings.findChildViewById(rootView, id);
      if (statusBar == null) {
        break missingId;
      }

      id = R.id.label_text;
      TextView labelText = ViewBindings.findChildViewById(rootView, id);
      if (labelText == null) {
        break missingId;
      }

      id = R.id.divider_top;
      View dividerTop = ViewBindings.findChildViewById(rootView, id);
      if (dividerTop == null) {
        break missingId;
      }

      id = R.id.divider_bottom;
      View dividerBottom = ViewBindings.findChildViewById(rootView, id);
      if (dividerBottom == null) {
        break missingId;
      }

      id = R.id.auto_line;
      ViewRecommendAutoLine autoLine = ViewBindings.findChildViewById(rootView, id);
      if (autoLine == null) {
        break missingId;
      }

      // rootView is cast to ConstraintLayout only after all seven lookups pass; a different root
      // type throws ClassCastException here, not the missing-view exception.
      return new StatusBarBinding((ConstraintLayout) rootView, linearContainer, relativeContainer,
          statusBar, labelText, dividerTop, dividerBottom, autoLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

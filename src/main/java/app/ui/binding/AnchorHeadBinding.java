/*
 * Inflates or wraps the anchor_head layout and holds its ConstraintLayout root and one
 * HotAnchorHeadView child in final fields. inflate builds the tree and hands it to bind, and bind
 * can also wrap a tree inflated elsewhere.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daldeLia.telegram.R;
import com.daldeLia.telegram.widget.HotAnchorHeadView;

public final class AnchorHeadBinding implements ViewBinding {

  public final ConstraintLayout rootView;

  public final HotAnchorHeadView headView;

  public AnchorHeadBinding(@NonNull ConstraintLayout rootView,
      @NonNull HotAnchorHeadView headView) {
    this.rootView = rootView;
    this.headView = headView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AnchorHeadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached, so a non-null parent only supplies layout params. Attaching
    // happens at addView, which throws if attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.anchor_head, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AnchorHeadBinding bind(@NonNull View rootView) {
    int id = R.id.anchor_head_head_view;
    HotAnchorHeadView headView = ViewBindings.findChildViewById(rootView, id);
    if (headView == null) {
      String missingId = rootView.getResources().getResourceName(id);
      // No child carries that id, so the message names it by its full resource name.
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new AnchorHeadBinding((ConstraintLayout) rootView, headView);
  }
}

/*
 * Gives typed access to the trans_layout tree: its TransLayout root plus a RectRelativeView, a
 * TouchImageView and two TextViews found by id. inflate creates the tree and passes it to bind.
 * bind builds the instance only when all four lookups succeed, and stores the root twice, as
 * rootView and as trans.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.colorful.mylibrary.widget.TransLayout;
import com.daldeLia.telegram.widget.RectRelativeView;
import com.daldeLia.telegram.widget.TouchImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daldeLia.telegram.R;

/**
 * View Binding 实现，来源于 layout 生成结果。
 */
public final class TransLayoutBinding implements ViewBinding {
  @NonNull
  public final TransLayout rootView;

  @NonNull
  public final RectRelativeView myRect;

  @NonNull
  public final TouchImageView touchImage;

  /**
   * This is the same object as rootView, not a separate child.
   */
  @NonNull
  public final TransLayout trans;

  @NonNull
  public final TextView txtMessage1;

  @NonNull
  public final TextView txtMessage2;

  public TransLayoutBinding(@NonNull TransLayout rootView, @NonNull RectRelativeView myRect,
      @NonNull TouchImageView touchImage, @NonNull TransLayout trans,
      @NonNull TextView txtMessage1, @NonNull TextView txtMessage2) {
    this.rootView = rootView;
    this.myRect = myRect;
    this.touchImage = touchImage;
    this.trans = trans;
    this.txtMessage1 = txtMessage1;
    this.txtMessage2 = txtMessage2;
  }

  @Override
  @NonNull
  public TransLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TransLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and false: the tree stays detached, and its root gets no parent-derived layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TransLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.trans_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TransLayoutBinding bind(@NonNull View rootView) {
    // Breaks out as soon as a required child view is missing.
    int id;
    missingId: {
      id = R.id.my_rect;
      RectRelativeView myRect = ViewBindings.findChildViewById(rootView, id);
      if (myRect == null) {
        break missingId;
      }

      id = R.id.touch_image;
      TouchImageView touchImage = ViewBindings.findChildViewById(rootView, id);
      if (touchImage == null) {
        break missingId;
      }

      // The cast runs after my_rect and touch_image are found but before the text views. A root
      // that is not a TransLayout throws ClassCastException here, even if a later view is also
      // missing.
      TransLayout trans = (TransLayout) rootView;

      id = R.id.txt_message1;
      TextView txtMessage1 = ViewBindings.findChildViewById(rootView, id);
      if (txtMessage1 == null) {
        break missingId;
      }

      id = R.id.txt_message2;
      TextView txtMessage2 = ViewBindings.findChildViewById(rootView, id);
      if (txtMessage2 == null) {
        break missingId;
      }

      return new TransLayoutBinding((TransLayout) rootView, myRect, touchImage, trans, txtMessage1,
          txtMessage2);
    }
    // Reports only the first missing id in lookup order, as its full resource name in
    // package:id/name form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import app.IdRes;
import app.LayoutIds;
import m1.a_2;
import m1.b_2;

public final class ImageRecyclerBinding implements a_2 {
  public final FrameLayout rootView;

  public final ImageView imageView;

  public final RecyclerView recyclerView;

  public ImageRecyclerBinding(FrameLayout rootView, ImageView imageView,
      RecyclerView recyclerView) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.recyclerView = recyclerView;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without attaching so the root still gets layout params from parent, then adds it by
   * hand. parent must be non-null when attachToParent is true.
   */
  public static ImageRecyclerBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.imageRecycler, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Views are checked in declaration order. id keeps the last one tried, so the exception names
   * the first missing view.
   */
  public static ImageRecyclerBinding bind(View rootView) {
    int id;
    missingId: {
      id = IdRes.imageView;
      ImageView imageView = (ImageView) b_2.a(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = IdRes.itemRecycler;
      RecyclerView recyclerView = (RecyclerView) b_2.a(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      return new ImageRecyclerBinding((FrameLayout) rootView, imageView, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds an image-and-text layout: a root LinearLayout, an ImageView and two text views. inflate
 * creates the layout and passes it to bind, which looks up three children by id. The
 * linearContainer field is not looked up at all but is the root itself.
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

public final class ImageTextBinding2 implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView textFirst;

  @NonNull
  public final LinearLayout linearContainer;

  @NonNull
  public final TextView textSecond;

  public ImageTextBinding2(@NonNull LinearLayout rootView, @NonNull ImageView imageView,
      @NonNull TextView textFirst, @NonNull LinearLayout linearContainer,
      @NonNull TextView textSecond) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.textFirst = textFirst;
    this.linearContainer = linearContainer;
    this.textSecond = textSecond;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImageTextBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout._image_text_2, parent, false);
    // With attachToParent true the parent must be non-null, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImageTextBinding2 bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.image_view;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.image_text_first;
      TextView textFirst = ViewBindings.findChildViewById(rootView, id);
      if (textFirst == null) {
        break missingId;
      }

      // No lookup happens here: linearContainer is the root cast to LinearLayout, so it and
      // rootView always refer to the same view. A root of another type throws ClassCastException
      // at this point, before image_text_second is checked.
      LinearLayout linearContainer = (LinearLayout) rootView;

      id = R.id.image_text_second;
      TextView textSecond = ViewBindings.findChildViewById(rootView, id);
      if (textSecond == null) {
        break missingId;
      }

      return new ImageTextBinding2((LinearLayout) rootView, imageView, textFirst, linearContainer,
          textSecond);
    }
    // The message names the first id not found, in the order image_view, image_text_first,
    // image_text_second.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

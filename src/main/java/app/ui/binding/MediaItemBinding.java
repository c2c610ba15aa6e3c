/*
 * Gives typed access to the views of a media-item layout: three images, three texts and three
 * divider views under a FrameLayout root. Only the three-argument inflate exists, so callers
 * always state a parent (possibly null) and whether to attach. inflate delegates to bind, which
 * checks all nine children by ID before building the object, then stores them in final fields.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daldeLia.telegram.R;

public final class MediaItemBinding implements ViewBinding {
  public final FrameLayout rootView;
  public final ImageView firstImage;
  public final ImageView secondImage;
  public final ImageView thirdImage;
  public final TextView firstText;
  public final TextView secondText;
  public final TextView thirdText;
  /**
   * The dividers are held as plain View, so only base View methods are available on them without a
   * cast.
   */
  public final View firstDivider;
  public final View secondDivider;
  public final View thirdDivider;

  /**
   * Stores each reference unchecked; bind is responsible for making sure none is null.
   */
  public MediaItemBinding(FrameLayout rootView, ImageView firstImage, ImageView secondImage,
                          ImageView thirdImage, TextView firstText, TextView secondText,
                          TextView thirdText, View firstDivider, View secondDivider,
                          View thirdDivider) {
    this.rootView = rootView;
    this.firstImage = firstImage;
    this.secondImage = secondImage;
    this.thirdImage = thirdImage;
    this.firstText = firstText;
    this.secondText = secondText;
    this.thirdText = thirdText;
    this.firstDivider = firstDivider;
    this.secondDivider = secondDivider;
    this.thirdDivider = thirdDivider;
  }

  public static MediaItemBinding inflate(LayoutInflater inflater, ViewGroup parent,
                                         boolean attachToParent) {
    // Inflates without attaching so the returned view is this layout's root. A given parent still
    // supplies layout parameters, and attaching with a null parent fails at addView.
    View root = inflater.inflate(R.layout.media_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static MediaItemBinding bind(View rootView) {
    int id;
    // A failed lookup breaks out with id still set to the view just searched for. With two missing
    // views, the one listed earlier in this sequence is the one reported.
    missingId: {
      id = R.id.media_image_first;
      ImageView firstImage = ViewBindings.findChildViewById(rootView, id);
      if (firstImage == null) {
        break missingId;
      }

      id = R.id.media_image_second;
      ImageView secondImage = ViewBindings.findChildViewById(rootView, id);
      if (secondImage == null) {
        break missingId;
      }

      id = R.id.media_image_third;
      ImageView thirdImage = ViewBindings.findChildViewById(rootView, id);
      if (thirdImage == null) {
        break missingId;
      }

      id = R.id.media_text_first;
      TextView firstText = ViewBindings.findChildViewById(rootView, id);
      if (firstText == null) {
        break missingId;
      }

      id = R.id.media_text_second;
      TextView secondText = ViewBindings.findChildViewById(rootView, id);
      if (secondText == null) {
        break missingId;
      }

      id = R.id.media_text_third;
      TextView thirdText = ViewBindings.findChildViewById(rootView, id);
      if (thirdText == null) {
        break missingId;
      }

      id = R.id.media_divider_first;
      View firstDivider = ViewBindings.findChildViewById(rootView, id);
      if (firstDivider == null) {
        break missingId;
      }

      id = R.id.media_divider_second;
      View secondDivider = ViewBindings.findChildViewById(rootView, id);
      if (secondDivider == null) {
        break missingId;
      }

      id = R.id.media_divider_third;
      View thirdDivider = ViewBindings.findChildViewById(rootView, id);
      if (thirdDivider == null) {
        break missingId;
      }

      // Reached only after all nine lookups succeed; a root that is not a FrameLayout makes the
      // cast throw ClassCastException.
      return new MediaItemBinding((FrameLayout) rootView, firstImage, secondImage, thirdImage,
          firstText, secondText, thirdText, firstDivider, secondDivider, thirdDivider);
    }
    // The resource name gives the full package-qualified ID in the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }
}

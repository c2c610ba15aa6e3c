/*
 * Binds a thumbnail item layout: a FrameLayout root holding a title text, a MsgThumbImageView, a
 * ProgressBar, a LinearLayout and a RelativeLayout. inflate creates the layout and passes it to
 * bind. bind looks up the five children by id in a fixed order and constructs the instance, or
 * throws naming the first id not found.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daldeLia.telegram.widget.MsgThumbImageView;

import com.daldeLia.telegram.R;

public final class ThumbItemBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final MsgThumbImageView thumbImage;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final LinearLayout linearContainer;

  @NonNull
  public final RelativeLayout relativeContainer;

  public ThumbItemBinding(@NonNull FrameLayout rootView, @NonNull TextView titleText,
      @NonNull MsgThumbImageView thumbImage, @NonNull ProgressBar progressBar,
      @NonNull LinearLayout linearContainer, @NonNull RelativeLayout relativeContainer) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.thumbImage = thumbImage;
    this.progressBar = progressBar;
    this.linearContainer = linearContainer;
    this.relativeContainer = relativeContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ThumbItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the returned view is the item root, which bind searches and casts to
    // FrameLayout; the parent still supplies layout params.
    View root = inflater.inflate(R.layout._thumb_item, parent, false);
    // attachToParent true needs a non-null parent, otherwise addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ThumbItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // If thumb_title_text is found but thumb_image is not, the block breaks with id equal to
      // R.id.thumb_image. The last three lookups are skipped and the message names thumb_image.
      id = R.id.thumb_title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.thumb_image;
      MsgThumbImageView thumbImage = ViewBindings.findChildViewById(rootView, id);
      if (thumbImage == null) {
        break missingId;
      }

      // progress_bar is the only id here without the thumb_ prefix. It is still searched only
      // below this root, so a view with that id elsewhere in the window does not satisfy it.
      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.thumb_linear_container;
      LinearLayout linearContainer = ViewBindings.findChildViewById(rootView, id);
      if (linearContainer == null) {
        break missingId;
      }

      id = R.id.thumb_relative_container;
      RelativeLayout relativeContainer = ViewBindings.findChildViewById(rootView, id);
      if (relativeContainer == null) {
        break missingId;
      }

      // The root must be a FrameLayout or this cast throws ClassCastException.
      return new ThumbItemBinding((FrameLayout) rootView, titleText, thumbImage, progressBar,
          linearContainer, relativeContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

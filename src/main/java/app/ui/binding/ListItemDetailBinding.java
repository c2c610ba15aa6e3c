/*
 * Holds final references to eleven child views of R.layout.listItemDetail under a RelativeLayout
 * root. These are three ImageViews, four TextViews, two LinearLayouts and two RelativeLayouts.
 * Control runs from either inflate overload into bind, which resolves the ids one at a time in the
 * order the fields are declared. bind throws a NullPointerException naming the first id that is
 * not found. Only when all eleven resolve does it cast the root and call the constructor, so a
 * returned binding has every field filled.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daldeLia.telegram.R;

public final class ListItemDetailBinding implements ViewBinding {

  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final ImageView firstImage;

  @NonNull
  public final ImageView secondImage;

  @NonNull
  public final LinearLayout firstLinearLayout;

  @NonNull
  public final RelativeLayout firstRelativeLayout;

  @NonNull
  public final LinearLayout secondLinearLayout;

  @NonNull
  public final RelativeLayout secondRelativeLayout;

  @NonNull
  public final TextView firstText;

  @NonNull
  public final ImageView thirdImage;

  @NonNull
  public final TextView secondText;

  @NonNull
  public final TextView thirdText;

  @NonNull
  public final TextView fourthText;

  /**
   * Parameters are positional and several share a type: four TextViews, three ImageViews, and two
   * each of the layouts. Swapping two same-typed arguments still compiles but silently binds the
   * wrong widget, so keep this order in step with the call in bind.
   */
  public ListItemDetailBinding(
      @NonNull RelativeLayout rootView,
      @NonNull ImageView firstImage,
      @NonNull ImageView secondImage,
      @NonNull LinearLayout firstLinearLayout,
      @NonNull RelativeLayout firstRelativeLayout,
      @NonNull LinearLayout secondLinearLayout,
      @NonNull RelativeLayout secondRelativeLayout,
      @NonNull TextView firstText,
      @NonNull ImageView thirdImage,
      @NonNull TextView secondText,
      @NonNull TextView thirdText,
      @NonNull TextView fourthText) {
    this.rootLayout = rootView;
    this.firstImage = firstImage;
    this.secondImage = secondImage;
    this.firstLinearLayout = firstLinearLayout;
    this.firstRelativeLayout = firstRelativeLayout;
    this.secondLinearLayout = secondLinearLayout;
    this.secondRelativeLayout = secondRelativeLayout;
    this.firstText = firstText;
    this.thirdImage = thirdImage;
    this.secondText = secondText;
    this.thirdText = thirdText;
    this.fourthText = fourthText;
  }

  @NonNull
  public static ListItemDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemDetailBinding inflate(
      @NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the new root; with true it would return the
    // parent, and bind would search the wrong tree. Attaching is done separately below.
    View root = inflater.inflate(R.layout.listItemDetail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemDetailBinding bind(@NonNull View rootView) {
    int id;

    id = R.id.firstImage;
    // The generic result is cast to ImageView on assignment, so an id sitting on a different
    // widget type surfaces as ClassCastException, not as the missing-view message.
    ImageView firstImage = ViewBindings.findChildViewById(rootView, id);
    if (firstImage == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }

    id = R.id.secondImage;
    ImageView secondImage = ViewBindings.findChildViewById(rootView, id);
    if (secondImage == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }

    id = R.id.firstLinearLayout;
    LinearLayout firstLinearLayout = ViewBindings.findChildViewById(rootView, id);
    if (firstLinearLayout == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }

    id = R.id.firstRelativeLayout;
    RelativeLayout firstRelativeLayout = ViewBindings.findChildViewById(rootView, id);
    if (firstRelativeLayout == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }

    id = R.id.secondLinearLayout;
    LinearLayout secondLinearLayout = ViewBindings.findChildViewById(rootView, id);
    if (secondLinearLayout == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }

    id = R.id.secondRelativeLayout;
    RelativeLayout secondRelativeLayout = ViewBindings.findChildViewById(rootView, id);
    if (secondRelativeLayout == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }

    // Lookup order decides which id is reported. For example, if R.id.firstText and
    // R.id.fourthText are both absent, the message names firstText, because this check throws
    // before fourthText is reached.
    id = R.id.firstText;
    TextView firstText = ViewBindings.findChildViewById(rootView, id);
    if (firstText == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }

    id = R.id.thirdImage;
    ImageView thirdImage = ViewBindings.findChildViewById(rootView, id);
    if (thirdImage == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }

    id = R.id.secondText;
    TextView secondText = ViewBindings.findChildViewById(rootView, id);
    if (secondText == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }

    id = R.id.thirdText;
    TextView thirdText = ViewBindings.findChildViewById(rootView, id);
    if (thirdText == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }

    id = R.id.fourthText;
    TextView fourthText = ViewBindings.findChildViewById(rootView, id);
    if (fourthText == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }

    return new ListItemDetailBinding(
        (RelativeLayout) rootView,
        firstImage,
        secondImage,
        firstLinearLayout,
        firstRelativeLayout,
        secondLinearLayout,
        secondRelativeLayout,
        firstText,
        thirdImage,
        secondText,
        thirdText,
        fourthText);
  }

  @NonNull
  @Override
  public RelativeLayout getRoot() {
    return rootLayout;
  }
}

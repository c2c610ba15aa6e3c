/*
 * Wraps the edit_form layout in an object that holds final references to its TransLayout root and
 * twenty-four views found beneath it by id. Both inflate overloads build the tree and delegate to
 * bind, which can also be called on a tree inflated elsewhere. bind resolves the children one
 * after another in a fixed order and stops at the first one that is absent, throwing an exception
 * that names that id. No partly filled binding is ever returned. The root view is stored twice, as
 * root and as contentLayout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daldeLia.telegram.R;
import com.colorful.mylibrary.widget.TransLayout;
import com.daldeLia.telegram.widget.CustomCheckImageView;
import com.daldeLia.telegram.widget.NavigationStatusView;

public final class EditFormBinding implements ViewBinding {

  /**
   * Returned by getRoot. It refers to the same view object that bind also passes in as
   * contentLayout.
   */
  public final TransLayout root;

  public final CustomCheckImageView checkImage;

  public final EditText firstEdit;

  public final EditText secondEdit;

  public final EditText thirdEdit;

  public final FrameLayout frameLayout;

  public final RelativeLayout relativeLayout;

  public final ImageView imageOne;

  public final ImageView imageTwo;

  public final ImageView imageThree;

  public final ImageView imageFour;

  public final LinearLayout linearOne;

  public final LinearLayout linearTwo;

  public final LinearLayout linearThree;

  public final LinearLayout linearFour;

  public final NavigationStatusView navigationStatus;

  /**
   * Not looked up by id. bind sets it to the root view itself, so it is identical to root, and
   * changes made through either field affect the same view.
   */
  public final TransLayout contentLayout;

  public final TextView textOne;

  public final TextView textTwo;

  public final TextView textThree;

  public final TextView textFour;

  public final TextView textFive;

  public final TextView textSix;

  public final TextView textSeven;

  public final TextView textEight;

  public final TextView textNine;

  /**
   * Takes the views in the order bind collects them. The first argument is stored in the field
   * root, not in a field named rootView.
   */
  public EditFormBinding(@NonNull TransLayout rootView, @NonNull CustomCheckImageView checkImage,
      @NonNull EditText firstEdit, @NonNull EditText secondEdit, @NonNull EditText thirdEdit,
      @NonNull FrameLayout frameLayout, @NonNull RelativeLayout relativeLayout,
      @NonNull ImageView imageOne, @NonNull ImageView imageTwo,
      @NonNull ImageView imageThree, @NonNull ImageView imageFour,
      @NonNull LinearLayout linearOne, @NonNull LinearLayout linearTwo,
      @NonNull LinearLayout linearThree, @NonNull LinearLayout linearFour,
      @NonNull NavigationStatusView navigationStatus, @NonNull TransLayout contentLayout,
      @NonNull TextView textOne, @NonNull TextView textTwo,
      @NonNull TextView textThree, @NonNull TextView textFour, @NonNull TextView textFive,
      @NonNull TextView textSix, @NonNull TextView textSeven, @NonNull TextView textEight,
      @NonNull TextView textNine) {
    this.root = rootView;
    this.checkImage = checkImage;
    this.firstEdit = firstEdit;
    this.secondEdit = secondEdit;
    this.thirdEdit = thirdEdit;
    this.frameLayout = frameLayout;
    this.relativeLayout = relativeLayout;
    this.imageOne = imageOne;
    this.imageTwo = imageTwo;
    this.imageThree = imageThree;
    this.imageFour = imageFour;
    this.linearOne = linearOne;
    this.linearTwo = linearTwo;
    this.linearThree = linearThree;
    this.linearFour = linearFour;
    this.navigationStatus = navigationStatus;
    this.contentLayout = contentLayout;
    this.textOne = textOne;
    this.textTwo = textTwo;
    this.textThree = textThree;
    this.textFour = textFour;
    this.textFive = textFive;
    this.textSix = textSix;
    this.textSeven = textSeven;
    this.textEight = textEight;
    this.textNine = textNine;
  }

  @Override
  @NonNull
  public TransLayout getRoot() {
    return root;
  }

  @NonNull
  public static EditFormBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form that inflates with no parent and does not attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EditFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from adding the view, while a given parent still supplies
    // layout params. The explicit addView below attaches the view only if asked, and calling with
    // attachToParent true and a null parent throws at addView.
    View root = inflater.inflate(R.layout.edit_form, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after attachment, so a missing child is reported only after the view has
    // already been added to the parent.
    return bind(root);
  }

  /**
   * Children are searched beneath rootView, skipping rootView itself. A missing child ends in
   * NullPointerException, and a root that is not a TransLayout ends in ClassCastException at the
   * cast part-way through.
   */
  @NonNull
  public static EditFormBinding bind(@NonNull View rootView) {
    // A missing child breaks out of this block with its id left in 'id'.
    int id;
    missingId: {
      // This is the first of twenty-four lookups. Their order decides which id is reported when
      // several children are missing, because only the first failure is ever seen.
      id = R.id.edit_form_check_image;
      CustomCheckImageView checkImage = ViewBindings.findChildViewById(rootView, id);
      if (checkImage == null) {
        break missingId;
      }

      id = R.id.edit_form_first_edit;
      EditText firstEdit = ViewBindings.findChildViewById(rootView, id);
      if (firstEdit == null) {
        break missingId;
      }

      id = R.id.edit_form_second_edit;
      EditText secondEdit = ViewBindings.findChildViewById(rootView, id);
      if (secondEdit == null) {
        break missingId;
      }

      id = R.id.edit_form_third_edit;
      EditText thirdEdit = ViewBindings.findChildViewById(rootView, id);
      if (thirdEdit == null) {
        break missingId;
      }

      id = R.id.edit_form_frame_layout;
      FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout == null) {
        break missingId;
      }

      id = R.id.edit_form_relative_layout;
      RelativeLayout relativeLayout = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayout == null) {
        break missingId;
      }

      id = R.id.edit_form_image_one;
      ImageView imageOne = ViewBindings.findChildViewById(rootView, id);
      if (imageOne == null) {
        break missingId;
      }

      id = R.id.edit_form_image_two;
      ImageView imageTwo = ViewBindings.findChildViewById(rootView, id);
      if (imageTwo == null) {
        break missingId;
      }

      id = R.id.edit_form_image_three;
      ImageView imageThree = ViewBindings.findChildViewById(rootView, id);
      if (imageThree == null) {
        break missingId;
      }

      id = R.id.edit_form_image_four;
      ImageView imageFour = ViewBindings.findChildViewById(rootView, id);
      if (imageFour == null) {
        break missingId;
      }

      id = R.id.edit_form_linear_one;
      LinearLayout linearOne = ViewBindings.findChildViewById(rootView, id);
      if (linearOne == null) {
        break missingId;
      }

      id = R.id.edit_form_linear_two;
      LinearLayout linearTwo = ViewBindings.findChildViewById(rootView, id);
      if (linearTwo == null) {
        break missingId;
      }

      id = R.id.edit_form_linear_three;
      LinearLayout linearThree = ViewBindings.findChildViewById(rootView, id);
      if (linearThree == null) {
        break missingId;
      }

      id = R.id.edit_form_linear_four;
      LinearLayout linearFour = ViewBindings.findChildViewById(rootView, id);
      if (linearFour == null) {
        break missingId;
      }

      id = R.id.edit_form_navigation_status;
      NavigationStatusView navigationStatus = ViewBindings.findChildViewById(rootView, id);
      if (navigationStatus == null) {
        break missingId;
      }

      // The content layout is the root view cast to TransLayout rather than found by a child
      // lookup, and id is not updated here. A wrong root type therefore surfaces as
      // ClassCastException, not as a missing-view message.
      TransLayout contentLayout = (TransLayout) rootView;

      id = R.id.edit_form_text_one;
      TextView textOne = ViewBindings.findChildViewById(rootView, id);
      if (textOne == null) {
        break missingId;
      }

      id = R.id.edit_form_text_two;
      TextView textTwo = ViewBindings.findChildViewById(rootView, id);
      if (textTwo == null) {
        break missingId;
      }

      id = R.id.edit_form_text_three;
      TextView textThree = ViewBindings.findChildViewById(rootView, id);
      if (textThree == null) {
        break missingId;
      }

      id = R.id.edit_form_text_four;
      TextView textFour = ViewBindings.findChildViewById(rootView, id);
      if (textFour == null) {
        break missingId;
      }

      id = R.id.edit_form_text_five;
      TextView textFive = ViewBindings.findChildViewById(rootView, id);
      if (textFive == null) {
        break missingId;
      }

      id = R.id.edit_form_text_six;
      TextView textSix = ViewBindings.findChildViewById(rootView, id);
      if (textSix == null) {
        break missingId;
      }

      id = R.id.edit_form_text_seven;
      TextView textSeven = ViewBindings.findChildViewById(rootView, id);
      if (textSeven == null) {
        break missingId;
      }

      id = R.id.edit_form_text_eight;
      TextView textEight = ViewBindings.findChildViewById(rootView, id);
      if (textEight == null) {
        break missingId;
      }

      id = R.id.edit_form_text_nine;
      TextView textNine = ViewBindings.findChildViewById(rootView, id);
      if (textNine == null) {
        break missingId;
      }

      // Reached only when all twenty-four lookups returned non-null views. rootView is cast again
      // here for the root argument.
      return new EditFormBinding((TransLayout) rootView, checkImage, firstEdit, secondEdit,
          thirdEdit, frameLayout, relativeLayout, imageOne, imageTwo, imageThree, imageFour,
          linearOne, linearTwo, linearThree, linearFour, navigationStatus, contentLayout, textOne,
          textTwo, textThree, textFour, textFive, textSix, textSeven, textEight, textNine);
    }
    // Reached only via break. Worked case: the check image and all three edit fields resolve but
    // edit_form_frame_layout is absent. id was last set to that id, and getResourceName turns it
    // into a package:type/entry name that is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

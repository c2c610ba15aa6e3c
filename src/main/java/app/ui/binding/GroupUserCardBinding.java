/*
 * Binds a card layout rooted at a LinearLayout to nineteen typed child references: a card, content
 * and info areas, three images, a name, an action area, four texts and six GroupUserView slots.
 * bind resolves the ids in the same order the fields are declared. It stops at the first id that
 * finds no view and reports its resource name in a NullPointerException. Only bind is offered, so
 * the view tree must already exist before a binding can be made.
 */
package app.ui.binding;

import com.daldeLia.telegram.R;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.daldeLia.telegram.widget.GroupUserView;
import com.daldeLia.telegram.widget.RectRelativeView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class GroupUserCardBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final ImageView avatarImage;

  @NonNull
  public final ImageView badgeImage;

  @NonNull
  public final ImageView statusImage;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final LinearLayout infoLayout;

  @NonNull
  public final RectRelativeView rectView;

  @NonNull
  public final RelativeLayout actionLayout;

  @NonNull
  public final TextView firstText;

  @NonNull
  public final TextView secondText;

  @NonNull
  public final TextView thirdText;

  @NonNull
  public final TextView fourthText;

  /**
   * The six GroupUserView fields are separate views with their own ids. Code that fills them by
   * index must map index 0 to userViewOne and so on itself, since no array of them is kept.
   */
  @NonNull
  public final GroupUserView userViewOne;

  @NonNull
  public final GroupUserView userViewTwo;

  @NonNull
  public final GroupUserView userViewThree;

  @NonNull
  public final GroupUserView userViewFour;

  @NonNull
  public final GroupUserView userViewFive;

  @NonNull
  public final GroupUserView userViewSix;

  public GroupUserCardBinding(@NonNull LinearLayout rootView, @NonNull CardView cardView,
      @NonNull ConstraintLayout contentLayout, @NonNull ImageView avatarImage,
      @NonNull ImageView badgeImage, @NonNull ImageView statusImage, @NonNull TextView nameText,
      @NonNull LinearLayout infoLayout, @NonNull RectRelativeView rectView,
      @NonNull RelativeLayout actionLayout, @NonNull TextView firstText,
      @NonNull TextView secondText, @NonNull TextView thirdText, @NonNull TextView fourthText,
      @NonNull GroupUserView userViewOne, @NonNull GroupUserView userViewTwo,
      @NonNull GroupUserView userViewThree, @NonNull GroupUserView userViewFour,
      @NonNull GroupUserView userViewFive, @NonNull GroupUserView userViewSix) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.contentLayout = contentLayout;
    this.avatarImage = avatarImage;
    this.badgeImage = badgeImage;
    this.statusImage = statusImage;
    this.nameText = nameText;
    this.infoLayout = infoLayout;
    this.rectView = rectView;
    this.actionLayout = actionLayout;
    this.firstText = firstText;
    this.secondText = secondText;
    this.thirdText = thirdText;
    this.fourthText = fourthText;
    this.userViewOne = userViewOne;
    this.userViewTwo = userViewTwo;
    this.userViewThree = userViewThree;
    this.userViewFour = userViewFour;
    this.userViewFive = userViewFive;
    this.userViewSix = userViewSix;
  }

  /**
   * Gives back the same object bind was handed, typed as LinearLayout.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * rootView must be a LinearLayout because the final step casts it. A card with any other root
   * type throws ClassCastException, but only after all nineteen lookups pass.
   */
  @NonNull
  public static GroupUserCardBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // Code after this block runs only through a break, and each break comes right after id is set,
    // so id always names the lookup that failed.
    missingId: {
      id = R.id.card_view;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.content_layout;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      // The avatar reference is found under the id icon, not an avatar-named id. Layout edits must
      // keep icon for this field to bind.
      id = R.id.icon;
      ImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
      if (avatarImage == null) {
        break missingId;
      }

      id = R.id.badge_image;
      ImageView badgeImage = ViewBindings.findChildViewById(rootView, id);
      if (badgeImage == null) {
        break missingId;
      }

      id = R.id.status_image;
      ImageView statusImage = ViewBindings.findChildViewById(rootView, id);
      if (statusImage == null) {
        break missingId;
      }

      id = R.id.name_text;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.info_layout;
      LinearLayout infoLayout = ViewBindings.findChildViewById(rootView, id);
      if (infoLayout == null) {
        break missingId;
      }

      // The found view is cast to RectRelativeView on assignment. A different kind of view with
      // the id rect_view fails with ClassCastException rather than the missing-view message.
      id = R.id.rect_view;
      RectRelativeView rectView = ViewBindings.findChildViewById(rootView, id);
      if (rectView == null) {
        break missingId;
      }

      id = R.id.action_layout;
      RelativeLayout actionLayout = ViewBindings.findChildViewById(rootView, id);
      if (actionLayout == null) {
        break missingId;
      }

      id = R.id.first_text;
      TextView firstText = ViewBindings.findChildViewById(rootView, id);
      if (firstText == null) {
        break missingId;
      }

      id = R.id.second_text;
      TextView secondText = ViewBindings.findChildViewById(rootView, id);
      if (secondText == null) {
        break missingId;
      }

      id = R.id.third_text;
      TextView thirdText = ViewBindings.findChildViewById(rootView, id);
      if (thirdText == null) {
        break missingId;
      }

      id = R.id.fourth_text;
      TextView fourthText = ViewBindings.findChildViewById(rootView, id);
      if (fourthText == null) {
        break missingId;
      }

      id = R.id.user_view_one;
      GroupUserView userViewOne = ViewBindings.findChildViewById(rootView, id);
      if (userViewOne == null) {
        break missingId;
      }

      id = R.id.user_view_two;
      GroupUserView userViewTwo = ViewBindings.findChildViewById(rootView, id);
      if (userViewTwo == null) {
        break missingId;
      }

      id = R.id.user_view_three;
      GroupUserView userViewThree = ViewBindings.findChildViewById(rootView, id);
      if (userViewThree == null) {
        break missingId;
      }

      id = R.id.user_view_four;
      GroupUserView userViewFour = ViewBindings.findChildViewById(rootView, id);
      if (userViewFour == null) {
        break missingId;
      }

      id = R.id.user_view_five;
      GroupUserView userViewFive = ViewBindings.findChildViewById(rootView, id);
      if (userViewFive == null) {
        break missingId;
      }

      id = R.id.user_view_six;
      GroupUserView userViewSix = ViewBindings.findChildViewById(rootView, id);
      if (userViewSix == null) {
        break missingId;
      }

      // Arguments must follow the constructor exactly. The four texts and the six user views share
      // types, so a swap compiles and binds the wrong view without any error.
      return new GroupUserCardBinding((LinearLayout) rootView, cardView, contentLayout, avatarImage,
          badgeImage, statusImage, nameText, infoLayout, rectView, actionLayout, firstText,
          secondText, thirdText, fourthText, userViewOne, userViewTwo, userViewThree, userViewFour,
          userViewFive, userViewSix);
    }
    // Turns the int id into its resource name, such as package:id/user_view_three when that slot
    // is the first one absent. The message then points to the layout entry rather than a raw
    // number.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing id is reported, so a layout lacking several views shows them one per
    // run.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

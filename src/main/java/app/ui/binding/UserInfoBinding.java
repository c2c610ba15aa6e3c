/*
 * Holds typed, final references to the required rows and labels of the user_info layout, whose
 * root is a CardView. The inflate overloads inflate that layout, attach it to a parent if asked,
 * and pass the root to bind. bind looks up each child by id in a fixed order and throws a
 * NullPointerException naming the first id it cannot find. Otherwise it returns the filled
 * binding.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daldeLia.telegram.R;

public final class UserInfoBinding implements ViewBinding {
  /**
   * This is the CardView root itself, which bind reaches by casting the view it was given and
   * getRoot returns.
   */
  @NonNull
  public final CardView rootView;

  @NonNull
  public final LinearLayout rowOne;

  @NonNull
  public final LinearLayout rowTwo;

  @NonNull
  public final LinearLayout rowThree;

  @NonNull
  public final TextView nameLabel;

  @NonNull
  public final TextView phoneLabel;

  @NonNull
  public final TextView emailLabel;

  @NonNull
  public final TextView addressLabel;

  @NonNull
  public final TextView birthdayLabel;

  @NonNull
  public final TextView genderLabel;

  @NonNull
  public final TextView nicknameLabel;

  @NonNull
  public final TextView bioLabel;

  @NonNull
  public final TextView statusLabel;

  @NonNull
  public final TextView tagLabel;

  @NonNull
  public final TextView ageLabel;

  @NonNull
  public final TextView heightLabel;

  @NonNull
  public final TextView weightLabel;

  @NonNull
  public final TextView extraLabel;

  /**
   * Stores references only, without checking for null. Fourteen consecutive TextView parameters
   * share one type, so reordering the call in bind would compile but wire labels to the wrong
   * fields.
   */
  public UserInfoBinding(@NonNull CardView rootView, @NonNull LinearLayout rowOne,
      @NonNull LinearLayout rowTwo, @NonNull LinearLayout rowThree, @NonNull TextView nameLabel,
      @NonNull TextView phoneLabel, @NonNull TextView emailLabel, @NonNull TextView addressLabel,
      @NonNull TextView birthdayLabel, @NonNull TextView genderLabel,
      @NonNull TextView nicknameLabel, @NonNull TextView bioLabel, @NonNull TextView statusLabel,
      @NonNull TextView tagLabel, @NonNull TextView ageLabel, @NonNull TextView heightLabel,
      @NonNull TextView weightLabel, @NonNull TextView extraLabel) {
    this.rootView = rootView;
    this.rowOne = rowOne;
    this.rowTwo = rowTwo;
    this.rowThree = rowThree;
    this.nameLabel = nameLabel;
    this.phoneLabel = phoneLabel;
    this.emailLabel = emailLabel;
    this.addressLabel = addressLabel;
    this.birthdayLabel = birthdayLabel;
    this.genderLabel = genderLabel;
    this.nicknameLabel = nicknameLabel;
    this.bioLabel = bioLabel;
    this.statusLabel = statusLabel;
    this.tagLabel = tagLabel;
    this.ageLabel = ageLabel;
    this.heightLabel = heightLabel;
    this.weightLabel = weightLabel;
    this.extraLabel = extraLabel;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static UserInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no layout params from a parent and stays detached until
    // the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, only supplies layout params here; attaching happens through addView so
    // that bind gets the CardView root. When attachToParent is true with a null parent, addView
    // throws NullPointerException.
    View root = inflater.inflate(R.layout.user_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserInfoBinding bind(@NonNull View rootView) {
    // A failed lookup leaves the block with the missing view's id in "id".
    int id;
    missingId: {
      // Lookups run top to bottom and stop at the first miss, so the three row containers are
      // checked before any label.
      id = R.id.row_one;
      LinearLayout rowOne = ViewBindings.findChildViewById(rootView, id);
      if (rowOne == null) {
        break missingId;
      }

      id = R.id.row_two;
      LinearLayout rowTwo = ViewBindings.findChildViewById(rootView, id);
      if (rowTwo == null) {
        break missingId;
      }

      id = R.id.row_three;
      LinearLayout rowThree = ViewBindings.findChildViewById(rootView, id);
      if (rowThree == null) {
        break missingId;
      }

      id = R.id.name_label;
      TextView nameLabel = ViewBindings.findChildViewById(rootView, id);
      if (nameLabel == null) {
        break missingId;
      }

      // phoneLabel is filled from R.id.info_text, the same id ChatWindowBinding reads into
      // nameText. Each bind searches only beneath its own root, so the two do not interfere.
      id = R.id.info_text;
      TextView phoneLabel = ViewBindings.findChildViewById(rootView, id);
      if (phoneLabel == null) {
        break missingId;
      }

      id = R.id.email_label;
      TextView emailLabel = ViewBindings.findChildViewById(rootView, id);
      if (emailLabel == null) {
        break missingId;
      }

      id = R.id.address_label;
      TextView addressLabel = ViewBindings.findChildViewById(rootView, id);
      if (addressLabel == null) {
        break missingId;
      }

      id = R.id.birthday_label;
      TextView birthdayLabel = ViewBindings.findChildViewById(rootView, id);
      if (birthdayLabel == null) {
        break missingId;
      }

      // genderLabel comes from R.id.start_view and must be a TextView in this layout, while
      // ChatWindowBinding expects an ImageView under that id in chat_window.
      id = R.id.start_view;
      TextView genderLabel = ViewBindings.findChildViewById(rootView, id);
      if (genderLabel == null) {
        break missingId;
      }

      id = R.id.nickname_label;
      TextView nicknameLabel = ViewBindings.findChildViewById(rootView, id);
      if (nicknameLabel == null) {
        break missingId;
      }

      id = R.id.bio_label;
      TextView bioLabel = ViewBindings.findChildViewById(rootView, id);
      if (bioLabel == null) {
        break missingId;
      }

      id = R.id.status_label;
      TextView statusLabel = ViewBindings.findChildViewById(rootView, id);
      if (statusLabel == null) {
        break missingId;
      }

      id = R.id.tag_label;
      TextView tagLabel = ViewBindings.findChildViewById(rootView, id);
      if (tagLabel == null) {
        break missingId;
      }

      id = R.id.age_label;
      TextView ageLabel = ViewBindings.findChildViewById(rootView, id);
      if (ageLabel == null) {
        break missingId;
      }

      id = R.id.height_label;
      TextView heightLabel = ViewBindings.findChildViewById(rootView, id);
      if (heightLabel == null) {
        break missingId;
      }

      id = R.id.weight_label;
      TextView weightLabel = ViewBindings.findChildViewById(rootView, id);
      if (weightLabel == null) {
        break missingId;
      }

      id = R.id.extra_label;
      TextView extraLabel = ViewBindings.findChildViewById(rootView, id);
      if (extraLabel == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. The root cast throws ClassCastException if the
      // view passed in is not a CardView, and it runs after all child lookups.
      return new UserInfoBinding((CardView) rootView, rowOne, rowTwo, rowThree, nameLabel,
          phoneLabel, emailLabel, addressLabel, birthdayLabel, genderLabel, nicknameLabel, bioLabel,
          statusLabel, tagLabel, ageLabel, heightLabel, weightLabel, extraLabel);
    }
    // The message carries the resource name of the first id whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

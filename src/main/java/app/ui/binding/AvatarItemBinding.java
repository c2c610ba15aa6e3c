/*
 * Wraps the avatar_item layout so callers reach its root and five named child views through final
 * fields instead of repeated id lookups. inflate builds the view tree from the layout resource and
 * hands the root to bind. bind looks up each child by id in a fixed order and either returns a
 * fully populated binding or throws, naming the first id it could not find. The root doubles as
 * avatarLayout, so both fields point at the same RelativeLayout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.daldeLia.telegram.widget.CustomRoundImageView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.daldeLia.telegram.R;

public final class AvatarItemBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout avatarLayout;

  @NonNull
  public final CustomRoundImageView avatar;

  @NonNull
  public final TextView lastMessage;

  @NonNull
  public final TextView message;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView time;

  public AvatarItemBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout avatarLayout, @NonNull CustomRoundImageView avatar,
      @NonNull TextView lastMessage, @NonNull TextView message, @NonNull TextView name,
      @NonNull TextView time) {
    this.rootView = rootView;
    this.avatarLayout = avatarLayout;
    this.avatar = avatar;
    this.lastMessage = lastMessage;
    this.message = message;
    this.name = name;
    this.time = time;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AvatarItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false still lets parent supply layout params. Because the root
    // is added by hand afterwards, parent must be non-null whenever attachToParent is true, or
    // addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.avatar_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AvatarItemBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view id so a missing view can be named in the error
    int id;
    missingId: {
      // No lookup is needed here: the root itself serves as avatarLayout. The cast throws
      // ClassCastException if rootView is not a RelativeLayout.
      RelativeLayout avatarLayout = (RelativeLayout) rootView;

      id = R.id.avatar;
      // A view found under this id but of another type fails the cast with ClassCastException
      // rather than reaching the missing-view error.
      CustomRoundImageView avatar = (CustomRoundImageView) ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.lastMessage;
      TextView lastMessage = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (lastMessage == null) {
        break missingId;
      }

      id = R.id.message;
      TextView message = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.time;
      TextView time = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      return new AvatarItemBinding((RelativeLayout) rootView, avatarLayout, avatar, lastMessage,
          message, name, time);
    }
    // Reached only through a break, with id holding the first lookup that returned null. For
    // example, if both message and time are absent, the message id is the one reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Holds typed references to the views of the avatar_row layout. inflate builds the layout and
 * hands its root to bind, which looks up the avatar image and the name text beneath that root and
 * throws an exception naming the first one it cannot find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daldeLia.telegram.widget.CustomRoundImageView;

import com.daldeLia.telegram.R;

public final class AvatarRowBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final CustomRoundImageView avatar;

  public final TextView nameText;

  public AvatarRowBinding(LinearLayout rootView, CustomRoundImageView avatar,
      TextView nameText) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.nameText = nameText;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * The inflater is always called with attach set to false, so the returned view is the row's own
   * root rather than the parent, and the parent only supplies layout parameters. Attaching is done
   * separately by addView, so passing attachToParent true with a null parent fails there.
   */
  public static AvatarRowBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.avatar_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static AvatarRowBinding bind(View rootView) {
    int id;
    missingId:
    {
      id = R.id.rowAvatar;
      CustomRoundImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.rowName;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      return new AvatarRowBinding((LinearLayout) rootView, avatar, nameText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.daldeLia.telegram.R;

/** Binding of the Me tab (layout fragment_user_profile). */
public final class FragmentUserProfileBinding implements ViewBinding {
  public final LinearLayout rootView;
  public final LinearLayout userInfoLayout;
  public final ImageView avatarImage;
  public final TextView nicknameText;
  public final TextView usernameText;
  public final TextView signText;
  public final TextView copyUsernameButton;
  public final TextView userInfoButton;
  public final TextView qrCodeButton;
  public final TextView attentionButton;
  public final TextView collectionButton;
  public final TextView reserveButton;
  public final TextView notifySettingsButton;
  public final TextView otherSettingsButton;

  private FragmentUserProfileBinding(LinearLayout rootView) {
    this.rootView = rootView;
    userInfoLayout = rootView.findViewById(R.id.userInfoLayout);
    avatarImage = rootView.findViewById(R.id.avatarImage);
    nicknameText = rootView.findViewById(R.id.nicknameText);
    usernameText = rootView.findViewById(R.id.usernameText);
    signText = rootView.findViewById(R.id.signText);
    copyUsernameButton = rootView.findViewById(R.id.copyUsernameButton);
    userInfoButton = rootView.findViewById(R.id.userInfoButton);
    qrCodeButton = rootView.findViewById(R.id.qrCodeButton);
    attentionButton = rootView.findViewById(R.id.attentionButton);
    collectionButton = rootView.findViewById(R.id.collectionButton);
    reserveButton = rootView.findViewById(R.id.reserveButton);
    notifySettingsButton = rootView.findViewById(R.id.notifySettingsButton);
    otherSettingsButton = rootView.findViewById(R.id.otherSettingsButton);
  }

  public static FragmentUserProfileBinding bind(View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    return new FragmentUserProfileBinding((LinearLayout) rootView);
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }
}

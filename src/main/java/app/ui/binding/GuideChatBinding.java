/*
 * Binds the guide_chat layout, whose root is a FrameLayout, to seven child views: a
 * GuideLineChatView, two image views, a RelativeLayout, a ConstraintLayout and two text views.
 * Callers either inflate through the three-argument inflate or call bind on an existing view;
 * unlike most bindings here, there is no single-argument inflate. bind resolves each child by id
 * in order and throws a NullPointerException naming the first missing one.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.colorful.mylibrary.widget.guide.GuideLineChatView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.daldeLia.telegram.R;

public final class GuideChatBinding implements ViewBinding {
  /**
   * Written with its fully qualified type instead of an import.
   */
  @NonNull
  public final android.widget.FrameLayout rootView;

  /**
   * Filled in bind from the guideLine id.
   */
  @NonNull
  public final GuideLineChatView background;

  @NonNull
  public final ImageView cameraButton;

  @NonNull
  public final ImageView chatGuideIndicator;

  @NonNull
  public final RelativeLayout chatInputLayout;

  @NonNull
  public final ConstraintLayout messageInput;

  @NonNull
  public final TextView messageTextView;

  @NonNull
  public final TextView replyTextView;

  public GuideChatBinding(@NonNull android.widget.FrameLayout rootView,
      @NonNull GuideLineChatView background, @NonNull ImageView cameraButton,
      @NonNull ImageView chatGuideIndicator, @NonNull RelativeLayout chatInputLayout,
      @NonNull ConstraintLayout messageInput, @NonNull TextView messageTextView,
      @NonNull TextView replyTextView) {
    this.rootView = rootView;
    this.background = background;
    this.cameraButton = cameraButton;
    this.chatGuideIndicator = chatGuideIndicator;
    this.chatInputLayout = chatInputLayout;
    this.messageInput = messageInput;
    this.messageTextView = messageTextView;
    this.replyTextView = replyTextView;
  }

  @Override
  @NonNull
  public android.widget.FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GuideChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent may be null only when attachToParent is false; otherwise addView is called on it and
    // would throw a NullPointerException.
    View root = inflater.inflate(R.layout.guide_chat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GuideChatBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view id so a missing view can be named in the error
    int id;
    missingId: {
      // The ids differ from the field names: background takes guideLine, cameraButton takes
      // camera, chatGuideIndicator takes guideIndicator, chatInputLayout takes inputLayout,
      // messageTextView takes messageText and replyTextView takes replyText.
      id = R.id.guideLine;
      GuideLineChatView background = (GuideLineChatView) ViewBindings.findChildViewById(rootView, id);
      if (background == null) {
        break missingId;
      }

      id = R.id.camera;
      ImageView cameraButton = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (cameraButton == null) {
        break missingId;
      }

      id = R.id.guideIndicator;
      ImageView chatGuideIndicator = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (chatGuideIndicator == null) {
        break missingId;
      }

      id = R.id.inputLayout;
      RelativeLayout chatInputLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (chatInputLayout == null) {
        break missingId;
      }

      id = R.id.messageInput;
      ConstraintLayout messageInput = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (messageInput == null) {
        break missingId;
      }

      id = R.id.messageText;
      TextView messageTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (messageTextView == null) {
        break missingId;
      }

      id = R.id.replyText;
      TextView replyTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (replyTextView == null) {
        break missingId;
      }

      // The root is cast only after every child is found; a root that is not a FrameLayout throws
      // ClassCastException here.
      return new GuideChatBinding((android.widget.FrameLayout) rootView, background, cameraButton,
          chatGuideIndicator, chatInputLayout, messageInput, messageTextView, replyTextView);
    }
    // Only the first missing id is reported: if camera and replyText are both absent, the error
    // names camera.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Gives typed access to the views of the media_detail layout, whose root must be a TransLayout.
 * Both inflate overloads inflate the layout and hand the root to bind. bind looks up twenty child
 * views by id in a fixed order, stops at the first one it cannot find and reports that id in a
 * NullPointerException. The root itself is not looked up but cast, and it is stored twice, as
 * rootView and as transLayout, so through bind those two fields hold the same object. Every field
 * is final, so a binding describes one view tree for its whole life.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.colorful.mylibrary.widget.TransLayout;
import com.daldeLia.telegram.widget.CustomRoundImageView;
import com.daldeLia.telegram.widget.EmojiTextView;
import com.daldeLia.telegram.widget.PlayVoiceWaveView;
import com.daldeLia.telegram.widget.RectRelativeView;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.google.android.material.appbar.AppBarLayout;

import com.daldeLia.telegram.R;

public final class MediaDetailBinding implements ViewBinding {
  @NonNull
  public final TransLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final RelativeLayout headerLayout;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final CardView secondCard;

  @NonNull
  public final SubsamplingScaleImageView imageView;

  @NonNull
  public final ImageView thumbnail;

  @NonNull
  public final ImageView actionIcon;

  @NonNull
  public final ImageView shareIcon;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final PlayVoiceWaveView waveView;

  /**
   * Looked up by the id detail_rect_view, not rect_view, so renaming that id in the layout must be
   * matched in bind.
   */
  @NonNull
  public final RectRelativeView rectView;

  @NonNull
  public final RelativeLayout leftPanel;

  @NonNull
  public final RelativeLayout rightPanel;

  /**
   * Looked up by the id round_avatar.
   */
  @NonNull
  public final CustomRoundImageView avatar;

  @NonNull
  public final Toolbar toolbar;

  /**
   * When built by bind, this is the same object as rootView.
   */
  @NonNull
  public final TransLayout transLayout;

  @NonNull
  public final EmojiTextView emojiText;

  /**
   * Looked up by detail_title_text; subtitleText likewise uses detail_subtitle_text.
   */
  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView footerText;

  /**
   * Assigns every argument without checks. Nothing here ties rootView and transLayout together;
   * only bind passes the same view for both.
   */
  public MediaDetailBinding(@NonNull TransLayout rootView, @NonNull AppBarLayout appBar,
      @NonNull RelativeLayout headerLayout, @NonNull CardView cardView,
      @NonNull FrameLayout frameLayout, @NonNull CardView secondCard,
      @NonNull SubsamplingScaleImageView imageView, @NonNull ImageView thumbnail,
      @NonNull ImageView actionIcon, @NonNull ImageView shareIcon, @NonNull NestedScrollView scrollView,
      @NonNull PlayVoiceWaveView waveView, @NonNull RectRelativeView rectView,
      @NonNull RelativeLayout leftPanel, @NonNull RelativeLayout rightPanel,
      @NonNull CustomRoundImageView avatar, @NonNull Toolbar toolbar,
      @NonNull TransLayout transLayout, @NonNull EmojiTextView emojiText, @NonNull TextView titleText,
      @NonNull TextView subtitleText, @NonNull TextView footerText) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.headerLayout = headerLayout;
    this.cardView = cardView;
    this.frameLayout = frameLayout;
    this.secondCard = secondCard;
    this.imageView = imageView;
    this.thumbnail = thumbnail;
    this.actionIcon = actionIcon;
    this.shareIcon = shareIcon;
    this.scrollView = scrollView;
    this.waveView = waveView;
    this.rectView = rectView;
    this.leftPanel = leftPanel;
    this.rightPanel = rightPanel;
    this.avatar = avatar;
    this.toolbar = toolbar;
    this.transLayout = transLayout;
    this.emojiText = emojiText;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.footerText = footerText;
  }

  @Override
  @NonNull
  public TransLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MediaDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's layout parameters are not derived from a container, and the
    // tree is returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MediaDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root's layout parameters can be generated from it, while
    // attaching waits for the explicit addView.
    View root = inflater.inflate(R.layout.media_detail, parent, false);
    // attachToParent true requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MediaDetailBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the exception below with its id.
    int id;
    missingId: {
      id = R.id.app_bar;
      // Each typed assignment casts the lookup result. A view of the wrong class under an id
      // throws ClassCastException instead of reaching the null check.
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.header_layout;
      RelativeLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = R.id.card_view;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.frame_layout;
      FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout == null) {
        break missingId;
      }

      id = R.id.second_card;
      CardView secondCard = ViewBindings.findChildViewById(rootView, id);
      if (secondCard == null) {
        break missingId;
      }

      id = R.id.image_view;
      SubsamplingScaleImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.thumbnail;
      ImageView thumbnail = ViewBindings.findChildViewById(rootView, id);
      if (thumbnail == null) {
        break missingId;
      }

      id = R.id.action_icon;
      ImageView actionIcon = ViewBindings.findChildViewById(rootView, id);
      if (actionIcon == null) {
        break missingId;
      }

      id = R.id.share_icon;
      ImageView shareIcon = ViewBindings.findChildViewById(rootView, id);
      if (shareIcon == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.wave_view;
      PlayVoiceWaveView waveView = ViewBindings.findChildViewById(rootView, id);
      if (waveView == null) {
        break missingId;
      }

      id = R.id.detail_rect_view;
      RectRelativeView rectView = ViewBindings.findChildViewById(rootView, id);
      if (rectView == null) {
        break missingId;
      }

      id = R.id.left_panel;
      RelativeLayout leftPanel = ViewBindings.findChildViewById(rootView, id);
      if (leftPanel == null) {
        break missingId;
      }

      id = R.id.right_panel;
      RelativeLayout rightPanel = ViewBindings.findChildViewById(rootView, id);
      if (rightPanel == null) {
        break missingId;
      }

      id = R.id.round_avatar;
      CustomRoundImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root is cast rather than looked up, because findChildViewById searches the root's
      // children and would not return the root itself. A root that is not a TransLayout throws
      // ClassCastException here, before the remaining four lookups run.
      TransLayout transLayout = (TransLayout) rootView;

      id = R.id.emoji_text;
      EmojiTextView emojiText = ViewBindings.findChildViewById(rootView, id);
      if (emojiText == null) {
        break missingId;
      }

      id = R.id.detail_title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.detail_subtitle_text;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.footer_text;
      TextView footerText = ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      // rootView is cast again for the first argument, so rootView and transLayout receive the
      // same instance.
      return new MediaDetailBinding((TransLayout) rootView, appBar, headerLayout, cardView,
          frameLayout, secondCard, imageView, thumbnail, actionIcon, shareIcon, scrollView, waveView,
          rectView, leftPanel, rightPanel, avatar, toolbar, transLayout, emojiText, titleText,
          subtitleText, footerText);
    }
    // id is the last value assigned before the break, so later missing views go unreported. For
    // example, with emoji_text absent the resource name ends in id/emoji_text even if footer_text
    // is missing too.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

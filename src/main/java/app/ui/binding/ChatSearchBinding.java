/*
 * Holds typed references to the fifteen child views of a layout whose root is a LinearLayout, and
 * builds them only through bind, which takes a view tree that already exists. bind looks each
 * child up by resource id in a fixed order and stops at the first id that yields no view. It turns
 * that id into its resource name for the exception message. When every lookup succeeds, the
 * references go straight to the constructor and stay in public final fields, and getRoot hands
 * back the same root.
 */
package app.ui.binding;

import com.daldeLia.telegram.R;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.daldeLia.telegram.widget.EmojiLayout;
import com.daldeLia.telegram.widget.EnterSendEditText;
import com.daldeLia.telegram.widget.MarqueeTextView;
import com.daldeLia.telegram.widget.RectRelativeView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ChatSearchBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final EmojiLayout emojiLayout;

  @NonNull
  public final EnterSendEditText inputText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final ImageView closeIcon;

  @NonNull
  public final ImageView clearIcon;

  @NonNull
  public final LinearLayout leftLayout;

  @NonNull
  public final LinearLayout rightLayout;

  @NonNull
  public final RectRelativeView rectView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView countText;

  @NonNull
  public final MarqueeTextView marqueeText;

  @NonNull
  public final TextView badgeText;

  public ChatSearchBinding(@NonNull LinearLayout rootView, @NonNull ImageView icon,
      @NonNull EmojiLayout emojiLayout, @NonNull EnterSendEditText inputText,
      @NonNull TextView titleText, @NonNull ImageView closeIcon, @NonNull ImageView clearIcon,
      @NonNull LinearLayout leftLayout, @NonNull LinearLayout rightLayout,
      @NonNull RectRelativeView rectView, @NonNull RecyclerView recyclerView,
      @NonNull SwipeRefreshLayout refreshLayout, @NonNull TextView subtitleText,
      @NonNull TextView countText, @NonNull MarqueeTextView marqueeText,
      @NonNull TextView badgeText) {
    this.rootView = rootView;
    this.icon = icon;
    this.emojiLayout = emojiLayout;
    this.inputText = inputText;
    this.titleText = titleText;
    this.closeIcon = closeIcon;
    this.clearIcon = clearIcon;
    this.leftLayout = leftLayout;
    this.rightLayout = rightLayout;
    this.rectView = rectView;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.subtitleText = subtitleText;
    this.countText = countText;
    this.marqueeText = marqueeText;
    this.badgeText = badgeText;
  }

  /**
   * Returns the root as the concrete LinearLayout type rather than plain View, so callers can use
   * layout methods without a cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * rootView must be a LinearLayout because the success path casts it; any other root type throws
   * ClassCastException, and only after all fifteen lookups have passed.
   */
  @NonNull
  public static ChatSearchBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // The label and the later local String share the name missingId without clashing, because Java
    // keeps labels and variables apart. The block's only normal exit is the return, so reaching
    // its end means a break fired and id holds the failing value.
    missingId: {
      id = R.id.icon;
      // findChildViewById searches below rootView, and the generic result is cast to ImageView on
      // assignment. A view with this id but another type therefore fails with ClassCastException
      // instead of returning null.
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.emoji_layout;
      EmojiLayout emojiLayout = ViewBindings.findChildViewById(rootView, id);
      if (emojiLayout == null) {
        break missingId;
      }

      id = R.id.input_text;
      EnterSendEditText inputText = ViewBindings.findChildViewById(rootView, id);
      if (inputText == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.close_icon;
      ImageView closeIcon = ViewBindings.findChildViewById(rootView, id);
      if (closeIcon == null) {
        break missingId;
      }

      id = R.id.clear_icon;
      ImageView clearIcon = ViewBindings.findChildViewById(rootView, id);
      if (clearIcon == null) {
        break missingId;
      }

      id = R.id.left_layout;
      LinearLayout leftLayout = ViewBindings.findChildViewById(rootView, id);
      if (leftLayout == null) {
        break missingId;
      }

      id = R.id.right_layout;
      LinearLayout rightLayout = ViewBindings.findChildViewById(rootView, id);
      if (rightLayout == null) {
        break missingId;
      }

      id = R.id.rect_view;
      RectRelativeView rectView = ViewBindings.findChildViewById(rootView, id);
      if (rectView == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      SwipeRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.subtitle_text;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.count_text;
      TextView countText = ViewBindings.findChildViewById(rootView, id);
      if (countText == null) {
        break missingId;
      }

      id = R.id.marquee_text;
      MarqueeTextView marqueeText = ViewBindings.findChildViewById(rootView, id);
      if (marqueeText == null) {
        break missingId;
      }

      id = R.id.badge_text;
      TextView badgeText = ViewBindings.findChildViewById(rootView, id);
      if (badgeText == null) {
        break missingId;
      }

      // Runs only when all fifteen lookups returned views. Arguments must follow the constructor's
      // order: icon, closeIcon and clearIcon are all ImageView, so a swap would still compile.
      return new ChatSearchBinding((LinearLayout) rootView, icon, emojiLayout, inputText, titleText,
          closeIcon, clearIcon, leftLayout, rightLayout, rectView, recyclerView, refreshLayout,
          subtitleText, countText, marqueeText, badgeText);
    }
    // Holds only the first missing id. If both close_icon and badge_text were absent, the name
    // comes out in package:id/close_icon form, because close_icon is checked earlier.
    String missingId = rootView.getResources().getResourceName(id);
    // Callers see a NullPointerException, so code that wraps bind has to catch that type to react
    // to a layout lacking one of these ids.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

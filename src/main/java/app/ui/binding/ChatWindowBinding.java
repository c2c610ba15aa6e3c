/*
 * Holds typed, final references to the required child views of the chat_window layout, whose root
 * is a FrameLayout. The inflate overloads build the view tree from that layout and hand its root
 * to bind, and bind can also be called directly on a tree that is already inflated. bind searches
 * for each id in a fixed order, stops at the first one it cannot find and throws a
 * NullPointerException carrying that id's resource name. A binding therefore exists only when
 * every looked-up child was found. The resulting object just keeps the references and adds no
 * behaviour beyond getRoot.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Chronometer;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daldeLia.telegram.R;

import com.colorful.mylibrary.widget.TransLayout;
import com.daldeLia.telegram.widget.CustomEditText;
import com.daldeLia.telegram.widget.DrawCenterTextView;
import com.daldeLia.telegram.widget.EmojiLayout;
import com.daldeLia.telegram.widget.ExpandTitleText;
import com.daldeLia.telegram.widget.GroupNoticeView;
import com.daldeLia.telegram.widget.ItemChatMoreView;
import com.daldeLia.telegram.widget.ProportionLinearLayout;
import com.daldeLia.telegram.widget.RecordWaveView;
import com.google.android.material.appbar.AppBarLayout;

/**
 * Implements ViewBinding so that generic code can reach the root through getRoot. Every view field
 * is public and final, and each is set once in the constructor and never changed.
 */
public final class ChatWindowBinding implements ViewBinding {
  /**
   * This is the same object getRoot returns. bind fills it by casting the view it was given, so it
   * is the top of the tree and not one of the looked-up children.
   */
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final RelativeLayout topBar;

  @NonNull
  public final CardView noticeCard;

  @NonNull
  public final GroupNoticeView groupNotice;

  @NonNull
  public final EmojiLayout emojiLayout;

  @NonNull
  public final CustomEditText inputEdit;

  @NonNull
  public final FrameLayout frameContainer;

  @NonNull
  public final HorizontalScrollView scrollTabs;

  @NonNull
  public final ImageView attachImage;

  @NonNull
  public final ImageView emojiImage;

  @NonNull
  public final ImageView voiceImage;

  @NonNull
  public final ImageView cameraImage;

  @NonNull
  public final ImageView moreImage;

  @NonNull
  public final ImageView stickerImage;

  @NonNull
  public final FrameLayout frameBottom;

  @NonNull
  public final ProportionLinearLayout proportionLayout;

  @NonNull
  public final LinearLayout bottomBar;

  @NonNull
  public final RelativeLayout replyBar;

  @NonNull
  public final LinearLayout actionPanel;

  @NonNull
  public final LinearLayout mediaPanel;

  @NonNull
  public final LinearLayout stickerPanel;

  @NonNull
  public final ItemChatMoreView photoItem;

  @NonNull
  public final ItemChatMoreView videoItem;

  @NonNull
  public final ItemChatMoreView fileItem;

  @NonNull
  public final ItemChatMoreView locationItem;

  @NonNull
  public final RecordWaveView recordWave;

  /**
   * Filled from R.id.recycler_view, whose name differs from this field's name.
   */
  @NonNull
  public final RecyclerView messageList;

  @NonNull
  public final RelativeLayout emptyState;

  @NonNull
  public final LinearLayout loadingPanel;

  @NonNull
  public final RelativeLayout headerBar;

  @NonNull
  public final LinearLayout footerPanel;

  @NonNull
  public final LinearLayout selectionBar;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final Chronometer recordTimer;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final LinearLayout searchPanel;

  @NonNull
  public final RelativeLayout searchBar;

  @NonNull
  public final TransLayout transLayout;

  @NonNull
  public final TextView countText;

  @NonNull
  public final TextView dateText;

  /**
   * Filled from R.id.info_text rather than an id matching the field's name. Whatever view carries
   * that id in chat_window is what this field points to.
   */
  @NonNull
  public final TextView nameText;

  /**
   * Filled from R.id.start_view, which must be an ImageView in chat_window.
   */
  @NonNull
  public final ImageView backImage;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView hintText;

  @NonNull
  public final ExpandTitleText expandTitle;

  @NonNull
  public final DrawCenterTextView centerTextOne;

  @NonNull
  public final DrawCenterTextView centerTextTwo;

  @NonNull
  public final TextView labelOne;

  @NonNull
  public final TextView labelTwo;

  @NonNull
  public final TextView labelThree;

  @NonNull
  public final TextView labelFour;

  @NonNull
  public final TextView labelFive;

  @NonNull
  public final TextView labelSix;

  @NonNull
  public final TextView labelSeven;

  /**
   * Typed as plain View, like the other two dividers, so any view class carrying the id is
   * accepted.
   */
  @NonNull
  public final View dividerOne;

  @NonNull
  public final View dividerTwo;

  @NonNull
  public final View dividerThree;

  public ChatWindowBinding(@NonNull FrameLayout rootView, @NonNull AppBarLayout appBarLayout,
      @NonNull RelativeLayout topBar, @NonNull CardView noticeCard,
      @NonNull GroupNoticeView groupNotice, @NonNull EmojiLayout emojiLayout,
      @NonNull CustomEditText inputEdit, @NonNull FrameLayout frameContainer,
      @NonNull HorizontalScrollView scrollTabs, @NonNull ImageView attachImage,
      @NonNull ImageView emojiImage, @NonNull ImageView voiceImage, @NonNull ImageView cameraImage,
      @NonNull ImageView moreImage, @NonNull ImageView stickerImage,
      @NonNull FrameLayout frameBottom, @NonNull ProportionLinearLayout proportionLayout,
      @NonNull LinearLayout bottomBar, @NonNull RelativeLayout replyBar,
      @NonNull LinearLayout actionPanel, @NonNull LinearLayout mediaPanel,
      @NonNull LinearLayout stickerPanel, @NonNull ItemChatMoreView photoItem,
      @NonNull ItemChatMoreView videoItem, @NonNull ItemChatMoreView fileItem,
      @NonNull ItemChatMoreView locationItem, @NonNull RecordWaveView recordWave,
      @NonNull RecyclerView messageList, @NonNull RelativeLayout emptyState,
      @NonNull LinearLayout loadingPanel, @NonNull RelativeLayout headerBar,
      @NonNull LinearLayout footerPanel, @NonNull LinearLayout selectionBar,
      @NonNull SwipeRefreshLayout swipeRefresh, @NonNull Chronometer recordTimer,
      @NonNull TextView titleText, @NonNull LinearLayout searchPanel,
      @NonNull RelativeLayout searchBar, @NonNull TransLayout transLayout,
      @NonNull TextView countText, @NonNull TextView dateText, @NonNull TextView nameText,
      @NonNull ImageView backImage, @NonNull TextView subtitleText, @NonNull TextView hintText,
      @NonNull ExpandTitleText expandTitle, @NonNull DrawCenterTextView centerTextOne,
      @NonNull DrawCenterTextView centerTextTwo, @NonNull TextView labelOne,
      @NonNull TextView labelTwo, @NonNull TextView labelThree, @NonNull TextView labelFour,
      @NonNull TextView labelFive, @NonNull TextView labelSix, @NonNull TextView labelSeven,
      @NonNull View dividerOne, @NonNull View dividerTwo, @NonNull View dividerThree) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.topBar = topBar;
    this.noticeCard = noticeCard;
    this.groupNotice = groupNotice;
    this.emojiLayout = emojiLayout;
    this.inputEdit = inputEdit;
    this.frameContainer = frameContainer;
    this.scrollTabs = scrollTabs;
    this.attachImage = attachImage;
    this.emojiImage = emojiImage;
    this.voiceImage = voiceImage;
    this.cameraImage = cameraImage;
    this.moreImage = moreImage;
    this.stickerImage = stickerImage;
    this.frameBottom = frameBottom;
    this.proportionLayout = proportionLayout;
    this.bottomBar = bottomBar;
    this.replyBar = replyBar;
    this.actionPanel = actionPanel;
    this.mediaPanel = mediaPanel;
    this.stickerPanel = stickerPanel;
    this.photoItem = photoItem;
    this.videoItem = videoItem;
    this.fileItem = fileItem;
    this.locationItem = locationItem;
    this.recordWave = recordWave;
    this.messageList = messageList;
    this.emptyState = emptyState;
    this.loadingPanel = loadingPanel;
    this.headerBar = headerBar;
    this.footerPanel = footerPanel;
    this.selectionBar = selectionBar;
    this.swipeRefresh = swipeRefresh;
    this.recordTimer = recordTimer;
    this.titleText = titleText;
    this.searchPanel = searchPanel;
    this.searchBar = searchBar;
    this.transLayout = transLayout;
    this.countText = countText;
    this.dateText = dateText;
    this.nameText = nameText;
    this.backImage = backImage;
    this.subtitleText = subtitleText;
    this.hintText = hintText;
    this.expandTitle = expandTitle;
    this.centerTextOne = centerTextOne;
    this.centerTextTwo = centerTextTwo;
    this.labelOne = labelOne;
    this.labelTwo = labelTwo;
    this.labelThree = labelThree;
    this.labelFour = labelFour;
    this.labelFive = labelFive;
    this.labelSix = labelSix;
    this.labelSeven = labelSeven;
    this.dividerOne = dividerOne;
    this.dividerTwo = dividerTwo;
    this.dividerThree = dividerThree;
  }

  /**
   * Narrows ViewBinding's return type to FrameLayout, so callers get the concrete root class
   * without a cast.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout_ attributes are not turned into layout params
   * and the root is left detached; the caller must add it to a hierarchy.
   */
  @NonNull
  public static ChatWindowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatWindowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false to the inflater. The parent, when given, only supplies layout params for
    // the root, and attaching is done by addView below. This way bind receives the layout's own
    // root rather than the parent that an attaching inflate would return. When attachToParent is
    // true, parent must be non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.chat_window, parent, false);
    if (attachToParent) {
      // addView keeps the layout params the inflater already set from parent, so the root's
      // layout_ attributes take effect once attached.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Resolves each child by id under rootView through ViewBindings.findChildViewById, which returns
   * null when no child has that id. The first null ends the labeled block, and the code after it
   * turns the id into its resource name for the exception text. For example, if both top_bar and
   * record_wave are absent, only top_bar is reported and no later id is looked up.
   */
  @NonNull
  public static ChatWindowBinding bind(@NonNull View rootView) {
    // A failed lookup leaves the block with the missing view's id in "id".
    int id;
    missingId: {
      // findChildViewById is generic, and its result is cast to the variable's declared type at
      // this assignment. A view that has the id but is of another class therefore throws
      // ClassCastException here instead of producing the missing-view error.
      id = R.id.app_bar_layout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.top_bar;
      RelativeLayout topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      id = R.id.notice_card;
      CardView noticeCard = ViewBindings.findChildViewById(rootView, id);
      if (noticeCard == null) {
        break missingId;
      }

      id = R.id.group_notice;
      GroupNoticeView groupNotice = ViewBindings.findChildViewById(rootView, id);
      if (groupNotice == null) {
        break missingId;
      }

      // Project widgets such as EmojiLayout, CustomEditText and GroupNoticeView are matched by
      // class as well as id. The layout must declare those classes or subclasses of them at these
      // ids.
      id = R.id.emoji_layout;
      EmojiLayout emojiLayout = ViewBindings.findChildViewById(rootView, id);
      if (emojiLayout == null) {
        break missingId;
      }

      id = R.id.input_edit;
      CustomEditText inputEdit = ViewBindings.findChildViewById(rootView, id);
      if (inputEdit == null) {
        break missingId;
      }

      id = R.id.frame_container;
      FrameLayout frameContainer = ViewBindings.findChildViewById(rootView, id);
      if (frameContainer == null) {
        break missingId;
      }

      id = R.id.scroll_tabs;
      HorizontalScrollView scrollTabs = ViewBindings.findChildViewById(rootView, id);
      if (scrollTabs == null) {
        break missingId;
      }

      id = R.id.attach_image;
      ImageView attachImage = ViewBindings.findChildViewById(rootView, id);
      if (attachImage == null) {
        break missingId;
      }

      id = R.id.emoji_image;
      ImageView emojiImage = ViewBindings.findChildViewById(rootView, id);
      if (emojiImage == null) {
        break missingId;
      }

      id = R.id.voice_image;
      ImageView voiceImage = ViewBindings.findChildViewById(rootView, id);
      if (voiceImage == null) {
        break missingId;
      }

      id = R.id.camera_image;
      ImageView cameraImage = ViewBindings.findChildViewById(rootView, id);
      if (cameraImage == null) {
        break missingId;
      }

      id = R.id.more_image;
      ImageView moreImage = ViewBindings.findChildViewById(rootView, id);
      if (moreImage == null) {
        break missingId;
      }

      id = R.id.sticker_image;
      ImageView stickerImage = ViewBindings.findChildViewById(rootView, id);
      if (stickerImage == null) {
        break missingId;
      }

      id = R.id.frame_bottom;
      FrameLayout frameBottom = ViewBindings.findChildViewById(rootView, id);
      if (frameBottom == null) {
        break missingId;
      }

      id = R.id.proportion_layout;
      ProportionLinearLayout proportionLayout = ViewBindings.findChildViewById(rootView, id);
      if (proportionLayout == null) {
        break missingId;
      }

      id = R.id.bottom_bar;
      LinearLayout bottomBar = ViewBindings.findChildViewById(rootView, id);
      if (bottomBar == null) {
        break missingId;
      }

      id = R.id.reply_bar;
      RelativeLayout replyBar = ViewBindings.findChildViewById(rootView, id);
      if (replyBar == null) {
        break missingId;
      }

      id = R.id.action_panel;
      LinearLayout actionPanel = ViewBindings.findChildViewById(rootView, id);
      if (actionPanel == null) {
        break missingId;
      }

      id = R.id.media_panel;
      LinearLayout mediaPanel = ViewBindings.findChildViewById(rootView, id);
      if (mediaPanel == null) {
        break missingId;
      }

      id = R.id.sticker_panel;
      LinearLayout stickerPanel = ViewBindings.findChildViewById(rootView, id);
      if (stickerPanel == null) {
        break missingId;
      }

      id = R.id.photo_item;
      ItemChatMoreView photoItem = ViewBindings.findChildViewById(rootView, id);
      if (photoItem == null) {
        break missingId;
      }

      id = R.id.video_item;
      ItemChatMoreView videoItem = ViewBindings.findChildViewById(rootView, id);
      if (videoItem == null) {
        break missingId;
      }

      id = R.id.file_item;
      ItemChatMoreView fileItem = ViewBindings.findChildViewById(rootView, id);
      if (fileItem == null) {
        break missingId;
      }

      id = R.id.location_item;
      ItemChatMoreView locationItem = ViewBindings.findChildViewById(rootView, id);
      if (locationItem == null) {
        break missingId;
      }

      id = R.id.record_wave;
      RecordWaveView recordWave = ViewBindings.findChildViewById(rootView, id);
      if (recordWave == null) {
        break missingId;
      }

      // R.id.recycler_view is also the id BasketBinding binds. Each bind searches only beneath its
      // own root, so the same id can name a different view in each layout.
      id = R.id.recycler_view;
      RecyclerView messageList = ViewBindings.findChildViewById(rootView, id);
      if (messageList == null) {
        break missingId;
      }

      id = R.id.empty_state;
      RelativeLayout emptyState = ViewBindings.findChildViewById(rootView, id);
      if (emptyState == null) {
        break missingId;
      }

      id = R.id.loading_panel;
      LinearLayout loadingPanel = ViewBindings.findChildViewById(rootView, id);
      if (loadingPanel == null) {
        break missingId;
      }

      id = R.id.header_bar;
      RelativeLayout headerBar = ViewBindings.findChildViewById(rootView, id);
      if (headerBar == null) {
        break missingId;
      }

      id = R.id.footer_panel;
      LinearLayout footerPanel = ViewBindings.findChildViewById(rootView, id);
      if (footerPanel == null) {
        break missingId;
      }

      id = R.id.selection_bar;
      LinearLayout selectionBar = ViewBindings.findChildViewById(rootView, id);
      if (selectionBar == null) {
        break missingId;
      }

      id = R.id.swipe_refresh;
      SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      id = R.id.record_timer;
      Chronometer recordTimer = ViewBindings.findChildViewById(rootView, id);
      if (recordTimer == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.search_panel;
      LinearLayout searchPanel = ViewBindings.findChildViewById(rootView, id);
      if (searchPanel == null) {
        break missingId;
      }

      id = R.id.search_bar;
      RelativeLayout searchBar = ViewBindings.findChildViewById(rootView, id);
      if (searchBar == null) {
        break missingId;
      }

      id = R.id.trans_layout;
      TransLayout transLayout = ViewBindings.findChildViewById(rootView, id);
      if (transLayout == null) {
        break missingId;
      }

      id = R.id.count_text;
      TextView countText = ViewBindings.findChildViewById(rootView, id);
      if (countText == null) {
        break missingId;
      }

      id = R.id.date_text;
      TextView dateText = ViewBindings.findChildViewById(rootView, id);
      if (dateText == null) {
        break missingId;
      }

      // The TextView for nameText comes from R.id.info_text, the same id UserInfoBinding reads
      // into phoneLabel.
      id = R.id.info_text;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      // UserInfoBinding reads R.id.start_view as a TextView. Here it must be an ImageView, which
      // works because each layout declares its own view under the shared id.
      id = R.id.start_view;
      ImageView backImage = ViewBindings.findChildViewById(rootView, id);
      if (backImage == null) {
        break missingId;
      }

      id = R.id.subtitle_text;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.hint_text;
      TextView hintText = ViewBindings.findChildViewById(rootView, id);
      if (hintText == null) {
        break missingId;
      }

      id = R.id.expand_title;
      ExpandTitleText expandTitle = ViewBindings.findChildViewById(rootView, id);
      if (expandTitle == null) {
        break missingId;
      }

      id = R.id.center_text_one;
      DrawCenterTextView centerTextOne = ViewBindings.findChildViewById(rootView, id);
      if (centerTextOne == null) {
        break missingId;
      }

      id = R.id.center_text_two;
      DrawCenterTextView centerTextTwo = ViewBindings.findChildViewById(rootView, id);
      if (centerTextTwo == null) {
        break missingId;
      }

      // The seven label lookups differ only in id. Their order here decides which missing label is
      // reported first, and their order in the constructor call decides which field each one lands
      // in.
      id = R.id.label_one;
      TextView labelOne = ViewBindings.findChildViewById(rootView, id);
      if (labelOne == null) {
        break missingId;
      }

      id = R.id.label_two;
      TextView labelTwo = ViewBindings.findChildViewById(rootView, id);
      if (labelTwo == null) {
        break missingId;
      }

      id = R.id.label_three;
      TextView labelThree = ViewBindings.findChildViewById(rootView, id);
      if (labelThree == null) {
        break missingId;
      }

      id = R.id.label_four;
      TextView labelFour = ViewBindings.findChildViewById(rootView, id);
      if (labelFour == null) {
        break missingId;
      }

      id = R.id.label_five;
      TextView labelFive = ViewBindings.findChildViewById(rootView, id);
      if (labelFive == null) {
        break missingId;
      }

      id = R.id.label_six;
      TextView labelSix = ViewBindings.findChildViewById(rootView, id);
      if (labelSix == null) {
        break missingId;
      }

      id = R.id.label_seven;
      TextView labelSeven = ViewBindings.findChildViewById(rootView, id);
      if (labelSeven == null) {
        break missingId;
      }

      // Because the three dividers are typed View, these lookups can only fail by absence, never
      // by class mismatch.
      id = R.id.divider_one;
      View dividerOne = ViewBindings.findChildViewById(rootView, id);
      if (dividerOne == null) {
        break missingId;
      }

      id = R.id.divider_two;
      View dividerTwo = ViewBindings.findChildViewById(rootView, id);
      if (dividerTwo == null) {
        break missingId;
      }

      id = R.id.divider_three;
      View dividerThree = ViewBindings.findChildViewById(rootView, id);
      if (dividerThree == null) {
        break missingId;
      }

      // Reached only when every lookup above returned non-null. The root cast throws
      // ClassCastException if the given view is not a FrameLayout. It runs last, so a root of the
      // wrong class with a missing child reports the missing child first.
      return new ChatWindowBinding((FrameLayout) rootView, appBarLayout, topBar, noticeCard,
          groupNotice, emojiLayout, inputEdit, frameContainer, scrollTabs, attachImage, emojiImage,
          voiceImage, cameraImage, moreImage, stickerImage, frameBottom, proportionLayout,
          bottomBar, replyBar, actionPanel, mediaPanel, stickerPanel, photoItem, videoItem,
          fileItem, locationItem, recordWave, messageList, emptyState, loadingPanel, headerBar,
          footerPanel, selectionBar, swipeRefresh, recordTimer, titleText, searchPanel, searchBar,
          transLayout, countText, dateText, nameText, backImage, subtitleText, hintText, expandTitle,
          centerTextOne, centerTextTwo, labelOne, labelTwo, labelThree, labelFour, labelFive,
          labelSix, labelSeven, dividerOne, dividerTwo, dividerThree);
    }
    // getResourceName turns the numeric id into its package:type/entry form for the message. The
    // failure is thrown as a NullPointerException, so callers that want to handle a missing view
    // must catch that type.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

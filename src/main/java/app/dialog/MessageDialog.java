/*
 * Non-cancelable dialog that previews a message next to one or more images. setContent stores all
 * inputs in public fields, which initView reads, so setContent must come first. One image path
 * fills the avatar header along with the text. Several paths build a row of round images instead.
 * The body then shows the message according to its content type, or a count string when there is
 * no message.
 */
package app.dialog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.daldeLia.telegram.entity.msg.MsgBean;
import com.daldeLia.telegram.net.NetUtils;
import com.daldeLia.telegram.widget.CustomRoundImageView;

import java.util.List;

import com.bumptech.glide.request.RequestOptions;

import app.base.BaseDialog;

import app.ui.binding.HeaderBinding;

import app.media.MessageProcessor;

import com.daldeLia.telegram.R;

import app.util.DisplayUtils;

public final class MessageDialog extends BaseDialog {

  public MsgBean message;
  public String[] imagePaths;
  public String text;
  public int count;
  public String chatType;
  public HeaderBinding binding;
  public List<Integer> placeholderIds;

  public MessageDialog(@NonNull Context context) {
    super(context, R.style.MyDialogStyle);
  }

  @Override
  public View createView() {
    binding = HeaderBinding.inflate(LayoutInflater.from(getContext()));
    return binding.getRoot();
  }

  @SuppressLint("SetTextI18n")
  @Override
  public void initView() {
    // Back presses and outside taps cannot close it, so inside this class only the titleText click
    // dismisses it.
    setCancelable(false);

    // A single image is shown on its own; otherwise the image row is used
    if (imagePaths != null && imagePaths.length == 1) {
      // Placeholder choice: chatType "friend" gives default_avatar, any other non-null type such
      // as "group" gives bg_mask, and a null type falls back to the first placeholderIds entry, or
      // 0 when that list is null.
      Glide.with(getContext())
          .load(
              imagePaths[0])
          .apply(
              new RequestOptions().centerCrop()
                  .placeholder(chatType != null ? ("friend".equals(chatType) ? R.drawable.default_avatar
                      : R.drawable.bg_mask) : (placeholderIds != null ? placeholderIds.get(0) : 0)))
          .into(
              binding.avatar);
      // The text is shown only in this single-image layout.
      if (!TextUtils.isEmpty(text)) {
        binding.dateText.setText(text);
      }
    } else {
      // Reached for null, empty or multi-element arrays. tabFour is hidden and the image row is
      // shown.
      binding.tabFour.setVisibility(View.GONE);
      binding.tabsScroll.setVisibility(View.VISIBLE);
    }


    // The visibility check means "not the single-image branch". With null paths the row is shown
    // but stays empty.
    if (imagePaths != null && binding.tabsScroll.getVisibility() == View.VISIBLE) {
      // 36dp is converted to pixels once, and one LayoutParams object is reused for every image in
      // the row.
      int size = (int) DisplayUtils.Companion.dpToPx(getContext(), 36);
      LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(size, size);
      for (int j = 0; j < imagePaths.length; j++) {
        CustomRoundImageView imageView = new CustomRoundImageView(getContext());
        // Unlike the single-image case, each path goes through echoFrom before loading. When
        // chatType is null, placeholderIds is indexed by j, so it needs at least as many entries
        // as imagePaths.
        Glide.with(getContext())
            .load(
                MessageProcessor.INSTANCE.echoFrom(
                    imagePaths[j]))
            .apply(
                new RequestOptions().centerCrop()
                    .placeholder(chatType != null ? ("friend".equals(chatType) ? R.drawable.default_avatar
                        : R.drawable.bg_mask) : (placeholderIds != null ? placeholderIds.get(j) : 0)))
            .into(
                imageView);
        layoutParams.setMarginStart((int) DisplayUtils.Companion.dpToPx(getContext(), 5));
        binding.tabTwo.addView(imageView, layoutParams);
      }
    }

    // Set content
    if (message == null) {
      // With no message, count is formatted into the injector string resource.
      binding.subtitleText.setVisibility(View.VISIBLE);
      binding.subtitleText.setText(String.format(getContext().getString(R.string.injector),
          count));
    } else {
      // String.valueOf turns a null type into "null", which matches no case, so an unknown or null
      // type leaves the body empty.
      switch (String.valueOf(message.getContent_type())) {
        case "txt":
          binding.subtitleText.setVisibility(View.VISIBLE);
          binding.subtitleText.setText(message.getContent());
          break;
        case "file":
          binding.subtitleText.setVisibility(View.VISIBLE);
          // Files show only the bracketed title string, never the content.
          binding.subtitleText.setText("[" + getContext().getString(R.string.title) + "]");
          break;
        case "img":
          binding.coverImage.setVisibility(View.VISIBLE);
          Glide.with(getContext()).load(message.getContent()).into(binding.coverImage);
          break;
        case "video":
          binding.coverImage.setVisibility(View.VISIBLE);
          // Video shows the badge over a thumbnail limited to 100dp. The local path is used when
          // it exists; otherwise content is loaded the same way whether or not it is an http URL.
          binding.badge.setVisibility(View.VISIBLE);
          // The local path is used first when its file exists.
          if (NetUtils.fileExists(message.getLocalAudioPath())) {
            Glide.with(getContext())
                .load(
                    message.getLocalAudioPath())
                .override((int) DisplayUtils.Companion.dpToPx(getContext(), 100))
                .into(binding.coverImage);
          } else if (NetUtils.isHttpUrl(message.getContent())) {
            Glide.with(getContext())
                .load(
                    message.getContent())
                .override((int) DisplayUtils.Companion.dpToPx(getContext(), 100))
                .into(binding.coverImage);
          } else {
            Glide.with(getContext())
                .load(
                    message.getContent())
                .override((int) DisplayUtils.Companion.dpToPx(getContext(), 100))
                .into(binding.coverImage);
          }
          break;
        case "voice":
          binding.tabOne.setVisibility(View.VISIBLE);
          // The remark is treated as seconds. Null or empty gives "00:01", "5" gives "00:05", and
          // "12" gives "00:12".
          binding.statusText
              .setText(message.getRemark() == null || message.getRemark().isEmpty() ? "00:01"
                  : "00:" + (message.getRemark().length() == 1
                      ? "0" + message.getRemark() : message.getRemark()));
          break;
      }
    }

    binding.titleText.setOnClickListener(v -> dismiss());
    // countText reveals infoSection and forwards the click but does not dismiss, so the dialog
    // stays open.
    binding.countText.setOnClickListener(v -> {
      binding.infoSection.getRoot().setVisibility( View.VISIBLE);
      View.OnClickListener listener = getOnClickListener();
      if (listener != null) {
        listener.onClick(v);
      }
    });
    initWindow();
  }

  /**
   * Stores references as given and returns this for chaining before show.
   */
  public final MessageDialog setContent(MsgBean message, String[] imagePaths, String text, int count, List<Integer> placeholderIds, String chatType) {
    this.message = message;
    this.imagePaths = imagePaths;
    this.text = text;
    this.count = count;
    this.chatType = chatType;
    this.placeholderIds = placeholderIds;
    return this;
  }
}

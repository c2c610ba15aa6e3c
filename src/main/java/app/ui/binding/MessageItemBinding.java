/*
 * Binds the message_item layout, a RelativeLayout row, to an avatar image, a round avatar, a
 * badge, three panels, five text views, an emoji-capable description view, and a nested
 * ContentBinding for the content child. bind finds thirteen children by id in sequence, then
 * builds the nested binding from the last one. Any id not found ends in a NullPointerException
 * naming it. The inflate methods produce the view and delegate to bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daldeLia.telegram.R;

import com.daldeLia.telegram.widget.CustomRoundImageView;
import com.daldeLia.telegram.widget.EmojiTextView;

public final class MessageItemBinding implements ViewBinding {
	@NonNull
	public final ImageView avatar;
	@NonNull
	public final ImageView badge;
	@NonNull
	public final TextView countText;
	@NonNull
	public final EmojiTextView descriptionText;
	@NonNull
	public final TextView extraText;
	@NonNull
	public final LinearLayout leftPanel;
	@NonNull
	public final LinearLayout centerPanel;
	@NonNull
	public final LinearLayout rightPanel;
	@NonNull
	public final CustomRoundImageView roundAvatar;
	@NonNull
	public final TextView statusText;
	@NonNull
	public final TextView timeText;
	@NonNull
	public final TextView titleText;
	@NonNull
	public final RelativeLayout root;
	/**
	 * Holds the binding for the content child, built by ContentBinding.bind from that child view
	 * rather than from the row root.
	 */
	@NonNull
	public final ContentBinding contentBinding;

	/**
	 * Parameter order matters: the three LinearLayouts go to the left, center and right panels,
	 * and the five TextViews go to title, time, status, count and extra in that order. The
	 * EmojiTextView sits between title and time.
	 */
	public MessageItemBinding(@NonNull RelativeLayout relativeLayout, @NonNull ImageView imageView, @NonNull CustomRoundImageView customRoundImageView, @NonNull ImageView imageView2, @NonNull LinearLayout linearLayout, @NonNull LinearLayout linearLayout2, @NonNull LinearLayout linearLayout3, @NonNull TextView textView, @NonNull EmojiTextView emojiTextView, @NonNull TextView textView2, @NonNull TextView textView3, @NonNull TextView textView4, @NonNull TextView textView5, @NonNull ContentBinding contentBinding) {
		this.root = relativeLayout;
		this.avatar = imageView;
		this.roundAvatar = customRoundImageView;
		this.badge = imageView2;
		this.leftPanel = linearLayout;
		this.centerPanel = linearLayout2;
		this.rightPanel = linearLayout3;
		this.titleText = textView;
		this.descriptionText = emojiTextView;
		this.timeText = textView2;
		this.statusText = textView3;
		this.countText = textView4;
		this.extraText = textView5;
		this.contentBinding = contentBinding;
	}

	@NonNull
	public static MessageItemBinding bind(@NonNull View view) {
		// Each lookup nests inside the previous success, and id is updated first so the final
		// throw names the id that failed. The search covers the descendants of view but not view
		// itself.
		int id = R.id.avatar;
		ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, id);
		if (imageView != null) {
			id = R.id.round_avatar;
			CustomRoundImageView customRoundImageView = (CustomRoundImageView) ViewBindings.findChildViewById(view, id);
			if (customRoundImageView != null) {
				id = R.id.badge;
				ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(view, id);
				if (imageView2 != null) {
					id = R.id.left_panel;
					LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, id);
					if (linearLayout != null) {
						id = R.id.center_panel;
						LinearLayout linearLayout2 = (LinearLayout) ViewBindings.findChildViewById(view, id);
						if (linearLayout2 != null) {
							id = R.id.right_panel;
							LinearLayout linearLayout3 = (LinearLayout) ViewBindings.findChildViewById(view, id);
							if (linearLayout3 != null) {
								id = R.id.title_text;
								TextView textView = (TextView) ViewBindings.findChildViewById(view, id);
								if (textView != null) {
									id = R.id.description_text;
									EmojiTextView emojiTextView = (EmojiTextView) ViewBindings.findChildViewById(view, id);
									if (emojiTextView != null) {
										id = R.id.time_text;
										TextView textView2 = (TextView) ViewBindings.findChildViewById(view, id);
										if (textView2 != null) {
											id = R.id.status_text;
											TextView textView3 = (TextView) ViewBindings.findChildViewById(view, id);
											if (textView3 != null) {
												id = R.id.count_text;
												TextView textView4 = (TextView) ViewBindings.findChildViewById(view, id);
												if (textView4 != null) {
													// The info_text id fills the extraText field.
													id = R.id.info_text;
													TextView textView5 = (TextView) ViewBindings.findChildViewById(view, id);
													if (textView5 != null) {
														id = R.id.content;
														// Fetched as a plain View with no cast, then passed
														// to ContentBinding.bind to build the nested
														// binding.
														View contentView = ViewBindings.findChildViewById(view, id);
														if (contentView != null) {
															ContentBinding content = ContentBinding.bind(contentView);
															// The root cast to RelativeLayout happens last,
															// after every child was found.
															return new MessageItemBinding((RelativeLayout) view, imageView, customRoundImageView, imageView2, linearLayout, linearLayout2, linearLayout3, textView, emojiTextView, textView2, textView3, textView4, textView5, content);
														}
													}
												}
											}
										}
									}
								}
							}
						}
					}
				}
			}
		}
		throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
	}

	@NonNull
	public static MessageItemBinding inflate(@NonNull LayoutInflater layoutInflater) {
		return inflateAndAttach(layoutInflater, null, false);
	}

	@NonNull
	public static MessageItemBinding inflateAndAttach(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
		// Inflated with attachToRoot false so the returned view is the row root that bind expects.
		// The parent still gives layout params, and addView attaches the view only when requested,
		// which needs a non-null parent.
		View inflatedView = layoutInflater.inflate(R.layout.message_item, viewGroup, false);
		if (attachToParent) {
			viewGroup.addView(inflatedView);
		}
		return bind(inflatedView);
	}

	@NonNull
	@Override
	public RelativeLayout getRoot() {
		return this.root;
	}
}

/*
 * Binds the video_tabs layout, a MultipleLayout root with a header, two frame containers, a video
 * player, a tab bar, a bottom area and a text view. bind looks up seven children by id in order
 * and throws naming the first it cannot find. The inflate methods create the view and then bind
 * it. The root is stored in both root and contentLayout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daldeLia.telegram.R;

import com.daldeLia.telegram.widget.DanmakuVideoPlayer;
import com.daldeLia.telegram.widget.MultipleLayout;
import com.google.android.material.tabs.TabLayout;

public final class VideoTabsBinding implements ViewBinding {
	@NonNull
	public final RelativeLayout bottomLayout;
	@NonNull
	public final FrameLayout backContainer;
	/**
	 * Same object as root; bind passes the single cast view for both.
	 */
	@NonNull
	public final MultipleLayout contentLayout;
	@NonNull
	public final RelativeLayout header;
	@NonNull
	public final FrameLayout frontContainer;
	@NonNull
	public final TabLayout tabs;
	@NonNull
	public final TextView titleText;
	@NonNull
	public final DanmakuVideoPlayer videoPlayer;
	@NonNull
	public final MultipleLayout root;

	public VideoTabsBinding(@NonNull MultipleLayout multipleLayout, @NonNull RelativeLayout relativeLayout, @NonNull FrameLayout frameLayout, @NonNull FrameLayout frameLayout2, @NonNull DanmakuVideoPlayer danmakuVideoPlayer, @NonNull MultipleLayout multipleLayout2, @NonNull TabLayout tabLayout, @NonNull RelativeLayout relativeLayout2, @NonNull TextView textView) {
		this.root = multipleLayout;
		this.header = relativeLayout;
		this.frontContainer = frameLayout;
		this.backContainer = frameLayout2;
		this.videoPlayer = danmakuVideoPlayer;
		this.contentLayout = multipleLayout2;
		this.tabs = tabLayout;
		this.bottomLayout = relativeLayout2;
		this.titleText = textView;
	}

	@NonNull
	public static VideoTabsBinding bind(@NonNull View view) {
		// Lookups run header, front_container, back_container, video_player, tabs, bottom_layout,
		// info_text, each only after the previous one was found. id tracks the current one for the
		// error message.
		int id = R.id.header;
		RelativeLayout relativeLayout = (RelativeLayout) ViewBindings.findChildViewById(view, id);
		if (relativeLayout != null) {
			id = R.id.front_container;
			FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(view, id);
			if (frameLayout != null) {
				id = R.id.back_container;
				FrameLayout frameLayout2 = (FrameLayout) ViewBindings.findChildViewById(view, id);
				if (frameLayout2 != null) {
					id = R.id.video_player;
					DanmakuVideoPlayer danmakuVideoPlayer = (DanmakuVideoPlayer) ViewBindings.findChildViewById(view, id);
					if (danmakuVideoPlayer != null) {
						// The root is cast before tabs, bottom_layout and info_text are checked,
						// so a wrong root type throws ClassCastException even if one of those
						// children is also missing.
						MultipleLayout multipleLayout = (MultipleLayout) view;
						id = R.id.tabs;
						TabLayout tabLayout = (TabLayout) ViewBindings.findChildViewById(view, id);
						if (tabLayout != null) {
							id = R.id.bottom_layout;
							RelativeLayout relativeLayout2 = (RelativeLayout) ViewBindings.findChildViewById(view, id);
							if (relativeLayout2 != null) {
								// The info_text id fills the titleText field.
								id = R.id.info_text;
								TextView textView = (TextView) ViewBindings.findChildViewById(view, id);
								if (textView != null) {
									// multipleLayout goes in as both the first and sixth argument,
									// making root and contentLayout identical.
									return new VideoTabsBinding(multipleLayout, relativeLayout, frameLayout, frameLayout2, danmakuVideoPlayer, multipleLayout, tabLayout, relativeLayout2, textView);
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
	public static VideoTabsBinding inflate(@NonNull LayoutInflater layoutInflater) {
		// Delegates with a null parent and no attaching.
		return inflateAndAttach(layoutInflater, null, false);
	}

	@NonNull
	public static VideoTabsBinding inflateAndAttach(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
		// Inflated unattached so that the MultipleLayout root itself reaches bind. attachToParent
		// true with a null viewGroup fails at addView.
		View inflatedView = layoutInflater.inflate(R.layout.video_tabs, viewGroup, false);
		if (attachToParent) {
			viewGroup.addView(inflatedView);
		}
		return bind(inflatedView);
	}

	@NonNull
	@Override
	public MultipleLayout getRoot() {
		return this.root;
	}
}

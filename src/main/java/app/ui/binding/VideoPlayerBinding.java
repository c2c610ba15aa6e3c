/*
 * Binds the video_player layout, a FrameLayout whose single bound child is the video player view,
 * and offers inflate helpers that create the view and then bind it.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daldeLia.telegram.R;

import com.shuyu.gsyvideoplayer.video.NormalGSYVideoPlayer;

public final class VideoPlayerBinding implements ViewBinding {
	@NonNull
	public final NormalGSYVideoPlayer player;

	@NonNull
	public final FrameLayout root;

	public VideoPlayerBinding(@NonNull FrameLayout frameLayout, @NonNull NormalGSYVideoPlayer normalGSYVideoPlayer) {
		this.root = frameLayout;
		this.player = normalGSYVideoPlayer;
	}

	@NonNull
	public static VideoPlayerBinding bind(@NonNull View view) {
		// Only one id is checked, so the exception message can only name video_player.
		int id = R.id.video_player;
		NormalGSYVideoPlayer normalGSYVideoPlayer = (NormalGSYVideoPlayer) ViewBindings.findChildViewById(view, id);
		if (normalGSYVideoPlayer != null) {
			// The root must be a FrameLayout or the cast throws ClassCastException.
			return new VideoPlayerBinding((FrameLayout) view, normalGSYVideoPlayer);
		}
		throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
	}

	@NonNull
	public static VideoPlayerBinding inflate(@NonNull LayoutInflater layoutInflater) {
		return inflateAndAttach(layoutInflater, null, false);
	}

	@NonNull
	public static VideoPlayerBinding inflateAndAttach(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
		// The view is inflated unattached so bind gets the FrameLayout itself. Attaching happens
		// afterwards only on request and needs a non-null parent.
		View inflatedView = layoutInflater.inflate(R.layout.video_player, viewGroup, false);
		if (attachToParent) {
			viewGroup.addView(inflatedView);
		}
		return bind(inflatedView);
	}

	@NonNull
	@Override
	public FrameLayout getRoot() {
		return this.root;
	}
}

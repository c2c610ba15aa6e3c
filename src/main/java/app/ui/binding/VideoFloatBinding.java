/*
 * Binds a floating-video layout with a FrameLayout root containing a FloatingVideo and an image
 * view. The single inflate factory creates the view and passes it to bind. bind finds the two
 * children by id, aliases the root as layout, and throws naming the first id it cannot find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daldeLia.telegram.widget.FloatingVideo;

import com.daldeLia.telegram.R;

public final class VideoFloatBinding implements ViewBinding {
	@NonNull
	public final FrameLayout rootView;

	@NonNull
	public final FloatingVideo video;

	/**
	 * Same object as rootView; bind sets it by casting the root, not by a lookup.
	 */
	@NonNull
	public final FrameLayout layout;

	@NonNull
	public final ImageView image;

	public VideoFloatBinding(@NonNull FrameLayout rootView, @NonNull FloatingVideo video,
			@NonNull FrameLayout layout, @NonNull ImageView image) {
		this.rootView = rootView;
		this.video = video;
		this.layout = layout;
		this.image = image;
	}

	@Override
	@NonNull
	public FrameLayout getRoot() {
		return rootView;
	}

	@NonNull
	public static VideoFloatBinding inflate(@NonNull LayoutInflater inflater,
			@Nullable ViewGroup parent, boolean attachToParent) {
		// Inflates detached and attaches by hand, so parent must be non-null when attachToParent
		// is true.
		View root = inflater.inflate(R.layout.videoFloat, parent, false);
		if (attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}

	@NonNull
	public static VideoFloatBinding bind(@NonNull View rootView) {

		int id;
		missingId: {
			id = R.id.video;
			FloatingVideo video = ViewBindings.findChildViewById(rootView, id);
			if (video == null) {
				break missingId;
			}

			// Cast between the two lookups. With a root that is not a FrameLayout, a missing video
			// is still reported first, but a missing image never is, since the cast throws before
			// that lookup.
			FrameLayout layout = (FrameLayout) rootView;

			id = R.id.image;
			ImageView image = ViewBindings.findChildViewById(rootView, id);
			if (image == null) {
				break missingId;
			}

			return new VideoFloatBinding((FrameLayout) rootView, video, layout, image);
		}
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}

/*
 * Binds a voice-message layout with a LinearLayout root holding a start icon, an inner content
 * row, a text view, two more icons and a PlayVoiceWaveView. The inflate factory builds the view
 * tree and passes it to bind. bind resolves the six children by id, stores them in final fields
 * through the constructor, and throws with the resource name of the first one it cannot find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daldeLia.telegram.widget.PlayVoiceWaveView;

import com.daldeLia.telegram.R;

public final class VoiceMessageBinding implements ViewBinding {
	@NonNull
	public final LinearLayout rootView;

	@NonNull
	public final ImageView iconStart;

	/**
	 * Found under the id voiceContent, which does not match this field's name.
	 */
	@NonNull
	public final LinearLayout content;

	@NonNull
	public final TextView text;

	@NonNull
	public final ImageView iconFirst;

	@NonNull
	public final ImageView iconSecond;

	@NonNull
	public final PlayVoiceWaveView waveView;

	public VoiceMessageBinding(@NonNull LinearLayout rootView, @NonNull ImageView iconStart,
			@NonNull LinearLayout content, @NonNull TextView text, @NonNull ImageView iconFirst,
			@NonNull ImageView iconSecond, @NonNull PlayVoiceWaveView waveView) {
		this.rootView = rootView;
		this.iconStart = iconStart;
		this.content = content;
		this.text = text;
		this.iconFirst = iconFirst;
		this.iconSecond = iconSecond;
		this.waveView = waveView;
	}

	@Override
	@NonNull
	public LinearLayout getRoot() {
		return rootView;
	}

	@NonNull
	public static VoiceMessageBinding inflate(@NonNull LayoutInflater inflater,
			@Nullable ViewGroup parent, boolean attachToParent) {
		// Inflates detached and adds the view by hand below, so parent must be non-null when
		// attachToParent is true.
		View root = inflater.inflate(R.layout.voiceMessage, parent, false);
		if (attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}

	@NonNull
	public static VoiceMessageBinding bind(@NonNull View rootView) {

		int id;
		// id is reassigned before each lookup, in the order icon_start, voiceContent, text,
		// icon_first, icon_second, waveView. If only waveView is absent, five lookups pass, the
		// sixth breaks, and the error names waveView.
		missingId: {
			id = R.id.icon_start;
			ImageView iconStart = ViewBindings.findChildViewById(rootView, id);
			if (iconStart == null) {
				break missingId;
			}

			id = R.id.voiceContent;
			LinearLayout content = ViewBindings.findChildViewById(rootView, id);
			if (content == null) {
				break missingId;
			}

			id = R.id.text;
			TextView text = ViewBindings.findChildViewById(rootView, id);
			if (text == null) {
				break missingId;
			}

			id = R.id.icon_first;
			ImageView iconFirst = ViewBindings.findChildViewById(rootView, id);
			if (iconFirst == null) {
				break missingId;
			}

			id = R.id.icon_second;
			ImageView iconSecond = ViewBindings.findChildViewById(rootView, id);
			if (iconSecond == null) {
				break missingId;
			}

			id = R.id.waveView;
			PlayVoiceWaveView waveView = ViewBindings.findChildViewById(rootView, id);
			if (waveView == null) {
				break missingId;
			}

			// The root cast runs only after all six children are found, so a wrong root type
			// surfaces as ClassCastException only for an otherwise complete layout.
			return new VoiceMessageBinding((LinearLayout) rootView, iconStart, content, text,
					iconFirst, iconSecond, waveView);
		}
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}

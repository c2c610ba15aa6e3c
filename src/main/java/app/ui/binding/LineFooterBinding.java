/*
 * Binds the line-footer layout, whose ConstraintLayout root holds two content areas, two round
 * image views, two frames, a caption, six ViewEndLine views and a footer layer. inflate creates
 * the view tree and passes it to bind, which resolves all fourteen children by id in a fixed order
 * and builds the binding only if every lookup succeeds. Each field is final and non-null, so an
 * existing binding has every child. A layout missing any of them throws instead of returning a
 * partial binding.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daldeLia.telegram.widget.CustomRoundImageView;
import com.daldeLia.telegram.widget.ViewEndLine;
import com.daldeLia.telegram.widget.ViewFootLayer;

import com.daldeLia.telegram.R;

public final class LineFooterBinding implements ViewBinding {
	/**
	 * Root of the layout; bind casts the given view to ConstraintLayout after all lookups pass.
	 */
	@NonNull
	public final ConstraintLayout rootView;

	@NonNull
	public final ConstraintLayout contentTop;

	@NonNull
	public final ConstraintLayout contentBottom;

	@NonNull
	public final CustomRoundImageView avatar;

	@NonNull
	public final CustomRoundImageView cover;

	@NonNull
	public final FrameLayout frameStart;

	@NonNull
	public final FrameLayout frameEnd;

	@NonNull
	public final TextView caption;

	/**
	 * The six ViewEndLine fields are held individually, lineFirst through lineSixth, with no
	 * collection grouping them, so code touching all six must name each one.
	 */
	@NonNull
	public final ViewEndLine lineFirst;

	@NonNull
	public final ViewEndLine lineSecond;

	@NonNull
	public final ViewEndLine lineThird;

	@NonNull
	public final ViewEndLine lineFourth;

	@NonNull
	public final ViewEndLine lineFifth;

	@NonNull
	public final ViewEndLine lineSixth;

	@NonNull
	public final ViewFootLayer footer;

	public LineFooterBinding(@NonNull ConstraintLayout rootView,
			@NonNull ConstraintLayout contentTop, @NonNull ConstraintLayout contentBottom,
			@NonNull CustomRoundImageView avatar, @NonNull CustomRoundImageView cover,
			@NonNull FrameLayout frameStart, @NonNull FrameLayout frameEnd,
			@NonNull TextView caption, @NonNull ViewEndLine lineFirst,
			@NonNull ViewEndLine lineSecond, @NonNull ViewEndLine lineThird,
			@NonNull ViewEndLine lineFourth, @NonNull ViewEndLine lineFifth,
			@NonNull ViewEndLine lineSixth, @NonNull ViewFootLayer footer) {
		this.rootView = rootView;
		this.contentTop = contentTop;
		this.contentBottom = contentBottom;
		this.avatar = avatar;
		this.cover = cover;
		this.frameStart = frameStart;
		this.frameEnd = frameEnd;
		this.caption = caption;
		this.lineFirst = lineFirst;
		this.lineSecond = lineSecond;
		this.lineThird = lineThird;
		this.lineFourth = lineFourth;
		this.lineFifth = lineFifth;
		this.lineSixth = lineSixth;
		this.footer = footer;
	}

	@Override
	@NonNull
	public ConstraintLayout getRoot() {
		return rootView;
	}

	/**
	 * The only factory here. parent carries no nullability annotation, but it is dereferenced when
	 * attachToParent is true, so it must then be non-null.
	 */
	@NonNull
	public static LineFooterBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
			boolean attachToParent) {
		// Inflates detached and attaches below, so layout params come from parent while the add
		// happens in one known place.
		View root = inflater.inflate(R.layout.lineFooter, parent, false);
		if (attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}

	@NonNull
	public static LineFooterBinding bind(@NonNull View rootView) {

		int id;
		// Fourteen lookups run in field order, and id is reassigned before each one, so a break
		// leaves the id of the first absent child. Example: if contentTop and contentBottom exist
		// but avatar does not, the third lookup breaks with id equal to R.id.avatar, and the error
		// names that id.
		missingId: {
			id = R.id.contentTop;
			ConstraintLayout contentTop = ViewBindings.findChildViewById(rootView, id);
			if (contentTop == null) {
				break missingId;
			}

			id = R.id.contentBottom;
			ConstraintLayout contentBottom = ViewBindings.findChildViewById(rootView, id);
			if (contentBottom == null) {
				break missingId;
			}

			id = R.id.avatar;
			CustomRoundImageView avatar = ViewBindings.findChildViewById(rootView, id);
			if (avatar == null) {
				break missingId;
			}

			id = R.id.cover;
			CustomRoundImageView cover = ViewBindings.findChildViewById(rootView, id);
			if (cover == null) {
				break missingId;
			}

			id = R.id.frameStart;
			FrameLayout frameStart = ViewBindings.findChildViewById(rootView, id);
			if (frameStart == null) {
				break missingId;
			}

			id = R.id.frameEnd;
			FrameLayout frameEnd = ViewBindings.findChildViewById(rootView, id);
			if (frameEnd == null) {
				break missingId;
			}

			id = R.id.caption;
			TextView caption = ViewBindings.findChildViewById(rootView, id);
			if (caption == null) {
				break missingId;
			}

			id = R.id.lineFirst;
			ViewEndLine lineFirst = ViewBindings.findChildViewById(rootView, id);
			if (lineFirst == null) {
				break missingId;
			}

			id = R.id.lineSecond;
			ViewEndLine lineSecond = ViewBindings.findChildViewById(rootView, id);
			if (lineSecond == null) {
				break missingId;
			}

			id = R.id.lineThird;
			ViewEndLine lineThird = ViewBindings.findChildViewById(rootView, id);
			if (lineThird == null) {
				break missingId;
			}

			id = R.id.lineFourth;
			ViewEndLine lineFourth = ViewBindings.findChildViewById(rootView, id);
			if (lineFourth == null) {
				break missingId;
			}

			id = R.id.lineFifth;
			ViewEndLine lineFifth = ViewBindings.findChildViewById(rootView, id);
			if (lineFifth == null) {
				break missingId;
			}

			id = R.id.lineSixth;
			ViewEndLine lineSixth = ViewBindings.findChildViewById(rootView, id);
			if (lineSixth == null) {
				break missingId;
			}

			id = R.id.footer;
			ViewFootLayer footer = ViewBindings.findChildViewById(rootView, id);
			if (footer == null) {
				break missingId;
			}

			// Reached only after every lookup returned a view. The root cast happens here, so a
			// wrong root type surfaces only after all children were found.
			return new LineFooterBinding((ConstraintLayout) rootView, contentTop, contentBottom,
					avatar, cover, frameStart, frameEnd, caption, lineFirst, lineSecond, lineThird,
					lineFourth, lineFifth, lineSixth, footer);
		}
		// Resolves the failing id to its full resource name, so the message shows a readable name
		// rather than an integer.
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}

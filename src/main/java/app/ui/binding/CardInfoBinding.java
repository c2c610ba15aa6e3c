/*
 * Wraps an inflated card layout and holds typed references to its root card and four child views,
 * so callers avoid repeated view lookups. Callers either inflate the layout through one of the
 * inflate factories or hand an existing view to bind. Both paths end in bind, which looks up each
 * child by id in a fixed order and fails fast with the resource name of the first view it cannot
 * find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daldeLia.telegram.R;

public final class CardInfoBinding implements ViewBinding {
	/**
	 * Root of the inflated layout. bind casts the passed view to CardView, so a root of any other
	 * type fails with a ClassCastException before this is set.
	 */
	@NonNull
	public final CardView rootView;

	@NonNull
	public final LinearLayout content;

	@NonNull
	public final TextView textFirst;

	@NonNull
	public final TextView textSecond;

	@NonNull
	public final TextView textThird;

	public CardInfoBinding(@NonNull CardView rootView, @NonNull LinearLayout content,
			@NonNull TextView textFirst, @NonNull TextView textSecond,
			@NonNull TextView textThird) {
		this.rootView = rootView;
		this.content = content;
		this.textFirst = textFirst;
		this.textSecond = textSecond;
		this.textThird = textThird;
	}

	@Override
	@NonNull
	public CardView getRoot() {
		return rootView;
	}

	@NonNull
	public static CardInfoBinding inflate(@NonNull LayoutInflater inflater) {
		// Inflates without a parent, so the root gets no layout params from a container and is
		// left detached.
		return inflate(inflater, null, false);
	}

	@NonNull
	public static CardInfoBinding inflate(@NonNull LayoutInflater inflater,
			@Nullable ViewGroup parent, boolean attachToParent) {
		// Passes false so the inflater uses parent only to build layout params, and the attach is
		// done below. This means parent must be non-null whenever attachToParent is true.
		View root = inflater.inflate(R.layout.cardInfo, parent, false);
		if (attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}

	@NonNull
	public static CardInfoBinding bind(@NonNull View rootView) {

		int id;
		// Each lookup stores its id in id before searching, so breaking out of this block leaves
		// id naming the first missing view. For example, if content is found but text_first is
		// absent, id holds R.id.text_first when the break happens, and the message names that id.
		missingId: {
			id = R.id.content;
			// findChildViewById returns null rather than throwing when no child carries this id,
			// which is why each result is checked before moving on.
			LinearLayout content = ViewBindings.findChildViewById(rootView, id);
			if (content == null) {
				break missingId;
			}

			id = R.id.text_first;
			TextView textFirst = ViewBindings.findChildViewById(rootView, id);
			if (textFirst == null) {
				break missingId;
			}

			id = R.id.text_second;
			TextView textSecond = ViewBindings.findChildViewById(rootView, id);
			if (textSecond == null) {
				break missingId;
			}

			id = R.id.text_third;
			TextView textThird = ViewBindings.findChildViewById(rootView, id);
			if (textThird == null) {
				break missingId;
			}

			return new CardInfoBinding((CardView) rootView, content, textFirst, textSecond,
					textThird);
		}
		// Turns the numeric id into its full resource name, in package:type/entry form, for the
		// error message.
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}

/*
 * Binds the editor_form layout, whose root is a TransLayout, to typed fields: six text inputs,
 * five plain images, a check image, a navigation status view and three labels. bind resolves each
 * child by id in a fixed order and stops at the first one missing, reporting its resource name.
 * Both inflate methods build the view first and then delegate to bind. The root view is stored
 * twice, in root and in transLayout, so either field reaches the same object.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daldeLia.telegram.R;

import com.colorful.mylibrary.widget.TransLayout;
import com.daldeLia.telegram.widget.CustomCheckImageView;
import com.daldeLia.telegram.widget.NavigationStatusView;

public final class EditorFormBinding implements ViewBinding {
	@NonNull
	public final EditText addressEdit;
	@NonNull
	public final CustomCheckImageView checkImage;
	@NonNull
	public final EditText emailEdit;
	@NonNull
	public final EditText extraEdit;
	@NonNull
	public final ImageView icon;
	@NonNull
	public final ImageView imageA;
	@NonNull
	public final ImageView imageB;
	@NonNull
	public final ImageView imageC;
	@NonNull
	public final ImageView imageD;
	@NonNull
	public final TextView labelA;
	@NonNull
	public final TextView labelB;
	@NonNull
	public final TextView labelC;
	@NonNull
	public final EditText nameEdit;
	@NonNull
	public final NavigationStatusView navigationStatus;
	@NonNull
	public final EditText noteEdit;
	@NonNull
	public final EditText phoneEdit;
	/**
	 * root and transLayout hold the same reference, both set from the single cast of the bound
	 * view in bind.
	 */
	@NonNull
	public final TransLayout root;
	@NonNull
	public final TransLayout transLayout;

	/**
	 * Arguments are positional: the first and fifteenth must be the root TransLayout, and the six
	 * EditTexts map in order to name, phone, email, address, note and extra. bind relies on this
	 * order, so reordering parameters silently swaps fields.
	 */
	public EditorFormBinding(@NonNull TransLayout rootLayout, @NonNull ImageView imageView, @NonNull CustomCheckImageView customCheckImageView, @NonNull EditText editText, @NonNull EditText editText2, @NonNull EditText editText3, @NonNull EditText editText4, @NonNull EditText editText5, @NonNull EditText editText6, @NonNull ImageView imageView2, @NonNull ImageView imageView3, @NonNull ImageView imageView4, @NonNull ImageView imageView5, @NonNull NavigationStatusView navigationStatusView, @NonNull TransLayout transLayoutView, @NonNull TextView textView, @NonNull TextView textView2, @NonNull TextView textView3) {
		this.root = rootLayout;
		this.icon = imageView;
		this.checkImage = customCheckImageView;
		this.nameEdit = editText;
		this.phoneEdit = editText2;
		this.emailEdit = editText3;
		this.addressEdit = editText4;
		this.noteEdit = editText5;
		this.extraEdit = editText6;
		this.imageA = imageView2;
		this.imageB = imageView3;
		this.imageC = imageView4;
		this.imageD = imageView5;
		this.navigationStatus = navigationStatusView;
		this.transLayout = transLayoutView;
		this.labelA = textView;
		this.labelB = textView2;
		this.labelC = textView3;
	}

	@NonNull
	public static EditorFormBinding bind(@NonNull View view) {
		// Ids are looked up one at a time, and each nested check runs only after the previous view
		// was found. id holds the id currently being searched, so when a lookup returns null the
		// throw at the end reports that exact id. findChildViewById searches below view, not view
		// itself.
		int id = R.id.header;
		// The header id fills the icon field.
		ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, id);
		if (imageView != null) {
			id = R.id.check_image;
			CustomCheckImageView customCheckImageView = (CustomCheckImageView) ViewBindings.findChildViewById(view, id);
			if (customCheckImageView != null) {
				id = R.id.name_edit;
				EditText editText = (EditText) ViewBindings.findChildViewById(view, id);
				if (editText != null) {
					id = R.id.phone_edit;
					EditText editText2 = (EditText) ViewBindings.findChildViewById(view, id);
					if (editText2 != null) {
						id = R.id.email_edit;
						EditText editText3 = (EditText) ViewBindings.findChildViewById(view, id);
						if (editText3 != null) {
							id = R.id.address_edit;
							EditText editText4 = (EditText) ViewBindings.findChildViewById(view, id);
							if (editText4 != null) {
								id = R.id.note_edit;
								EditText editText5 = (EditText) ViewBindings.findChildViewById(view, id);
								if (editText5 != null) {
									id = R.id.extra_edit;
									EditText editText6 = (EditText) ViewBindings.findChildViewById(view, id);
									if (editText6 != null) {
										id = R.id.image_a;
										ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(view, id);
										if (imageView2 != null) {
											id = R.id.image_b;
											ImageView imageView3 = (ImageView) ViewBindings.findChildViewById(view, id);
											if (imageView3 != null) {
												id = R.id.image_c;
												ImageView imageView4 = (ImageView) ViewBindings.findChildViewById(view, id);
												if (imageView4 != null) {
													id = R.id.image_d;
													ImageView imageView5 = (ImageView) ViewBindings.findChildViewById(view, id);
													if (imageView5 != null) {
														id = R.id.navigation_status;
														NavigationStatusView navigationStatusView = (NavigationStatusView) ViewBindings.findChildViewById(view, id);
														if (navigationStatusView != null) {
															// The root cast happens only after the navigation
															// status view is found. If view is not a
															// TransLayout, this throws ClassCastException
															// instead of the missing-view exception.
															TransLayout transLayout = (TransLayout) view;
															id = R.id.label_a;
															TextView textView = (TextView) ViewBindings.findChildViewById(view, id);
															if (textView != null) {
																id = R.id.label_b;
																TextView textView2 = (TextView) ViewBindings.findChildViewById(view, id);
																if (textView2 != null) {
																	id = R.id.label_c;
																	TextView textView3 = (TextView) ViewBindings.findChildViewById(view, id);
																	if (textView3 != null) {
																		return new EditorFormBinding(transLayout, imageView, customCheckImageView, editText, editText2, editText3, editText4, editText5, editText6, imageView2, imageView3, imageView4, imageView5, navigationStatusView, transLayout, textView, textView2, textView3);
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
				}
			}
		}
		// Reached only when a lookup returned null; getResourceName turns the numeric id into its
		// full resource name for the message.
		throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
	}

	@NonNull
	public static EditorFormBinding inflate(@NonNull LayoutInflater layoutInflater) {
		// Inflates without a parent, so the root gets no parent-derived layout params and is not
		// attached.
		return inflateAndAttach(layoutInflater, null, false);
	}

	@NonNull
	public static EditorFormBinding inflateAndAttach(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
		// attachToRoot is fixed at false so that inflate returns the layout root itself, which
		// bind needs. When attachToParent is set, the view is added by hand afterwards, and a null
		// viewGroup then throws NullPointerException.
		View inflatedView = layoutInflater.inflate(R.layout.editor_form, viewGroup, false);
		if (attachToParent) {
			viewGroup.addView(inflatedView);
		}
		return bind(inflatedView);
	}

	@NonNull
	@Override
	public TransLayout getRoot() {
		return this.root;
	}
}

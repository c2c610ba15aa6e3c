/*
 * Binds a layout whose root is a TransLayout, holding a back icon, four EditText inputs, three
 * icons, two text views and a status bar view. inflate creates the tree, optionally without a
 * parent, and passes it to bind. bind checks each child id in order and throws on the first
 * missing one. The constructor lists its parameters in a different order from the field
 * declarations, with the icons before contentLayout. contentLayout is the root itself, not a
 * looked-up child.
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

import com.colorful.mylibrary.widget.StatusBarView;
import com.colorful.mylibrary.widget.TransLayout;

public final class FormInputBinding implements ViewBinding {
    /**
     * The object given to bind, cast to TransLayout; getRoot returns it.
     */
    public final TransLayout rootView;

    public final ImageView backIcon;

    /**
     * The same object as rootView: bind assigns the cast root here rather than searching for a
     * child.
     */
    public final TransLayout contentLayout;

    public final TextView captionText;

    public final EditText inputFirst;

    public final EditText inputSecond;

    public final EditText inputThird;

    public final EditText inputFourth;

    public final TextView actionText;

    public final ImageView iconOne;

    public final ImageView iconTwo;

    public final ImageView iconThree;

    public final StatusBarView statusBar;

    /**
     * Parameter order differs from field order: inputs and icons come before contentLayout and
     * captionText. Several parameters share a type, so a swapped argument still compiles and binds
     * the wrong view.
     */
    public FormInputBinding(TransLayout rootView, ImageView backIcon, EditText inputFirst,
            EditText inputSecond, EditText inputThird, EditText inputFourth, ImageView iconOne,
            ImageView iconTwo, ImageView iconThree, TransLayout contentLayout, TextView captionText,
            TextView actionText, StatusBarView statusBar) {
        this.rootView = rootView;
        this.backIcon = backIcon;
        this.inputFirst = inputFirst;
        this.inputSecond = inputSecond;
        this.inputThird = inputThird;
        this.inputFourth = inputFourth;
        this.iconOne = iconOne;
        this.iconTwo = iconTwo;
        this.iconThree = iconThree;
        this.contentLayout = contentLayout;
        this.captionText = captionText;
        this.actionText = actionText;
        this.statusBar = statusBar;
    }

    @Override
    @NonNull
    public TransLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FormInputBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses a null parent and false, so the root is neither given container layout params nor
        // attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FormInputBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent only supplies layout params. Attachment is decided by the flag below.
        View root = inflater.inflate(R.layout.formInput, parent, false);
        // When attachToParent is true, parent must be non-null, because addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FormInputBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first required view that is missing.
        int id;
        // A break leaves id holding the id that was not found. For example, if every input is
        // present but iconTwo is missing, id is R.id.iconTwo at the throw.
        missingId: {
            // The back icon is looked up under R.id.back.
            id = R.id.back;
            ImageView backIcon = ViewBindings.findChildViewById(rootView, id);
            if (backIcon == null) {
                break missingId;
            }

            id = R.id.inputFirst;
            EditText inputFirst = ViewBindings.findChildViewById(rootView, id);
            if (inputFirst == null) {
                break missingId;
            }

            id = R.id.inputSecond;
            EditText inputSecond = ViewBindings.findChildViewById(rootView, id);
            if (inputSecond == null) {
                break missingId;
            }

            id = R.id.inputThird;
            EditText inputThird = ViewBindings.findChildViewById(rootView, id);
            if (inputThird == null) {
                break missingId;
            }

            id = R.id.inputFourth;
            EditText inputFourth = ViewBindings.findChildViewById(rootView, id);
            if (inputFourth == null) {
                break missingId;
            }

            id = R.id.iconOne;
            ImageView iconOne = ViewBindings.findChildViewById(rootView, id);
            if (iconOne == null) {
                break missingId;
            }

            id = R.id.iconTwo;
            ImageView iconTwo = ViewBindings.findChildViewById(rootView, id);
            if (iconTwo == null) {
                break missingId;
            }

            id = R.id.iconThree;
            ImageView iconThree = ViewBindings.findChildViewById(rootView, id);
            if (iconThree == null) {
                break missingId;
            }

            // No lookup happens here, so id is unchanged. If the root is not a TransLayout, this
            // cast throws ClassCastException after the icon checks and before captionText is
            // searched.
            TransLayout contentLayout = (TransLayout) rootView;

            id = R.id.captionText;
            TextView captionText = ViewBindings.findChildViewById(rootView, id);
            if (captionText == null) {
                break missingId;
            }

            id = R.id.actionText;
            TextView actionText = ViewBindings.findChildViewById(rootView, id);
            if (actionText == null) {
                break missingId;
            }

            id = R.id.statusBar;
            StatusBarView statusBar = ViewBindings.findChildViewById(rootView, id);
            if (statusBar == null) {
                break missingId;
            }

            // This is reached only when all eleven looked-up children exist. The root fills both
            // rootView and contentLayout.
            return new FormInputBinding((TransLayout) rootView, backIcon, inputFirst, inputSecond,
                    inputThird, inputFourth, iconOne, iconTwo, iconThree, contentLayout, captionText,
                    actionText, statusBar);
        }
        // getResourceName gives the id's resource name for the message. For an id the resources do
        // not know, it throws Resources.NotFoundException instead.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

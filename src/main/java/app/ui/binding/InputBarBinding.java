/*
 * Gives typed access to the inputBar layout, a FrameLayout root holding one input field and two
 * labels. inflate delegates to inflateAndAttach with no parent; inflateAndAttach inflates and
 * passes the root to bind. bind resolves the three children in order and throws naming the first
 * ID it cannot find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daldeLia.telegram.R;

public final class InputBarBinding implements ViewBinding {

    public final FrameLayout root;
    public final EditText input;
    public final TextView labelOne;
    public final TextView labelTwo;

    public InputBarBinding(FrameLayout root, EditText input, TextView labelOne,
                           TextView labelTwo) {
        this.root = root;
        this.input = input;
        this.labelOne = labelOne;
        this.labelTwo = labelTwo;
    }

    @Override
    public FrameLayout getRoot() {
        return root;
    }

    /**
     * With a null parent the root gets no layout params from a parent, and attachToRoot false
     * keeps addView from being called on null.
     */
    @NonNull
    public static InputBarBinding inflate(
            @NonNull LayoutInflater inflater
    ) {
        return inflateAndAttach(inflater, null, false);
    }


    @NonNull
    public static InputBarBinding inflateAndAttach(
            @NonNull LayoutInflater inflater,
            ViewGroup parent,
            boolean attachToRoot
    ) {
        // Passing false keeps the returned View the layout root, so bind always receives it; when
        // attachToRoot is true, parent must be non-null.
        View root = inflater.inflate(R.layout.inputBar, parent, false);
        if (attachToRoot) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static InputBarBinding bind(@NonNull View rootView) {
        // id is reassigned before each lookup, so when the block is left by a break it holds the
        // ID that was not found.
        int id;
        missingId: {
            // input comes from R.id.searchInput and labelOne from R.id.emptyText, IDs also bound
            // by other classes here. Changing those IDs in the layout affects this binding too.
            id = R.id.searchInput;
            EditText input = ViewBindings.findChildViewById(rootView, id);
            if (input == null) {
                break missingId;
            }

            id = R.id.emptyText;
            TextView labelOne = ViewBindings.findChildViewById(rootView, id);
            if (labelOne == null) {
                break missingId;
            }

            id = R.id.inputLabel;
            TextView labelTwo = ViewBindings.findChildViewById(rootView, id);
            if (labelTwo == null) {
                break missingId;
            }

            // The cast requires the inflated root to be a FrameLayout; any other root type throws
            // ClassCastException.
            return new InputBarBinding((FrameLayout) rootView, input, labelOne,
                                       labelTwo);
        }
        // Reached only after a break; the numeric ID becomes its resource name for the exception
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

/*
 * Gives typed access to the oddHeadList layout: a LinearLayout root with three sections, three
 * head views and six text views. inflate creates the view tree, may add it to a parent, and passes
 * the root to bind. bind checks twelve required children in a fixed order and throws at the first
 * missing one, so every field of a constructed binding is non-null.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daldeLia.telegram.widget.ItemOddHeadView;

import com.daldeLia.telegram.R;

public final class OddHeadListBinding implements ViewBinding {

    /**
     * root is the view passed to bind; sectionOne to sectionThree are separate LinearLayouts found
     * inside it by their own IDs.
     */
    public final LinearLayout root;
    public final LinearLayout sectionOne;
    public final LinearLayout sectionTwo;
    public final LinearLayout sectionThree;
    public final ItemOddHeadView headOne;
    public final ItemOddHeadView headTwo;
    public final ItemOddHeadView headThree;
    public final TextView textOne;
    public final TextView textTwo;
    public final TextView textThree;
    public final TextView textFour;
    public final TextView textFive;
    public final TextView textSix;

    public OddHeadListBinding(LinearLayout root, LinearLayout sectionOne,
                              LinearLayout sectionTwo, LinearLayout sectionThree,
                              ItemOddHeadView headOne, ItemOddHeadView headTwo,
                              ItemOddHeadView headThree, TextView textOne,
                              TextView textTwo, TextView textThree, TextView textFour,
                              TextView textFive, TextView textSix) {
        this.root = root;
        this.sectionOne = sectionOne;
        this.sectionTwo = sectionTwo;
        this.sectionThree = sectionThree;
        this.headOne = headOne;
        this.headTwo = headTwo;
        this.headThree = headThree;
        this.textOne = textOne;
        this.textTwo = textTwo;
        this.textThree = textThree;
        this.textFour = textFour;
        this.textFive = textFive;
        this.textSix = textSix;
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }

    /**
     * There is no single-argument overload, so callers always pass parent and attachToRoot; parent
     * must be non-null when attachToRoot is true.
     */
    @NonNull
    public static OddHeadListBinding inflate(
            @NonNull LayoutInflater inflater,
            ViewGroup parent,
            boolean attachToRoot
    ) {
        // false keeps the returned View the layout root while still taking layout params from
        // parent; attaching happens on the next line.
        View root = inflater.inflate(R.layout.oddHeadList, parent, false);
        if (attachToRoot) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static OddHeadListBinding bind(@NonNull View rootView) {
        // id holds the ID of the current lookup, so after a break it names the view that was
        // missing.
        int id;
        missingId: {
            // If several IDs are absent only the first in this order is reported, so a broken
            // layout may need several runs to find them all.
            id = R.id.sectionOne;
            LinearLayout sectionOne = ViewBindings.findChildViewById(rootView, id);
            if (sectionOne == null) {
                break missingId;
            }

            id = R.id.sectionTwo;
            LinearLayout sectionTwo = ViewBindings.findChildViewById(rootView, id);
            if (sectionTwo == null) {
                break missingId;
            }

            id = R.id.sectionThree;
            LinearLayout sectionThree = ViewBindings.findChildViewById(rootView, id);
            if (sectionThree == null) {
                break missingId;
            }

            // The three head views are checked after all three sections, so a missing section is
            // reported even if a head is also absent.
            id = R.id.headOne;
            ItemOddHeadView headOne = ViewBindings.findChildViewById(rootView, id);
            if (headOne == null) {
                break missingId;
            }

            id = R.id.headTwo;
            ItemOddHeadView headTwo = ViewBindings.findChildViewById(rootView, id);
            if (headTwo == null) {
                break missingId;
            }

            id = R.id.headThree;
            ItemOddHeadView headThree = ViewBindings.findChildViewById(rootView, id);
            if (headThree == null) {
                break missingId;
            }

            // The text views are looked up by the R.id.oddText IDs, whose names differ from the
            // textOne to textSix field names.
            id = R.id.oddTextOne;
            TextView textOne = ViewBindings.findChildViewById(rootView, id);
            if (textOne == null) {
                break missingId;
            }

            id = R.id.oddTextTwo;
            TextView textTwo = ViewBindings.findChildViewById(rootView, id);
            if (textTwo == null) {
                break missingId;
            }

            id = R.id.oddTextThree;
            TextView textThree = ViewBindings.findChildViewById(rootView, id);
            if (textThree == null) {
                break missingId;
            }

            id = R.id.oddTextFour;
            TextView textFour = ViewBindings.findChildViewById(rootView, id);
            if (textFour == null) {
                break missingId;
            }

            id = R.id.oddTextFive;
            TextView textFive = ViewBindings.findChildViewById(rootView, id);
            if (textFive == null) {
                break missingId;
            }

            id = R.id.oddTextSix;
            TextView textSix = ViewBindings.findChildViewById(rootView, id);
            if (textSix == null) {
                break missingId;
            }

            // Six TextView parameters are adjacent, so a swap here compiles but binds the wrong
            // text views; the order must match the constructor. The cast requires a LinearLayout
            // root.
            return new OddHeadListBinding((LinearLayout) rootView, sectionOne, sectionTwo,
                                          sectionThree, headOne, headTwo,
                                          headThree, textOne, textTwo,
                                          textThree, textFour, textFive,
                                          textSix);
        }
        // Reached only after a break; getResourceName turns the numeric ID into a readable name
        // for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

/*
 * Binds the single image child of a card layout. inflate builds the tree and bind looks up that
 * one child, then returns a binding or throws a NullPointerException naming the id when the child
 * is absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daldeLia.telegram.R;

public final class CardImageBinding implements ViewBinding {
    public final CardView rootLayout;

    public final ImageView imageView;

    public CardImageBinding(CardView rootLayout, ImageView imageView) {
        this.rootLayout = rootLayout;
        this.imageView = imageView;
    }

    @Override
    public CardView getRoot() {
        return rootLayout;
    }

    public static CardImageBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.cardImageLayout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static CardImageBinding bind(View rootView) {
        // Breaks out with the id of the first required child view that is missing.
        int id;
        missingId: {
            // The image field is looked up under the avatarImage id. If it is absent, the break
            // leaves this id in place for the error message.
            id = R.id.avatarImage;
            ImageView imageView = ViewBindings.findChildViewById(rootView, id);
            if (imageView == null) {
                break missingId;
            }

            // The root is cast to CardView only after the child is found, so a root of another
            // type fails with ClassCastException instead.
            return new CardImageBinding((CardView) rootView, imageView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

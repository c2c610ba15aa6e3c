/*
 * Binds a RelativeLayout-rooted layout containing a CardView and a MsgThumbImageView. inflate
 * creates the tree and hands it to bind. bind checks the card first, then the image, and throws,
 * naming the first id it cannot find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daldeLia.telegram.R;

import com.daldeLia.telegram.widget.MsgThumbImageView;

public final class MsgThumbBinding implements ViewBinding {
    public final RelativeLayout rootView;

    public final CardView thumbCard;

    public final MsgThumbImageView thumbImage;

    public MsgThumbBinding(RelativeLayout rootView, CardView thumbCard,
            MsgThumbImageView thumbImage) {
        this.rootView = rootView;
        this.thumbCard = thumbCard;
        this.thumbImage = thumbImage;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MsgThumbBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent only supplies layout params, and false keeps the root detached. When
        // attachToParent is true, parent must be non-null, because addView is called on it.
        View root = inflater.inflate(R.layout.msgThumb, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MsgThumbBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first required view that is missing.
        int id;
        // A break leaves the block with id set to the missing view. If thumbCard is absent,
        // thumbImage is never searched, and the message names thumbCard's id.
        missingId: {
            id = R.id.thumbCard;
            CardView thumbCard = ViewBindings.findChildViewById(rootView, id);
            if (thumbCard == null) {
                break missingId;
            }

            id = R.id.thumbImage;
            MsgThumbImageView thumbImage = ViewBindings.findChildViewById(rootView, id);
            if (thumbImage == null) {
                break missingId;
            }

            // The cast to RelativeLayout happens only after both children were found. Another root
            // class therefore throws ClassCastException here.
            return new MsgThumbBinding((RelativeLayout) rootView, thumbCard, thumbImage);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

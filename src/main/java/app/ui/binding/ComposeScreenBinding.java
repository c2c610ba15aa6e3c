/*
 * Gathers the views of the compose screen layout, whose root is a TransLayout, into one binding
 * object. inflate creates the layout without attaching it, adds it to parent only when asked, and
 * passes it to bind. bind looks up seventeen required children by ID in a fixed order. It stops at
 * the first one it cannot find and throws a NullPointerException that names that ID. The root is
 * stored twice, as root and as contentLayout, so both fields refer to the same view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.colorful.mylibrary.widget.TransLayout;
import com.daldeLia.telegram.widget.SideBar;
import com.google.android.material.appbar.AppBarLayout;

import com.daldeLia.telegram.R;

public final class ComposeScreenBinding implements ViewBinding {

    public final TransLayout root;

    public final AppBarLayout appBar;

    public final RelativeLayout headerLayout;

    public final TextView titleText;

    public final EditText inputEdit;

    public final ImageView leftImage;

    public final ImageView rightImage;

    public final LinearLayout topLayout;

    public final LinearLayout bottomLayout;

    public final RecyclerView messageList;

    /**
     * Filled from the recycler_view ID, a different list from messageList, which comes from
     * message_list.
     */
    public final RecyclerView memberList;

    public final RelativeLayout bottomBar;

    public final SideBar sideBar;

    public final Toolbar toolbar;

    /**
     * Not looked up by ID: bind fills it with the root view, so it is the same object as root.
     */
    public final TransLayout contentLayout;

    public final TextView leftText;

    public final TextView centerText;

    public final TextView rightText;

    /**
     * Filled from the footer_text ID.
     */
    public final TextView hintText;

    public ComposeScreenBinding(TransLayout root, AppBarLayout appBar,
            RelativeLayout headerLayout, TextView titleText, EditText inputEdit,
            ImageView leftImage, ImageView rightImage, LinearLayout topLayout,
            LinearLayout bottomLayout, RecyclerView messageList, RecyclerView memberList,
            RelativeLayout bottomBar, SideBar sideBar, Toolbar toolbar,
            TransLayout contentLayout, TextView leftText, TextView centerText, TextView rightText,
            TextView hintText) {
        this.root = root;
        this.appBar = appBar;
        this.headerLayout = headerLayout;
        this.titleText = titleText;
        this.inputEdit = inputEdit;
        this.leftImage = leftImage;
        this.rightImage = rightImage;
        this.topLayout = topLayout;
        this.bottomLayout = bottomLayout;
        this.messageList = messageList;
        this.memberList = memberList;
        this.bottomBar = bottomBar;
        this.sideBar = sideBar;
        this.toolbar = toolbar;
        this.contentLayout = contentLayout;
        this.leftText = leftText;
        this.centerText = centerText;
        this.rightText = rightText;
        this.hintText = hintText;
    }

    @Override
    @NonNull
    public TransLayout getRoot() {
        return root;
    }

    /**
     * Uses no parent, so the view is not attached anywhere and the inflater has no parent to build
     * layout parameters from.
     */
    @NonNull
    public static ComposeScreenBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ComposeScreenBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // false means the inflater only uses parent for layout parameters; adding happens below
        // when attachToParent is true.
        View root = inflater.inflate(R.layout.compose_screen, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ComposeScreenBinding bind(@NonNull View view) {
        // Holds the ID currently being looked up. When a lookup fails and control breaks out of
        // the block, it still names the missing view for the error message.
        int id;
        // Every break jumps past the return to the throw below, so the method either returns a
        // binding with all seventeen views present or throws.
        missingId: {
            id = R.id.app_bar;
            AppBarLayout appBar = ViewBindings.findChildViewById(view, id);
            if (appBar == null) {
                break missingId;
            }

            id = R.id.header_layout;
            RelativeLayout headerLayout = ViewBindings.findChildViewById(view, id);
            if (headerLayout == null) {
                break missingId;
            }

            id = R.id.title_text;
            TextView titleText = ViewBindings.findChildViewById(view, id);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.input_edit;
            EditText inputEdit = ViewBindings.findChildViewById(view, id);
            if (inputEdit == null) {
                break missingId;
            }

            id = R.id.left_image;
            ImageView leftImage = ViewBindings.findChildViewById(view, id);
            if (leftImage == null) {
                break missingId;
            }

            id = R.id.right_image;
            ImageView rightImage = ViewBindings.findChildViewById(view, id);
            if (rightImage == null) {
                break missingId;
            }

            id = R.id.top_layout;
            LinearLayout topLayout = ViewBindings.findChildViewById(view, id);
            if (topLayout == null) {
                break missingId;
            }

            id = R.id.bottom_layout;
            LinearLayout bottomLayout = ViewBindings.findChildViewById(view, id);
            if (bottomLayout == null) {
                break missingId;
            }

            id = R.id.message_list;
            RecyclerView messageList = ViewBindings.findChildViewById(view, id);
            if (messageList == null) {
                break missingId;
            }

            id = R.id.recycler_view;
            RecyclerView memberList = ViewBindings.findChildViewById(view, id);
            if (memberList == null) {
                break missingId;
            }

            id = R.id.bottom_bar;
            RelativeLayout bottomBar = ViewBindings.findChildViewById(view, id);
            if (bottomBar == null) {
                break missingId;
            }

            id = R.id.side_bar;
            SideBar sideBar = ViewBindings.findChildViewById(view, id);
            if (sideBar == null) {
                break missingId;
            }

            id = R.id.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(view, id);
            if (toolbar == null) {
                break missingId;
            }

            // The cast runs in the middle of the lookups, after the toolbar is found. A root that
            // is not a TransLayout throws ClassCastException here rather than the
            // NullPointerException below; if an earlier lookup fails, the break comes first.
            TransLayout contentLayout = (TransLayout) view;

            id = R.id.left_text;
            TextView leftText = ViewBindings.findChildViewById(view, id);
            if (leftText == null) {
                break missingId;
            }

            id = R.id.center_text;
            TextView centerText = ViewBindings.findChildViewById(view, id);
            if (centerText == null) {
                break missingId;
            }

            id = R.id.right_text;
            TextView rightText = ViewBindings.findChildViewById(view, id);
            if (rightText == null) {
                break missingId;
            }

            // hintText is taken from the footer_text ID, not from an ID matching its name.
            id = R.id.footer_text;
            TextView hintText = ViewBindings.findChildViewById(view, id);
            if (hintText == null) {
                break missingId;
            }

            return new ComposeScreenBinding((TransLayout) view, appBar, headerLayout, titleText,
                    inputEdit, leftImage, rightImage, topLayout, bottomLayout, messageList,
                    memberList, bottomBar, sideBar, toolbar, contentLayout, leftText, centerText,
                    rightText, hintText);
        }
        // For example, if the side_bar lookup returns null, id is still R.id.side_bar, its name
        // goes into the message, and toolbar and the later IDs are never tried.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

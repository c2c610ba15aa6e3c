/*
 * Binds the list_screen layout to an object holding its TransLayout root and ten views found
 * beneath it, among them an AppBarLayout, an EditText and a RecyclerView. Both inflate overloads
 * build the tree and pass it to bind. bind resolves the children in a fixed order and throws on
 * the first one that is missing. The root view fills two fields, root and contentLayout.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daldeLia.telegram.R;
import com.colorful.mylibrary.widget.TransLayout;
import com.google.android.material.appbar.AppBarLayout;

public final class ListScreenBinding implements ViewBinding {

  public final TransLayout root;

  public final AppBarLayout appBar;

  public final EditText editText;

  public final ImageView imageOne;

  public final ImageView imageTwo;

  public final LinearLayout linearLayout;

  public final RelativeLayout relativeLayout;

  public final RecyclerView recyclerView;

  /**
   * The same object as root: bind assigns it by casting rootView, not by looking up an id.
   */
  public final TransLayout contentLayout;

  public final TextView textOne;

  public final TextView textTwo;

  public final TextView textThree;

  public ListScreenBinding(@NonNull TransLayout rootView, @NonNull AppBarLayout appBar,
      @NonNull EditText editText, @NonNull ImageView imageOne, @NonNull ImageView imageTwo,
      @NonNull LinearLayout linearLayout, @NonNull RelativeLayout relativeLayout,
      @NonNull RecyclerView recyclerView, @NonNull TransLayout contentLayout,
      @NonNull TextView textOne, @NonNull TextView textTwo, @NonNull TextView textThree) {
    this.root = rootView;
    this.appBar = appBar;
    this.editText = editText;
    this.imageOne = imageOne;
    this.imageTwo = imageTwo;
    this.linearLayout = linearLayout;
    this.relativeLayout = relativeLayout;
    this.recyclerView = recyclerView;
    this.contentLayout = contentLayout;
    this.textOne = textOne;
    this.textTwo = textTwo;
    this.textThree = textThree;
  }

  @Override
  @NonNull
  public TransLayout getRoot() {
    return root;
  }

  @NonNull
  public static ListScreenBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent to derive layout params from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is left to the explicit addView below. A true attachToParent with a null parent
    // throws there.
    View root = inflater.inflate(R.layout.list_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Children are searched below rootView, not on it. A missing child yields NullPointerException,
   * and a root that is not a TransLayout yields ClassCastException at the cast.
   */
  @NonNull
  public static ListScreenBinding bind(@NonNull View rootView) {
    // A missing child breaks out of this block with its id left in 'id'.
    int id;
    missingId: {
      // The app bar is checked first, so its id is the one reported when rootView holds none of
      // these children.
      id = R.id.list_screen_app_bar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.list_screen_edit_text;
      EditText editText = ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }

      id = R.id.list_screen_image_one;
      ImageView imageOne = ViewBindings.findChildViewById(rootView, id);
      if (imageOne == null) {
        break missingId;
      }

      id = R.id.list_screen_image_two;
      ImageView imageTwo = ViewBindings.findChildViewById(rootView, id);
      if (imageTwo == null) {
        break missingId;
      }

      id = R.id.list_screen_linear_layout;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.list_screen_relative_layout;
      RelativeLayout relativeLayout = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayout == null) {
        break missingId;
      }

      id = R.id.list_screen_recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The cast sits between the recycler view and text lookups and does not touch id. A wrong
      // root type fails here with ClassCastException, before any text view is looked up.
      TransLayout contentLayout = (TransLayout) rootView;

      // Unlike the other lookups, this uses the unprefixed id text_one, the same id
      // CardItemBinding2 uses for its first text view.
      id = R.id.text_one;
      TextView textOne = ViewBindings.findChildViewById(rootView, id);
      if (textOne == null) {
        break missingId;
      }

      id = R.id.list_screen_text_two;
      TextView textTwo = ViewBindings.findChildViewById(rootView, id);
      if (textTwo == null) {
        break missingId;
      }

      id = R.id.list_screen_text_three;
      TextView textThree = ViewBindings.findChildViewById(rootView, id);
      if (textThree == null) {
        break missingId;
      }

      // Runs only after all ten lookups returned views.
      return new ListScreenBinding((TransLayout) rootView, appBar, editText, imageOne, imageTwo,
          linearLayout, relativeLayout, recyclerView, contentLayout, textOne, textTwo, textThree);
    }
    // Example: if the app bar through the recycler view resolve but text_one is absent, id is
    // R.id.text_one and its resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

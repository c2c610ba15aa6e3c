/*
 * Gives typed access to the search_bar2 layout: its ConstraintLayout root and twelve descendants
 * found by id, among them an EditText, two RecyclerViews and a TransLayout. inflate creates the
 * tree and passes it to bind. bind searches in a fixed order and builds the instance only when
 * every view is found; otherwise it throws NullPointerException naming the first missing id.
 * Several fields are filled from ids whose names differ from the field names.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daldeLia.telegram.R;

import com.colorful.mylibrary.widget.TransLayout;
import com.google.android.material.appbar.AppBarLayout;

/**
 * View Binding 实现，来源于 layout 生成结果。
 */
public final class SearchBarBinding2 implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final RelativeLayout bottomLayout;

  @NonNull
  public final EditText editText;

  @NonNull
  public final RecyclerView listViewOfDevices;

  /**
   * Filled from the view with id list_view, not an id named after this field.
   */
  @NonNull
  public final RecyclerView listViewOfImages;

  @NonNull
  public final ImageView searchIcon;

  @NonNull
  public final RelativeLayout searchLayout;

  /**
   * Filled from the main_toolbar id.
   */
  @NonNull
  public final Toolbar tbToolbar;

  @NonNull
  public final TransLayout transLayout;

  /**
   * Filled from the view with id txt_message2, not txt_search.
   */
  @NonNull
  public final TextView txtSearch;

  @NonNull
  public final TextView txtSearch2;

  /**
   * Filled from the view with id txt_invite.
   */
  @NonNull
  public final TextView txtSearchA2;

  /**
   * Parameters run editText, searchIcon, searchLayout and then the two lists, unlike the field
   * order. bind passes them in this parameter order, and direct callers must do the same.
   */
  public SearchBarBinding2(@NonNull ConstraintLayout rootView, @NonNull AppBarLayout appBar,
      @NonNull RelativeLayout bottomLayout, @NonNull EditText editText,
      @NonNull ImageView searchIcon, @NonNull RelativeLayout searchLayout,
      @NonNull RecyclerView listViewOfDevices, @NonNull RecyclerView listViewOfImages,
      @NonNull Toolbar tbToolbar, @NonNull TransLayout transLayout, @NonNull TextView txtSearch,
      @NonNull TextView txtSearch2, @NonNull TextView txtSearchA2) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.bottomLayout = bottomLayout;
    this.editText = editText;
    this.listViewOfDevices = listViewOfDevices;
    this.listViewOfImages = listViewOfImages;
    this.searchIcon = searchIcon;
    this.searchLayout = searchLayout;
    this.tbToolbar = tbToolbar;
    this.transLayout = transLayout;
    this.txtSearch = txtSearch;
    this.txtSearch2 = txtSearch2;
    this.txtSearchA2 = txtSearchA2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchBarBinding2 inflate(@NonNull LayoutInflater inflater) {
    // Null parent and false: the tree stays detached, and its root gets no parent-derived layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchBarBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false with a parent yields parent-typed layout params and returns the layout root rather
    // than the parent; addView below does the attaching.
    View root = inflater.inflate(R.layout.search_bar2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchBarBinding2 bind(@NonNull View rootView) {
    // Breaks out as soon as a required child view is missing.
    int id;
    // id is updated before each lookup, so after a break it names the view that was not found.
    missingId: {
      id = R.id.app_bar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.bottom_layout;
      RelativeLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.edit_text;
      EditText editText = ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }

      id = R.id.search_icon;
      ImageView searchIcon = ViewBindings.findChildViewById(rootView, id);
      if (searchIcon == null) {
        break missingId;
      }

      id = R.id.search_layout;
      RelativeLayout searchLayout = ViewBindings.findChildViewById(rootView, id);
      if (searchLayout == null) {
        break missingId;
      }

      id = R.id.list_view_of_devices;
      RecyclerView listViewOfDevices = ViewBindings.findChildViewById(rootView, id);
      if (listViewOfDevices == null) {
        break missingId;
      }

      id = R.id.list_view;
      RecyclerView listViewOfImages = ViewBindings.findChildViewById(rootView, id);
      if (listViewOfImages == null) {
        break missingId;
      }

      id = R.id.main_toolbar;
      Toolbar tbToolbar = ViewBindings.findChildViewById(rootView, id);
      if (tbToolbar == null) {
        break missingId;
      }

      id = R.id.trans_layout;
      TransLayout transLayout = ViewBindings.findChildViewById(rootView, id);
      if (transLayout == null) {
        break missingId;
      }

      id = R.id.txt_message2;
      TextView txtSearch = ViewBindings.findChildViewById(rootView, id);
      if (txtSearch == null) {
        break missingId;
      }

      id = R.id.txt_search2;
      TextView txtSearch2 = ViewBindings.findChildViewById(rootView, id);
      if (txtSearch2 == null) {
        break missingId;
      }

      id = R.id.txt_invite;
      TextView txtSearchA2 = ViewBindings.findChildViewById(rootView, id);
      if (txtSearchA2 == null) {
        break missingId;
      }

      // The ConstraintLayout cast runs only after all twelve lookups succeed, so a root of the
      // wrong type shows up as ClassCastException, not as a missing id.
      return new SearchBarBinding2((ConstraintLayout) rootView, appBar, bottomLayout, editText,
          searchIcon, searchLayout, listViewOfDevices, listViewOfImages, tbToolbar, transLayout,
          txtSearch, txtSearch2, txtSearchA2);
    }
    // For example, if the edit_text view is absent, the resource name ends in ":id/edit_text" and
    // the exception reads "Missing required view with ID: " followed by it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

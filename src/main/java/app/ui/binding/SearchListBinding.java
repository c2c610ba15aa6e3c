/*
 * Binds the search_list screen: a ConstraintLayout root and eleven children, including an app bar,
 * a Toolbar, an EditText, a RecyclerView, a TransLayout and two text views. inflate expands the
 * layout and passes its root to bind. bind resolves the children one at a time in a fixed order
 * and either constructs the binding with all of them or throws a NullPointerException naming the
 * first id that found nothing. Several fields are bound to ids with different names, as listed at
 * the lookups in bind.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.colorful.mylibrary.widget.TransLayout;
import com.google.android.material.appbar.AppBarLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.daldeLia.telegram.R;

public final class SearchListBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  /**
   * Filled in bind from the back id.
   */
  @NonNull
  public final RelativeLayout appBarLayout;

  @NonNull
  public final EditText edSearch;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final LinearLayout linearPosition;

  @NonNull
  public final RecyclerView listSearch;

  @NonNull
  public final RelativeLayout relative0;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TransLayout trans;

  @NonNull
  public final TextView txt1;

  @NonNull
  public final TextView txt2;

  public SearchListBinding(@NonNull ConstraintLayout rootView, @NonNull AppBarLayout appBar,
      @NonNull RelativeLayout appBarLayout, @NonNull EditText edSearch,
      @NonNull ImageView imgBack, @NonNull LinearLayout linearPosition,
      @NonNull RecyclerView listSearch, @NonNull RelativeLayout relative0,
      @NonNull Toolbar toolbar, @NonNull TransLayout trans, @NonNull TextView txt1,
      @NonNull TextView txt2) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.appBarLayout = appBarLayout;
    this.edSearch = edSearch;
    this.imgBack = imgBack;
    this.linearPosition = linearPosition;
    this.listSearch = listSearch;
    this.relative0 = relative0;
    this.toolbar = toolbar;
    this.trans = trans;
    this.txt1 = txt1;
    this.txt2 = txt2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent must be non-null when attachToParent is true, because the root is added to it with
    // addView after inflating.
    View root = inflater.inflate(R.layout.search_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchListBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view id so a missing view can be named in the error
    int id;
    missingId: {
      id = R.id.appBar;
      AppBarLayout appBar = (AppBarLayout) ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      // Field and id names differ here and below: appBarLayout takes back, edSearch takes
      // searchInput, linearPosition takes positionLayout, listSearch takes recyclerView and
      // relative0 takes resultLayout.
      id = R.id.back;
      RelativeLayout appBarLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.searchInput;
      EditText edSearch = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (edSearch == null) {
        break missingId;
      }

      id = R.id.imgBack;
      ImageView imgBack = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgBack == null) {
        break missingId;
      }

      id = R.id.positionLayout;
      LinearLayout linearPosition = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (linearPosition == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView listSearch = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (listSearch == null) {
        break missingId;
      }

      id = R.id.resultLayout;
      RelativeLayout relative0 = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (relative0 == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.transLayout;
      TransLayout trans = (TransLayout) ViewBindings.findChildViewById(rootView, id);
      if (trans == null) {
        break missingId;
      }

      // txt1 takes the title id and txt2 takes the actionText id; ToolbarListBinding binds the
      // same actionText id to a field named subtitle.
      id = R.id.title;
      TextView txt1 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txt1 == null) {
        break missingId;
      }

      id = R.id.actionText;
      TextView txt2 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txt2 == null) {
        break missingId;
      }

      // The root is cast last, after all eleven lookups succeed; a root that is not a
      // ConstraintLayout throws ClassCastException here.
      return new SearchListBinding((ConstraintLayout) rootView, appBar, appBarLayout, edSearch,
          imgBack, linearPosition, listSearch, relative0, toolbar, trans, txt1, txt2);
    }
    // Lookups run in order, so with imgBack and actionText both absent, the error names imgBack.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

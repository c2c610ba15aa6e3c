/*
 * Binds the main-screen layout, whose root is a ConstraintLayout, to eleven typed child
 * references, among them an app bar, a search field, a list, tabs, a toolbar and a MultipleLayout.
 * inflate builds the view tree and optionally attaches it, then hands the root to bind. bind
 * resolves each child by ID in a fixed order and either constructs the binding or throws for the
 * first child it cannot find. The fields are final, so a binding stays tied to the one view tree
 * it was built from.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daldeLia.telegram.R;

import com.daldeLia.telegram.widget.MultipleLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;

public final class MainScreenBinding implements ViewBinding {
  /**
   * Root of the inflated layout; getRoot returns this same reference.
   */
  public final ConstraintLayout rootView;
  public final AppBarLayout appBar;
  public final RelativeLayout contentLayout;
  public final EditText searchInput;
  public final TextView titleText;
  public final ImageView iconImage;
  public final RelativeLayout emptyLayout;
  public final RecyclerView recyclerView;
  public final TabLayout tabLayout;
  public final Toolbar toolbar;
  public final MultipleLayout multipleLayout;
  public final TextView footerText;

  /**
   * Assigns the arguments directly with no null checks; bind is the path that guarantees every
   * reference is present.
   */
  public MainScreenBinding(ConstraintLayout rootView, AppBarLayout appBar,
                           RelativeLayout contentLayout, EditText searchInput, TextView titleText,
                           ImageView iconImage, RelativeLayout emptyLayout,
                           RecyclerView recyclerView, TabLayout tabLayout, Toolbar toolbar,
                           MultipleLayout multipleLayout, TextView footerText) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.contentLayout = contentLayout;
    this.searchInput = searchInput;
    this.titleText = titleText;
    this.iconImage = iconImage;
    this.emptyLayout = emptyLayout;
    this.recyclerView = recyclerView;
    this.tabLayout = tabLayout;
    this.toolbar = toolbar;
    this.multipleLayout = multipleLayout;
    this.footerText = footerText;
  }

  /**
   * Calls the three-argument form with a null parent and no attachment, so the caller decides
   * where the returned root goes.
   */
  public static MainScreenBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static MainScreenBinding inflate(LayoutInflater inflater,
                                          ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from returning the parent, so bind always receives this
    // layout's root. Attachment, when requested, is done explicitly afterwards, and it requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.main_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static MainScreenBinding bind(View rootView) {
    int id;
    // id is overwritten before every lookup, so a break leaves it holding the ID that failed. The
    // order of the steps below therefore decides which missing view is reported when several are
    // absent.
    missingId: {
      id = R.id.app_bar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.content_layout;
      RelativeLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.search_input;
      EditText searchInput = ViewBindings.findChildViewById(rootView, id);
      if (searchInput == null) {
        break missingId;
      }

      id = R.id.main_title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.main_icon;
      ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = R.id.empty_layout;
      RelativeLayout emptyLayout = ViewBindings.findChildViewById(rootView, id);
      if (emptyLayout == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.multiple_layout;
      MultipleLayout multipleLayout = ViewBindings.findChildViewById(rootView, id);
      if (multipleLayout == null) {
        break missingId;
      }

      id = R.id.main_footer;
      TextView footerText = ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      // Runs only when no lookup breaks out; casting a root that is not a ConstraintLayout throws
      // ClassCastException here.
      return new MainScreenBinding((ConstraintLayout) rootView, appBar, contentLayout, searchInput,
          titleText, iconImage, emptyLayout, recyclerView, tabLayout, toolbar, multipleLayout,
          footerText);
    }
    // Turns the numeric ID into its resource name so the NullPointerException message names the
    // absent view instead of a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Returns the ConstraintLayout type instead of plain View, so callers need no cast.
   */
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }
}

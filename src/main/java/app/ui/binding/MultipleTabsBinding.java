/*
 * Binds the layout_app_multitables layout, rooted at a MultipleLayout, to fourteen typed fields:
 * an app bar, a header, a search EditText, a CustomFlowTables, a frame, an icon, a linear layout,
 * a body, tabs, two TextViews and a ViewPager. bind resolves twelve of the children by id in field
 * order and stops at the first that is missing; multiple is the root itself. Both inflate
 * overloads end in bind, so a layout lacking any of those ids throws during inflation.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.daldeLia.telegram.R;

import com.daldeLia.telegram.widget.CustomFlowTables;
import com.daldeLia.telegram.widget.MultipleLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;

public final class MultipleTabsBinding implements ViewBinding {
  @NonNull
  public final MultipleLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final RelativeLayout header;

  /**
   * Bound from the view with id input.
   */
  @NonNull
  public final EditText search;

  @NonNull
  public final CustomFlowTables tables;

  @NonNull
  public final FrameLayout frame;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final LinearLayout linear;

  /**
   * Same object as rootView, kept as a separate field alongside the id-bound ones.
   */
  @NonNull
  public final MultipleLayout multiple;

  @NonNull
  public final RelativeLayout body;

  @NonNull
  public final TabLayout tabs;

  @NonNull
  public final TextView firstText;

  @NonNull
  public final TextView secondText;

  @NonNull
  public final ViewPager pager;

  public MultipleTabsBinding(@NonNull MultipleLayout rootView, @NonNull AppBarLayout appBar,
      @NonNull RelativeLayout header, @NonNull EditText search, @NonNull CustomFlowTables tables,
      @NonNull FrameLayout frame, @NonNull ImageView icon, @NonNull LinearLayout linear,
      @NonNull MultipleLayout multiple, @NonNull RelativeLayout body, @NonNull TabLayout tabs,
      @NonNull TextView firstText, @NonNull TextView secondText, @NonNull ViewPager pager) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.header = header;
    this.search = search;
    this.tables = tables;
    this.frame = frame;
    this.icon = icon;
    this.linear = linear;
    this.multiple = multiple;
    this.body = body;
    this.tabs = tabs;
    this.firstText = firstText;
    this.secondText = secondText;
    this.pager = pager;
  }

  @Override
  @NonNull
  public MultipleLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MultipleTabsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MultipleTabsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view tree is built detached, and a non-null parent only shapes its layout params.
    // addView runs only when attachToParent asks for it, and then parent must be non-null.
    View root = inflater.inflate(R.layout.layout_app_multitables, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MultipleTabsBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the lookup in progress so that the exception after the block can name it.
    missingId: {
      id = R.id.app_bar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.header;
      RelativeLayout header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      // The lookup id here is R.id.input, so a failure at this step reports input, not search.
      id = R.id.input;
      EditText search = ViewBindings.findChildViewById(rootView, id);
      if (search == null) {
        break missingId;
      }

      id = R.id.flow_tables;
      CustomFlowTables tables = ViewBindings.findChildViewById(rootView, id);
      if (tables == null) {
        break missingId;
      }

      id = R.id.content_frame;
      FrameLayout frame = ViewBindings.findChildViewById(rootView, id);
      if (frame == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.linear_layout;
      LinearLayout linear = ViewBindings.findChildViewById(rootView, id);
      if (linear == null) {
        break missingId;
      }

      // Cast rather than looked up, because the child search covers only the root's descendants.
      // The cast throws ClassCastException if the root is not a MultipleLayout.
      MultipleLayout multiple = (MultipleLayout) rootView;

      id = R.id.body;
      RelativeLayout body = ViewBindings.findChildViewById(rootView, id);
      if (body == null) {
        break missingId;
      }

      id = R.id.tabs;
      TabLayout tabs = ViewBindings.findChildViewById(rootView, id);
      if (tabs == null) {
        break missingId;
      }

      id = R.id.first_text;
      TextView firstText = ViewBindings.findChildViewById(rootView, id);
      if (firstText == null) {
        break missingId;
      }

      id = R.id.second_text;
      TextView secondText = ViewBindings.findChildViewById(rootView, id);
      if (secondText == null) {
        break missingId;
      }

      id = R.id.pager;
      ViewPager pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      // Reached only when all twelve lookups found a view; the root is passed both as rootView and
      // as multiple.
      return new MultipleTabsBinding((MultipleLayout) rootView, appBar, header, search, tables,
          frame, icon, linear, multiple, body, tabs, firstText, secondText, pager);
    }
    // For example, if tabs is missing, every earlier check has passed, id equals R.id.tabs, and
    // the message names that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Gives typed access to a LinearLayout root and eleven descendants, including an AppBarLayout, a
 * RecyclerView, a SideBar, a TransLayout and a StatusBarView. There is no inflate method: the
 * caller inflates or otherwise obtains the view and passes it to bind. bind looks up each child in
 * a fixed order, builds the instance only when all are found, and otherwise throws
 * NullPointerException naming the first missing id.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daldeLia.telegram.R;

import com.colorful.mylibrary.widget.StatusBarView;
import com.colorful.mylibrary.widget.TransLayout;
import com.daldeLia.telegram.widget.SideBar;
import com.google.android.material.appbar.AppBarLayout;

/**
 * View Binding 实现，来源于 layout 生成结果。
 */
public final class SideBarListBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Filled from the view with id app_bar.
   */
  @NonNull
  public final AppBarLayout appbarlayout;

  @NonNull
  public final TextView bidiImpl;

  @NonNull
  public final ImageView btnLeft;

  @NonNull
  public final ImageView btnOperate;

  @NonNull
  public final ImageView btnRight;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final RelativeLayout listHeadForm;

  /**
   * Filled from the view with id list_view.
   */
  @NonNull
  public final RecyclerView listViewOfStartBlocks;

  @NonNull
  public final SideBar sideBar;

  @NonNull
  public final TransLayout transLayout;

  @NonNull
  public final StatusBarView viewStatusBar;

  /**
   * listViewOfStartBlocks comes before listHeadForm here, the reverse of the field order. bind
   * follows this parameter order, and direct callers must too.
   */
  public SideBarListBinding(@NonNull LinearLayout rootView, @NonNull AppBarLayout appbarlayout,
      @NonNull TextView bidiImpl, @NonNull ImageView btnLeft, @NonNull ImageView btnOperate,
      @NonNull ImageView btnRight, @NonNull LinearLayout container,
      @NonNull RecyclerView listViewOfStartBlocks, @NonNull RelativeLayout listHeadForm,
      @NonNull SideBar sideBar, @NonNull TransLayout transLayout,
      @NonNull StatusBarView viewStatusBar) {
    this.rootView = rootView;
    this.appbarlayout = appbarlayout;
    this.bidiImpl = bidiImpl;
    this.btnLeft = btnLeft;
    this.btnOperate = btnOperate;
    this.btnRight = btnRight;
    this.container = container;
    this.listHeadForm = listHeadForm;
    this.listViewOfStartBlocks = listViewOfStartBlocks;
    this.sideBar = sideBar;
    this.transLayout = transLayout;
    this.viewStatusBar = viewStatusBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * This is the only entry point, so the view passed in must already contain this layout's views.
   * All eleven lookups finish before the constructor runs.
   */
  @NonNull
  public static SideBarListBinding bind(@NonNull View rootView) {
    // Breaks out as soon as a required child view is missing.
    int id;
    // Each lookup writes its id into id first, so a break leaves id naming the absent view.
    missingId: {
      id = R.id.app_bar;
      AppBarLayout appbarlayout = ViewBindings.findChildViewById(rootView, id);
      if (appbarlayout == null) {
        break missingId;
      }

      id = R.id.bidi_impl;
      TextView bidiImpl = ViewBindings.findChildViewById(rootView, id);
      if (bidiImpl == null) {
        break missingId;
      }

      id = R.id.btn_left;
      ImageView btnLeft = ViewBindings.findChildViewById(rootView, id);
      if (btnLeft == null) {
        break missingId;
      }

      id = R.id.btn_operate;
      ImageView btnOperate = ViewBindings.findChildViewById(rootView, id);
      if (btnOperate == null) {
        break missingId;
      }

      id = R.id.btn_right;
      ImageView btnRight = ViewBindings.findChildViewById(rootView, id);
      if (btnRight == null) {
        break missingId;
      }

      id = R.id.container;
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.list_view;
      RecyclerView listViewOfStartBlocks = ViewBindings.findChildViewById(rootView, id);
      if (listViewOfStartBlocks == null) {
        break missingId;
      }

      id = R.id.list_head_form;
      RelativeLayout listHeadForm = ViewBindings.findChildViewById(rootView, id);
      if (listHeadForm == null) {
        break missingId;
      }

      id = R.id.side_bar;
      SideBar sideBar = ViewBindings.findChildViewById(rootView, id);
      if (sideBar == null) {
        break missingId;
      }

      id = R.id.trans_layout;
      TransLayout transLayout = ViewBindings.findChildViewById(rootView, id);
      if (transLayout == null) {
        break missingId;
      }

      id = R.id.view_status_bar;
      StatusBarView viewStatusBar = ViewBindings.findChildViewById(rootView, id);
      if (viewStatusBar == null) {
        break missingId;
      }

      // The LinearLayout cast happens only after every lookup succeeds. A root of another type
      // then throws ClassCastException.
      return new SideBarListBinding((LinearLayout) rootView, appbarlayout, bidiImpl, btnLeft,
          btnOperate, btnRight, container, listViewOfStartBlocks, listHeadForm, sideBar,
          transLayout, viewStatusBar);
    }
    // The message carries the failed id's full resource name, in package:id/name form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the profile_layout tree, a ConstraintLayout root with an app bar and toolbar, a profile
 * header, a list, toggle rows and a set of ViewMoreGroupView entries. inflate creates the tree,
 * and bind resolves 27 required descendants strictly in field order before the constructor stores
 * them. The first absent view stops binding with an exception that names it. All references are
 * final and set once, so the resulting object never changes.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.colorful.mylibrary.widget.TransLayout;
import com.daldeLia.telegram.widget.CustomRoundImageView;
import com.daldeLia.telegram.widget.ToggleLayoutView;
import com.daldeLia.telegram.widget.ViewMoreGroupView;
import com.google.android.material.appbar.AppBarLayout;

import com.daldeLia.telegram.R;

public final class ProfileBinding implements ViewBinding {
  /**
   * The root view itself; bind does not look it up by id but casts the view it is given.
   */
  public final ConstraintLayout rootView;

  public final AppBarLayout appBar;

  public final RelativeLayout header;

  public final CustomRoundImageView avatar;

  public final ImageView icon;

  public final ImageView background;

  public final RecyclerView list;

  public final RelativeLayout footer;

  public final ToggleLayoutView notificationItem;

  public final ToggleLayoutView privacyItem;

  public final ToggleLayoutView securityItem;

  public final ToggleLayoutView languageItem;

  public final Toolbar toolbar;

  /**
   * Unlike ToolbarBinding, where the TransLayout is the root, here contentLayout is a descendant
   * found by the contentLayout id.
   */
  public final TransLayout contentLayout;

  public final TextView nameText;

  public final TextView phoneText;

  public final TextView usernameText;

  /**
   * Filled from the detailText id; HeaderBinding reads the same id into its footerText field.
   */
  public final TextView bioText;

  public final ViewMoreGroupView storageItem;

  public final ViewMoreGroupView dataItem;

  public final ViewMoreGroupView appearanceItem;

  public final RelativeLayout stickersSection;

  public final ViewMoreGroupView stickersItem;

  public final ViewMoreGroupView folderItem;

  public final ViewMoreGroupView sessionsItem;

  public final ViewMoreGroupView passcodeItem;

  public final ViewMoreGroupView twoStepItem;

  public final ViewMoreGroupView lastItem;

  /**
   * Takes views that are already resolved and performs no checks of its own. Anyone who calls it
   * directly must supply non-null views to keep the guarantee that bind gives.
   */
  public ProfileBinding(ConstraintLayout rootView, AppBarLayout appBar,
      RelativeLayout header, CustomRoundImageView avatar, ImageView icon,
      ImageView background, RecyclerView list, RelativeLayout footer,
      ToggleLayoutView notificationItem, ToggleLayoutView privacyItem,
      ToggleLayoutView securityItem, ToggleLayoutView languageItem,
      Toolbar toolbar, TransLayout contentLayout, TextView nameText,
      TextView phoneText, TextView usernameText, TextView bioText,
      ViewMoreGroupView storageItem, ViewMoreGroupView dataItem,
      ViewMoreGroupView appearanceItem, RelativeLayout stickersSection,
      ViewMoreGroupView stickersItem, ViewMoreGroupView folderItem,
      ViewMoreGroupView sessionsItem, ViewMoreGroupView passcodeItem,
      ViewMoreGroupView twoStepItem, ViewMoreGroupView lastItem) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.header = header;
    this.avatar = avatar;
    this.icon = icon;
    this.background = background;
    this.list = list;
    this.footer = footer;
    this.notificationItem = notificationItem;
    this.privacyItem = privacyItem;
    this.securityItem = securityItem;
    this.languageItem = languageItem;
    this.toolbar = toolbar;
    this.contentLayout = contentLayout;
    this.nameText = nameText;
    this.phoneText = phoneText;
    this.usernameText = usernameText;
    this.bioText = bioText;
    this.storageItem = storageItem;
    this.dataItem = dataItem;
    this.appearanceItem = appearanceItem;
    this.stickersSection = stickersSection;
    this.stickersItem = stickersItem;
    this.folderItem = folderItem;
    this.sessionsItem = sessionsItem;
    this.passcodeItem = passcodeItem;
    this.twoStepItem = twoStepItem;
    this.lastItem = lastItem;
  }

  /**
   * Returns the root as a ConstraintLayout, narrowing ViewBinding's View return type so callers
   * need no cast.
   */
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root has no layout parameters from a container and is left
   * detached.
   */
  public static ProfileBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ProfileBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // attachToParent is never passed on to the inflater, because inflating with true would return
    // the parent instead of this layout's root, which bind needs. The addView call below does the
    // attaching and requires a non-null parent.
    View root = inflater.inflate(R.layout.profile_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ProfileBinding bind(View rootView) {
    // id tracks the lookup in progress so the code after the block can name it. Each break leaves
    // id on the first failing lookup; for example, with both passcodeItem and lastItem absent, the
    // message names passcodeItem.
    int id;
    missingId:
    {
      id = R.id.appBar;
      // ViewBindings.findChildViewById searches the root's children and their descendants, not the
      // root itself, and returns null when nothing matches. A match of the wrong class fails with
      // ClassCastException when it is assigned to the typed local.
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      // The headerLayout, appBar, toolbar and contentLayout ids are the same ones ToolbarBinding
      // resolves, so both bindings expect these ids in their trees.
      id = R.id.headerLayout;
      RelativeLayout header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.profileAvatar;
      CustomRoundImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.profileIcon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.profileBackground;
      ImageView background = ViewBindings.findChildViewById(rootView, id);
      if (background == null) {
        break missingId;
      }

      id = R.id.profileList;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.profileFooter;
      RelativeLayout footer = ViewBindings.findChildViewById(rootView, id);
      if (footer == null) {
        break missingId;
      }

      // The four ToggleLayoutView rows are looked up one after another; this order decides which
      // one is reported when several are absent.
      id = R.id.notificationToggle;
      ToggleLayoutView notificationItem = ViewBindings.findChildViewById(rootView, id);
      if (notificationItem == null) {
        break missingId;
      }

      id = R.id.privacyToggle;
      ToggleLayoutView privacyItem = ViewBindings.findChildViewById(rootView, id);
      if (privacyItem == null) {
        break missingId;
      }

      id = R.id.securityToggle;
      ToggleLayoutView securityItem = ViewBindings.findChildViewById(rootView, id);
      if (securityItem == null) {
        break missingId;
      }

      id = R.id.languageToggle;
      ToggleLayoutView languageItem = ViewBindings.findChildViewById(rootView, id);
      if (languageItem == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.contentLayout;
      TransLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.nameText;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.phoneText;
      TextView phoneText = ViewBindings.findChildViewById(rootView, id);
      if (phoneText == null) {
        break missingId;
      }

      id = R.id.usernameText;
      TextView usernameText = ViewBindings.findChildViewById(rootView, id);
      if (usernameText == null) {
        break missingId;
      }

      id = R.id.detailText;
      TextView bioText = ViewBindings.findChildViewById(rootView, id);
      if (bioText == null) {
        break missingId;
      }

      // From here the ViewMoreGroupView entries follow in field order, broken only by
      // stickersSection, which is resolved as a RelativeLayout.
      id = R.id.storageItem;
      ViewMoreGroupView storageItem = ViewBindings.findChildViewById(rootView, id);
      if (storageItem == null) {
        break missingId;
      }

      id = R.id.dataItem;
      ViewMoreGroupView dataItem = ViewBindings.findChildViewById(rootView, id);
      if (dataItem == null) {
        break missingId;
      }

      id = R.id.appearanceItem;
      ViewMoreGroupView appearanceItem = ViewBindings.findChildViewById(rootView, id);
      if (appearanceItem == null) {
        break missingId;
      }

      id = R.id.stickersSection;
      RelativeLayout stickersSection = ViewBindings.findChildViewById(rootView, id);
      if (stickersSection == null) {
        break missingId;
      }

      id = R.id.stickersItem;
      ViewMoreGroupView stickersItem = ViewBindings.findChildViewById(rootView, id);
      if (stickersItem == null) {
        break missingId;
      }

      id = R.id.folderItem;
      ViewMoreGroupView folderItem = ViewBindings.findChildViewById(rootView, id);
      if (folderItem == null) {
        break missingId;
      }

      id = R.id.sessionsItem;
      ViewMoreGroupView sessionsItem = ViewBindings.findChildViewById(rootView, id);
      if (sessionsItem == null) {
        break missingId;
      }

      id = R.id.passcodeItem;
      ViewMoreGroupView passcodeItem = ViewBindings.findChildViewById(rootView, id);
      if (passcodeItem == null) {
        break missingId;
      }

      id = R.id.twoStepItem;
      ViewMoreGroupView twoStepItem = ViewBindings.findChildViewById(rootView, id);
      if (twoStepItem == null) {
        break missingId;
      }

      id = R.id.lastItem;
      ViewMoreGroupView lastItem = ViewBindings.findChildViewById(rootView, id);
      if (lastItem == null) {
        break missingId;
      }

      // Reached only when all 27 lookups succeed. The cast assumes profile_layout's root is a
      // ConstraintLayout and throws ClassCastException otherwise.
      return new ProfileBinding((ConstraintLayout) rootView, appBar, header, avatar, icon, background, list, footer, notificationItem, privacyItem, securityItem, languageItem, toolbar, contentLayout, nameText, phoneText, usernameText, bioText, storageItem, dataItem, appearanceItem, stickersSection, stickersItem, folderItem, sessionsItem, passcodeItem, twoStepItem, lastItem);
    }
    // Reached only by a break, so id is the first view found missing; getResourceName turns it
    // into the package:type/entry form used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

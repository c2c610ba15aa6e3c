/*
 * Binds the settings layout, a ConstraintLayout root containing an app bar, a content layout, a
 * ViewMoreGroupView, two ToggleLayoutView instances and a toolbar. inflate creates and optionally
 * attaches the tree, then calls bind. bind verifies the six children by ID in a fixed order,
 * throwing for the first one missing, and constructs the binding only when all are found. getRoot
 * returns the same root bind received.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daldeLia.telegram.R;

import com.daldeLia.telegram.widget.ToggleLayoutView;
import com.daldeLia.telegram.widget.ViewMoreGroupView;
import com.google.android.material.appbar.AppBarLayout;

public final class SettingsScreenBinding implements ViewBinding {
  public final ConstraintLayout rootView;
  public final AppBarLayout appBar;
  public final RelativeLayout contentLayout;
  public final ViewMoreGroupView viewMoreGroup;
  /**
   * The two toggles share a type and differ only by the ID bind finds them under, first_toggle and
   * second_toggle.
   */
  public final ToggleLayoutView firstToggle;
  public final ToggleLayoutView secondToggle;
  public final Toolbar toolbar;

  /**
   * Copies the references as given; it does not check for null, so direct callers must pass
   * complete views.
   */
  public SettingsScreenBinding(ConstraintLayout rootView, AppBarLayout appBar,
                               RelativeLayout contentLayout, ViewMoreGroupView viewMoreGroup,
                               ToggleLayoutView firstToggle, ToggleLayoutView secondToggle,
                               Toolbar toolbar) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.contentLayout = contentLayout;
    this.viewMoreGroup = viewMoreGroup;
    this.firstToggle = firstToggle;
    this.secondToggle = secondToggle;
    this.toolbar = toolbar;
  }

  /**
   * Uses a null parent and no attachment, leaving the returned root detached.
   */
  public static SettingsScreenBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static SettingsScreenBinding inflate(LayoutInflater inflater,
                                              ViewGroup parent, boolean attachToParent) {
    // Because attachment is always false here, the inflater returns this layout's root instead of
    // the parent. The optional addView follows, and it needs a non-null parent.
    View root = inflater.inflate(R.layout.settings_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static SettingsScreenBinding bind(View rootView) {
    int id;
    // Each step records its ID before searching, so breaking out leaves id set to the view that
    // was not found. Reordering the steps changes which ID is reported when more than one is
    // missing.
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

      id = R.id.view_more_group;
      ViewMoreGroupView viewMoreGroup = ViewBindings.findChildViewById(rootView, id);
      if (viewMoreGroup == null) {
        break missingId;
      }

      id = R.id.first_toggle;
      ToggleLayoutView firstToggle = ViewBindings.findChildViewById(rootView, id);
      if (firstToggle == null) {
        break missingId;
      }

      id = R.id.second_toggle;
      ToggleLayoutView secondToggle = ViewBindings.findChildViewById(rootView, id);
      if (secondToggle == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Runs only after all six lookups succeed; the root must be a ConstraintLayout or the cast
      // throws ClassCastException.
      return new SettingsScreenBinding((ConstraintLayout) rootView, appBar, contentLayout,
          viewMoreGroup, firstToggle, secondToggle, toolbar);
    }
    // The full resource name makes the exception message identify the missing view rather than
    // show a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }
}

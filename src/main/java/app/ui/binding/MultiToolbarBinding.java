/*
 * Collects the views of the multiToolbar layout, whose root is a MultipleLayout, into one object.
 * These are the app bar, a toolbar with its header title and subtitle, a toggle view, a list
 * layout and four ViewMoreGroupView children. Callers either inflate, optionally attaching to a
 * parent, or bind an existing root; both paths end in bind, which checks ten child ids in a fixed
 * order. The root is exposed twice, as rootView and as stateLayout, both holding the same object.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.daldeLia.telegram.widget.MultipleLayout;
import com.daldeLia.telegram.widget.ToggleLayoutView;
import com.daldeLia.telegram.widget.ViewMoreGroupView;
import com.google.android.material.appbar.AppBarLayout;

import com.daldeLia.telegram.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class MultiToolbarBinding implements ViewBinding {
  public final MultipleLayout rootView;

  public final AppBarLayout appBarLayout;

  public final LinearLayout listLayout;

  public final RelativeLayout relativeLayout;

  public final TextView subtitleText;

  public final ToggleLayoutView toggleLayout;

  public final Toolbar toolbar;

  public final TextView titleText;

  public final ViewMoreGroupView viewMoreFirst;

  public final ViewMoreGroupView viewMoreFourth;

  public final ViewMoreGroupView viewMoreSecond;

  public final ViewMoreGroupView viewMoreThird;

  public final MultipleLayout stateLayout;

  /**
   * Arguments are taken in bind's lookup order, not field order. titleText and subtitleText are
   * both TextView and the four viewMore parameters share a type, so swapping them compiles and
   * puts the wrong views in the fields.
   */
  public MultiToolbarBinding(MultipleLayout rootView, AppBarLayout appBarLayout,
      RelativeLayout relativeLayout, LinearLayout listLayout,
      MultipleLayout stateLayout, ToggleLayoutView toggleLayout,
      Toolbar toolbar, TextView titleText, TextView subtitleText,
      ViewMoreGroupView viewMoreFirst, ViewMoreGroupView viewMoreSecond,
      ViewMoreGroupView viewMoreThird, ViewMoreGroupView viewMoreFourth) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.listLayout = listLayout;
    this.relativeLayout = relativeLayout;
    this.subtitleText = subtitleText;
    this.toggleLayout = toggleLayout;
    this.toolbar = toolbar;
    this.titleText = titleText;
    this.viewMoreFirst = viewMoreFirst;
    this.viewMoreFourth = viewMoreFourth;
    this.viewMoreSecond = viewMoreSecond;
    this.viewMoreThird = viewMoreThird;
    this.stateLayout = stateLayout;
  }

  @Override
  public MultipleLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater has nothing to build layout params from, so the root's XML layout
   * attributes are not turned into layout params at this point.
   */
  public static MultiToolbarBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static MultiToolbarBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.multiToolbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static MultiToolbarBinding bind(View rootView) {
    int id;
    // id always holds the id being searched, so a break carries the failing lookup out; if toolbar
    // and viewMoreThird are both absent, toolbar is reported because it is checked earlier.
    missingId: {
      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = (AppBarLayout) ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.relativeLayout;
      RelativeLayout relativeLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (relativeLayout == null) {
        break missingId;
      }

      id = R.id.listLayout;
      LinearLayout listLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (listLayout == null) {
        break missingId;
      }

      // stateLayout is the root itself, taken by cast rather than by id lookup. The cast sits
      // between lookups, so a root that is not a MultipleLayout throws ClassCastException before
      // toggleLayout and the later ids are checked.
      MultipleLayout stateLayout = (MultipleLayout) rootView;

      id = R.id.toggleLayout;
      ToggleLayoutView toggleLayout = (ToggleLayoutView) ViewBindings.findChildViewById(rootView, id);
      if (toggleLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // titleText and subtitleText come from R.id.headerTitle and R.id.headerSubtitle.
      id = R.id.headerTitle;
      TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.headerSubtitle;
      TextView subtitleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      // The four viewMore ids are checked first through fourth, and each must resolve to a
      // ViewMoreGroupView or the cast throws ClassCastException.
      id = R.id.viewMoreFirst;
      ViewMoreGroupView viewMoreFirst = (ViewMoreGroupView) ViewBindings.findChildViewById(rootView, id);
      if (viewMoreFirst == null) {
        break missingId;
      }

      id = R.id.viewMoreSecond;
      ViewMoreGroupView viewMoreSecond = (ViewMoreGroupView) ViewBindings.findChildViewById(rootView, id);
      if (viewMoreSecond == null) {
        break missingId;
      }

      id = R.id.viewMoreThird;
      ViewMoreGroupView viewMoreThird = (ViewMoreGroupView) ViewBindings.findChildViewById(rootView, id);
      if (viewMoreThird == null) {
        break missingId;
      }

      id = R.id.viewMoreFourth;
      ViewMoreGroupView viewMoreFourth = (ViewMoreGroupView) ViewBindings.findChildViewById(rootView, id);
      if (viewMoreFourth == null) {
        break missingId;
      }

      // The second MultipleLayout cast of the root cannot fail here, since stateLayout already
      // passed the same cast.
      return new MultiToolbarBinding((MultipleLayout) rootView, appBarLayout, relativeLayout,
          listLayout, stateLayout, toggleLayout, toolbar, titleText, subtitleText, viewMoreFirst,
          viewMoreSecond, viewMoreThird, viewMoreFourth);
    }
    // The message is the fixed prefix followed by the resource name of the id left in id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

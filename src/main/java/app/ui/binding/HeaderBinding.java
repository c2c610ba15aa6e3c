/*
 * Binds the header_layout tree to typed fields. inflate creates the tree, bind resolves fifteen
 * required descendants in a fixed order, and the constructor stores them once in final fields. One
 * of those descendants, infoSection, is an embedded layout that bind wraps in its own
 * ContentBinding, so callers reach its views through that nested object. The first absent view
 * ends binding with an exception that names it.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daldeLia.telegram.widget.CustomRoundImageView;

import com.daldeLia.telegram.R;

public final class HeaderBinding implements ViewBinding {
  public final RelativeLayout rootView;

  public final ImageView coverImage;

  public final CustomRoundImageView avatar;

  public final ImageView badge;

  public final LinearLayout tabOne;

  public final LinearLayout tabTwo;

  public final LinearLayout tabThree;

  public final LinearLayout tabFour;

  public final HorizontalScrollView tabsScroll;

  public final TextView titleText;

  public final TextView subtitleText;

  public final TextView countText;

  public final TextView dateText;

  public final TextView statusText;

  public final TextView footerText;

  /**
   * Nested binding over the infoSection view; its children are resolved by ContentBinding.bind,
   * not by this class.
   */
  public final ContentBinding infoSection;

  public HeaderBinding(RelativeLayout rootView, ImageView coverImage,
      CustomRoundImageView avatar, ImageView badge, LinearLayout tabOne,
      LinearLayout tabTwo, LinearLayout tabThree, LinearLayout tabFour,
      HorizontalScrollView tabsScroll, TextView titleText,
      TextView subtitleText, TextView countText, TextView dateText,
      TextView statusText, TextView footerText,
      ContentBinding infoSection) {
    this.rootView = rootView;
    this.coverImage = coverImage;
    this.avatar = avatar;
    this.badge = badge;
    this.tabOne = tabOne;
    this.tabTwo = tabTwo;
    this.tabThree = tabThree;
    this.tabFour = tabFour;
    this.tabsScroll = tabsScroll;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.countText = countText;
    this.dateText = dateText;
    this.statusText = statusText;
    this.footerText = footerText;
    this.infoSection = infoSection;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience overload: with no parent, the root gets no layout parameters from a container and
   * is not attached anywhere.
   */
  public static HeaderBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static HeaderBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Passing false here keeps inflate returning the layout root rather than the parent, which is
    // what bind needs; attaching happens on the next lines. Passing true with a null parent fails
    // at addView.
    View root = inflater.inflate(R.layout.header_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static HeaderBinding bind(View rootView) {
    // id is reassigned before each lookup, so after a break it names the first view that was not
    // found. For example, if statusText and detailText are both absent, the lookups stop at
    // statusText and the message reports that one.
    int id;
    missingId:
    {
      id = R.id.coverImage;
      ImageView coverImage = ViewBindings.findChildViewById(rootView, id);
      if (coverImage == null) {
        break missingId;
      }

      id = R.id.headerAvatar;
      CustomRoundImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.badge;
      ImageView badge = ViewBindings.findChildViewById(rootView, id);
      if (badge == null) {
        break missingId;
      }

      id = R.id.tabOne;
      LinearLayout tabOne = ViewBindings.findChildViewById(rootView, id);
      if (tabOne == null) {
        break missingId;
      }

      id = R.id.tabTwo;
      LinearLayout tabTwo = ViewBindings.findChildViewById(rootView, id);
      if (tabTwo == null) {
        break missingId;
      }

      id = R.id.tabThree;
      LinearLayout tabThree = ViewBindings.findChildViewById(rootView, id);
      if (tabThree == null) {
        break missingId;
      }

      id = R.id.tabFour;
      LinearLayout tabFour = ViewBindings.findChildViewById(rootView, id);
      if (tabFour == null) {
        break missingId;
      }

      id = R.id.tabsScroll;
      HorizontalScrollView tabsScroll = ViewBindings.findChildViewById(rootView, id);
      if (tabsScroll == null) {
        break missingId;
      }

      id = R.id.headerTitle;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.headerSubtitle;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.countText;
      TextView countText = ViewBindings.findChildViewById(rootView, id);
      if (countText == null) {
        break missingId;
      }

      id = R.id.dateText;
      TextView dateText = ViewBindings.findChildViewById(rootView, id);
      if (dateText == null) {
        break missingId;
      }

      id = R.id.statusText;
      TextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      id = R.id.detailText;
      // The footerText field is filled from the detailText id, the same id ProfileBinding reads
      // into its bioText field.
      TextView footerText = ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      id = R.id.infoSection;
      View infoSection = ViewBindings.findChildViewById(rootView, id);
      if (infoSection == null) {
        break missingId;
      }
      // Reached only once every earlier lookup has succeeded, so the nested binding is never built
      // for a header that will be rejected.
      ContentBinding binding_infoSection = ContentBinding.bind(infoSection);

      // The cast assumes header_layout's root is a RelativeLayout; a root of another type raises
      // ClassCastException here, after all lookups have passed.
      return new HeaderBinding((RelativeLayout) rootView, coverImage, avatar, badge, tabOne, tabTwo, tabThree, tabFour, tabsScroll, titleText, subtitleText, countText, dateText, statusText, footerText, binding_infoSection);
    }
    // getResourceName yields the full package:type/entry name, so the message identifies the
    // missing id directly.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the laugage_guide_home layout, a FrameLayout root holding an ActionBarView, a left
 * container, four guide views and an included layout. bind resolves those children by id in field
 * order and throws on the first one absent. The included layout is found as a plain View and
 * passed through ContentBinding.bind, so callers reach it through includedBar as a binding rather
 * than as a raw view. rightContainer is the root itself, not a separate child.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daldeLia.telegram.R;

import com.daldeLia.telegram.widget.GuideHome1;
import com.daldeLia.telegram.widget.GuideHomeFriends1;
import com.daldeLia.telegram.widget.GuideHomeLive;
import com.daldeLia.telegram.widget.GuideHomeUser;
import com.daldeLia.telegram.widget.actionTabar.ActionBarView;


public final class HomeGuideBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ActionBarView actionBar;

  @NonNull
  public final FrameLayout leftContainer;

  @NonNull
  public final FrameLayout rightContainer;

  @NonNull
  public final GuideHome1 guideHome;

  @NonNull
  public final GuideHomeFriends1 guideFriends;

  @NonNull
  public final GuideHomeLive guideLive;

  @NonNull
  public final GuideHomeUser guideUser;

  /**
   * Holds the nested binding built from the included_bar view, not the view itself.
   */
  @NonNull
  public final ContentBinding includedBar;

  public HomeGuideBinding(@NonNull FrameLayout rootView, @NonNull ActionBarView actionBar,
      @NonNull FrameLayout leftContainer, @NonNull FrameLayout rightContainer,
      @NonNull GuideHome1 guideHome, @NonNull GuideHomeFriends1 guideFriends,
      @NonNull GuideHomeLive guideLive, @NonNull GuideHomeUser guideUser,
      @NonNull ContentBinding includedBar) {
    this.rootView = rootView;
    this.actionBar = actionBar;
    this.leftContainer = leftContainer;
    this.rightContainer = rightContainer;
    this.guideHome = guideHome;
    this.guideFriends = guideFriends;
    this.guideLive = guideLive;
    this.guideUser = guideUser;
    this.includedBar = includedBar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When a parent is given, it supplies layout params here. addView is called on it only when
    // attachToParent is true, and in that case it must be non-null.
    View root = inflater.inflate(R.layout.laugage_guide_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeGuideBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.action_bar;
      ActionBarView actionBar = ViewBindings.findChildViewById(rootView, id);
      if (actionBar == null) {
        break missingId;
      }

      id = R.id.left_container;
      FrameLayout leftContainer = ViewBindings.findChildViewById(rootView, id);
      if (leftContainer == null) {
        break missingId;
      }

      // Taken from the root by cast with no id check, so rightContainer and rootView are the same
      // FrameLayout.
      FrameLayout rightContainer = (FrameLayout) rootView;

      id = R.id.guide_home;
      GuideHome1 guideHome = ViewBindings.findChildViewById(rootView, id);
      if (guideHome == null) {
        break missingId;
      }

      id = R.id.guide_friends;
      GuideHomeFriends1 guideFriends = ViewBindings.findChildViewById(rootView, id);
      if (guideFriends == null) {
        break missingId;
      }

      id = R.id.guide_live;
      GuideHomeLive guideLive = ViewBindings.findChildViewById(rootView, id);
      if (guideLive == null) {
        break missingId;
      }

      id = R.id.guide_user;
      GuideHomeUser guideUser = ViewBindings.findChildViewById(rootView, id);
      if (guideUser == null) {
        break missingId;
      }

      id = R.id.included_bar;
      // Looked up as a plain View because only its presence is checked here; typing its contents
      // is left to ContentBinding.bind.
      View includedBar = ViewBindings.findChildViewById(rootView, id);
      if (includedBar == null) {
        break missingId;
      }
      // Runs only after included_bar was found, so ContentBinding.bind never receives null from
      // this path.
      ContentBinding binding_includedBar = ContentBinding.bind(includedBar);

      return new HomeGuideBinding((FrameLayout) rootView, actionBar, leftContainer, rightContainer,
          guideHome, guideFriends, guideLive, guideUser, binding_includedBar);
    }
    // For example, if guide_live is absent, id is still R.id.guide_live when the block is left,
    // and the exception names that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

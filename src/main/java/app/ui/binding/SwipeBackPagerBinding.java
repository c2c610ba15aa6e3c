/*
 * Binds the laugage_pager_swipe layout, whose root is a SwipeBackLayout, to a FrameLayout, a
 * TransLayout and a ViewPager found by id. bind checks frame, trans_layout and pager in that order
 * and throws naming the first one absent. swipeBack is not looked up; it is the root itself.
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
import androidx.viewpager.widget.ViewPager;

import com.daldeLia.telegram.R;

import com.colorful.mylibrary.widget.TransLayout;
import com.gw.swipeback.SwipeBackLayout;

public final class SwipeBackPagerBinding implements ViewBinding {
  @NonNull
  public final SwipeBackLayout rootView;

  @NonNull
  public final FrameLayout frame;

  /**
   * Always the same object as rootView, because bind fills it by casting the root.
   */
  @NonNull
  public final SwipeBackLayout swipeBack;

  @NonNull
  public final TransLayout transLayout;

  @NonNull
  public final ViewPager pager;

  public SwipeBackPagerBinding(@NonNull SwipeBackLayout rootView, @NonNull FrameLayout frame,
      @NonNull SwipeBackLayout swipeBack, @NonNull TransLayout transLayout,
      @NonNull ViewPager pager) {
    this.rootView = rootView;
    this.frame = frame;
    this.swipeBack = swipeBack;
    this.transLayout = transLayout;
    this.pager = pager;
  }

  @Override
  @NonNull
  public SwipeBackLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SwipeBackPagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SwipeBackPagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Built with attachToRoot false so that bind receives the layout root. If attachToParent is
    // true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.laugage_pager_swipe, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SwipeBackPagerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.frame;
      FrameLayout frame = ViewBindings.findChildViewById(rootView, id);
      if (frame == null) {
        break missingId;
      }

      // The root gets no lookup because the child search skips it. If the root is not a
      // SwipeBackLayout, the cast throws before trans_layout is checked.
      SwipeBackLayout swipeBack = (SwipeBackLayout) rootView;

      id = R.id.trans_layout;
      TransLayout transLayout = ViewBindings.findChildViewById(rootView, id);
      if (transLayout == null) {
        break missingId;
      }

      id = R.id.pager;
      ViewPager pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      return new SwipeBackPagerBinding((SwipeBackLayout) rootView, frame, swipeBack, transLayout,
          pager);
    }
    // For example, if pager is absent after frame and trans_layout were found, id is R.id.pager
    // and the message names pager.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

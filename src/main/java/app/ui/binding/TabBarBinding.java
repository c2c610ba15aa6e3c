/*
 * Wraps the tab_bar layout, a LinearLayout root holding five CustomSelector tabs, in one typed
 * binding. inflate creates the view tree and passes its root to bind. bind finds the five tabs in
 * a fixed order and throws on the first one that is absent. The container and rootView fields both
 * hold the root object, because bind fills each of them by casting that root.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daldeLia.telegram.widget.actionTabar.CustomSelector;

import com.daldeLia.telegram.R;

public final class TabBarBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Not looked up by ID; bind fills it with the root itself, so container and rootView are the
   * same object.
   */
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final CustomSelector tabFirst;

  @NonNull
  public final CustomSelector tabSecond;

  @NonNull
  public final CustomSelector tabThird;

  @NonNull
  public final CustomSelector tabFourth;

  @NonNull
  public final CustomSelector tabFifth;

  public TabBarBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout container,
      @NonNull CustomSelector tabFirst, @NonNull CustomSelector tabSecond,
      @NonNull CustomSelector tabThird, @NonNull CustomSelector tabFourth,
      @NonNull CustomSelector tabFifth) {
    this.rootView = rootView;
    this.container = container;
    this.tabFirst = tabFirst;
    this.tabSecond = tabSecond;
    this.tabThird = tabThird;
    this.tabFourth = tabFourth;
    this.tabFifth = tabFifth;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TabBarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent supplies layout params only; the root is added to it by hand when attachToParent
    // is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.tab_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TabBarBinding bind(@NonNull View rootView) {
    int id;
    // A null lookup breaks to the throw with id still set to the tab that failed. For example, a
    // missing tab_third is reported by its own ID even though tab_first and tab_second were found.
    missingId: {
      // This cast runs before any lookup, so a root that is not a LinearLayout fails with
      // ClassCastException before any tab is checked.
      LinearLayout container = (LinearLayout) rootView;

      id = R.id.tab_first;
      CustomSelector tabFirst = ViewBindings.findChildViewById(rootView, id);
      if (tabFirst == null) {
        break missingId;
      }

      id = R.id.tab_second;
      CustomSelector tabSecond = ViewBindings.findChildViewById(rootView, id);
      if (tabSecond == null) {
        break missingId;
      }

      id = R.id.tab_third;
      CustomSelector tabThird = ViewBindings.findChildViewById(rootView, id);
      if (tabThird == null) {
        break missingId;
      }

      id = R.id.tab_fourth;
      CustomSelector tabFourth = ViewBindings.findChildViewById(rootView, id);
      if (tabFourth == null) {
        break missingId;
      }

      id = R.id.tab_fifth;
      CustomSelector tabFifth = ViewBindings.findChildViewById(rootView, id);
      if (tabFifth == null) {
        break missingId;
      }

      return new TabBarBinding((LinearLayout) rootView, container, tabFirst, tabSecond, tabThird,
          tabFourth, tabFifth);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

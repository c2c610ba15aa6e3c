/*
 * Binds a layout that exposes only its RelativeLayout root, with no child lookups. inflate builds
 * the layout and optionally attaches it, and bind wraps the root after a null check.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;

import com.daldeLia.telegram.R;

public final class PlainRelativeBinding implements ViewBinding {
  public final RelativeLayout rootView;

  public PlainRelativeBinding(RelativeLayout rootView) {
    this.rootView = rootView;
  }

  public static PlainRelativeBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static PlainRelativeBinding inflate(LayoutInflater inflater,
                                             ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the root itself is returned; attachToParent true needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.plain_relative, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static PlainRelativeBinding bind(View rootView) {
    // With no children to look up, this explicit check is the only guard against a null root; any
    // non-RelativeLayout root fails at the cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new PlainRelativeBinding((RelativeLayout) rootView);
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }
}

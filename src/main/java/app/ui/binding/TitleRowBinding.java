/*
 * Wraps the title_row layout and exposes its title text and divider view. inflate creates the row,
 * and bind requires both children, throwing with the name of the first one it cannot find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daldeLia.telegram.R;

public final class TitleRowBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final TextView titleText;

  /**
   * Held as a plain View, so a view of any class under the divider id is accepted.
   */
  public final View divider;

  public TitleRowBinding(LinearLayout rootView, TextView titleText,
      View divider) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.divider = divider;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static TitleRowBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, which keeps the returned view the row root that bind expects;
    // when attaching is requested, addView does it.
    View root = inflater.inflate(R.layout.title_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static TitleRowBinding bind(View rootView) {
    int id;
    missingId:
    {
      id = R.id.rowTitle;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      return new TitleRowBinding((LinearLayout) rootView, titleText, divider);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

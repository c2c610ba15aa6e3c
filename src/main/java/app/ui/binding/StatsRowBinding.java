/*
 * Binds a row layout whose LinearLayout root holds three labels. inflate builds and optionally
 * attaches the row, then bind checks the three labels by ID in order. bind throws naming the first
 * missing label, or returns a binding holding all three.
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

public final class StatsRowBinding implements ViewBinding {
  public final LinearLayout rootView;
  public final TextView firstLabel;
  public final TextView secondLabel;
  public final TextView thirdLabel;

  public StatsRowBinding(LinearLayout rootView, TextView firstLabel, TextView secondLabel,
                         TextView thirdLabel) {
    this.rootView = rootView;
    this.firstLabel = firstLabel;
    this.secondLabel = secondLabel;
    this.thirdLabel = thirdLabel;
  }

  /**
   * No parentless overload exists, so callers always pass a parent (it may be null) and an attach
   * flag.
   */
  public static StatsRowBinding inflate(LayoutInflater inflater, ViewGroup parent,
                                        boolean attachToParent) {
    // Inflating unattached keeps the row's root as the return value; attaching with a null parent
    // fails at addView.
    View root = inflater.inflate(R.layout.stats_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static StatsRowBinding bind(View rootView) {
    int id;
    // A null lookup breaks out with id still holding that label's ID, which the code after the
    // block reports.
    missingId: {
      id = R.id.stats_first_label;
      TextView firstLabel = ViewBindings.findChildViewById(rootView, id);
      if (firstLabel == null) {
        break missingId;
      }

      id = R.id.stats_second_label;
      TextView secondLabel = ViewBindings.findChildViewById(rootView, id);
      if (secondLabel == null) {
        break missingId;
      }

      id = R.id.stats_third_label;
      TextView thirdLabel = ViewBindings.findChildViewById(rootView, id);
      if (thirdLabel == null) {
        break missingId;
      }

      // A root that is not a LinearLayout makes this cast throw ClassCastException.
      return new StatsRowBinding((LinearLayout) rootView, firstLabel, secondLabel, thirdLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }
}

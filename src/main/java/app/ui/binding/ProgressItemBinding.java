/*
 * Binds the progress_item layout, a LinearLayout root with a progress bar, a container and title
 * and subtitle texts. inflate creates it, and bind checks the five required descendants in order,
 * throwing an exception that names the first absent one.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daldeLia.telegram.R;

public final class ProgressItemBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final LinearLayout content;

  public final ProgressBar progress;

  public final RelativeLayout container;

  public final TextView title;

  public final TextView subtitle;

  public ProgressItemBinding(LinearLayout rootView, LinearLayout content,
      ProgressBar progress, RelativeLayout container, TextView title,
      TextView subtitle) {
    this.rootView = rootView;
    this.content = content;
    this.progress = progress;
    this.container = container;
    this.title = title;
    this.subtitle = subtitle;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with attach set to false so the result is the item's root, not the parent. addView
   * attaches it only when asked, and then the parent must not be null.
   */
  public static ProgressItemBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.progress_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ProgressItemBinding bind(View rootView) {
    // id is reassigned before each lookup, so when a break leaves the block it still holds the
    // failing id. For example, a layout lacking progressTitle is reported as progressTitle even if
    // progressSubtitle is also absent.
    int id;
    missingId:
    {
      id = R.id.progressContent;
      LinearLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.progressContainer;
      RelativeLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.progressTitle;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.progressSubtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout; content is a separate LinearLayout
      // found beneath it.
      return new ProgressItemBinding((LinearLayout) rootView, content, progress, container, title, subtitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

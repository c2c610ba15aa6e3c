/*
 * Binds an already inflated tree whose root is a TransLayout containing a LinearLayout with id
 * content_container. bind is the only static factory, and it throws a NullPointerException naming
 * content_container when that child is absent.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.colorful.mylibrary.widget.TransLayout;

import com.daldeLia.telegram.R;

public final class TransRootBinding implements ViewBinding {
  @NonNull
  public final TransLayout rootView;

  /**
   * Looked up by the id content_container.
   */
  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final TransLayout transLayout;

  public TransRootBinding(@NonNull TransLayout rootView, @NonNull LinearLayout contentLayout,
      @NonNull TransLayout transLayout) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.transLayout = transLayout;
  }

  @Override
  @NonNull
  public TransLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TransRootBinding bind(@NonNull View rootView) {
    // A missing view breaks out to the exception below with its id.
    int id;
    missingId: {
      id = R.id.content_container;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      // The root is cast rather than looked up, since the lookup searches only its children. The
      // same instance then fills both rootView and transLayout.
      TransLayout transLayout = (TransLayout) rootView;

      return new TransRootBinding((TransLayout) rootView, contentLayout, transLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

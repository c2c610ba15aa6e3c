package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Binding of an included block whose own views nobody reads: it holds only the included root.
 */
public final class ContentBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private ContentBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentBinding bind(@NonNull View rootView) {
    return new ContentBinding(rootView);
  }
}

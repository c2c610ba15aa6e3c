/*
 * Two-choice dialog whose footerText comes from setTitle. setTitle must run before initView, or
 * the layout's own text stays. Unlike the other dialogs, it passes no style resource to
 * BaseDialog.
 */
package app.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;

import app.base.BaseDialog;

import app.ui.binding.ThreeTextBinding;

public final class TitleDialog extends BaseDialog {

  public String title;
  public ThreeTextBinding binding;

  public TitleDialog(@NonNull Context context) {
    super(context);
  }

  @Override
  public View createView() {
    binding = ThreeTextBinding.inflate(LayoutInflater.from(getContext()));
    return binding.getRoot();
  }

  @Override
  public void initView() {
    if (title != null) {
      binding.footerText.setText(title);
    }
    // titleText runs the listener, if one is set, and then closes; subtitleText only closes.
    binding.titleText.setOnClickListener(v -> {
      View.OnClickListener listener = getOnClickListener();
      if (listener != null) {
        listener.onClick(v);
      }
      dismiss();
    });
    binding.subtitleText.setOnClickListener(v -> dismiss());
    initWindow();
  }

  /**
   * Sets the text shown in footerText, not a window title, and returns this for chaining.
   */
  public final TitleDialog setTitle(@NonNull String title) {
    this.title = title;
    return this;
  }
}

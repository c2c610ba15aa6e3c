/*
 * Two-option dialog built on BaseDialog. createView inflates the layout and keeps its binding,
 * which initView then uses to wire the clicks before calling initWindow. firstText only closes the
 * dialog. secondText passes the click to the dialog's listener, if one is set, and then closes.
 */
package app.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;

import app.base.BaseDialog;

import app.ui.binding.TwoTextLinearBinding;

import com.daldeLia.telegram.R;

public final class ActionDialog extends BaseDialog {

  public TwoTextLinearBinding binding;

  public ActionDialog(@NonNull Context context) {
    super(context, R.style.MyDialogStyle);
  }

  @Override
  public View createView() {
    binding = TwoTextLinearBinding.inflate(LayoutInflater.from(getContext()));
    return binding.getRoot();
  }

  @Override
  public void initView() {
    binding.firstText.setOnClickListener(v -> dismiss());
    binding.secondText.setOnClickListener(v -> {
      View.OnClickListener listener = getOnClickListener();
      if (listener != null) {
        listener.onClick(v);
      }
      dismiss();
    });
    initWindow();
  }
}

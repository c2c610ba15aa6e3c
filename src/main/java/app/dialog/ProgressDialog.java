/*
 * Dialog that shows title and detail text, lets the user trigger an action once, and then switches
 * to a percentage progress bar. configure must set mode, message and title before initView reads
 * them. Mode 1 hides overlayImage, the close control, and blocks cancelling. titleText's selected
 * state works as a one-shot guard that clearSelection re-arms.
 */
package app.dialog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;

import app.base.BaseDialog;

import app.ui.binding.LoadingPanelBinding;

import com.daldeLia.telegram.R;

public final class ProgressDialog extends BaseDialog {

  public int mode;
  public String message;
  public String title;
  public LoadingPanelBinding binding;

  public ProgressDialog(@NonNull Context context) {
    super(context, R.style.MyDialogStyle);
  }

  @Override
  public View createView() {
    binding = LoadingPanelBinding.inflate(LayoutInflater.from(getContext()));
    return binding.getRoot();
  }

  @SuppressLint("SetTextI18n")
  @Override
  public void initView() {
    if (mode == 1) {
      binding.overlayImage.setVisibility(View.GONE);
      setCancelable(false);
    }
    if (!TextUtils.isEmpty(title)) {
      binding.statusText.setText(String.valueOf(title));
    }
    // The first tap selects titleText before notifying, so further taps do nothing until
    // clearSelection runs.
    binding.titleText.setOnClickListener(v -> {
      if (!binding.titleText.isSelected()) {
        binding.titleText.setSelected(true);
        View.OnClickListener listener = getOnClickListener();
        if (listener != null) {
          listener.onClick(v);
        }
      }
    });
    // actionText passes titleText, not itself, to the listener, so both clicks look the same to
    // it. It does not set the selected flag.
    binding.actionText.setOnClickListener(v -> {
      if (!binding.titleText.isSelected()) {
        View.OnClickListener listener = getOnClickListener();
        if (listener != null) {
          listener.onClick(binding.titleText);
        }
      }
    });
    if (!TextUtils.isEmpty(message)) {
      binding.detailText.setText(message);
    }
    binding.overlayImage.setOnClickListener(v -> dismiss());
    initWindow();
  }

  public final int getMode() {
    return this.mode;
  }

  public final ProgressDialog configure(int mode, String message, String version) {
    this.mode = mode;
    this.message = message;
    this.title = version;
    return this;
  }

  public final void clearSelection() {
    binding.titleText.setSelected(false);
  }

  @SuppressLint("SetTextI18n")
  public final void updateProgress(float position) {
    binding.firstRow.setVisibility(View.GONE);
    binding.overlayLayout.setVisibility(View.VISIBLE);
    // position is a fraction. 0.456 becomes 45 after truncation, and the footer shows "45%".
    binding.progressBar.setProgress((int) (position * 100));
    binding.footerText.setText(((int) (position * 100)) + "%");
    // actionText appears only once position reaches 1 or more.
    if (position >= 1f) {
      binding.actionText.setVisibility(View.VISIBLE);
    }
  }
}

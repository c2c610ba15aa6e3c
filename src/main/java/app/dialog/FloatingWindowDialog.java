/*
 * Shows a floating-window permission prompt with a selectable row and two actions, and stores a
 * checkbox state under the preference key "floatingWindowPermission". createView inflates the
 * layout into _binding, which initView and every click handler then read, so createView has to run
 * first. initView sets the tip text and wires itemLayout to toggle selection, titleText to confirm
 * and subtitleText to open the overlay settings. Both actions save checkImage's selected state and
 * then dismiss; only confirm also calls the listener from getOnClickListener.
 */
package app.dialog;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import app.common.PrefsStore;
import app.ui.binding.CheckableItemBinding;

import app.permission.PermissionUtils;

import kotlin.jvm.internal.Intrinsics;

import com.daldeLia.telegram.R;

import app.base.BaseDialog;

public final class FloatingWindowDialog extends BaseDialog {
    /**
     * Holds the inflated views and stays null until createView assigns it; each read below throws
     * UninitializedPropertyAccessException rather than continuing if it is still null.
     */
    public CheckableItemBinding _binding;

    public FloatingWindowDialog(final Context context) {
        super(context, R.style.dialog);
        Intrinsics.checkNotNullParameter(context, "context");
    }

    /**
     * Flips the row's selected state by reading itemLayout.isSelected() and writing the opposite,
     * so false becomes true and a second tap turns it back to false; views inside itemLayout
     * follow, since setSelected on a ViewGroup is passed on to its children.
     */
    public static final void onItemToggleClick(final FloatingWindowDialog floatingWindowDialog, final View view) {
        Intrinsics.checkNotNullParameter(floatingWindowDialog, "this$0");
        CheckableItemBinding binding = floatingWindowDialog._binding;
        CheckableItemBinding binding2 = null;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("_binding");
            binding = null;
        }
        View itemLayout = binding.itemLayout;
        final CheckableItemBinding binding3 = floatingWindowDialog._binding;
        if (binding3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("_binding");
        } else {
            binding2 = binding3;
        }
        itemLayout.setSelected(!binding2.itemLayout.isSelected());
    }

    public static final void onConfirmClick(final FloatingWindowDialog floatingWindowDialog, final View view) {
        Intrinsics.checkNotNullParameter(floatingWindowDialog, "this$0");
        final Context context = floatingWindowDialog.getContext();
        CheckableItemBinding binding = floatingWindowDialog._binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("_binding");
            binding = null;
        }
        // Saves checkImage's selected state as read at tap time, before the listener runs.
        PrefsStore.putBoolean(context, "floatingWindowPermission", binding.checkImage.isSelected());
        // The listener is optional and receives the tapped view; when none is set the dialog just
        // saves and closes.
        final View.OnClickListener onConfirmListener = floatingWindowDialog.getOnClickListener();
        if (onConfirmListener != null) {
            onConfirmListener.onClick(view);
        }
        floatingWindowDialog.dismiss();
    }

    /**
     * Opens the system overlay-permission screen when the permission is missing, then saves the
     * checkbox state and closes without calling the confirm listener.
     */
    public static final void onOpenSettingsClick(final FloatingWindowDialog floatingWindowDialog, final View view) {
        Intrinsics.checkNotNullParameter(floatingWindowDialog, "this$0");
        // Any exception from the check or from startActivity, such as no activity handling the
        // intent, is swallowed so the save and dismiss below still happen.
        try {
            if (!PermissionUtils.hasOverlayPermission(floatingWindowDialog.getContext())) {
                // The "package:" URI directs the settings screen to this app's own entry.
                floatingWindowDialog.getContext().startActivity(new Intent("android.settings.action.MANAGE_OVERLAY_PERMISSION", Uri.parse("package:" + floatingWindowDialog.getContext().getPackageName())));
            }
        }
        catch (Exception ignored) {
        }
        final Context context = floatingWindowDialog.getContext();
        CheckableItemBinding binding = floatingWindowDialog._binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("_binding");
            binding = null;
        }
        PrefsStore.putBoolean(context, "floatingWindowPermission", binding.checkImage.isSelected());
        floatingWindowDialog.dismiss();
    }

    @Override // base.BaseDialog
    public View createView() {
        CheckableItemBinding inflate = CheckableItemBinding.inflate(LayoutInflater.from(this.getContext()));
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(...)");
        this._binding = inflate;
        if (inflate == null) {
            Intrinsics.throwUninitializedPropertyAccessException("_binding");
            inflate = null;
        }
        LinearLayout root = inflate.getRoot();
        Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
        return root;
    }

    @Override // base.BaseDialog
    public void initView() {
        // Back presses and outside taps do not close the dialog, so it only ends through the two
        // actions below.
        this.setCancelable(false);
        CheckableItemBinding binding = this._binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("_binding");
            binding = null;
        }
        binding.countText.setText(this.getContext().getString(R.string.floatingWindowPermissionTip));
        CheckableItemBinding binding2 = this._binding;
        if (binding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("_binding");
            binding2 = null;
        }
        // Tapping the row only toggles selection; nothing is saved until one of the actions is
        // taken.
        binding2.itemLayout.setOnClickListener((View.OnClickListener)new View.OnClickListener() {
            public final void onClick(final View view) {
                FloatingWindowDialog.onItemToggleClick(FloatingWindowDialog.this, view);
            }
        });
        CheckableItemBinding binding3 = this._binding;
        if (binding3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("_binding");
            binding3 = null;
        }
        // titleText acts as the confirm button and subtitleText as the open-settings button.
        binding3.titleText.setOnClickListener((View.OnClickListener)new View.OnClickListener() {
            public final void onClick(final View view) {
                FloatingWindowDialog.onConfirmClick(FloatingWindowDialog.this, view);
            }
        });
        CheckableItemBinding binding4 = this._binding;
        if (binding4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("_binding");
            binding4 = null;
        }
        binding4.subtitleText.setOnClickListener((View.OnClickListener)new View.OnClickListener() {
            public final void onClick(final View view) {
                FloatingWindowDialog.onOpenSettingsClick(FloatingWindowDialog.this, view);
            }
        });
        initWindow();
    }
}

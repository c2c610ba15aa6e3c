/*
 * Asks the user about a permission through two buttons and writes true under the preference key
 * "alert_permission" when either button is tapped. createView inflates the layout into _binding,
 * and initView wires thirdText as cancel and fourthText as confirm. Both buttons write the flag
 * and dismiss; only confirm also calls the base dialog's click listener.
 */
package app.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import app.common.PrefsStore;
import app.ui.binding.ListItemDetailBinding;

import kotlin.jvm.internal.Intrinsics;

import app.base.BaseDialog;

public final class PermissionAlertDialog extends BaseDialog {
    public ListItemDetailBinding _binding;

    public PermissionAlertDialog(final Context context) {
        super(context);
        Intrinsics.checkNotNullParameter(context, "context");
    }

    /**
     * Cancel still writes true, so the stored flag is the same whichever button was chosen.
     */
    public static final void onCancelClick(final PermissionAlertDialog permissionAlertDialog, final View view) {
        Intrinsics.checkNotNullParameter(permissionAlertDialog, "this$0");
        PrefsStore.putBoolean(permissionAlertDialog.getContext(), "alert_permission", true);
        permissionAlertDialog.dismiss();
    }

    /**
     * The flag is written before the listener runs, and the dialog closes after it.
     */
    public static final void onConfirmClick(final PermissionAlertDialog permissionAlertDialog, final View view) {
        Intrinsics.checkNotNullParameter(permissionAlertDialog, "this$0");
        PrefsStore.putBoolean(permissionAlertDialog.getContext(), "alert_permission", true);
        final View.OnClickListener onConfirmListener = permissionAlertDialog.getOnClickListener();
        if (onConfirmListener != null) {
            onConfirmListener.onClick(view);
        }
        permissionAlertDialog.dismiss();
    }

    /**
     * Rejects a null listener, passes it to the base dialog and returns this so calls can be
     * chained.
     */
    public PermissionAlertDialog setConfirmListener(final android.view.View.OnClickListener onClickListener) {
        Intrinsics.checkNotNullParameter(onClickListener, "onClickListener");
        super.setOnConfirmListener(onClickListener);
        return this;
    }

    @Override // base.BaseDialog
    public View createView() {
        ListItemDetailBinding inflate = ListItemDetailBinding.inflate(LayoutInflater.from(this.getContext()));
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(...)");
        _binding = inflate;
        if (inflate == null) {
            Intrinsics.throwUninitializedPropertyAccessException("_binding");
            inflate = null;
        }
        RelativeLayout root = inflate.getRoot();
        Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
        return root;
    }

    @Override // base.BaseDialog
    public void initView() {
        // Back presses and outside taps do not close the dialog, so it ends through one of the two
        // buttons.
        this.setCancelable(false);
        ListItemDetailBinding binding = this._binding;
        ListItemDetailBinding binding2 = null;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("_binding");
            binding = null;
        }
        binding.thirdText.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                PermissionAlertDialog.onCancelClick(PermissionAlertDialog.this, view);
            }
        });
        ListItemDetailBinding binding3 = this._binding;
        if (binding3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("_binding");
        } else {
            binding2 = binding3;
        }
        binding2.fourthText.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                PermissionAlertDialog.onConfirmClick(PermissionAlertDialog.this, view);
            }
        });
        initWindow();
    }
}

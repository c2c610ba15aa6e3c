/*
 * Shows a card dialog from CardInfoBinding with two action buttons and a close button. setMode may
 * swap the primary label before the view is built. createView stores the binding, and initView
 * applies the label and wires the buttons. Primary and secondary pass the tapped view to the
 * BaseDialog listener and dismiss; the close button only dismisses.
 */
package app.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.daldeLia.telegram.R;
import app.base.BaseDialog;
import app.ui.binding.CardInfoBinding;

import kotlin.jvm.internal.Intrinsics;

public final class SimpleDialog extends BaseDialog {
    public CardInfoBinding binding;
    /**
     * When 1, textThird shows primary_alternate_text; any other value keeps the layout label.
     */
    public int mode;

    public SimpleDialog(Context context) {
        super(context, R.style.CardDialogStyle);
        Intrinsics.checkNotNullParameter(context, "context");
    }

    public final SimpleDialog setMode(int mode) {
        this.mode = mode;
        return this;
    }

    @Override // app.base.BaseDialog
    public View createView() {
        CardInfoBinding inflate = CardInfoBinding.inflate(LayoutInflater.from(getContext()));
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(...)");
        // The binding is stored before the root is returned because initView reads this.binding
        // and would throw if it were unset.
        this.binding = inflate;
        if (inflate == null) {
            Intrinsics.throwUninitializedPropertyAccessException("_binding");
            inflate = null;
        }
        CardView root = inflate.getRoot();
        Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
        return root;
    }

    @Override // app.base.BaseDialog
    public void initView() {
        CardInfoBinding dismissBinding;
        // Example: setMode(1) relabels textThird; setMode(2) or no call leaves the layout label.
        if (this.mode == 1) {
            CardInfoBinding modeBinding = this.binding;
            if (modeBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("_binding");
                modeBinding = null;
            }
            TextView textView = modeBinding.textThird;
            textView.setText(getContext().getString(R.string.primary_alternate_text));
        }
        CardInfoBinding primaryBinding = this.binding;
        if (primaryBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("_binding");
            primaryBinding = null;
        }
        // textThird is the primary button; it keeps this role whether or not it was relabeled.
        primaryBinding.textThird.setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public final void onClick(View v) {
                SimpleDialog.onPrimaryClick(SimpleDialog.this, v);
            }
        });
        CardInfoBinding secondaryBinding = this.binding;
        if (secondaryBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("_binding");
            secondaryBinding = null;
        }
        // textSecond is the secondary button; the listener tells it from textThird by the view it
        // receives.
        secondaryBinding.textSecond.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                SimpleDialog.onSecondaryClick(SimpleDialog.this, v);
            }
        });
        CardInfoBinding dismissFieldBinding = this.binding;
        if (dismissFieldBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("_binding");
            dismissBinding = null;
        } else {
            dismissBinding = dismissFieldBinding;
        }
        // textFirst only closes; it never reaches the listener.
        dismissBinding.textFirst.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                SimpleDialog.onDismissClick(SimpleDialog.this, v);
            }
        });
        initCardWindow();
    }

    /**
     * The listener, if set, runs with the tapped view before dismiss; with none, the tap only
     * closes.
     */
    public static final void onPrimaryClick(SimpleDialog simpleDialog, View v) {
        Intrinsics.checkNotNullParameter(simpleDialog, "this$0");
        View.OnClickListener clickListener = simpleDialog.getOnClickListener();
        if (clickListener != null) {
            clickListener.onClick(v);
        }
        simpleDialog.dismiss();
    }

    public static final void onSecondaryClick(SimpleDialog simpleDialog, View v) {
        Intrinsics.checkNotNullParameter(simpleDialog, "this$0");
        View.OnClickListener clickListener = simpleDialog.getOnClickListener();
        if (clickListener != null) {
            clickListener.onClick(v);
        }
        simpleDialog.dismiss();
    }

    public static final void onDismissClick(SimpleDialog simpleDialog, View v) {
        Intrinsics.checkNotNullParameter(simpleDialog, "this$0");
        simpleDialog.dismiss();
    }
}

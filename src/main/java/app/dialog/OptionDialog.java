/*
 * Shows a three-button card dialog from CardItemBinding2, with textFour, textTwo and textThree as
 * the buttons. setStyle and setUrgent choose replacement labels before the view is built.
 * createView stores the binding, and initView relabels and wires the buttons. Each button passes
 * the tapped view to the BaseDialog listener and then dismisses, so the listener must tell the
 * buttons apart by view.
 */
package app.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.daldeLia.telegram.R;
import app.base.BaseDialog;
import app.ui.binding.CardItemBinding2;

import kotlin.jvm.internal.Intrinsics;

public final class OptionDialog extends BaseDialog {
    /**
     * When 1, textThree gets neutral_alternate_text; any other value keeps the layout label.
     */
    public int extraType;
    /**
     * Once setUrgent sets this, nothing resets it. It only takes effect when mode is not 1.
     */
    public boolean urgent;
    public CardItemBinding2 binding;
    
    /**
     * When 1, textFour gets primary_alternate_text, which takes precedence over urgent.
     */
    public int mode;

    public OptionDialog(Context context) {
        super(context, R.style.CardDialogStyle);
        Intrinsics.checkNotNullParameter(context, "context");
    }

    /**
     * Example: setStyle(1, 1) relabels both textFour and textThree; setStyle(0, 0) keeps the
     * layout labels unless urgent was set.
     */
    public final OptionDialog setStyle(int mode, int extra) {
        this.mode = mode;
        this.extraType = extra;
        return this;
    }

    /**
     * No matching call clears the flag, so a reused dialog stays urgent.
     */
    public final OptionDialog setUrgent() {
        this.urgent = true;
        return this;
    }

    @Override
    public View createView() {
        CardItemBinding2 inflate = CardItemBinding2.inflate(LayoutInflater.from(getContext()));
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

    @Override
    public void initView() {
        CardItemBinding2 neutralBinding;
        CardItemBinding2 modeBinding;
        CardItemBinding2 urgentBinding;
        CardItemBinding2 negativeBinding;
        // Only one replacement label is applied to textFour: mode 1 wins, then urgent, otherwise
        // the layout text stays.
        if (this.mode == 1) {
            CardItemBinding2 modeFieldBinding = this.binding;
            if (modeFieldBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("_binding");
                modeBinding = null;
            } else {
                modeBinding = modeFieldBinding;
            }
            TextView textView = modeBinding.textFour;
            textView.setText(getContext().getString(R.string.primary_alternate_text));
        } else if (this.urgent) {
            CardItemBinding2 urgentFieldBinding = this.binding;
            if (urgentFieldBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("_binding");
                urgentBinding = null;
            } else {
                urgentBinding = urgentFieldBinding;
            }
            TextView textView2 = urgentBinding.textFour;
            textView2.setText(getContext().getString(R.string.primary_urgent_text));
        }
        // Checked independently of mode and urgent, so the neutral label can change together with
        // either primary label.
        if (this.extraType == 1) {
            CardItemBinding2 extraBinding = this.binding;
            if (extraBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("_binding");
                extraBinding = null;
            }
            extraBinding.textThree.setText(getContext().getString(R.string.neutral_alternate_text));
        }
        CardItemBinding2 positiveBinding = this.binding;
        if (positiveBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("_binding");
            positiveBinding = null;
        }
        // textFour is the positive button, whatever label the branches above gave it.
        positiveBinding.textFour.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                OptionDialog.onPositiveClick(OptionDialog.this, v);
            }
        });
        CardItemBinding2 negativeFieldBinding = this.binding;
        if (negativeFieldBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("_binding");
            negativeBinding = null;
        } else {
            negativeBinding = negativeFieldBinding;
        }
        negativeBinding.textTwo.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                OptionDialog.onNegativeClick(OptionDialog.this, v);
            }
        });
        CardItemBinding2 neutralFieldBinding = this.binding;
        if (neutralFieldBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("_binding");
            neutralBinding = null;
        } else {
            neutralBinding = neutralFieldBinding;
        }
        neutralBinding.textThree.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                OptionDialog.onNeutralClick(OptionDialog.this, v);
            }
        });
        // The window is set up after all three buttons are wired.
        initCardWindow();
    }

    /**
     * Shared pattern for all three handlers: the listener, if set, runs with the tapped view, then
     * the dialog dismisses. With no listener, any button simply closes.
     */
    public static final void onPositiveClick(OptionDialog optionDialog, View v) {
        Intrinsics.checkNotNullParameter(optionDialog, "this$0");
        View.OnClickListener clickListener = optionDialog.getOnClickListener();
        if (clickListener != null) {
            clickListener.onClick(v);
        }
        optionDialog.dismiss();
    }

    public static final void onNegativeClick(OptionDialog optionDialog, View v) {
        Intrinsics.checkNotNullParameter(optionDialog, "this$0");
        View.OnClickListener clickListener = optionDialog.getOnClickListener();
        if (clickListener != null) {
            clickListener.onClick(v);
        }
        optionDialog.dismiss();
    }

    public static final void onNeutralClick(OptionDialog optionDialog, View v) {
        Intrinsics.checkNotNullParameter(optionDialog, "this$0");
        View.OnClickListener clickListener = optionDialog.getOnClickListener();
        if (clickListener != null) {
            clickListener.onClick(v);
        }
        optionDialog.dismiss();
    }
}

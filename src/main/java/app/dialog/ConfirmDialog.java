/*
 * Shows a confirmation dialog from TimeStatsBinding with a heading, a confirm button and a cancel
 * button. Callers chain setTexts or setLightTitle before the view is built. createView stores the
 * binding, and initView then copies the stored strings into the layout and wires both buttons.
 * Confirming hands the tapped view to the listener held by BaseDialog and then dismisses;
 * cancelling only dismisses.
 */
package app.dialog;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.daldeLia.telegram.R;
import app.base.BaseDialog;
import app.ui.binding.TimeStatsBinding;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.StringCompanionObject;

import java.util.Arrays;

public final class ConfirmDialog extends BaseDialog {
    /**
     * Plain heading text; when non-empty it is used instead of lightTitle.
     */
    public String title;
    /**
     * Heading value that is quoted and formatted through confirm_highlight_format; used only when
     * title is empty.
     */
    public String lightTitle;
    /**
     * Label for the confirm button; null or empty keeps the label from the layout.
     */
    public String confirmText;
    public TimeStatsBinding binding;

    public ConfirmDialog(Context context) {
        super(context, R.style.ConfirmDialogStyle);
        Intrinsics.checkNotNullParameter(context, "context");
    }

    public final ConfirmDialog setLightTitle(String lightTitle) {
        Intrinsics.checkNotNullParameter(lightTitle, "lightTitle");
        this.lightTitle = lightTitle;
        return this;
    }

    /**
     * confirmText may be null, but title may not: the check below rejects a null title.
     */
    public final ConfirmDialog setTexts(String title, String confirmText) {
        Intrinsics.checkNotNullParameter(title, "title");
        this.title = title;
        this.confirmText = confirmText;
        return this;
    }

    /**
     * Applies a default from a bit mask and then delegates to setTexts: bit 2 set replaces
     * confirmText with null, so mask 2 with ("Delete?", "OK") ends as setTexts("Delete?", null).
     */
    public static ConfirmDialog setTexts$default(
            ConfirmDialog self, String title, String confirmText, int mask, Object marker
    ) {
        if ((mask & 2) != 0) confirmText = null;
        return self.setTexts(title, confirmText);
    }

    @Override
    public View createView() {
        // The binding is stored before the root is returned because initView reads this.binding;
        // if it were unset, each guarded access there would throw
        // UninitializedPropertyAccessException.
        TimeStatsBinding inflate = TimeStatsBinding.inflate(LayoutInflater.from(getContext()));
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(...)");
        this.binding = inflate;
        if (inflate == null) {
            Intrinsics.throwUninitializedPropertyAccessException("_binding");
            inflate = null;
        }
        LinearLayout root = inflate.getRoot();
        Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
        return root;
    }

    @Override
    public void initView() {
        TimeStatsBinding confirmBinding;
        TimeStatsBinding lightTitleBinding;
        TimeStatsBinding titleBinding;
        // Heading choice: a non-empty title is shown as given; otherwise a non-empty lightTitle is
        // formatted as HTML; if both are empty the layout keeps its own heading.
        if (!TextUtils.isEmpty(this.title)) {
            TimeStatsBinding titleFieldBinding = this.binding;
            if (titleFieldBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("_binding");
                titleBinding = null;
            } else {
                titleBinding = titleFieldBinding;
            }
            titleBinding.thirdText.setText(this.title);
        } else if (!TextUtils.isEmpty(this.lightTitle)) {
            TimeStatsBinding lightTitleFieldBinding = this.binding;
            if (lightTitleFieldBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("_binding");
                lightTitleBinding = null;
            } else {
                lightTitleBinding = lightTitleFieldBinding;
            }
            TextView textView = lightTitleBinding.thirdText;
            StringCompanionObject stringCompanion = StringCompanionObject.INSTANCE;
            String string = getContext().getResources().getString(R.string.confirm_highlight_format);
            Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
            // The value is wrapped in curly quotes before formatting, so a lightTitle of Work
            // becomes the single format argument “Work”.
            Object[] formatArgs = {"“" + this.lightTitle + "”"};
            String format = String.format(string, Arrays.copyOf(formatArgs, formatArgs.length));
            Intrinsics.checkNotNullExpressionValue(format, "format(...)");
            // Html.fromHtml renders any markup the formatted resource string contains, so the
            // result is styled text rather than the raw string.
            textView.setText(Html.fromHtml(format));
        }
        if (!TextUtils.isEmpty(this.confirmText)) {
            TimeStatsBinding confirmTextBinding = this.binding;
            if (confirmTextBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("_binding");
                confirmTextBinding = null;
            }
            confirmTextBinding.secondText.setText(this.confirmText);
        }
        // With cancel turned off, the back key and taps outside leave the dialog open, so only the
        // two buttons close it.
        setCancelable(false);
        TimeStatsBinding cancelBinding = this.binding;
        if (cancelBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("_binding");
            cancelBinding = null;
        }
        cancelBinding.firstText.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                ConfirmDialog.onCancelClick(ConfirmDialog.this, v);
            }
        });
        TimeStatsBinding confirmFieldBinding = this.binding;
        if (confirmFieldBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("_binding");
            confirmBinding = null;
        } else {
            confirmBinding = confirmFieldBinding;
        }
        // secondText both shows confirmText and acts as the confirm button.
        confirmBinding.secondText.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                ConfirmDialog.onConfirmClick(ConfirmDialog.this, v);
            }
        });
        initWindow();
    }

    public static final void onCancelClick(ConfirmDialog confirmDialog, View v) {
        Intrinsics.checkNotNullParameter(confirmDialog, "this$0");
        confirmDialog.dismiss();
    }

    /**
     * The listener runs before dismiss and receives the tapped view, so it can tell which control
     * fired. With no listener set, the tap just closes the dialog.
     */
    public static final void onConfirmClick(ConfirmDialog confirmDialog, View v) {
        Intrinsics.checkNotNullParameter(confirmDialog, "this$0");
        View.OnClickListener clickListener = confirmDialog.getOnClickListener();
        if (clickListener != null) {
            clickListener.onClick(v);
        }
        confirmDialog.dismiss();
    }
}

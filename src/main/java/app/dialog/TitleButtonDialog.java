/*
 * Shows a dialog from TitleSubtitleBinding with one message line and one button that closes it.
 * setTitles stores both strings before the view is built. createView stores the binding, and
 * initView copies non-empty strings into the layout and wires the button. No listener is called,
 * so closing is the button's only effect.
 */
package app.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import app.base.BaseDialog;
import app.ui.binding.TitleSubtitleBinding;

import kotlin.jvm.internal.Intrinsics;

public final class TitleButtonDialog extends BaseDialog {
    /**
     * Shown in subtitleText when non-empty.
     */
    public String title;
    /**
     * Shown on titleText, the close button, when non-empty.
     */
    public String btnTitle;
    public TitleSubtitleBinding binding;

    public TitleButtonDialog(Context context) {
        // Uses the one-argument BaseDialog constructor, so no style resource is passed.
        super(context);
        Intrinsics.checkNotNullParameter(context, "context");
    }

    /**
     * Both values must be non-null; empty strings pass the checks, but initView then keeps the
     * layout's own text.
     */
    public final TitleButtonDialog setTitles(String title, String btnTitle) {
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(btnTitle, "btnTitle");
        this.title = title;
        this.btnTitle = btnTitle;
        return this;
    }

    @Override
    public View createView() {
        TitleSubtitleBinding inflate = TitleSubtitleBinding.inflate(LayoutInflater.from(getContext()));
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
        TitleSubtitleBinding closeBinding;
        // title goes to subtitleText and btnTitle to titleText; empty values leave those views
        // untouched.
        if (!TextUtils.isEmpty(this.title)) {
            TitleSubtitleBinding subtitleBinding = this.binding;
            if (subtitleBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("_binding");
                subtitleBinding = null;
            }
            subtitleBinding.subtitleText.setText(this.title);
        }
        if (!TextUtils.isEmpty(this.btnTitle)) {
            TitleSubtitleBinding titleBinding = this.binding;
            if (titleBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("_binding");
                titleBinding = null;
            }
            titleBinding.titleText.setText(this.btnTitle);
        }
        TitleSubtitleBinding closeFieldBinding = this.binding;
        if (closeFieldBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("_binding");
            closeBinding = null;
        } else {
            closeBinding = closeFieldBinding;
        }
        // titleText is both the button label and the close control.
        closeBinding.titleText.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                TitleButtonDialog.onCloseClick(TitleButtonDialog.this, v);
            }
        });
        // Uses initWindow, not the initCardWindow call used by the card dialogs.
        initWindow();
    }

    public static final void onCloseClick(TitleButtonDialog titleBtnDialog, View v) {
        Intrinsics.checkNotNullParameter(titleBtnDialog, "this$0");
        titleBtnDialog.dismiss();
    }
}

/*
 * Asks the user to confirm an action about a named user, showing the name inside a formatted HTML
 * string on a card-styled dialog. setUserName has to be called before initView for the name to
 * appear, and createView inflates the layout into _binding before that. initView sets the text and
 * wires textFirst to close, and textSecond and textThird to run the base dialog's click listener,
 * if any, and then close. The card window is set up last through initCardWindow.
 */
package app.dialog;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import androidx.cardview.widget.CardView;

import app.ui.binding.CardTextBinding;

import kotlin.jvm.internal.Intrinsics;

import java.util.Arrays;

import com.daldeLia.telegram.R;

import app.base.BaseDialog;

public final class UserConfirmDialog extends BaseDialog {
    public CardTextBinding _binding;
    /**
     * Null until setUserName is called; while it is null, initView leaves textFourth as the layout
     * defines it.
     */
    public String userName;

    public UserConfirmDialog(final Context context) {
        super(context, R.style.cardDialog);
        Intrinsics.checkNotNullParameter(context, "context");
    }

    /**
     * textThird and textSecond behave the same way: the listener gets the tapped view first, then
     * the dialog is dismissed.
     */
    public static final void onConfirmClick(final UserConfirmDialog userConfirmDialog, final View view) {
        Intrinsics.checkNotNullParameter(userConfirmDialog, "this$0");
        final View.OnClickListener onConfirmListener = userConfirmDialog.getOnClickListener();
        if (onConfirmListener != null) {
            onConfirmListener.onClick(view);
        }
        userConfirmDialog.dismiss();
    }

    public static final void onCancelClick(final UserConfirmDialog userConfirmDialog, final View view) {
        Intrinsics.checkNotNullParameter(userConfirmDialog, "this$0");
        userConfirmDialog.dismiss();
    }

    public static final void onSecondConfirmClick(final UserConfirmDialog userConfirmDialog, final View view) {
        Intrinsics.checkNotNullParameter(userConfirmDialog, "this$0");
        final View.OnClickListener onConfirmListener = userConfirmDialog.getOnClickListener();
        if (onConfirmListener != null) {
            onConfirmListener.onClick(view);
        }
        userConfirmDialog.dismiss();
    }

    /**
     * Rejects null and returns this for chaining; the name is only used when initView runs.
     */
    public final UserConfirmDialog setUserName(final String userName) {
        Intrinsics.checkNotNullParameter(userName, "userName");
        this.userName = userName;
        return this;
    }

    @Override
    public View createView() {
        CardTextBinding inflate = CardTextBinding.inflate(LayoutInflater.from(this.getContext()));
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(...)");
        this._binding = inflate;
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
        final String userName = this.userName;
        // The name fills the format string's single argument, so a name such as "<b>x</b>" shows
        // its tags as plain text, while markup in the format string itself is still rendered by
        // Html.fromHtml.
        if (userName != null) {
            final CardTextBinding binding = this._binding;
            CardTextBinding binding2;
            if (binding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("_binding");
                binding2 = null;
            }
            else {
                binding2 = binding;
            }
            // The user name is escaped before it is put into the HTML text
            binding2.textFourth.setText(Html.fromHtml(String.format(this.getContext().getResources().getString(R.string.userNameConfirmFormat), Arrays.copyOf(new Object[] { TextUtils.htmlEncode(userName) }, 1))));
        }
        CardTextBinding binding3 = this._binding;
        if (binding3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("_binding");
            binding3 = null;
        }
        binding3.textThird.setOnClickListener((View.OnClickListener)new View.OnClickListener() {
            public final void onClick(final View view) {
                UserConfirmDialog.onConfirmClick(UserConfirmDialog.this, view);
            }
        });
        CardTextBinding binding4 = this._binding;
        if (binding4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("_binding");
            binding4 = null;
        }
        // textFirst is the cancel action: it closes the dialog without calling the listener.
        binding4.textFirst.setOnClickListener((View.OnClickListener)new View.OnClickListener() {
            public final void onClick(final View view) {
                UserConfirmDialog.onCancelClick(UserConfirmDialog.this, view);
            }
        });
        CardTextBinding binding5 = this._binding;
        if (binding5 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("_binding");
            binding5 = null;
        }
        binding5.textSecond.setOnClickListener((View.OnClickListener)new View.OnClickListener() {
            public final void onClick(final View view) {
                UserConfirmDialog.onSecondConfirmClick(UserConfirmDialog.this, view);
            }
        });
        // Sets up the window through initCardWindow rather than initWindow, after all listeners
        // are attached.
        this.initCardWindow();
    }
}

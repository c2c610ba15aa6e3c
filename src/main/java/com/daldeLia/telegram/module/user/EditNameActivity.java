/*
 * Single-line edit screen reused for three kinds of text, chosen by the "type" intent extra. Types
 * 0 and 2 set their own title and hint, and type 1 also caps input at 40 characters. The current
 * value arrives in the "name" extra, is kept in originalName, and is shown with the cursor at the
 * end. The confirm control, subtitleText, validates the trimmed input and returns it under
 * "content" with RESULT_OK. relativeLayout closes the screen without a result.
 */
package com.daldeLia.telegram.module.user;

import android.content.Intent;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import app.ui.binding.ToolbarEditTextBinding;

import com.colorful.mylibrary.widget.TransLayout;
import com.daldeLia.telegram.core.BaseAct;
import com.daldeLia.telegram.core.SuperActivity;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import com.daldeLia.telegram.R;

import app.util.DisplayUtils;

public final class EditNameActivity extends BaseAct {
    /**
     * The "name" extra as received, untrimmed, possibly null. The confirm check compares the
     * trimmed input against it.
     */
    public String originalName;
    /**
     * Read by the confirm handler: type 1 skips the empty-input check.
     */
    public int type;
    public ToolbarEditTextBinding binding;

    @Override
    public View createContentView() {
        ToolbarEditTextBinding inflate = ToolbarEditTextBinding.inflate(getLayoutInflater());
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(...)");
        this.binding = inflate;
        if (inflate == null) {
            Intrinsics.throwUninitializedPropertyAccessException("_binding");
            inflate = null;
        }
        TransLayout root = inflate.getRoot();
        Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
        return root;
    }

    @Override
    public void initData() {
        ToolbarEditTextBinding toolbarEditTextBinding;
        ToolbarEditTextBinding toolbarEditTextBinding2;
        // The default is 0, so a caller that sends no "type" gets the type 0 screen. Any value
        // other than 0, 1 or 2 keeps the layout's own title and hint.
        this.type = getIntent().getIntExtra("type", 0);
        if (this.type == 0) {
            ToolbarEditTextBinding toolbarEditTextBinding4 = this.binding;
            if (toolbarEditTextBinding4 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("_binding");
                toolbarEditTextBinding4 = null;
            }
            toolbarEditTextBinding4.footerText.setText(getString(R.string.title_edit_name));
            ToolbarEditTextBinding toolbarEditTextBinding5 = this.binding;
            if (toolbarEditTextBinding5 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("_binding");
                toolbarEditTextBinding5 = null;
            }
            toolbarEditTextBinding5.editText.setHint(getString(R.string.hint_edit_name));
        } else if (this.type == 1) {
            ToolbarEditTextBinding toolbarEditTextBinding6 = this.binding;
            if (toolbarEditTextBinding6 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("_binding");
                toolbarEditTextBinding6 = null;
            }
            toolbarEditTextBinding6.footerText.setText(getString(R.string.title_edit_remark));
            ToolbarEditTextBinding toolbarEditTextBinding7 = this.binding;
            if (toolbarEditTextBinding7 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("_binding");
                toolbarEditTextBinding7 = null;
            }
            toolbarEditTextBinding7.editText.setHint(getString(R.string.hint_edit_remark));
            ToolbarEditTextBinding toolbarEditTextBinding3 = this.binding;
            if (toolbarEditTextBinding3 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("_binding");
                toolbarEditTextBinding3 = null;
            }
            // Only type 1 gets a length filter; types 0 and 2 accept whatever length the layout
            // allows.
            toolbarEditTextBinding3.editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(40)});
        } else if (this.type == 2) {
            ToolbarEditTextBinding toolbarEditTextBinding10 = this.binding;
            if (toolbarEditTextBinding10 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("_binding");
                toolbarEditTextBinding10 = null;
            }
            toolbarEditTextBinding10.footerText.setText(getString(R.string.title_edit_text));
            ToolbarEditTextBinding toolbarEditTextBinding11 = this.binding;
            if (toolbarEditTextBinding11 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("_binding");
                toolbarEditTextBinding11 = null;
            }
            toolbarEditTextBinding11.editText.setHint(getString(R.string.hint_edit_text));
        }
        String stringExtra = getIntent().getStringExtra("name");
        // Stored before the emptiness check, so a null or empty extra still ends up in
        // originalName and takes part in the unchanged check.
        this.originalName = stringExtra;
        try {
            // An absent or empty name leaves the field blank, so only the hint shows.
            if (!TextUtils.isEmpty(stringExtra)) {
                ToolbarEditTextBinding toolbarEditTextBinding8 = this.binding;
                if (toolbarEditTextBinding8 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("_binding");
                    toolbarEditTextBinding2 = null;
                } else {
                    toolbarEditTextBinding2 = toolbarEditTextBinding8;
                }
                toolbarEditTextBinding2.editText.setText(this.originalName);
                ToolbarEditTextBinding toolbarEditTextBinding9 = this.binding;
                if (toolbarEditTextBinding9 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("_binding");
                    toolbarEditTextBinding = null;
                } else {
                    toolbarEditTextBinding = toolbarEditTextBinding9;
                }
                EditText editText = toolbarEditTextBinding.editText;
                String str2 = this.originalName;
                Intrinsics.checkNotNull(str2);
                // Puts the cursor after the last character, e.g. "Alice" gives position 5. For
                // type 1, setText applies the 40-character filter, so a longer name is cut. The
                // index then lies past the end, setSelection throws, and the catch swallows it.
                editText.setSelection(str2.length());
            }
        } catch (Exception unused) {
        }
    }

    @Override
    public void initListener() {
        ToolbarEditTextBinding toolbarEditTextBinding = this.binding;
        ToolbarEditTextBinding toolbarEditTextBinding2 = null;
        if (toolbarEditTextBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("_binding");
            toolbarEditTextBinding = null;
        }
        // subtitleText is the confirm control and relativeLayout the back control.
        toolbarEditTextBinding.subtitleText.setOnClickListener(view -> initListeners$lambda$1(this, view));
        ToolbarEditTextBinding toolbarEditTextBinding3 = this.binding;
        if (toolbarEditTextBinding3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("_binding");
        } else {
            toolbarEditTextBinding2 = toolbarEditTextBinding3;
        }
        toolbarEditTextBinding2.relativeLayout.setOnClickListener(view -> initListeners$lambda$2(this, view));
    }

    /**
     * Confirm flow: for types other than 1, reject empty input; then reject unchanged input;
     * otherwise return the trimmed text. Example: original "Bob" with field " Bob " trims to
     * "Bob", so the unchanged toast shows and nothing is returned.
     */
    public static final void initListeners$lambda$1(EditNameActivity editNameActivity, View view) {
        Intrinsics.checkNotNullParameter(editNameActivity, "this$0");
        // Type 1 may be confirmed empty, so a value can be cleared. For example, original "Bob"
        // with a blank field returns "content" as "".
        if (editNameActivity.type != 1) {
            DisplayUtils.Companion companion = DisplayUtils.Companion;
            ToolbarEditTextBinding toolbarEditTextBinding = editNameActivity.binding;
            if (toolbarEditTextBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("_binding");
                toolbarEditTextBinding = null;
            }
            EditText editText = toolbarEditTextBinding.editText;
            Intrinsics.checkNotNullExpressionValue(editText, "etContent");
            // When isInputEmpty reports true, the invalid-input toast shows and the screen stays
            // open.
            if (companion.isInputEmpty(editText, 0)) {
                editNameActivity.showToast(editNameActivity.getString(R.string.tip_input_invalid), false);
                return;
            }
        }
        String str = editNameActivity.originalName;
        ToolbarEditTextBinding toolbarEditTextBinding2 = editNameActivity.binding;
        ToolbarEditTextBinding toolbarEditTextBinding3 = null;
        if (toolbarEditTextBinding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("_binding");
            toolbarEditTextBinding2 = null;
        }
        // The trimmed field text is compared with originalName, and the same form is what
        // gets returned. A null originalName never equals it, so with no "name" extra any input
        // that got this far is returned.
        if (Intrinsics.areEqual(str, StringsKt.trim(toolbarEditTextBinding2.editText.getText().toString()).toString())) {
            editNameActivity.showToast(editNameActivity.getString(R.string.tip_input_unchanged), false);
            return;
        }
        Intent intent = new Intent();
        ToolbarEditTextBinding toolbarEditTextBinding4 = editNameActivity.binding;
        if (toolbarEditTextBinding4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("_binding");
        } else {
            toolbarEditTextBinding3 = toolbarEditTextBinding4;
        }
        // -1 is RESULT_OK. The trimmed text goes under "content", then finish closes the screen.
        editNameActivity.setResult(-1, intent.putExtra("content", StringsKt.trim(toolbarEditTextBinding3.editText.getText().toString()).toString()));
        editNameActivity.finish();
    }

    /**
     * Back control: it finishes without setResult, so the caller sees RESULT_CANCELED.
     */
    public static final void initListeners$lambda$2(EditNameActivity editNameActivity, View view) {
        Intrinsics.checkNotNullParameter(editNameActivity, "this$0");
        editNameActivity.finish();
    }

    @Override
    public void initView() {
    }
}

/*
 * Multi-line edit screen for a profile signature of at most 100 characters. The current signature
 * comes from the "sign" extra into originalSign and into the field, with the cursor placed at the
 * end. initView sets the title, the hint and the max-length caption, and styles nameText as the
 * highlighted save control. Saving returns the trimmed text under "content" with RESULT_OK, unless
 * it equals a non-empty originalSign. header closes the screen without a result.
 */
package com.daldeLia.telegram.module.user;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import app.ui.binding.ProfileEditBinding;

import com.colorful.mylibrary.widget.TransLayout;
import com.daldeLia.telegram.core.BaseAct;
import com.daldeLia.telegram.core.SuperActivity;

import androidx.core.content.ContextCompat;

import java.util.Arrays;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.StringCompanionObject;
import kotlin.text.StringsKt;

import com.daldeLia.telegram.R;

public final class EditSignActivity extends BaseAct {
    public ProfileEditBinding binding;
    /**
     * The "sign" extra as received, possibly null or empty. After initData, only the save handler
     * reads it.
     */
    public String originalSign;

    @Override
    public View createContentView() {
        ProfileEditBinding inflate = ProfileEditBinding.inflate(getLayoutInflater());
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
        ProfileEditBinding profileEditBinding2;
        ProfileEditBinding profileEditBinding3 = this.binding;
        if (profileEditBinding3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("_binding");
            profileEditBinding3 = null;
        }
        // This 100 must match the 100 formatted into timeText in initView, or the caption states a
        // different limit than the field enforces.
        profileEditBinding3.input.setFilters(new InputFilter[]{new InputFilter.LengthFilter(100)});
        this.originalSign = getIntent().getStringExtra("sign");
        // A null or empty extra leaves the field blank, so only the hint shows.
        if (!TextUtils.isEmpty(this.originalSign)) {
            ProfileEditBinding profileEditBinding5 = this.binding;
            if (profileEditBinding5 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("_binding");
                profileEditBinding5 = null;
            }
            profileEditBinding5.input.setText(this.originalSign);
            try {
                ProfileEditBinding profileEditBinding6 = this.binding;
                if (profileEditBinding6 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("_binding");
                    profileEditBinding2 = null;
                } else {
                    profileEditBinding2 = profileEditBinding6;
                }
                EditText editText = profileEditBinding2.input;
                String str = this.originalSign;
                Intrinsics.checkNotNull(str);
                // setText runs the 100-character filter, so a longer stored signature is cut. This
                // index then lies past the end and setSelection throws; the catch swallows it, so
                // the field opens with the cursor left where setText put it.
                editText.setSelection(str.length());
            } catch (Exception unused) {
            }
        }
    }

    @Override
    public void initListener() {
        ProfileEditBinding profileEditBinding = this.binding;
        ProfileEditBinding profileEditBinding2 = null;
        if (profileEditBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("_binding");
            profileEditBinding = null;
        }
        // header is the back control and nameText the save control.
        profileEditBinding.header.setOnClickListener(view -> initListeners$lambda$0(this, view));
        ProfileEditBinding profileEditBinding3 = this.binding;
        if (profileEditBinding3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("_binding");
        } else {
            profileEditBinding2 = profileEditBinding3;
        }
        profileEditBinding2.nameText.setOnClickListener(view -> initListeners$lambda$1(this, view));
    }

    public static final void initListeners$lambda$0(EditSignActivity editSignActivity, View view) {
        Intrinsics.checkNotNullParameter(editSignActivity, "this$0");
        editSignActivity.finish();
    }

    /**
     * Example: original "hi" with field " hi " trims to "hi", so the unchanged toast shows and the
     * screen stays open. With an empty field, a null original fails the equality and an ""
     * original fails the non-empty check, so "" is returned either way.
     */
    public static final void initListeners$lambda$1(EditSignActivity editSignActivity, View view) {
        Intrinsics.checkNotNullParameter(editSignActivity, "this$0");
        String str = editSignActivity.originalSign;
        ProfileEditBinding profileEditBinding = editSignActivity.binding;
        ProfileEditBinding profileEditBinding2 = null;
        if (profileEditBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("_binding");
            profileEditBinding = null;
        }
        if (Intrinsics.areEqual(str, StringsKt.trim(profileEditBinding.input.getText().toString()).toString())) {
            // The unchanged rule applies only when there was a signature to begin with, so a user
            // with none can still save an empty one.
            if (!TextUtils.isEmpty(editSignActivity.originalSign)) {
                editSignActivity.showToast(editSignActivity.getString(R.string.tip_sign_unchanged), false);
                return;
            }
        }
        Intent intent = new Intent();
        ProfileEditBinding profileEditBinding3 = editSignActivity.binding;
        if (profileEditBinding3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("_binding");
        } else {
            profileEditBinding2 = profileEditBinding3;
        }
        // Returns the trimmed field text, the same form the unchanged check compared.
        editSignActivity.setResult(-1, intent.putExtra("content", StringsKt.trim(profileEditBinding2.input.getText().toString()).toString()));
        editSignActivity.finish();
    }

    @Override
    @SuppressLint({"SetTextI18n"})
    public void initView() {
        ProfileEditBinding profileEditBinding = this.binding;
        ProfileEditBinding profileEditBinding2 = null;
        if (profileEditBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("_binding");
            profileEditBinding = null;
        }
        // countText serves as the screen title here, and timeText further down as the length
        // caption.
        profileEditBinding.countText.setText(getString(R.string.title_edit_sign));
        ProfileEditBinding profileEditBinding3 = this.binding;
        if (profileEditBinding3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("_binding");
            profileEditBinding3 = null;
        }
        // The bottom bar is gone and takes no space.
        profileEditBinding3.bottomBar.setVisibility(View.GONE);
        ProfileEditBinding profileEditBinding4 = this.binding;
        if (profileEditBinding4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("_binding");
            profileEditBinding4 = null;
        }
        profileEditBinding4.input.setHint(getString(R.string.hint_edit_sign));
        ProfileEditBinding profileEditBinding5 = this.binding;
        if (profileEditBinding5 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("_binding");
            profileEditBinding5 = null;
        }
        TextView textView = profileEditBinding5.timeText;
        StringCompanionObject stringCompanionObject = StringCompanionObject.INSTANCE;
        String string = getString(R.string.format_max_length);
        Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
        // The format string receives the single argument 100, the same limit set on the input
        // filter in initData.
        String format = String.format(string, Arrays.copyOf(new Object[]{100}, 1));
        Intrinsics.checkNotNullExpressionValue(format, "format(...)");
        textView.setText(format);
        ProfileEditBinding profileEditBinding6 = this.binding;
        if (profileEditBinding6 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("_binding");
            profileEditBinding6 = null;
        }
        // Selected state, no background drawable (resource 0) and the highlight color together
        // mark nameText as the active save control.
        profileEditBinding6.nameText.setSelected(true);
        ProfileEditBinding profileEditBinding7 = this.binding;
        if (profileEditBinding7 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("_binding");
            profileEditBinding7 = null;
        }
        profileEditBinding7.nameText.setBackgroundResource(0);
        ProfileEditBinding profileEditBinding8 = this.binding;
        if (profileEditBinding8 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("_binding");
        } else {
            profileEditBinding2 = profileEditBinding8;
        }
        profileEditBinding2.nameText.setTextColor(ContextCompat.getColor(this, R.color.highlight));
    }
}

/*
 * Edit text whose keyboard may offer its Enter action when a per-user boolean preference is on;
 * otherwise the editor settings stay as the parent built them.
 */
package com.daldeLia.telegram.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;

import androidx.appcompat.widget.AppCompatEditText;

import com.daldeLia.telegram.core.App;

import app.common.PrefsStore;

public final class EnterSendEditText extends AppCompatEditText {
    public EnterSendEditText(Context context) {
        super(context);
    }

    public EnterSendEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EnterSendEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public InputConnection onCreateInputConnection(EditorInfo outAttrs) {
        // The parent fills outAttrs here, so the flag change has to come after this call or it
        // would be overwritten.
        InputConnection inputConnection = super.onCreateInputConnection(outAttrs);
        try {
            Context context = getContext();
            boolean defaultValue = false;
            // The key appends App.uid, so each uid keeps its own setting, and a missing value
            // counts as false.
            if (PrefsStore.getBoolean(context, "enterSendMsg" + App.uid, defaultValue)) {
                // clear IME_FLAG_NO_ENTER_ACTION
                outAttrs.imeOptions &= -1073741825;
            }
        } catch (Exception ignored) {
        }
        return inputConnection;
    }
}

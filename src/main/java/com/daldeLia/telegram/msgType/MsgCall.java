/*
 * Shows a call record message as a text bubble with a call icon on the side that matches its
 * direction. Tapping a friend call record opens VoiceCallActivity for the uid given to the
 * constructor. A long press opens a fixed message menu whose start_view row is forwarded to the
 * host context as a MessageListener.
 */
package com.daldeLia.telegram.msgType;

import androidx.core.content.ContextCompat;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.text.SpannableStringBuilder;
import android.view.LayoutInflater;
import android.view.View;

import app.dialog.MessageMenuDialog;
import app.ui.MessageListener;
import app.ui.binding.EmojiTextBinding;

import com.daldeLia.telegram.entity.msg.MsgBean;
import com.daldeLia.telegram.module.chat.VoiceCallActivity;

import com.daldeLia.telegram.R;

import android.text.style.ImageSpan;

@SuppressLint({"ViewConstructor"})
public final class MsgCall extends BaseTypeMsgView {
    private final MsgBean msgBean;
    private EmojiTextBinding binding;
    private final String uid;

    public MsgCall(Context context, MsgBean msgBean, String uid) {
        super(context);
        this.msgBean = msgBean;
        this.uid = uid;
        binding.emojiText.setTextIsSelectable(false);

        if (msgBean.getOrientation() == 1) {
            binding.emojiText.setBackgroundResource(R.drawable.bubble_right);
            binding.emojiText.setTextColor(ContextCompat.getColor(context, R.color.text_right));
        } else {
            binding.emojiText.setBackgroundResource(R.drawable.bubble_left);
            binding.emojiText.setTextColor(ContextCompat.getColor(context, R.color.text_left));
        }
        ImageSpan text = new ImageSpan(context, msgBean.getOrientation() == 1 ? R.drawable.call_icon_right : R.drawable.call_icon_left);
        // Two spaces pad each side so the icon can cover one of them: content "Call 1:05" becomes
        // "  Call 1:05  ", and the icon covers index 0 for incoming calls or the last index for
        // own calls.
        SpannableStringBuilder textSpan = new SpannableStringBuilder("  " + msgBean.getContent() + "  ");
        if (msgBean.getOrientation() == 1) {
            // 33 is Spanned.SPAN_EXCLUSIVE_EXCLUSIVE, so text inserted at the span edges does not
            // extend the icon.
            textSpan.setSpan(text, textSpan.length() - 1, textSpan.length(), 33);
        } else {
            textSpan.setSpan(text, 0, 1, 33);
        }
        binding.emojiText.setText(textSpan);

        setOnClickListener(v -> {
            if ("friend".equals(msgBean.getType())) {
                // Uses the constructor's uid, not an id read from the message; NEW_TASK allows
                // starting from a non-activity context, and SINGLE_TOP reuses a call screen
                // already on top.
                context.startActivity(new Intent(context, VoiceCallActivity.class).putExtra("id", uid).putExtra("type", "friend").addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP));
            }
        });

        setOnLongClickListener(v -> {
            MessageMenuDialog dialog = new MessageMenuDialog(context);
            // The menu built here has its own fixed arguments, and only the delete (start_view) row is
            // handled.
            MessageMenuDialog.setMessage$default(dialog, 1, -1, 0, msgBean.getContent_type(), false, 20, null).setOnConfirmListener(v1 -> {
                final int id = v1.getId();
                if (id == R.id.start_view) {
                    ((MessageListener) context).onMessageReceived(msgBean);
                }
            }).show();
            // Consumes the long press so the click handler does not also start a call.
            return true;
        });
    }

    @Override
    public View getLayoutId() {
        binding = EmojiTextBinding.inflate(LayoutInflater.from(getContext()), this, false);
        return binding.getRoot();
    }

    public String getUid() {
        return uid;
    }

    public MsgBean getMsgBean() {
        return msgBean;
    }
}

/*
 * Renders a group-notice chat bubble and wires its gestures. The constructor styles the bubble by
 * msgBean's orientation and shows the content text. A tap opens GroupNoticeDetailsActivity with
 * the bean as the "data" extra. A long press opens a MessageMenuDialog whose start_view row hands
 * the bean to the hosting context as a MessageListener. The constructor body reads binding right
 * after super returns, and binding is only assigned in getLayoutId, so it depends on getLayoutId
 * having run by then.
 */
package com.daldeLia.telegram.msgType;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.daldeLia.telegram.entity.msg.MsgBean;
import com.daldeLia.telegram.module.chat.group.GroupNoticeDetailsActivity;

import app.ui.binding.ImageTextBinding2;

import app.dialog.MessageMenuDialog;

import app.ui.MessageListener;

import java.io.Serializable;

import kotlin.Pair;
import kotlin.TuplesKt;

import com.daldeLia.telegram.R;

public final class MsgGroupNotice extends BaseTypeMsgView {
    /**
     * Has no initializer, and that matters: an initializer would run after super() returns and
     * reset whatever getLayoutId stored during construction.
     */
    public ImageTextBinding2 binding;
    /**
     * Assigned only after super(), so it is still null while the superclass constructor runs;
     * getLayoutId must not read it.
     */
    public final MsgBean msgBean;

    public MsgGroupNotice(final Context context, MsgBean msgBean) {
        super(context, null, 0);

        this.msgBean = msgBean;

        // 是否是：我的 消息
        if (msgBean.getOrientation() == 1) {
            binding.linearContainer.setBackgroundResource(R.drawable.bg_send_message);
            binding.imageView.setImageResource(R.mipmap.ic_notice_send);
            // -1 is the colour int 0xFFFFFFFF, opaque white; the same value is used for textFirst
            // below.
            binding.textSecond.setTextColor(-1);
            binding.textFirst.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(context, R.mipmap.ic_send_white), null, null, null);
            binding.textFirst.setTextColor(-1);
        } else {
            binding.textFirst.setTextColor(ContextCompat.getColor(context, R.color.tv_color));
            binding.textFirst.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(context, R.mipmap.ic_send_theme), null, null, null);
            binding.textSecond.setTextColor(ContextCompat.getColor(context, R.color.hint_color));
            binding.imageView.setImageResource(R.mipmap.ic_notice_receive);
            binding.linearContainer.setBackgroundResource(R.drawable.bg_receive_message);
        }
        //内容
        binding.textSecond.setText(msgBean.getContent());

        setOnClickListener((view) -> {
            try {
                Intent intent = new Intent(context, GroupNoticeDetailsActivity.class);
                // Which branch below stores the extra depends on MsgBean's runtime type; a type
                // that matches none of them throws, and the catch rethrows that exception.
                Pair<String, MsgBean> pair = TuplesKt.to("data", getMsgBean());
                String key = pair.getFirst();
                Object value = pair.getSecond();
                // Put the extra with the overload matching the value's runtime type
                if (value == null) {
                    intent.putExtra(key, (Serializable) null);
                } else if (value instanceof Integer) {
                    intent.putExtra(key, ((Number) value).intValue());
                } else if (value instanceof Long) {
                    intent.putExtra(key, ((Number) value).longValue());
                } else if (value instanceof CharSequence) {
                    intent.putExtra(key, (CharSequence) value);
                } else if (value instanceof String) {
                    intent.putExtra(key, (String) value);
                } else if (value instanceof Float) {
                    intent.putExtra(key, ((Number) value).floatValue());
                } else if (value instanceof Double) {
                    intent.putExtra(key, ((Number) value).doubleValue());
                } else if (value instanceof Character) {
                    intent.putExtra(key, ((Character) value).charValue());
                } else if (value instanceof Short) {
                    intent.putExtra(key, ((Number) value).shortValue());
                } else if (value instanceof Boolean) {
                    intent.putExtra(key, ((Boolean) value).booleanValue());
                } else if (value instanceof Serializable) {
                    intent.putExtra(key, (Serializable) value);
                } else if (value instanceof Bundle) {
                    intent.putExtra(key, (Bundle) value);
                } else if (value instanceof Parcelable) {
                    intent.putExtra(key, (Parcelable) value);
                } else if (value instanceof Object[]) {
                    Object[] array = (Object[]) value;
                    if (!(array instanceof CharSequence[]) && !(array instanceof String[]) && !(array instanceof Parcelable[])) {
                        throw new Exception("Intent extra " + key + " has wrong type " + value.getClass().getName());
                    }
                    intent.putExtra(key, (Serializable) value);
                } else if (value instanceof int[]) {
                    intent.putExtra(key, (int[]) value);
                } else if (value instanceof long[]) {
                    intent.putExtra(key, (long[]) value);
                } else if (value instanceof float[]) {
                    intent.putExtra(key, (float[]) value);
                } else if (value instanceof double[]) {
                    intent.putExtra(key, (double[]) value);
                } else if (value instanceof char[]) {
                    intent.putExtra(key, (char[]) value);
                } else if (value instanceof short[]) {
                    intent.putExtra(key, (short[]) value);
                } else if (value instanceof boolean[]) {
                    intent.putExtra(key, (boolean[]) value);
                } else {
                    // Any unlisted type ends here, and startActivity is then skipped.
                    throw new Exception("Intent extra " + key + " has wrong type " + value.getClass().getName());
                }
                // Reached only after one branch has stored the extra.
                context.startActivity(intent);
            } catch (Throwable thrown) {
                // The leading throw only satisfies the compiler; sneakyThrow never returns, and it
                // rethrows the original throwable unwrapped, so checked exceptions leave the click
                // handler without being declared.
                throw sneakyThrow(thrown);
            }
        });
        // 设置长按监听
        setOnLongClickListener((view) -> {
            MessageMenuDialog messageMenuDialog = new MessageMenuDialog(context);
            // Mask 20 sets bits 4 and 16. Under Kotlin's $default convention these mark the third
            // and fifth arguments, 0 and false, so the callee uses its own defaults for them
            // instead.
            MessageMenuDialog
                    .setMessage$default(
                            messageMenuDialog, 1, -1,
                            0, getMsgBean().getContent_type(), false, 20, null)
                    .setOnConfirmListener(view1 -> {
                        // Only the delete (start_view) row is handled; other menu picks do nothing.
                        if (view1.getId() == R.id.start_view) {
                            // The hosting context must implement MessageListener; otherwise this
                            // cast throws ClassCastException when the row is picked.
                            final MessageListener listener = (MessageListener) context;
                            listener.onMessageReceived(getMsgBean());
                        }
                    }).show();

            // Returning true consumes the long press, so the tap handler does not also fire.
            return true;
        });
    }

    @Override
    public View getLayoutId() {
        // Inflated with this view as parent for layout params but not attached; the returned root
        // is left for the caller to add.
        ImageTextBinding2 imageTextBinding = ImageTextBinding2.inflate(LayoutInflater.from(getContext()), this, false);
        this.binding = imageTextBinding;
        return imageTextBinding.getRoot();
    }

    public final MsgBean getMsgBean() {
        return this.msgBean;
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the throwable is thrown as is, and callers infer
        // T as RuntimeException, so there is nothing to declare.
        throw (T) thrown;
    }
}

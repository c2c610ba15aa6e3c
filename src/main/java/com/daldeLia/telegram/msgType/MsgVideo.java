/*
 * Renders a video message as a preview thumbnail and wires its gestures. The preview is loaded
 * from msgBean's remark, while the content is what gets played. A tap first goes to the hosting
 * context's MessageListener with type 2. If that throws, it opens ShowVideoActivity with the
 * content as the "video" extra. A long press opens a MessageMenuDialog whose rows map to
 * MessageListener callbacks, and refreshThumbnail repeats the preview load on demand. The second
 * constructor fills Kotlin default arguments into the first.
 */
package com.daldeLia.telegram.msgType;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;

import com.colorful.mylibrary.widget.BaseLayout;
import com.daldeLia.telegram.entity.AdminBean;
import com.daldeLia.telegram.entity.msg.MsgBean;
import com.daldeLia.telegram.module.chat.ShowVideoActivity;

import app.ui.binding.MsgThumbBinding;

import app.dialog.MessageMenuDialog;

import app.ui.MessageListener;

import app.media.MessageProcessor;

import java.io.Serializable;

import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.jvm.internal.DefaultConstructorMarker;

import com.daldeLia.telegram.R;

public final class MsgVideo extends BaseLayout {
    /**
     * No initializer here, so the value getLayoutId stores during super() survives; an initializer
     * would reset it after super returns.
     */
    public MsgThumbBinding binding;
    public final MsgBean msgBean;

    public MsgVideo(final Context context, final MsgBean msgBean, boolean self, final AdminBean adminBean) {
        super(context);
        this.msgBean = msgBean;
        // 展示内容：视频预览图片
        this.binding.thumbImage.loadImage(MessageProcessor.INSTANCE.echoFrom(msgBean.getRemark()), msgBean.getRemark(), 0, 0, R.drawable.place_img_big, false);

        this.binding.thumbImage.setOnClickListener((view) -> {
            try {
                // Two nested try blocks: the inner catch turns any Exception from the listener
                // path into the fallback, and the outer one rethrows whatever the fallback throws.
                try {
                    final MessageListener listener = (MessageListener) context;
                    // 2 is the value this view passes; MsgPhoto passes 1 for its images.
                    listener.onMessageSent(this.getMsgBean(), 2);

                } catch (Exception e) {
                    Intent intent = new Intent(context, ShowVideoActivity.class);
                    // The value is the content String, so the chain below stores it through the
                    // CharSequence branch. For example, "clip.mp4" becomes a CharSequence extra,
                    // while null content takes the first branch and stores a null Serializable.
                    Pair<String, String> pair = TuplesKt.to("video", this.getMsgBean().getContent());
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
                        // Serializable is checked ahead of Bundle and Parcelable, so a value that
                        // is both is stored as Serializable.
                        intent.putExtra(key, (Serializable) value);
                    } else if (value instanceof Bundle) {
                        intent.putExtra(key, (Bundle) value);
                    } else if (value instanceof Parcelable) {
                        intent.putExtra(key, (Parcelable) value);
                    } else if (value instanceof Object[]) {
                        Object[] array = (Object[]) value;
                        if (!(array instanceof CharSequence[]) && !(array instanceof String[])
                                && !(array instanceof Parcelable[])) {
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
                        // An unlisted type ends here; startActivity is skipped and the outer catch
                        // rethrows this exception.
                        throw new Exception("Intent extra " + key + " has wrong type " + value.getClass().getName());
                    }

                    // Reached only once one branch has stored the extra.
                    context.startActivity(intent);
                }
            } catch (Throwable thrown) {
                // sneakyThrow never returns; the throw keyword exists only so the compiler sees
                // the lambda end here.
                throw sneakyThrow(thrown);
            }
        });


        // 长按事件
        this.binding.thumbImage.setOnLongClickListener( (view) -> {
            // Unlike MsgPhoto there is no locked check, so every long press shows the menu.
            MessageMenuDialog messageMenuDialog = new MessageMenuDialog(context);
            messageMenuDialog
                    .setMessage(
                            1,
                            this.getMsgBean().getOrientation(),
                            this.getMsgBean().getTimestamp(),
                            this.getMsgBean().getContent_type(),
                            self)
                    .setSelf(adminBean != null ? adminBean.isAdmin() : false)
                    .setOnConfirmListener( (callback) -> {
                                // Each handled id casts context to MessageListener, so the hosting
                                // context must implement it or the pick throws ClassCastException.
                                int id = callback.getId();
                                if (id == R.id.tag_label) {
                                    final MessageListener listener = (MessageListener) context;
                                    listener.onMessageUpdated(this.getMsgBean());
                                } else if (id == R.id.age_label) {
                                    final MessageListener listener = (MessageListener) context;
                                    listener.onMessageRead(this.getMsgBean());
                                } else if (id == R.id.start_view) {
                                    final MessageListener listener = (MessageListener) context;
                                    listener.onMessageReceived(this.getMsgBean());
                                } else if (id == R.id.status_label) {
                                    final MessageListener listener = (MessageListener) context;
                                    listener.onMessageDeleted(this.getMsgBean());
                                } else if (id == R.id.address_label) {
                                    // The flag is set before onClear, so the listener already sees
                                    // this bean as checked.
                                    this.getMsgBean().setIsChecked(true);
                                    final MessageListener listener = (MessageListener) context;
                                    listener.onClear();
                                } else if (id == R.id.extra_label) {
                                    final MessageListener listener = (MessageListener) context;
                                    listener.onMessageRevoked(this.getMsgBean());
                                }
                            }
                            )
                    .show();
            // Returning true consumes the long press, so the tap handler does not also run.
            return true;
        });
    }

    // Kotlin default-arguments constructor
    public MsgVideo(Context context, MsgBean msgBean, boolean self, AdminBean adminBean, int mask, DefaultConstructorMarker marker) {
        // Bit 4 defaults self to false and bit 8 defaults adminBean to null. For example, mask 12
        // gives self false and no admin, so the menu gets setSelf(false).
        this(context, msgBean, (mask & 4) != 0 ? false : self, (mask & 8) != 0 ? (AdminBean) null : adminBean);
    }

    @Override
    public View getLayoutId() {
        // Inflated with this view as parent for layout params but not attached; the returned root
        // is left for the caller to add.
        MsgThumbBinding msgThumbBinding = MsgThumbBinding.inflate(LayoutInflater.from(this.getContext()), this, false);
        this.binding = msgThumbBinding;
        return msgThumbBinding.getRoot();
    }

    public final MsgBean getMsgBean() {
        return this.msgBean;
    }

    /**
     * Re-reads the remark from msgBean, so a remark changed after construction is used. Any
     * Exception from the load is swallowed and never reaches the caller.
     */
    public final void refreshThumbnail() {
        try {
            this.binding.thumbImage.loadImage(MessageProcessor.INSTANCE.echoFrom(this.msgBean.getRemark()), this.msgBean.getRemark(), 0, 0, R.drawable.place_img_big, false);
        } catch (Exception e) {
        }

    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The erased cast performs no check, so the throwable escapes unchanged while callers
        // treat the result as a RuntimeException.
        throw (T) thrown;
    }
}

/*
 * Renders an image message as a thumbnail and wires its gestures. The constructor either loads the
 * thumbnail into thumbImage or, when a load path is already set, only warms Glide's cache for
 * non-GIF content. A tap is first offered to the hosting context as a MessageListener, and if that
 * throws it opens ShowPicActivity. A long press opens a MessageMenuDialog whose rows are routed to
 * MessageListener callbacks. The second constructor resolves Kotlin default arguments into the
 * first.
 */
package com.daldeLia.telegram.msgType;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.colorful.mylibrary.widget.BaseLayout;
import com.daldeLia.telegram.entity.AdminBean;
import com.daldeLia.telegram.entity.msg.MsgBean;
import com.daldeLia.telegram.module.chat.ShowPicActivity;

import app.ui.binding.ThumbItemBinding;

import app.dialog.MessageMenuDialog;

import app.ui.MessageListener;

import app.media.MessageProcessor;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.text.StringsKt;

import com.daldeLia.telegram.R;

public final class MsgPhoto extends BaseLayout {
    public ThumbItemBinding binding;
    public final MsgBean msgBean;

    public MsgPhoto(final Context context, final MsgBean msgBean, boolean self, boolean isThumb, final Boolean locked, AdminBean adminBean) {
        super(context);
        this.msgBean = msgBean;
        // 加载图片
        if (this.binding.thumbImage.getLoadPath() == null) {
            this.binding.thumbImage.loadImage(MessageProcessor.INSTANCE.echoFrom(msgBean.getContent()), msgBean.getContent(), 0, 0, R.drawable.place_img_big, isThumb);
        } else {
            String content = msgBean.getContent();
            // The match is case-sensitive, so content containing ".GIF" in upper case is still
            // preloaded as a bitmap.
            if (!StringsKt.contains(content, ".gif", false)) {
                // preload() only fetches into Glide's cache with no target view, so this branch
                // changes nothing on screen.
                Glide
                        .with(context)
                        .asBitmap()
                        .load(MessageProcessor.INSTANCE.echoFrom(msgBean.getContent()))
                        .apply(new RequestOptions()
                                .centerCrop())
                        .preload();
            }
        }

        this.binding.thumbImage.setOnClickListener((view) -> {
            try {
                // If context is not a MessageListener the cast throws, and the catch opens the
                // full-screen viewer instead; this view passes 1, while MsgVideo passes 2.
                final MessageListener listener = (MessageListener) context;
                listener.onMessageSent(this.getMsgBean(), 1);
            } catch (Exception e) {
                // 打开图片进行显示
                context.startActivity(new Intent(context, ShowPicActivity.class).putExtra("path", this.getMsgBean().getContent()));
                ((Activity) context).overridePendingTransition(R.anim.activity_enter, 0);
            }
        });


        this.binding.thumbImage.setOnLongClickListener((view) -> {
            // 不支持长按事件
            if (Boolean.TRUE.equals(locked)) {
                return true;
            }

            MessageMenuDialog messageMenuDialog = new MessageMenuDialog(context);
            messageMenuDialog.setMessage(
                                1,
                                this.getMsgBean().getOrientation(),
                                this.getMsgBean().getTimestamp(),
                                this.getMsgBean().getContent_type(),
                                self)
                                .setSelf(adminBean != null ? adminBean.isAdmin() : false)
                                .setOnConfirmListener((callback) -> {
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
                                        // The flag is set before onClear, so the listener already
                                        // sees this bean as checked.
                                        this.getMsgBean().setIsChecked(true);
                                        final MessageListener listener = (MessageListener) context;
                                        listener.onClear();
                                    } else if (id == R.id.extra_label) {
                                        final MessageListener listener = (MessageListener) context;
                                        listener.onMessageRevoked(this.getMsgBean());
                                    }
                                })
                                .show();
        return true;
        });
    }

    // Kotlin default-arguments constructor
    public MsgPhoto(Context context, MsgBean msgBean, boolean self, boolean isThumb, Boolean locked, AdminBean adminBean, int mask, DefaultConstructorMarker marker) {
        // Bits 4, 8, 16 and 32 choose defaults for self, isThumb, locked and adminBean, and no bit
        // is checked for context or msgBean. Example: mask 48 keeps self and isThumb from the
        // arguments but passes null for locked and adminBean, so the long press always shows the
        // menu and setSelf gets false.
        this(context, msgBean, (mask & 4) != 0 ? false : self, (mask & 8) != 0 ? false : isThumb, (mask & 16) != 0 ? (Boolean) null : locked, (mask & 32) != 0 ? (AdminBean) null : adminBean);
    }

    @Override
    public View getLayoutId() {
        ThumbItemBinding thumbItemBinding = ThumbItemBinding.inflate(LayoutInflater.from(this.getContext()), this, false);
        this.binding = thumbItemBinding;
        return thumbItemBinding.getRoot();
    }

    public final MsgBean getMsgBean(){
        return this.msgBean;
    }
}

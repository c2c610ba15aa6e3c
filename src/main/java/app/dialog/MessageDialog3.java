/*
 * Shows a preview of one chat message, with the sender's avatar and name, and lets the user
 * confirm or cancel. bind stores the message, avatar URL, sender name and source type, and has to
 * be called before initView, which reads them. createView must also run before initView, because
 * initView uses _binding without a null check. initView fills the views according to the message's
 * content_type, then wires titleText to close the dialog and timeText to call the confirm listener
 * before closing.
 */
package app.dialog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.daldeLia.telegram.entity.msg.MsgBean;
import com.daldeLia.telegram.net.NetUtils;
import com.daldeLia.telegram.widget.EmojiTextView;

import app.ui.binding.MessageItemBinding;

import kotlin.jvm.internal.Intrinsics;

import com.bumptech.glide.request.RequestOptions;

import com.daldeLia.telegram.R;

import app.base.BaseDialog;

public final class MessageDialog3 extends BaseDialog {
    public MessageItemBinding _binding;
    public String avatarUrl;
    public MsgBean message;
    public String senderName;
    public String sourceType;

    public MessageDialog3(final Context context) {
        super(context, R.style.dialog);
        Intrinsics.checkNotNullParameter(context, "context");
    }

    public static final void onCancelClick(final MessageDialog3 messageDialog3, final View view) {
        Intrinsics.checkNotNullParameter(messageDialog3, "this$0");
        messageDialog3.dismiss();
    }

    public static final void onConfirmClick(final MessageDialog3 messageDialog3, final View view) {
        Intrinsics.checkNotNullParameter(messageDialog3, "this$0");
        final View.OnClickListener onConfirmListener = messageDialog3.getOnClickListener();
        if (onConfirmListener != null) {
            onConfirmListener.onClick(view);
        }
        messageDialog3.dismiss();
    }

    /**
     * Only stores the values and returns this so calls can be chained; nothing is drawn until
     * initView. message, senderName and sourceType may be null, and initView checks each of them.
     */
    public final MessageDialog3 bind(final MsgBean message, final String avatarUrl, final String senderName, final String sourceType) {
        this.message = message;
        this.avatarUrl = avatarUrl;
        this.senderName = senderName;
        this.sourceType = sourceType;
        return this;
    }

    @Override
    public View createView() {
        MessageItemBinding inflate = MessageItemBinding.inflate(LayoutInflater.from(this.getContext()));
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(...)");
        this._binding = inflate;
        if (inflate == null) {
            Intrinsics.throwUninitializedPropertyAccessException("_binding");
            inflate = null;
        }
        RelativeLayout root = inflate.getRoot();
        Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
        return root;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void initView() {
        // Back presses and outside taps do not close the dialog.
        this.setCancelable(false);
        // The placeholder is defaultFriendAvatar only when sourceType equals "friend" (a null
        // sourceType compares false), otherwise defaultAvatar.
        Glide.with(this.getContext()).load(this.avatarUrl).apply(new RequestOptions().placeholder(Intrinsics.areEqual(this.sourceType, "friend") ? R.drawable.defaultFriendAvatar : R.drawable.defaultAvatar)).into(this._binding.roundAvatar);
        // An empty or null name leaves statusText with its layout text.
        if (!TextUtils.isEmpty(this.senderName)) {
            this._binding.statusText.setText(this.senderName);
        }
        // With no message, no content_type or an unlisted type, none of the content views below is
        // changed.
        if (this.message != null) {
            final String content_type = this.message.getContent_type();
            if (content_type != null) {
                switch (content_type) {
                    case "txt": {
                        // 0 is View.VISIBLE.
                        this._binding.descriptionText.setVisibility(0);
                        EmojiTextView.setEmojiText$default(this._binding.descriptionText, this.message.getContent(), 0.0f, null, 6, null);
                        break;
                    }
                    default: {
                        break;
                    }
                    // Shows the avatar view and badge with a frame image, whose URL is the local
                    // audio path when that is an http URL and otherwise the content, with
                    // "?vframe/jpg/offset/0" appended either way.
                    case "video": {
                        this._binding.avatar.setVisibility(0);
                        this._binding.badge.setVisibility(0);
                        if (NetUtils.isHttpUrl(this.message.getLocalAudioPath())) {
                            Glide.with(this.getContext()).load(this.message.getLocalAudioPath() + "?vframe/jpg/offset/0").into(this._binding.avatar);
                            break;
                        }
                        if (NetUtils.isHttpUrl(this.message.getContent())) {
                            Glide.with(this.getContext()).load(this.message.getContent() + "?vframe/jpg/offset/0").into(this._binding.avatar);
                            break;
                        }
                        Glide.with(this.getContext()).load(this.message.getContent() + "?vframe/jpg/offset/0").into(this._binding.avatar);
                        break;
                    }
                    case "img": {
                        this._binding.avatar.setVisibility(0);
                        Glide.with(this.getContext()).load(this.message.getContent()).into(this._binding.avatar);
                        break;
                    }
                    // Formats the remark as "00:" plus seconds: null or empty gives "00:01", "7"
                    // is padded to "00:07", "12" gives "00:12", and longer remarks are appended
                    // unchanged.
                    case "voice": {
                        this._binding.leftPanel.setVisibility(0);
                        final TextView countText = this._binding.countText;
                        final CharSequence remark = this.message.getRemark();
                        String s;
                        if (remark == null || remark.length() == 0) {
                            s = "00:01";
                        }
                        else {
                            final StringBuilder append = new StringBuilder().append("00:");
                            String str;
                            if (this.message.getRemark().length() == 1) {
                                str = "0" + this.message.getRemark();
                            }
                            else {
                                str = this.message.getRemark();
                            }
                            s = append.append(str).toString();
                        }
                        countText.setText(s);
                        break;
                    }
                    // File messages show only a bracketed label, "[" + fileLabel + "]", and not
                    // the content.
                    case "file": {
                        this._binding.descriptionText.setVisibility(0);
                        this._binding.descriptionText.setText("[" + this.getContext().getString(R.string.fileLabel) + "]");
                        break;
                    }
                }
            }
        }
        // titleText only dismisses; timeText passes the tapped view to the confirm listener, if
        // any, and then dismisses.
        this._binding.titleText.setOnClickListener((View.OnClickListener)new View.OnClickListener() {
            public final void onClick(final View view) {
                MessageDialog3.onCancelClick(MessageDialog3.this, view);
            }
        });
        this._binding.timeText.setOnClickListener((View.OnClickListener)new View.OnClickListener() {
            public final void onClick(final View view) {
                MessageDialog3.onConfirmClick(MessageDialog3.this, view);
            }
        });
        this.initWindow();
    }
}

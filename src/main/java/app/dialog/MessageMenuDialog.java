/*
 * Builds a card menu of message actions from UserInfoBinding, choosing which rows appear from
 * state set through configure and setMessage before the view is built. createView stores the
 * binding. initView first sets row visibility from mode, isSelf, showForward, layout, hideExtra,
 * type, time and msgType, then attaches a handler to each action label. Every handler except the
 * close handler passes the tapped view to the listener held by BaseDialog and then dismisses, so
 * that listener tells actions apart by the view it receives. The window background is cleared
 * last, after initCardWindow.
 */
package app.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;

import androidx.cardview.widget.CardView;

import com.daldeLia.telegram.R;
import app.base.BaseDialog;
import app.ui.binding.UserInfoBinding;

import kotlin.jvm.internal.Intrinsics;

public final class MessageMenuDialog extends BaseDialog {
    public boolean isRevoked;
    /**
     * Turns on extra rows: email, bio and height when mode is 0, and the tag row for any other
     * mode.
     */
    public boolean isSelf;
    public UserInfoBinding binding;
    
    /**
     * Message time in seconds since the epoch, compared against the current clock for the
     * 180-second extra row; the default 0 puts any real clock far outside that window.
     */
    public int time;
    /**
     * When 1, enables the time-limited extra row, and for file messages hides the file row again.
     */
    public int type;
    /**
     * 0 builds the rowOne menu; any other value builds the rowTwo menu.
     */
    public int mode;
    /**
     * Only read when mode is 0: 1 shows the weight and nickname rows, and any other value hides
     * them.
     */
    public int layout;
    /**
     * Only read when mode is 0 and layout is not 1: a nonzero value also hides bio, email and
     * height, even after isSelf turned them on.
     */
    public int hideExtra;
    /**
     * Compared against "txt", "file", "call" and "group_notice"; any other string changes no rows
     * beyond the common ones.
     */
    public String msgType = "txt";
    /**
     * When false and mode is 0, nameLabel is hidden.
     */
    public boolean showForward = true;

    public MessageMenuDialog(Context context) {
        super(context, R.style.CardDialogStyle);
        Intrinsics.checkNotNullParameter(context, "context");
    }

    public final MessageMenuDialog setSelf(boolean self) {
        isSelf = self;
        return this;
    }

    /**
     * Sets the mode-0 options in one call. isSelf goes through setSelf, so both paths update the
     * same field.
     */
    public final MessageMenuDialog configure(boolean isSelf, int layout, boolean forward, int hideExtra) {
        this.showForward = forward;
        setSelf(isSelf);
        this.layout = layout;
        this.hideExtra = hideExtra;
        return this;
    }

    /**
     * Fills in defaults from a bit mask: 2 sets layout to 0, 4 sets forward to true, 8 sets
     * hideExtra to 0; isSelf has no default. For example, mask 14 becomes configure(isSelf, 0,
     * true, 0).
     */
    public static MessageMenuDialog configure$default(
            MessageMenuDialog self, boolean isSelf, int layout, boolean forward, int hideExtra, int mask, Object marker
    ) {
        if ((mask & 2) != 0) layout = 0;
        if ((mask & 4) != 0) forward = true;
        if ((mask & 8) != 0) hideExtra = 0;
        return self.configure(isSelf, layout, forward, hideExtra);
    }

    /**
     * Stores all message state in one call; msgType must be non-null, and the checks in initView
     * compare it by value.
     */
    public final MessageMenuDialog setMessage(
            int mode, int type, int time, String msgType, boolean revoked
    ) {
        Intrinsics.checkNotNullParameter(msgType, "msgType");
        this.isRevoked = revoked;
        this.mode = mode;
        this.type = type;
        this.time = time;
        this.msgType = msgType;
        return this;
    }

    /**
     * Mask bits: 2 sets type to 0, 4 sets time to 0, 8 sets msgType to "txt", 16 sets revoked to
     * false. For example, mask 24 keeps mode, type and time and calls setMessage(mode, type, time,
     * "txt", false).
     */
    public static MessageMenuDialog setMessage$default(
            MessageMenuDialog self, int mode, int type, int time, String msgType, boolean revoked, int mask, Object marker
    ) {
        if ((mask & 2) != 0) type = 0;
        if ((mask & 4) != 0) time = 0;
        if ((mask & 8) != 0) msgType = "txt";
        if ((mask & 16) != 0) revoked = false;
        return self.setMessage(mode, type, time, msgType, revoked);
    }

    @Override
    public View createView() {
        // The binding is stored before the root is returned, because every step in initView reads
        // this.binding and would throw if it were unset.
        UserInfoBinding inflate = UserInfoBinding.inflate(LayoutInflater.from(getContext()));
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(...)");
        this.binding = inflate;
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
        UserInfoBinding moreBinding;
        UserInfoBinding rowOneBinding;
        // Mode 0 path: rowOne is shown, then isSelf, showForward, layout and hideExtra adjust rows
        // inside it.
        if (this.mode == 0) {
            UserInfoBinding rowOneFieldBinding = this.binding;
            if (rowOneFieldBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("_binding");
                rowOneBinding = null;
            } else {
                rowOneBinding = rowOneFieldBinding;
            }
            rowOneBinding.rowOne.setVisibility(View.VISIBLE);
            // These three rows are turned on here and may be turned off again further down when
            // layout is not 1 and hideExtra is nonzero, because those calls run later.
            if (this.isSelf) {
                UserInfoBinding emailBinding = this.binding;
                if (emailBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("_binding");
                    emailBinding = null;
                }
                emailBinding.emailLabel.setVisibility(View.VISIBLE);
                UserInfoBinding bioBinding = this.binding;
                if (bioBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("_binding");
                    bioBinding = null;
                }
                bioBinding.bioLabel.setVisibility(View.VISIBLE);
                UserInfoBinding heightBinding = this.binding;
                if (heightBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("_binding");
                    heightBinding = null;
                }
                heightBinding.heightLabel.setVisibility(View.VISIBLE);
            }
            // Hiding nameLabel removes access to the handler attached to it further down.
            if (!this.showForward) {
                UserInfoBinding nameBinding = this.binding;
                if (nameBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("_binding");
                    nameBinding = null;
                }
                nameBinding.nameLabel.setVisibility(View.GONE);
            }
            // Any layout value other than 1 hides weight and nickname; layout 1 shows them in the
            // else branch.
            if (this.layout != 1) {
                UserInfoBinding weightBinding = this.binding;
                if (weightBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("_binding");
                    weightBinding = null;
                }
                weightBinding.weightLabel.setVisibility(View.GONE);
                UserInfoBinding nicknameBinding = this.binding;
                if (nicknameBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("_binding");
                    nicknameBinding = null;
                }
                nicknameBinding.nicknameLabel.setVisibility(View.GONE);
                // Example: isSelf true, layout 0 and hideExtra 1 first shows email, bio and
                // height, then hides them here, so they end hidden.
                if (this.hideExtra != 0) {
                    UserInfoBinding bioBinding = this.binding;
                    if (bioBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("_binding");
                        bioBinding = null;
                    }
                    bioBinding.bioLabel.setVisibility(View.GONE);
                    UserInfoBinding emailBinding = this.binding;
                    if (emailBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("_binding");
                        emailBinding = null;
                    }
                    emailBinding.emailLabel.setVisibility(View.GONE);
                    UserInfoBinding heightBinding = this.binding;
                    if (heightBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("_binding");
                        heightBinding = null;
                    }
                    heightBinding.heightLabel.setVisibility(View.GONE);
                }
            } else {
                // layout is 1: weight and nickname are shown explicitly, and hideExtra is ignored.
                UserInfoBinding weightBinding = this.binding;
                if (weightBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("_binding");
                    weightBinding = null;
                }
                weightBinding.weightLabel.setVisibility(View.VISIBLE);
                UserInfoBinding nicknameBinding = this.binding;
                if (nicknameBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("_binding");
                    nicknameBinding = null;
                }
                nicknameBinding.nicknameLabel.setVisibility(View.VISIBLE);
            }
        } else {
            // Any nonzero mode uses rowTwo; the status row is always shown here before msgType may
            // hide it again.
            if (this.isSelf) {
                UserInfoBinding tagBinding = this.binding;
                if (tagBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("_binding");
                    tagBinding = null;
                }
                tagBinding.tagLabel.setVisibility(View.VISIBLE);
            }
            UserInfoBinding rowTwoBinding = this.binding;
            if (rowTwoBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("_binding");
                rowTwoBinding = null;
            }
            rowTwoBinding.rowTwo.setVisibility(View.VISIBLE);
            UserInfoBinding statusBinding = this.binding;
            if (statusBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("_binding");
                statusBinding = null;
            }
            statusBinding.statusLabel.setVisibility(View.VISIBLE);
            // the extra action is only offered within 180 seconds of the message time
            if (this.type == 1 && (System.currentTimeMillis() / 1000) - this.time < 180) {
                // Example: with time 1000 and the clock at 1100 seconds the difference is 100, so
                // the row shows; at 1200 it is 200 and this call is skipped. Dividing milliseconds
                // by 1000 truncates to whole seconds.
                UserInfoBinding extraBinding = this.binding;
                if (extraBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("_binding");
                    extraBinding = null;
                }
                extraBinding.extraLabel.setVisibility(View.VISIBLE);
            }
            // "txt" takes the else branch and shows the birthday row with its layout text.
            if (!Intrinsics.areEqual(this.msgType, "txt")) {
                // File messages show the birthday row with its text switched to the file label.
                if (Intrinsics.areEqual(this.msgType, "file")) {
                    UserInfoBinding birthdayBinding = this.binding;
                    if (birthdayBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("_binding");
                        birthdayBinding = null;
                    }
                    birthdayBinding.birthdayLabel.setVisibility(View.VISIBLE);
                    UserInfoBinding birthdayTextBinding = this.binding;
                    if (birthdayTextBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("_binding");
                        birthdayTextBinding = null;
                    }
                    birthdayTextBinding.birthdayLabel.setText(getContext().getString(R.string.menu_file_label));
                    // type 1 hides the file row again right after it was shown and relabeled, so
                    // the relabel has no visible effect in that case.
                    if (this.type == 1) {
                        UserInfoBinding birthdayHideBinding = this.binding;
                        if (birthdayHideBinding == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("_binding");
                            birthdayHideBinding = null;
                        }
                        birthdayHideBinding.birthdayLabel.setVisibility(View.GONE);
                    }
                } else if (Intrinsics.areEqual(this.msgType, "call") || Intrinsics.areEqual(this.msgType, "group_notice")) {
                    UserInfoBinding birthdayHideBinding = this.binding;
                    if (birthdayHideBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("_binding");
                        birthdayHideBinding = null;
                    }
                    birthdayHideBinding.birthdayLabel.setVisibility(View.GONE);
                    UserInfoBinding statusHideBinding = this.binding;
                    if (statusHideBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("_binding");
                        statusHideBinding = null;
                    }
                    statusHideBinding.statusLabel.setVisibility(View.GONE);
                    UserInfoBinding extraHideBinding = this.binding;
                    if (extraHideBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("_binding");
                        extraHideBinding = null;
                    }
                    extraHideBinding.extraLabel.setVisibility(View.GONE);
                    UserInfoBinding addressHideBinding = this.binding;
                    if (addressHideBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("_binding");
                        addressHideBinding = null;
                    }
                    addressHideBinding.addressLabel.setVisibility(View.GONE);
                    UserInfoBinding tagHideBinding = this.binding;
                    if (tagHideBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("_binding");
                        tagHideBinding = null;
                    }
                    tagHideBinding.tagLabel.setVisibility(View.GONE);
                    UserInfoBinding ageHideBinding = this.binding;
                    if (ageHideBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("_binding");
                        ageHideBinding = null;
                    }
                    ageHideBinding.ageLabel.setVisibility(View.GONE);
                }
            } else {
                UserInfoBinding birthdayBinding = this.binding;
                if (birthdayBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("_binding");
                    birthdayBinding = null;
                }
                birthdayBinding.birthdayLabel.setVisibility(View.VISIBLE);
            }
        }
        UserInfoBinding closeBinding = this.binding;
        if (closeBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("_binding");
            closeBinding = null;
        }
        // Handlers are attached whatever the visibility; a row set to GONE cannot be tapped, so
        // the visibility chosen above decides which actions are reachable. phoneLabel goes to the
        // close handler, which does not call the listener.
        closeBinding.phoneLabel.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                MessageMenuDialog.onCloseClick(MessageMenuDialog.this, v);
            }
        });
        UserInfoBinding copyBinding = this.binding;
        if (copyBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("_binding");
            copyBinding = null;
        }
        copyBinding.nameLabel.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                MessageMenuDialog.onCopyClick(MessageMenuDialog.this, v);
            }
        });
        UserInfoBinding topBinding = this.binding;
        if (topBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("_binding");
            topBinding = null;
        }
        // setOnClickListener keeps only the latest listener, so this replaces the copy handler
        // attached to nameLabel just above. Both handlers do the same thing.
        topBinding.nameLabel.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                MessageMenuDialog.onTopClick(MessageMenuDialog.this, v);
            }
        });
        UserInfoBinding replyBinding = this.binding;
        if (replyBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("_binding");
            replyBinding = null;
        }
        replyBinding.weightLabel.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                MessageMenuDialog.onReplyClick(MessageMenuDialog.this, v);
            }
        });
        UserInfoBinding saveBinding = this.binding;
        if (saveBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("_binding");
            saveBinding = null;
        }
        saveBinding.nicknameLabel.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                MessageMenuDialog.onSaveClick(MessageMenuDialog.this, v);
            }
        });
        UserInfoBinding markBinding = this.binding;
        if (markBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("_binding");
            markBinding = null;
        }
        markBinding.bioLabel.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                MessageMenuDialog.onMarkClick(MessageMenuDialog.this, v);
            }
        });
        UserInfoBinding shareBinding = this.binding;
        if (shareBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("_binding");
            shareBinding = null;
        }
        shareBinding.emailLabel.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                MessageMenuDialog.onShareClick(MessageMenuDialog.this, v);
            }
        });
        UserInfoBinding selectBinding = this.binding;
        if (selectBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("_binding");
            selectBinding = null;
        }
        selectBinding.heightLabel.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                MessageMenuDialog.onSelectClick(MessageMenuDialog.this, v);
            }
        });
        UserInfoBinding editBinding = this.binding;
        if (editBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("_binding");
            editBinding = null;
        }
        editBinding.birthdayLabel.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                MessageMenuDialog.onEditClick(MessageMenuDialog.this, v);
            }
        });
        UserInfoBinding favoriteBinding = this.binding;
        if (favoriteBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("_binding");
            favoriteBinding = null;
        }
        favoriteBinding.statusLabel.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                MessageMenuDialog.onFavoriteClick(MessageMenuDialog.this, v);
            }
        });
        UserInfoBinding recallBinding = this.binding;
        if (recallBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("_binding");
            recallBinding = null;
        }
        recallBinding.extraLabel.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                MessageMenuDialog.onRecallClick(MessageMenuDialog.this, v);
            }
        });
        UserInfoBinding deleteBinding = this.binding;
        if (deleteBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("_binding");
            deleteBinding = null;
        }
        deleteBinding.genderLabel.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                MessageMenuDialog.onDeleteClick(MessageMenuDialog.this, v);
            }
        });
        UserInfoBinding quoteBinding = this.binding;
        if (quoteBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("_binding");
            quoteBinding = null;
        }
        quoteBinding.addressLabel.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                MessageMenuDialog.onQuoteClick(MessageMenuDialog.this, v);
            }
        });
        UserInfoBinding forwardBinding = this.binding;
        if (forwardBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("_binding");
            forwardBinding = null;
        }
        forwardBinding.ageLabel.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                MessageMenuDialog.onForwardClick(MessageMenuDialog.this, v);
            }
        });
        UserInfoBinding moreFieldBinding = this.binding;
        if (moreFieldBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("_binding");
            moreBinding = null;
        } else {
            moreBinding = moreFieldBinding;
        }
        moreBinding.tagLabel.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                MessageMenuDialog.onMoreClick(MessageMenuDialog.this, v);
            }
        });
        // The transparent background is applied after initCardWindow, so it is the last background
        // this method sets.
        initCardWindow();
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawableResource(android.R.color.transparent);
        }
    }

    /**
     * Closes without calling the shared listener.
     */
    public static final void onCloseClick(MessageMenuDialog msgMenuDialog, View v) {
        Intrinsics.checkNotNullParameter(msgMenuDialog, "this$0");
        msgMenuDialog.dismiss();
    }

    /**
     * Shared pattern for every action handler below: pass the tapped view to the BaseDialog
     * listener if one is set, then dismiss. The listener runs first, so it can still use the
     * dialog's state.
     */
    public static final void onCopyClick(MessageMenuDialog msgMenuDialog, View v) {
        Intrinsics.checkNotNullParameter(msgMenuDialog, "this$0");
        View.OnClickListener clickListener = msgMenuDialog.getOnClickListener();
        if (clickListener != null) {
            clickListener.onClick(v);
        }
        msgMenuDialog.dismiss();
    }

    /**
     * Reached through nameLabel, which is hidden in mode 0 when showForward is false.
     */
    public static final void onTopClick(MessageMenuDialog msgMenuDialog, View v) {
        Intrinsics.checkNotNullParameter(msgMenuDialog, "this$0");
        View.OnClickListener clickListener = msgMenuDialog.getOnClickListener();
        if (clickListener != null) {
            clickListener.onClick(v);
        }
        msgMenuDialog.dismiss();
    }

    /**
     * Reached through weightLabel, which is visible in mode 0 only when layout is 1.
     */
    public static final void onReplyClick(MessageMenuDialog msgMenuDialog, View v) {
        Intrinsics.checkNotNullParameter(msgMenuDialog, "this$0");
        View.OnClickListener clickListener = msgMenuDialog.getOnClickListener();
        if (clickListener != null) {
            clickListener.onClick(v);
        }
        msgMenuDialog.dismiss();
    }

    /**
     * Reached through nicknameLabel, under the same layout rule as weightLabel.
     */
    public static final void onSaveClick(MessageMenuDialog msgMenuDialog, View v) {
        Intrinsics.checkNotNullParameter(msgMenuDialog, "this$0");
        View.OnClickListener clickListener = msgMenuDialog.getOnClickListener();
        if (clickListener != null) {
            clickListener.onClick(v);
        }
        msgMenuDialog.dismiss();
    }

    /**
     * Reached through bioLabel, which is shown for isSelf in mode 0 unless hideExtra hides it.
     */
    public static final void onMarkClick(MessageMenuDialog msgMenuDialog, View v) {
        Intrinsics.checkNotNullParameter(msgMenuDialog, "this$0");
        View.OnClickListener clickListener = msgMenuDialog.getOnClickListener();
        if (clickListener != null) {
            clickListener.onClick(v);
        }
        msgMenuDialog.dismiss();
    }

    /**
     * Reached through emailLabel, under the same rule as bioLabel.
     */
    public static final void onShareClick(MessageMenuDialog msgMenuDialog, View v) {
        Intrinsics.checkNotNullParameter(msgMenuDialog, "this$0");
        View.OnClickListener clickListener = msgMenuDialog.getOnClickListener();
        if (clickListener != null) {
            clickListener.onClick(v);
        }
        msgMenuDialog.dismiss();
    }

    /**
     * Reached through heightLabel, under the same rule as bioLabel.
     */
    public static final void onSelectClick(MessageMenuDialog msgMenuDialog, View v) {
        Intrinsics.checkNotNullParameter(msgMenuDialog, "this$0");
        View.OnClickListener clickListener = msgMenuDialog.getOnClickListener();
        if (clickListener != null) {
            clickListener.onClick(v);
        }
        msgMenuDialog.dismiss();
    }

    /**
     * Reached through birthdayLabel, which is shown for "txt" and "file" and hidden for call,
     * group_notice and type-1 file messages.
     */
    public static final void onEditClick(MessageMenuDialog msgMenuDialog, View v) {
        Intrinsics.checkNotNullParameter(msgMenuDialog, "this$0");
        View.OnClickListener clickListener = msgMenuDialog.getOnClickListener();
        if (clickListener != null) {
            clickListener.onClick(v);
        }
        msgMenuDialog.dismiss();
    }

    /**
     * Reached through statusLabel, which is shown in any nonzero mode except for call and
     * group_notice.
     */
    public static final void onFavoriteClick(MessageMenuDialog msgMenuDialog, View v) {
        Intrinsics.checkNotNullParameter(msgMenuDialog, "this$0");
        View.OnClickListener clickListener = msgMenuDialog.getOnClickListener();
        if (clickListener != null) {
            clickListener.onClick(v);
        }
        msgMenuDialog.dismiss();
    }

    /**
     * Reached through extraLabel, which is turned on only by the 180-second check for type 1 and
     * is hidden for call and group_notice.
     */
    public static final void onRecallClick(MessageMenuDialog msgMenuDialog, View v) {
        Intrinsics.checkNotNullParameter(msgMenuDialog, "this$0");
        View.OnClickListener clickListener = msgMenuDialog.getOnClickListener();
        if (clickListener != null) {
            clickListener.onClick(v);
        }
        msgMenuDialog.dismiss();
    }

    /**
     * Reached through genderLabel, whose visibility initView never changes, so it follows the
     * layout.
     */
    public static final void onDeleteClick(MessageMenuDialog msgMenuDialog, View v) {
        Intrinsics.checkNotNullParameter(msgMenuDialog, "this$0");
        View.OnClickListener clickListener = msgMenuDialog.getOnClickListener();
        if (clickListener != null) {
            clickListener.onClick(v);
        }
        msgMenuDialog.dismiss();
    }

    /**
     * Reached through addressLabel, which is hidden for call and group_notice.
     */
    public static final void onQuoteClick(MessageMenuDialog msgMenuDialog, View v) {
        Intrinsics.checkNotNullParameter(msgMenuDialog, "this$0");
        View.OnClickListener clickListener = msgMenuDialog.getOnClickListener();
        if (clickListener != null) {
            clickListener.onClick(v);
        }
        msgMenuDialog.dismiss();
    }

    /**
     * Reached through ageLabel, which is hidden for call and group_notice.
     */
    public static final void onForwardClick(MessageMenuDialog msgMenuDialog, View v) {
        Intrinsics.checkNotNullParameter(msgMenuDialog, "this$0");
        View.OnClickListener clickListener = msgMenuDialog.getOnClickListener();
        if (clickListener != null) {
            clickListener.onClick(v);
        }
        msgMenuDialog.dismiss();
    }

    /**
     * Reached through tagLabel, which is shown for isSelf in nonzero modes and hidden for call and
     * group_notice.
     */
    public static final void onMoreClick(MessageMenuDialog msgMenuDialog, View v) {
        Intrinsics.checkNotNullParameter(msgMenuDialog, "this$0");
        View.OnClickListener clickListener = msgMenuDialog.getOnClickListener();
        if (clickListener != null) {
            clickListener.onClick(v);
        }
        msgMenuDialog.dismiss();
    }
}

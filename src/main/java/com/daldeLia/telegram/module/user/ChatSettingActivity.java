/*
 * Chat settings screen with two on/off toggles and a clear-history action. initData reads both
 * flags from PrefsStore and shows them as the selected state of firstToggle and secondToggle. Each
 * toggle click flips that state and writes the new value back under the same key. Keys end with
 * App.uid, so each user id keeps its own values. The view-more row asks for confirmation before
 * clearing chat data and posting a "clearMsg" event, and contentLayout closes the screen.
 */
package com.daldeLia.telegram.module.user;

import org.greenrobot.eventbus.EventBus;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.ui.binding.SettingsScreenBinding;

import com.daldeLia.telegram.core.App;
import com.daldeLia.telegram.core.BaseAct;
import com.daldeLia.telegram.db.DbDao;
import com.daldeLia.telegram.widget.ToggleLayoutView;

import app.common.PrefsStore;

import app.dialog.ConfirmDialog;

import app.event.SocketTypeEvent;


import kotlin.jvm.internal.Intrinsics;

import com.daldeLia.telegram.R;

public final class ChatSettingActivity extends BaseAct {
    /**
     * Set by createContentView. Every later read passes the guard that throws
     * UninitializedPropertyAccessException while it is unset.
     */
    public SettingsScreenBinding binding;

    @Override
    public View createContentView() {
        SettingsScreenBinding inflate = SettingsScreenBinding.inflate(getLayoutInflater());
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(...)");
        this.binding = inflate;
        if (inflate == null) {
            Intrinsics.throwUninitializedPropertyAccessException("_binding");
            inflate = null;
        }
        ConstraintLayout root = inflate.getRoot();
        Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
        return root;
    }

    @Override
    public void initData() {
        SettingsScreenBinding settingsScreenBinding2;
        // A key is the flag name plus the uid, e.g. uid 42 reads "modelEar42". A flag never saved
        // for that uid reads false.
        boolean modelEar = PrefsStore.getBoolean(this, "modelEar" + App.uid, false);
        boolean enterSendMsg = PrefsStore.getBoolean(this, "enterSendMsg" + App.uid, false);
        SettingsScreenBinding settingsScreenBinding3 = this.binding;
        if (settingsScreenBinding3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("_binding");
            settingsScreenBinding3 = null;
        }
        // The selected state of each toggle is the only on-screen copy of its flag. The click
        // handlers flip it and read it back from the view instead of re-reading PrefsStore.
        settingsScreenBinding3.firstToggle.setSelected(modelEar);
        SettingsScreenBinding settingsScreenBinding4 = this.binding;
        if (settingsScreenBinding4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("_binding");
            settingsScreenBinding2 = null;
        } else {
            settingsScreenBinding2 = settingsScreenBinding4;
        }
        settingsScreenBinding2.secondToggle.setSelected(enterSendMsg);
    }

    @Override
    public void initListener() {
        SettingsScreenBinding settingsScreenBinding = this.binding;
        SettingsScreenBinding settingsScreenBinding2 = null;
        if (settingsScreenBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("_binding");
            settingsScreenBinding = null;
        }
        settingsScreenBinding.firstToggle.setOnClickListener(view -> initListeners$lambda$0(this, view));
        SettingsScreenBinding settingsScreenBinding3 = this.binding;
        if (settingsScreenBinding3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("_binding");
            settingsScreenBinding3 = null;
        }
        settingsScreenBinding3.secondToggle.setOnClickListener(view -> initListeners$lambda$1(this, view));
        SettingsScreenBinding settingsScreenBinding4 = this.binding;
        if (settingsScreenBinding4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("_binding");
            settingsScreenBinding4 = null;
        }
        // The view-more row only opens a confirm dialog; nothing is cleared until that dialog's
        // confirm button is pressed.
        settingsScreenBinding4.viewMoreGroup.setOnClickListener(view -> initListeners$lambda$2(this, view));
        SettingsScreenBinding settingsScreenBinding5 = this.binding;
        if (settingsScreenBinding5 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("_binding");
        } else {
            settingsScreenBinding2 = settingsScreenBinding5;
        }
        // Tapping contentLayout just closes the screen. Both flags were already saved on each
        // click, so there is nothing left to write here.
        settingsScreenBinding2.contentLayout.setOnClickListener(view -> initListeners$lambda$3(this, view));
    }

    /**
     * Flips firstToggle, then saves view.isSelected(). The click view is firstToggle itself, so
     * the saved value is the state just set. Example: unselected, click, now selected, so true is
     * stored under "modelEar" plus the uid.
     */
    public static final void initListeners$lambda$0(ChatSettingActivity chatSettingActivity, View view) {
        Intrinsics.checkNotNullParameter(chatSettingActivity, "this$0");
        SettingsScreenBinding settingsScreenBinding = chatSettingActivity.binding;
        if (settingsScreenBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("_binding");
            settingsScreenBinding = null;
        }
        ToggleLayoutView toggleLayoutView = settingsScreenBinding.firstToggle;
        SettingsScreenBinding settingsScreenBinding2 = chatSettingActivity.binding;
        if (settingsScreenBinding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("_binding");
            settingsScreenBinding2 = null;
        }
        toggleLayoutView.setSelected(!settingsScreenBinding2.firstToggle.isSelected());
        // The save reads the view after the flip; writing before the setSelected call would store
        // the old state.
        PrefsStore.putBoolean(chatSettingActivity, "modelEar" + App.uid, view.isSelected());
    }

    /**
     * Same flow as the first toggle, applied to secondToggle and the "enterSendMsg" key.
     */
    public static final void initListeners$lambda$1(ChatSettingActivity chatSettingActivity, View view) {
        Intrinsics.checkNotNullParameter(chatSettingActivity, "this$0");
        SettingsScreenBinding settingsScreenBinding = chatSettingActivity.binding;
        if (settingsScreenBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("_binding");
            settingsScreenBinding = null;
        }
        ToggleLayoutView toggleLayoutView = settingsScreenBinding.secondToggle;
        SettingsScreenBinding settingsScreenBinding2 = chatSettingActivity.binding;
        if (settingsScreenBinding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("_binding");
            settingsScreenBinding2 = null;
        }
        toggleLayoutView.setSelected(!settingsScreenBinding2.secondToggle.isSelected());
        PrefsStore.putBoolean(chatSettingActivity, "enterSendMsg" + App.uid, view.isSelected());
    }

    /**
     * Builds the dialog from the clear-chat title and tip strings and shows it. The confirm
     * listener runs the clear in initListeners$lambda$2$lambda$1.
     */
    public static final void initListeners$lambda$2(ChatSettingActivity chatSettingActivity, View view) {
        Intrinsics.checkNotNullParameter(chatSettingActivity, "this$0");
        ConfirmDialog confirmDialog = new ConfirmDialog(chatSettingActivity);
        String string = chatSettingActivity.getString(R.string.title_clear_chat);
        Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
        confirmDialog.setTexts(string, chatSettingActivity.getString(R.string.tip_clear_chat)).setOnConfirmListener(view1 -> initListeners$lambda$2$lambda$1(chatSettingActivity, view1)).show();
    }

    public static final void initListeners$lambda$2$lambda$1(ChatSettingActivity chatSettingActivity, View view) {
        Intrinsics.checkNotNullParameter(chatSettingActivity, "this$0");
        // getOrCreate may return null. The stored history is then left alone, but the "clearMsg"
        // event below is still sent.
        DbDao instance = DbDao.Companion.getOrCreate(chatSettingActivity);
        if (instance != null) {
            instance.clearChatByDuration(0L, 0L, 2);
        }
        // Posted on the default EventBus, so every subscriber to SocketTypeEvent there gets it as
        // its thread mode dictates.
        EventBus.getDefault().post(new SocketTypeEvent("clearMsg", null, false, 4, null));
    }

    /**
     * Closes the screen without setting a result.
     */
    public static final void initListeners$lambda$3(ChatSettingActivity chatSettingActivity, View view) {
        Intrinsics.checkNotNullParameter(chatSettingActivity, "this$0");
        chatSettingActivity.finish();
    }

    @Override
    public void initView() {
    }
}

/*
 * Lets the user edit the text of a saved collection message, passed in the "data" intent extra,
 * and write it back. initData loads the message and its starting text. The text watcher compares
 * each edit with that text and marks the title view selected when they differ. The title view's
 * click listener only saves while it is selected. Saving updates the message in the database,
 * posts a MidRecord event and closes, while the back key and the relativeLayout view ask for
 * confirmation before closing.
 */
package com.daldeLia.telegram.module.user.collection;

import org.greenrobot.eventbus.EventBus;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;

import com.daldeLia.telegram.core.BaseAct;
import com.daldeLia.telegram.core.SuperActivity;
import com.daldeLia.telegram.db.DbDao;
import com.daldeLia.telegram.entity.msg.MsgBean;

import java.util.Objects;

import com.daldeLia.telegram.R;

import app.ui.binding.ToolbarEditBinding;

import app.dialog.ConfirmDialog;

import app.event.MidRecord;


public final class EditCollectionTxtActivity extends BaseAct {

    private ToolbarEditBinding binding;
    private MsgBean msgBean;
    /**
     * Text at load time; each edit is compared against it, so typing back the same text counts as
     * unchanged again.
     */
    private String originalText;

    @Override
    public View createContentView() {
        binding = ToolbarEditBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public void initData() {
        msgBean = getIntent().getParcelableExtra("data");
        // Without the parcel extra there is nothing to edit, so the screen closes at once.
        if (msgBean == null) {
            finish();
            return;
        }

        originalText = msgBean.getContent();
        binding.editText.setText(originalText);
        // Puts the cursor after the last character; null content gives position 0.
        binding.editText.setSelection(originalText != null ? originalText.length() : 0);
    }

    @Override
    public void initListener() {
        // 监听文本变化，检测是否有修改
        binding.editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                boolean isChanged = !Objects.equals(originalText, s.toString());
                // The selected state is the only dirty flag: the save handler reads it back
                // instead of keeping a separate boolean.
                binding.titleText.setSelected(isChanged);
            }
        });

        // 有修改时点击保存
        binding.titleText.setOnClickListener(v -> {
            if (!binding.titleText.isSelected()) {
                return;
            }

            if (msgBean != null) {
                msgBean.setContent(binding.editText.getText().toString());
            }
            // 保存到数据库
            DbDao dao = DbDao.Companion.getOrCreate(getApplicationContext());
            if (dao != null) {
                dao.updateCollection(msgBean);
            }
            // Carries code 1, the message id and the saved text, read again from the editor.
            EventBus.getDefault().post(new MidRecord(1, msgBean.getMid(), binding.editText.getText().toString()));
            this.showToast(getString(R.string.edit_saved), false);
            finish();
        });

        binding.relativeLayout.setOnClickListener(v -> {

            // 显示取消的提示对话框
            ConfirmDialog dialog = new ConfirmDialog(this);
            ConfirmDialog.setTexts$default(dialog, getString(R.string.exit_edit_tip), null, 2, null).setOnConfirmListener(v1 -> {
                finish();
            }).show();
        });
    }

    @Override
    public void initView() {
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            ConfirmDialog dialog = new ConfirmDialog(this);
            ConfirmDialog.setTexts$default(dialog, getString(R.string.exit_edit_tip), null, 2, null).setOnConfirmListener(v1 -> {
                finish();
            }).show();
            // Returning true consumes the back key, so the activity closes only when the dialog is
            // confirmed.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}

/*
 * Shows a header screen whose title text depends on the "type" intent extra; tapping the header or
 * the subtitle closes it.
 */
package com.daldeLia.telegram.module.login;

import android.view.View;
import android.view.WindowManager;

import com.daldeLia.telegram.core.BaseNormalActivity;

import app.ui.binding.AppBarHeaderBinding;

import com.daldeLia.telegram.R;

/**
 * 在线状态电话提醒/弹窗提醒通知页面
 */
public final class LoginStatusCallActivity extends BaseNormalActivity {

    public AppBarHeaderBinding binding;

    @Override
    public View createContentView() {
        binding = AppBarHeaderBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public void initData() {
        // A missing extra defaults to 1, which shows login_call; any other value, for example 2,
        // shows login_windows.
        int viewType = getIntent().getIntExtra("type", 1);
        binding.titleText.setText(getString(viewType == 1 ? R.string.login_call : R.string.login_windows));
    }

    @Override
    public void initListener() {
        binding.headerLayout.setOnClickListener(view -> finish());
        binding.subtitleText.setOnClickListener(view -> finish());
    }

    @Override
    public void initView() {
        // Makes the navigation bar translucent over this screen.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
    }
}

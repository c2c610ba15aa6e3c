/*
 * Shows an HTML asset whose path comes from the "url" extra, with the "title" extra placed in the
 * subtitle text. The file is read whole, decoded as UTF-8 and rendered through Html.fromHtml.
 * Tapping the content closes the screen.
 */
package com.daldeLia.telegram.module.other;

import android.content.res.AssetManager;
import android.text.Html;
import android.view.View;

import com.daldeLia.telegram.core.BaseAct;

import app.ui.binding.AppBarToolbarBinding;

import kotlin.io.ByteStreamsKt;

import java.io.InputStream;

public final class PrivacyWebAct extends BaseAct {

    public AppBarToolbarBinding binding;

    @Override
    public View createContentView() {
        binding = AppBarToolbarBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public void initData() {
        try {
            // 读取 assets 中的 HTML 文件并显示
            AssetManager assetManager = getAssets();
            // A missing extra or asset is caught below and leaves the text empty;
            // try-with-resources closes the stream.
            try (InputStream inputStream = assetManager.open(getIntent().getStringExtra("url"))) {
                byte[] Readin = ByteStreamsKt.readBytes(inputStream);
                String content = new String(Readin, kotlin.text.Charsets.UTF_8);
                binding.titleText.setText(Html.fromHtml(content));
            }
        } catch (Exception ignore) {
        }
    }

    @Override
    public void initListener() {
        binding.content.setOnClickListener(view -> finish());
    }

    @Override
    public void initView() {
        binding.subtitleText.setText(getIntent().getStringExtra("title"));
    }
}

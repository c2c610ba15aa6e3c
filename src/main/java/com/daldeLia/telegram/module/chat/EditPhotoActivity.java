/*
 * Shows a screen whose whole content is the root view of a freshly inflated RootOnlyBinding, kept
 * in the public binding field; its data, listener and view setup hooks do nothing.
 */
package com.daldeLia.telegram.module.chat;

import com.daldeLia.telegram.core.BaseAct;

import app.ui.binding.RootOnlyBinding;

public final class EditPhotoActivity extends BaseAct {
  public RootOnlyBinding binding;
  @Override
  public android.view.View createContentView() {
    RootOnlyBinding inflated = RootOnlyBinding.inflate(getLayoutInflater());
    binding = inflated;
    android.view.View v = (android.view.View) binding.getRoot();
    return v;
  }
  @Override
  public void initData() {
  }
  @Override
  public void initListener() {
  }
  @Override
  public void initView() {
  }
}

/*
 * Hosts a camera view that captures either a photo or a file the view reports, hands that file's
 * path back to the caller as an activity result, then closes. initData sets the view's save
 * directory and capture settings. initListener wires the capture, error and button callbacks. The
 * pause and resume overrides forward the activity lifecycle to the camera view. Every read of
 * binding goes through the same guard, which throws UninitializedPropertyAccessException if
 * createContentView has not set it yet.
 */
package com.daldeLia.telegram.module.other;

import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.FrameLayout;

import app.ui.binding.CameraBinding;

import app.callback.ImageCallback;

import com.daldeLia.telegram.core.BaseEmptyActivity;

import java.io.File;
import java.io.FileOutputStream;

import kotlin.jvm.internal.Intrinsics;

public final class RecordMediaActivity extends BaseEmptyActivity {
    /**
     * Set only by createContentView; every other method reads it through the null guard, so each
     * must run after the content view is created.
     */
    public CameraBinding binding;

    @Override
    public View createContentView() {
        CameraBinding inflate = CameraBinding.inflate(getLayoutInflater());
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(...)");
        this.binding = inflate;
        if (inflate == null) {
            Intrinsics.throwUninitializedPropertyAccessException("_binding");
            inflate = null;
        }
        FrameLayout root = inflate.getRoot();
        Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
        return root;
    }

    @Override
    public void initData() {
        String str;
        // getExternalFilesDir returns null when shared storage is unavailable, and that null is
        // passed straight to setSaveVideoPath.
        File externalFilesDir = getExternalFilesDir("");
        if (externalFilesDir != null) {
            str = externalFilesDir.getAbsolutePath();
        } else {
            str = null;
        }
        CameraBinding cameraBinding = this.binding;
        if (cameraBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("_binding");
            cameraBinding = null;
        }
        cameraBinding.cameraView.setSaveVideoPath(str);
        CameraBinding cameraBinding2 = this.binding;
        if (cameraBinding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("_binding");
            cameraBinding2 = null;
        }
        cameraBinding2.cameraView.setMediaQuality(2000000);
        CameraBinding cameraBinding3 = this.binding;
        if (cameraBinding3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("_binding");
            cameraBinding3 = null;
        }
        cameraBinding3.cameraView.setFeatures(259);
    }

    @Override
    public void initListener() {
        CameraBinding cameraBinding = this.binding;
        CameraBinding cameraBinding2 = null;
        if (cameraBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("_binding");
            cameraBinding = null;
        }
        cameraBinding.cameraView.setJCameraLisenter(new ImageCallback() {
            @Override
            public void onImageLoaded(Bitmap bitmap) {
                // Any exception while creating the directory or writing the file is swallowed. No
                // result is set and the activity stays open.
                try {
                    // Photos go to <external files>/.cache/image, which is created with its
                    // parents on first use. The mkdirs result is not used; if the directory still
                    // can't be written, opening the stream throws into the catch.
                    File dir = new File(RecordMediaActivity.this.getExternalFilesDir(""), ".cache/image");
                    if (!dir.exists()) {
                        dir.mkdirs();
                    }
                    // The file name is the current time in milliseconds, e.g. a clock reading of
                    // 1234 gives 1234.jpg.
                    File imageFile = new File(dir, System.currentTimeMillis() + ".jpg");
                    // try-with-resources closes the stream before the result is set, so the JPEG
                    // is fully written when the caller reads it. With a null bitmap the file is
                    // still created and left empty, and its path is still returned.
                    try (FileOutputStream outputStream = new FileOutputStream(imageFile)) {
                        if (bitmap != null) {
                            // 100 is the top JPEG quality setting, so the bitmap is compressed as
                            // little as the format allows.
                            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
                        }
                    }
                    // -1 is RESULT_OK. "type" 1 marks a bitmap saved here, and "path" is that
                    // file's absolute path.
                    RecordMediaActivity.this.setResult(-1, new Intent().putExtra("path", imageFile.getAbsolutePath()).putExtra("type", 1));
                    RecordMediaActivity.this.finish();
                } catch (Exception unused) {
                }
            }

            @Override
            public void onImageCached(String path, Bitmap firstFrame) {
                // A type 2 result carries the path reported by the camera view unchanged; the
                // firstFrame bitmap is not used.
                RecordMediaActivity.this.setResult(-1, new Intent().putExtra("path", path).putExtra("type", 2));
                RecordMediaActivity.this.finish();
            }
        });
        CameraBinding cameraBinding3 = this.binding;
        if (cameraBinding3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("_binding");
            cameraBinding3 = null;
        }
        // Camera errors and close events are ignored, so a failing camera leaves the activity open
        // with no result.
        cameraBinding3.cameraView.setErrorLisenter(new NoOpErrorListener());
        CameraBinding cameraBinding4 = this.binding;
        if (cameraBinding4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("_binding");
            cameraBinding4 = null;
        }
        // The left and right buttons both only finish. Without a setResult call, the caller
        // receives RESULT_CANCELED.
        cameraBinding4.cameraView.setLeftClickListener(() -> initListeners$lambda$0(this));
        CameraBinding cameraBinding5 = this.binding;
        if (cameraBinding5 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("_binding");
        } else {
            cameraBinding2 = cameraBinding5;
        }
        cameraBinding2.cameraView.setRightClickListener(() -> initListeners$lambda$1(this));
    }

    /**
     * Body of the left-button lambda: it just closes the activity.
     */
    public static final void initListeners$lambda$0(RecordMediaActivity recordMediaActivity) {
        Intrinsics.checkNotNullParameter(recordMediaActivity, "this$0");
        recordMediaActivity.finish();
    }

    public static final void initListeners$lambda$1(RecordMediaActivity recordMediaActivity) {
        Intrinsics.checkNotNullParameter(recordMediaActivity, "this$0");
        recordMediaActivity.finish();
    }

    @Override
    public void initView() {}

    @Override
    public void onPause() {
        // super runs first, then the camera view is paused; onResume mirrors this order, so the
        // camera view's pause and resume follow the activity's own.
        super.onPause();
        CameraBinding cameraBinding = this.binding;
        if (cameraBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("_binding");
            cameraBinding = null;
        }
        cameraBinding.cameraView.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        CameraBinding cameraBinding = this.binding;
        if (cameraBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("_binding");
            cameraBinding = null;
        }
        cameraBinding.cameraView.onResume();
    }
}

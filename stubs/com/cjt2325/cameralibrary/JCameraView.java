// Stand-in for the camera library's capture view (not served by Maven Central; a camera is a device
// that the JVM host doesn't have). It keeps the settings and listeners the screen gives it; with no
// camera it never captures or records, and opening it reports an error.
package com.cjt2325.cameralibrary;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import app.callback.ErrorListener;
import app.callback.ImageCallback;
import com.cjt2325.cameralibrary.listener.ClickListener;

public class JCameraView extends FrameLayout {
    private String saveVideoPath;
    private int mediaQuality;
    private int features;
    private ImageCallback cameraListener;
    private ErrorListener errorListener;
    private ClickListener leftClickListener;
    private ClickListener rightClickListener;

    public JCameraView(Context context) {
        this(context, null);
    }

    public JCameraView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setSaveVideoPath(String path) {
        saveVideoPath = path;
    }

    public void setMediaQuality(int quality) {
        mediaQuality = quality;
    }

    public void setFeatures(int state) {
        features = state;
    }

    public void setJCameraLisenter(ImageCallback listener) {
        cameraListener = listener;
    }

    public void setErrorLisenter(ErrorListener listener) {
        errorListener = listener;
    }

    public void setLeftClickListener(ClickListener listener) {
        leftClickListener = listener;
    }

    public void setRightClickListener(ClickListener listener) {
        rightClickListener = listener;
    }

    /** Opening the camera fails here: the error listener hears it. */
    public void onResume() {
        if (errorListener != null) {
            errorListener.onError();
        }
    }

    public void onPause() {
    }
}

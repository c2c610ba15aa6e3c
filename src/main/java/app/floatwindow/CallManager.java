package app.floatwindow;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import java.util.HashMap;
import java.util.Map;

import app.floatwindow.config.DefaultFloatConfig;

/**
 * Shows views in floating windows over other apps, one per tag: the voice call window
 * ("float_window_call") and the video window ("float_window_video").
 * getInstance starts a new window's settings; show() adds it, replacing a window with the same tag.
 */
public class CallManager {

    private static final Map<String, View> windows = new HashMap<>();

    private final Context context;
    private View view;
    private int gravity;
    private long duration;
    private int width = WindowManager.LayoutParams.WRAP_CONTENT;
    private int height = WindowManager.LayoutParams.WRAP_CONTENT;
    private String tag;
    private DefaultFloatConfig config = new DefaultFloatConfig(0);

    private CallManager(Context context) {
        this.context = context.getApplicationContext();
    }

    public static CallManager getInstance(Context context) {
        return new CallManager(context);
    }

    public CallManager setView(View view) { this.view = view; return this; }

    public CallManager setGravity(int gravity) { this.gravity = gravity; return this; }

    public CallManager setDuration(long duration) { this.duration = duration; return this; }

    public CallManager setWidth(int width) { this.width = width; return this; }

    public CallManager setHeight(int height) { this.height = height; return this; }

    public CallManager setTag(String tag) { this.tag = tag; return this; }

    public CallManager setConfig(DefaultFloatConfig config) { this.config = config; return this; }

    @SuppressLint("ClickableViewAccessibility")
    public void show() {
        removeWindow(tag);
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        WindowManager.LayoutParams params = new WindowManager.LayoutParams(width, height,
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                        ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
                        : WindowManager.LayoutParams.TYPE_PHONE,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT);
        params.gravity = gravity;
        if (config.isDraggable()) {
            // Moves the window with the finger, by the distance moved since the last event.
            float[] last = new float[2];
            view.setOnTouchListener((v, e) -> {
                if (e.getAction() == MotionEvent.ACTION_MOVE) {
                    params.x += (int) (e.getRawX() - last[0]);
                    params.y += (int) (e.getRawY() - last[1]);
                    wm.updateViewLayout(v, params);
                }
                last[0] = e.getRawX();
                last[1] = e.getRawY();
                return false;
            });
        }
        view.setAlpha(0f);
        wm.addView(view, params);
        view.animate().alpha(1f).setDuration(duration).start();
        windows.put(tag, view);
    }

    public static boolean hasWindow(String tag) {
        return windows.containsKey(tag);
    }

    /**
     * The view shown under the tag, or null.
     */
    public static View getView(String tag) {
        return windows.get(tag);
    }

    public static void removeWindow(String tag) {
        View view = windows.remove(tag);
        if (view != null) {
            ((WindowManager) view.getContext().getApplicationContext()
                    .getSystemService(Context.WINDOW_SERVICE)).removeView(view);
        }
    }
}

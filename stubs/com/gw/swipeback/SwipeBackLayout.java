// Stand-in for the SwipeBackLayout library (com.gw.swipeback, not served by Maven Central): a layout
// whose first child can be dragged away in the set direction; past a third of the size the swipe
// finishes, else the child slides back. The listener hears each move and the end.
package com.gw.swipeback;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

public class SwipeBackLayout extends FrameLayout {
    public static final int FROM_LEFT = 1;
    public static final int FROM_RIGHT = 2;
    public static final int FROM_TOP = 4;
    public static final int FROM_BOTTOM = 8;

    private static final float FINISH_FRACTION = 0.33f;

    public interface OnSwipeBackListener {
        void onViewPositionChanged(View view, float swipeBackFraction, float swipeBackFactor);

        void onViewSwipeFinished(View view, boolean isEnd);
    }

    private int directionMode = FROM_LEFT;
    private OnSwipeBackListener listener;
    private final int touchSlop;
    private float downX;
    private float downY;
    private boolean dragging;

    public SwipeBackLayout(Context context) {
        this(context, null);
    }

    public SwipeBackLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setDirectionMode(int directionMode) {
        this.directionMode = directionMode;
    }

    public void setSwipeBackListener(OnSwipeBackListener listener) {
        this.listener = listener;
    }

    private boolean horizontal() {
        return directionMode == FROM_LEFT || directionMode == FROM_RIGHT;
    }

    /** Distance moved in the swipe direction (never negative). */
    private float offset(MotionEvent ev) {
        float dx = ev.getX() - downX;
        float dy = ev.getY() - downY;
        switch (directionMode) {
            case FROM_RIGHT:
                return Math.max(0, -dx);
            case FROM_TOP:
                return Math.max(0, dy);
            case FROM_BOTTOM:
                return Math.max(0, -dy);
            default:
                return Math.max(0, dx);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = ev.getX();
            downY = ev.getY();
            dragging = false;
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE) {
            float along = offset(ev);
            float across = horizontal() ? Math.abs(ev.getY() - downY) : Math.abs(ev.getX() - downX);
            dragging = along > touchSlop && along > across;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        View child = getChildCount() > 0 ? getChildAt(0) : null;
        if (child == null) {
            return false;
        }
        float size = horizontal() ? getWidth() : getHeight();
        float moved = offset(ev);
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                return true;
            case MotionEvent.ACTION_MOVE:
                place(child, moved);
                if (listener != null && size > 0) {
                    listener.onViewPositionChanged(child, moved / size, FINISH_FRACTION);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                boolean finish = size > 0 && moved / size > FINISH_FRACTION;
                if (!finish) {
                    place(child, 0);
                    if (listener != null) {
                        listener.onViewPositionChanged(child, 0, FINISH_FRACTION);
                    }
                }
                if (listener != null) {
                    listener.onViewSwipeFinished(child, finish);
                }
                dragging = false;
                return true;
            default:
                return true;
        }
    }

    private void place(View child, float moved) {
        switch (directionMode) {
            case FROM_RIGHT:
                child.setTranslationX(-moved);
                break;
            case FROM_TOP:
                child.setTranslationY(moved);
                break;
            case FROM_BOTTOM:
                child.setTranslationY(-moved);
                break;
            default:
                child.setTranslationX(moved);
                break;
        }
    }
}

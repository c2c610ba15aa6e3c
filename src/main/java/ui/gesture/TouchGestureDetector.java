/*
 * Turns a stream of MotionEvents into scroll, pinch-scale and fling callbacks on a
 * GestureListener. onTouchEvent feeds each event first to a platform ScaleGestureDetector and then
 * to processMotionEvent. processMotionEvent tracks one active pointer, its last position and a
 * dragging flag across events. A VelocityTracker lives from ACTION_DOWN until ACTION_UP or
 * ACTION_CANCEL, and on ACTION_UP it decides whether a drag ends in a fling. A gesture is expected
 * to start with ACTION_DOWN, which resets the drag state and creates the tracker.
 */
package ui.gesture;

import android.content.Context;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.VelocityTracker;
import android.view.ViewConfiguration;

public class TouchGestureDetector {
    /**
     * Sentinel meaning no pointer is tracked; set on ACTION_UP and ACTION_CANCEL.
     */
    private static final int INVALID_POINTER_ID = -1;

    public int activePointerId = INVALID_POINTER_ID;
    /**
     * The active pointer's index within an event, refreshed at the end of each processMotionEvent
     * call. getPointerX and getPointerY inside the switch therefore read the value left by the
     * preceding event.
     */
    public int pointerIndex = 0;

    /**
     * Before dragging starts, these stay at the down point so the slop check measures total
     * travel. Once dragging, they move to each reported position.
     */
    public float lastX;
    public float lastY;
    public final float touchSlop;
    public final float minFlingVelocity;
    public final ScaleGestureDetector scaleDetector;

    public GestureListener listener;
    public boolean dragging;

    public VelocityTracker velocityTracker;

    public TouchGestureDetector(Context context, GestureListener listener) {
        ViewConfiguration vc = ViewConfiguration.get(context);

        // Both values come from ViewConfiguration already scaled to the screen density, in pixels.
        minFlingVelocity = vc.getScaledMinimumFlingVelocity();
        touchSlop = vc.getScaledTouchSlop();

        this.listener = listener;

        ScaleGestureDetector.OnScaleGestureListener scaleListener = new ScaleGestureDetector.OnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float scaleFactor = detector.getScaleFactor();
                // Returning false leaves the event unhandled, so ScaleGestureDetector keeps
                // accumulating span until a usable factor arrives.
                if (Float.isNaN(scaleFactor) || Float.isInfinite(scaleFactor)) {
                    return false;
                }
                // A negative factor is not reported, but the event still counts as handled.
                if (scaleFactor >= 0) {
                    getListener(TouchGestureDetector.this).onScale(scaleFactor, detector.getFocusX(), detector.getFocusY());
                }
                return true;
            }

            @Override
            public boolean onScaleBegin(ScaleGestureDetector detector) {
                // Returning true lets the detector go on to deliver onScale calls for this
                // gesture.
                return true;
            }

            @Override
            public void onScaleEnd(ScaleGestureDetector detector) {
            }
        };

        scaleDetector = new ScaleGestureDetector(context, scaleListener);
    }

    public static GestureListener getListener(TouchGestureDetector detector) {
        return detector.listener;
    }

    /**
     * Returns true if the user is currently dragging.
     */
    public boolean isDragging() {
        return dragging;
    }

    /**
     * Returns true if the user is currently scaling, that is pinch-zooming.
     */
    public boolean isScaling() {
        return scaleDetector.isInProgress();
    }

    /**
     * Analyzes the given motion event and if applicable triggers the appropriate callbacks on the
     * {@link GestureListener} supplied.
     *
     * @param ev The current motion event.
     * @return Always true.
     */
    public boolean onTouchEvent(MotionEvent ev) {
        try {
            // The scale detector sees every event first, so a pinch and a drag can both be
            // reported from the same stream.
            scaleDetector.onTouchEvent(ev);
            return processMotionEvent(ev);
        } catch (IllegalArgumentException e) {
            // An IllegalArgumentException from either stage is swallowed, and the event is still
            // reported as consumed.
            return true;
        }
    }

    public final boolean processMotionEvent(MotionEvent ev) {
        final int action = ev.getAction();

        switch (action & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                activePointerId = ev.getPointerId(0);

                // A fresh tracker is obtained for each gesture and released on ACTION_UP or
                // ACTION_CANCEL.
                velocityTracker = VelocityTracker.obtain();
                if (null != velocityTracker) {
                    velocityTracker.addMovement(ev);
                }

                lastX = getPointerX(ev);
                lastY = getPointerY(ev);
                dragging = false;
                break;

            case MotionEvent.ACTION_MOVE:
                final float x = getPointerX(ev);
                final float y = getPointerY(ev);

                final float dx = x - lastX;
                final float dy = y - lastY;

                if (!dragging) {
                    // Example: with touchSlop 24, dx 15 and dy 20 give a distance of 25. Dragging
                    // starts, and onScroll(15, 20) fires on this same event.
                    dragging = Math.sqrt((dx * dx) + (dy * dy)) >= touchSlop;
                }

                if (dragging) {
                    listener.onScroll(dx, dy);
                    lastX = x;
                    lastY = y;

                    // Only moves made while dragging feed the tracker, besides the down and up
                    // events.
                    if (null != velocityTracker) {
                        velocityTracker.addMovement(ev);
                    }
                }
                break;

            case MotionEvent.ACTION_CANCEL:
                // dragging is not cleared here; it keeps its value until the next ACTION_DOWN.
                activePointerId = INVALID_POINTER_ID;
                if (null != velocityTracker) {
                    velocityTracker.recycle();
                    velocityTracker = null;
                }
                break;

            case MotionEvent.ACTION_UP:
                activePointerId = INVALID_POINTER_ID;
                if (dragging && null != velocityTracker) {
                    lastX = getPointerX(ev);
                    lastY = getPointerY(ev);

                    // Velocity in pixels per second
                    velocityTracker.addMovement(ev);
                    // A unit of 1000 gives velocities in pixels per second.
                    velocityTracker.computeCurrentVelocity(1000);

                    final float vX = velocityTracker.getXVelocity(), vY = velocityTracker.getYVelocity();

                    // Example: vX -1200 and vY 300 with minFlingVelocity 150 give a larger
                    // magnitude of 1200, which passes. onFling then receives 1200 and -300,
                    // because both velocities are negated before the call.
                    if (Math.max(Math.abs(vX), Math.abs(vY)) >= minFlingVelocity) {
                        listener.onFling(lastX, lastY, -vX, -vY);
                    }
                }

                if (null != velocityTracker) {
                    velocityTracker.recycle();
                    velocityTracker = null;
                }
                break;

            case MotionEvent.ACTION_POINTER_UP:
                final int pointerIndex = MotionEventUtils.getPointerIndex(ev.getAction());
                final int pointerId = ev.getPointerId(pointerIndex);
                if (pointerId == activePointerId) {
                    // Tracking moves to index 1 when index 0 is lifted, and to 0 otherwise. lastX
                    // and lastY are rebased to the new pointer so the next move delta does not
                    // jump.
                    final int newPointerIndex = (pointerIndex == 0) ? 1 : 0;
                    activePointerId = ev.getPointerId(newPointerIndex);
                    lastX = ev.getX(newPointerIndex);
                    lastY = ev.getY(newPointerIndex);
                }
                break;
        }
        // findPointerIndex maps a pointer ID to its index in this event. ID 0 is looked up when no
        // pointer is tracked, and an ID absent from the event yields -1.
        int index = activePointerId != INVALID_POINTER_ID ? activePointerId : 0;
        this.pointerIndex = ev.findPointerIndex(index);
        return true;
    }

    public final float getPointerX(MotionEvent ev) {
        try {
            // Any exception from the indexed read, such as one caused by index -1, falls back to
            // getX(), which reads the first pointer.
            return ev.getX(pointerIndex);
        } catch (Exception e) {
            return ev.getX();
        }
    }

    public final float getPointerY(MotionEvent ev) {
        try {
            return ev.getY(pointerIndex);
        } catch (Exception e) {
            return ev.getY();
        }
    }
}

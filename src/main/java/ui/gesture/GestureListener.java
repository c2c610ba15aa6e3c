package ui.gesture;

/**
 * A gesture listeners that defines callbacks for complex gestures involving touch events on the screen.
 */
public interface GestureListener {

    /**
     * Called when a scroll occurs.
     *
     * @param dx The amount of pixels to scroll by horizontally
     * @param dy The amount of pixels to scroll by vertically
     */
    void onScroll(float dx, float dy);

    /**
     * Called when the user is performing a scaling operation, for example a pinch zoom.
     *
     * @param scale Scale factor. The scale factor is always relative to the previous scale factor (for the beginning of a scale, the initial scale is always 1.0). An
     *              increasing scale is reported as values greater than 1.0; a value of exactly 1.0 means no change has occurred. A decreasing scale is reported as values
     *              between 0.0 and 1.0.
     * @param focusX The X coordinate of the current gesture's focal point.
     * @param focusY The Y coordinate of the current gesture's focal point.
     */
    void onScale(float scale, float focusX, float focusY);

    /**
     * Called when a fling occurs.
     *
     * @param fromX The X coordinate of where the fling originated
     * @param fromY The Y coordinate of where the fling originated
     * @param vX    The fling's velocity along the X axis
     * @param vY    The fling's velocity along the Y axis
     */
    void onFling(float fromX, float fromY, float vX, float vY);
}

package app.floatwindow.config;

/**
 * Settings of a floating window shown by CallManager.
 */
public class DefaultFloatConfig {
    public final int mode;
    private boolean draggable = true;

    public DefaultFloatConfig(int mode) {
        this.mode = mode;
    }

    public void setDraggable(boolean draggable) {
        this.draggable = draggable;
    }

    public boolean isDraggable() {
        return draggable;
    }
}

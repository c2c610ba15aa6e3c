/*
 * Immutable wrapper around a single boolean flag set at construction.
 */
package app.event;

public final class FlagHolder {
    public final boolean flag;

    public FlagHolder(boolean flag) {
        this.flag = flag;
    }

    public final boolean isFlag() {
        return this.flag;
    }
}

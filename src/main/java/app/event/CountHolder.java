/*
 * Immutable wrapper around a single int count, fixed at construction.
 */
package app.event;

public final class CountHolder {
    public final int count;

    public CountHolder(int count) {
        this.count = count;
    }

    public final int getCount() {
        return this.count;
    }
}

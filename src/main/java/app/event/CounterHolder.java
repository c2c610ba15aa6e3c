/*
 * Wraps one int count whose public field can be changed after construction.
 */
package app.event;

public final class CounterHolder {
    public int count;

    public CounterHolder(int count) {
        this.count = count;
    }

    public final int getCount() {
        return this.count;
    }
}

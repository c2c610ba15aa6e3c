/*
 * Iterates over a copy of a collection taken at construction, so later changes to the source do
 * not disturb iteration. remove is forwarded to the abstract removeAt with the position of the
 * last returned element in that copy.
 */
package app.http;

import java.util.Collection;
import java.util.Iterator;
import java.util.concurrent.CopyOnWriteArrayList;

public abstract class SnapshotIterator<E> implements Iterator<E> {

    public final Iterator<E> delegate;
    public int index = 0;
    public boolean removed = false;

    public SnapshotIterator(Collection<E> source) {
        this.delegate = new CopyOnWriteArrayList<>(source).iterator();
    }

    public abstract void removeAt(int index);

    @Override
    public boolean hasNext() {
        return delegate.hasNext();
    }

    @Override
    public E next() {
        removed = false;
        index += 1;
        return delegate.next();
    }

    @Override
    public void remove() {
        if (index == 0) {
            throw new IllegalStateException("Call next() first");
        }

        if (removed) {
            throw new IllegalStateException("Already removed current, call next()");
        }
        // Positions count from the snapshot and are not shifted by earlier removals: removing the
        // first two elements calls removeAt(0), then removeAt(1).
        removeAt(index - 1);
        removed = true;
    }
}

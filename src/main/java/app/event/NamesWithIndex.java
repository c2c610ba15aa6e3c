/*
 * Pairs a nullable string array with an int index; the array reference is stored and returned as
 * is, so edits to it are visible through getNames.
 */
package app.event;

import org.jetbrains.annotations.Nullable;

public final class NamesWithIndex {
    @Nullable
    public final String[] names;
    public final int index;

    public NamesWithIndex(@Nullable String[] names, int index) {
        this.names = names;
        this.index = index;
    }

    @Nullable
    public final String[] getNames() {
        return this.names;
    }

    public final int getIndex() {
        return this.index;
    }
}

/*
 * Holds one compile-time int constant, which Java inlines into each caller.
 */
package app.ids;

public final class LayoutIds {
    public static final int layoutId = 2131558502;
}

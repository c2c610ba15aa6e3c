/*
 * Four compile-time int constants that Java inlines into each caller, so changes require
 * recompiling their users.
 */
package app.ids;

public final class ViewIds {
    public static final int firstViewId = 2131230997;
    public static final int secondViewId = 2131231000;
    public static final int thirdViewId = 2131231001;
    public static final int fourthViewId = 2131231002;
}

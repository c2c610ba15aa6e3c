/*
 * Names three int constants so code can refer to them by name.
 */
package app.styles;

public final class ViewIds {
  public static final int VIEW_ROOT = 2131362140;

  public static final int VIEW_LIST = 2131362716;

  public static final int VIEW_FOOTER = 2131363207;
}

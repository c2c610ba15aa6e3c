/*
 * Names two int constants so code can refer to them by name.
 */
package app.ids2;

public final class LayoutIds {
  public static final int LAYOUT_ITEM = 2131099691;

  public static final int LAYOUT_HEADER = 2131099692;
}

/*
 * Names three int constants; the first two reappear in StyleableAttrs.ATTRS_BASE.
 */
package app.ids2;

public final class AttrIds {
  public static final int ATTR_CARD_STYLE = 2130968624;

  public static final int ATTR_ROW_STYLE = 2130969269;

  public static final int ATTR_GRID_STYLE = 2130969515;
}

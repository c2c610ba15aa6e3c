/*
 * Holds int mode and orientation constants and several int arrays, so code can look them up by
 * name.
 */
package app.styles;

public final class StyleableAttrs {
  /**
   * The MODE and ORIENT groups reuse 0 and 1, so a value alone does not tell which group it came
   * from.
   */
  public static final int MODE_NONE = 0;

  public static final int MODE_FIRST = 1;

  public static final int MODE_LAST = 2;

  public static final int ORIENT_HORIZONTAL = 0;

  public static final int ORIENT_VERTICAL = 1;

  /**
   * Its last two entries equal AttrIds.ATTR_CARD_STYLE and AttrIds.ATTR_ROW_STYLE.
   */
  public static final int[] ATTRS_BASE = {
    16843173,
    16843551,
    16844359,
    2130968624,
    2130969269,
  };

  public static final int[] ATTRS_ITEM = {
    2130969152,
    2130969153,
    2130969154,
    2130969155,
    2130969156,
    2130969157,
    2130969158,
  };

  public static final int[] ATTRS_PANEL = {
    16844082,
    16844083,
    16844095,
    16844143,
    16844144,
    2130969150,
    2130969159,
    2130969160,
    2130969161,
    2130970017,
  };

  public static final int[] ATTRS_LAYOUT = {
    16842755,
    16842960,
    16842961,
  };

  /**
   * Same as ATTRS_LAYOUT without its middle entry.
   */
  public static final int[] ATTRS_SIMPLE = {
    16842755,
    16842961,
  };

  public static final int[] ATTRS_TEXT = {
    16843165,
    16843166,
    16843169,
    16843170,
    16843171,
    16843172,
    16843265,
    16843275,
    16844048,
    16844049,
    16844050,
    16844051,
  };

  /**
   * Its first entry matches the first entry of ATTRS_BASE.
   */
  public static final int[] ATTRS_ICON = {
    16843173,
    16844052,
  };
}

/*
 * Names three int constants so code can refer to them by name.
 */
package app.ids2;

public final class DrawableIds {
  public static final int DRAWABLE_ICON = 2131230991;

  public static final int DRAWABLE_BANNER = 2131230993;

  public static final int DRAWABLE_BADGE = 2131230995;
}

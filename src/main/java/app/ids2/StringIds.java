/*
 * Names two int constants so code can refer to them by name.
 */
package app.ids2;

public final class StringIds {
  public static final int STRING_TITLE = 2131165276;

  public static final int STRING_MESSAGE = 2131165277;
}

package app.analysis;

/**
 * Bảng màu dùng chung
 */
public final class ColorPalette {
  
  // Mảng màu hex (cam, xanh lá nhạt, đỏ, xanh lá, xanh dương)
  public static final String[] COLORS = {"#ffa800", "#94c317", "#f24343", "#2bb214", "#769af5"};

  /**
   * Returns the shared array itself, so a write by any caller changes the palette for everyone.
   */
  public static final String[] getColors() {
    return COLORS;
  }
}

package image.codec;

/**
 * The preferred format of decoded bitmaps.
 **/
public enum DecodeFormat {
  /**
   * Prefer ARGB_8888 bitmaps.
   */
  PREFER_ARGB_8888,

  /**
   * Prefer RGB_565 bitmaps.
   **/
  PREFER_RGB_565;


  /**
   * The default format, {@link #PREFER_ARGB_8888}.
   */
  public static final DecodeFormat DEFAULT = PREFER_ARGB_8888;
}

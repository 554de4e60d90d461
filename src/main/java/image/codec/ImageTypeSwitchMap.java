package image.codec;

import com.bumptech.glide.load.ImageHeaderParser.ImageType;

/**
 * Ordinal lookup table for switches over {@link ImageType}.
 */
public abstract class ImageTypeSwitchMap {
  /**
   * Sized to every constant, so any type not mapped below stays 0.
   */
  public static final int[] $SwitchMap$com$bumptech$glide$load$ImageHeaderParser$ImageType =
      new int[ImageType.values().length];

  static {
    // Each entry is guarded separately: if a constant is missing at runtime, NoSuchFieldError is
    // swallowed, class loading still succeeds and that slot keeps 0.
    try {
      $SwitchMap$com$bumptech$glide$load$ImageHeaderParser$ImageType[ImageType.WEBP.ordinal()] = 1;
    } catch (NoSuchFieldError ignored) {
    }
    try {
      $SwitchMap$com$bumptech$glide$load$ImageHeaderParser$ImageType[ImageType.WEBP_A.ordinal()] = 2;
    } catch (NoSuchFieldError ignored) {
    }
    // Case 3 was ANIMATED_WEBP, which Glide 4.12 does not have.
  }
}

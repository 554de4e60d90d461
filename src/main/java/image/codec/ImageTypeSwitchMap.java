package image.codec;

import com.bumptech.glide.load.ImageHeaderParser$ImageType;

/**
 * Ordinal lookup table for switches over {@link ImageHeaderParser$ImageType}.
 */
public abstract class ImageTypeSwitchMap {
  /**
   * Sized to every constant, so any type not mapped below stays 0.
   */
  public static final int[] $SwitchMap$com$bumptech$glide$load$ImageHeaderParser$ImageType =
      new int[ImageHeaderParser$ImageType.values().length];

  static {
    // Each entry is guarded separately: if a constant is missing at runtime, NoSuchFieldError is
    // swallowed, class loading still succeeds and that slot keeps 0.
    try {
      $SwitchMap$com$bumptech$glide$load$ImageHeaderParser$ImageType[ImageHeaderParser$ImageType.WEBP.ordinal()] = 1;
    } catch (NoSuchFieldError ignored) {
    }
    try {
      $SwitchMap$com$bumptech$glide$load$ImageHeaderParser$ImageType[ImageHeaderParser$ImageType.WEBP_A.ordinal()] = 2;
    } catch (NoSuchFieldError ignored) {
    }
    try {
      $SwitchMap$com$bumptech$glide$load$ImageHeaderParser$ImageType[ImageHeaderParser$ImageType.ANIMATED_WEBP.ordinal()] = 3;
    } catch (NoSuchFieldError ignored) {
    }
  }
}

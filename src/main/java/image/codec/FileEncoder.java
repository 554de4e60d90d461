package image.codec;

/**
 * A {@link ResourceEncoder} that also reports an encode setting for given options.
 */
public interface FileEncoder extends ResourceEncoder {

  /**
   * Returns the encode quality to use for the given options.
   */
  public int getEncodeQuality(Options options);
}

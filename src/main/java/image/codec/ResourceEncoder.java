package image.codec;

import java.io.File;

/**
 * An interface for writing data to a file.
 */
public interface ResourceEncoder {

  /**
   * Writes t to the given file according to options and returns a boolean result.
   */
  boolean encode(Object t, File file, Options options);
}

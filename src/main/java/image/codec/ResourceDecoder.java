package image.codec;

import java.io.IOException;

import com.bumptech.glide.load.engine.Resource;

/**
 * An interface for decoding resources.
 */
public interface ResourceDecoder {

  /**
   * Returns true if this decoder can decode the given source with the given options.
   *
   * @param source  The encoded data.
   * @param options The options to decode with.
   */
  public boolean handles(Object source, Options options) throws IOException;

  /**
   * Decodes the given source at the requested width and height.
   */
  Resource decode(Object source, int width, int height, Options options) throws IOException;
}

package image.codec;

import com.bumptech.glide.load.ImageHeaderParser.ImageType;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;

/**
 * Reads image header information.
 */
public interface ImageHeaderParser {

  /**
   * Parses the image type from the given stream.
   */
  public ImageType getType(InputStream is) throws IOException;

  /**
   * Parses the image type from the given {@link ByteBuffer}.
   *
   * @param byteBuffer buffer holding the image data
   * @throws IOException if the data can't be read
   */
  public ImageType getType(ByteBuffer byteBuffer) throws IOException;

  /**
   * Returns the orientation found in the image metadata of the given stream.
   */
  public int getOrientation(InputStream is, ArrayPool arrayPool) throws IOException;

  /**
   * Returns the orientation found in the image metadata of the given buffer.
   */
  public int getOrientation(ByteBuffer buffer, ArrayPool arrayPool) throws IOException;
}

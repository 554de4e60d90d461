package image.codec;

import android.content.Context;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.engine.Resource;

/**
 * A transformation applied to a resource, which is also a cache {@link Key}.
 **/
public interface Transformation extends Key {
  /**
   * Returns the given resource transformed for the given width and height.
   */
  public Resource transform(Context context, Resource resource, int outWidth, int outHeight);
}

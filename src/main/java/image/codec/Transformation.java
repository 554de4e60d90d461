package image.codec;

import android.content.Context;

import engine.CacheValue;

/**
 * A transformation applied to a resource, which is also a cache {@link Key}.
 **/
public interface Transformation extends Key {
  /**
   * Returns the given resource transformed for the given width and height.
   */
  public CacheValue transform(Context context, CacheValue resource, int outWidth, int outHeight);
}

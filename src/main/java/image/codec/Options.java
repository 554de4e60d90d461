package image.codec;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option.CacheKeyUpdater;
import com.bumptech.glide.util.CachedHashCodeArrayMap;

import java.security.MessageDigest;

/**
 * A {@link Key} that holds a map of option values.
 */
public final class Options implements Key {
  public final CachedHashCodeArrayMap values = new CachedHashCodeArrayMap<>();

  @Override
  public void updateDiskCacheKey(MessageDigest messageDigest) {
    // Each set option adds its key bytes and value to the digest through its own updater, in map
    // order.
    for (int i = 0; i < values.size(); i++) {
      Option option = (Option) values.keyAt(i);
      Object value = values.valueAt(i);
      CacheKeyUpdater updater = option.updater;
      // Computed once per Option and cached on it for later keys.
      if (option.keyBytes == null) {
        option.keyBytes = option.key.getBytes(Key.CHARSET);
      }
      updater.update(option.keyBytes, value, messageDigest);
    }
  }

  /**
   * Returns the value set for the given option, or the option's default value if none is set.
   *
   * @param option The option to look up.
   */
  public Object getOption(Option option) {
    // containsKey is checked first so an option explicitly set to null returns null rather than
    // its default.
    return values.containsKey(option) ? values.get(option) : option.value;
  }

  @Override
  public boolean equals(Object o) {
    if (o instanceof Options) {
      Options other = (Options) o;
      // Equal when the same options map to equal values; defaults that were never set take no
      // part.
      return values.equals(other.values);
    }
    return false;
  }

  @Override
  public int hashCode() {
    return values.hashCode();
  }

  @Override
  public String toString() {
    return "Options{" + "values=" + values + '}';
  }
}

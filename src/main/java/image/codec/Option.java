package image.codec;

import android.text.TextUtils;

import com.bumptech.glide.load.Option.CacheKeyUpdater;
import com.mobile.shannon.pax.read.readmark.ReadMarkNavigator;

/**
 * A keyed option with a default value. The key bytes are cached once computed.
 */
public final class Option {
  /**
   * Shared updater used by every option built through of().
   */
  public static final ReadMarkNavigator EMPTY_UPDATER = new ReadMarkNavigator(24);

  public final String key;
  public final Object value;
  public final CacheKeyUpdater updater;
  /**
   * Filled lazily from key; volatile so other threads see the bytes once written. Two threads may
   * both compute them, with the same result.
   */
  public volatile byte[] keyBytes;

  public Option(String key, Object value, CacheKeyUpdater updater) {
    // Rejects null as well as empty keys.
    if (TextUtils.isEmpty(key)) {
      throw new IllegalArgumentException("Must not be null or empty");
    }
    this.key = key;
    this.value = value;
    this.updater = updater;
  }

  /**
   * Creates an option with the given default value and key.
   */
  public static Option of(Object value, String key) {
    return new Option(key, value, EMPTY_UPDATER);
  }

  @Override
  public boolean equals(Object o) {
    // Identity is the key alone; value and updater are ignored, so two options with the same key
    // replace each other in a map.
    if (o instanceof Option) {
      Option option = (Option) o;
      return key.equals(option.key);
    }
    return false;
  }

  @Override
  public int hashCode() {
    return key.hashCode();
  }

  @Override
  public String toString() {
    return "Option{" + "key='" + key + '\'' + '}';
  }
}

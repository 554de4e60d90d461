package image.codec;

import android.content.Context;

import java.security.MessageDigest;
import java.util.Arrays;
import java.util.List;

import com.bumptech.glide.load.engine.Resource;

/**
 * A transformation that applies other {@link Transformation transformations} sequentially.
 */
public final class MultiTransformation implements Transformation {
  public final List<Transformation> transformations;

  /**
   * Constructor for applying a list of {@link Transformation transformations} sequentially.
   *
   * @param transformations At least one transformation.
   */
  public MultiTransformation(Transformation... transformations) {
    // An empty list is rejected, so transform always returns the output of at least one
    // transformation.
    if (transformations.length == 0) {
      throw new IllegalArgumentException(
          "MultiTransformation must contain at least one Transformation");
    }
    // Fixed-size list backed by the argument array.
    this.transformations = Arrays.asList(transformations);
  }

  @Override
  public void updateDiskCacheKey(MessageDigest messageDigest) {
    // Each transformation appends to the same digest in list order, so the same transformations in
    // a different order give a different key.
    for (Transformation transformation : transformations) {
      transformation.updateDiskCacheKey(messageDigest);
    }
  }

  @Override
  public Resource transform(Context context, Resource resource, int outWidth, int outHeight) {
    Resource previous = resource;
    for (Transformation transformation : transformations) {
      Resource transformed = transformation.transform(context, previous, outWidth, outHeight);
      // Recycle intermediate results that are neither the input nor the new result
      if (previous != null && !previous.equals(resource) && !previous.equals(transformed)) {
        previous.recycle();
      }
      previous = transformed;
    }
    return previous;
  }

  @Override
  public boolean equals(Object o) {
    // Equal only when both lists hold equal transformations in the same order.
    if (o instanceof MultiTransformation) {
      MultiTransformation other = (MultiTransformation) o;
      return transformations.equals(other.transformations);
    }
    return false;
  }

  @Override
  public int hashCode() {
    return transformations.hashCode();
  }
}

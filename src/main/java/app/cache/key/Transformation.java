package app.cache.key;

import android.content.Context;

import resource.Resource;

/**
 * As a CacheKey, each transformation also supplies digest input for identifying its output.
 */
public interface Transformation<T> extends CacheKey {
  /**
   * Returns a new resource transformed from the given resource.
   *
   * @param resource The resource being transformed.
   * @param outWidth The target width of the returned resource.
   * @param outHeight The target height of the returned resource.
   */
  Resource<T> transform(Context context, Resource<T> resource, int outWidth, int outHeight);
}

/*
 * Extends Encoder over Resource values with a lookup of the EncodeStrategy for given Options.
 */
package app.cache.key;

import com.bumptech.glide.load.EncodeStrategy;

import resource.Resource;

public interface StrategyEncoder<T> extends Encoder<Resource<T>> {
  EncodeStrategy getEncodeStrategy(Options options);
}

package app.cache.key;

import java.io.IOException;

import resource.Resource;

/**
 * handles reports whether this decoder accepts the source. decode turns it into a resource of the
 * target pixel size.
 */
public interface ResourceDecoder<T, Z> {
  /**
   * Returns {@code true} if this decoder can decode the given source.
   *
   * @param source The data the caller wants to decode.
   * @param options The options for this decode call.
   */
  boolean handles(T source, Options options) throws IOException;

  /**
   * Decodes the given source into a resource.
   *
   * @param source The data to decode.
   * @param width The target width in pixels.
   * @param height The target height in pixels.
   * @param options The options for this decode call.
   */
  Resource<Z> decode(T source, int width, int height, Options options) throws IOException;
}

package app.pool;

import android.util.Log;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

import androidx.core.util.Pools.Pool;
import androidx.core.util.Pools.SynchronizedPool;

/**
 * Provides a number of {@link Pool} implementations and related utility methods.
 */
public final class Pools {

  /**
   * Returns a {@link Pool} that wraps the given pool and uses the given factory to create objects
   * when the pool is empty and a new instance is requested.
   *
   * <p>Released objects are not reset; use {@link
   * #wrapWithResetter(Pool, ObjectFactory, Resetter)} to include a {@link Resetter}.
   */
  public static <T extends Poolable> Pool<T> wrap(Pool<T> pool,
      ObjectFactory<T> factory) {
    return wrapWithResetter(pool, factory, getNoopResetter());
  }

  /**
   * Returns a {@link Pool} that wraps the given pool and uses the given factory to create objects
   * and the given resetter to clean them up when they are released.
   */
  public static <T> Pool<T> wrapWithResetter(Pool<T> pool,
      ObjectFactory<T> factory, Resetter<T> resetter) {
    return new FactoryPool<>(pool, factory, resetter);
  }

  /**
   * Returns a no-op {@link Resetter} that does nothing.
   */
  public static <T> Resetter<T> getNoopResetter() {
    // The unchecked cast holds because the shared resetter never reads its argument, so one
    // instance can serve every T.
    @SuppressWarnings("unchecked")
    Resetter<T> result = (Resetter<T>) noopResetter;
    return result;
  }

  /**
   * Returns a {@link Pool} backed by a {@link SynchronizedPool} of the given size that uses
   * the given {@link ObjectFactory} to create new objects.
   */
  public static <T extends Poolable> Pool<T> createBounded(int maxSize,
      ObjectFactory<T> factory) {
    return wrap(new SynchronizedPool<T>(maxSize), factory);
  }

  /**
   * Returns a pool of {@link ArrayList}s of the default pool size.
   */
  public static <T> Pool<List<T>> createDefaultListPool() {
    return createListPool(DEFAULT_LIST_POOL_SIZE);
  }

  /**
   * Returns a pool of {@link ArrayList}s that are cleared when they are released.
   *
   * @param size The size of the backing pool.
   */
  public static <T> Pool<List<T>> createListPool(int size) {
    ObjectFactory<List<T>> factory =
        new ObjectFactory<List<T>>() {
          @Override
          public List<T> create() {
            return new ArrayList<>();
          }
        };
    Resetter<List<T>> resetter =
        new Resetter<List<T>>() {
          @Override
          public void reset(List<T> object) {
            object.clear();
          }
        };
    // New lists start empty and released ones are cleared, so a list from acquire is empty whether
    // it is fresh or reused.
    return wrapWithResetter(new SynchronizedPool<List<T>>(size), factory, resetter);
  }

  /**
   * Shared by every pool built through wrap; it keeps no state, so a single instance covers all
   * element types.
   */
  public static final Resetter<Object> noopResetter = new Resetter<Object>() {
    @Override
    public void reset(Object object) {
      // Do nothing.
    }
  };

  /**
   * An object whose {@link EventBusHolder} is told when it is acquired from or released to a pool.
   */
  public interface Poolable {
    @NonNull
    EventBusHolder getStateVerifier();
  }

  /**
   * Cleans up an object when it is released back to a pool.
   *
   * @param <T> The type of object that needs additional cleanup when it is released back to a pool.
   */
  public interface Resetter<T> {
    void reset(@NonNull T object);
  }

  /**
   * Called only when the wrapped pool has nothing to give.
   */
  public interface ObjectFactory<T> {
    @NonNull
    T create();
  }

  /**
   * A default pool size.
   */
  private static final int DEFAULT_LIST_POOL_SIZE = 20;

  /**
   * Hands out objects from the wrapped pool and falls back to the factory when that pool yields
   * null. It also keeps the Poolable recycled flag and the resetter in step with acquire and
   * release.
   */
  public static final class FactoryPool<T> implements Pool<T> {
    @NonNull
    public final
    Pool<T> pool;
    @NonNull
    public final ObjectFactory<T> factory;
    @NonNull
    public final Resetter<T> resetter;

    public FactoryPool(@NonNull Pool<T> pool, @NonNull ObjectFactory<T> factory,
        @NonNull Resetter<T> resetter) {
      this.pool = pool;
      this.factory = factory;
      this.resetter = resetter;
    }

    @NonNull
    @Override
    public T acquire() {
      T result = pool.acquire();
      // A null from the wrapped pool is taken as empty, so the factory must return a fresh
      // non-null object here.
      if (result == null) {
        result = factory.create();
        if (Log.isLoggable("FactoryPools", Log.VERBOSE)) {
          Log.v("FactoryPools", "Created new " + result.getClass());
        }
      }
      // The flag is cleared on every acquire, whether the object was reused or just created;
      // objects that are not Poolable carry no flag.
      if (result instanceof Poolable) {
        ((Poolable) result).getStateVerifier().setRecycled(false);
      }
      return result;
    }

    @Override
    public boolean release(@NonNull T instance) {
      // The flag and reset run before the wrapped pool is asked, so the instance is marked
      // recycled and cleared even when release returns false.
      if (instance instanceof Poolable) {
        ((Poolable) instance).getStateVerifier().setRecycled(true);
      }
      resetter.reset(instance);
      return pool.release(instance);
    }
  }
}

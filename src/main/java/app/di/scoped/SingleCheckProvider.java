/*
 * Computes a delegate's get() result once and then serves it from a volatile cache. of() builds
 * the wrapper, and get() fills the cache under the instance lock and then drops the delegate
 * reference.
 */
package app.di.scoped;

import javax.inject.Provider;

/**
 * A thread-safe {@link Provider} implementation which memoizes the result of a backing provider
 * so that it is called only once.
 *
 * <p>It uses the double-check idiom to lazily initialize the instance.
 */
public final class SingleCheckProvider implements Provider {

  /**
   * A sentinel, rather than null, marks an empty cache, so a delegate that returns null still has
   * that null cached and is never called again.
   */
  public static final Object UNINITIALIZED = new Object();

  public volatile DelegateProvider delegate;
  public volatile Object cache;

  public static Provider of(DelegateProvider delegate) {
    if ((Object) delegate instanceof SingleCheckProvider) {
      return delegate;
    }
    SingleCheckProvider provider = new SingleCheckProvider();
    provider.cache = UNINITIALIZED;
    provider.delegate = delegate;
    return provider;
  }

  @Override
  public Object get() {
    // After the first call, this single volatile read answers every call without taking the lock.
    Object result = cache;
    if (result == UNINITIALIZED) {
      // We need to acquire the lock before reading the delegate field (and double check the
      // cache field), since the delegate is cleared once the value has been stored.
      synchronized (this) {
        result = cache;
        if (result == UNINITIALIZED) {
          result = delegate.get();
          // a recursive call may already have stored a different instance
          Object currentInstance = cache;
          // A recursive call that stored the very same instance is accepted; only a different
          // instance is rejected.
          if (currentInstance != UNINITIALIZED && currentInstance != result) {
            throw new IllegalStateException(
                "Scoped provider was invoked recursively returning "
                    + "different results: "
                    + currentInstance
                    + " & "
                    + result
                    + ". This is likely due to a circular dependency.");
          }
          cache = result;
          // Null out the reference to the provider. We are never going to need it again, so we
          // can make it eligible for GC.
          delegate = null;
        }
      }
    }
    return result;
  }
}

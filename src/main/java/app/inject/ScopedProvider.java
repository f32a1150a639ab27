/*
 * Wraps a provider so its value is made once and then reused by every get. The first get runs
 * under a lock, stores the result and drops the delegate, and later calls read the volatile field
 * without locking.
 */
package app.inject;

public final class ScopedProvider<T> implements wf.a_2<T>, j7.a_2<T> {

  /**
   * A fresh private object, so no value a delegate returns can be identical to it.
   */
  public static final Object UNINITIALIZED = new Object();

  public volatile wf.a_2<T> delegate;
  public volatile Object instance = ScopedProvider.UNINITIALIZED;

  public ScopedProvider(wf.a_2<T> provider) {
    this.delegate = provider;
  }

  public static wf.a_2 wrap(Provider2 provider) {
    // A provider that is already scoped is returned unchanged rather than wrapped twice.
    if ((Object) provider instanceof ScopedProvider) {
      return provider;
    }
    return new ScopedProvider<>(provider);
  }

  public static void checkRecursion(Object instance, Object provider) {

    // A nested get made during delegate.get may already have stored a value; the outer call must
    // then have produced that same object.
    if ((instance != UNINITIALIZED ? 1 : 0) != 0 && instance != provider) {
      throw new IllegalStateException("Scoped provider was invoked recursively returning " + "different results: " + instance + " & " + provider + ". This is likely due to a circular dependency.");
    }
  }

  // Double-checked locking: the delegate is asked only once, then dropped.
  @Override
  public final T get() {
    Object obj = instance;
    Object uninitalized = UNINITIALIZED;
    if (obj == uninitalized) {
      synchronized (this) {
        obj = instance;
        if (obj == uninitalized) {
          obj = delegate.get();
          // Rereads instance after the delegate returns, so a value stored by a recursive call is
          // compared against.
          checkRecursion(instance, obj);
          instance = obj;
          delegate = null;
        }
      }
    }

    return (T) obj;
  }
}

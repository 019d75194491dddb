/*
 * Wraps an InstanceProvider so that the first value its get returns is cached and handed back on
 * every later call, computing it under the wrapper's own lock. lazyOf returns any existing
 * LazyInstance unchanged and asProvider returns any existing wrapper unchanged, so these factories
 * never stack one wrapper on another. get reads cachedInstance without locking, locks only while
 * it still holds the sentinel, and checks reentrant results before storing. If the delegate
 * throws, nothing is cached and the delegate is kept, so the next call tries again.
 */
package app.di;

import inject.InstanceProvider;
import lazy.LazyInstance;

public final class DoubleCheckedProvider implements InstanceProvider, LazyInstance {
    /**
     * The marker is a private object rather than null, so a null result from the delegate still
     * counts as cached and is not recomputed.
     */
    private static final Object UNINITIALIZED = new Object();
    private volatile Object cachedInstance = UNINITIALIZED;
    private volatile InstanceProvider delegate;

    private DoubleCheckedProvider(InstanceProvider provider) {
        this.delegate = provider;
    }

    public static LazyInstance lazyOf(InstanceProvider provider) {
        if (provider instanceof LazyInstance) {
            return (LazyInstance) provider;
        }
        return new DoubleCheckedProvider((InstanceProvider) Preconditions.requireNonNullObject(provider));
    }

    public static InstanceProvider asProvider(InstanceProvider provider) {
        Preconditions.requireNonNullObject(provider);
        if (provider instanceof DoubleCheckedProvider) {
            return provider;
        }
        return new DoubleCheckedProvider(provider);
    }

    private static Object checkNotRecursive(Object current, Object result) {
        Object uninitialized = UNINITIALIZED;
        // A reentrant get from inside delegate.get may already have stored a value; the outer call
        // accepts it only if it is the identical object.
        if (current == uninitialized || current == result) {
            return result;
        }
        throw new IllegalStateException("Scoped provider was invoked recursively returning different results: " + current + " & " + result + ". This is likely due to a circular dependency.");
    }

    // Double-checked locking; the delegate is released once the value is cached.
    @Override
    public Object get() {
        Object value = this.cachedInstance;
        Object uninitialized = UNINITIALIZED;
        if (value == uninitialized) {
            synchronized (this) {
                value = this.cachedInstance;
                if (value == uninitialized) {
                    value = this.delegate.get();
                    this.cachedInstance = checkNotRecursive(this.cachedInstance, value);
                    this.delegate = null;
                }
            }
        }
        return value;
    }
}

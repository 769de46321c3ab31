/*
 * Memoizes the delegate's first result with double-checked locking: instance starts as a sentinel,
 * the first get computes the value under the lock, and later gets return the cached value without
 * locking. The static factories return their argument unchanged when it is already the right kind,
 * which avoids wrapping twice.
 */
package unnamed;

import dagger.Lazy;
import java.util.Objects;

public final class ScopedProvider implements InstanceProvider, Lazy {
    public static final Object UNINITIALIZED = new Object();
    public volatile InstanceProvider delegate;
    public volatile Object instance = UNINITIALIZED;

    public ScopedProvider(InstanceProvider delegate) {
        this.delegate = delegate;
    }

    public static ScopedProvider provider(InstanceProvider delegate) {
        if (delegate instanceof ScopedProvider) {
            return (ScopedProvider) delegate;
        }
        return new ScopedProvider(delegate);
    }

    /**
     * Any other provider is wrapped, and requireNonNull rejects null.
     */
    public static Lazy lazy(InstanceProvider provider) {
        if (provider instanceof Lazy) {
            return (Lazy) provider;
        }
        return new ScopedProvider(Objects.requireNonNull(provider));
    }

    @Override
    public final Object get() {
        Object obj = this.instance;
        Object obj2 = UNINITIALIZED;
        if (obj != obj2) {
            return obj;
        }
        synchronized (this) {
            obj = this.instance;
            if (obj == obj2) {
                obj = this.delegate.get();
                Object obj3 = this.instance;
                // A recursive get during delegate.get may already have stored a value; a different
                // one throws IllegalStateException, and an identical one is kept.
                if (obj3 != obj2 && obj3 != obj) {
                    throw new IllegalStateException("Scoped provider was invoked recursively returning different results: " + obj3 + " & " + obj + ". This is likely due to a circular dependency.");
                }
                this.instance = obj;
                // After caching, the delegate is no longer referenced, and the volatile fields
                // make the cached instance visible to other threads.
                this.delegate = null;
            }
        }
        return obj;
    }
}

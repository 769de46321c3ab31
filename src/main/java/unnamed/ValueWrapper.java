/*
 * Wraps a ValueDelegate and forwards equality and toString to it. EMPTY wraps a newly built
 * delegate, and FACTORY is a ValueWrapperFactory of kind 0.
 */
package unnamed;

import java.util.Collections;
import java.util.List;

public final class ValueWrapper {
    public static final ValueWrapperFactory FACTORY = new ValueWrapperFactory((byte) 0);
    public static final ValueWrapper EMPTY;
    public final ValueDelegate delegate;

    static {
        List list = Collections.EMPTY_LIST;
        ValueDelegate emptyDelegate = new ValueDelegate();
        EMPTY = new ValueWrapper(emptyDelegate);
    }

    public ValueWrapper(ValueDelegate valueDelegate) {
        this.delegate = valueDelegate;
    }

    @Override
    public final boolean equals(Object obj) {
        // Equal only to another ValueWrapper whose delegate equals this wrapper's delegate.
        return (obj instanceof ValueWrapper) && ((ValueWrapper) obj).delegate.equals(this.delegate);
    }

    @Override
    public final int hashCode() {
        // The hash is the bitwise complement of the delegate's hash. Equal wrappers still hash
        // alike, but the wrapper's hash differs from the bare delegate's; for example, 0 becomes
        // -1.
        return ~this.delegate.hashCode();
    }

    @Override
    public final String toString() {
        return this.delegate.toString();
    }
}

package unnamed;

import java.util.AbstractList;

/** Base of the ProtoList implementations: a list that can be frozen. */
public abstract class ProtoFlags<E> extends AbstractList<E> implements ProtoList<E> {
    /**
     * Starts mutable. Nothing here sets it back to true after makeImmutable.
     */
    public boolean isMutable = true;

    @Override
    public final void makeImmutable() {
        isMutable = false;
    }

    @Override
    public final boolean isModifiable() {
        return isMutable;
    }

    /**
     * Mutating operations call this first. Once frozen, the list throws
     * UnsupportedOperationException.
     */
    protected final void checkMutable() {
        if (!isMutable) {
            throw new UnsupportedOperationException();
        }
    }
}

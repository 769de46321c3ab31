/*
 * Wraps a sequence so it can be iterated only once. iterator() atomically takes the sequence out
 * of sequenceRef, so even across threads only the first call gets an iterator, and later calls
 * reach Errors.illegalState.
 */
package unnamed;

import java.util.Iterator;
import java.util.concurrent.atomic.AtomicReference;

public final class OnceSequence implements ValueSequence {
    public final AtomicReference sequenceRef;

    public OnceSequence(ValueSequence sequence) {
        this.sequenceRef = new AtomicReference(sequence);
    }

    @Override
    public final Iterator iterator() {
        ValueSequence sequence = (ValueSequence) this.sequenceRef.getAndSet(null);
        if (sequence != null) {
            return sequence.iterator();
        }
        Errors.illegalState("This sequence can be consumed only once.");
        return null;
    }
}

/*
 * Supplies the atomic operations on future state and wait nodes through five
 * AtomicReferenceFieldUpdater instances, one per field. The put methods write a wait node's thread
 * or next link with lazySet, an ordered store that may become visible to other threads later than
 * a volatile write would. The cas methods replace a future's listeners, value or waiters only
 * while the field still holds the expected reference, and return false otherwise so that callers
 * can retry.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

public final class AtomicFieldUpdaters extends RuntimeHelper {
    public final AtomicReferenceFieldUpdater threadUpdater;
    public final AtomicReferenceFieldUpdater nextUpdater;
    public final AtomicReferenceFieldUpdater waitersUpdater;
    public final AtomicReferenceFieldUpdater listenersUpdater;
    public final AtomicReferenceFieldUpdater valueUpdater;

    /**
     * Each updater must target the matching field of WaitNode or FutureState; a mismatched updater
     * fails at run time with a ClassCastException.
     */
    public AtomicFieldUpdaters(AtomicReferenceFieldUpdater threadUpdater, AtomicReferenceFieldUpdater nextUpdater,
            AtomicReferenceFieldUpdater waitersUpdater, AtomicReferenceFieldUpdater listenersUpdater,
            AtomicReferenceFieldUpdater valueUpdater) {
        super(0);
        this.threadUpdater = threadUpdater;
        this.nextUpdater = nextUpdater;
        this.waitersUpdater = waitersUpdater;
        this.listenersUpdater = listenersUpdater;
        this.valueUpdater = valueUpdater;
    }

    @Override
    public final void putNext(WaitNode node, WaitNode next) {
        nextUpdater.lazySet(node, next);
    }

    @Override
    public final void putThread(WaitNode node, Thread thread) {
        threadUpdater.lazySet(node, thread);
    }

    @Override
    public final boolean casListeners(FutureState future, ListenerNode expect, ListenerNode update) {
        return UpdaterOps.compareAndSet(listenersUpdater, future, expect, update);
    }

    @Override
    public final boolean casValue(FutureState future, Object expect, Object update) {
        return UpdaterOps.compareAndSet(valueUpdater, future, expect, update);
    }

    @Override
    public final boolean casWaiters(FutureState future, WaitNode expect, WaitNode update) {
        return UpdaterOps.compareAndSet(waitersUpdater, future, expect, update);
    }
}

// Stands in for Jetpack Compose's snapshot system: states here have one global value, so a snapshot only marks the scope a block runs in.
package unnamed

abstract class StateSnapshot {
    // Makes this the thread's current snapshot; returns the one it replaces.
    fun makeCurrent(): StateSnapshot? {
        val previous = Snapshots.currentSnapshot.get()
        Snapshots.currentSnapshot.set(this)
        return previous
    }

    fun takeNestedSnapshot(readObserver: Any?): StateSnapshot = TransparentMutableSnapshot(null, readObserver, null, false, false)

    /**
     * Always null, even when a read observer was given; in Compose a snapshot returns its own.
     */
    fun readObserver(): ReadObserver? = null

    fun id() = id

    open fun dispose() {}

    private val id = Snapshots.nextId++

    companion object {
        @JvmStatic fun restoreCurrent(previous: StateSnapshot?) = Snapshots.currentSnapshot.set(previous)
    }
}

class RootSnapshot : StateSnapshot()

class TransparentMutableSnapshot(
    parent: RootSnapshot?, readObserver: Any?, writeObserver: Any?, mergeParentObservers: Boolean, ownsParent: Boolean
) : StateSnapshot() {
    @JvmField val threadId = Thread.currentThread().id
    @JvmField var readObserver: Function1<Any?, Any?>? = readObserver as? Function1<Any?, Any?>
    @JvmField var writeObserver: Function1<Any?, Any?>? = writeObserver as? Function1<Any?, Any?>
}

class TransparentReadonlySnapshot(parent: StateSnapshot?, readObserver: Any?) : StateSnapshot() {
    @JvmField val threadId = Thread.currentThread().id
    @JvmField var readObserver: Function1<Any?, Any?>? = readObserver as? Function1<Any?, Any?>
}

class SnapshotIdRecord(@JvmField val snapshotId: Int)

interface ReadObserver : Function1<Any?, Any?>, Callback2

// A read observer: told each state that a block reads (nothing here tells it).
interface ObserverFunction : Function1<Any?, Any?>

object Snapshots {
    internal var nextId = 1
    private val global = RootSnapshot()
    @JvmField val currentSnapshot = ThreadLocal<StateSnapshot?>()

    @JvmStatic fun current(): StateSnapshot = currentSnapshot.get() ?: global

    @JvmStatic fun takeNewSnapshot(snapshot: StateSnapshot?, readObserver: Any?, readonly: Boolean): StateSnapshot =
        if (readonly) TransparentReadonlySnapshot(snapshot, readObserver) else TransparentMutableSnapshot(null, readObserver, null, false, false)

    @JvmStatic fun mergedObserver(first: Any?, second: Any?, merge: Boolean): Function1<Any?, Any?>? {
        val a = first as? Function1<Any?, Any?>
        val b = second as? Function1<Any?, Any?>
        if (a == null || b == null || !merge) return a ?: b
        return { value: Any? -> a.invoke(value); b.invoke(value) }
    }
}

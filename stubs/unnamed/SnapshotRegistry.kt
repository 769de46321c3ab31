// Stands in for Jetpack Compose's snapshot state objects: one global snapshot, and each state's first record holds its value.
package unnamed

abstract class StateRecordBase {
    @JvmField var next: StateRecordBase? = null
}

class IntRecord(@JvmField var value: Int, @JvmField val snapshotId: Long) : StateRecordBase()

// A state object made of records (SnapshotMutableState), with the policy that tells two values apart.
interface SnapshotState {
    fun getPolicy(): MutationPolicy
}

abstract class StateObjectBase {
    abstract fun getFirstRecord(): StateRecordBase
    abstract fun prependRecord(record: StateRecordBase)
    open fun mergeRecords(previous: StateRecordBase, current: StateRecordBase, applied: StateRecordBase): StateRecordBase? = null
}

fun interface MutationPolicy {
    fun equivalent(a: Any?, b: Any?): Boolean
}

object PolicyDefaults {
    @JvmField val structural = MutationPolicy { a, b -> a == b }
}

open class SnapshotScope internal constructor(private val id: Long) {
    fun id() = id
}

// The states written in a snapshot and not yet announced.
interface PendingChanges {
    fun hasChanges(): Boolean
}

class GlobalSnapshotScope internal constructor() : SnapshotScope(1L) {
    // Each write is announced at once (notifyWrite), so nothing is ever pending.
    @JvmField val modified: PendingChanges? = null
}

object SnapshotRegistry {
    @JvmField val lock = Any()
    @JvmField val global = GlobalSnapshotScope()

    @JvmStatic fun current(): SnapshotScope = global
    @JvmStatic fun readable(record: StateRecordBase): StateRecordBase = record
    @JvmStatic fun readRecord(record: StateRecordBase, state: Any?): StateRecordBase = record
    @JvmStatic fun overwritable(record: StateRecordBase, state: Any?, snapshot: SnapshotScope, readable: StateRecordBase) = record

    @JvmField var writeObservers: List<Any?> = emptyList()

    // A state was written: compose every live content again, and tell the write observers.
    @JvmStatic fun notifyWrite(snapshot: SnapshotScope, state: Any?) {
        @Suppress("UNCHECKED_CAST")
        for (observer in writeObservers) (observer as Function1<Any?, Any?>).invoke(state)
        onStateChanged()
    }

    @JvmStatic fun notifyChanges() = onStateChanged()

    /** Sends the changes of the global snapshot. */
    @JvmStatic fun advance() = notifyChanges()
}

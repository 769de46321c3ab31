// Stands in for Compose's composition inspection (tooling): where a value sits in a composition's slot table, as a path of group keys.
package unnamed

/** A group, and the slot within it when the value is a slot rather than the group's node. */
class SlotLocation(@JvmField val group: Int, @JvmField val slotIndex: Int?)

/** The slot table of a composition, read through cursors. */
open class SlotStore {
    @JvmField var groups = IntArray(0)
    @JvmField var nodes = arrayOfNulls<Any?>(0)
    @JvmField var slots = arrayOfNulls<Any?>(0)
    @JvmField var groupCount = 0

    fun openReader() = SlotCursor().also {
        it.groups = groups
        it.nodes = nodes
        it.slotValues = slots
        it.groupCount = groupCount
        it.slotCount = slots.size
    }
}

/** A composition: its slot table, its context and the entries that follow a found path. */
open class CompositionState(@JvmField val slotTable: SlotStore, @JvmField val context: Any?) {
    open fun trailingEntries(): List<Any?> = emptyList()
}

class CompositionInspector(@JvmField val composition: CompositionState)

/** A remembered observer as the slot table holds it. */
class ObserverHolder(@JvmField val wrapped: Any?)

object SlotMath {
    @JvmStatic fun slotStart(groups: IntArray, group: Int) = groups[group * 5 + 4]
}

object SlotPathBuilder {
    /** The keys of the groups from the root down to [group], then the slot index when there is one. */
    @JvmStatic fun collectPath(cursor: SlotCursor, group: Int, slotIndex: Int?): ArrayList<Any?> {
        val path = ArrayList<Any?>()
        var current = group
        while (current >= 0) {
            path.add(0, cursor.groups[current * 5])
            current = cursor.parentOf(cursor.groups, current)
        }
        if (slotIndex != null) path.add(slotIndex)
        return path
    }
}

class SlotPath(@JvmField val entries: List<Any?>, @JvmField val context: Any?)

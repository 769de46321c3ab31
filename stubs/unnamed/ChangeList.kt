// Stands in for Compose's change-list operations (Operation, OperationArgs, Applier, SlotWriter); the stand-in composer records none.
package unnamed

interface OperationArgs {
    fun getArg(index: Int): Any?
}

interface RememberEvents

interface OperationContext

/** Applier: the node that changes apply to. */
open class NodeApplier(@JvmField var current: Any?) {
    private val stack = ArrayList<Any?>()

    fun applyChange(block: TwoArgFunction, value: Any?) {
        block.apply2(current, value)
    }

    fun moveDown(node: Any?) {
        stack.add(current)
        current = node
    }

    fun up() {
        current = stack.removeAt(stack.size - 1)
    }
}
typealias ChangeApplier = NodeApplier

class GroupAnchor(@JvmField val location: Int)

/** SlotReader/SlotWriter over a group table of 5 ints a group (key, node flag | node count, parent, size, first slot). */
open class SlotCursor {
    @JvmField var groups = IntArray(0)
    @JvmField var nodes = arrayOfNulls<Any?>(0)
    @JvmField var slotValues = arrayOfNulls<Any?>(0)
    @JvmField var groupCount = 0
    @JvmField var slotCount = 0
    @JvmField var currentGroup = 0
    @JvmField var currentGroupEnd = 0
    @JvmField var parentGroup = -1
    val current get() = currentGroup
    val end get() = currentGroupEnd

    fun groupAddress(index: Int) = index
    fun groupSize(index: Int) = groups[index * 5 + 3]
    fun parentOf(groups: IntArray, index: Int) = groups[index * 5 + 2]
    fun isNodeGroup(index: Int) = groups[index * 5 + 1] and 0x40000000 != 0
    fun isNode(index: Int) = isNodeGroup(index)
    fun nodeAt(index: Int): Any? = nodes[index]
    fun indexInGroup(index: Int, group: Int) = index > group && index < group + groupSize(group)
    fun indexOfAnchor(anchor: GroupAnchor) = anchor.location
    fun node(index: Int) = nodeAt(index)
    fun slot(group: Int, index: Int): Any? = slotValues[groups[group * 5 + 4] + index]
    /**
     * close() does nothing in this stub, unlike Compose's SlotReader.close(), which marks the
     * reader closed and releases it from its slot table.
     */
    fun close() {}

    fun startGroup() {
        parentGroup = currentGroup
        currentGroupEnd = currentGroup + groupSize(currentGroup)
        currentGroup++
    }

    /** Skips the current group; answers the nodes it holds. */
    fun skipGroup(): Int {
        val group = currentGroup
        currentGroup += groupSize(group)
        return if (isNodeGroup(group)) 1 else groups[group * 5 + 1] and 0x3ffffff
    }

    fun skipToGroupEnd() {
        currentGroup = currentGroupEnd
    }

    fun endGroup() {
        currentGroup = currentGroupEnd
        parentGroup = parentOf(groups, parentGroup)
        currentGroupEnd = if (parentGroup < 0) groups.size / 5 else parentGroup + groupSize(parentGroup)
    }
}
open class SlotEditor : SlotCursor()

abstract class ComposeOperation(@JvmField val ints: Int, @JvmField val objects: Int, @JvmField val segment: Int) {
    abstract fun execute(args: OperationArgs, applier: NodeApplier, slots: SlotEditor, rememberEvents: RememberEvents, context: OperationContext)
}

interface OperationSink : OperationArgs
interface OperationDispatcher : RememberEvents
interface SequentialScope : OperationContext
open class OperationSource(root: Any?) : NodeApplier(root)

/** SlotWriter: slot values by index. */
open class SlotTableWriter : SlotEditor() {
    @JvmField val slots = ArrayList<Any?>()
    @JvmField var currentSlot = 0

    fun updateValue(index: Int, value: Any?) {
        while (slots.size <= index) slots.add(null)
        slots[index] = value
    }

    fun finishUpdate() {}
}

abstract class ChangeOperation(ints: Int, objects: Int, segment: Int) : ComposeOperation(ints, objects, segment) {
    abstract fun execute(sink: OperationSink, source: OperationSource, writer: SlotTableWriter, dispatcher: OperationDispatcher, scope: SequentialScope)

    override fun execute(args: OperationArgs, applier: NodeApplier, slots: SlotEditor, rememberEvents: RememberEvents, context: OperationContext) =
        execute(args as OperationSink, applier as OperationSource, slots as SlotTableWriter, rememberEvents as OperationDispatcher, context as SequentialScope)
}

/** The value a dispatch operation leaves in its slot: the dispatcher to continue with. */
class DispatchAction(@JvmField val dispatcher: OperationDispatcher, @JvmField val kind: Byte)

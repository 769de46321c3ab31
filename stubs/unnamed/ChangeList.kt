// Stands in for Compose's change-list operations (Operation, OperationArgs, Applier, SlotWriter); the stand-in composer records none.
package unnamed

interface OperationArgs {
    fun getArg(index: Int): Any?
}

interface RememberEvents

interface OperationContext

/** Applier: the node that changes apply to. */
open class NodeApplier(@JvmField var current: Any?) {
    fun applyChange(block: TwoArgFunction, value: Any?) {
        block.apply2(current, value)
    }

    fun moveDown(node: Any?) {
        current = node
    }
}

open class SlotEditor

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

// Stands in for Jetpack Compose's runtime: the composer, its group and slot table, and its node API over plain Android views.
package unnamed

import android.content.Context
import android.view.View

open class Composer internal constructor(@JvmField val context: Context) {
    @JvmField var inserting = false
    @JvmField var compoundKeyHash = 0L
    @JvmField var compositeKeyHash = 0L

    internal class Group(val key: Any?) {
        val slots = ArrayList<Any?>()
        val children = ArrayList<Group>()
        var node: ViewNode? = null
    }

    private class Frame(val group: Group, val isNew: Boolean, val hash: Long, val locals: g53) {
        var child = 0
        var slot = 0
    }

    private class OpenNode(val node: ViewNode) {
        val children = ArrayList<ViewNode>()
    }

    private var root = Group(null)
    private val frames = ArrayList<Frame>()
    private val nodes = ArrayList<OpenNode>()
    private val dropped = ArrayList<Any?>()
    internal var rootLocals = g53(emptyMap())

    // Runs one whole composition pass of content under root, reusing the groups, slots and nodes of the last pass.
    internal fun compose(rootNode: ViewNode, content: (Composer) -> Unit) {
        val previous = current
        current = this
        frames.clear()
        nodes.clear()
        frames.add(Frame(root, root.slots.isEmpty() && root.children.isEmpty(), 0, rootLocals))
        nodes.add(OpenNode(rootNode))
        try {
            content(this)
            while (nodes.size > 1) endNode()
            while (frames.size > 1) endGroup()
            closeFrame()
            rootNode.setChildren(nodes.removeAt(0).children)
        } finally {
            current = previous
            val forgotten = ArrayList(dropped)
            dropped.clear()
            forgotten.forEach { (it as? RememberObserver)?.onForgotten() }
        }
    }

    internal fun dispose() {
        drop(root)
        root = Group(null)
        dropped.forEach { (it as? RememberObserver)?.onForgotten() }
        dropped.clear()
    }

    private fun drop(group: Group) {
        dropped.addAll(group.slots)
        group.children.forEach { drop(it) }
    }

    protected open fun sync() {}

    private fun update() {
        val f = frames.lastOrNull()
        inserting = f?.isNew ?: false
        compoundKeyHash = f?.hash ?: 0L
        compositeKeyHash = compoundKeyHash
        sync()
    }

    // Groups: a group's children and slots are kept by their place; a key that moved is looked up among the later siblings.
    fun startGroup(key: Any?) {
        val parent = frames.last()
        val list = parent.group.children
        val i = parent.child
        var group: Group? = null
        if (i < list.size && list[i].key == key) {
            group = list[i]
        } else {
            // A matching key further on is moved up for every group, not only movable ones;
            // Compose replaces a non-movable group whose key differs at this place.
            for (j in i + 1 until list.size) {
                if (list[j].key == key) {
                    group = list.removeAt(j)
                    list.add(i, group)
                    break
                }
            }
        }
        val isNew = group == null
        if (group == null) {
            group = Group(key)
            list.add(i, group)
        }
        parent.child = i + 1
        frames.add(Frame(group, isNew, parent.hash.rotateLeft(3) xor (key?.hashCode() ?: 0).toLong(), parent.locals))
        update()
    }

    private fun closeFrame() {
        val f = frames.removeAt(frames.size - 1)
        val g = f.group
        while (g.children.size > f.child) drop(g.children.removeAt(g.children.size - 1))
        while (g.slots.size > f.slot) dropped.add(g.slots.removeAt(g.slots.size - 1))
    }

    fun endGroup() {
        closeFrame()
        update()
    }

    fun end(isNode: Boolean) = if (isNode) endNode() else endGroup()
    fun endGroup(isNode: Boolean) = end(isNode)
    fun startReplaceGroup(key: Int) = startGroup(key)
    fun startReplaceableGroup(key: Int) = startGroup(key)
    fun endReplaceGroup(isNode: Boolean) = end(isNode)
    fun startMovableGroup(key: Int, dataKey: Any?) = startGroup(if (dataKey == null) key else listOf(key, dataKey))
    open fun startRestartGroup(key: Int): Composer {
        startGroup(key)
        return this
    }
    // Every state change composes the whole content again, so no group needs a scope of its own to restart.
    open fun endRestartGroup(): RestartScope? {
        endGroup()
        return null
    }
    fun startDefaults() = startGroup(DEFAULTS)
    fun endDefaults() = endGroup()
    /**
     * Nothing is ever skipped: defaults are always recomputed and every body runs, where Compose
     * skips groups whose inputs are unchanged.
     */
    fun getDefaultsInvalid() = true
    fun defaultsInvalid() = true
    fun isSkipping() = false
    fun getSkipping() = false
    fun shouldExecute(parametersChanged: Int, flags: Boolean) = true
    fun skipToGroupEnd() {}
    fun skipCurrentGroup() {}

    // Slots: remembered values and the values that changed() compares, in the order the body asks for them.
    fun rememberedValue(): Any? {
        val f = frames.last()
        val slots = f.group.slots
        return if (f.slot < slots.size) slots[f.slot++] else { f.slot++; EmptySlot.EMPTY }
    }

    fun updateRememberedValue(value: Any?) {
        val f = frames.last()
        val slots = f.group.slots
        val i = f.slot - 1
        while (slots.size <= i) slots.add(EmptySlot.EMPTY)
        val old = slots[i]
        slots[i] = value
        if (old !== value) {
            if (old is RememberObserver) dropped.add(old)
            // onRemembered runs at once, during composition; Compose holds it back until the
            // pass's changes are applied.
            if (value is RememberObserver) value.onRemembered()
        }
    }

    private fun changedBy(value: Any?, same: (Any?) -> Boolean): Boolean {
        val old = rememberedValue()
        if (old !== EmptySlot.EMPTY && same(old)) return false
        updateRememberedValue(value)
        return true
    }

    fun changed(value: Any?) = changedBy(value) { it == value }
    fun changed(value: Boolean) = changed(value as Any?)
    fun changed(value: Int) = changed(value as Any?)
    fun changed(value: Long) = changed(value as Any?)
    fun changed(value: Float) = changed(value as Any?)
    fun changed(value: Double) = changed(value as Any?)
    fun changedObject(value: Any?) = changed(value)
    fun changedBoolean(value: Boolean) = changed(value as Any?)
    fun changedInt(value: Int) = changed(value as Any?)
    fun changedLong(value: Long) = changed(value as Any?)
    fun changedFloat(value: Float) = changed(value as Any?)
    fun changedInstance(value: Any?) = changedBy(value) { it === value }

    // Nodes: each node holds one Android view; the nodes opened inside a node become its view's children, in order.
    fun startNode() = startGroup(NODE)
    fun startReusableNode() = startGroup(NODE)

    fun createNode(factory: Any?) {
        val node = ViewNode(factory, context)
        frames.last().group.node = node
        openNode(node)
    }

    fun useNode() = openNode(frames.last().group.node!!)

    private fun openNode(node: ViewNode) {
        nodes.last().children.add(node)
        nodes.add(OpenNode(node))
    }

    fun endNode() {
        val open = nodes.removeAt(nodes.size - 1)
        open.node.setChildren(open.children)
        endGroup()
    }

    // The node whose setters run now: the innermost node opened and not yet ended.
    fun getNode(): ViewNode = nodes.last().node
    fun getApplier(): ViewNode = getNode()

    // Opens a node whose view is a V, made by create the first time; close it with endNode().
    fun <V : View> startView(type: Class<V>, create: (Context) -> V): V {
        startNode()
        if (inserting) createNode(null) else useNode()
        val node = getNode()
        if (!type.isInstance(node.view)) node.setView(create(context))
        return type.cast(node.view)!!
    }

    // Composition locals: a provider's values hold for the groups inside it.
    fun consume(local: CompositionLocal): Any? = frames.last().locals.get(local)

    fun startProviders(values: Array<out ProvidedValue>) {
        val locals = frames.last().locals.with(values)
        startGroup(PROVIDERS)
        val f = frames.removeAt(frames.size - 1)
        frames.add(Frame(f.group, f.isNew, f.hash, locals))
    }

    fun endProviders() = endGroup()
    fun currentLocalMap(): g53 = frames.last().locals
    fun currentLocals(): g53 = frames.last().locals
    fun currentCompositionLocalMap(): g53 = frames.last().locals

    companion object {
        private val NODE = Any()
        private val DEFAULTS = Any()
        private val PROVIDERS = Any()

        // The composer of the pass that runs now on this thread, for defaults that need the context.
        @JvmStatic var current: Composer? = null
            internal set
    }
}

open class ComposerHandle internal constructor(context: Context) : Composer(context)

open class UiComposer internal constructor(context: Context) : ComposerHandle(context)

open class ComposeContext internal constructor(context: Context) : UiComposer(context) {
    override fun endRestartGroup(): ScopeUpdate? {
        super.endRestartGroup()
        return null
    }
}

// A restart lambda (the composable called again with its arguments): this runtime composes whole contents again, so
// it only holds what was captured.
open class RestartLambda(vararg captured: Any?) {
    @JvmField val captured: Array<out Any?> = captured
}

open class RestartScope {
    @JvmField var block: Any? = null
    @JvmField var updateBlock: Any? = null
}

open class ScopeUpdate : RestartScope()

open class AppContext internal constructor(context: Context) : composition.ComposeContext(context)

// The composer under its obfuscated names.
class ah1 internal constructor(context: Context) : AppContext(context) {
    @JvmField var S = false
    @JvmField var T = 0L

    override fun sync() {
        S = inserting
        T = compoundKeyHash
    }

    fun N(parametersChanged: Int, flags: Boolean) = shouldExecute(parametersChanged, flags)
    fun Q() = skipToGroupEnd()
    fun l() = currentLocals()
    fun a0() = startReusableNode()
    fun k(factory: Any?) = createNode(factory)
    fun j0() = useNode()
    fun K() = rememberedValue()
    fun g0(value: Any?) = updateRememberedValue(value)
    fun p(isNode: Boolean) = end(isNode)
    fun j(local: CompositionLocal) = consume(local)
    fun W(key: Int) = startReplaceGroup(key)
    fun f(value: Any?) = changedInstance(value)
    fun h(value: Any?) = changed(value)
    fun c(value: Float) = changed(value)
    fun d(value: Int) = changed(value)
    fun g(value: Boolean) = changed(value)
    fun Y(key: Int) = startRestartGroup(key)
    fun r(): uf3? {
        endRestartGroup()
        return null
    }
    fun S() = startDefaults()
    fun x() = getDefaultsInvalid()
    fun q() = endDefaults()
}

class uf3 : ScopeUpdate() {
    @JvmField var d: Any? = null
}

// Told when a remembered value enters the slot table and when it leaves it.
interface RememberObserver {
    fun onRemembered()
    fun onForgotten()
}

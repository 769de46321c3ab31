// Stands in for Compose UI's nested-scroll connection and the node-tree walks its node makes (ancestors with the same traverse key, a node's layout node); nothing attaches nodes here, so no parent is found.
package unnamed

/** Offset, packed as OffsetMath packs it. */
@JvmInline
value class ScrollOffset(val packedValue: Long) {
    operator fun plus(other: ScrollOffset) = ScrollOffset(OffsetMath.plus(packedValue, other.packedValue))

    operator fun minus(other: ScrollOffset) = ScrollOffset(OffsetMath.minus(packedValue, other.packedValue))
}

/** Velocity. */
typealias ButtonArea = Millis

operator fun Millis.plus(other: Millis) = Millis(OffsetMath.plus(value, other.value))

operator fun Millis.minus(other: Millis) = Millis(OffsetMath.minus(value, other.value))

/** NestedScrollConnection: consumes nothing unless it overrides; as an mq2 it answers the dispatcher in packed values. */
interface NestedScrollConnection : mq2 {
    fun onPreScroll(source: Int, available: ScrollOffset) = ScrollOffset(0L)

    fun onPostScroll(source: Int, consumed: ScrollOffset, available: ScrollOffset) = ScrollOffset(0L)

    suspend fun onPreFling(available: ButtonArea) = ButtonArea(0L)

    suspend fun onPostFling(consumed: ButtonArea, available: ButtonArea) = ButtonArea(0L)

    override fun R0(): mq2? = null

    override fun onPreScroll(source: Int, available: Long) = onPreScroll(source, ScrollOffset(available)).packedValue

    override fun onPostScroll(source: Int, consumed: Long, available: Long) =
        onPostScroll(source, ScrollOffset(consumed), ScrollOffset(available)).packedValue

    override suspend fun p0(available: xn4) = onPreFling(available)

    override suspend fun v(consumed: xn4, available: xn4) = onPostFling(consumed, available)
}

/** TraversableNode as Kotlin nodes name it. */
interface ObservableNode {
    val traverseKey: Any
}

typealias LayoutNode = UiNode

fun requireLayoutNode(node: ModifierNode): LayoutNode =
    node.node.coordinator?.layoutNode ?: error("Cannot obtain node coordinator. Is the Modifier.Node attached?")

fun LayoutNode.parentLayoutNode(): LayoutNode? = parentNode

fun popNode(stack: NodeVector?): ModifierNode? = ContentStorageUtils.popOrNull(stack)

/** traverseAncestors: the attached ancestors of [node] with its traverse key and class, nearest first, while [visitor] answers true. */
fun visitAncestors(node: ModifierNode, visitor: (Any?) -> Boolean) {
    // A detached node returns quietly here. Compose's visitAncestors throws on an unattached node.
    if (!node.node.isAttached) return
    val key = (node as ObservableNode).traverseKey
    var current: ModifierNode? = node.node.parent
    var layoutNode: LayoutNode? = requireLayoutNode(node)
    while (layoutNode != null) {
        while (current != null) {
            if (current is ObservableNode && current.traverseKey == key && current.javaClass === node.javaClass && !visitor(current)) return
            current = current.parent
        }
        layoutNode = layoutNode.parentLayoutNode()
        current = layoutNode?.nodes?.tail as ModifierNode?
    }
}

/** Keeps the first ancestor it is shown and stops the walk. */
class AncestorCollector(private val result: Holder, @Suppress("UNUSED_PARAMETER") kind: Int) : (Any?) -> Boolean {
    override fun invoke(node: Any?): Boolean {
        result.value = node
        return false
    }
}

/** A detached dispatcher's scope: none. */
object CoroutineScopeProvider : ScopeProvider {
    /**
     * Gives null. Compose's NestedScrollDispatcher throws when its scope is read before it is
     * attached.
     */
    override fun invoke(): Any? = null
}

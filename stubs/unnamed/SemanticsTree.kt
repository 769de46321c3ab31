// Stands in for Compose's semantics tree and layout coordinates as the accessibility code walks them; the view-based Compose stand-in lays nothing out through them.
package unnamed

import androidx.collection.ScatterMap

/** LayoutCoordinates: a position in the parent and a measured size (packed IntSize). */
open class LayoutCoordinator {
    @JvmField var parent: LayoutCoordinator? = null
    @JvmField var position = 0L
    @JvmField var measuredSize = 0L
    private val tailNode = ModifierNode()

    fun tail(): ModifierNode = tailNode
    fun size() = measuredSize
    val tail get() = tailNode
    @JvmField var wrapped: LayoutCoordinator? = null
    lateinit var layoutNode: LayoutTreeNode
    fun isTransparent() = false
    fun isAttached() = ::layoutNode.isInitialized && layoutNode.isAttached()

    /** Applies to [matrix] the transform from [coordinator] to this one: a translation by its position here. */
    fun applyTransform(coordinator: LayoutCoordinator, matrix: FloatArray) {
        // Compose also applies each layer's rotation and scale in between; here only the positions
        // add up.
        val position = OffsetMath.minus(coordinator.positionInRoot(), positionInRoot())
        matrix[12] += Float.fromBits((position shr 32).toInt())
        matrix[13] += Float.fromBits(position.toInt())
    }
    fun positionInRoot(): Long = parent?.let { OffsetMath.plus(it.positionInRoot(), position) } ?: position
    /**
     * In localBoundingBoxOf below, clip is ignored, so the box is never cut to the ancestors'
     * bounds as Compose does.
     */
    fun windowToLocal(offset: Long): Long = OffsetMath.minus(offset, positionInRoot())

    /** The bounds of [other] in this coordinator's space. */
    fun localBoundingBoxOf(other: LayoutCoordinator, clip: Boolean): BoundsRect =
        RectFactory.fromOffsetAndSize(OffsetMath.minus(other.positionInRoot(), positionInRoot()), SizeConversions.toSize(other.measuredSize))
}

open class UiCoordinator : LayoutCoordinator() {
    /** A pointer position in the parent's space moved into this coordinator's (minus its offset). */
    fun fromParentPosition(point: Long): Long {
        val x = Float.fromBits((point ushr 32).toInt()) - (position shr 32).toInt()
        val y = Float.fromBits(point.toInt()) - position.toInt()
        return (x.toRawBits().toLong() shl 32) or (y.toRawBits().toLong() and 0xffffffffL)
    }

    /** Pointer input goes to the views themselves, so a hit test here finds nothing. */
    fun hitTest(source: Any?, point: Long, result: HitResults, pointerType: Int, isInLayer: Boolean) {}

    companion object {
        @JvmField val CHILD_HIT_SOURCE = Any()
    }
}

open class DefaultSatelliteCallback : LayoutCoordinator()

object RenderRegistry {
    // ProfileInstaller's profile and metadata versions.
    @JvmField val V015_S = byteArrayOf(48, 49, 53, 0)
    @JvmField val V010_P = byteArrayOf(48, 49, 48, 0)
    @JvmField val V009_O_MR1 = byteArrayOf(48, 48, 57, 0)
    @JvmField val V005_O = byteArrayOf(48, 48, 53, 0)
    @JvmField val V001_N = byteArrayOf(48, 48, 49, 0)
    @JvmField val METADATA_V001_N = byteArrayOf(48, 48, 49, 0)
    @JvmField val METADATA_V002 = byteArrayOf(48, 48, 50, 0)

    /** Guava's lenientFormat: each %s takes the next argument. */
    @JvmStatic fun format(template: String?, vararg args: Any?): String = com.google.common.base.Strings.lenientFormat(template, *args)

    @JvmStatic fun rememberScopeValue(provider: ScopeProvider, composer: Composer, changed: Int) = ScopeValue(provider)

    @JvmStatic fun renderWithScope(modifier: Any?, content: Any?, composer: Composer, changed: Int) = Ui.content(content, composer, UiScope)

    /** Content whose items would animate in and out: here they show at once. */
    @JvmStatic fun render(modifier: Any?, animator: AnimatorSpec?, content: Any?, composer: Composer, changed: Int) =
        Ui.box(composer, modifier) { Ui.content(content, composer, UiScope) }

    @JvmStatic fun of(coordinator: LayoutCoordinator) = findRoot(coordinator)

    @JvmStatic fun findRoot(coordinator: LayoutCoordinator): LayoutCoordinator {
        var root = coordinator
        while (true) root = root.parent ?: return root
    }

    /** Whether the Play Store app, which runs the in-app review flow, is installed. */
    @JvmStatic fun isAvailable(context: android.content.Context): Boolean = try {
        context.packageManager.getPackageInfo("com.android.vending", 0)
        true
    } catch (e: android.content.pm.PackageManager.NameNotFoundException) {
        false
    }
}

/** LayoutNode.LayoutState, in its order. */
enum class NodeLayoutState { Measuring, LookaheadMeasuring, LayingOut, LookaheadLayingOut, Idle }

class LayoutDelegate {
    @JvmField var layoutState = NodeLayoutState.Idle
}

/** NodeChain: a layout node's modifier nodes, from head to tail. */
class NodeChain {
    @JvmField var outerCoordinator: UiCoordinator = UiCoordinator()
    @JvmField var head: Any? = null
    @JvmField var tail: Any? = null
}

/** MutableVector over the given backing array: an ObjectList. */
class NodeVector(initial: Array<out Any?>) : ObjectList() {
    init {
        content = arrayOf(*initial)
    }
}

/** A list view of a [NodeVector]. */
class ChildList(@JvmField val vector: NodeVector) : ObjectListView(vector, 0)

interface NodeRef

interface AttachedNode : NodeRef {
    fun requireLayoutNode(): UiNode
}

/** A semantics modifier node. */
interface AccessModifier

/** SemanticsConfiguration: the node's properties by key. */
class AccessConfig(@JvmField val props: ControlTable, @JvmField val isMergingDescendants: Boolean)

class ControlTable(private val map: Map<*, *>) : ScatterMap(map) {
    fun contains(key: Any?) = map.containsKey(key)
    operator fun get(key: Any?): Any? = map[key]
}

object AccessProps {
    @JvmField val SKIPPED = SemanticsKey("InvisibleToUser")
    @JvmField val HIDDEN = SemanticsKey("HideFromAccessibility")
    @JvmField val HORIZONTAL_SCROLL = SemanticsKey("HorizontalScrollAxisRange")
    @JvmField val VERTICAL_SCROLL = SemanticsKey("VerticalScrollAxisRange")
}

object AccessFlags {
    @JvmField val CLIP_MARKER = SemanticsKey("IsPopup")
}

/** SemanticsNode: a layout node with its semantics, placed by the layout node's outer coordinator. */
class AccessNode(@JvmField val layoutNode: UiNode, @JvmField val config: AccessConfig, @JvmField val id: Int, private val fake: Boolean) {
    @JvmField var parentNode: AccessNode? = null
    @JvmField var semanticsModifier: AccessModifier? = null
    @JvmField val children = ArrayList<AccessNode>()

    fun getParent() = parentNode
    fun isFake() = fake
    fun findCoordinator(): LayoutCoordinator? = if (layoutNode.isAttached()) layoutNode.nodeChain.outerCoordinator else null
    fun outerSemanticsModifier() = semanticsModifier

    fun boundsInRoot(): BoundsRect {
        val coordinator = findCoordinator() ?: return BoundsRect(0f, 0f, 0f, 0f)
        return RenderRegistry.findRoot(coordinator).localBoundingBoxOf(coordinator, true)
    }

    /**
     * These are the plain bounds here; Compose widens touch bounds to the minimum touch target
     * size.
     */
    fun touchBoundsInRoot() = boundsInRoot()

    companion object {
        @JvmStatic fun childrenOf(flags: Int, node: AccessNode): List<AccessNode> = node.children
    }
}

interface AccessOwner {
    fun getRootNode(): AccessNode
}

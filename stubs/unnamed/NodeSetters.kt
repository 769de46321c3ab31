// Stands in for Compose's ComposeUiNode setters and Updater.set: a layout node is a LinearLayout; its policy and modifier shape the View.
package unnamed

import android.widget.LinearLayout

/** One node setter: a column or row policy makes the node's view a LinearLayout and sets it; a modifier applies to the view; locals and key hash are ignored. */
class NodeSetter(private val kind: Int) : (Any?, Any?) -> Unit, zb0 {
    override fun invoke(node: Any?, value: Any?) {
        val n = node as? ViewNode ?: return
        when (kind) {
            MEASURE_POLICY -> (value as? LayoutPolicy)?.let {
                if (it.kind != LayoutPolicy.BOX && n.view !is LinearLayout) n.setView(LinearLayout(n.view.context))
                it.applyTo(n.view)
            }
            MODIFIER -> (value as? UiModifier)?.applyTo(n.view)
        }
    }

    companion object {
        const val MEASURE_POLICY = 0
        const val MODIFIER = 1
        const val LOCALS = 2
        const val KEY_HASH = 3
    }
}

object NodeSetters {
    @JvmField val SET_MEASURE_POLICY = NodeSetter(NodeSetter.MEASURE_POLICY)
    @JvmField val SET_MODIFIER = NodeSetter(NodeSetter.MODIFIER)
    @JvmField val SET_LOCAL_MAP = NodeSetter(NodeSetter.LOCALS)
    @JvmField val SET_KEY_HASH = NodeSetter(NodeSetter.KEY_HASH)
    @JvmField val setMeasurePolicy = SET_MEASURE_POLICY
    @JvmField val setModifier = SET_MODIFIER
    @JvmField val setLocalMap = SET_LOCAL_MAP
    @JvmField val setCompositeKeyHash = SET_KEY_HASH
    @JvmField val measurePolicy = SET_MEASURE_POLICY
    @JvmField val modifier = SET_MODIFIER
    @JvmField val locals = SET_LOCAL_MAP
    @JvmField val keyHash = SET_KEY_HASH
}

object LegacyStrategy {
    @JvmField val SET_MEASURE_POLICY = NodeSetters.SET_MEASURE_POLICY
    @JvmField val SET_MODIFIER = NodeSetters.SET_MODIFIER
    @JvmField val SET_LOCALS = NodeSetters.SET_LOCAL_MAP
    @JvmField val SET_LOCAL_MAP = NodeSetters.SET_LOCAL_MAP
    @JvmField val SET_KEY_HASH = NodeSetters.SET_KEY_HASH
    // TextInclusionStrategy.ContainsCenter: a character counts when its centre lies in the area.
    @JvmField val DEFAULT_ADJUSTMENT = RangeInclusion { c, a ->
        val x = (c.left + c.right) / 2
        val y = (c.top + c.bottom) / 2
        x >= a.left && x < a.right && y >= a.top && y < a.bottom
    }
    // The interstitial ad's state (Mobile Ads), kept here by the ad code.
    @JvmField var loadedAd: com.google.android.gms.ads.interstitial.InterstitialAd? = null
    @JvmField var resultCallback: Callback2? = null
    @JvmField var isLoading = false
    @JvmField var retryDelayMillis = 8000L
    // The platform-version strategy below SDK 34 (DeviceStrategy).
    @JvmField val E: VersionStrategy = object : VersionStrategy {}
}

/** Updater.set under its names: applies the setter to the composer's current node. */
object NodeOps {
    @JvmStatic fun set(setter: Any?, composer: Any?, value: Any?) {
        (setter as (Any?, Any?) -> Unit)((composer as Composer).getNode(), value)
    }

}

object ComposeRuntime {
    @JvmStatic fun setNodeValue(setter: Any?, composer: Any?, value: Any?) = NodeOps.set(setter, composer, value)
    @JvmStatic fun updateKeyHash(composer: Any?) {}
    @JvmStatic fun collectAsState(flow: Any, initial: Any?, composer: Composer, changed: Int) = Effects.collectAsState(flow, initial, composer)
    /**
     * Returns the modifier unchanged, so onSize is never called. Compose's onSizeChanged adds a
     * node that calls it whenever the measured size changes.
     */
    @JvmStatic fun onSizeChanged(modifier: UiModifier, onSize: Any?): UiModifier = modifier
}

object ComposeHelpers {
    @JvmStatic fun rememberSaveable(inputs: Array<out Any?>?, init: Any, composer: Composer, changed: Int) = Effects.rememberSaveable(inputs, init, composer)
    @JvmStatic fun supervisorJob(): kotlinx.coroutines.Job = kotlinx.coroutines.SupervisorJob()
    @JvmStatic fun collectAsState(flow: Any, initial: Any?, composer: Composer, changed: Int) = Effects.collectAsState(flow, initial, composer)
    @JvmStatic fun set(setter: Any?, composer: Any?, value: Any?) = NodeOps.set(setter, composer, value)
    @JvmStatic fun applyKeyHash(composer: Any?) {}
}

object NodeUpdater {
    @JvmStatic fun set(setter: Any?, composer: Any?, value: Any?) = NodeOps.set(setter, composer, value)
    @JvmStatic fun applyKeyHash(composer: Any?) {}
}

/** The layout node factory under its names: opaque, the composer makes the node. */
class NodeFactory0 : iv1

object NodeFactories {
    @JvmField val LAYOUT_NODE = NodeFactory0()
    @JvmField val layoutNode = LAYOUT_NODE
}

object NodeConstructors {
    @JvmField val nodeFactory = NodeFactories.LAYOUT_NODE
}

interface iv1

/** LayoutNode under the name the code gives it; COMPANION is ComposeUiNode.Companion, which callers only touch. */
open class UiNode : NodeRef {
    @JvmField val layoutDelegate = LayoutDelegate()
    @JvmField val nodeChain = NodeChain()
    @JvmField var parentNode: UiNode? = null
    @JvmField var attached = false
    @JvmField var placed = false
    private val children = ChildList(NodeVector(arrayOfNulls(16)))

    fun getParent() = parentNode
    fun getChildren(): List<Any?> = children
    fun isAttached() = attached
    fun isPlaced() = placed
    fun placedElement(): Any = this
    fun pendingElement(): Any = this

    // As a layout node: its owner, semantics id and state, its chain of modifier nodes and its children.
    @JvmField var owner: NodeOwner? = null
    @JvmField var semanticsId = 0
    @JvmField var state = 0
    @JvmField var isDeactivated = false
    @JvmField val nodes = nodeChain
    fun children(): NodeVector = children.vector

    // As the code's Modifier.Node: its node (coordinator, attachment), kinds and the next node.
    @JvmField val node = ModifierNode()
    @JvmField var kindSet = 0
    @JvmField var child: UiNode? = null

    companion object {
        @JvmField val COMPANION = Any()
    }
}

object NodeFactoryHolder {
    @JvmField val COMPANION = this
}

object ModifierMaterializer {
    /**
     * Casts instead of expanding composed modifiers as Compose's materialize does, so a modifier
     * that is not a Mod throws ClassCastException.
     */
    @JvmStatic fun materialize(composer: Any?, modifier: UiModifier): Mod = modifier as Mod
}

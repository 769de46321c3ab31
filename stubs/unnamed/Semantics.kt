// Stands in for Compose's semantics: a semantics modifier runs its block on a receiver whose content and state descriptions go onto the node's View.
package unnamed

import android.os.Build
import android.view.View

class SemanticsKey @JvmOverloads constructor(@JvmField val name: String, @JvmField val important: Boolean = false)

object SemanticsKeys {
    @JvmField val contentDescription = SemanticsKey("ContentDescription", true)
    @JvmField val stateDescription = SemanticsKey("StateDescription", true)
    @JvmField val testTag = SemanticsKey("TestTag")
    @JvmField val traversalIndex = SemanticsKey("TraversalIndex")
    @JvmField val textKey = SemanticsKey("Text", true)
    @JvmField val ratioKey = SemanticsKey("ProgressBarRangeInfo")
}

/** An accessibility action: a label and what it runs. */
class ActionEntry(@JvmField val label: String?, @JvmField val action: Any?)

object SemanticsActions {
    @JvmField val clickAction = SemanticsKey("OnClick", true)
    @JvmField val expandAction = SemanticsKey("Expand")
    @JvmField val collapseAction = SemanticsKey("Collapse")
    @JvmField val LABELED_ACTION = SemanticsKey("CustomActions")
    @JvmField val PRIMARY_ACTION = clickAction
    @JvmField val SECONDARY_ACTION = SemanticsKey("OnLongClick")
}

object SemanticsProperties {
    @JvmField val properties = SemanticsHelpers.properties
    @JvmStatic fun setLabel(receiver: SemanticsReceiver, label: String?) = receiver.set(SemanticsKeys.contentDescription, label)
}

/** A property reference the code reads from a table and leaves unused. */
class PropertyRef

open class SemanticsReceiver {
    @JvmField val values = LinkedHashMap<SemanticsKey, Any?>()
    fun set(key: SemanticsKey, value: Any?) {
        values[key] = value
    }
}

object SemanticsHelpers {
    @JvmField val properties = Array(16) { PropertyRef() }
    @JvmStatic fun setContentDescription(receiver: SemanticsReceiver, text: String?) = receiver.set(SemanticsKeys.contentDescription, text)
    @JvmStatic fun setStateDescription(receiver: SemanticsReceiver, text: String?) = receiver.set(SemanticsKeys.stateDescription, text)
    /**
     * Role, live region and shape are dropped here, unlike Compose, which records each in the
     * node's semantics.
     */
    @JvmStatic fun setRole(receiver: SemanticsReceiver, role: Int) {}
    @JvmStatic fun setLiveRegion(receiver: SemanticsReceiver, mode: Int) {}
    @JvmStatic fun setShape(receiver: SemanticsReceiver, shape: Any?) {}
}

class SemanticsMod(private val block: Any?) : Mod() {
    override fun applyOne(view: View) {
        val r = SemanticsReceiver()
        block?.let { invokeBlock(it, r) }
        (r.values[SemanticsKeys.contentDescription] as? String)?.let { view.contentDescription = it }
        (r.values[SemanticsKeys.stateDescription] as? String)?.let { if (Build.VERSION.SDK_INT >= 30) view.stateDescription = it }
        (r.values[SemanticsActions.clickAction] as? ActionEntry)?.action?.let { a -> view.setOnClickListener { invokeBlock(a) } }
    }
}

object SemanticsModifiers {
    /**
     * mergeDescendants is ignored here; in Compose, true merges the descendants' semantics into
     * this node.
     */
    @JvmStatic fun semantics(modifier: UiModifier, mergeDescendants: Boolean, block: Any?): UiModifier = modifier.then(SemanticsMod(block))
}

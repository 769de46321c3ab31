// Stands in for Compose's Modifier (androidx.compose.ui.Modifier) under the code's names: a chain of elements applied to a node's View.
package unnamed

import android.view.View
import android.widget.LinearLayout

typealias ModifierChain = UiModifier

interface UiModifier {
    fun then(other: UiModifier): UiModifier
    fun applyTo(view: View)
}

interface ViewModifier : UiModifier
interface Modifier : UiModifier
interface hl2 : UiModifier {
    fun e(other: hl2): hl2
}

/** The one Modifier implementation: an element (applies itself to a View, or is ignored) or a chain of them. */
open class Mod : UiModifier, ViewModifier, Modifier, hl2 {
    open val elements: List<Mod> get() = listOf(this)
    open fun applyOne(view: View) {}

    override fun then(other: UiModifier): Mod {
        val o = other as Mod
        return when {
            o.elements.isEmpty() -> this
            elements.isEmpty() -> o
            else -> ModChain(elements + o.elements)
        }
    }

    override fun e(other: hl2): Mod = then(other)
    override fun applyTo(view: View) = elements.forEach { it.applyOne(view) }
}

open class EmptyMod : Mod() {
    override val elements: List<Mod> get() = emptyList()
}

class ModChain(override val elements: List<Mod>) : Mod()

object ModifierRoot : EmptyMod() {
    @JvmField val instance: Mod = this
}

object UiModifierCompanion : EmptyMod()

/** clickable, toggleable, selectable...: a click listener on the node's View. */
class ClickMod(val enabled: Boolean, val onClick: Any?) : Mod() {
    override fun applyOne(view: View) {
        view.isEnabled = enabled
        view.setOnClickListener { if (view.isEnabled) onClick?.let { invokeBlock(it) } }
    }
}

/** padding: View padding in dp. */
class PaddingMod(val start: Float, val top: Float, val end: Float, val bottom: Float) : Mod() {
    override fun applyOne(view: View) {
        val d = view.resources.displayMetrics.density
        // Each padding here replaces the last one set on the View, while Compose adds chained
        // paddings together.
        view.setPaddingRelative((start * d).toInt(), (top * d).toInt(), (end * d).toInt(), (bottom * d).toInt())
    }
}

open class FillModifier : Mod()
/** weight: the view's share of its row's or column's room, as a LinearLayout weight; alone in the row or column it takes what is left. */
open class WeightModifier(@JvmField val weight: Float, @JvmField val fill: Boolean) : Mod() {
    /**
     * fill is never read, so the view takes its full weighted share either way, unlike Compose.
     */
    override fun applyOne(view: View) {
        val params = view.layoutParams as? LinearLayout.LayoutParams
            ?: LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT).also { view.layoutParams = it }
        if (params.weight != weight) {
            params.weight = weight
            view.requestLayout()
        }
    }
}
class LayoutWeight(weight: Float, fill: Boolean) : WeightModifier(weight, fill)
class s12(weight: Float, fill: Boolean) : WeightModifier(weight, fill)

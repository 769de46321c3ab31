// Stands in for Compose UI's and Material's composables (layouts, text, images, buttons, fields, toggles, dialogs, sheets, bars, lists) as Android views under the composer's node API.
package unnamed

import android.app.Dialog
import android.content.Context
import android.graphics.Typeface
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.HorizontalScrollView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.ScrollView
import android.widget.TextView

/** The receiver that Box, Column, Row and lazy-list content gets. */
object UiScope : ColumnContentScope, LayoutScope, ItemScope, y70

interface ColumnContentScope

/** LazyItemScope. */
interface ItemScope

/** The one set of emitters: each opens a node whose View is of a given class, updates it, applies the modifier, runs the content inside. */
object Ui {
    @JvmStatic fun <V : View> node(composer: Composer, type: Class<V>, create: (Context) -> V, modifier: Any?, update: (V) -> Unit, content: () -> Unit = {}): V {
        val v = composer.startView(type, create)
        update(v)
        (modifier as? UiModifier)?.applyTo(v)
        content()
        composer.endNode()
        return v
    }

    /** Runs a content block with the composer, given a scope receiver when it takes one (Box/Row/Column content). */
    @JvmStatic fun content(content: Any?, composer: Composer, scope: Any? = null) {
        if (content == null) return
        if (scope != null) invokeBlock(content, scope, composer, 0) else invokeBlock(content, composer, 0)
    }

    @JvmStatic fun linear(composer: Composer, vertical: Boolean, modifier: Any?, content: () -> Unit) =
        node(composer, LinearLayout::class.java, { LinearLayout(it) }, modifier, { it.orientation = if (vertical) LinearLayout.VERTICAL else LinearLayout.HORIZONTAL }, content)

    /** A list or grid that scrolls (lazy lists, verticalScroll): its content lies in a LinearLayout in a ScrollView or HorizontalScrollView. */
    @JvmStatic fun scroll(composer: Composer, vertical: Boolean, modifier: Any?, content: () -> Unit) {
        // Every item is composed and kept as a view, where Compose's lazy lists compose only the
        // visible ones.
        if (vertical) node(composer, ScrollView::class.java, { ScrollView(it) }, modifier, {}) { linear(composer, true, null, content) }
        else node(composer, HorizontalScrollView::class.java, { HorizontalScrollView(it) }, modifier, {}) { linear(composer, false, null, content) }
    }

    /** FlowRow: its items side by side, going on to a new line where the row is full. */
    @JvmStatic fun flow(composer: Composer, modifier: Any?, content: () -> Unit) =
        node(composer, FlowLayout::class.java, { FlowLayout(it) }, modifier, {}, content)

    @JvmStatic fun box(composer: Composer, modifier: Any?, content: () -> Unit) =
        node(composer, FrameLayout::class.java, { FrameLayout(it) }, modifier, {}, content)

    @JvmStatic fun text(composer: Composer, text: CharSequence?, modifier: Any?, color: Long = 0L, weight: Any? = null, style: Any? = null, maxLines: Int = 0) =
        node(composer, TextView::class.java, { TextView(it) }, modifier, { v ->
            val shown = (text as? StyledText)?.toSpanned() ?: text
            if (v.text.toString() != shown?.toString() || shown is StyledText) v.text = shown
            val c = if (isColor(color)) color else (style as? SpanStyle)?.color ?: 0L
            if (isColor(c)) v.setTextColor(ColorValue.toArgb(c))
            val w = weight as? FontWeight ?: (style as? SpanStyle)?.fontWeight
            if (w != null) v.setTypeface(null, if (w.bold) Typeface.BOLD else Typeface.NORMAL)
            if (maxLines in 1 until Int.MAX_VALUE) v.maxLines = maxLines
        })

    @JvmStatic fun isColor(color: Long) = color != 0L && color != ColorValue.UNSPECIFIED

    /** An icon or image: a drawable resource, a Painter over one, or a vector that only shows its description. */
    @JvmStatic fun image(composer: Composer, image: Any?, description: String?, modifier: Any?) =
        node(composer, ImageView::class.java, { ImageView(it) }, modifier, { v ->
            v.contentDescription = description
            val res = when (image) {
                is Int -> image
                is Painter -> image.resId
                else -> 0
            }
            if (res != 0 && v.tag != res) {
                v.setImageResource(res)
                v.tag = res
            }
        })

    /** A clickable container (Button, IconButton, clickable Surface) holding its content, set apart by a little room, faded while disabled. */
    @JvmStatic fun button(composer: Composer, onClick: Any?, enabled: Boolean, modifier: Any?, content: () -> Unit) =
        node(composer, LinearLayout::class.java, { LinearLayout(it).apply { (4 * resources.displayMetrics.density).toInt().let { p -> setPadding(2 * p, p, 2 * p, p) } } }, modifier, { v ->
            v.isEnabled = enabled
            v.alpha = if (enabled) 1f else 0.38f
            v.isClickable = true
            v.setOnClickListener { if (v.isEnabled && onClick != null) invokeBlock(onClick) }
        }, content)

    @JvmStatic fun progress(composer: Composer, modifier: Any?) =
        node(composer, ProgressBar::class.java, { ProgressBar(it) }, modifier, {})

    /** A text field: the EditText shows value, and each edit calls the latest onValueChange with the new text. */
    @JvmStatic fun field(composer: Composer, value: String, onValueChange: Any?, enabled: Boolean, modifier: Any?, label: String? = null) =
        node(composer, FieldView::class.java, { FieldView(it) }, modifier, { v ->
            v.onChange = onValueChange
            v.isEnabled = enabled
            if (label != null) v.hint = label
            // setText fires the watcher, so onValueChange hears the value it was just given, which
            // Compose's text field never reports.
            if (v.text.toString() != value) v.setText(value)
        })

    /** A check box or switch: shows checked, and a click calls the latest onCheckedChange with the new value. */
    @JvmStatic fun <V : CompoundButton> toggle(composer: Composer, type: Class<V>, create: (Context) -> V, checked: Boolean, onCheckedChange: Any?, enabled: Boolean, modifier: Any?) =
        node(composer, type, create, modifier, { v ->
            v.setOnCheckedChangeListener(null)
            v.isChecked = checked
            // A null onCheckedChange also shows the control disabled, where Compose only makes it
            // non-interactive.
            v.isEnabled = enabled && onCheckedChange != null
            v.setOnCheckedChangeListener { b, now ->
                b.isChecked = !now
                invokeBlock(onCheckedChange!!, now)
            }
        })

    /** A dialog or modal sheet: its content composes into a Dialog's window while it stays in the composition. */
    @JvmStatic fun dialog(composer: Composer, onDismiss: Any?, content: () -> Unit) {
        val holder = Effects.remember(composer, emptyArray()) { DialogHolder(composer.context) } as DialogHolder
        holder.onDismiss = onDismiss
        composer.startNode()
        if (composer.inserting) composer.createNode(null) else composer.useNode()
        val node = composer.getNode()
        node.attached = false
        holder.attach(node.view)
        content()
        composer.endNode()
    }
}

class FlowLayout(context: Context) : ViewGroup(context) {
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        for (i in 0 until childCount) {
            if (getChildAt(i).visibility != GONE) measureChild(getChildAt(i), widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED))
        }
        val width = MeasureSpec.getSize(widthMeasureSpec)
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(rows(width, false), heightMeasureSpec))
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        rows(r - l, true)
    }

    /** Goes through the items in rows no wider than width, placing them when place is set; gives the rows' height. */
    private fun rows(width: Int, place: Boolean): Int {
        var x = 0
        var y = 0
        var row = 0
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            if (child.visibility == GONE) continue
            if (x > 0 && x + child.measuredWidth > width) {
                x = 0
                y += row
                row = 0
            }
            if (place) child.layout(x, y, x + child.measuredWidth, y + child.measuredHeight)
            x += child.measuredWidth
            row = maxOf(row, child.measuredHeight)
        }
        return y + row
    }
}

class FieldView(context: Context) : EditText(context) {
    var onChange: Any? = null

    init {
        addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                onChange?.let { invokeBlock(it, s.toString()) }
            }
        })
    }
}

class DialogHolder(context: Context) : RememberObserver {
    private val dialog = Dialog(context)
    var onDismiss: Any? = null

    init {
        dialog.setOnCancelListener { onDismiss?.let { invokeBlock(it) } }
    }

    fun attach(view: View) {
        if (view.parent == null) dialog.setContentView(view)
        if (!dialog.isShowing) dialog.show()
    }

    override fun onRemembered() {}
    override fun onForgotten() = dialog.dismiss()
}

/** painterResource: a drawable resource to show. */
open class Painter(@JvmField val resId: Int)

/** An icon given by its drawable resource. */
class IconRes(id: Int) : Painter(id)

// Stand-in for androidx.recyclerview.widget RecyclerView and LinearLayoutManager, as a plain LinearLayout that holds a view for each of its adapter's items.
package androidx.recyclerview.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

open class RecyclerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {
    var adapter: Adapter<*>? = null
        set(value) {
            field?.recyclerView = null
            field = value
            value?.recyclerView = this
            fill()
        }

    var layoutManager: LayoutManager? = null
        set(value) {
            field = value
            orientation = (value as? LinearLayoutManager)?.orientation ?: VERTICAL
        }

    /**
     * Every change rebuilds all item views with no holder reuse, unlike RecyclerView, which
     * recycles its holders.
     */
    internal fun fill() {
        removeAllViews()
        @Suppress("UNCHECKED_CAST")
        val adapter = adapter as Adapter<ViewHolder>? ?: return
        for (position in 0 until adapter.getItemCount()) {
            val holder = adapter.onCreateViewHolder(this, adapter.getItemViewType(position))
            adapter.onBindViewHolder(holder, position)
            addView(holder.itemView)
        }
    }

    abstract class Adapter<VH : ViewHolder> {
        internal var recyclerView: RecyclerView? = null

        abstract fun getItemCount(): Int

        abstract fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH

        abstract fun onBindViewHolder(holder: VH, position: Int)

        open fun getItemViewType(position: Int) = 0

        fun notifyDataSetChanged() {
            recyclerView?.fill()
        }
    }

    abstract class ViewHolder(@JvmField val itemView: View)

    abstract class LayoutManager
}

class LinearLayoutManager(val orientation: Int) : RecyclerView.LayoutManager()

// Stands in for Jetpack Compose's runtime and UI host: setContent, the recomposer, and layout nodes as plain Android views.
package unnamed

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

// A node of the composed tree: it holds one Android view, and the nodes composed inside it are that view's children.
open class ViewNode(@JvmField val factory: Any?, context: Context) {
    var view: View = FrameLayout(context)
        private set
    var children: List<ViewNode> = emptyList()
        private set
    // False for a node whose view is shown elsewhere (a dialog's window): its parent leaves it out of its own view.
    @JvmField var attached = true

    // Puts v in the place of the node's view, with the same children.
    fun setView(v: View) {
        val old = view
        if (old === v) return
        val parent = old.parent as? ViewGroup
        if (parent != null) {
            val i = parent.indexOfChild(old)
            parent.removeViewAt(i)
            // The new view takes its own layout params: the node's modifier sets them again, and an old view's weight stays with it.
            parent.addView(v, i)
        }
        view = v
        setChildren(children)
    }

    internal fun setChildren(list: List<ViewNode>) {
        children = list
        val group = view as? ViewGroup ?: return
        var i = 0
        for (child in list) {
            if (!child.attached) continue
            val v = child.view
            if (i >= group.childCount || group.getChildAt(i) !== v) {
                (v.parent as? ViewGroup)?.removeView(v)
                group.addView(v, i)
            }
            i++
        }
        while (group.childCount > i) group.removeViewAt(group.childCount - 1)
    }
}

// The view that hosts a composition: its content's nodes become its children, and any state change composes it again.
open class ComposeView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) :
    FrameLayout(context, attrs, defStyle) {
    val root = ViewNode(null, context).also { it.setView(this) }
    @JvmField val composer = ah1(context)
    private var content: Any? = null

    fun setContent(content: Any) {
        this.content = content
        composer.rootLocals = g53(mapOf(PlatformLocals.localView to this))
        synchronized(Recomposer) {
            if (this !in Recomposer.live) Recomposer.live.add(this)
        }
        // Composes at once, even before the view is attached; Compose's ComposeView waits for
        // attachment.
        compose()
    }

    internal fun compose() {
        val block = content ?: return
        composer.compose(root) { invokeBlock(block, it, 0) }
    }

    fun disposeComposition() {
        synchronized(Recomposer) { Recomposer.live.remove(this) }
        content = null
        composer.dispose()
    }
}

// Composes every live content again on the main looper after a state change.
object Recomposer : Application.ActivityLifecycleCallbacks {
    internal val live = ArrayList<ComposeView>()
    private val main = Handler(Looper.getMainLooper())
    private var scheduled = false
    private var watched: Application? = null

    @JvmStatic fun invalidate() {
        synchronized(this) {
            if (scheduled || live.isEmpty()) return
            scheduled = true
        }
        main.post {
            val views = synchronized(this) {
                scheduled = false
                ArrayList(live)
            }
            views.forEach { it.compose() }
        }
    }

    @JvmStatic fun setContent(activity: Activity, content: Any) {
        if (watched !== activity.application) {
            watched = activity.application
            activity.application.registerActivityLifecycleCallbacks(this)
        }
        // Always a new view; Compose's setContent reuses a ComposeView already set as content.
        val view = ComposeView(activity)
        activity.setContentView(view)
        view.setContent(content)
    }

    override fun onActivityDestroyed(activity: Activity) {
        // Disposed only here, not on detach from the window as by Compose's default strategy.
        synchronized(this) { ArrayList(live) }.filter { it.context === activity }.forEach { it.disposeComposition() }
    }

    override fun onActivityCreated(activity: Activity, state: Bundle?) {}
    override fun onActivityStarted(activity: Activity) {}
    override fun onActivityResumed(activity: Activity) {}
    override fun onActivityPaused(activity: Activity) {}
    override fun onActivityStopped(activity: Activity) {}
    override fun onActivitySaveInstanceState(activity: Activity, state: Bundle) {}
}

object ComposeContent {
    @JvmStatic fun set(activity: Activity, content: Any) = Recomposer.setContent(activity, content)
}

object ComposeHost {
    @JvmStatic fun setContent(activity: Activity, content: Any) = Recomposer.setContent(activity, content)
}

object ContentSetter {
    @JvmStatic fun setContent(activity: Activity, content: Any) = Recomposer.setContent(activity, content)
}

// Stands in for Compose's view hosting (AbstractComposeView, AndroidComposeView, WrappedComposition, CompositionContext): the host view is the stand-in's ComposeView.
package unnamed

import android.content.Context
import android.os.Build
import android.view.KeyEvent
import android.widget.FrameLayout
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.Dispatchers

/** Recomposer / CompositionContext: the stand-in recomposes every live content itself. */
open class CompositionParent

open class ViewCompositionContext(private val parent: CompositionParent = CompositionParent()) {
    @JvmField var retained = 0
    fun retain() { retained++ }
    fun getParentContext() = parent
}

/** AbstractComposeView: a container whose first child is the host view. */
open class ComposeContainerView @JvmOverloads constructor(context: Context, @JvmField var compositionContext: ViewCompositionContext? = null) :
    FrameLayout(context) {
    @JvmName("getComposeViewContext\$ui") fun composeViewContext() = compositionContext
}

class FrameEndScheduler(@JvmField val parent: CompositionParent)

/** AndroidComposeView: the view that hosts a composition. */
class ComposeHostView(context: Context, @JvmField var viewContext: ViewCompositionContext?) : ComposeView(context), NodeOwner {
    @JvmField var contextIncremented = false
    @JvmField var frameEndScheduler: FrameEndScheduler? = null
    // The stand-in lays out no semantics nodes, so it has no autofill controller.
    @JvmField var autofillController: AutofillController? = null

    fun getView() = this

    // The holder of the Android views shown in the composition: they are children of this view here.
    @JvmName("getAndroidViewsHandler\$ui") fun androidViewsHandler(): ComposeHostView = this
    fun setComposeViewContext(context: ViewCompositionContext?) { viewContext = context }
    @JvmName("setComposeViewContextIncrementedDuringInit\$ui") fun contextIncremented(value: Boolean) { contextIncremented = value }
    @JvmName("setFrameEndScheduler\$ui") fun frameEndScheduler(value: FrameEndScheduler) { frameEndScheduler = value }

    companion object {
        @JvmStatic fun handleKeyEvent(view: ComposeHostView, event: KeyEvent) = view.dispatchKeyEvent(event)
        @JvmStatic fun isAutofillSupported() = Build.VERSION.SDK_INT >= 26
    }
}

class CompositionHandle(@JvmField val parent: CompositionParent, @JvmField val applier: NodeApplier)

/** WrappedComposition: setting its content composes it into the host view. */
class HostedComposition(@JvmField val owner: ComposeHostView, @JvmField val composition: CompositionHandle) {
    fun setContent(content: Any) = owner.setContent(content)
}

object SnapshotObserverInit {
    @JvmField val started = AtomicBoolean(false)
}

object ComposeDispatchers {
    @JvmField val mainContext: Lazy<CoroutineContext> = lazy { Dispatchers.Main }
}

/** The global write observer: each state write sends a signal to the channel. */
class WriteObserver(private val channel: Any?, kind: Byte) : Function1<Any?, Unit> {
    override fun invoke(state: Any?) {
        (channel as BufferedChannel?)?.trySend(Unit)
    }
}

/** LayoutNode's constructor as the composables hand it to createNode; the composer stand-in makes no nodes, so it is never called. */
object LayoutNodes {
    @JvmField val CONSTRUCTOR = DefaultLocalValueSupplier(15.toByte())
}

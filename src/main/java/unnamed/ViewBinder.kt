/*
 * A coroutine scope that borrows the delegate's context and runs a session for a request by
 * chaining an initializer, a suspending task and a mutex block.
 */
package unnamed

import android.view.View
import java.util.concurrent.atomic.AtomicReference
import kotlin.coroutines.CoroutineContext

class ViewBinder(
    val view: View,
    val lifecycleOwner: TextInputService,
    val delegate: CoroutineScope
) : CoroutineScope {
    /**
     * Shared by every `bindAndWait` call through the block built below.
     */
    val jobHolder = AtomicReference<Any?>()
    /**
     * The context of [delegate].
     */
    override val coroutineContext: CoroutineContext
        get() = delegate.coroutineContext

    /**
     * Runs the session for [visitor]; never returns normally.
     */
    suspend fun bindAndWait(visitor: SessionRequest): Nothing {
        val viewModel = InputSessionInitializer(visitor, this@ViewBinder, 5)

        val startDestination = SuspendTask(this@ViewBinder, null, 2)

        // This joins the initializer, the task and `jobHolder` into the single coroutine that is
        // run.
        val coroutine = SessionMutexBlock(viewModel, jobHolder, startDestination, null, 9)

        ComposeUtils.runCoroutine(coroutine)
    }
}

package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CoroutineScope

// What AbstractDispatchLoop's collection runs on: a scope that resumes its caller (kotlinx's ScopeCoroutine), the
// undispatched start of a block in it, the block that hands the loop to the collected block, and its listener list.

class CollectCallback(private val caller: Continuation<Any?>, override val context: CoroutineContext) : Continuation<Any?>, CoroutineScope {
    override val coroutineContext: CoroutineContext get() = context

    override fun resumeWith(result: Result<Any?>) = caller.resumeWith(result)
}

object StateEventCallback {
    /** Starts [block] on [receiver] in the caller's thread: its result, or the suspended marker. */
    @JvmStatic
    @Suppress("UNUSED_PARAMETER")
    fun callSafely(completion: Continuation<Any?>, undispatched: Boolean, receiver: Any?, block: suspend Any?.() -> Any?): Any? =
        block.startCoroutineUninterceptedOrReturn(receiver, completion)
}

class ImageOperationContinuation(
    private val loop: Any?,
    private val block: suspend (Any?) -> Any?,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
    @Suppress("UNUSED_PARAMETER") kind: Int,
) : suspend (Any?) -> Any? {
    override suspend fun invoke(scope: Any?): Any? = block(loop)
}

class ListenerList(@JvmField val items: List<Any?>)

package unnamed

import kotlin.coroutines.Continuation

// What AbstractDispatchLoop's collection runs on: a scope that resumes its caller (kotlinx's ScopeCoroutine), the
// undispatched start of a block in it, the block that hands the loop to the collected block, and its listener list.

typealias CollectCallback = ScopeCoroutine

/**
 * The block runs on the caller's thread until it first suspends, and after that the completion
 * decides where it resumes.
 */
object StateEventCallback {
    /** Starts [block] on [receiver] in the caller's thread: its result, or the suspended marker. */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun callSafely(completion: Continuation<Any?>, undispatched: Boolean, receiver: Any?, block: suspend Any?.() -> Any?): Any? =
        FoundationCalls.startUndispatched(completion, undispatched, receiver, block as BinaryBlock)
}

class ImageOperationContinuation(
    private val loop: Any?,
    private val block: suspend (Any?) -> Any?,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
    @Suppress("UNUSED_PARAMETER") kind: Int,
) : suspend (Any?) -> Any? {
    /**
     * The scope argument is ignored, and the block always gets the loop instead.
     */
    override suspend fun invoke(scope: Any?): Any? = block(loop)
}

/**
 * The list is kept as passed in, not copied.
 */
class ListenerList(@JvmField val items: List<Any?>)

package unnamed

import kotlin.coroutines.Continuation

/** Merged suspend lambdas by kind: kind 2 is an empty flow's block, which emits nothing. */
class CoroutineOptions(arity: Int, completion: Continuation<*>?, @JvmField val kind: Byte) : SuspendLambdaBase(arity, completion) {
    override fun create(completion: Continuation<Any?>, value: Any?): Continuation<Any?> = CoroutineOptions(arity, completion, kind)

    override fun invokeSuspend(result: Any?): Any? {
        ResultChecks.throwOnFailure(result)
        return when (kind.toInt()) {
            2 -> Unit
            else -> error("CoroutineOptions kind $kind has no body")
        }
    }
}

/** Takes a work request's pair of numbers (IntPairAction hands them on). */
interface SourceUpdater {
    fun update(source: WorkRequest, first: Int, second: Int)
}

/** A compiled suspend (T) -> R lambda (a TwoArgFunction taking its continuation last), called from Kotlin. */
@Suppress("UNCHECKED_CAST")
suspend operator fun TwoArgFunction.invoke(value: Any?): Any? = (this as suspend (Any?) -> Any?)(value)

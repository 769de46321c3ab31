package unnamed

import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED as SUSPENDED
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.cancel

// kotlin.coroutines and kotlinx.coroutines under the names that the code gives them.
typealias BaseSuspendLambda = SuspendLambdaBase
/**
 * These three names and BaseSuspendLambda all mean SuspendLambdaBase, so a subclass declared under
 * any of them is the same type.
 */
typealias CoroutineLambda = SuspendLambdaBase
typealias RestrictedSuspendBlock = SuspendLambdaBase
typealias RestrictedSuspendLambdaBase = SuspendLambdaBase
typealias Dispatchers = kotlinx.coroutines.Dispatchers
typealias CoroutineScope = kotlinx.coroutines.CoroutineScope
typealias LaunchScope = kotlinx.coroutines.CoroutineScope
/**
 * ConcurrencySemaphore is es3, so its permit count is fixed when it is built.
 */
typealias ConcurrencySemaphore = es3
typealias FlowCollector<T> = kotlinx.coroutines.flow.FlowCollector<T>
typealias SharingCommand = kotlinx.coroutines.flow.SharingCommand

/**
 * Compare a call's result to this marker with ===. A match means the call suspended and will
 * resume its continuation later.
 */
object SuspendMarker { @JvmField val COROUTINE_SUSPENDED: Any = SUSPENDED }
object AppDispatchers {
    @JvmField val io = kotlinx.coroutines.Dispatchers.IO
    @JvmField val default = kotlinx.coroutines.Dispatchers.Default
}
object ComputeDispatchers { @JvmField val default = kotlinx.coroutines.Dispatchers.Default }

/**
 * This builds a new unlocked mutex on every call, so two calls never share a lock.
 */
fun MutexState() = kotlinx.coroutines.sync.Mutex()

/** Mutex with the obfuscated names of lock, tryLock and unlock. */
class np2 : kotlinx.coroutines.sync.Mutex by kotlinx.coroutines.sync.Mutex() {
    // Suspends until the lock is free. A null owner means unlock does no owner check.
    suspend fun f() = lock(null)

    // Returns false at once if the lock is held, and never suspends.
    fun g() = tryLock(null)

    // Unlocking a mutex that is not locked throws IllegalStateException, and a non-null owner must
    // match the one used to lock.
    fun h(owner: Any?) = unlock(owner)
}

/** Cancelling a scope and listing values, under their obfuscated names. */
object ml0 {
    /**
     * This cancels the scope's job and its children, and throws IllegalStateException if the scope
     * has no Job.
     */
    @JvmStatic fun p(scope: kotlinx.coroutines.CoroutineScope, cause: java.util.concurrent.CancellationException) = scope.cancel(cause)

    /**
     * The list is backed by the array, so its size is fixed.
     */
    @JvmStatic fun <T> G(vararg items: T): List<T> = items.asList()
}

/** Semaphore with the obfuscated name of release. */
class es3(permits: Int) : kotlinx.coroutines.sync.Semaphore by kotlinx.coroutines.sync.Semaphore(permits) {
    /**
     * A release without a matching acquire throws IllegalStateException.
     */
    fun d() = release()
}

object JobKeys {
    /**
     * Looking this key up in a context gives its Job, or null when it has none.
     */
    @JvmField val JOB: kotlin.coroutines.CoroutineContext.Key<kotlinx.coroutines.Job> = kotlinx.coroutines.Job
}

/** Dispatchers.IO as an object of its own, for callers that name it as a value. */
object BackgroundDispatcher : kotlinx.coroutines.CoroutineDispatcher() {
    @JvmField val instance = kotlinx.coroutines.Dispatchers.IO

    /**
     * Both overrides forward to IO, including the check of whether a dispatch is needed.
     */
    override fun isDispatchNeeded(context: kotlin.coroutines.CoroutineContext) = instance.isDispatchNeeded(context)

    override fun dispatch(context: kotlin.coroutines.CoroutineContext, block: Runnable) = instance.dispatch(context, block)
}

// withContext and withTimeout taking a decompiled suspend lambda object, which is a plain Function2.
@Suppress("UNCHECKED_CAST")
suspend fun withContext(context: kotlin.coroutines.CoroutineContext, block: Function2<*, *, *>): Any? =
    kotlinx.coroutines.withContext(context, block as suspend kotlinx.coroutines.CoroutineScope.() -> Any?)

/**
 * On timeout this throws TimeoutCancellationException. The cast is unchecked, so a wrong block
 * fails only when it is invoked.
 */
@Suppress("UNCHECKED_CAST")
suspend fun withTimeout(timeout: kotlin.time.Duration, block: Function2<*, *, *>): Any? =
    kotlinx.coroutines.withTimeout(timeout, block as suspend kotlinx.coroutines.CoroutineScope.() -> Any?)

/** A Flow<Any?> under a name that Java callers import too; ValueFlows.of gives any flow that type. */
interface ValueFlow : kotlinx.coroutines.flow.Flow<Any?>

/**
 * Collecting the wrapper collects the flow it was built with, and nothing is buffered or copied
 * here.
 */
private class FlowAsValueFlow(flow: kotlinx.coroutines.flow.Flow<Any?>) : ValueFlow, kotlinx.coroutines.flow.Flow<Any?> by flow

object ValueFlows {
    /**
     * A flow that is already a ValueFlow is returned as is, so wrapping twice never nests.
     */
    @Suppress("UNCHECKED_CAST")
    @JvmStatic fun of(flow: kotlinx.coroutines.flow.Flow<*>): ValueFlow = flow as? ValueFlow ?: FlowAsValueFlow(flow as kotlinx.coroutines.flow.Flow<Any?>)
}

/** kotlinx delay(Duration) called with the continuation passed by hand. */
object Delays {
    /**
     * For example, 1500 gives a Duration of 1.5 seconds.
     */
    fun toDuration(millis: Long): kotlin.time.Duration = with(kotlin.time.Duration) { millis.milliseconds }

    /**
     * Returns the suspended marker while the delay is pending, and the completion is resumed when
     * it ends.
     */
    @Suppress("UNCHECKED_CAST")
    fun delay(duration: kotlin.time.Duration, completion: kotlin.coroutines.Continuation<Any?>): Any? =
        (delayFor as Function2<kotlin.time.Duration, kotlin.coroutines.Continuation<Any?>, Any?>).invoke(duration, completion)

    /**
     * A zero or negative duration returns at once without suspending.
     */
    private val delayFor: suspend (kotlin.time.Duration) -> Unit = { kotlinx.coroutines.delay(it) }
}

fun ExecutorDispatcher(executor: java.util.concurrent.Executor) = executor.asCoroutineDispatcher()

/** CoroutineScope(context), which adds a Job when the context has none. */
fun asScopeWithJob(context: kotlin.coroutines.CoroutineContext) = kotlinx.coroutines.CoroutineScope(context)
/** The dispatchers as two callers name them: u for billing loads (IO), context for a flowOn (Default). */
object CoroutineDefaults {
    @JvmField val u = kotlinx.coroutines.Dispatchers.IO
    @JvmField val context = kotlinx.coroutines.Dispatchers.Default
}

/** CoroutineScope.coroutineContext under its obfuscated getter name. */
fun kotlinx.coroutines.CoroutineScope.t(): kotlin.coroutines.CoroutineContext = coroutineContext

/**
 * This is the same as t(), under a readable name.
 */
fun kotlinx.coroutines.CoroutineScope.scopeContext(): kotlin.coroutines.CoroutineContext = coroutineContext

/** kotlinx's BuildersKt facade as the code calls it: withContext, and launch under its obfuscated name w. */
object BuildersKt {
    /**
     * Returns the block's result. Cancelling the caller also cancels the block.
     */
    suspend fun withContext(context: kotlin.coroutines.CoroutineContext, block: Function2<*, *, *>): Any? = unnamed.withContext(context, block)

    /**
     * A null context is handed on as null to Tasks.launch.
     */
    @JvmStatic
    fun w(scope: kotlinx.coroutines.CoroutineScope, context: kotlin.coroutines.CoroutineContext?, block: Function2<*, *, *>, mask: Int): kotlinx.coroutines.Job =
        Tasks.launch(scope, context, block, mask)
}

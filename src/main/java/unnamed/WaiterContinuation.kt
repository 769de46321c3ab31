@file:Suppress("UNCHECKED_CAST")

package unnamed

import java.util.concurrent.CancellationException
import java.util.concurrent.atomic.AtomicIntegerFieldUpdater
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlinx.coroutines.DisposableHandle
import kotlinx.coroutines.Job

/** kotlinx's Symbol: a named marker state. */
class Marker(private val name: String) {
    override fun toString() = name
}

object ContinuationMarkers {
    @JvmField val CLAIMED = Marker("REUSABLE_CLAIMED")
}

/** The state of a waiter that is not completed yet. */
object ActiveState {
    override fun toString() = "Active"
}

/** A completed waiter's state: its value and the cancel handler it had. */
class CompletedWithHandler(@JvmField val result: Any?, @JvmField val cancelHandler: Function1<*, *>?)

/**
 * Held after a cancel or a failed resume. getResult rethrows its cause.
 */
private class CancelledState(@JvmField val cause: Throwable)

/**
 * A cancellable continuation (kotlinx's CancellableContinuationImpl, which is internal): getResult
 * suspends unless it was resumed first, a resume after suspending goes through the delegate (the
 * intercepted continuation, so it is dispatched), and a cancel of it or of its parent job resumes it
 * with the cause and runs the cancel handler.
 */
open class WaiterContinuation(@JvmField val resumeMode: Int, @JvmField val delegate: Continuation<Any?>) : Continuation<Any?> {
    /**
     * Moves off UNDECIDED at most once, set by whichever of getResult and dispatch wins the
     * compare-and-set.
     */
    @Volatile @JvmField var decision: Int = UNDECIDED
    /**
     * Leaves ActiveState at most once. Every later compare-and-set against ActiveState fails.
     */
    @Volatile @JvmField var state: Any? = ActiveState
    private var cancelHandler: Function1<*, *>? = null
    private var parentHandle: DisposableHandle? = null

    override val context: CoroutineContext
        get() = delegate.context

    val isActive: Boolean
        get() = state === ActiveState

    fun initCancellability() {
        val parent = context[Job] ?: return
        // Any end of the parent cancels this waiter, and a normal end gets a fresh
        // CancellationException. Once the waiter is resumed, that cancel does nothing.
        parentHandle = Jobs.invokeOnCompletion(parent, true) { cause -> cancel(cause ?: CancellationException("Parent job is cancelled")); Unit }
        // A resume or cancel that came before the handle was stored found nothing to detach, so
        // the link is dropped here.
        if (!isActive) detachChild()
    }

    fun detachChild() {
        parentHandle?.dispose()
        parentHandle = null
    }

    fun invokeOnCancellation(handler: Function1<*, *>) {
        // The handler is kept only while the waiter is active. Once cancelled, it runs at once
        // with the cause; after a normal resume it is dropped.
        val current = synchronized(this) { state.also { if (it === ActiveState) cancelHandler = handler } }
        if (current is CancelledState) (handler as Function1<Throwable, Any?>).invoke(current.cause)
    }

    fun cancel(cause: Throwable?): Boolean {
        val failure = cause ?: CancellationException("Continuation was cancelled")
        // Loses to an earlier resume or cancel, returning false and running no handler.
        if (!STATE.compareAndSet(this, ActiveState, CancelledState(failure))) return false
        (synchronized(this) { cancelHandler } as Function1<Throwable, Any?>?)?.invoke(failure)
        detachChild()
        // Resumes the waiter with the failure, through the same decision as a normal resume.
        dispatch(Result.failure(failure))
        return true
    }

    fun resume(value: Any?) = resumeWith(Result.success(value))

    override fun resumeWith(result: Result<Any?>) {
        // A failure result is stored as a cancelled state, so getResult throws it.
        val update = result.exceptionOrNull()?.let { CancelledState(it) } ?: CompletedWithHandler(result.getOrNull(), cancelHandler)
        if (!STATE.compareAndSet(this, ActiveState, update)) {
            // A resume after a cancel is dropped, as kotlinx does.
            if (state is CancelledState) return
            throw IllegalStateException("Already resumed, but proposed with update $result")
        }
        detachChild()
        dispatch(result)
    }

    /**
     * Whichever of this and getResult moves decision first wins. RESUMED here means getResult
     * reads the state itself; SUSPENDED there means the delegate is resumed.
     */
    private fun dispatch(result: Result<Any?>) {
        while (true) {
            val current = decision
            if (current != UNDECIDED) break
            if (DECISION.compareAndSet(this, current, RESUMED)) return
        }
        delegate.resumeWith(result)
    }

    /** The suspended marker until resumed; the value, or the failure thrown, when it was resumed first. */
    fun getResult(): Any? {
        // If a resume already claimed RESUMED, the state is final, so it is read instead of
        // suspending.
        while (true) {
            val current = decision
            if (current != UNDECIDED) break
            if (DECISION.compareAndSet(this, current, SUSPENDED)) return COROUTINE_SUSPENDED
        }
        return when (val current = state) {
            is CancelledState -> throw current.cause
            is CompletedWithHandler -> current.result
            else -> throw IllegalStateException("Resumed without a state: $current")
        }
    }

    companion object {
        // The decision in the top three bits, over kotlinx's no-index mark in the others.
        private const val UNDECIDED = 0x1FFFFFFF
        /**
         * 1 shl 29 is 0x20000000, so SUSPENDED is 0x3FFFFFFF and RESUMED is 0x5FFFFFFF, while
         * UNDECIDED has 0 in the top bits.
         */
        private const val SUSPENDED = (1 shl 29) or 0x1FFFFFFF
        private const val RESUMED = (2 shl 29) or 0x1FFFFFFF
        /**
         * The updaters need these exact names on volatile fields. A rename fails when the class
         * initializes.
         */
        private val STATE = AtomicReferenceFieldUpdater.newUpdater(WaiterContinuation::class.java, Any::class.java, "state")
        private val DECISION = AtomicIntegerFieldUpdater.newUpdater(WaiterContinuation::class.java, "decision")
        @JvmField val STATE_OFFSET = UnsafeAccess.UNSAFE.objectFieldOffset(WaiterContinuation::class.java.getDeclaredField("state"))
        @JvmField val DECISION_OFFSET = UnsafeAccess.UNSAFE.objectFieldOffset(WaiterContinuation::class.java.getDeclaredField("decision"))
    }
}

typealias CancellableWaiter = WaiterContinuation

/** The waiter under the name TaskLambda gives it, for its Java callers. */
class PendingContinuation(resumeMode: Int, delegate: Continuation<Any?>) : WaiterContinuation(resumeMode, delegate)
typealias ContinuationUtils = FlowBuilders

/** kotlinx's DispatchedContinuation, whose control slot holds a waiter to reuse; kotlinx's own dispatchers make theirs. */
abstract class SharedContinuation(completion: Continuation<*>?) : ContinuationBase(completion) {
    /**
     * Volatile and looked up by name for its offset below, so a rename breaks that lookup.
     */
    @Volatile @JvmField var control: Any? = null

    companion object {
        @JvmField val CONTROL_OFFSET = UnsafeAccess.UNSAFE.objectFieldOffset(SharedContinuation::class.java.getDeclaredField("control"))
    }
}

/** kotlinx's CompletedExceptionally: the state of a coroutine that completed with an exception. */
open class FailureBox(@JvmField val exception: Throwable)

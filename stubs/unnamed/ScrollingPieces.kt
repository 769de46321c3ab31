// Stands in for Compose foundation's gesture, scroll, fling, nested-scroll and bring-into-view internals that SuspendStep and DelayPolicy name: nothing is laid out and no pointer input arrives, so they carry values and end at once.
package unnamed

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.widget.FrameLayout
import java.lang.reflect.Method
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector

interface PressInteraction : UserInteraction
interface HoverInteraction : UserInteraction

/** What an interaction's emitter ends when the interaction is sent. */
fun interface CompletionHandle {
    fun complete()
}

typealias Position = PackedOffset
typealias DragDelta = PackedOffset

class TransformNode {
    @JvmField var scope: Any? = null
}

class TransformScope(@JvmField var value: ContentValue?)

typealias StateReader = ValueSelector
typealias ValueReader = ValueSelector

/** Takes the values a producer hands on. */
fun interface ValueSink {
    fun accept(value: Any?)

    fun put(value: Any?) = accept(value)

    fun send(value: Any?) = accept(value)

    /** accept with the continuation passed first, as the decompiled steps call it; a sink that may suspend overrides it. */
    fun send(completion: Continuation<*>, value: Any?): Any? {
        accept(value)
        return Unit
    }
}

/** Hands each collected value on: kind 0 to a ValueSink (third), kind 1 to a callback (third). */
class StepCollector(@JvmField val first: Any?, @JvmField val second: Any?, private val third: Any?, private val kind: Int) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        if (kind == 0) (third as ValueSink?)?.accept(value) else (third as Callback2?)?.invoke(value)
    }
}

// Bring-into-view: with nothing laid out, every requested rectangle counts as visible.
interface LayoutItem

fun interface BoundsSource {
    fun bounds(): Any?
}

/** The bounds a request brings into view: those of the source for the item, or the fixed bounds given. */
class BoundsProvider(private val fixed: Any?, @JvmField val item: Any?, private val source: BoundsSource?) : BoundsSource {
    constructor(bounds: Any?, @Suppress("UNUSED_PARAMETER") kind: Byte) : this(bounds, null, null)

    override fun bounds(): Any? = if (source != null) source.bounds() else fixed
}

class MutableVector {
    @JvmField var content = arrayOfNulls<Any?>(16)
    var size = 0
        private set

    fun add(index: Int, element: Any?) {
        if (size == content.size) content = content.copyOf(size * 2)
        System.arraycopy(content, index, content, index + 1, size - index)
        content[index] = element
        size++
    }

    fun remove(element: Any?): Boolean {
        val index = content.indexOf(element)
        if (index < 0 || index >= size) return false
        System.arraycopy(content, index + 1, content, index, size - index - 1)
        content[--size] = null
        return true
    }
}

class BringIntoViewQueue {
    @JvmField val requests = MutableVector()
}

class BringIntoViewRequest(@JvmField val boundsProvider: BoundsProvider, @JvmField val continuation: WaiterContinuation)

class BringIntoViewNode {
    @JvmField val requestQueue = BringIntoViewQueue()
    @JvmField var isAnimating = false

    /** Scrolls the queued requests into view: nothing scrolls here, so each request ends now. */
    fun startAnimation(@Suppress("UNUSED_PARAMETER") delay: Long) {
        val requests = requestQueue.requests
        while (requests.size > 0) {
            val request = requests.content[requests.size - 1] as BringIntoViewRequest
            requests.remove(request)
            request.continuation.resume(Unit)
        }
    }

    companion object {
        @Suppress("UNUSED_PARAMETER")
        @JvmStatic fun isVisible(node: BringIntoViewNode, bounds: BoundsRect, offset: Long, size: Long, mask: Int) = true
    }
}

class ViewRequester(@JvmField val bringIntoViewNode: BringIntoViewNode)

/** Takes a cancelled request out of its queue. */
class CancelHandler(private val queue: BringIntoViewQueue, private val request: BringIntoViewRequest, @Suppress("UNUSED_PARAMETER") kind: Int) : (Throwable?) -> Unit {
    override fun invoke(cause: Throwable?) {
        queue.requests.remove(request)
    }
}

// A queue of suspend tasks that one consumer coroutine runs in order.
class ActorState {
    fun snapshot(): Any? = null
}

class ActorQueue(@JvmField val channel: BufferedChannel, @JvmField val scope: CoroutineScope?) {
    @JvmField val counter = CounterBox().apply { value = java.util.concurrent.atomic.AtomicInteger() }
}

class ActorNode(@JvmField val state: ActorState, @JvmField val queue: ActorQueue)

class QueuedTask(@JvmField val block: Function2<*, *, *>?, @JvmField val result: kotlinx.coroutines.CompletableDeferred<Any?>, @JvmField val snapshot: Any?, @JvmField val context: Any?)

private val drainQueue: suspend (ActorQueue) -> Unit = { queue ->
    for (task in queue.channel) {
        task as QueuedTask
        @Suppress("UNCHECKED_CAST")
        runCatching { kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn<Any?> { (task.block as Function1<Any?, Any?>).invoke(it) } }
            .onSuccess { task.result.complete(it) }.onFailure { task.result.completeExceptionally(it) }
    }
}

/** The consumer: runs each queued task and completes its deferred with the outcome. */
class ConsumerBlock(private val queue: ActorQueue, @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?, @Suppress("UNUSED_PARAMETER") kind: Int) : Function2<Any?, Any?, Any?> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: Any?, completion: Any?): Any? = (drainQueue as Function2<Any?, Any?, Any?>).invoke(queue, completion)
}

// Scrolling.
/** ScrollScope: scrollBy consumes nothing, as nothing here scrolls. */
open class Spring {
    open fun scrollBy(pixels: Float): Float = 0f
}

typealias ScrollingScope = Spring

object SpringDefaults {
    @JvmField val empty = Spring()
}

class DefaultScrollableState {
    @JvmField val scrolling = StateCell(false)
    @JvmField val mutex = PriorityMutex()
    @JvmField val scrollScope = Spring()
}

typealias DispatchPriority = MutationPriority

/** A scrollable state as ScrollingLogic drives it. */
interface ScrollableTarget {
    fun scroll(priority: MutationPriority, block: Any?, completion: Continuation<*>): Any?
    fun isScrollable(): Boolean
    fun hasChild(): Boolean
}

/** Overscroll's share of a fling: preFling runs the fling lambda (a TwoStageTransformLambda) with the velocity left. */
interface FlingBehavior {
    fun isCompleting(): Boolean
    fun preFling(velocity: Long, fling: Any?, completion: Continuation<*>): Any?
}

object NoOpFlingSpec : FlingSpec

typealias NodeBase = ModifierNode

/** The Android view that hosts the nodes; ScrollingLogic tells its tree observer of each scroll. */
open class OwnerView(context: Context) : FrameLayout(context) {
    companion object {
        @JvmStatic var dispatchOnScrollChangedMethod: Method? = null
    }
}

interface LayoutAccessor

class ScrollObserver(@JvmField val owner: Any?, @Suppress("UNUSED_PARAMETER") kind: Byte)

/** What resumes a fling frame (DelayPolicy.runFling). */
interface FlingRunner {
    fun runFling(data: Long, continuation: ContinuationBase): Any?
}

class RunFlingContinuation(private val runner: FlingRunner, completion: ContinuationBase?) : ContinuationBase(completion) {
    @JvmField var result: Any? = null
    @JvmField var label = 0
    lateinit var velocityHolder: LongHolder

    override fun invokeSuspend(result: Any?): Any? {
        this.result = result
        label = label or Int.MIN_VALUE
        return runner.runFling(0L, this)
    }
}

/** The fling itself: nothing animates here, so no velocity is used and the holder keeps all of it. */
class FlingStepLambda(@JvmField val owner: Any?, @JvmField val holder: LongHolder, @JvmField val velocity: Long, @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?) : Function2<Any?, Any?, Any?> {
    override fun invoke(scope: Any?, completion: Any?): Any? = Unit
}

/** The block a scroll runs in the scrollable's scope. */
class TaggedLambda(@JvmField val owner: Any?, private val block: Function2<Any?, Any?, Any?>, @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?, @Suppress("UNUSED_PARAMETER") kind: Byte) : Function2<Any?, Any?, Any?> {
    override fun invoke(scope: Any?, completion: Any?): Any? = block.invoke(scope, completion)
}

/** A Velocity: x in the high 32 bits, y in the low 32, as floats. */
class Millis(@JvmField val value: Long) {
    val a: Long get() = value

    companion object {
        private fun pack(x: Float, y: Float) = (x.toRawBits().toLong() shl 32) or (y.toRawBits().toLong() and 0xffffffffL)
        private fun x(v: Long) = Float.fromBits((v shr 32).toInt())
        private fun y(v: Long) = Float.fromBits(v.toInt())

        @JvmStatic fun difference(a: Long, b: Long) = pack(x(a) - x(b), y(a) - y(b))

        /** Velocity.copy: mask bit 1 keeps x, bit 2 keeps y; the others take the values given. */
        @JvmStatic fun copyDefault(v: Long, x: Float, y: Float, mask: Int) = pack(if (mask and 1 != 0) x(v) else x, if (mask and 2 != 0) y(v) else y)
    }
}

typealias xn4 = Millis

/** A nested-scroll node as its dispatcher sees it: its parent, and the parent's share of each scroll and fling. */
interface mq2 {
    fun R0(): mq2?
    fun onPreScroll(source: Int, available: Long): Long
    fun onPostScroll(source: Int, consumed: Long, available: Long): Long
    suspend fun p0(available: xn4): xn4
    suspend fun v(consumed: xn4, available: xn4): xn4
}

fun mq2.findParentNode(): mq2? = R0()

/** What keeps the scope a nested-scroll dispatcher hands out. */
interface NestedScopeOwner {
    val scope: CoroutineScope?
}

class OwnerLambda(private val owner: NestedScopeOwner, @Suppress("UNUSED_PARAMETER") kind: Int) : ScopeProvider {
    override fun invoke(): Any? = owner.scope
}

interface NestedScope

class ScrollSession(@JvmField val nestedScope: NestedScope?) {
    @JvmField var currentScope: Spring? = null
    @JvmField var offset = 0f

    /** Runs a scroll: its step, then its end. */
    @Suppress("UNUSED_PARAMETER")
    fun run(step: () -> Unit, finish: () -> Unit, completion: Continuation<*>): Any? {
        step()
        finish()
        return Unit
    }
}

class StepCallback(@JvmField val scope: Any?, @JvmField val session: Any?, @Suppress("UNUSED_PARAMETER") kind: Int)

// Pull-to-refresh and other animations: they snap to their target.
class RefreshController(@JvmField val offset: AnimatableValue) {
    @JvmField val animating = StateCell(false)
    @JvmField val completed = StateCell(false)
}

/** Hands each animation frame's value to the callback. */
class AnimationListener(private val callback: ValueCallback?, @JvmField val owner: Any?, @Suppress("UNUSED_PARAMETER") kind: Int) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        callback?.accept(value)
    }
}

/** Snaps the animatable to each collected value. */
class AnimationCollector(private val animatable: AnimatableValue?, @JvmField val scope: CoroutineScope?, @Suppress("UNUSED_PARAMETER") kind: Int) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        animatable?.value?.floatValue = (value as Number).toFloat()
    }
}

// Pointer input: no event arrives, so a handler step ends at once.
class PointerEvent(@JvmField val uptime: Long)

class PointerHandler(@JvmField val owner: Any?, @JvmField val callback: Any?, @JvmField val config: Any?, completion: Continuation<*>?) : ContinuationBase(completion) {
    @JvmField var change: PointerChange? = null
    @JvmField var timestamp = 0L

    override fun invokeSuspend(result: Any?): Any? = Unit
}

/** The flag the global snapshot observer sets while a change waits to be announced. */
object ApplyScheduler {
    @JvmField val pending = AtomicBoolean(false)
}

/** The work service as the command step sees it. */
interface CommandHandler

// Stores, pollers, timers and loaders that suspend steps hand their values to.
interface ValueStore {
    fun put(key: Any?, value: StoredValue?, completion: Continuation<*>): Any?
}

class KeyHolder(@JvmField val key: Any?)

class StoredValue(@JvmField val value: Any?)

class PollSettings(@JvmField val intervalMillis: Long)

interface Poller {
    fun run(scope: CoroutineScope?, settings: PollSettings?, completion: Continuation<*>): Any?
}

class Timer2(@JvmField val startedAt: Long)

class ElapsedState {
    @JvmField val elapsed = StateCell(0L)

    fun setElapsed(millis: Long) = elapsed.setValue(millis)
}

class LoadOptions(@JvmField val options: BitmapFactory.Options?)

object ImageLoader {
    /** Decodes the image at uri with the options given. */
    @Suppress("UNUSED_PARAMETER")
    @JvmStatic fun load(context: Context?, uri: Uri?, options: LoadOptions?, completion: Continuation<*>): Bitmap? =
        context!!.contentResolver.openInputStream(uri!!)?.use { BitmapFactory.decodeStream(it, null, options?.options) }
}

// Stands in for the pieces SuspendTask's bodies run on: Coil's image pipeline and request builder, a text-input session, bring-into-view, a text field's cursor, swipe and drag states, channel sinks, the frame clock, and DataStore's edit wrappers; pointer input never arrives and animations end at once.
package unnamed

import android.content.Context
import android.graphics.BitmapFactory
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.net.Uri
import java.io.File
import java.util.concurrent.atomic.AtomicReference
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext

@Suppress("UNCHECKED_CAST")
private fun <A> callSuspend(block: suspend (A) -> Any?, arg: A, completion: Continuation<*>): Any? =
    (block as Function2<A, Continuation<*>, Any?>).invoke(arg, completion)

typealias ActionTarget = Any
typealias FailureResult = ResultFailure

// --- text-input session

class InputSession {
    @JvmField val handle = InputHandle()
    @JvmField val current = AtomicReference<ActiveSession?>()
}

class InputHandle {
    @JvmField var started = false
    fun start() { started = true }
    fun stop() { started = false }
}

interface SessionOwner { val session: InputSession }

class ActiveSession(@JvmField val session: InputSession, @JvmField val handle: InputHandle)

/** Ends the owner's session when the coroutine that holds it is cancelled. */
class SessionCancelHandler(@Suppress("UNUSED_PARAMETER") scope: CoroutineScope?, private val owner: SessionOwner, @Suppress("UNUSED_PARAMETER") kind: Byte) : (Throwable?) -> Unit {
    override fun invoke(cause: Throwable?) {
        val session = owner.session
        session.current.getAndSet(null)?.handle?.stop()
    }
}

// --- image pipeline

class DefinedRequestValues(@JvmField val sizeResolver: Any?, @JvmField val scale: ScaleType?, @JvmField val precision: SizePrecision?)

class ImageLoadRequest(
    @JvmField val context: Context, @JvmField val data: Any?, @JvmField val target: Any?, @JvmField val sizeResolver: Any?,
    @JvmField val scale: ScaleType, @JvmField val precision: SizePrecision, @JvmField val defined: DefinedRequestValues,
) {
    companion object {
        @JvmStatic fun newBuilder(request: ImageLoadRequest) = ImageRequestBuilder(request.context, request.data).apply {
            target = request.target
            sizeResolver = request.defined.sizeResolver
            scale = request.defined.scale
            precision = request.defined.precision
        }
    }
}

class ImageRequestBuilder(private val context: Context, @JvmField var data: Any?) {
    @JvmField var target: Any? = null
    @JvmField var sizeResolver: Any? = null
    @JvmField var scale: ScaleType? = null
    @JvmField var precision: SizePrecision? = null
    @JvmField var resolvedLifecycle: Any? = null
    @JvmField var resolvedSizeResolver: Any? = null
    @JvmField var resolvedScale: ScaleType? = null

    fun build() = ImageLoadRequest(
        context, data, target, sizeResolver ?: SharedInstances.defaultSizeResolver, scale ?: resolvedScale ?: ScaleConstants.defaultScale,
        precision ?: SizePrecision.AUTOMATIC, DefinedRequestValues(sizeResolver, scale, precision),
    )
}

/** Decodes a request's data (a Uri, file or path) into a drawable. */
class ImagePipeline(context: Context) {
    private val context = context.applicationContext ?: context

    suspend fun load(request: ImageLoadRequest?): ImageLoadResult = withContext(Dispatchers.IO) {
        try {
            val uri = when (val data = request?.data) {
                is Uri -> data
                is File -> Uri.fromFile(data)
                else -> Uri.parse(data.toString())
            }
            // Decodes at full size and caches nothing; Coil scales to the resolved size and
            // caches.
            val bitmap = context.contentResolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it) }
                ?: throw IllegalStateException("Can't decode $uri")
            ImageLoadSuccess(BitmapDrawable(context.resources, bitmap))
        } catch (e: Exception) {
            ImageLoadError(null, e)
        }
    }

    fun execute(request: ImageLoadRequest?, completion: Continuation<*>): Any? = callSuspend(::load, request, completion)
}

/** The image painter's loader: its pipeline and how its content is fitted. */
class ImageLoaderState(pipeline: ImagePipeline, @JvmField val contentFit: ContentFit?) {
    @JvmField val imagePipeline: StateValue = StateFactory.mutableStateOf(pipeline)

    fun toPainter(drawable: Drawable) = ImagePainter(drawable)
}

class PainterTarget(@JvmField val owner: ImageLoaderState?, @Suppress("UNUSED_PARAMETER") kind: Byte)

class PainterSizeResolver(@JvmField val owner: ImageLoaderState?, @Suppress("UNUSED_PARAMETER") kind: Byte) : SizeResolver(null)

/** The block that runs a request through its pipeline. */
class ImageTask(private val pipeline: ImagePipeline, private val request: ImageLoadRequest?, @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?, @Suppress("UNUSED_PARAMETER") kind: Byte) : Function2<Any?, Any?, Any?> {
    override fun invoke(scope: Any?, completion: Any?): Any? = pipeline.execute(request, completion as Continuation<*>)
}

object AppServices {
    private var pipeline: ImagePipeline? = null

    /** A context element under which no frame may be awaited; nothing provides it here. */
    @JvmField val blockingKey = object : CoroutineContext.Key<CoroutineContext.Element> {}

    @JvmStatic @Synchronized fun imagePipeline(context: Context?): ImagePipeline = pipeline ?: ImagePipeline(context!!).also { pipeline = it }
}

// --- frames and lists

/** withFrameNanos as called by hand: the action runs with the time of the next frame (about 60 a second). */
class FrameWaiter {
    private suspend fun next(action: Function1<Any?, Any?>): Any? {
        // A fixed 16 ms pause stands for the frame, and the time passed is System.nanoTime;
        // Compose waits for the display's next frame.
        delay(16)
        return action(System.nanoTime())
    }

    fun awaitFrame(action: Function1<Any?, Any?>, completion: Continuation<*>): Any? = callSuspend(::next, action, completion)
}

/** Emits each item of a list to a collector, as a flow of the list does. */
class ListDispatcher {
    private suspend fun emitAll(args: Pair<List<*>?, FlowCollector<Any?>?>): Any? {
        val (list, scope) = args
        list?.forEach { scope?.emit(it) }
        return Unit
    }

    fun dispatch(list: List<*>?, scope: FlowCollector<Any?>?, completion: Continuation<*>): Any? = callSuspend(::emitAll, list to scope, completion)
}

object SharedServices {
    private val clock = FrameWaiter()
    @JvmField val listDispatcher = ListDispatcher()

    /**
     * Ignores the context's own frame clock: every caller shares one FrameWaiter.
     */
    @JvmStatic fun frameClock(@Suppress("UNUSED_PARAMETER") context: CoroutineContext) = clock
}

// --- delayed action, drag and swipe

class DelayedAction(@JvmField val delayMillis: Long, private val action: (ActionTarget?) -> Unit) {
    private var request: RequestData? = null

    /** ProgressTask's form: a request run when the action is invoked. */
    constructor(request: RequestData) : this(0L, {}) {
        this.request = request
    }

    fun run(target: ActionTarget?) = action(target)

    suspend operator fun invoke(): Any? = request!!.execute()
}

interface DragCallbacks

/** A drag gesture: it waits for the press that starts it, which never arrives here. */
class DragGestureTask(@JvmField val callbacks: DragCallbacks?, @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?, @Suppress("UNUSED_PARAMETER") kind: Byte) : Function2<Any?, Any?, Any?> {
    override fun invoke(scope: Any?, completion: Any?): Any? =
        (scope as PointerScope).awaitEvent(PointerPass.Main, completion as Continuation<*>)
}

object PointerInputs {
    /**
     * Returns the modifier unchanged, so the handler never runs; Compose adds a pointer-input node
     * that calls it.
     */
    @JvmStatic fun pointerInput(modifier: ModifierChain, key: Any?, handler: androidx.compose.ui.input.pointer.PointerInputEventHandler): ModifierChain = modifier
    @JvmStatic fun awaitEachGesture(scope: PointerScope?, gesture: Function2<Any?, Any?, Any?>, completion: Continuation<*>): Any? = gesture(scope, completion)
}

/** A tap on a text field; no taps reach composables here. */
class TapHandler(@JvmField val controller: Any?, @Suppress("UNUSED_PARAMETER") kind: Byte) : (Any?) -> Any? {
    override fun invoke(offset: Any?): Any? = Unit
}

object GestureDetectors {
    @Suppress("UNUSED_PARAMETER")
    @JvmStatic fun detectTaps(scope: PointerScope?, onDoubleTap: Any?, onTap: Function1<*, *>?, completion: Continuation<*>, mask: Int): Any? = Unit
}

class SwipeVisibility { @JvmField val state = StateFactory.mutableStateOf(true) }

class SwipeState(initial: Any?) {
    @JvmField val currentValue = StateFactory.mutableStateOf(initial)
    @JvmField val targetValue = StateFactory.mutableStateOf(initial)
    @JvmField val offset = FloatState(0f)
    @JvmField val visibility = SwipeVisibility()
}

val FloatState.current: Float get() = floatValue

fun FloatState.animateBy(delta: Float, @Suppress("UNUSED_PARAMETER") completion: Continuation<*>): Any? {
    floatValue += delta
    return Unit
}

// --- bring into view and the text cursor

interface ViewportNode

object BringIntoView {
    /** Nothing scrolls a composable's parent here: the request ends at once. */
    @Suppress("UNUSED_PARAMETER")
    @JvmStatic fun request(node: Any?, bounds: Any?, completion: Continuation<*>): Any? = Unit
}

interface BoundsRequester {
    fun request(bounds: BoundsRect, completion: Continuation<*>): Any?
}

object TextSelection { @JvmField val defaultValue = 0L }

class LaidOutText(@JvmField val value: String)
class CursorLayoutInput(@JvmField val text: LaidOutText)

/** A laid-out text: the cursor's rectangle before a character. */
class CursorLayout(private val layout: android.text.Layout) {
    @JvmField val input = CursorLayoutInput(LaidOutText(layout.text.toString()))

    fun cursorRect(offset: Int): BoundsRect {
        val line = layout.getLineForOffset(offset)
        val x = layout.getPrimaryHorizontal(offset)
        return BoundsRect(x, layout.getLineTop(line).toFloat(), x, layout.getLineBottom(line).toFloat())
    }
}

class TextLayoutSnapshot(@JvmField val layout: CursorLayout)

fun interface TextLayoutSource { fun layoutResult(): TextLayoutSnapshot? }

class TextFieldController(@JvmField val offsetMapping: FixedOffsetMapping, @JvmField var layoutHolder: TextLayoutSource?) {
    @JvmField var value = TextFieldState(RichText(""), TextSelection.defaultValue)

    fun currentValue() = value
}

fun FixedOffsetMapping.toTransformed(offset: Int) = originalToTransformed(offset)

// --- sinks

interface SinkOwner { val sink: Any? }

/** A channel's send side, the continuation passed first. */
class BufferedSink(@JvmField val channel: Channel<Any?> = Channel(Channel.UNLIMITED)) : ValueSink {
    private suspend fun sendValue(value: Any?): Any? {
        channel.send(value)
        return Unit
    }

    override fun accept(value: Any?) {
        channel.trySend(value)
    }

    override fun send(completion: Continuation<*>, value: Any?): Any? = callSuspend(::sendValue, value, completion)
}

// --- DataStore edit

/** Runs the caller's edit on the mutable copy of the preferences. */
class EditBlock(private val block: Function1<Any?, Any?>?, @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?, @Suppress("UNUSED_PARAMETER") kind: Byte) : Function2<Any?, Any?, Any?> {
    override fun invoke(preferences: Any?, completion: Any?): Any? {
        block?.invoke(preferences)
        return Unit
    }
}

/** updateData's transform: a mutable copy of the snapshot, edited, becomes the new snapshot. */
class EditTransform(private val edit: Function2<Any?, Any?, Any?>, @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?, @Suppress("UNUSED_PARAMETER") kind: Byte) : Function2<Any?, Any?, Any?> {
    override fun invoke(snapshot: Any?, completion: Any?): Any? {
        val entries = LinkedHashMap((snapshot as PreferencesSnapshot).asMap())
        edit(entries, completion)
        return PreferencesSnapshot(entries)
    }
}

/*
 * Runs one of several suspend bodies chosen by variant: forwarding drag deltas, dispatching a
 * fling velocity, animating a value, capturing a scroll area, processing images one at a time or
 * in a parallel batch, driving a state flow from sharing commands, mapping a URI to an image,
 * showing messages, renaming a URI, and running gesture, scoped or session blocks. A call goes
 * through invoke, which casts its parameter for the variant and asks create for a fresh copy. That
 * copy keeps the captures and either takes the parameter as its argument or carries the current
 * argument over. invokeSuspend then runs the copy as a small state machine. On the first pass it
 * saves what it needs into argument or slot, sets started and calls one suspending function. On
 * resume, started sends control straight past that call.
 */
package unnamed

import android.content.Context
import android.graphics.Rect
import android.net.Uri
import android.view.ScrollCaptureSession
import com.meldenex.compress.image.ui.CompressImagePermissionActivity
import com.meldenex.images.common.io.MediaLoadException
import java.io.File
import java.util.ArrayList
import java.util.Objects
import java.util.concurrent.CancellationException
import java.util.function.Consumer
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.Continuation
import kotlinx.coroutines.channels.SendChannel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Suspend block shared by several call sites. [variant] picks the body that runs, and the
 * capture fields hold the values that body works on.
 */
class CombinedSuspendLambda : SuspendLambdaBase, TwoArgFunction {
    /** Set once the body has suspended, so the next call resumes instead of starting over. */
    var started: Boolean = false
    /**
     * Chooses the body in invoke, create and invokeSuspend. Values 0 to 13 have their own
     * branches, and any other value runs the session-work body, which create rebuilds as 14.
     */
    val variant: Byte
    /**
     * firstCapture, secondCapture and slot keep the same roles when create copies an instance, so
     * each body reads them from the same fields on every run.
     */
    val firstCapture: Any?
    val secondCapture: Any?
    var slot: Any? = null
    /**
     * Holds the per-call input set by create or a constructor. Some bodies also use it to keep a
     * value across suspension, such as the snack message in variant 10 or the activity in variant
     * 11.
     */
    var argument: Any? = null

    /**
     * Builds the gesture body (variant 12). The input scope goes to firstCapture, the gesture
     * callback to secondCapture and the event callback to slot, which is how create and
     * invokeSuspend read them back.
     */
    constructor(
        scope: InputScope?,
        onGesture: ThreeArgFunction?,
        onEvent: OneArgFunction?,
        completion: Continuation<Any?>?,
    ) : super(2, completion) {
        variant = 12
        firstCapture = scope
        secondCapture = onGesture
        slot = onEvent
    }

    /**
     * Starts one run by casting param to the type the variant expects and getting a fresh copy
     * from create, with this continuation as its completion. It then runs invokeSuspend on that
     * copy with Unit, so the receiver's own started flag is never touched and it can be invoked
     * again.
     */
    override fun invoke(param: Any?, continuation: Any?): Any? {
        val unit = UnitValue.INSTANCE
        when (variant.toInt()) {
            0 -> {
                val scope = param as EventScope?
                (create(continuation as Continuation<Any?>?, scope) as CombinedSuspendLambda).invokeSuspend(unit)
                return SuspendMarker.COROUTINE_SUSPENDED
            }
            3 -> {
                val callback = param as OneArgFunction?
                return (create(continuation as Continuation<Any?>?, callback) as CombinedSuspendLambda).invokeSuspend(unit)
            }
            4 -> {
                val receiver = param as DragScopeReceiver?
                return (create(continuation as Continuation<Any?>?, receiver) as CombinedSuspendLambda).invokeSuspend(unit)
            }
            6 -> {
                val image = param as ImageItem?
                return (create(continuation as Continuation<Any?>?, image) as CombinedSuspendLambda).invokeSuspend(unit)
            }
            8 -> {
                val command = param as SharingCommand?
                return (create(continuation as Continuation<Any?>?, command) as CombinedSuspendLambda).invokeSuspend(unit)
            }
            else -> {
                // Every variant without its own branch above (1, 2, 5, 7, 9 to 14) reaches this
                // branch with param cast as a CoroutineScope.
                val scope = param as CoroutineScope?
                return (create(continuation as Continuation<Any?>?, scope) as CombinedSuspendLambda).invokeSuspend(unit)
            }
        }
    }

    /**
     * Copies this instance for a new run under completion. Variants 0, 3, 4, 5, 6, 8, 12 and 13
     * take value as the new argument. Variants 1, 2, 7, 9, 10, 11 and the default ignore value and
     * carry the current argument over. For example, a variant 6 instance holding processor P,
     * config C and channel K, created with image I, gives a new variant 6 instance with slot P,
     * firstCapture C, secondCapture K and argument I.
     */
    override fun create(completion: Continuation<Any?>?, value: Any?): Continuation<Any?> {
        val second = secondCapture
        val first = firstCapture
        when (variant.toInt()) {
            0 -> {
                val lambda = CombinedSuspendLambda(
                    slot as OneArgFunction?, first as CaptureTarget?, second as CaptureOptions?, completion, 0.toByte(),
                )
                lambda.argument = value
                return lambda
            }
            1 -> return CombinedSuspendLambda(
                argument, slot as AnimatedValue?, first as MutableValueState?, second as MutableValueState?, completion, 1.toByte(),
            )
            2 -> return CombinedSuspendLambda(
                argument as ScrollCaptureHandler?, slot as ScrollCaptureSession?, first as Rect?, second as Consumer<*>?,
                completion, 2.toByte(),
            )
            3 -> {
                // Variant 3 uses the three-argument constructor, so slot starts null; the drag
                // loop fills it with the holder only when it suspends.
                val lambda = CombinedSuspendLambda(first as ObjectHolder?, second as DragNode?, completion)
                lambda.argument = value
                return lambda
            }
            4 -> {
                val lambda = CombinedSuspendLambda(
                    slot as CombinedSuspendLambda?, first as DragHandlerNode?, second as AxisOrientation?, completion, 4.toByte(),
                )
                lambda.argument = value
                return lambda
            }
            5 -> {
                val lambda = CombinedSuspendLambda(
                    slot as DragHandlerNode?, first as DragStopEvent?, second as AxisOrientation?, completion, 5.toByte(),
                )
                lambda.argument = value
                return lambda
            }
            6 -> {
                val lambda = CombinedSuspendLambda(
                    slot as ImageBatchProcessor?, first as ProcessingConfig?, second as SendChannel<Any?>?, completion, 6.toByte(),
                )
                lambda.argument = value
                return lambda
            }
            7 -> return CombinedSuspendLambda(
                argument as ArrayList<*>?, slot as ImageBatchProcessor?, first as ProcessingConfig?, second as SendChannel<Any?>?,
                completion, 7.toByte(),
            )
            8 -> {
                val lambda = CombinedSuspendLambda(
                    slot as Flow<Any?>?, first as MutableStateFlow<Any?>?, second as Float?, completion, 8.toByte(),
                )
                lambda.argument = value
                return lambda
            }
            9 -> return CombinedSuspendLambda(
                argument as ImageMetadata?, slot as Context?, first as Uri?, second as ImageLogger?, completion, 9.toByte(),
            )
            10 -> return CombinedSuspendLambda(
                slot as SnackMessage?, first as MessageHost?, second as MutableValueState?, completion, 10.toByte(),
            )
            11 -> return CombinedSuspendLambda(
                slot as MutableValueState?, first as MessageHost?, second as CompressImagePermissionActivity?,
                completion, 11.toByte(),
            )
            12 -> {
                val lambda = CombinedSuspendLambda(
                    first as InputScope?, second as ThreeArgFunction?, slot as OneArgFunction?, completion,
                )
                lambda.argument = value
                return lambda
            }
            13 -> {
                val lambda = CombinedSuspendLambda(
                    slot as Uri?, first as ContentResolverSource?, second as String?, completion, 13.toByte(),
                )
                lambda.argument = value
                return lambda
            }
            else -> return CombinedSuspendLambda(
                argument as ObjectHolder?, slot as WorkSession?, first as SessionManager?, second as TaskToken?,
                completion, 14.toByte(),
            )
        }
    }

    /**
     * Each body has one suspension point, and variant 3 reaches its point once per loop turn. When
     * the callee returns COROUTINE_SUSPENDED, the marker is passed up. On resume, result holds the
     * callee's value. Results.checkResult is applied to result on both passes before any other
     * work.
     */
    override fun invokeSuspend(result: Any?): Any? {
        // Unit is the default return; branches replace it with the marker when their callee
        // suspends.
        var outcome: Any? = UnitValue.INSTANCE
        val suspended = SuspendMarker.COROUTINE_SUSPENDED
        when (variant.toInt()) {
            0 -> {
                if (started) {
                    Results.checkResult(result)
                } else {
                    Results.checkResult(result)
                    val receiver = argument as EventScope?
                    val block = BlockLambda(
                        receiver, slot as OneArgFunction?, firstCapture as CaptureTarget?, secondCapture as CaptureOptions?,
                        null, 0.toByte(),
                    )
                    // started is set before runScoped, so a resumed call does not build and run
                    // the block a second time.
                    started = true
                    if (CoroutineScopes.runScoped(block, this) === suspended) {
                        return suspended
                    }
                }
                Failures.unreachable()
                return null
            }
            1 -> {
                val animated = slot as AnimatedValue
                if (started) {
                    Results.checkResult(result)
                } else {
                    Results.checkResult(result)
                    // If the animation already targets argument, the run ends at once and the
                    // callback in secondCapture is not invoked either.
                    if (Equality.same(argument, animated.targetState.getValue())) {
                        return outcome
                    }
                    val target = argument
                    val specState: ReadableState = firstCapture as MutableValueState
                    val springDefaults = AnimationDefaults.defaultSpec
                    val spec = specState.getValue() as AnimationSpecification?
                    started = true
                    // The spec is read once from the state in firstCapture when the run starts and
                    // is passed to animateTo.
                    if (AnimatedValue.animateTo(animated, target, spec, null, this, 12) === suspended) {
                        return suspended
                    }
                }
                // After the animation ends, on either pass, the callback is read from
                // secondCapture's state at that moment and, if set, receives the animated value's
                // current value.
                val callbackState: ReadableState = secondCapture as MutableValueState
                val springDefaults = AnimationDefaults.defaultSpec
                val callback = callbackState.getValue() as OneArgFunction?
                if (callback != null) {
                    callback.invoke(animated.currentValue())
                }
                return outcome
            }
            2 -> {
                val captured: Any?
                if (started) {
                    Results.checkResult(result)
                    captured = result
                } else {
                    Results.checkResult(result)
                    val handler = argument as ScrollCaptureHandler
                    val session = slot as ScrollCaptureSession?
                    val rect = firstCapture as Rect
                    // The Android Rect is copied field by field; left 0, top 10, right 100, bottom
                    // 200 gives IntBounds(0, 10, 100, 200).
                    val bounds = IntBounds(rect.left, rect.top, rect.right, rect.bottom)
                    started = true
                    // captureImage either returns the bounds directly or suspends and delivers
                    // them later as result; both paths end at the consumer.
                    captured = handler.captureImage(session, bounds, this)
                    if (captured === suspended) {
                        return suspended
                    }
                }
                val area = captured as IntBounds?
                @Suppress("UNCHECKED_CAST")
                val consumer = secondCapture as Consumer<Any?>
                // The consumer in secondCapture receives the captured bounds converted back to an
                // Android Rect.
                consumer.accept(RectConversions.toAndroidRect(area))
                return outcome
            }
            3 -> {
                val holder = firstCapture as ObjectHolder
                val onDelta: OneArgFunction?
                if (started) {
                    // On resume, the holder saved in slot takes the received event, and onDelta
                    // comes back from argument, where it was saved before suspending.
                    val pendingHolder = slot as ObjectHolder
                    onDelta = argument as OneArgFunction?
                    Results.checkResult(result)
                    pendingHolder.element = result as DragEvent?
                } else {
                    Results.checkResult(result)
                    onDelta = argument as OneArgFunction?
                }
                // Forwards drag deltas until the drag stops or is cancelled.
                while (true) {
                    // holder.element holds the current event. A stop or cancel event ends the
                    // loop, a delta event goes to onDelta, and any other event is skipped before
                    // the next one is received.
                    val event = holder.element
                    if (event is DragStopEvent || event is DragCancelEvent) {
                        break
                    }
                    val delta: DragDeltaEvent? = if (event is DragDeltaEvent) event else null
                    if (delta != null) {
                        onDelta!!.invoke(delta)
                    }
                    val channel = (secondCapture as DragNode).eventChannel
                    val next: DragEvent?
                    if (channel != null) {
                        // onDelta and the holder are stored in fields before receive because
                        // locals do not survive the suspension.
                        argument = onDelta
                        slot = holder
                        started = true
                        val received = channel.receive(this)
                        if (received === suspended) {
                            // Breaking with the marker as outcome returns it to the caller; the
                            // next resume reenters through the started branch.
                            outcome = suspended
                            break
                        }
                        next = received as DragEvent?
                    } else {
                        next = null
                    }
                    holder.element = next
                }
                return outcome
            }
            4 -> {
                if (started) {
                    Results.checkResult(result)
                } else {
                    Results.checkResult(result)
                    val receiver = argument as DragScopeReceiver?
                    val inner = slot as CombinedSuspendLambda
                    val node = firstCapture as DragHandlerNode?
                    val orientation = secondCapture as AxisOrientation?
                    val block = CapturingLambda(receiver, node, orientation, 10.toByte())
                    started = true
                    if (inner.invoke(block, this) === suspended) {
                        outcome = suspended
                    }
                }
                return outcome
            }
            5 -> {
                if (started) {
                    Results.checkResult(result)
                } else {
                    Results.checkResult(result)
                    val scope = argument as CoroutineScope?
                    val node = slot as DragHandlerNode
                    val onStopped = node.onStopped
                    val velocity = (firstCapture as DragStopEvent).velocity
                    // The factor passed to VelocityMath.scale is -1.0 for a reversed node and 1.0
                    // otherwise.
                    val scaled = VelocityMath.scale(if (node.reversed) -1.0f else 1.0f, velocity)
                    val orientation = secondCapture as AxisOrientation?
                    val dragDefaults = DragDefaults.noOpCallback
                    // Only the vertical orientation takes the vertical component; any other
                    // orientation, null included, takes the horizontal one.
                    val component = if (orientation == AxisOrientation.Vertical) {
                        VelocityMath.verticalComponent(scaled)
                    } else {
                        VelocityMath.horizontalComponent(scaled)
                    }
                    started = true
                    // node.onStopped receives the scope from argument and the single-axis
                    // velocity.
                    if (onStopped.invoke(scope, component, this) === suspended) {
                        outcome = suspended
                    }
                }
                return outcome
            }
            6 -> {
                val image = argument as ImageItem?
                if (started) {
                    Results.checkResult(result)
                } else {
                    Results.checkResult(result)
                    val processor = slot as ImageBatchProcessor
                    val config = firstCapture as ProcessingConfig?
                    val channel = secondCapture as SendChannel<Any?>?
                    argument = null
                    started = true
                    if (processor.processImage(image, config, channel, this) === suspended) {
                        outcome = suspended
                    }
                }
                return outcome
            }
            7 -> {
                if (started) {
                    Results.checkResult(result)
                } else {
                    Results.checkResult(result)
                    // Each list item is mapped on DispatcherPool.background by a new variant 6
                    // instance holding the same processor, config and channel. The flow is
                    // collected with FlowCollectors.ignoring, so its emitted values are not used
                    // here.
                    val flow = FlowBuilders.parallelMap(
                        argument as ArrayList<*>?,
                        DispatcherPool.background,
                        CombinedSuspendLambda(
                            slot as ImageBatchProcessor?, firstCapture as ProcessingConfig?, secondCapture as SendChannel<Any?>?,
                            null, 6.toByte(),
                        ),
                    )
                    started = true
                    val collected = flow.collect(FlowCollectors.ignoring, this)
                    if ((if (collected !== suspended) outcome else collected) === suspended) {
                        outcome = suspended
                    }
                }
                return outcome
            }
            8 -> {
                val stateFlow = firstCapture as MutableStateFlow<Any?>
                // argument holds the command passed in through invoke.
                val command = argument as SharingCommand
                if (started) {
                    Results.checkResult(result)
                    // On resume the upstream collection has already finished, so nothing more is
                    // done.
                    return outcome
                }
                Results.checkResult(result)
                val ordinal = command.ordinal
                // Ordinal 0 collects the upstream flow into stateFlow, and ordinal 1 does nothing.
                // Ordinal 2 resets stateFlow to the initial value in secondCapture. Any other
                // ordinal ends in noWhenBranchMatched.
                if (ordinal == 0) {
                    val upstream = slot as Flow<Any?>
                    // argument is cleared before collection starts because the command is not read
                    // again once the branch is chosen.
                    argument = null
                    started = true
                    if (upstream.collect(stateFlow, this) === suspended) {
                        outcome = suspended
                    }
                    return outcome
                }
                if (ordinal == 1) {
                    return outcome
                }
                if (ordinal == 2) {
                    val initial = secondCapture as Float?
                    if ((initial as Any?) === FlowSymbols.emptyMarker) {
                        throw UnsupportedOperationException("MutableStateFlow.resetReplayCache is not supported")
                    }
                    stateFlow.updateState(null, initial)
                    return outcome
                }
                Errors.noWhenBranchMatched()
                return null
            }
            9 -> {
                val logger = secondCapture as ImageLogger?
                if (!started) {
                    Results.checkResult(result)
                }
                // Every failure inside the try, including the metadata load, is returned as a
                // value from SuspendUtils.failure. The exception is CancellationException, which
                // is rethrown so cancellation still propagates.
                try {
                    val metadata: ImageMetadata
                    if (started) {
                        Results.checkResult(result)
                        metadata = result as ImageMetadata
                    } else {
                        // Metadata passed in through argument is used as is. Only when it is null
                        // is it loaded through the content resolver for the URI in firstCapture.
                        val known = argument as ImageMetadata?
                        if (known != null) {
                            metadata = known
                        } else {
                            val context = slot as Context
                            val uri = firstCapture as Uri?
                            started = true
                            val loaded = MediaQueries.loadMetadata(
                                context,
                                ContentResolverSource(Objects.requireNonNull(context.contentResolver), logger),
                                uri,
                                logger,
                                this,
                            )
                            if (loaded === suspended) {
                                return suspended
                            }
                            metadata = loaded as ImageMetadata
                        }
                    }
                    val mimeType = metadata.mimeType
                    if (mimeType != null) {
                        // Both a mime type and a format that ImageFormats recognizes are needed.
                        // If either is missing, control reaches the MediaLoadException below,
                        // which the catch turns into a failure outcome.
                        val format = ImageFormats.fromMimeType(mimeType)
                        if (format != null) {
                            val name = metadata.displayName
                            // A missing name falls back to UnknownImageName. A missing byte count
                            // or size gives a null ByteSize or ImageDimensions rather than an
                            // error.
                            val displayName = name ?: "UnknownImageName"
                            val bytes = metadata.byteCount
                            val size: ByteSize? = if (bytes != null) {
                                ByteSize(bytes.toLong())
                            } else {
                                null
                            }
                            val rawSize = metadata.dimensions
                            val dimensions: ImageDimensions? =
                                if (rawSize != null) ImageDimensions(rawSize.width, rawSize.height) else null
                            val extras = metadata.extras
                            // The image keeps the URI from firstCapture, not one read from the
                            // metadata.
                            val image = ImageItem(
                                firstCapture as Uri?, displayName, size, metadata.attributes, format, dimensions, extras,
                            )
                            return OutcomeSuccess(image)
                        }
                    }
                    throw MediaLoadException(
                        MediaLoadError.UNRECOGNIZED_FORMAT,
                        "Unknown mimeType format: " + metadata.mimeType + ".",
                    )
                } catch (e: CancellationException) {
                    throw e
                } catch (e: Throwable) {
                    return SuspendUtils.failure(logger, e, "Failed to map uri to image.")
                }
            }
            10 -> {
                val message: SnackMessage
                val shown: Any?
                if (started) {
                    message = argument as SnackMessage
                    Results.checkResult(result)
                    shown = result
                } else {
                    Results.checkResult(result)
                    // A null message in slot ends the run with Unit and shows nothing.
                    val pending = slot as SnackMessage? ?: return outcome
                    message = pending
                    val host = firstCapture as MessageHost?
                    (secondCapture as MutableValueState).setValue(message.tag)
                    val text = message.text
                    val length = MessageLengths.from(message.length)
                    val action = message.action
                    val label = if (action != null) action.label else null
                    // The message is kept in argument because its action is read again after the
                    // show result comes back.
                    argument = message
                    started = true
                    shown = MessageHost.show(host, text, label, length, this, 4)
                    if (shown === suspended) {
                        return suspended
                    }
                }
                // Ordinal 0 of the show result does nothing more. Ordinal 1 runs the message
                // action's callback when there is one. Any other ordinal ends in
                // noWhenBranchMatched.
                val ordinal = (shown as MessageResult).ordinal
                if (ordinal == 0) {
                    return outcome
                }
                if (ordinal == 1) {
                    val action = message.action
                    if (action != null) {
                        action.callback.invoke()
                    }
                    return outcome
                }
                Errors.noWhenBranchMatched()
                return null
            }
            11 -> {
                val activity: CompressImagePermissionActivity
                if (started) {
                    activity = argument as CompressImagePermissionActivity
                    Results.checkResult(result)
                } else {
                    Results.checkResult(result)
                    val state: ReadableState = slot as MutableValueState
                    val requestCode = CompressImagePermissionActivity.INITIAL_STATE
                    // A null text in slot's state ends the run without showing anything or
                    // clearing messages.
                    val text = state.getValue() as String? ?: return outcome
                    val host = firstCapture as MessageHost?
                    activity = secondCapture as CompressImagePermissionActivity
                    // The activity is saved in argument so the resumed pass can still reach its
                    // view model.
                    argument = activity
                    started = true
                    if (MessageHost.show(host, text, null, MessageLength.Long, this, 6) === suspended) {
                        return suspended
                    }
                }
                val requestCode = CompressImagePermissionActivity.INITIAL_STATE
                // The view model's messages are cleared after the show finishes, on both the
                // direct and the resumed path.
                activity.getPermissionViewModel().messages.update(null)
                return outcome
            }
            12 -> {
                val inputScope = firstCapture as InputScope?
                if (started) {
                    Results.checkResult(result)
                } else {
                    Results.checkResult(result)
                    // The coroutine scope is invoke's param, which create stored in argument.
                    val scope = argument as CoroutineScope?
                    val adapter = ScopeAdapter(inputScope)
                    // GestureBlock receives the scope, the adapted input scope and both callbacks,
                    // and SuspendUtils.runIn runs it against the unwrapped input scope.
                    val loop = GestureBlock(scope, adapter, secondCapture as ThreeArgFunction?, slot as OneArgFunction?, null)
                    started = true
                    if (SuspendUtils.runIn(inputScope, loop, this) === suspended) {
                        outcome = suspended
                    }
                }
                return outcome
            }
            13 -> {
                val newName = secondCapture as String?
                val uri = slot as Uri
                if (!started) {
                    Results.checkResult(result)
                }
                val failure: Throwable
                try {
                    val renamed: Any?
                    if (started) {
                        Results.checkResult(result)
                        renamed = result
                    } else {
                        // Plain files are renamed in place; failures fall through to the resolver.
                        if (Equality.same(uri.scheme, "file")) {
                            try {
                                val file = UriFiles.toFile(uri)
                                // The target sits in the same parent directory as the original; a
                                // file at /a/b/old.jpg with newName new.jpg targets /a/b/new.jpg.
                                val target = File(file.parentFile, newName)
                                if (file.renameTo(target)) {
                                    return OutcomeSuccess(Uri.fromFile(target))
                                }
                            } catch (ignored: Throwable) {
                            }
                        }
                        // URIs whose authority is exactly media go through the suspending
                        // MediaStore rename. Any other authority is renamed as a document URI and
                        // returned without suspending.
                        val isMedia = Equality.same(uri.authority, "media")
                        val source = firstCapture as ContentResolverSource?
                        if (!isMedia) {
                            return ContentStorageUtils.renameDocumentUri(source!!, uri, newName!!)
                        }
                        argument = null
                        started = true
                        // The MediaStore rename runs as a suspend block started directly with this
                        // instance as its continuation, so its outcome comes back as result on
                        // resume.
                        renamed = (suspend { ContentStorageUtils.renameMediaStoreUri(source!!, uri, newName!!) }).startCoroutineUninterceptedOrReturn(this)
                        if (renamed === suspended) {
                            return suspended
                        }
                    }
                    return renamed as Outcome?
                } catch (e: CancellationException) {
                    throw e
                } catch (e: Throwable) {
                    failure = e
                }
                // Any failure other than cancellation is recorded with the CrashReporter component
                // and returned as OutcomeFailure. The message is the exception's own, or Failed to
                // rename Uri when it has none. If the component is absent, Preconditions.missing
                // is called instead.
                val reporter = ServiceRegistry.instance().component(CrashReporter::class.java) as CrashReporter?
                if (reporter != null) {
                    reporter.record(failure)
                    return OutcomeFailure(failure.message ?: "Failed to rename Uri", failure, null, 4)
                }
                Preconditions.missing("FirebaseCrashlytics component is not present.")
                return null
            }
            else -> {
                val token = secondCapture as TaskToken?
                val manager = firstCapture as SessionManager
                val session = slot as WorkSession
                if (started) {
                    try {
                        Results.checkResult(result)
                    } catch (e: Throwable) {
                        // A failure delivered on resume still removes token from the manager's
                        // tasks before rethrowing, as the other exits do.
                        manager.tasks().remove(token)
                        throw e
                    }
                } else {
                    Results.checkResult(result)
                    // When the holder in argument has pending work, its owner is set from the
                    // session's scope context before the block is dispatched.
                    val pending = (argument as ObjectHolder).element as PendingWork?
                    if (pending != null) {
                        pending.owner = CoroutineScopes.currentOf(session.scopeContext)
                    }
                    try {
                        started = true
                        val block = SessionBlock(session, null)
                        val context = callerContext
                        val job = ContextJobs.jobOf(context)
                        // The session block runs on session.dispatcher inside a variant 6
                        // BlockLambda that also receives the caller's job.
                        var switched: Any? = ContextSwitch.runOn(
                            session.dispatcher, BlockLambda(session, block, job, null, 6.toByte()), this,
                        )
                        if (switched !== suspended) {
                            switched = outcome
                        }
                        if ((if (switched !== suspended) outcome else switched) === suspended) {
                            return suspended
                        }
                    } catch (e: Throwable) {
                        manager.tasks().remove(token)
                        throw e
                    }
                }
                // Normal completion, direct or after resume, removes token here. A suspended first
                // pass returns before this line and removes the token once it is resumed.
                manager.tasks().remove(token)
                return outcome
            }
        }
    }

    /**
     * Builds the drag-forwarding body (variant 3) from the event holder and node; create sets
     * argument afterwards.
     */
    constructor(holder: ObjectHolder?, node: DragNode?, completion: Continuation<Any?>?) : super(2, completion) {
        variant = 3
        firstCapture = holder
        secondCapture = node
    }

    /**
     * General constructor for variants whose argument starts null and is later set by create or by
     * the body itself.
     */
    constructor(
        captured: Any?,
        first: Any?,
        second: Any?,
        completion: Continuation<Any?>?,
        variant: Byte,
    ) : super(2, completion) {
        this.variant = variant
        slot = captured
        firstCapture = first
        secondCapture = second
    }

    /**
     * Also sets argument up front, for the variants whose create carries the current argument into
     * the copy.
     */
    constructor(
        initial: Any?,
        captured: Any?,
        first: Any?,
        second: Any?,
        completion: Continuation<Any?>?,
        variant: Byte,
    ) : super(2, completion) {
        this.variant = variant
        argument = initial
        slot = captured
        firstCapture = first
        secondCapture = second
    }
}

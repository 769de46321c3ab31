/*
 * Implements many small suspendable bodies in one continuation class, with caseIndex choosing
 * which body runs: values 0 to 27 each have their own body, and any other value runs the last one.
 * A caller starts a body through apply2. apply2 calls create to build a fresh SuspendTask that
 * carries the captured state and target, then drives that task with invokeSuspend. invokeSuspend
 * is a hand-written state machine: the resumed flag tells a first call apart from a resumption
 * after a suspending call, and state sometimes holds a value that must survive the suspension. The
 * bodies cover popup positioning, image loading, gestures, animation, channel sends and a
 * preferences store, and case 24 reuses case 21 by constructing it directly.
 */
package unnamed

import android.app.Activity
import android.content.Context
import android.graphics.drawable.Drawable

import java.util.ArrayList
import java.util.concurrent.CancellationException
import kotlin.coroutines.Continuation
import kotlinx.coroutines.channels.ProducerScope
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

/** Suspend lambda shared by several call sites; [caseIndex] selects which body runs. */
@Suppress("warnings")
class SuspendTask(
    @JvmField var state: Any?,
    @JvmField val target: Any?,
    completion: Continuation<Any?>?,
    @JvmField val caseIndex: Byte
) : SuspendLambdaBase(2, completion), Function2<Any?, Any?, Any?> {

    /**
     * False until the first pass of invokeSuspend reaches its suspending call. Each body sets it
     * just before that call, so a later invokeSuspend carrying the awaited result skips the setup
     * and continues after the suspension point. A body that finishes on its first pass without
     * suspending can leave it false, as case 6 does when the drag is inactive.
     */
    @JvmField var resumed = false

    /**
     * Leaves state null. For cases 2, 3, 5, 10, 11, 12, 18 and 20, create fills state in
     * afterwards with the lambda receiver.
     */
    constructor(target: Any?, completion: Continuation<Any?>?, caseIndex: Byte) : this(null, target, completion, caseIndex)

    /**
     * Invokes the lambda with receiver a and the caller's continuation b. create builds a new task
     * bound to b, and invokeSuspend starts it with Unit as its first result. The branches differ
     * only in the static cast of the receiver, and the else branch covers every caseIndex not
     * listed.
     */
    override fun apply2(a: Any?, b: Any?): Any? {
        val unit = UnitValue.INSTANCE
        return when (caseIndex.toInt()) {
            2 -> {
                val scope = a as CoroutineScope?
                (create(b as Continuation<Any?>?, scope) as SuspendTask).invokeSuspend(unit)
                // For case 2 the caller always gets COROUTINE_SUSPENDED, whatever the started body
                // returned.
                COROUTINE_SUSPENDED
            }
            5 -> {
                val request = a as ImageLoadRequest?
                (create(b as Continuation<Any?>?, request) as SuspendTask).invokeSuspend(unit)
            }
            10 -> {
                val scope = a as ProducerScope<Any?>?
                (create(b as Continuation<Any?>?, scope) as SuspendTask).invokeSuspend(unit)
            }
            11 -> {
                val receiver = a as FlowCollector<Any?>?
                (create(b as Continuation<Any?>?, receiver) as SuspendTask).invokeSuspend(unit)
            }
            18 -> {
                val scope = a as FlowCollector<Any?>?
                (create(b as Continuation<Any?>?, scope) as SuspendTask).invokeSuspend(unit)
            }
            20 -> {
                val item = a as StreamItem?
                (create(b as Continuation<Any?>?, item) as SuspendTask).invokeSuspend(unit)
            }
            else -> {
                val scope = a as CoroutineScope?
                (create(b as Continuation<Any?>?, scope) as SuspendTask).invokeSuspend(unit)
            }
        }
    }

    /**
     * Builds a fresh task for one invocation, so each run has its own resumed flag and state.
     * Cases built with the three-argument constructor take the state parameter, which is the
     * receiver from apply2, as their state. All other cases ignore that parameter and copy
     * this.state. Target is carried over in every case, and any caseIndex not listed becomes 28.
     */
    override fun create(completion: Continuation<Any?>?, state: Any?): Continuation<Any?> {
        val target = this.target
        return when (caseIndex.toInt()) {
            0 -> SuspendTask(this.state as InteractionHub?, target as EnterEvent?, completion, 0)
            1 -> SuspendTask(this.state as InteractionHub?, target as ExitEvent?, completion, 1)
            2 -> SuspendTask(target as SessionOwner?, completion, 2).also { it.state = state }
            3 -> SuspendTask(target as AnchoredPopupView?, completion, 3).also { it.state = state }
            4 -> SuspendTask(this.state as Function1<Any?, Any?>?, target as ErrorReporterHolder?, completion, 4)
            5 -> SuspendTask(target as ImageLoaderState?, completion, 5).also { it.state = state }
            6 -> SuspendTask(this.state as DragState?, target as InputLock?, completion, 6)
            7 -> SuspendTask(this.state as DelayedAction?, target as ActionTarget?, completion, 7)
            8 -> SuspendTask(this.state as ScrollNode?, target as Bounds?, completion, 8)
            9 -> SuspendTask(this.state as ViewportNode?, target as BoundsSource?, completion, 9)
            10 -> SuspendTask(target as ChannelBlock?, completion, 10).also { it.state = state }
            11 -> SuspendTask(target as FlowBlock?, completion, 11).also { it.state = state }
            12 -> SuspendTask(target as ValueSink?, completion, 12).also { it.state = state }
            13 -> SuspendTask(this.state as Context?, target as ImageLoadRequest?, completion, 13)
            14 -> SuspendTask(this.state as SwipeState?, target as Runnable?, completion, 14)
            15 -> SuspendTask(this.state as RequestCoordinator?, target as Activity?, completion, 15)
            16 -> SuspendTask(this.state as TextFieldController?, target as BoundsRequester?, completion, 16)
            17 -> SuspendTask(this.state as PointerScope?, target as TextFieldController?, completion, 17)
            18 -> SuspendTask(target as List<*>?, completion, 18).also { it.state = state }
            19 -> SuspendTask(this.state as Function2<Any?, Any?, Any?>?, target as ValueBox?, completion, 19)
            20 -> SuspendTask(target as StreamHandler?, completion, 20).also { it.state = state }
            21 -> SuspendTask(this.state as SinkOwner?, target, completion, 21)
            22 -> SuspendTask(this.state as AnimatedEdges?, target as EdgeSet?, completion, 22)
            23 -> SuspendTask(this.state as AnimatedEdges?, target as EdgeTarget?, completion, 23)
            24 -> SuspendTask(this.state as RequestCoordinator?, target, completion, 24)
            25 -> SuspendTask(this.state as InteractionHub?, target as InteractionState?, completion, 25)
            26 -> SuspendTask(this.state as PreferencesStorage?, target as Function1<Any?, Any?>?, completion, 26)
            27 -> SuspendTask(this.state as PreferencesStorage?, target as PreferenceKey?, completion, 27)
            else -> SuspendTask(this.state as PointerScope?, target as DragCallbacks?, completion, 28)
        }
    }

    /**
     * Runs or resumes the body for caseIndex. result is Unit on the first pass, and on resumption
     * it is the value or failure of the awaited call. ResultChecks.throwOnFailure rethrows a
     * failure before the body goes on. Returning the suspended marker tells the caller that the
     * task will be resumed later; any other value completes it.
     */
    override fun invokeSuspend(result: Any?): Any? {
        var outcome = result
        var unit: Any? = UnitValue.INSTANCE
        val suspended: Any? = COROUTINE_SUSPENDED
        // Used only by case 16, which fills it from the controller's layout holder.
        var layoutSnapshot: TextLayoutSnapshot? = null
        // The painter that case 5 passes when an error result carries no drawable.
        val noPainter: ImagePainter? = null
        when (caseIndex.toInt()) {
            0 -> {
                val wasResumed = resumed
                if (wasResumed) {
                    if (wasResumed) {
                        ResultChecks.throwOnFailure(outcome)
                    } else {
                        Errors.fail("call to 'resume' before 'invoke' with coroutine")
                        unit = null
                    }
                } else {
                    ResultChecks.throwOnFailure(outcome)
                    // Emits the enter event into the hub with this task as its continuation. If
                    // emit suspends, the later resume enters the first branch, which only checks
                    // the result and returns Unit.
                    val hub = state as InteractionHub
                    val event = target as EnterEvent?
                    resumed = true
                    if (hub.emit(event, this) === suspended) {
                        unit = suspended
                    }
                }
                return unit
            }
            1 -> {
                val wasResumed = resumed
                if (wasResumed) {
                    if (wasResumed) {
                        ResultChecks.throwOnFailure(outcome)
                    } else {
                        Errors.fail("call to 'resume' before 'invoke' with coroutine")
                        unit = null
                    }
                } else {
                    ResultChecks.throwOnFailure(outcome)
                    // Same flow as case 0, but emits an exit event.
                    val hub = state as InteractionHub
                    val event = target as ExitEvent?
                    resumed = true
                    if (hub.emit(event, this) === suspended) {
                        unit = suspended
                    }
                }
                return unit
            }
            2 -> {
                val wasResumed = resumed
                if (wasResumed) {
                    if (!wasResumed) {
                        Errors.fail("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    val scope = state as CoroutineScope?
                    ResultChecks.throwOnFailure(outcome)
                } else {
                    ResultChecks.throwOnFailure(outcome)
                    val scope = state as CoroutineScope?
                    val owner = target as SessionOwner
                    // Stores the scope in state so it is kept across the suspension.
                    state = scope
                    resumed = true
                    // The waiter is not handed to the session, so nothing in this body completes
                    // it. When the waiter is cancelled, SessionCancelHandler runs with the scope
                    // and the owner.
                    val waiter = CancellableWaiter(1, ContinuationUtils.intercepted(this))
                    waiter.initCancellability()
                    val session = owner.session
                    val handle = session.handle
                    // Starts the session handle and publishes the session and handle pair as the
                    // session's current value before the cancellation handler is registered.
                    handle.start()
                    val active = ActiveSession(session, handle)
                    session.current.set(active)
                    waiter.invokeOnCancellation(SessionCancelHandler(scope, owner, 0.toByte()))
                    if (waiter.getResult() === suspended) {
                        return suspended
                    }
                }
                // Reaching this point, either after a resumption or because getResult returned
                // without suspending, leads to UnreachableErrors.raise(). The body has no normal
                // return value.
                UnreachableErrors.raise()
                return null
            }
            3 -> {
                // Once per frame, repositions the popup when its anchor moved on screen.
                val wasResumed = resumed
                // Holds the coroutine scope whose activity bounds the per-frame loop below.
                val scope: CoroutineScope
                if (wasResumed) {
                    if (!wasResumed) {
                        Errors.fail("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    scope = state as CoroutineScope
                    ResultChecks.throwOnFailure(outcome)
                    val popup = target as AnchoredPopupView
                    // locationOnScreen is the popup's own array, holding the last anchor position
                    // it saw. The old values are read before getLocationOnScreen overwrites the
                    // array in place.
                    val location = popup.locationOnScreen
                    if (popup.isAttachedToWindow) {
                        val oldX = location[0]
                        val oldY = location[1]
                        popup.anchorView.getLocationOnScreen(location)
                        // For example, if the stored position is (40, 300) and the anchor is now
                        // at (40, 320), y differs, so updatePosition runs. The array already holds
                        // the new position for the next frame's comparison.
                        if (oldX != location[0] || oldY != location[1]) {
                            popup.updatePosition()
                        }
                    }
                } else {
                    ResultChecks.throwOnFailure(outcome)
                    scope = state as CoroutineScope
                }
                // Repeats while the scope is active. Once the scope is no longer active, the body
                // returns Unit.
                while (true) {
                    if (!ScopeUtils.isActive(scope)) {
                        return unit
                    }
                    val action = FrameAction(15.toByte())
                    // The scope is saved and resumed is set before awaiting the frame, because the
                    // resumption enters the first branch. That branch reads state back as the
                    // scope and performs this same anchor check.
                    state = scope
                    resumed = true
                    val taskContext = this.context
                    // If the task's context carries the blockingKey element, FrameErrors.raise()
                    // is called and the body leaves the loop, returning null instead of waiting
                    // for a frame.
                    if (taskContext.get(AppServices.blockingKey) != null) {
                        FrameErrors.raise()
                        break
                    }
                    if (SharedServices.frameClock(taskContext).awaitFrame(action, this) === suspended) {
                        return suspended
                    }
                    val popup = target as AnchoredPopupView
                    val location = popup.locationOnScreen
                    if (!popup.isAttachedToWindow) {
                        // While the popup is detached from its window, the anchor check is skipped
                        // until a later frame.
                        continue
                    }
                    val oldX = location[0]
                    val oldY = location[1]
                    popup.anchorView.getLocationOnScreen(location)
                    if (oldX == location[0] && oldY == location[1]) {
                        continue
                    }
                    popup.updatePosition()
                }
                return null
            }
            4 -> {
                val wasResumed = resumed
                // The labeled run yields the throwable to report. Every successful path returns
                // from invokeSuspend inside the run.
                val error: Throwable = run failed@{
                    if (wasResumed) {
                        if (!wasResumed) {
                            Errors.fail("call to 'resume' before 'invoke' with coroutine")
                            return null
                        }
                        try {
                            ResultChecks.throwOnFailure(outcome)
                        } catch (e: CancellationException) {
                            // Cancellation is rethrown so it propagates, rather than being
                            // reported and turned into a LoadError.
                            throw e
                        } catch (e: Throwable) {
                            return@failed e
                        }
                    } else {
                        ResultChecks.throwOnFailure(outcome)
                        try {
                            val block = state as Function1<Any?, Any?>
                            resumed = true
                            outcome = block.invoke(this)
                            if (outcome === suspended) {
                                return suspended
                            }
                        } catch (e: CancellationException) {
                            throw e
                        } catch (e: Throwable) {
                            return@failed e
                        }
                    }
                    try {
                        // The block's value, whether it came back directly or on resumption, is
                        // wrapped in LoadSuccess.
                        return LoadSuccess(outcome)
                    } catch (e: CancellationException) {
                        throw e
                    } catch (e: Throwable) {
                        e
                    }
                }
                ((target as ErrorReporterHolder).reporter as ErrorReporter).report(error)
                // Failures other than cancellation are first passed to the holder's reporter and
                // then returned as a LoadError that carries the throwable.
                return LoadError(null, error, null, 5)
            }
            5 -> {
                var owner = target as ImageLoaderState
                val wasResumed = resumed
                if (wasResumed) {
                    if (!wasResumed) {
                        Errors.fail("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    // On resumption the owner is read back from state. Before suspending, state
                    // was overwritten with the owner in place of the request.
                    owner = state as ImageLoaderState
                    ResultChecks.throwOnFailure(outcome)
                } else {
                    ResultChecks.throwOnFailure(outcome)
                    val request = state as ImageLoadRequest
                    val pipeline = owner.imagePipeline.getValue() as ImagePipeline
                    // Copies the request and points the copy at a PainterTarget for this owner.
                    // Only settings the request left undefined are filled in: the size resolver
                    // and scale when they are null, and the precision when it is not EXACT.
                    val builder = ImageLoadRequest.newBuilder(request)
                    builder.target = PainterTarget(owner, 3.toByte())
                    builder.resolvedLifecycle = null
                    builder.resolvedSizeResolver = null
                    builder.resolvedScale = null
                    val defined = request.defined
                    if (defined.sizeResolver == null) {
                        builder.sizeResolver = PainterSizeResolver(owner, 3.toByte())
                        builder.resolvedLifecycle = null
                        builder.resolvedSizeResolver = null
                        builder.resolvedScale = null
                    }
                    if (defined.scale == null) {
                        val contentFit = owner.contentFit
                        val defaultScale = ScaleConstants.defaultScale
                        // A contentFit of FIT or INSIDE gives ScaleType.FIT, and any other
                        // contentFit gives ScaleType.FILL.
                        builder.scale = if (!Equality.areEqual(contentFit, ContentFits.FIT) && !Equality.areEqual(contentFit, ContentFits.INSIDE)) ScaleType.FILL else ScaleType.FIT
                    }
                    // Any precision other than EXACT, including an undefined one, is set to
                    // INEXACT.
                    if (defined.precision != SizePrecision.EXACT) {
                        builder.precision = SizePrecision.INEXACT
                    }
                    val built = builder.build()
                    state = owner
                    resumed = true
                    val defaultDispatcher = DispatcherPool.defaultDispatcher
                    // Runs the load as an ImageTask under the main dispatcher's immediate variant.
                    // The task resumes here with an ImageLoadResult.
                    outcome = ContextSwitch.withContext(MainDispatcherHolder.instance.immediate, ImageTask(pipeline, built, null, 17.toByte()), this)
                    if (outcome === suspended) {
                        return suspended
                    }
                }
                val loadResult = outcome as ImageLoadResult?
                if (loadResult is ImageLoadSuccess) {
                    // A success is converted into a SuccessState whose painter is made from the
                    // loaded drawable.
                    return SuccessState(owner.toPainter(loadResult.drawable), loadResult)
                }
                if (loadResult is ImageLoadError) {
                    val drawable: Drawable? = loadResult.drawable
                    // An error result uses its drawable as the painter when it has one, and
                    // otherwise passes noPainter, which is null.
                    return ImageErrorState(if (drawable != null) owner.toPainter(drawable) else noPainter, loadResult)
                }
                // A result of any other type, null included, goes to Errors.noMatchingBranch().
                Errors.noMatchingBranch()
                return null
            }
            6 -> {
                val dragState = state as DragState
                val lock = target as InputLock
                val wasResumed = resumed
                if (wasResumed) {
                    if (!wasResumed) {
                        Errors.fail("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    ResultChecks.throwOnFailure(outcome)
                } else {
                    ResultChecks.throwOnFailure(outcome)
                    // Input is locked only while the drag is active. An inactive drag skips the
                    // acquire and goes straight to the release check on the first pass.
                    if (dragState.isActive()) {
                        resumed = true
                        if (lock.acquire(InputPriority.PreventUserInput, this) === suspended) {
                            return suspended
                        }
                    }
                }
                // The drag may have ended while the lock was being acquired, so a held lock is
                // released when the drag is no longer active. An active drag keeps the lock held.
                if (lock.isHeld() && !dragState.isActive()) {
                    lock.release()
                }
                return unit
            }
            7 -> {
                val action = state as DelayedAction
                val wasResumed = resumed
                if (wasResumed) {
                    if (!wasResumed) {
                        Errors.fail("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    ResultChecks.throwOnFailure(outcome)
                } else {
                    ResultChecks.throwOnFailure(outcome)
                    val delayMillis = action.delayMillis
                    resumed = true
                    // Converts delayMillis to a duration and waits for it. For example, with 300
                    // ms the body suspends once, and the resumption then runs the action.
                    val delayed = Delays.delay(Delays.toDuration(delayMillis), this)
                    if ((if (delayed !== suspended) unit else delayed) === suspended) {
                        return suspended
                    }
                }
                // The action runs on the target only after the wait has completed.
                action.run(target as ActionTarget?)
                return unit
            }
            8 -> {
                val wasResumed = resumed
                if (wasResumed) {
                    if (wasResumed) {
                        ResultChecks.throwOnFailure(outcome)
                    } else {
                        Errors.fail("call to 'resume' before 'invoke' with coroutine")
                        unit = null
                    }
                } else {
                    ResultChecks.throwOnFailure(outcome)
                    val node = state as ScrollNode?
                    val bounds = target as Bounds?
                    val provider = BoundsProvider(bounds, 10.toByte())
                    resumed = true
                    // Asks the scroll node to bring the bounds, wrapped in a BoundsProvider, into
                    // view. When the request completes, the task resumes into the first branch and
                    // returns Unit.
                    if (BringIntoView.request(node, provider, this) === suspended) {
                        unit = suspended
                    }
                }
                return unit
            }
            9 -> {
                val wasResumed = resumed
                if (wasResumed) {
                    if (wasResumed) {
                        ResultChecks.throwOnFailure(outcome)
                    } else {
                        Errors.fail("call to 'resume' before 'invoke' with coroutine")
                        unit = null
                    }
                } else {
                    ResultChecks.throwOnFailure(outcome)
                    val node = state as ViewportNode?
                    val source = target as BoundsSource?
                    resumed = true
                    // Same request as case 8, except that the bounds source is passed directly
                    // rather than wrapped.
                    if (BringIntoView.request(node, source, this) === suspended) {
                        unit = suspended
                    }
                }
                return unit
            }
            10 -> {
                val scope = state as ProducerScope<Any?>?
                val wasResumed = resumed
                if (wasResumed) {
                    if (wasResumed) {
                        ResultChecks.throwOnFailure(outcome)
                    } else {
                        Errors.fail("call to 'resume' before 'invoke' with coroutine")
                        unit = null
                    }
                } else {
                    ResultChecks.throwOnFailure(outcome)
                    val block = target as ChannelBlock
                    // state is cleared before the call, so the task no longer references the scope
                    // while the block runs. The scope was already copied into a local.
                    state = null
                    resumed = true
                    if (block.run(scope, this) === suspended) {
                        unit = suspended
                    }
                }
                return unit
            }
            11 -> {
                val receiver = state as FlowCollector<Any?>?
                val wasResumed = resumed
                if (wasResumed) {
                    if (wasResumed) {
                        ResultChecks.throwOnFailure(outcome)
                    } else {
                        Errors.fail("call to 'resume' before 'invoke' with coroutine")
                        unit = null
                    }
                } else {
                    ResultChecks.throwOnFailure(outcome)
                    val block = target as FlowBlock
                    // As in case 10, state is cleared so that only the local holds the collector
                    // during the block.
                    state = null
                    resumed = true
                    if (block.run(receiver, this) === suspended) {
                        unit = suspended
                    }
                }
                return unit
            }
            12 -> {
                val scope = state as CoroutineScope?
                val wasResumed = resumed
                val sendOutcome: Any?
                if (wasResumed) {
                    if (!wasResumed) {
                        Errors.fail("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    // On resumption, a failed send comes back as a failure result. throwOnFailure
                    // turns it into an exception, which is captured here rather than thrown.
                    sendOutcome = try {
                        ResultChecks.throwOnFailure(outcome)
                        unit
                    } catch (e: Throwable) {
                        FailureResult(e)
                    }
                } else {
                    ResultChecks.throwOnFailure(outcome)
                    val sink = target as ValueSink
                    sendOutcome = try {
                        state = null
                        resumed = true
                        // Sends Unit through the sink with this task as its continuation. Any
                        // exception, cancellation included, is captured as a FailureResult.
                        if (sink.send(this, unit) === suspended) {
                            return suspended
                        }
                        unit
                    } catch (e: Throwable) {
                        FailureResult(e)
                    }
                }
                // A captured failure becomes a ClosedState holding its exception, so the caller
                // receives SendResult(ClosedState) instead of an exception. A successful send
                // gives SendResult(Unit).
                if (sendOutcome is FailureResult) {
                    val e = Results.exceptionOrNull(sendOutcome)
                    unit = ClosedState(e)
                }
                return SendResult(unit)
            }
            13 -> {
                val wasResumed = resumed
                if (wasResumed) {
                    if (wasResumed) {
                        ResultChecks.throwOnFailure(outcome)
                    } else {
                        Errors.fail("call to 'resume' before 'invoke' with coroutine")
                        outcome = null
                    }
                } else {
                    ResultChecks.throwOnFailure(outcome)
                    // Gets the pipeline from the Context and loads the request exactly as given,
                    // without the target, size and scale adjustments that case 5 makes. The raw
                    // ImageLoadResult is returned.
                    val pipeline = AppServices.imagePipeline(state as Context?)
                    val request = target as ImageLoadRequest?
                    resumed = true
                    val defaultDispatcher = DispatcherPool.defaultDispatcher
                    outcome = ContextSwitch.withContext(MainDispatcherHolder.instance.immediate, ImageTask(pipeline, request, null, 17.toByte()), this)
                    if (outcome === suspended) {
                        outcome = suspended
                    }
                }
                return outcome
            }
            14 -> {
                val swipe = state as SwipeState
                val wasResumed = resumed
                if (wasResumed) {
                    if (!wasResumed) {
                        Errors.fail("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    ResultChecks.throwOnFailure(outcome)
                } else {
                    ResultChecks.throwOnFailure(outcome)
                    val offset = swipe.offset
                    resumed = true
                    // Animates by the negative of the current offset, which brings the offset to
                    // zero. For example, a current offset of 120f gives animateBy(-120f).
                    val animated = offset.animateBy(0.0f - offset.current, this)
                    if ((if (animated !== suspended) unit else animated) === suspended) {
                        return suspended
                    }
                }
                // The swipe is hidden and the Runnable target is run only once the offset
                // animation has finished.
                swipe.visibility.state.setValue(false)
                (target as Runnable).run()
                return unit
            }
            15 -> {
                val coordinator = state as RequestCoordinator
                val gate = coordinator.gate as RequestGate
                val wasResumed = resumed
                if (wasResumed) {
                    if (wasResumed) {
                        ResultChecks.throwOnFailure(outcome)
                    } else {
                        Errors.fail("call to 'resume' before 'invoke' with coroutine")
                        unit = null
                    }
                } else {
                    ResultChecks.throwOnFailure(outcome)
                    val completion = Completions.create()
                    // When the gate is already ready, the completion is completed with Unit and
                    // the body returns without awaiting it.
                    if (gate.isReady()) {
                        completion.complete(unit)
                    } else {
                        val activity = target as Activity?
                        val onSuccess = SuccessCallback(activity, completion, 5.toByte())
                        val onFailure = FailureCallback(completion, 6.toByte())
                        // Otherwise the gate request is made with success and failure callbacks
                        // that both receive the completion, and the body suspends on
                        // completion.await until it finishes.
                        gate.request(activity, coordinator.params as RequestParams?, onSuccess, onFailure)
                        resumed = true
                        if (completion.await(this) === suspended) {
                            unit = suspended
                        }
                    }
                }
                return unit
            }
            16 -> {
                val wasResumed = resumed
                if (wasResumed) {
                    if (wasResumed) {
                        ResultChecks.throwOnFailure(outcome)
                    } else {
                        Errors.fail("call to 'resume' before 'invoke' with coroutine")
                        unit = null
                    }
                } else {
                    ResultChecks.throwOnFailure(outcome)
                    val controller = state as TextFieldController
                    val offsetMapping = controller.offsetMapping
                    val selection = controller.currentValue().selection
                    val selectionDefault = TextSelection.defaultValue
                    // The selection is packed into a Long, and shr 32 takes its upper half. For
                    // example, (7L shl 32) or 9L gives 7, which is then mapped from the original
                    // text to the transformed text.
                    val offset = offsetMapping.toTransformed((selection shr 32).toInt())
                    val layoutHolder = controller.layoutHolder
                    if (layoutHolder != null) {
                        layoutSnapshot = layoutHolder.layoutResult()
                    }
                    val layout = layoutSnapshot!!.layout
                    // The offset is clamped to 0..text length before the cursor rectangle is
                    // requested. For example, an offset of 12 in a 10-character text becomes 10.
                    val bounds = layout.cursorRect(Ranges.coerceIn(offset, 0, layout.input.text.value.length))
                    val requester = target as BoundsRequester
                    resumed = true
                    // Asks the requester to bring the cursor rectangle into view. The task
                    // finishes when the request completes.
                    if (requester.request(bounds, this) === suspended) {
                        unit = suspended
                    }
                }
                return unit
            }
            17 -> {
                val wasResumed = resumed
                if (wasResumed) {
                    if (wasResumed) {
                        ResultChecks.throwOnFailure(outcome)
                    } else {
                        Errors.fail("call to 'resume' before 'invoke' with coroutine")
                        unit = null
                    }
                } else {
                    ResultChecks.throwOnFailure(outcome)
                    val pointerScope = state as PointerScope?
                    val controller = target as TextFieldController?
                    val onTap = TapHandler(controller, 1.toByte())
                    resumed = true
                    // Waits in tap detection for the pointer scope, with a TapHandler bound to the
                    // controller. The body finishes with Unit when detectTaps returns.
                    if (GestureDetectors.detectTaps(pointerScope, null, onTap, this, 7) === suspended) {
                        unit = suspended
                    }
                }
                return unit
            }
            18 -> {
                val wasResumed = resumed
                if (wasResumed) {
                    if (wasResumed) {
                        ResultChecks.throwOnFailure(outcome)
                    } else {
                        Errors.fail("call to 'resume' before 'invoke' with coroutine")
                        unit = null
                    }
                } else {
                    ResultChecks.throwOnFailure(outcome)
                    val scope = state as FlowCollector<Any?>?
                    val dispatcher = SharedServices.listDispatcher
                    val list = target as List<*>?
                    resumed = true
                    // Hands the list and the flow collector to the shared list dispatcher, with
                    // this task as the continuation.
                    if (dispatcher.dispatch(list, scope, this) === suspended) {
                        unit = suspended
                    }
                }
                return unit
            }
            19 -> {
                val wasResumed = resumed
                if (wasResumed) {
                    if (wasResumed) {
                        ResultChecks.throwOnFailure(outcome)
                    } else {
                        Errors.fail("call to 'resume' before 'invoke' with coroutine")
                        outcome = null
                    }
                } else {
                    ResultChecks.throwOnFailure(outcome)
                    val block = state as Function2<Any?, Any?, Any?>
                    val boxed = (target as ValueBox).value
                    resumed = true
                    // Calls the stored two-argument block with the boxed value and this
                    // continuation. The block's result, or its suspension, is passed straight back
                    // to the caller.
                    outcome = block.apply2(boxed, this)
                    if (outcome === suspended) {
                        outcome = suspended
                    }
                }
                return outcome
            }
            20 -> {
                val wasResumed = resumed
                if (wasResumed) {
                    if (wasResumed) {
                        ResultChecks.throwOnFailure(outcome)
                    } else {
                        Errors.fail("call to 'resume' before 'invoke' with coroutine")
                        unit = null
                    }
                } else {
                    ResultChecks.throwOnFailure(outcome)
                    val item = state as StreamItem?
                    val handler = target as StreamHandler
                    resumed = true
                    // Lets the handler process the item. The body finishes with Unit once the
                    // handler does.
                    if (handler.handle(item, this) === suspended) {
                        unit = suspended
                    }
                }
                return unit
            }
            21 -> {
                val wasResumed = resumed
                if (wasResumed) {
                    if (wasResumed) {
                        ResultChecks.throwOnFailure(outcome)
                    } else {
                        Errors.fail("call to 'resume' before 'invoke' with coroutine")
                        unit = null
                    }
                } else {
                    ResultChecks.throwOnFailure(outcome)
                    // Sends target into the owner's sink. Case 24 constructs this case directly to
                    // run it on a background dispatcher.
                    val sink: ValueSink = (state as SinkOwner).sink as BufferedSink
                    resumed = true
                    if (sink.send(this, target) === suspended) {
                        unit = suspended
                    }
                }
                return unit
            }
            22 -> {
                val wasResumed = resumed
                if (wasResumed) {
                    if (wasResumed) {
                        ResultChecks.throwOnFailure(outcome)
                    } else {
                        Errors.fail("call to 'resume' before 'invoke' with coroutine")
                        unit = null
                    }
                } else {
                    ResultChecks.throwOnFailure(outcome)
                    val edges = state as AnimatedEdges
                    val source = target as EdgeSet
                    val left = source.left
                    val top = source.top
                    val bottom = source.bottom
                    val right = source.right
                    resumed = true
                    edges.left = left
                    edges.top = top
                    edges.bottom = bottom
                    edges.right = right
                    // The four edge values are copied from the source into the animated edges
                    // before animate is started, and Unit is returned once the animation
                    // completes.
                    val animated = edges.animate(this)
                    if ((if (animated !== suspended) unit else animated) === suspended) {
                        unit = suspended
                    }
                }
                return unit
            }
            23 -> {
                val wasResumed = resumed
                if (wasResumed) {
                    if (wasResumed) {
                        ResultChecks.throwOnFailure(outcome)
                    } else {
                        Errors.fail("call to 'resume' before 'invoke' with coroutine")
                        unit = null
                    }
                } else {
                    ResultChecks.throwOnFailure(outcome)
                    val edges = state as AnimatedEdges
                    val edgeTarget = target as EdgeTarget?
                    resumed = true
                    // Animates the edges toward the target. A suspended animation resumes into the
                    // first branch, which returns Unit.
                    if (edges.animateTo(edgeTarget, this) === suspended) {
                        unit = suspended
                    }
                }
                return unit
            }
            24 -> {
                val wasResumed = resumed
                if (wasResumed) {
                    if (wasResumed) {
                        ResultChecks.throwOnFailure(outcome)
                    } else {
                        Errors.fail("call to 'resume' before 'invoke' with coroutine")
                        unit = null
                    }
                } else {
                    ResultChecks.throwOnFailure(outcome)
                    val owner = (state as RequestCoordinator).sinkOwner as SinkOwner
                    resumed = true
                    val defaultDispatcher = DispatcherPool.defaultDispatcher
                    // Runs case 21 on BackgroundDispatcher. The new task gets the coordinator's
                    // sink owner as state and the same target, and has no completion of its own.
                    // Through apply2 and create, each invocation runs on a copy bound to the
                    // caller's continuation.
                    val switched = ContextSwitch.withContext(BackgroundDispatcher.instance, SuspendTask(owner, target, null, 21), this)
                    if ((if (switched !== suspended) unit else switched) === suspended) {
                        unit = suspended
                    }
                }
                return unit
            }
            25 -> {
                val wasResumed = resumed
                if (wasResumed) {
                    if (wasResumed) {
                        ResultChecks.throwOnFailure(outcome)
                    } else {
                        Errors.fail("call to 'resume' before 'invoke' with coroutine")
                        unit = null
                    }
                } else {
                    ResultChecks.throwOnFailure(outcome)
                    val list = ArrayList<Any?>()
                    val interactions = (state as InteractionHub).interactions
                    // Collects the hub's interactions into a new list through a ListCollector that
                    // is bound to the target interaction state.
                    val collector = ListCollector(list, target as InteractionState?, 2.toByte())
                    resumed = true
                    EventFlow.collect(interactions, collector, this)
                    unit = suspended
                }
                return unit
            }
            26 -> {
                val storage = state as PreferencesStorage
                // insideEdit marks an edit in progress, so that a nested edit can be refused.
                val insideEdit = storage.insideEdit
                val wasResumed = resumed
                if (wasResumed) {
                    if (!wasResumed) {
                        Errors.fail("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    try {
                        ResultChecks.throwOnFailure(outcome)
                    } catch (e: Throwable) {
                        // Every exit path clears the flag, whether it fails at resumption, during
                        // the update or at the cast, or succeeds. This keeps a failed update from
                        // blocking later edits.
                        insideEdit.set(false)
                        throw e
                    }
                } else {
                    ResultChecks.throwOnFailure(outcome)
                    val current = insideEdit.get()
                    val editing = true
                    // An edit started while the flag is already set calls Errors.fail with the
                    // message below and returns null without touching the data store.
                    if (Equality.areEqual(current, editing)) {
                        Errors.fail(
                            "Don't call JavaDataStorage.edit() from within an existing edit() callback.\n" +
                            "This causes deadlocks, and is generally indicative of a code smell.\n" +
                            "Instead, either pass around the initial `MutablePreferences` instance, " +
                            "or don't do everything in a single callback. "
                        )
                        return null
                    }
                    insideEdit.set(editing)
                    try {
                        val dataStore = storage.dataStore
                        // Wraps the caller's block for the data store's updateData. The result of
                        // updateData is cast to a PreferencesSnapshot and returned.
                        val editBlock = EditBlock(target as Function1<Any?, Any?>?, null, 4.toByte())
                        resumed = true
                        outcome = dataStore.updateData(EditTransform(editBlock, null, 1.toByte()), this)
                        if (outcome === suspended) {
                            return suspended
                        }
                    } catch (e: Throwable) {
                        insideEdit.set(false)
                        throw e
                    }
                }
                val snapshot = try {
                    outcome as PreferencesSnapshot?
                } catch (e: Throwable) {
                    insideEdit.set(false)
                    throw e
                }
                insideEdit.set(false)
                return snapshot
            }
            27 -> {
                val wasResumed = resumed
                if (wasResumed) {
                    if (!wasResumed) {
                        Errors.fail("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    ResultChecks.throwOnFailure(outcome)
                } else {
                    ResultChecks.throwOnFailure(outcome)
                    val data = (state as PreferencesStorage).dataStore.getData()
                    resumed = true
                    // Suspends on FlowTerminals.firstOrNull over the store's data flow, and the
                    // resulting snapshot is read after resumption.
                    outcome = FlowTerminals.firstOrNull(data, this)
                    if (outcome === suspended) {
                        return suspended
                    }
                }
                val snapshot = outcome as PreferencesSnapshot?
                if (snapshot != null) {
                    val stored = snapshot.get(target as PreferenceKey?)
                    if (stored != null) {
                        return stored
                    }
                }
                return null
            }
            else -> {
                val wasResumed = resumed
                if (wasResumed) {
                    if (wasResumed) {
                        ResultChecks.throwOnFailure(outcome)
                    } else {
                        Errors.fail("call to 'resume' before 'invoke' with coroutine")
                        unit = null
                    }
                } else {
                    ResultChecks.throwOnFailure(outcome)
                    val pointerScope = state as PointerScope?
                    val gesture = DragGestureTask(target as DragCallbacks?, null, 0.toByte())
                    resumed = true
                    // Handles every caseIndex not matched above, which create builds as 28. Each
                    // gesture in the pointer scope is handled by a DragGestureTask for the
                    // callbacks, and the body finishes when awaitEachGesture returns.
                    if (PointerInputs.awaitEachGesture(pointerScope, gesture, this) === suspended) {
                        unit = suspended
                    }
                }
                return unit
            }
        }
    }
}

/*
 * Runs one of 29 suspendable bodies in a single class: UI interactions, scrolling, channel
 * draining, file and Uri work, and image compression. The `kind` byte picks the body, and
 * `receiver`, `target` and `extra` hold that body's captured inputs. A caller uses `apply2`, which
 * calls `create` to build a fresh instance of the same kind holding the new argument, then starts
 * it with `invokeSuspend`. `invokeSuspend` either begins the body or, once `caseIndex` is true,
 * treats the call as a resumption, checks the delivered result and runs the code after the
 * suspension point. Returning `COROUTINE_SUSPENDED` tells the caller that the result will arrive
 * later through this same continuation object.
 */
package unnamed

import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.view.InputEvent
import com.meldenex.compress.image.work.CompressImageWorkForegroundService
import java.util.ArrayList
import java.util.LinkedHashSet
import java.util.concurrent.CancellationException
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.channels.ClosedSendChannelException
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.ReceiveChannel
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

/**
 * A hand-built suspend lambda that takes two arguments. One instance runs at most one body, and
 * `caseIndex` is the only flag that marks progress through it, so each body has one resumption
 * point. The exceptions are kind 13 and kind 16, which loop and re-enter at the top of their loop.
 */
class SuspendStep : SuspendLambda2, TwoArgFunction {
    /**
     * `any` is the value delivered by the last suspension, or Unit on the first call.
     * `ResultChecks.throwOnFailure` rethrows it when it carries a failure, so an error from a
     * suspended callee comes back out of this method.
     */
    override fun invokeSuspend(any: Any?): Any? = when (kind.toInt()) {
        // Emits a press interaction into the sink, then completes the optional handle. Both the
        // direct path and the resumed path reach the completion, so the handle completes only
        // after the emit has finished.
        0 -> {
            val suspended = COROUTINE_SUSPENDED
            // True only after the body has been started once, so this branch handles a resumption
            // after an earlier suspension.
            if (caseIndex) {
                if (!caseIndex) {
                    Failures.illegalState("call to 'resume' before 'invoke' with coroutine")
                    return null
                }
                // On resumption, the outcome of the suspended `emit` is checked here, so a failed
                // emit skips the handle completion.
                ResultChecks.throwOnFailure(any)
            } else {
                ResultChecks.throwOnFailure(any)
                val source = receiver as EventSink
                val interaction = target as PressInteraction
                // This flag is set before the call that can suspend. If it were set afterwards, a
                // resumption would restart the body and emit the interaction twice.
                caseIndex = true
                // Returning the marker leaves the handle incomplete until the continuation is
                // resumed.
                if (source.emit(interaction, this) === suspended) return suspended
            }
            (extra as CompletionHandle?)?.complete()
            Unit
        }
        // Runs a gesture callback with the gesture node's scope and the position passed in as the
        // lambda argument.
        1 -> {
            val suspended = COROUTINE_SUSPENDED
            if (caseIndex) {
                if (!caseIndex) {
                    Failures.illegalState("call to 'resume' before 'invoke' with coroutine")
                    return null
                }
                ResultChecks.throwOnFailure(any)
            } else {
                ResultChecks.throwOnFailure(any)
                val position = receiver as Position?
                val callback = target as ThreeArgFunction
                // The scope is read from the node when the body starts, not when the step is
                // created.
                val scope = (extra as GestureNode).scope
                caseIndex = true
                if (callback.apply3(scope, position, this) === suspended) return suspended
            }
            Unit
        }
        // Same shape as kind 1, but with a drag delta and the transform node's scope.
        2 -> {
            val suspended = COROUTINE_SUSPENDED
            if (caseIndex) {
                if (!caseIndex) {
                    Failures.illegalState("call to 'resume' before 'invoke' with coroutine")
                    return null
                }
                ResultChecks.throwOnFailure(any)
            } else {
                ResultChecks.throwOnFailure(any)
                val delta = receiver as DragDelta?
                val callback = target as ThreeArgFunction
                val scope = (extra as TransformNode).scope as TransformScope?
                caseIndex = true
                if (callback.apply3(scope, delta, this) === suspended) return suspended
            }
            Unit
        }
        // Unpacks a pair argument whose first half is a position and whose second half is passed
        // through untouched to a four-argument callback.
        3 -> {
            val suspended = COROUTINE_SUSPENDED
            if (caseIndex) {
                if (!caseIndex) {
                    Failures.illegalState("call to 'resume' before 'invoke' with coroutine")
                    return null
                }
                ResultChecks.throwOnFailure(any)
            } else {
                ResultChecks.throwOnFailure(any)
                val pair = receiver as Pair<Any?, Any?>
                val position = pair.first as Position?
                val second = pair.second
                val callback = target as FourArgFunction
                val scope = (extra as GestureNode).scope
                caseIndex = true
                if (callback.apply4(scope, position, second, this) === suspended) return suspended
            }
            Unit
        }
        4 -> {
            // Collects a flow built from the holder's state, forwarding into the producer scope
            // passed in as the argument. The body finishes only when that collection returns.
            val holder = target as StateHolder
            val suspended = COROUTINE_SUSPENDED
            if (caseIndex) {
                if (!caseIndex) {
                    Failures.illegalState("call to 'resume' before 'invoke' with coroutine")
                    return null
                }
                ResultChecks.throwOnFailure(any)
            } else {
                ResultChecks.throwOnFailure(any)
                val producer = receiver as ProducerScope<Any?>?
                val flow = FlowBuilders.observe(StateReader(holder, 1))
                val collector = StepCollector(producer, holder, extra as ValueSink?, 0)
                caseIndex = true
                if (flow.collect(collector, this) === suspended) return suspended
            }
            Unit
        }
        // Brings a layout item into view. It returns at once when the item has no bounds or is
        // already visible. Otherwise it queues a request and suspends until the request's
        // continuation is resumed or cancelled.
        5 -> {
            val unit = Unit
            val requester = receiver as ViewRequester
            val suspended = COROUTINE_SUSPENDED
            if (caseIndex) {
                if (!caseIndex) {
                    Failures.illegalState("call to 'resume' before 'invoke' with coroutine")
                    return null
                }
                ResultChecks.throwOnFailure(any)
            } else {
                ResultChecks.throwOnFailure(any)
                // The node is read from the requester and shared by every request queued against
                // it.
                val node = requester.bringIntoViewNode
                val provider = BoundsProvider(requester, target as LayoutItem?, extra as BoundsSource?)
                caseIndex = true
                // Bounds are read here for the visibility check and again for the queued request,
                // because the provider is asked afresh each time.
                val bounds = provider.bounds() as BoundsRect?
                val result: Any?
                if (bounds != null && !BringIntoViewNode.isVisible(node, bounds, 0L, 0L, 3)) {
                    // A cancellable continuation that wraps this step. Whoever later resumes or
                    // cancels it decides when this body continues.
                    val continuation = WaiterContinuation(1, FlowBuilders.intercepted(this))
                    // Must be called before the continuation is handed to the queue or the
                    // cancellation handler, so that cancellation can be observed.
                    continuation.initCancellability()
                    val request = BringIntoViewRequest(provider, continuation)
                    val queue = node.requestQueue
                    val requests = queue.requests as MutableVector
                    val requestBounds = provider.bounds() as BoundsRect?
                    if (requestBounds == null) {
                        // Bounds can vanish between the two reads; the continuation is then
                        // resumed at once and nothing is queued.
                        continuation.resume(unit)
                    } else {
                        // The handler gets the queue and the request, so cancelling the waiting
                        // caller can reach this queued entry.
                        continuation.invokeOnCancellation(CancelHandler(queue, request, 16))
                        // The range runs from 0 to size − 1. The walk below starts at `last`, the
                        // newest entry, and steps down to `first`.
                        val range = Ranges2.until(0, requests.size)
                        val first = range.first
                        var index = range.last
                        // Walk queued requests from newest to oldest to find where the new one goes
                        run insert@{
                            if (first <= index) {
                                while (true) {
                                    val existing = (requests.content[index] as BringIntoViewRequest).boundsProvider.bounds() as BoundsRect?
                                    if (existing != null) {
                                        // Example: the new bounds (0,0,10,10) against an existing
                                        // (0,0,50,50) give an overlap of (0,0,10,10), which equals
                                        // the new bounds. The new request is contained and is
                                        // inserted right after the container.
                                        val overlap = requestBounds.intersect(existing)
                                        // Insertion after the containing entry keeps the queue
                                        // ordered from outer to inner bounds toward the newest
                                        // end.
                                        if (overlap == requestBounds) {
                                            requests.add(index + 1, request)
                                            return@insert
                                        }
                                        // Reached when the existing bounds do not fit entirely
                                        // inside the new ones either, so neither region contains
                                        // the other.
                                        if (overlap != existing) {
                                            // The cancellation carries this exception into the
                                            // interrupted request's continuation, so its waiting
                                            // caller sees a `CancellationException`.
                                            val interruption = CancellationException("bringIntoView call interrupted by a newer, non-overlapping call")
                                            var last = requests.size - 1
                                            if (last <= index) {
                                                while (true) {
                                                    (requests.content[index] as BringIntoViewRequest).continuation.cancel(interruption)
                                                    if (last == index) {
                                                        break
                                                    }
                                                    last++
                                                }
                                            }
                                        }
                                    }
                                    // Stops after the oldest entry at index 0 has been examined.
                                    if (index == first) {
                                        break
                                    }
                                    index--
                                }
                            }
                            // Reached only when no queued entry contains the new bounds; the
                            // request then goes to the oldest position, index 0.
                            requests.add(0, request)
                        }
                        // Starting the animation only when none is running leaves an animation
                        // already in progress to pick up the queued request.
                        if (!node.isAnimating) {
                            node.startAnimation(0L)
                        }
                    }
                    // `getResult` gives the suspended marker while the continuation is still
                    // pending, and any other value once it was resumed synchronously. The code
                    // maps that other value to Unit.
                    result = if (continuation.getResult() !== suspended) unit else suspended
                } else {
                    result = unit
                }
                if (result === suspended) return suspended
            }
            unit
        }
        // Starts a producer coroutine over a new channel and emits everything it sends into the
        // collector.
        6 -> {
            val unit = Unit
            val scope = receiver as CoroutineScope?
            val suspended = COROUTINE_SUSPENDED
            if (caseIndex) {
                if (!caseIndex) {
                    Failures.illegalState("call to 'resume' before 'invoke' with coroutine")
                    return null
                }
                ResultChecks.throwOnFailure(any)
            } else {
                ResultChecks.throwOnFailure(any)
                val collector = target as FlowCollector<Any?>?
                val source = extra as ChannelFlowSource
                val context = source.context
                val capacity = source.capacity
                // A capacity of -3 is passed on as -2, and any other value passes through
                // unchanged; for example, 64 stays 64.
                val bufferCapacity = if (capacity == -3) -2 else capacity
                val overflow = source.overflow
                // `CoroutineStart.ATOMIC` makes the producer begin running its block even if it is
                // cancelled before it starts, so the channel always has a producer attached.
                val start = CoroutineStart.ATOMIC
                val block = ProducerBlock(source, null, 10)
                val channel = Channels2.create(bufferCapacity, 4, overflow)
                // Combines the calling scope's context with the source's own context, so the
                // producer inherits the caller's job and settings.
                val producerContext = ContextUtils.newCoroutineContext(scope, context)
                val producer = ProducerCoroutine(producerContext, channel)
                // The producer serves both as the coroutine and as the receiver of its block.
                producer.start(start, producer, block)
                // Clears the scope before suspending so this step no longer references it during
                // the emit.
                receiver = null
                caseIndex = true
                // Drains the producer's channel into the collector. The body resumes only when the
                // channel is exhausted or closed.
                val emitted = FlowEmitter.emitAll(collector, producer, true, this)
                if ((if (emitted !== suspended) unit else emitted) === suspended) return suspended
            }
            unit
        }
        7 -> {
            val actor = target as ActorNode
            val suspended = COROUTINE_SUSPENDED
            var result: Any? = null
            if (caseIndex) {
                if (caseIndex) {
                    ResultChecks.throwOnFailure(any)
                    result = any
                } else {
                    Failures.illegalState("call to 'resume' before 'invoke' with coroutine")
                }
            } else {
                ResultChecks.throwOnFailure(any)
                val scope = receiver as CoroutineScope
                // The body's result is whatever value completes this deferred, since the step ends
                // by awaiting it.
                val deferred = Deferreds.completable()
                // The actor's state is captured when the task is queued, not when it later runs.
                val snapshot = actor.state.snapshot()
                // The task also carries the caller's coroutine context.
                val task = QueuedTask(extra as TwoArgFunction?, deferred, snapshot, scope.scopeContext())
                val queue = actor.queue
                // A non-suspending send, so a full or closed queue is reported through the send
                // result instead of by waiting.
                val sendResult = (queue.channel as BufferedChannel).trySend(task)
                // A closed queue rethrows its closing cause, or a `ClosedSendChannelException`
                // when it was closed without one.
                if (sendResult is ClosedResult) {
                    throw sendResult.cause ?: ClosedSendChannelException("Channel was closed normally")
                }
                if (sendResult !is FailedResult) {
                    // Only the first queued task starts the consumer
                    if (((queue.counter as CounterBox).value as AtomicInteger).getAndIncrement() == 0) {
                        // The consumer runs in the queue's own scope, not the caller's, so it
                        // outlives this step.
                        Launcher.launch(queue.scope as CoroutineScope?, null, ConsumerBlock(queue, null, 12), 3)
                    }
                    caseIndex = true
                    // Awaiting can suspend; in that case the marker is returned as the result, and
                    // the awaited value arrives in `any` on resumption.
                    result = deferred.await(this)
                } else {
                    // Reached when the send result is neither closed nor successful.
                    Failures.illegalState("Check failed.")
                }
            }
            result
        }
        8 -> {
            // The scrolling flag is a shared state value that is true while this block runs and
            // false afterwards, whether the block succeeds or fails.
            val scrolling = (target as DefaultScrollableState).scrolling
            val suspended = COROUTINE_SUSPENDED
            if (caseIndex) {
                if (!caseIndex) {
                    Failures.illegalState("call to 'resume' before 'invoke' with coroutine")
                    return null
                }
                // A failure delivered on resumption must still clear the flag before it
                // propagates.
                try {
                    ResultChecks.throwOnFailure(any)
                } catch (e: Throwable) {
                    scrolling.setValue(false)
                    throw e
                }
            } else {
                // Failures delivered before the body starts propagate without touching the flag,
                // because it has not been set yet.
                ResultChecks.throwOnFailure(any)
                val scope = receiver as ScrollingScope?
                scrolling.setValue(true)
                // The flag stays true while the block is suspended, since it is cleared only by a
                // later resumption or by a thrown error.
                try {
                    val block = extra as TwoArgFunction
                    caseIndex = true
                    if (block.apply2(scope, this) === suspended) return suspended
                } catch (e: Throwable) {
                    scrolling.setValue(false)
                    throw e
                }
            }
            // Reached on normal completion by either path.
            scrolling.setValue(false)
            Unit
        }
        9 -> {
            val suspended = COROUTINE_SUSPENDED
            if (caseIndex) {
                if (!caseIndex) {
                    Failures.illegalState("call to 'resume' before 'invoke' with coroutine")
                    return null
                }
                ResultChecks.throwOnFailure(any)
            } else {
                ResultChecks.throwOnFailure(any)
                // Wraps a kind 8 step for the same state and block inside a mutate block, so
                // scrolling runs under the state's mutex at the given priority.
                val state = receiver as DefaultScrollableState
                val mutex = state.mutex
                val scrollScope = state.scrollScope
                val priority = target as MutationPriority?
                val step = SuspendStep(state, extra as TwoArgFunction?, null, 8)
                caseIndex = true
                // Runs the mutate block inside a child coroutine scope, so this step finishes only
                // after everything it launched has finished.
                if (Scopes.coroutineScope(MutateBlock(priority, mutex, step, scrollScope, null), this) === suspended) return suspended
            }
            Unit
        }
        10 -> {
            val suspended = COROUTINE_SUSPENDED
            var result: Any? = null
            if (this.caseIndex) {
                if (this.caseIndex) {
                    ResultChecks.throwOnFailure(any)
                    result = Unit
                } else {
                    Failures.illegalState("call to 'resume' before 'invoke' with coroutine")
                }
            } else {
                ResultChecks.throwOnFailure(any)
                // Collects the sink's interactions into a collector that gets a fresh empty list
                // and the callback on each run.
                val scope = target as CoroutineScope?
                val l = ArrayList<Any?>()
                val flow = (receiver as EventSink).interactions
                val collector = StepCollector(l, scope, extra as Callback2?, 1)
                this.caseIndex = true
                // Collecting never completes normally, so this step stays suspended
                SharedFlow2.collect(flow, collector, this)
                // The marker is returned even if `collect` returns without suspending.
                result = suspended
            }
            result
        }
        11 -> {
            val suspended = COROUTINE_SUSPENDED
            if (caseIndex) {
                if (!caseIndex) {
                    Failures.illegalState("call to 'resume' before 'invoke' with coroutine")
                    return null
                }
                ResultChecks.throwOnFailure(any)
            } else {
                ResultChecks.throwOnFailure(any)
                val source = receiver as EventSink
                val interaction = target as HoverInteraction?
                caseIndex = true
                if (source.emit(interaction, this) === suspended) return suspended
            }
            (extra as CompletionHandle?)?.complete()
            Unit
        }
        12 -> {
            val suspended = COROUTINE_SUSPENDED
            if (caseIndex) {
                if (!caseIndex) {
                    Failures.illegalState("call to 'resume' before 'invoke' with coroutine")
                    return null
                }
                ResultChecks.throwOnFailure(any)
            } else {
                ResultChecks.throwOnFailure(any)
                val handler = receiver as CommandHandler?
                val action = target as String?
                val bundle = extra as Bundle?
                caseIndex = true
                if (CompressImageWorkForegroundService.handleCommand(handler as CompressImageWorkForegroundService?, action, bundle, this) === suspended) return suspended
            }
            Unit
        }
        13 -> {
            val suspended = COROUTINE_SUSPENDED
            // Kept outside the try block so that both the failure path and the normal ending can
            // cancel the channel.
            var channel: ReceiveChannel<Any?>? = null
            try {
                val iterator: BufferedChannelIterator
                var hasNext: Any?
                if (caseIndex) {
                    if (!caseIndex) {
                        Failures.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    // On resumption the iterator and the channel come back from the fields saved
                    // before the suspension, not from `extra`.
                    iterator = target as BufferedChannelIterator
                    channel = receiver as ReceiveChannel<Any?>?
                    ResultChecks.throwOnFailure(any)
                    hasNext = any
                } else {
                    ResultChecks.throwOnFailure(any)
                    val source = extra as BufferedChannel?
                    channel = source
                    iterator = BufferedChannelIterator(source)
                    // The channel and iterator are stored in fields because they are the only
                    // state that survives across the suspending `hasNext`.
                    receiver = channel
                    target = iterator
                    caseIndex = true
                    // `hasNext` can suspend until an element arrives or the channel closes;
                    // `false` ends the loop.
                    hasNext = iterator.hasNext(this)
                    if (hasNext === suspended) return suspended
                }
                while (hasNext as Boolean) {
                    // The element value itself is discarded; each arrival only triggers the check
                    // below.
                    iterator.next()
                    // The pending flag is cleared before the change check for every element
                    // received.
                    ApplyScheduler.pending.set(false)
                    // The global modified set is read under the registry lock, and `notifyChanges`
                    // is called only after the lock is released.
                    val hasChanges = synchronized(SnapshotRegistry.lock) {
                        val changes = SnapshotRegistry.global.modified
                        changes != null && changes.hasChanges()
                    }
                    if (hasChanges) {
                        SnapshotRegistry.notifyChanges()
                    }
                    // Re-saved before each suspension, so that a resumption in the middle of the
                    // loop continues the same iteration.
                    receiver = channel
                    target = iterator
                    caseIndex = true
                    hasNext = iterator.hasNext(this)
                    if (hasNext === suspended) return suspended
                }
            } catch (e: Throwable) {
                // A non-cancellation failure is wrapped in a new `CancellationException` with the
                // failure as its cause. Example: an `IOException` becomes a cancellation whose
                // cause is that `IOException`.
                val cancellation = e as? CancellationException
                    ?: CancellationException("Channel was consumed, consumer had failed").also { it.initCause(e) }
                // The channel is cancelled on failure, and the original throwable is still
                // rethrown to the caller.
                channel?.cancel(cancellation)
                throw e
            }
            // On normal completion the channel is cancelled with no cause, so any elements left
            // unread are dropped.
            channel?.cancel(null)
            Unit
        }
        14 -> {
            // Animates the controller's offset back to 0 and then marks it completed. Its
            // animating flag ends false on every exit, whether normal or by failure.
            val controller = receiver as RefreshController
            val animating = controller.animating
            val suspended = COROUTINE_SUSPENDED
            if (caseIndex) {
                if (!caseIndex) {
                    Failures.illegalState("call to 'resume' before 'invoke' with coroutine")
                    return null
                }
                // A failure delivered on resumption clears the animating flag before propagating.
                try {
                    ResultChecks.throwOnFailure(any)
                } catch (e: Throwable) {
                    animating.setValue(false)
                    throw e
                }
            } else {
                ResultChecks.throwOnFailure(any)
                try {
                    // The animation target is 0f, so the offset returns to its resting position.
                    val offset = controller.offset
                    val start = 0.0f
                    val spec = target as AnimationSpec?
                    val callback = extra as ValueCallback?
                    val listener = AnimationListener(callback, controller, 1)
                    caseIndex = true
                    // The trailing 4 is passed through as an argument to `animateTo`.
                    if (AnimatableValue.animateTo(offset, start, spec, listener, this, 4) === suspended) return suspended
                } catch (e: Throwable) {
                    animating.setValue(false)
                    throw e
                }
            }
            // `completed` is set only after the animation returns normally, and even a failure
            // while setting it still clears the animating flag.
            try {
                controller.completed.setValue(true)
            } catch (e: Throwable) {
                animating.setValue(false)
                throw e
            }
            animating.setValue(false)
            Unit
        }
        15 -> {
            val suspended = COROUTINE_SUSPENDED
            if (caseIndex) {
                if (!caseIndex) {
                    Failures.illegalState("call to 'resume' before 'invoke' with coroutine")
                    return null
                }
                ResultChecks.throwOnFailure(any)
            } else {
                ResultChecks.throwOnFailure(any)
                // Registers a source with the measurement API, passing the Uri and the optional
                // input event through.
                val api = (receiver as MeasurementClient).api
                val uri = target as Uri?
                val event = extra as InputEvent?
                caseIndex = true
                if (api.registerSource(uri, event, this) === suspended) return suspended
            }
            Unit
        }
        16 -> {
            val unit = Unit
            // Updates elapsed time in a loop. The first call and every resumption enter the same
            // loop, and the scope's active state is checked at the top of each pass.
            val scope = receiver as CoroutineScope?
            val suspended = COROUTINE_SUSPENDED
            if (!caseIndex || caseIndex) {
                ResultChecks.throwOnFailure(any)
                // Updates the elapsed time once a second while the scope is active
                do {
                    // An inactive scope ends the step normally, so cancelling the scope stops the
                    // updates without an error.
                    if (!Scopes.isActive(scope)) {
                        return unit
                    }
                    (extra as ElapsedState).setElapsed(System.currentTimeMillis() - (target as Timer2).startedAt)
                    // Elapsed time is the current wall clock minus the timer's start. Example: a
                    // start of 5,000 ms and a current time of 12,300 ms gives 7,300 ms.
                    val durations = Durations2.companion
                    // A one-second interval between updates.
                    val interval = DurationMath.toDuration(1000, TimeUnit2.MILLISECONDS)
                    // The scope is stored in `receiver` before each delay so that resumption finds
                    // it again.
                    receiver = scope
                    caseIndex = true
                    var delayed = Helpers.delay(Helpers.toDelayMillis(interval), this)
                    // A delay that completes without suspending loops straight into the next
                    // update.
                    if (delayed !== suspended) {
                        delayed = unit
                    }
                } while (delayed !== suspended)
                // Reached only when the delay suspended; the next resumption re-enters the loop
                // from the top.
                return suspended
            }
            Failures.illegalState("call to 'resume' before 'invoke' with coroutine")
            null
        }
        17 -> {
            // Copies the Uri to the output through the shared copier, returning the copier's value
            // or the suspended marker unchanged.
            val uri = receiver as Uri?
            val result: Any?
            if (caseIndex) {
                if (caseIndex) {
                    ResultChecks.throwOnFailure(any)
                    result = any
                } else {
                    Failures.illegalState("call to 'resume' before 'invoke' with coroutine")
                    result = null
                }
            } else {
                ResultChecks.throwOnFailure(any)
                val copier = UriActions.copier
                val output = target as OutputTarget?
                val storage = extra as StorageAccess?
                receiver = null
                // The Uri is already held in a local, so clearing `receiver` before suspending
                // drops the field's reference.
                caseIndex = true
                result = copier.copy(output, storage, uri, this)
            }
            result
        }
        18 -> {
            // The result starts as the suspended marker, so the comparison below can only ever
            // replace it with the dispatcher's value.
            var result: Any? = COROUTINE_SUSPENDED
            if (caseIndex) {
                if (caseIndex) {
                    ResultChecks.throwOnFailure(any)
                    result = any
                } else {
                    Failures.illegalState("call to 'resume' before 'invoke' with coroutine")
                    result = null
                }
            } else {
                ResultChecks.throwOnFailure(any)
                val storage = receiver as StorageAccess?
                val uri = target as Uri?
                val name = extra as String?
                caseIndex = true
                // Read before the work is dispatched; it is not otherwise used in this body.
                val dispatcher = DispatcherRegistry.instance
                // The work runs on the IO dispatcher; its result, or the suspended marker, is
                // returned as is.
                // The rename of a media or document Uri, as kind 27 tells them apart; a failure
                // becomes a Failure with its message.
                val rename: suspend (Any?) -> Any? = {
                    try {
                        // Media Uris are recognised by an authority equal to "media"; every other
                        // authority is treated as a document Uri.
                        if (uri!!.authority == "media") ContentStorageUtils.renameMediaStoreUri(storage!!, uri, name!!)
                        else ContentStorageUtils.renameDocumentUri(storage!!, uri, name!!)
                    } catch (e: CancellationException) {
                        // Cancellation is rethrown so that it stops the work instead of becoming a
                        // `Failure` value.
                        throw e
                    } catch (e: Throwable) {
                        Failure(e.message, e)
                    }
                }
                @Suppress("UNCHECKED_CAST")
                val value = Launcher.withContext(Dispatchers2.io, rename as Function2<Any?, Any?, Any?>, this)
                // After this check `result` always equals `value`, whether that is a real result
                // or the marker.
                if (value !== result) {
                    result = value
                }
            }
            result
        }
        19 -> {
            // Renames a listed file, then updates the list and the status from the outcome.
            val item = target as FileItem
            val model = receiver as FileListModel
            val items = model.items
            val status = model.status
            val suspended = COROUTINE_SUSPENDED
            val outcome: Any?
            if (caseIndex) {
                if (!caseIndex) {
                    Failures.illegalState("call to 'resume' before 'invoke' with coroutine")
                    return null
                }
                ResultChecks.throwOnFailure(any)
                outcome = any
            } else {
                ResultChecks.throwOnFailure(any)
                // The status is set to loading (RenameIdle, for which the screen shows nothing)
                // before the rename and is always replaced by Finished afterwards, success or not.
                status.update(RenameIdle)
                // The renamer is read from the model when the body starts.
                val renamer = model.renamer
                val uri = item.uri
                val name = extra as String?
                caseIndex = true
                // The outcome is the renamer's direct return value, or it arrives in `any` after a
                // suspension.
                outcome = renamer.rename(uri, name, this)
                if (outcome === suspended) return suspended
            }
            // A null or non-Success outcome skips the list update but still reaches the status
            // update.
            val result = outcome as Outcome?
            if (result is Success) {
                // The list is copied and edited, not changed in place, so observers of `items` see
                // a new list.
                val list: ArrayList<Any?> = Lists2.toArrayList(items.value as Collection<*>?)
                // The file is found by equality in the current list, which may have changed since
                // the rename started.
                val index = list.indexOf(item)
                // When the item is no longer present, the copy is published unchanged.
                if (index != -1) {
                    // Example: items [a, b, c] with b renamed become [a, b', c], where b' is b
                    // with the Uri returned by the renamer.
                    list[index] = item.withUri(result.value as Uri?)
                }
                items.update(list)
            }
            // `Finished` wraps whatever outcome came back, including a failure or null.
            status.update(Finished(result))
            Unit
        }
        20 -> {
            // Stores a value under the holder's key and returns the store's result, or the marker,
            // as is.
            var result: Any? = COROUTINE_SUSPENDED
            if (caseIndex) {
                if (caseIndex) {
                    ResultChecks.throwOnFailure(any)
                    result = any
                } else {
                    Failures.illegalState("call to 'resume' before 'invoke' with coroutine")
                    result = null
                }
            } else {
                ResultChecks.throwOnFailure(any)
                val store = receiver as ValueStore
                val key = (target as KeyHolder).key
                val value = extra as StoredValue?
                caseIndex = true
                // Only the key is taken from the holder; the holder itself is not kept.
                val stored = store.put(key, value, this)
                if (stored !== result) {
                    result = stored
                }
            }
            result
        }
        21 -> {
            val suspended = COROUTINE_SUSPENDED
            var result: Any? = null
            if (caseIndex) {
                if (caseIndex) {
                    ResultChecks.throwOnFailure(any)
                    result = Unit
                } else {
                    Failures.illegalState("call to 'resume' before 'invoke' with coroutine")
                }
            } else {
                ResultChecks.throwOnFailure(any)
                val scope = receiver as CoroutineScope?
                val poller = target as Poller
                val settings = extra as PollSettings?
                caseIndex = true
                // Polling never completes normally, so this step stays suspended
                poller.run(scope, settings, this)
                // The marker is returned even if `run` returns without suspending.
                result = suspended
            }
            result
        }
        22 -> {
            val suspended = COROUTINE_SUSPENDED
            if (caseIndex) {
                if (!caseIndex) {
                    Failures.illegalState("call to 'resume' before 'invoke' with coroutine")
                    return null
                }
                ResultChecks.throwOnFailure(any)
            } else {
                ResultChecks.throwOnFailure(any)
                // Runs the task with a callback built from the nested scope and the session.
                val scope = receiver as NestedScope?
                val task = target as SuspendTask
                val session = extra as ScrollSession?
                val callback = StepCallback(scope, session, 18)
                caseIndex = true
                // The task gets the callback and this step as its continuation.
                if (task.apply2(callback, this) === suspended) return suspended
            }
            Unit
        }
        23 -> {
            val suspended = COROUTINE_SUSPENDED
            if (caseIndex) {
                if (!caseIndex) {
                    Failures.illegalState("call to 'resume' before 'invoke' with coroutine")
                    return null
                }
                ResultChecks.throwOnFailure(any)
            } else {
                ResultChecks.throwOnFailure(any)
                val scrollScope = receiver as ScrollingScope?
                val session = target as ScrollSession
                // The session records the active scroll scope before the block runs, so the block
                // can reach it through the session.
                session.currentScope = scrollScope
                val block = extra as TwoArgFunction
                // The block receives the session's nested scope rather than the scroll scope it
                // was given.
                val nested = session.nestedScope
                caseIndex = true
                // `currentScope` is not reset afterwards, so it keeps the last scroll scope.
                if (block.apply2(nested, this) === suspended) return suspended
            }
            Unit
        }
        24 -> {
            val suspended = COROUTINE_SUSPENDED
            if (caseIndex) {
                if (!caseIndex) {
                    Failures.illegalState("call to 'resume' before 'invoke' with coroutine")
                    return null
                }
                ResultChecks.throwOnFailure(any)
            } else {
                ResultChecks.throwOnFailure(any)
                // Collects a flow built from the source state into a collector that drives the
                // animatable in the given scope.
                val scope = receiver as CoroutineScope?
                val state = target as SourceState?
                val flow = FlowBuilders.observe(ValueReader(state, 2))
                val collector = AnimationCollector(extra as AnimatableValue?, scope, 6)
                caseIndex = true
                // Finishes only when the observed flow's collection returns.
                if (flow.collect(collector, this) === suspended) return suspended
            }
            Unit
        }
        25 -> {
            // Loads an image for the Uri with the given context and options, returning the
            // loader's value or the marker.
            val uri = receiver as Uri?
            val result: Any?
            if (caseIndex) {
                if (caseIndex) {
                    ResultChecks.throwOnFailure(any)
                    result = any
                } else {
                    Failures.illegalState("call to 'resume' before 'invoke' with coroutine")
                    result = null
                }
            } else {
                ResultChecks.throwOnFailure(any)
                val context = target as Context?
                val options = extra as LoadOptions?
                receiver = null
                caseIndex = true
                result = ImageLoader.load(context, uri, options, this)
            }
            result
        }
        26 -> {
            val unit = Unit
            val suspended = COROUTINE_SUSPENDED
            if (caseIndex) {
                if (!caseIndex) {
                    Failures.illegalState("call to 'resume' before 'invoke' with coroutine")
                    return null
                }
                ResultChecks.throwOnFailure(any)
            } else {
                ResultChecks.throwOnFailure(any)
                // Hands the pointer change to a new handler that copies the owner, callback and
                // config, with this step as its continuation.
                val handler = receiver as PointerHandler
                val change = target as PointerChange?
                val uptime = (extra as PointerEvent).uptime
                caseIndex = true
                // A new handler for each call, so the change and timestamp of one event are not
                // shared with another.
                val next = PointerHandler(handler.owner, handler.callback, handler.config, this)
                next.change = change
                next.timestamp = uptime
                // The handler is started directly with Unit and its suspension is passed up
                // unchanged.
                if (next.invokeSuspend(unit) === suspended) return suspended
            }
            unit
        }
        27 -> {
            // Deletes the Uri and returns an Outcome. Cancellation propagates; any other failure
            // is reported to the crash reporter component and turned into a `Failure`.
            val uri = target as Uri
            val scope = receiver as CoroutineScope?
            val suspended = COROUTINE_SUSPENDED
            try {
                val outcome: Any?
                if (caseIndex) {
                    if (!caseIndex) {
                        Failures.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    ResultChecks.throwOnFailure(any)
                    outcome = any
                } else {
                    ResultChecks.throwOnFailure(any)
                    // A plain file delete is tried first; failures fall through to the content resolver
                    try {
                        // A successful plain delete returns Success without touching the resolver.
                        // A false result or an exception falls through.
                        if (Helpers.toFile(uri).delete()) {
                            return Success(Unit)
                        }
                    } catch (ignored: Throwable) {
                    }
                    // The media check compares the authority with "media" in a null-tolerant way.
                    val isMedia = EqualityUtils.areEqual(uri.authority, "media")
                    val storage = extra as StorageAccess?
                    if (!isMedia) {
                        // Non-media Uris are deleted without suspending, and that result is
                        // returned directly.
                        return ContentStorageUtils.deleteDocumentUri(storage!!, uri)
                    }
                    // Cleared before suspending; the Uri is still available through `target`.
                    receiver = null
                    caseIndex = true
                    // Only media Uris reach this suspending call.
                    outcome = SuspendCalls.call({ s: StorageAccess, u: Uri -> ContentStorageUtils.deleteMediaStoreUri(s, u) }, storage!!, uri, this)
                    if (outcome === suspended) return suspended
                }
                // Both the direct and the resumed paths end here with the delete outcome.
                return outcome as Outcome?
            } catch (e: CancellationException) {
                // Rethrown before the general catch so that cancellation is never reported as a
                // failure.
                throw e
            } catch (e: Throwable) {
                // The reporter is looked up from the component registry each time a failure
                // happens.
                val reporter = ComponentRegistry.getInstance().get(CrashReporter::class.java) as CrashReporter?
                if (reporter == null) {
                    // When no reporter is registered, `Nulls.fail` is called and this step returns
                    // null.
                    Nulls.fail("FirebaseCrashlytics component is not present.")
                    return null
                }
                reporter.recordException(e)
                // The message falls back to "Failed to delete Uri" when the exception has none.
                Failure(e.message ?: "Failed to delete Uri", e, null, 4)
            }
        }
        else -> {
            // Processes one compression request from the service's queue, unless that request was
            // already cancelled.
            val service = target as CompressImageWorkForegroundService
            val queue = service.workQueue
            val request = receiver as CompressRequest?
            val suspended = COROUTINE_SUSPENDED
            if (caseIndex) {
                if (!caseIndex) {
                    Failures.illegalState("call to 'resume' before 'invoke' with coroutine")
                    return null
                }
                ResultChecks.throwOnFailure(any)
            } else {
                ResultChecks.throwOnFailure(any)
                // The request must be non-null; a null request throws here before any queue
                // lookup.
                val id = request!!.id
                // Cancellation is checked against the queue's set of cancelled IDs before any work
                // starts.
                if ((queue.cancelledIds as LinkedHashSet<*>).contains(id)) {
                    // A cancelled request publishes a result holding a copy of its images and the
                    // cancelled-by-user status, and no compression runs.
                    queue.publish(RequestResult(request.id, ListCopies.copyOf(request.images), ResultStatus.CANCELLED_BY_USER))
                } else {
                    // The shared counter is incremented before compressing, so the first request
                    // processed gets 1, the next 2, and so on.
                    val number = (extra as AtomicInteger).incrementAndGet()
                    val workQueue = service.workQueue
                    // The request is passed on directly, so the field is cleared before the
                    // suspending compress.
                    receiver = null
                    caseIndex = true
                    // The trailing 8 and the null are passed through as arguments to `compress`.
                    if (CompressImageWorkForegroundService.compress(service, request, workQueue, number, null, this, 8) === suspended) return suspended
                }
            }
            Unit
        }
    }

    /**
     * Entry point for callers: builds a fresh step of the same kind holding the argument, then
     * starts it from the beginning. The cast chosen for the argument depends on the kind, and
     * kinds whose `create` ignores the argument simply drop it.
     */
    override fun apply2(any: Any?, continuation2: Any?): Any? = (when (kind.toInt()) {
        1 -> create(continuation2 as Continuation<Any?>, any as Position?)
        2 -> create(continuation2 as Continuation<Any?>, any as DragDelta?)
        3 -> create(continuation2 as Continuation<Any?>, any as Pair<Any?, Any?>?)
        4 -> create(continuation2 as Continuation<Any?>, any as ProducerScope<Any?>?)
        8, 23 -> create(continuation2 as Continuation<Any?>, any as ScrollingScope?)
        17, 25 -> create(continuation2 as Continuation<Any?>, any as Uri?)
        22 -> create(continuation2 as Continuation<Any?>, any as NestedScope?)
        in 0..27 -> create(continuation2 as Continuation<Any?>, any as CoroutineScope?)
        else -> create(continuation2 as Continuation<Any?>, any as CompressRequest?)
    } as SuspendStep).invokeSuspend(Unit)

    /**
     * Copies this instance's captured values into a new step bound to the continuation `c`. The
     * argument goes into `receiver`, except for kind 10, which puts it into `target`. Kinds 0, 5,
     * 9, 11 to 15, 18 to 20 and 26 do not use it.
     */
    override fun create(c: Continuation<Any?>, any: Any?): Continuation<Any?> = when (kind.toInt()) {
        // Kinds created through the five-argument constructor keep all three captured values, and
        // their body ignores the lambda argument.
        0 -> SuspendStep(receiver as EventSink?, target as PressInteraction?, extra as CompletionHandle?, c, 0)
        1 -> SuspendStep(target as ThreeArgFunction?, extra as GestureNode?, c, 1).also { it.receiver = any }
        2 -> SuspendStep(target as ThreeArgFunction?, extra as TransformNode?, c, 2).also { it.receiver = any }
        3 -> SuspendStep(target as FourArgFunction?, extra as GestureNode?, c, 3).also { it.receiver = any }
        4 -> SuspendStep(target as StateHolder?, extra as ValueSink?, c, 4).also { it.receiver = any }
        5 -> SuspendStep(receiver as ViewRequester?, target as LayoutItem?, extra as BoundsSource?, c, 5)
        6 -> SuspendStep(target as FlowCollector<Any?>?, extra as ChannelFlowSource?, c, 6).also { it.receiver = any }
        7 -> SuspendStep(target as ActorNode?, extra as TwoArgFunction?, c, 7).also { it.receiver = any }
        8 -> SuspendStep(target as DefaultScrollableState?, extra as TwoArgFunction?, c, 8).also { it.receiver = any }
        9 -> SuspendStep(receiver as DefaultScrollableState?, target as MutationPriority?, extra as TwoArgFunction?, c, 9)
        // Kind 10 stores the argument as `target`, which its body reads as the coroutine scope.
        10 -> SuspendStep(receiver as EventSink?, extra as Callback2?, c).also { it.target = any }
        11 -> SuspendStep(receiver as EventSink?, target as HoverInteraction?, extra as CompletionHandle?, c, 11)
        12 -> SuspendStep(receiver as CommandHandler?, target as String?, extra as Bundle?, c, 12)
        // Kind 13 only needs the channel; its iterator is created when the body starts.
        13 -> SuspendStep(extra as BufferedChannel?, c)
        14 -> SuspendStep(receiver as RefreshController?, target as AnimationSpec?, extra as ValueCallback?, c, 14)
        15 -> SuspendStep(receiver as MeasurementClient?, target as Uri?, extra as InputEvent?, c, 15)
        16 -> SuspendStep(target as Timer2?, extra as ElapsedState?, c, 16).also { it.receiver = any }
        17 -> SuspendStep(target as OutputTarget?, extra as StorageAccess?, c, 17).also { it.receiver = any }
        18 -> SuspendStep(receiver as StorageAccess?, target as Uri?, extra as String?, c, 18)
        19 -> SuspendStep(receiver as FileListModel?, target as FileItem?, extra as String?, c, 19)
        20 -> SuspendStep(receiver as ValueStore?, target as KeyHolder?, extra as StoredValue?, c, 20)
        21 -> SuspendStep(target as Poller?, extra as PollSettings?, c, 21).also { it.receiver = any }
        22 -> SuspendStep(target as SuspendTask?, extra as ScrollSession?, c, 22).also { it.receiver = any }
        23 -> SuspendStep(target as ScrollSession?, extra as TwoArgFunction?, c, 23).also { it.receiver = any }
        24 -> SuspendStep(target as SourceState?, extra as AnimatableValue?, c, 24).also { it.receiver = any }
        25 -> SuspendStep(target as Context?, extra as LoadOptions?, c, 25).also { it.receiver = any }
        26 -> SuspendStep(receiver as PointerHandler?, target as PointerChange?, extra as PointerEvent?, c, 26)
        27 -> SuspendStep(target as Uri?, extra as StorageAccess?, c, 27).also { it.receiver = any }
        else -> SuspendStep(target as CompressImageWorkForegroundService?, extra as AtomicInteger?, c, 28).also { it.receiver = any }
    }

    // Selects which suspend body this instance runs
    val kind: Byte
    /**
     * The second captured value. Kind 13 also overwrites it with its channel iterator so that the
     * iterator survives suspensions.
     */
    var target: Any? = null
    /**
     * The first captured value, or the lambda argument set by `create`. Kinds 6, 17, 25, 27 and
     * the compress body clear it before suspending, and kind 13 uses it to hold the channel.
     */
    var receiver: Any? = null
    /**
     * The third captured value; it is never reassigned after construction.
     */
    val extra: Any?

    // Set before a suspension point so the next call resumes instead of starting over
    var caseIndex: Boolean = false

    /**
     * General constructor: its three values go to `receiver`, `target` and `extra` in that order.
     */
    constructor(a: Any?, b: Any?, c: Any?, cont: Continuation<Any?>?, k: Byte) : super(2, cont) {
        kind = k
        receiver = a
        target = b
        extra = c
    }

    /**
     * Kind 10 only; `target` stays null until `create` stores the scope argument there.
     */
    constructor(a: EventSink?, b: Callback2?, c: Continuation<Any?>) : super(2, c) {
        kind = 10
        receiver = a
        extra = b
    }

    /**
     * Two-value constructor for kinds whose `receiver` is filled later from the lambda argument.
     */
    constructor(a: Any?, b: Any?, c: Continuation<Any?>?, k: Byte) : super(2, c) {
        kind = k
        target = a
        extra = b
    }

    /**
     * Kind 13 only: the channel is kept in `extra`, and `receiver` and `target` are set once the
     * body starts.
     */
    constructor(a: BufferedChannel?, c: Continuation<Any?>) : super(2, c) {
        kind = 13
        extra = a
    }
}

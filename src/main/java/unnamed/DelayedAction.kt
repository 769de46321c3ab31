/*
 * Runs many small coroutine bodies through one suspend-lambda class, where a byte kind picks which
 * body runs. The bodies include awaiting a job or deferred, running a task, moving work onto an IO
 * dispatcher, collecting a flow, animating, running gesture loops, binding a foreground service,
 * fetching remote config and cutting text to the clipboard. A caller enters through invokeBlock.
 * That method makes a fresh copy with createBlock, keeping the same kind and captured target, and
 * starts the copy with resumeBlock(Unit). Inside resumeBlock most bodies are a two-state machine:
 * while flag is false the body sets flag and starts its suspending call, and when the callee later
 * resumes the same continuation, the flag-true branch takes the delivered outcome. Kind 20 works
 * differently, because for it flag is an input saying whether to hide the keyboard.
 */
package unnamed

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences

import com.meldenex.compress.image.ui.CompressImageProcessingActivity
import com.meldenex.compress.image.ui.MainActivity
import com.meldenex.compress.image.work.CompressImageWorkForegroundService

import java.util.HashMap
import java.util.concurrent.Executor
import kotlin.coroutines.Continuation
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

// One class serving many coroutine blocks: [kind] selects the block, [target] holds its captured value
// and [flag] marks whether the block has already started (or, for kind 20, whether to hide the keyboard).
class SuspendBlock : SuspendBlockBase, TwoArgFunction {
    /**
     * Selects the body in createBlock and resumeBlock. Values 0 to 27 each have their own branch,
     * and any other value falls to the else branch, which createBlock rebuilds as kind 28 around a
     * RefreshTask.
     */
    @JvmField
    val kind: Byte

    /**
     * The captured object the body works on. Its expected type depends on kind and is checked only
     * by cast, so a mismatch throws ClassCastException in createBlock or resumeBlock. Kind 23
     * starts with null here and stores its remote config client here once fetching begins.
     */
    @JvmField
    var target: Any? = null

    /**
     * False until the body has started its suspending call; resumeBlock reads it to tell the first
     * entry from the re-entry after resumption. Only kind 20 sets it in a constructor, from
     * hideKeyboard, and its body never changes it.
     */
    @JvmField
    var flag: Boolean = false

    /**
     * Kind 20 constructor. The focus owner becomes the target and hideKeyboard is kept in flag,
     * which createBlock passes on unchanged to each copy.
     */
    constructor(hideKeyboard: Boolean, focusOwner: FocusOwner, completion: Continuation<Any?>?) : super(2, completion) {
        kind = 20
        flag = hideKeyboard
        target = focusOwner
    }

    /**
     * This instance is never resumed directly. A copy from createBlock runs instead, so the same
     * block can be invoked repeatedly without the runs sharing a flag. The value must be a
     * CoroutineScope, or a FlowCollector<Any?> for kinds 2 and 4, or the cast throws
     * ClassCastException.
     */
    override fun invokeBlock(value: Any?, completion: Any?): Any? {
        // The receiver cast in each branch below only checks the type. createBlock ignores its
        // value argument and builds the copy from kind and target, plus flag for kind 20.
        val kind = this.kind
        val unit = UnitValue.INSTANCE
        when (kind.toInt()) {
            0 -> {
                val scope = value as CoroutineScope
                return (createBlock(completion as Continuation<Any?>?, scope) as SuspendBlock).resumeBlock(unit)
            }
            1 -> {
                val scope = value as CoroutineScope
                return (createBlock(completion as Continuation<Any?>?, scope) as SuspendBlock).resumeBlock(unit)
            }
            // Kinds 2 and 4 run as flow-builder bodies, so their receiver is a FlowCollector
            // rather than a CoroutineScope. Neither body in resumeBlock uses that collector.
            2 -> {
                val collector = value as FlowCollector<Any?>
                return (createBlock(completion as Continuation<Any?>?, collector) as SuspendBlock).resumeBlock(unit)
            }
            3 -> {
                val scope = value as CoroutineScope
                return (createBlock(completion as Continuation<Any?>?, scope) as SuspendBlock).resumeBlock(unit)
            }
            4 -> {
                val collector = value as FlowCollector<Any?>
                return (createBlock(completion as Continuation<Any?>?, collector) as SuspendBlock).resumeBlock(unit)
            }
            5 -> {
                val scope = value as CoroutineScope
                return (createBlock(completion as Continuation<Any?>?, scope) as SuspendBlock).resumeBlock(unit)
            }
            6 -> {
                val scope = value as CoroutineScope
                return (createBlock(completion as Continuation<Any?>?, scope) as SuspendBlock).resumeBlock(unit)
            }
            7 -> {
                val scope = value as CoroutineScope
                return (createBlock(completion as Continuation<Any?>?, scope) as SuspendBlock).resumeBlock(unit)
            }
            8 -> {
                val scope = value as CoroutineScope
                return (createBlock(completion as Continuation<Any?>?, scope) as SuspendBlock).resumeBlock(unit)
            }
            9 -> {
                val scope = value as CoroutineScope
                return (createBlock(completion as Continuation<Any?>?, scope) as SuspendBlock).resumeBlock(unit)
            }
            10 -> {
                val scope = value as CoroutineScope
                return (createBlock(completion as Continuation<Any?>?, scope) as SuspendBlock).resumeBlock(unit)
            }
            11 -> {
                val scope = value as CoroutineScope
                return (createBlock(completion as Continuation<Any?>?, scope) as SuspendBlock).resumeBlock(unit)
            }
            12 -> {
                val scope = value as CoroutineScope
                return (createBlock(completion as Continuation<Any?>?, scope) as SuspendBlock).resumeBlock(unit)
            }
            13 -> {
                val scope = value as CoroutineScope
                return (createBlock(completion as Continuation<Any?>?, scope) as SuspendBlock).resumeBlock(unit)
            }
            14 -> {
                val scope = value as CoroutineScope
                return (createBlock(completion as Continuation<Any?>?, scope) as SuspendBlock).resumeBlock(unit)
            }
            15 -> {
                val scope = value as CoroutineScope
                return (createBlock(completion as Continuation<Any?>?, scope) as SuspendBlock).resumeBlock(unit)
            }
            16 -> {
                val scope = value as CoroutineScope
                return (createBlock(completion as Continuation<Any?>?, scope) as SuspendBlock).resumeBlock(unit)
            }
            17 -> {
                val scope = value as CoroutineScope
                return (createBlock(completion as Continuation<Any?>?, scope) as SuspendBlock).resumeBlock(unit)
            }
            18 -> {
                val scope = value as CoroutineScope
                return (createBlock(completion as Continuation<Any?>?, scope) as SuspendBlock).resumeBlock(unit)
            }
            19 -> {
                val scope = value as CoroutineScope
                return (createBlock(completion as Continuation<Any?>?, scope) as SuspendBlock).resumeBlock(unit)
            }
            20 -> {
                val scope = value as CoroutineScope
                (createBlock(completion as Continuation<Any?>?, scope) as SuspendBlock).resumeBlock(unit)
                // Kind 20 discards what resumeBlock returns and gives back Unit. Its body has no
                // suspending call, so no COROUTINE_SUSPENDED can be lost here.
                return unit
            }
            21 -> {
                val scope = value as CoroutineScope
                return (createBlock(completion as Continuation<Any?>?, scope) as SuspendBlock).resumeBlock(unit)
            }
            22 -> {
                val scope = value as CoroutineScope
                return (createBlock(completion as Continuation<Any?>?, scope) as SuspendBlock).resumeBlock(unit)
            }
            23 -> {
                val scope = value as CoroutineScope
                return (createBlock(completion as Continuation<Any?>?, scope) as SuspendBlock).resumeBlock(unit)
            }
            24 -> {
                val scope = value as CoroutineScope
                return (createBlock(completion as Continuation<Any?>?, scope) as SuspendBlock).resumeBlock(unit)
            }
            25 -> {
                val scope = value as CoroutineScope
                return (createBlock(completion as Continuation<Any?>?, scope) as SuspendBlock).resumeBlock(unit)
            }
            26 -> {
                val scope = value as CoroutineScope
                return (createBlock(completion as Continuation<Any?>?, scope) as SuspendBlock).resumeBlock(unit)
            }
            27 -> {
                val scope = value as CoroutineScope
                return (createBlock(completion as Continuation<Any?>?, scope) as SuspendBlock).resumeBlock(unit)
            }
            else -> {
                val scope = value as CoroutineScope
                return (createBlock(completion as Continuation<Any?>?, scope) as SuspendBlock).resumeBlock(unit)
            }
        }
    }

    /**
     * Builds a new instance with this kind and target and with flag false, so each run starts from
     * the first-entry branch even if this instance has run before. A target of the wrong type
     * throws ClassCastException here, before any body runs.
     */
    override fun createBlock(completion: Continuation<Any?>?, value: Any?): Continuation<Any?> {
        when (kind.toInt()) {
            0 -> return SuspendBlock(target as StateObserver, completion, 0)
            1 -> return SuspendBlock(target as Job, completion, 1)
            2 -> return SuspendBlock(target as DeferredTask, completion, 2)
            3 -> return SuspendBlock(target as DragNode, completion, 3)
            4 -> return SuspendBlock(target as EntitlementStore, completion, 4)
            5 -> return SuspendBlock(target as PendingState, completion, 5)
            6 -> return SuspendBlock(target as Deferred<Any?>?, completion, 6)
            7 -> return SuspendBlock(target as BackgroundOwner, completion, 7)
            8 -> return SuspendBlock(target as SettingsStore, completion, 8)
            9 -> return SuspendBlock(target as OffsetController, completion, 9)
            10 -> return SuspendBlock(target as MainActivity, completion, 10)
            11 -> return SuspendBlock(target as ScrollOwner, completion, 11)
            12 -> return SuspendBlock(target as WorkStateHolder, completion, 12)
            13 -> return SuspendBlock(target as CompressImageBaseActivity, completion, 13)
            14 -> return SuspendBlock(target as ProcessingViewModel, completion, 14)
            15 -> return SuspendBlock(target as ZoomState, completion, 15)
            16 -> return SuspendBlock(target as Monetization, completion, 16)
            17 -> return SuspendBlock(target as MessageQueue, completion, 17)
            18 -> return SuspendBlock(target as StartupTask, completion, 18)
            19 -> return SuspendBlock(target as MonetizedActivity, completion, 19)
            // Kind 20 copies flag instead of resetting it, because for this kind flag is input
            // data rather than progress.
            20 -> return SuspendBlock(flag, target as FocusOwner, completion)
            21 -> return SuspendBlock(target as ScrollState, completion, 21)
            22 -> return SuspendBlock(target as String, completion, 22)
            // Kind 23 captures nothing; resumeBlock fills in its target when the fetch starts.
            23 -> return SuspendBlock(2, completion)
            24 -> return SuspendBlock(target as CacheManager, completion, 24)
            25 -> return SuspendBlock(target as SelectionManager, completion, 25)
            26 -> return SuspendBlock(target as GestureNode, completion, 26)
            27 -> return SuspendBlock(target as TapNode, completion, 27)
            else -> return SuspendBlock(target as RefreshTask, completion, 28)
        }
    }

    /**
     * Runs one step of the body chosen by kind. On the first call flag is false and outcome is the
     * Unit passed by invokeBlock; the body sets flag and starts its suspending work with this
     * instance as the continuation. If that work returns COROUTINE_SUSPENDED, the value is
     * returned so the caller suspends. When the work finishes, it calls resumeBlock again with its
     * outcome, and the flag-true branch checks that outcome and either returns it or uses it to
     * finish the body.
     */
    override fun resumeBlock(outcome: Any?): Any? {
        val kind = this.kind
        // Unit is the default return value. Branches replace it with COROUTINE_SUSPENDED only when
        // their suspending call reports suspension.
        var result: Any? = UnitValue.INSTANCE
        var suspended: Any? = COROUTINE_SUSPENDED
        // Holds the text removed by the kind 25 cut. It stays null when nothing was cut, and a
        // null value also skips the clipboard step.
        var selectedText: RichText? = null
        when (kind.toInt()) {
            // Kind 0 turns a snapshot-read value of the observer into a flow, maps it through a
            // LatestTransform wrapping a SuspendTask, and collects the result with a
            // ValueCollector.
            0 -> {
                val observer = this.target as StateObserver
                val flag = this.flag
                if (flag) {
                    if (flag) {
                        CommonUtils.throwOnFailure(outcome)
                    } else {
                        Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                        result = null
                    }
                } else {
                    CommonUtils.throwOnFailure(outcome)
                    val flow = SnapshotUtils.snapshotFlow(ValueSelector(observer, 6))
                    val transform = SuspendTask(observer, null, 5)
                    val concurrency = FlowMergeDefaults.concurrency
                    val latest = LatestTransform(transform, null)
                    val overflow = BufferOverflow.SUSPEND
                    val context = EmptyContext.INSTANCE
                    // ChannelFlowOperator joins the transform to the snapshot flow with an empty
                    // extra context and BufferOverflow.SUSPEND, so a slow collector makes the
                    // producer wait instead of dropping values.
                    val channelFlow: Flow<Any?> = ChannelFlowOperator(latest, flow, context, -2, overflow)
                    val collector = ValueCollector(observer, 0)
                    // flag must be set before the suspending call. The callee may resume this same
                    // continuation, and that re-entry has to land in the flag-true branch rather
                    // than start the collection again; the same order holds in every branch below.
                    this.flag = true
                    if (channelFlow.collect(collector, this) == suspended) {
                        result = suspended
                    }
                }
                return result
            }
            // Kind 1 waits for the captured Job to finish. On resumption it returns the delivered
            // outcome itself rather than Unit.
            1 -> {
                val flag = this.flag
                var value: Any?
                if (flag) {
                    if (flag) {
                        CommonUtils.throwOnFailure(outcome)
                        value = outcome
                    } else {
                        Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                        value = null
                    }
                } else {
                    CommonUtils.throwOnFailure(outcome)
                    val job: Job = this.target as Job
                    this.flag = true
                    value = job.join(this)
                    if (value == suspended) {
                        value = suspended
                    }
                }
                return value
            }
            // Kind 2 runs DeferredTask.execute and returns Unit once that call completes, whatever
            // value it produced.
            2 -> {
                val flag = this.flag
                if (flag) {
                    if (flag) {
                        CommonUtils.throwOnFailure(outcome)
                    } else {
                        Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                        result = null
                    }
                } else {
                    CommonUtils.throwOnFailure(outcome)
                    val task = this.target as DeferredTask
                    this.flag = true
                    if (task.execute(this) == suspended) {
                        result = suspended
                    }
                }
                return result
            }
            // Kind 3 runs a gesture loop on the DragNode's pointer scope. Three new MutableRef
            // cells are created on each run and handed to GestureHandler, so separate runs do not
            // share them.
            3 -> {
                val flag = this.flag
                if (flag) {
                    if (flag) {
                        CommonUtils.throwOnFailure(outcome)
                    } else {
                        Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                        result = null
                    }
                } else {
                    CommonUtils.throwOnFailure(outcome)
                    val first = MutableRef()
                    val second = MutableRef()
                    val third = MutableRef()
                    val node = this.target as DragNode
                    val scope = node.pointerHandler.gestureScope
                    val handler = GestureHandler(first, second, third, node, 2)
                    this.flag = true
                    GestureLoop.forEachGesture(scope, handler, this)
                    // The return value of forEachGesture is not read. On its first entry this
                    // branch returns COROUTINE_SUSPENDED, so the block finishes only when the loop
                    // resumes it.
                    result = suspended
                }
                return result
            }
            // Kind 4 checks the shared preferences for a pro_entitlement value. If one is stored,
            // the body first hands it to the repository through withContext; after that task, or
            // at once when nothing is stored, it registers the store's listener.
            4 -> {
                val store = this.target as EntitlementStore
                val preferences = store.preferences as SharedPreferences
                val flag = this.flag
                if (flag) {
                    if (!flag) {
                        Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    CommonUtils.throwOnFailure(outcome)
                } else {
                    CommonUtils.throwOnFailure(outcome)
                    // preferences.all returns every stored entry. A missing key yields null, and a
                    // null value skips the repository step entirely.
                    var entitlement: Any? = preferences.all.get("pro_entitlement")
                    if (entitlement == null) {
                        entitlement = null
                    }
                    if (entitlement != null) {
                        val repository = store.repository as EntitlementRepository
                        this.flag = true
                        val dispatcher = DispatcherRegistry.defaultDispatcher
                        // Runs a SuspendTask holding the repository and the stored entitlement
                        // under BlockingDispatcher.IO, with this block as the continuation.
                        val saved = CoroutineBuilders.withContext(BlockingDispatcher.IO, SuspendTask(repository, entitlement, null, 21), this)
                        // When withContext completes inline, its value is swapped for Unit, so
                        // only a real suspension returns early. Otherwise control falls through to
                        // the listener registration below.
                        if ((if (saved != suspended) result else saved) == suspended) {
                            return suspended
                        }
                    }
                }
                // Reached on the no-value path, on the inline path and after resumption. A run
                // that completes without throwing therefore registers the listener once.
                preferences.registerOnSharedPreferenceChangeListener(store.listener as PreferenceListener)
                return result
            }
            // Kind 5 calls SuspendHelpers.settle on the pending state with a null second argument
            // and returns Unit when that call completes.
            5 -> {
                val flag = this.flag
                if (flag) {
                    if (flag) {
                        CommonUtils.throwOnFailure(outcome)
                    } else {
                        Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                        result = null
                    }
                } else {
                    CommonUtils.throwOnFailure(outcome)
                    val state = this.target as PendingState
                    this.flag = true
                    if (SuspendHelpers.settle(state, null, this) == suspended) {
                        result = suspended
                    }
                }
                return result
            }
            // Kind 6 awaits the captured Deferred and returns Unit, not the awaited value. A null
            // Deferred makes the block return null at once, without setting flag.
            6 -> {
                val flag = this.flag
                if (flag) {
                    if (flag) {
                        CommonUtils.throwOnFailure(outcome)
                        return result
                    }
                    Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                } else {
                    CommonUtils.throwOnFailure(outcome)
                    val deferred = this.target as Deferred<Any?>?
                    if (deferred != null) {
                        this.flag = true
                        if (deferred.await(this) == suspended) {
                            result = suspended
                        }
                        return result
                    }
                }
                return null
            }
            // Kind 7 runs a BackgroundTask for the owner under BlockingDispatcher.IO through
            // withContext and returns Unit when it completes.
            7 -> {
                val flag = this.flag
                if (flag) {
                    if (flag) {
                        CommonUtils.throwOnFailure(outcome)
                    } else {
                        Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                        result = null
                    }
                } else {
                    CommonUtils.throwOnFailure(outcome)
                    val owner = this.target as BackgroundOwner
                    this.flag = true
                    val dispatcher = DispatcherRegistry.defaultDispatcher
                    if (CoroutineBuilders.withContext(BlockingDispatcher.IO, BackgroundTask(owner, null, 1), this) == suspended) {
                        result = suspended
                    }
                }
                return result
            }
            // Kind 8 reads the first value of the settings DataStore flow and returns it as a map.
            // An empty flow gives null, which becomes EmptyMapping instead of a null result.
            8 -> {
                val flag = this.flag
                val value: Any?
                if (flag) {
                    if (!flag) {
                        Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    CommonUtils.throwOnFailure(outcome)
                    value = outcome
                } else {
                    CommonUtils.throwOnFailure(outcome)
                    val data: Flow<Any?> = (this.target as SettingsStore).dataStore.data
                    this.flag = true
                    value = FlowOps.firstOrNull(data, this)
                    if (value == suspended) {
                        return suspended
                    }
                }
                // Both paths meet here. The value is either the inline result of firstOrNull or
                // the outcome delivered on resumption.
                val snapshot = value as PreferenceSnapshot?
                if (snapshot != null) {
                    suspended = snapshot.asMap()
                } else {
                    suspended = EmptyMapping.INSTANCE
                }
                return suspended
            }
            // Kind 9 animates the controller's offset to 0f with a spring spec, then returns Unit.
            9 -> {
                val flag = this.flag
                if (flag) {
                    if (flag) {
                        CommonUtils.throwOnFailure(outcome)
                    } else {
                        Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                        result = null
                    }
                } else {
                    CommonUtils.throwOnFailure(outcome)
                    val offset = (this.target as OffsetController).offset as AnimatableValue
                    val start: Float = 0.0f
                    val spec = CommonUtils.springSpec(0.0f, 400.0f, 0.5f, 1)
                    this.flag = true
                    if (AnimationOps.animateTo(offset, start, spec, true, FrameCallback(29), this) == suspended) {
                        result = suspended
                    }
                }
                return result
            }
            // Kind 10 binds MainActivity to CompressImageWorkForegroundService and awaits the
            // service's state flow. It then opens CompressImageProcessingActivity when that flow's
            // current value is anything but IdleState.
            10 -> {
                val context: Context = this.target as MainActivity
                val flag = this.flag
                val value: Any?
                if (flag) {
                    if (!flag) {
                        Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    CommonUtils.throwOnFailure(outcome)
                    value = outcome
                } else {
                    CommonUtils.throwOnFailure(outcome)
                    this.flag = true
                    // bindServiceAndAwait is called through SuspendCalls.call with the activity
                    // and the service class, and its result is read below as a StateFlow or null.
                    value = SuspendCalls.call<Context, Class<*>>({ c, k -> bindServiceAndAwait(c, k) }, context, CompressImageWorkForegroundService::class.java, this)
                    if (value == suspended) {
                        return suspended
                    }
                }
                // A null flow skips the navigation. A flow whose current value equals IdleState
                // also leaves the app on MainActivity.
                val state = value as StateFlow<*>?
                if (state != null && !Checks.areEqual(state.value, IdleState)) {
                    val companion = CompressImageBaseActivity.stateHolder
                    context.startActivity(Intent(context, CompressImageProcessingActivity::class.java))
                }
                return result
            }
            // Kind 11 turns a snapshot-read value of the scroll owner into a flow and runs a
            // CollectTask for its values through FlowCollectors.collectLatest.
            11 -> {
                val owner = this.target as ScrollOwner
                val flag = this.flag
                if (flag) {
                    if (flag) {
                        CommonUtils.throwOnFailure(outcome)
                    } else {
                        Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                        result = null
                    }
                } else {
                    CommonUtils.throwOnFailure(outcome)
                    val flow = SnapshotUtils.snapshotFlow(ValueSelector(owner, 28))
                    val task = CollectTask(owner, null, 4)
                    this.flag = true
                    if (FlowCollectors.collectLatest(flow, task, this) == suspended) {
                        result = suspended
                    }
                }
                return result
            }
            // Kind 12 loads from the holder's source and returns the loaded value, either inline
            // or as the outcome delivered on resumption.
            12 -> {
                val flag = this.flag
                var value: Any?
                if (flag) {
                    if (flag) {
                        CommonUtils.throwOnFailure(outcome)
                        value = outcome
                    } else {
                        Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                        value = null
                    }
                } else {
                    CommonUtils.throwOnFailure(outcome)
                    val source = (this.target as WorkStateHolder).source
                    this.flag = true
                    value = source.load(this)
                    if (value == suspended) {
                        value = suspended
                    }
                }
                return value
            }
            // Kind 13 binds the activity to its foreground service and starts following the
            // service's state flow in the view model. If no flow is returned, it reports the
            // failure and closes the activity.
            13 -> {
                val activity = this.target as CompressImageBaseActivity
                val flag = this.flag
                val value: Any?
                if (flag) {
                    if (!flag) {
                        Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    CommonUtils.throwOnFailure(outcome)
                    value = outcome
                } else {
                    CommonUtils.throwOnFailure(outcome)
                    // The cast requires the target to be a CompressImageProcessingActivity, not
                    // just the base class, in order to read its service class. Any other subclass
                    // throws ClassCastException.
                    val serviceClass = (activity as CompressImageProcessingActivity).foregroundServiceClass
                    this.flag = true
                    value = SuspendCalls.call<Context, Class<*>>({ c, k -> bindServiceAndAwait(c, k) }, activity, serviceClass, this)
                    if (value == suspended) {
                        return suspended
                    }
                }
                val state = value as StateFlow<*>?
                if (state != null) {
                    val companion = CompressImageBaseActivity.stateHolder
                    val viewModel = activity.getViewModel()
                    // Any earlier state job is cancelled before the new one is launched and
                    // stored. Repeated runs of this block therefore keep a single StateTask job
                    // per view model.
                    val job = viewModel.stateJob
                    if (job != null) {
                        job.cancel(null)
                    }
                    viewModel.stateJob = CoroutineBuilders.launch(ViewModelScopes.scopeOf(viewModel), null, StateTask(state, viewModel, null, 2), 3)
                    return result
                }
                // With no state flow, the failure is recorded through the CrashReporter taken from
                // AppRegistry, and the activity is finished. If no reporter is registered,
                // Failures.nullPointer is called with a message instead.
                val reporter = AppRegistry.getInstance().get(CrashReporter::class.java) as CrashReporter?
                if (reporter != null) {
                    reporter.recordException(Exception("Failed to get work state from the service."))
                    activity.finish()
                    return result
                }
                Failures.nullPointer("FirebaseCrashlytics component is not present.")
                return null
            }
            // Kind 14 checks all of the view model's files. When checkAll answers false, it sends
            // an ErrorEvent holding an empty list to the events channel with trySend.
            14 -> {
                val viewModel = this.target as ProcessingViewModel
                val flag = this.flag
                val value: Any?
                if (flag) {
                    if (!flag) {
                        Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    CommonUtils.throwOnFailure(outcome)
                    value = outcome
                } else {
                    CommonUtils.throwOnFailure(outcome)
                    val checker = viewModel.checker
                    val files = viewModel.files
                    this.flag = true
                    value = checker.checkAll(files, this)
                    if (value == suspended) {
                        return suspended
                    }
                }
                if (!(value as Boolean)) {
                    val events = viewModel.events
                    val empty = EmptyListValue.INSTANCE
                    events.trySend(ErrorEvent(empty))
                }
                return result
            }
            // Kind 15 animates the zoom state's scale to 0f and returns Unit when the animation
            // ends.
            15 -> {
                val flag = this.flag
                if (flag) {
                    if (flag) {
                        CommonUtils.throwOnFailure(outcome)
                    } else {
                        Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                        result = null
                    }
                } else {
                    CommonUtils.throwOnFailure(outcome)
                    val scale = (this.target as ZoomState).scale
                    val start: Float = 0.0f
                    this.flag = true
                    if (AnimatableState.animateToDefault(scale, start, null, null, this, 14) == suspended) {
                        result = suspended
                    }
                }
                return result
            }
            // Kind 16 collects the purchase updates flow with a collector that ignores each value,
            // so the block stays suspended for as long as that flow keeps running.
            16 -> {
                val flag = this.flag
                if (flag) {
                    if (flag) {
                        CommonUtils.throwOnFailure(outcome)
                    } else {
                        Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                        result = null
                    }
                } else {
                    CommonUtils.throwOnFailure(outcome)
                    val updates = (this.target as Monetization).purchases.updates()
                    this.flag = true
                    if (updates.collect(FlowCollectors.ignoring, this) == suspended) {
                        result = suspended
                    }
                }
                return result
            }
            // Kind 17 opens a child coroutineScope that runs a StateTask over the queue's channel.
            // The scope's result is what the block returns.
            17 -> {
                val flag = this.flag
                var value: Any?
                if (flag) {
                    if (flag) {
                        CommonUtils.throwOnFailure(outcome)
                        value = outcome
                    } else {
                        Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                        value = null
                    }
                } else {
                    CommonUtils.throwOnFailure(outcome)
                    val channel = (this.target as MessageQueue).channel
                    this.flag = true
                    value = ScopeBuilders.coroutineScope(StateTask(channel, null, 8), this)
                    if (value == suspended) {
                        value = suspended
                    }
                }
                return value
            }
            // Kind 18 runs the startup task and returns Unit once it finishes.
            18 -> {
                val flag = this.flag
                if (flag) {
                    if (flag) {
                        CommonUtils.throwOnFailure(outcome)
                    } else {
                        Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                        result = null
                    }
                } else {
                    CommonUtils.throwOnFailure(outcome)
                    val task = this.target as StartupTask
                    this.flag = true
                    if (task.run(this) == suspended) {
                        result = suspended
                    }
                }
                return result
            }
            // Kind 19 calls the activity's monetization purchase with a PurchaseCallback through
            // SuspendCalls.call, suspending until that call completes.
            19 -> {
                val flag = this.flag
                if (flag) {
                    if (flag) {
                        CommonUtils.throwOnFailure(outcome)
                    } else {
                        Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                        result = null
                    }
                } else {
                    CommonUtils.throwOnFailure(outcome)
                    val activity = this.target as MonetizedActivity
                    val monetization = activity.monetization
                    val callback = PurchaseCallback(activity, 10)
                    this.flag = true
                    if (SuspendCalls.call<MonetizedActivity, PurchaseCallback>({ a, cb -> monetization.purchase(a, cb) }, activity, callback, this) == suspended) {
                        result = suspended
                    }
                }
                return result
            }
            // Kind 20 has a single step and never reads flag as progress. It hides the keyboard
            // through the focus owner's keyboard controller only when hideKeyboard was true and a
            // controller is currently present.
            20 -> {
                CommonUtils.throwOnFailure(outcome)
                if (this.flag) {
                    val controller = (this.target as FocusOwner).keyboardController.value as KeyboardController?
                    if (controller != null) {
                        controller.hide()
                    }
                }
                return result
            }
            21 -> {
                val flag = this.flag
                if (flag) {
                    if (flag) {
                        CommonUtils.throwOnFailure(outcome)
                    } else {
                        Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                        result = null
                    }
                } else {
                    CommonUtils.throwOnFailure(outcome)
                    val scrollState = this.target as ScrollState
                    // maxValue is read once, before the animation starts, so the scroll distance
                    // is fixed at this point.
                    val max = scrollState.maxValue.readInt()
                    this.flag = true
                    val spec = AnimSpec(7, null)
                    // The distance is the remaining scroll range, so the state ends at its
                    // maximum. With maxValue 1200 and value 300 it scrolls by 900, and with value
                    // already at 1200 it scrolls by 0.
                    val scrolled = UiOps.animateScrollBy(scrollState, max - scrollState.value.readInt(), spec, this)
                    if ((if (scrolled != suspended) result else scrolled) == suspended) {
                        result = suspended
                    }
                }
                return result
            }
            // Kind 22 runs a StringTask built from the captured string on the shared serial runner
            // and returns that task's result.
            22 -> {
                val flag = this.flag
                var value: Any?
                if (flag) {
                    if (flag) {
                        CommonUtils.throwOnFailure(outcome)
                        value = outcome
                    } else {
                        Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                        value = null
                    }
                } else {
                    CommonUtils.throwOnFailure(outcome)
                    val runner = SharedExecutors.serial
                    val text = this.target as String
                    val task = StringTask(text, null)
                    this.flag = true
                    value = runner.run(task, this)
                    if (value == suspended) {
                        value = suspended
                    }
                }
                return value
            }
            // Kind 23 fetches and activates remote config values through a Tasks chain, then
            // returns a SuccessResult wrapping a new ConfigResult.
            23 -> {
                val flag = this.flag
                val config: RemoteConfigClient
                val value: Any?
                if (flag) {
                    if (!flag) {
                        Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    // On resumption the client is read back from target, where the first step
                    // stored it before suspending.
                    config = this.target as RemoteConfigClient
                    CommonUtils.throwOnFailure(outcome)
                    value = outcome
                } else {
                    CommonUtils.throwOnFailure(outcome)
                    // The client comes from the provider registered in AppRegistry. If no provider
                    // is registered, the non-null cast fails with an exception.
                    config = (AppRegistry.getInstance().get(RemoteConfigProvider::class.java) as RemoteConfigProvider).getDefault()
                    val fetchHandler = config.fetchHandler
                    // This is the minimum fetch interval, read from the fetch metadata
                    // preferences. When nothing is stored, 43200 seconds, which is 12 hours, is
                    // used.
                    val interval = (fetchHandler.metadata as FetchMetadata).prefs.getLong("minimum_fetch_interval_in_seconds", 43200L)
                    val headers = fetchHandler.headers as Map<Any?, Any?>
                    // The handler's headers are copied into a new HashMap before the fetch-type
                    // header is added, so this code leaves the handler's own map unchanged.
                    val map = HashMap<Any?, Any?>(headers)
                    map.put("X-Firebase-RC-Fetch-Type", "BASE/1")
                    // The chain reads the cached config, then runs FetchContinuation on the
                    // handler's executor with the interval and headers, then TaskCallback on an
                    // immediate executor, then ActivateContinuation on the client's executor. Each
                    // onSuccessTask step runs only if the step before it succeeded.
                    val fetchTask = (fetchHandler.cache as ConfigCache).get().continueWithTask(fetchHandler.executor as Executor, FetchContinuation(fetchHandler, interval, map))
                    val callback = TaskCallback(19)
                    val activateTask = fetchTask.onSuccessTask(ImmediateExecutor.INSTANCE, callback).onSuccessTask(config.executor, ActivateContinuation(config))
                    // target is set before flag and before awaiting, because the resumed branch
                    // reads the client back from it. Without this step, the resumed cast would
                    // meet null.
                    this.target = config
                    this.flag = true
                    // TaskAwait.await hands the activate task's outcome back through this
                    // continuation, and the code below reads that outcome as a Boolean.
                    value = TaskAwait.await(activateTask, this)
                    if (value == suspended) {
                        return suspended
                    }
                }
                if (value as Boolean) {
                    val fetched = FetchResult.INSTANCE
                } else {
                    val fetched = FetchResult.INSTANCE
                }
                val status = ConfigResult()
                suspended = SuccessResult(status)
                return suspended
            }
            // Kind 24 runs the cache manager's CacheTask inside a child coroutineScope. An inline
            // result is replaced by Unit, so the block returns either Unit or COROUTINE_SUSPENDED.
            24 -> {
                val flag = this.flag
                if (flag) {
                    if (flag) {
                        CommonUtils.throwOnFailure(outcome)
                    } else {
                        Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                        result = null
                    }
                } else {
                    CommonUtils.throwOnFailure(outcome)
                    val cache = this.target as CacheManager
                    this.flag = true
                    val done = ScopeBuilders.coroutineScope(CacheTask(cache, null, 0), this)
                    if ((if (done != suspended) result else done) == suspended) {
                        result = suspended
                    }
                }
                return result
            }
            // Kind 25 performs a cut on the selection manager. None of its calls suspend, so the
            // first entry completes the whole action.
            25 -> {
                val manager = this.target as SelectionManager
                val flag = this.flag
                if (flag) {
                    if (flag) {
                        CommonUtils.throwOnFailure(outcome)
                    } else {
                        Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                        result = null
                    }
                } else {
                    CommonUtils.throwOnFailure(outcome)
                    // Cut: take the selected text out of the field and put it on the clipboard
                    if (!TextRanges.isCollapsed(manager.currentValue().selection) && manager.isEditable()) {
                        selectedText = UiOps.selectedText(manager.currentValue())
                        // before and after are the text on each side of the selection, each
                        // allowed up to the full text length. For "abcdef" with selection 2 to 4,
                        // before is "ab" and after is "ef", so the joined text is "abef".
                        val before = UiOps.textBefore(manager.currentValue(), manager.currentValue().text.text.length)
                        val after = UiOps.textAfter(manager.currentValue(), manager.currentValue().text.text.length)
                        val builder = RichTextBuilder(before)
                        builder.append(after)
                        val joined = builder.build()
                        // The caret collapses at the lower end of the old selection, which also
                        // covers a selection made backwards; in the example the caret lands at 2.
                        val start = TextRanges.min(manager.currentValue().selection)
                        val newValue = SelectionManager.createValue(joined, RangeUtils.textRange(start, start))
                        manager.onValueChange.accept(newValue)
                        // After the cut the selection handles are set to None and the state's
                        // toolbarShown is set to true.
                        manager.setHandleState(HandleState.None)
                        manager.state.toolbarShown = true
                    }
                    // The clipboard step runs only when text was cut and the manager has a
                    // clipboard, and flag is set only on that path.
                    if (selectedText != null) {
                        val clipboard = manager.clipboard
                        if (clipboard != null) {
                            val clip = ClipConverter.toClip(selectedText)
                            this.flag = true
                            (clipboard as AndroidClipboard).setClip(clip)
                            if (result == suspended) {
                                result = suspended
                            }
                        }
                    }
                }
                return result
            }
            // Kind 26 runs a gesture loop on the GestureNode's pointer scope with a new
            // GestureState on each run, and like kind 3 returns COROUTINE_SUSPENDED on its first
            // entry.
            26 -> {
                val flag = this.flag
                if (flag) {
                    if (flag) {
                        CommonUtils.throwOnFailure(outcome)
                    } else {
                        Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                        result = null
                    }
                } else {
                    CommonUtils.throwOnFailure(outcome)
                    val node = this.target as GestureNode
                    this.flag = true
                    val state = GestureState()
                    GestureLoop.forEachGesture(node.pointerHandler.gestureScope, GestureCallback(state, node, 3), this)
                    result = suspended
                }
                return result
            }
            // Kind 27 runs a gesture loop on the TapNode's pointer scope with a new MutableRef on
            // each run, and likewise returns COROUTINE_SUSPENDED on its first entry.
            27 -> {
                val flag = this.flag
                if (flag) {
                    if (flag) {
                        CommonUtils.throwOnFailure(outcome)
                    } else {
                        Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                        result = null
                    }
                } else {
                    CommonUtils.throwOnFailure(outcome)
                    val ref = MutableRef()
                    val node = this.target as TapNode
                    val scope = node.pointerHandler.gestureScope
                    val callback = GestureCallback(ref, node, 7)
                    this.flag = true
                    GestureLoop.forEachGesture(scope, callback, this)
                    result = suspended
                }
                return result
            }
            else -> {
                val flag = this.flag
                if (flag) {
                    if (flag) {
                        CommonUtils.throwOnFailure(outcome)
                    } else {
                        Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                        result = null
                    }
                } else {
                    CommonUtils.throwOnFailure(outcome)
                    val task = this.target as RefreshTask
                    this.flag = true
                    if (task.run(this) == suspended) {
                        result = suspended
                    }
                }
                return result
            }
        }
    }

    /**
     * General constructor. It stores the captured value as target with the given kind; flag starts
     * false, so the instance begins at its first-entry branch.
     */
    constructor(captured: Any?, completion: Continuation<Any?>?, kind: Byte) : super(2, completion) {
        this.kind = kind
        target = captured
    }

    /**
     * Kind 23 constructor. It passes the arity through and leaves target null until resumeBlock
     * fills it in.
     */
    constructor(arity: Int, completion: Continuation<Any?>?) : super(arity, completion) {
        kind = 23
    }
}

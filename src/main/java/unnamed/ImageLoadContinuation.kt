/*
 * One suspend-lambda class carries three bodies chosen by caseId, and each body is set up by its
 * own constructor. invoke passes the continuation and its first argument to create, which builds a
 * fresh instance from this one's fields, then starts that instance with invokeSuspend(Unit).
 * invokeSuspend is a resumable state machine: label records where the last suspending call left
 * off, and the five mutable slots are reused with different roles per case. Before every
 * suspending call the values needed afterwards are written to those slots and label is advanced;
 * on resume they are read back and the incoming result goes through throwOnFailure.
 */
package unnamed

import android.content.Context
import android.content.SharedPreferences
import android.graphics.Bitmap

import androidx.compose.animation.core.MutationInterruptedException

import java.util.concurrent.CancellationException
import kotlin.coroutines.Continuation
import kotlinx.coroutines.Job
import kotlinx.coroutines.sync.Mutex

/**
 * Suspend block shared by three call sites; [caseId] selects the body:
 * 0 compresses an image, 1 runs shared-preference migrations in order,
 * 2 runs a block while holding a mutation guard.
 */
class ImageLoadContinuation : BaseSuspendLambda, BinaryCallable {
    /**
     * Case 0 keeps the CompressionParams across the bitmap load, case 1 keeps the current
     * SharedPrefsMigration across shouldMigrate, and case 2 keeps the guard while waiting on the
     * lock.
     */
    @JvmField var savedState: Any? = null
    /**
     * Resume point: case 0 uses 0 to 3, and cases 1 and 2 use 0 to 2; any other value ends in
     * illegalState.
     */
    @JvmField var label: Byte = 0
    /**
     * Case 0 holds the CompressionTarget, case 1 the migrations iterator, and case 2 the Mutex.
     */
    @JvmField var tempResult: Any? = null
    /**
     * Fixed by the constructor as 0, 1 or 2; invoke, create and invokeSuspend all switch on it,
     * and any value other than 0 or 1 takes case 2's branch.
     */
    @JvmField val caseId: Byte
    /**
     * Case 0 holds the ImageSource, case 1 the migrations list, and case 2 the block to run under
     * the lock.
     */
    @JvmField val argument: Any?
    @JvmField var savedList: Any? = null
    /**
     * Case 0 holds the Context. Case 1 first holds the initial data from create, then the cleanup
     * list once iteration starts. Case 2 holds the MutationGuard.
     */
    @JvmField var heldContext: Any? = null
    /**
     * Case 0 holds the PreferenceSource, and case 1 the current data across shouldMigrate. Case 2
     * holds the launch scope from create, replaced by the MutationEntry once the slot is claimed.
     */
    @JvmField var savedPrefs: Any? = null

    /**
     * Holds the preference source in savedPrefs and the context in heldContext; create() reads them
     * back from the same fields, so the slot roles must match there.
     */
    constructor(yp: PreferenceSource, context: Context, bf: ImageSource, zi: Continuation<Any?>?) : super(2, zi) {
        caseId = 0
        savedPrefs = yp
        this.heldContext = context
        argument = bf
    }

    /**
     * The guard goes in heldContext and the block in argument; the launch scope arrives later through
     * create() into savedPrefs.
     */
    constructor(kp: MutationGuard, sf: Callback2, zi: Continuation<Any?>) : super(2, zi) {
        caseId = 2
        heldContext = kp
        argument = sf
    }

    /**
     * The migrations list is argument and the cleanup list is savedList; the initial data is
     * passed to create() and stored in heldContext.
     */
    constructor(list: List<*>, list1: ArrayList<*>, zi: Continuation<Any?>) : super(2, zi) {
        caseId = 1
        argument = list
        savedList = list1
    }

    /**
     * Case 1 hands o to create as the initial migration data. Cases 0 and 2 cast o to
     * CoroutineScope; case 2 keeps it, while case 0's create ignores it. Starting a fresh copy
     * means a previous run's label and slots never reach a new call.
     */
    override fun invoke(o: Any?, o1: Any?): Any? {
        val w = this.caseId
        val a = UnitValue.INSTANCE
        return when (w.toInt()) {
            0 -> {
                val lk = o as CoroutineScope
                (create(o1 as Continuation<Any?>, lk) as ImageLoadContinuation).invokeSuspend(a)
            }
            1 -> (create(o1 as Continuation<Any?>, o) as ImageLoadContinuation).invokeSuspend(a)
            else -> {
                val lk = o as CoroutineScope
                (create(o1 as Continuation<Any?>, lk) as ImageLoadContinuation).invokeSuspend(a)
            }
        }
    }

    /**
     * Copies only constructor-level values, so the new instance starts at label 0. The second
     * argument lands in heldContext for case 1 and in savedPrefs for case 2.
     */
    override fun create(zi: Continuation<Any?>, o: Any?): Continuation<Any?> {
        val w = this.caseId
        val o1 = argument
        return when (w.toInt()) {
            0 -> ImageLoadContinuation(savedPrefs as PreferenceSource, heldContext as Context, o1 as ImageSource, zi)
            1 -> {
                val ee = ImageLoadContinuation(o1 as List<*>, savedList as ArrayList<*>, zi)
                ee.heldContext = o
                ee
            }
            else -> {
                val ee = ImageLoadContinuation(heldContext as MutationGuard, o1 as Callback2, zi)
                ee.savedPrefs = o
                ee
            }
        }
    }

    override fun invokeSuspend(o: Any?): Any? {
        val w = this.caseId
        val o1 = SuspendMarker.COROUTINE_SUSPENDED
        val o2 = argument
        when (w.toInt()) {
            0 -> {
                val context = this.heldContext as Context
                val bf = o2 as ImageSource
                val yp = savedPrefs as PreferenceSource
                // 0 is the start, 1 resumes from the deferred params computation, 2 from
                // loadBitmap, and 3 from the bitmap write.
                val x = this.label.toInt()
                val e: Throwable? = null
                val de: CompressionParams
                val a: CompressionTarget
                val o3: Any?
                if (x == 2) {
                    de = savedState as CompressionParams
                    a = tempResult as CompressionTarget
                    Results.throwOnFailure(o)
                    o3 = o
                } else {
                    val list: ArrayList<Any?>
                    val j: Outcome
                    if (x == 0) {
                        Results.throwOnFailure(o)
                        a = yp.target
                        // The source's transforms are copied into an ArrayList before the mode is
                        // inspected.
                        list = ListCopies.toArrayList(yp.transforms)
                        val d = yp.mode
                        // Each mode yields an Outcome: a preset maps through
                        // CompressionPresets.paramsFor, a scaled mode becomes ScaleParams(quality,
                        // scale), and a target size becomes SizeParams(quality, size). A
                        // DeferredCompression is computed by CompressionParamsBlock inside its
                        // scopeContext, and any other mode reaches noWhenBranchMatched.
                        if (d is PresetCompression) {
                            val be = CompressionPresets.paramsFor(d)
                            j = OutcomeSuccess(be)
                        } else if (d !is TargetSizeCompression) {
                            if (d is ScaledCompression) {
                                val dp = d as ScaledCompression
                                val c = dp.quality
                                val d1 = dp.scale
                                val be = ScaleParams(c, d1)
                                j = OutcomeSuccess(be)
                            } else {
                                if (d !is DeferredCompression) {
                                    Errors.noWhenBranchMatched()
                                    return null
                                }
                                val xo = d as DeferredCompression
                                // Target and list are saved with label 1 before runIn may suspend,
                                // because the label 1 path reads them back.
                                this.tempResult = a
                                savedList = list
                                this.label = 1
                                val o4 = ContextRunner.runIn(xo.scopeContext, CompressionParamsBlock(yp, context, bf, null), this)
                                if (o4 === o1) {
                                    return o1
                                }
                                j = o4 as Outcome
                            }
                        } else {
                            val ap = d as TargetSizeCompression
                            val c = ap.quality
                            val d1 = ap.size
                            val ce = SizeParams(c, d1)
                            j = OutcomeSuccess(ce)
                        }
                    } else {
                        // Label 3 means the write finished, and its result is returned as the
                        // final value.
                        if (x != 1) {
                            if (x == 3) {
                                Results.throwOnFailure(o)
                                return o
                            }
                            Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                            return null
                        }
                        @Suppress("UNCHECKED_CAST")
                        list = savedList as ArrayList<Any?>
                        a = this.tempResult as CompressionTarget
                        Results.throwOnFailure(o)
                        val o4 = o
                        j = o4 as Outcome
                    }
                    // Only an OutcomeSuccess carrying CompressionParams continues. Otherwise the
                    // failure's cause, or null for any other outcome, is wrapped in a new
                    // OutcomeFailure.
                    val found = (if (j is OutcomeSuccess) j.value else null) as CompressionParams?
                    if (found == null) {
                        val h: OutcomeFailure?
                        if (j is OutcomeFailure) {
                            h = j
                        } else {
                            h = null
                        }
                        val e1 = if (h != null) h.cause else e
                        return OutcomeFailure("Failed to calculate compression params", e1)
                    }
                    de = found
                    val o5: Any
                    // ScaleParams adds a ScaleTransform of its scale, and SizeParams adds a
                    // ResizeTransform of its size with the flag true; other params reach
                    // noWhenBranchMatched.
                    if (de is ScaleParams) {
                        val b = de.scale
                        o5 = ScaleTransform(b)
                    } else {
                        if (de !is SizeParams) {
                            Errors.noWhenBranchMatched()
                            return null
                        }
                        val b = de.size
                        o5 = ResizeTransform(b, true)
                    }
                    // The computed transform is the first operand and the source's copied
                    // transforms the second.
                    val list1 = CollectionOps.plus(ListBuilders.listOf(o5), list)
                    val py: SizeResolver
                    // With resizeToSource, the source's width and height become a TargetSize for
                    // MultiAdapter, or null when the size is unknown; otherwise the shared default
                    // resolver is used.
                    if (yp.resizeToSource) {
                        val g = bf.size
                        val fy: TargetSize?
                        if (g != null) {
                            val a1 = g.width
                            val b = g.height
                            fy = TargetSize(PixelDimension(a1), PixelDimension(b))
                        } else {
                            fy = null
                        }
                        py = MultiAdapter(context, fy)
                    } else {
                        py = SharedInstances.defaultSizeResolver
                    }
                    val context1 = this.heldContext as Context
                    val bf1 = o2 as ImageSource
                    // savedList is cleared because the transforms are not read after this point;
                    // the params go to savedState for the write step.
                    this.tempResult = a
                    savedList = null
                    savedState = de
                    this.label = 2
                    o3 = Tasks.loadBitmap(context1, bf1, py, list1, true, this)
                    if (o3 === o1) {
                        return o1
                    }
                }
                val pw = o3 as LoadResult
                // A LoadError becomes an OutcomeFailure with its cause and its message, replaced
                // by an empty message when null.
                if (pw !is LoadSuccess) {
                    if (pw is LoadError) {
                        val a1 = pw.message
                        val s = a1 ?: ""
                        val b = pw.cause
                        return OutcomeFailure(s, b)
                    }
                    Errors.noWhenBranchMatched()
                    return null
                }
                val a1 = pw.value as Bitmap
                // Slots are cleared before the last suspension because the bitmap, target and
                // params travel inside BitmapWriteBlock.
                this.tempResult = null
                savedList = null
                savedState = null
                this.label = 3
                // The write runs on the default dispatcher. If it completes without suspending,
                // its result is returned here; after a suspension, label 3 returns it.
                val o4 = Tasks.withContext(DispatcherProvider.defaultDispatcher, BitmapWriteBlock(a1, a, de, null, 1.toByte()), this)
                if (o4 !== o1) {
                    return o4
                }
                return o1
            }
            1 -> {
                // 0 is the start, 1 resumes from shouldMigrate with a Boolean, and 2 resumes from
                // migrate with the new data.
                val x = this.label.toInt()
                val list: MutableList<Any?>
                val z: Iterator<*>
                var o3: Any?
                var iw: SharedPrefsMigration
                var o4: Any?
                if (x == 1) {
                    o3 = savedPrefs
                    iw = savedState as SharedPrefsMigration
                    z = this.tempResult as Iterator<*>
                    @Suppress("UNCHECKED_CAST")
                    list = heldContext as MutableList<Any?>
                    Results.throwOnFailure(o)
                    o4 = o
                } else {
                    if (x != 0) {
                        if (x != 2) {
                            Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                            return null
                        }
                        z = this.tempResult as Iterator<*>
                        @Suppress("UNCHECKED_CAST")
                        list = heldContext as MutableList<Any?>
                        Results.throwOnFailure(o)
                        o3 = o
                    } else {
                        Results.throwOnFailure(o)
                        // The initial data was put in heldContext by create; heldContext then
                        // switches role to the cleanup list.
                        o3 = heldContext
                        val iterable: Iterable<*> = o2 as List<*>
                        @Suppress("UNCHECKED_CAST")
                        list = savedList as ArrayList<Any?>
                        z = iterable.iterator()
                    }
                    // With no migrations left the current data is returned, so an empty list
                    // returns the initial data unchanged.
                    if (!z.hasNext()) {
                        val o5 = o3
                        return o5
                    }
                    iw = z.next() as SharedPrefsMigration
                    // List, iterator, migration and data are saved with label 1 because
                    // shouldMigrate may suspend.
                    heldContext = list
                    this.tempResult = z
                    savedState = iw
                    savedPrefs = o3
                    this.label = 1
                    o4 = iw.shouldMigrate(o3, this)
                    if (o4 === o1) {
                        return o1
                    }
                }
                // Data threads through the list, since each migrate result is the input to the
                // next shouldMigrate. For example, with data d0, A accepts and yields d1, then B
                // declines, so d1 is returned.
                while (true) {
                    if (o4 as Boolean) {
                        // The cleanup block for this migration is queued before migrate is called.
                        list.add(MigrationCleanupBlock(iw, null, 0.toByte()))
                        heldContext = list
                        this.tempResult = z
                        // The migration and data slots are cleared because after migrate only the
                        // list and iterator are read, and the new data arrives as the resume
                        // value.
                        savedState = null
                        savedPrefs = null
                        this.label = 2
                        val b = iw.migration
                        // The view is built from the migration's SharedPreferences value and its
                        // keys.
                        val value = iw.sharedPrefs.value as SharedPreferences
                        val f = iw.keys
                        o3 = b.migrate(SharedPrefsView(value, f), o3, this)
                        if (o3 === o1) {
                            return o1
                        }
                    }
                    if (!z.hasNext()) {
                        break
                    }
                    iw = z.next() as SharedPrefsMigration
                    heldContext = list
                    this.tempResult = z
                    savedState = iw
                    savedPrefs = o3
                    this.label = 1
                    o4 = iw.shouldMigrate(o3, this)
                    if (o4 === o1) {
                        return o1
                    }
                }
                return o3
            }
            else -> {
                // 0 is the start, 1 resumes after the mutex lock, and 2 resumes after the block
                // finished.
                var kp = this.heldContext as MutationGuard
                val x = this.label.toInt()
                lateinit var lp: Mutex
                lateinit var hp: MutationEntry
                var o3: Any? = null
                var e1: Throwable? = null
                // A failure from the block is captured in e1 rather than thrown, so the slot and
                // lock are still released below.
                if (x == 2) {
                    kp = savedList as MutationGuard
                    lp = this.tempResult as Mutex
                    hp = savedPrefs as MutationEntry
                    try {
                        Results.throwOnFailure(o)
                        o3 = o
                    } catch (e2: Throwable) {
                        e1 = e2
                    }
                } else {
                    lateinit var sf: Callback2
                    if (x == 0) {
                        Results.throwOnFailure(o)
                        // The entry wraps the Job taken from the launch scope's context.
                        val ak = (savedPrefs as CoroutineScope).coroutineContext.get(SharedInstances.jobKey)
                        val ix = ak as Job
                        hp = MutationEntry(ix)
                        val a = kp.currentMutator
                        // Claim loop: read the current entry and compare-and-set this one in its
                        // place. The inner loop retries while the slot still holds the same entry,
                        // and the outer loop rereads it once it changes. On success, the displaced
                        // holder's job is cancelled with MutationInterruptedException before the
                        // lock is taken.
                        l6@ while (true) {
                            val hp1 = a.get() as MutationEntry?
                            if (hp1 != null) {
                                val fp = MutationPriority.Default
                                if (fp.compareTo(fp) < 0) {
                                    throw CancellationException("Current mutation had a higher priority")
                                }
                            }
                            do {
                                if (a.compareAndSet(hp1, hp)) {
                                    if (hp1 != null) {
                                        hp1.job.cancel(MutationInterruptedException())
                                    }
                                    val b = kp.mutex
                                    sf = o2 as Callback2
                                    // Entry, mutex, block and guard are saved with label 1 before
                                    // lock may suspend.
                                    savedPrefs = hp
                                    this.tempResult = b
                                    savedList = sf
                                    savedState = kp
                                    this.label = 1
                                    if (b.lock(this) === o1) {
                                        return o1
                                    }
                                    lp = b
                                    break@l6
                                }
                            } while (a.get() === hp1)
                        }
                    } else {
                        if (x != 1) {
                            Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                            return null
                        }
                        // Resumed once the lock was granted, with all state coming back from the
                        // slots.
                        kp = savedState as MutationGuard
                        sf = savedList as Callback2
                        lp = this.tempResult as Mutex
                        hp = savedPrefs as MutationEntry
                        Results.throwOnFailure(o)
                    }
                    try {
                        // Entry, mutex and guard are saved with label 2 before the block may
                        // suspend; anything thrown by invoke goes to e1.
                        savedPrefs = hp
                        this.tempResult = lp
                        savedList = kp
                        savedState = null
                        this.label = 2
                        o3 = sf.invoke(this)
                    } catch (e2: Throwable) {
                        e1 = e2
                    }
                    // Only a suspension with no failure returns here; a finished block falls
                    // through to the release.
                    if (e1 == null && o3 === o1) {
                        return o1
                    }
                }
                if (e1 != null) {
                    // Release the current mutator slot, then the lock, before rethrowing.
                    try {
                        val a = kp.currentMutator
                        // Clears the slot only while it still holds this entry; the loop ends on
                        // success or once another entry has replaced it.
                        while (!a.compareAndSet(hp, null) && a.get() === hp) {
                        }
                        // This throw is caught just below, so the mutex is unlocked and then e1 is
                        // rethrown.
                        throw e1
                    } catch (e2: Throwable) {
                        (lp as Mutex).unlock(null)
                        throw e2
                    }
                }
                // Success path: the same slot release, with the mutex unlocked even if the release
                // throws, and then the block's result is returned.
                try {
                    val a = kp.currentMutator
                    while (!a.compareAndSet(hp, null) && a.get() === hp) {
                    }
                } catch (e2: Throwable) {
                    (lp as Mutex).unlock(null)
                    throw e2
                }
                (lp as Mutex).unlock(null)
                return o3
            }
        }
    }
}

/*
 * Runs one of three suspendable bodies as a state machine. p dispatches on variant, and each body
 * reads label to find where to resume. Before every call that may return COROUTINE_SUSPENDED, a
 * body stores what it needs in the shared fields and sets label, then returns that marker so p is
 * later resumed with the call's result. Variant 0 inserts a pending media store entry, runs the
 * write callback on its Uri, starts a DeleteEntryTask if the write failed, optionally sets the
 * file's modification time and clears is_pending. Variant 1 runs a block on one item and sends a
 * progress update for a non-null result, and variant 2 gathers ids and subscriber states and posts
 * a session start event.
 */
package unnamed

import android.content.ContentValues
import android.net.Uri
import android.util.Log
import com.meldenex.storage.WriteStorageException
import java.io.File
import java.util.concurrent.CancellationException
import java.util.concurrent.atomic.AtomicInteger
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

/**
 * Holds three coroutine bodies in one class; [variant] selects the one that runs:
 * 0 inserts and writes a media store entry, 1 maps one item and reports its progress,
 * 2 logs the session start event.
 */
class MediaStoreInsertCoroutine : u64, gg1 {
    /**
     * Carries a value across one suspension: the CancellationException at step 9 or the
     * WriteFailure at steps 4 and 5 in variant 0, the mapped item in variant 1, and the it3 value
     * in variant 2.
     */
    @JvmField
    var spilled: Any? = null

    /**
     * Resume point of the running body; each branch writes it before a call that may suspend, so p
     * re-enters at the matching step.
     */
    @JvmField
    var label: Byte = 0

    /**
     * Holds the entry Uri from step 2 onward in variant 0, the scope passed to n in variant 1, and
     * the gu1 value in variant 2.
     */
    @JvmField
    var receiver: Any? = null

    /**
     * Fixed by the constructor that was used; it never changes, so the fields it reuses keep one
     * meaning per instance.
     */
    @JvmField
    val variant: Byte

    /**
     * ContentValues in variant 0, the es3 value in variant 1, and the xt3 settings saved before
     * step 3 in variant 2.
     */
    @JvmField
    var state: Any? = null

    /**
     * The MediaStoreResolver, the gg1 block or the kt3 publisher, depending on variant.
     */
    @JvmField
    val owner: Any?

    @JvmField
    var target: Any? = null

    /**
     * The WriteCallback in variant 0, the block's input item in variant 1, and the gt3 details in
     * variant 2.
     */
    @JvmField
    val argument: Any?

    @JvmField
    var option: Any? = null

    /**
     * Holds lastModified during step 6 in variant 0, the shared AtomicInteger in variant 1, and
     * the z71 app in variant 2.
     */
    @JvmField
    var extra: Any? = null

    /**
     * Builds a variant 1 instance; the counter and items are used only to number the progress
     * update.
     */
    constructor(
        progress: ProgressSender,
        counter: AtomicInteger,
        items: List<*>,
        semaphore: es3,
        block: gg1,
        argument: Any?,
        completion: Continuation<Any?>?
    ) : super(2, completion) {
        variant = 1
        target = progress
        extra = counter
        option = items
        state = semaphore
        owner = block
        this.argument = argument
    }

    override fun l(p1: Any?, p2: Any?): Any? {
        val scope = p1 as CoroutineScope?
        val completion = p2 as Continuation<Any?>
        return when (variant.toInt()) {
            // All three branches are alike: n copies the inputs into a new instance whose label
            // starts at 0, and p(Unit) runs it until it first suspends or finishes.
            0 -> (n(completion, scope) as MediaStoreInsertCoroutine).p(Unit)
            1 -> (n(completion, scope) as MediaStoreInsertCoroutine).p(Unit)
            else -> (n(completion, scope) as MediaStoreInsertCoroutine).p(Unit)
        }
    }

    override fun n(completion: Continuation<Any?>?, value: Any?): Continuation<Any?> {
        return when (variant.toInt()) {
            0 -> MediaStoreInsertCoroutine(
                state as ContentValues,
                owner as MediaStoreResolver,
                target as Uri,
                argument as WriteCallback,
                option as Long?,
                completion
            )
            1 -> {
                val copy = MediaStoreInsertCoroutine(
                    target as ProgressSender,
                    extra as AtomicInteger,
                    option as List<*>,
                    state as es3,
                    owner as gg1,
                    argument,
                    completion
                )
                // Only variant 1 keeps the value passed to n; the other variants ignore it, and
                // emitMapped clears receiver again at step 0.
                copy.receiver = value
                copy
            }
            else -> MediaStoreInsertCoroutine(owner as kt3, argument as gt3, completion)
        }
    }

    override fun p(result: Any?): Any? {
        return when (variant.toInt()) {
            0 -> insertEntry(result)
            1 -> emitMapped(result)
            else -> logSessionStart(result)
        }
    }

    private fun insertEntry(result: Any?): Any? {
        val suspended = COROUTINE_SUSPENDED
        val contentValues = state as ContentValues
        val resolver = owner as MediaStoreResolver
        val step = label.toInt()
        if (step == 0) {
            id2.O(result)
        } else if (step > 9) {
            // Labels above 9 are not steps of this body, so it returns null after this call.
            ph4.o("call to 'resume' before 'invoke' with coroutine")
            return null
        }
        try {
            // Resuming after the cleanup started on cancellation; the saved cancellation is
            // rethrown so the caller still sees it.
            if (step == 9) {
                val cancellation = spilled as CancellationException
                id2.O(result)
                throw cancellation
            }
            val uri: Uri
            if (step < 3) {
                var inserted: Any? = result
                if (step == 0) {
                    // The entry is first inserted with is_pending set to 1 and is only cleared to
                    // 0 by markComplete after the write succeeds.
                    contentValues.put("is_pending", 1)
                    label = 1
                    inserted = resolver.startAsync(
                        ContentValuesTask(resolver, target as Uri, contentValues, null, 0.toByte()),
                        this
                    )
                    if (inserted === suspended) {
                        return suspended
                    }
                } else {
                    id2.O(result)
                }
                // Steps 0 and 1 both reach this second call on the insert's result; at step 2 the
                // resumed result is already its outcome.
                if (step < 2) {
                    label = 2
                    inserted = (inserted as pr0).z(this)
                    if (inserted === suspended) {
                        return suspended
                    }
                }
                // A WriteResult with no value makes the insert fail; the exception is caught below
                // and returned as a WriteFailure.
                uri = WriteResults.valueOrNull(inserted as WriteResult) as Uri?
                    ?: throw WriteStorageException("Failed to insert entry in media store.", null)
            } else {
                // From step 3 on, the Uri comes back from receiver, which each step from 2 to 8
                // stores before suspending.
                uri = receiver as Uri
            }
            try {
                // Steps below 3 begin the write at step 2; later steps resume where they stopped.
                // With lastModified set, a normal run passes labels 1, 2, 3, 6, 7 and 8.
                return writeEntry(if (step < 3) 2 else step, result, uri, contentValues, resolver)
            } catch (e: CancellationException) {
                // Runs the cleanup for the entry before the cancellation is rethrown
                receiver = null
                spilled = e
                extra = null
                // Label 9 makes the next resume rethrow the saved exception instead of continuing
                // the write.
                label = 9
                if (l80.O(es2.t, EntryCleanupTask(resolver, uri, null, 0.toByte()), this) === suspended) {
                    return suspended
                }
                throw e
            }
        } catch (e: CancellationException) {
            // Cancellation is never converted into a WriteFailure, including the rethrow from the
            // cleanup path just above.
            throw e
        } catch (e: Throwable) {
            // Every other Throwable ends here, including the WriteStorageException for a failed
            // insert and the cause thrown after a failed write.
            val crashlytics = z71.c().b(a81::class.java) as a81?
            if (crashlytics != null) {
                crashlytics.a(e)
                // The exception is passed to a81.a(e) and then returned as a WriteFailure, using
                // its message or a fixed fallback text.
                return WriteFailure(e.message ?: "Can't create entry in media store.", e, null, 4)
            }
            // Without an a81 instance the error is not turned into a WriteFailure; the body
            // returns null.
            l72.s("FirebaseCrashlytics component is not present.")
            return null
        }
    }

    // Step 2 starts writing to the inserted entry; steps 3 to 8 resume after a suspension.
    private fun writeEntry(
        step: Int,
        result: Any?,
        uri: Uri,
        contentValues: ContentValues,
        resolver: MediaStoreResolver
    ): Any? {
        val suspended = COROUTINE_SUSPENDED
        when (step) {
            2 -> {
                receiver = uri
                label = 3
                // The callback writes the content to the new Uri; its WriteResult decides between
                // deleting the entry and completing it.
                val written = (argument as WriteCallback).l(uri, this)
                if (written === suspended) {
                    return suspended
                }
                return handleWriteResult(written, uri, contentValues, resolver)
            }
            3 -> {
                id2.O(result)
                return handleWriteResult(result, uri, contentValues, resolver)
            }
            4 -> {
                // Resumed after the DeleteEntryTask was started; the failure saved in spilled is
                // still needed to rethrow its cause.
                val failure = spilled as WriteResult
                id2.O(result)
                return awaitDeletion(result, failure, uri)
            }
            5 -> {
                val failure = spilled as WriteResult
                id2.O(result)
                // Resumed after the deletion was awaited; the write's cause is thrown and becomes
                // the returned WriteFailure in insertEntry.
                throw failureCause(failure)
            }
            6 -> {
                // Resumed with the queried file path; lastModified was saved in extra before
                // suspending.
                val lastModified = extra as Long
                val outcome: Any? = try {
                    id2.O(result)
                    applyLastModified(result, lastModified)
                } catch (e: Throwable) {
                    ResultFailure(e)
                }
                return finishTimestamp(outcome, uri, contentValues, resolver)
            }
            7 -> {
                id2.O(result)
                return awaitUpdate(result, uri)
            }
            else -> {
                id2.O(result)
                // Label 8 is the last step: the pending flag has been cleared, so the Uri is
                // returned as a success.
                return WriteSuccess(uri)
            }
        }
    }

    private fun handleWriteResult(
        written: Any?,
        uri: Uri,
        contentValues: ContentValues,
        resolver: MediaStoreResolver
    ): Any? {
        val suspended = COROUTINE_SUSPENDED
        val writeResult = written as WriteResult
        // A failed write starts removal of the inserted entry before the failure is reported.
        if (writeResult is WriteFailure) {
            receiver = uri
            spilled = writeResult
            label = 4
            val deletion = resolver.startAsync(DeleteEntryTask(resolver, uri, null, 0.toByte()), this)
            if (deletion === suspended) {
                return suspended
            }
            return awaitDeletion(deletion, writeResult, uri)
        }
        // WriteResult is expected to be either WriteFailure or WriteSuccess; any other subtype
        // throws.
        if (writeResult !is WriteSuccess) {
            throw NoWhenBranchMatchedException()
        }
        // A null lastModified skips the path query and goes straight to clearing the pending flag.
        val lastModified = option as Long?
        if (lastModified != null) {
            val outcome: Any? = try {
                receiver = uri
                spilled = null
                extra = lastModified
                label = 6
                val path = MediaStoreQueries.queryFilePath(resolver, uri, this)
                if (path === suspended) {
                    return suspended
                }
                applyLastModified(path, lastModified)
            } catch (e: Throwable) {
                ResultFailure(e)
            }
            return finishTimestamp(outcome, uri, contentValues, resolver)
        }
        return markComplete(uri, contentValues, resolver)
    }

    /**
     * A null path gives null. Otherwise the Boolean from setLastModified is the outcome, so a
     * false return does not count as a failure.
     */
    private fun applyLastModified(path: Any?, lastModified: Long): Any? {
        val filePath = path as String?
        return if (filePath != null) File(filePath).setLastModified(lastModified) else null
    }

    // A failed timestamp update is ignored unless it was a cancellation.
    private fun finishTimestamp(
        outcome: Any?,
        uri: Uri,
        contentValues: ContentValues,
        resolver: MediaStoreResolver
    ): Any? {
        val failure = sj3.a(outcome)
        if (failure != null && failure is CancellationException) {
            throw failure
        }
        return markComplete(uri, contentValues, resolver)
    }

    private fun markComplete(uri: Uri, contentValues: ContentValues, resolver: MediaStoreResolver): Any? {
        val suspended = COROUTINE_SUSPENDED
        // Clearing is_pending is the final change to the entry; the same ContentValuesTask class
        // is started here with byte 1, where the insert used 0.
        contentValues.put("is_pending", 0)
        receiver = uri
        spilled = null
        extra = null
        label = 7
        val update = resolver.startAsync(ContentValuesTask(resolver, uri, contentValues, null, 1.toByte()), this)
        if (update === suspended) {
            return suspended
        }
        return awaitUpdate(update, uri)
    }

    private fun awaitUpdate(update: Any?, uri: Uri): Any? {
        receiver = uri
        spilled = null
        label = 8
        // Returning WriteSuccess only after this await means the success is reported after the
        // update's result has been handled.
        if ((update as pr0).z(this) === COROUTINE_SUSPENDED) {
            return COROUTINE_SUSPENDED
        }
        return WriteSuccess(uri)
    }

    private fun awaitDeletion(deletion: Any?, failure: WriteResult, uri: Uri): Any? {
        receiver = uri
        spilled = failure
        label = 5
        if ((deletion as pr0).z(this) === COROUTINE_SUSPENDED) {
            return COROUTINE_SUSPENDED
        }
        // Throwing here ends the body; insertEntry's outer catch turns it into a returned
        // WriteFailure carrying the cause's message.
        throw failureCause(failure)
    }

    private fun failureCause(failure: WriteResult): Throwable {
        // A WriteFailure without a cause falls back to a generic WriteStorageException.
        return (failure as WriteFailure).cause
            ?: WriteStorageException("Failed to write file to media store.", null)
    }

    private fun emitMapped(result: Any?): Any? {
        val suspended = COROUTINE_SUSPENDED
        val step = label.toInt()
        var mapped: Any?
        if (step == 2) {
            mapped = spilled
            id2.O(result)
            (state as es3).d()
            return mapped
        }
        if (step == 1) {
            // Step 1 resumes with the block's result; a failure on resume is wrapped just as a
            // failure at step 0 would be.
            mapped = try {
                id2.O(result)
                result
            } catch (e: Throwable) {
                ResultFailure(e)
            }
        } else if (step == 0) {
            id2.O(result)
            val block = owner as gg1
            mapped = try {
                receiver = null
                spilled = null
                label = 1
                // Exceptions from the block become ResultFailure, so one failing item yields null
                // instead of ending the caller's work.
                val value = block.l(argument, this)
                if (value === suspended) {
                    return suspended
                }
                value
            } catch (e: Throwable) {
                ResultFailure(e)
            }
        } else {
            ph4.o("call to 'resume' before 'invoke' with coroutine")
            return null
        }
        // A failed item is dropped instead of being reported
        if (mapped is ResultFailure) {
            mapped = null
        }
        if (mapped != null) {
            val progress = target as ProgressSender
            // getAndIncrement gives each reported item its own number from the shared counter,
            // while the total is always items.size; null results take no number.
            val update = ProgressUpdate((extra as AtomicInteger).getAndIncrement(), (option as List<*>).size, mapped)
            receiver = null
            spilled = mapped
            label = 2
            // Label 2 and spilled are set first, so the resumed body returns the same mapped item.
            if (progress.sink.send(this, update) === suspended) {
                return suspended
            }
        }
        (state as es3).d()
        // es3.d() runs on every finishing path, whether the item was sent, dropped or resumed at
        // step 2.
        return mapped
    }

    private fun logSessionStart(result: Any?): Any? {
        val suspended = COROUTINE_SUSPENDED
        var publisher = owner as kt3
        val step = label.toInt()
        val events: it3
        val app: z71
        val details: gt3
        val installationId: gu1
        val settings: xt3
        val subscribers: Any?
        if (step == 3) {
            settings = state as xt3
            details = option as gt3
            app = extra as z71
            events = spilled as it3
            publisher = target as kt3
            installationId = receiver as gu1
            id2.O(result)
            subscribers = result
        } else {
            val fetched: Any?
            if (step == 2) {
                id2.O(result)
                fetched = result
            } else {
                val enabled: Any?
                if (step == 1) {
                    id2.O(result)
                    enabled = result
                } else if (step == 0) {
                    id2.O(result)
                    label = 1
                    enabled = publisher.a(this)
                    if (enabled === suspended) {
                        return suspended
                    }
                } else {
                    ph4.o("call to 'resume' before 'invoke' with coroutine")
                    return null
                }
                // A false result ends the body with Unit and logs nothing.
                if (!(enabled as Boolean)) {
                    return Unit
                }
                val installations = publisher.b
                label = 2
                fetched = gu1.c.n(installations, this)
                if (fetched === suspended) {
                    return suspended
                }
            }
            installationId = fetched as gu1
            events = it3.a
            app = publisher.a
            details = argument as gt3
            settings = publisher.c
            val dependencies = s81.a
            // The fields are reused as storage here, because only these values are needed after
            // the step 3 suspension.
            receiver = installationId
            target = publisher
            spilled = events
            extra = app
            option = details
            state = settings
            label = 3
            subscribers = dependencies.b(this)
            if (subscribers === suspended) {
                return suspended
            }
        }
        val subscriberMap = subscribers as Map<*, *>
        val firstId = installationId.a
        val secondId = installationId.b
        val sessionId = details.a
        val firstSessionId = details.b
        val sessionIndex = details.c
        val timestamp = details.d
        // A missing subscriber is COLLECTION_SDK_NOT_INSTALLED, one whose a.a() is true is
        // COLLECTION_ENABLED, and any other is COLLECTION_DISABLED.
        val performance = subscriberMap[tt3.PERFORMANCE] as sk0?
        var crashlyticsState = go0.COLLECTION_DISABLED
        val enabledState = go0.COLLECTION_ENABLED
        val notInstalledState = go0.COLLECTION_SDK_NOT_INSTALLED
        val performanceState: go0
        if (performance == null) {
            performanceState = notInstalledState
        } else if (performance.a.a()) {
            performanceState = enabledState
        } else {
            performanceState = crashlyticsState
        }
        // crashlyticsState starts as COLLECTION_DISABLED and keeps that value when the subscriber
        // exists but a.a() is false.
        val crashlytics = subscriberMap[tt3.CRASHLYTICS] as sk0?
        if (crashlytics == null) {
            crashlyticsState = notInstalledState
        } else if (crashlytics.a.a()) {
            crashlyticsState = enabledState
        }
        val event = ht3(
            mt3(
                sessionId,
                firstSessionId,
                sessionIndex,
                timestamp,
                ho0(performanceState, crashlyticsState, settings.a()),
                firstId,
                secondId
            ),
            it3.a(app)
        )
        // A RuntimeException while posting the event is logged and swallowed, so the body still
        // returns Unit.
        try {
            publisher.d.a(event)
            Log.d("FirebaseSessions", "Successfully logged Session Start event.")
        } catch (e: RuntimeException) {
            Log.e("FirebaseSessions", "Error logging Session Start event to DataTransport: ", e)
        }
        return Unit
    }

    /**
     * Builds a variant 2 instance; target, option, state, extra, spilled and receiver stay null
     * until step 3 fills them.
     */
    constructor(publisher: kt3, details: gt3, completion: Continuation<Any?>?) : super(2, completion) {
        variant = 2
        owner = publisher
        argument = details
    }

    constructor(
        values: ContentValues,
        resolver: MediaStoreResolver,
        uri: Uri,
        callback: WriteCallback,
        lastModified: Long?,
        completion: Continuation<Any?>?
    ) : super(2, completion) {
        // Builds a variant 0 instance; a null lastModified means the file's modification time is
        // left unchanged.
        variant = 0
        state = values
        owner = resolver
        target = uri
        argument = callback
        option = lastModified
    }
}

/*
 * Runs image compression inside a foreground service and reports the outcome through the same
 * foreground notification. processMedia asks the stateHolder event loop whether work is already
 * active, loads the items as pending requests, then compresses a single item inline or several
 * items concurrently. It ends with a completed, cancelling or failed notification and always sends
 * WorkFinished on the way out. handleAction handles commands carried in a Bundle: PROCESS
 * dispatches a cancellation for an id and its URIs, and stops the service once nothing is active.
 * All of this state sits in stateHolder, which a DownloadTracker coroutine launched in onCreate
 * also uses.
 */
package com.meldenex.compress.image.work

import android.app.Activity
import android.app.Notification
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.IBinder
import androidx.annotation.StringRes
import com.meldenex.compress.image.R
import com.meldenex.compress.image.ui.CompressImageProcessingActivity
import java.util.concurrent.CancellationException
import java.util.concurrent.atomic.AtomicInteger
import kotlin.coroutines.Continuation
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.PendingRequest
import unnamed.AdController
import unnamed.sf1
import unnamed.ComponentRegistry
import unnamed.DownloadTracker
import unnamed.CrashReporter
import unnamed.DefaultCallback
import unnamed.FlowFactory
import unnamed.ForegroundJobService
import unnamed.Formatters
import unnamed.HasActiveEvent
import unnamed.ImageRepository
import unnamed.SuspendStep
import unnamed.ItemCallback
import unnamed.MainThreadDispatchers
import unnamed.ParcelWriter
import unnamed.ImageCompressionLambda
import unnamed.ProgressInfo
import unnamed.NotificationChannels
import unnamed.RequestCancelled
import unnamed.RequestId
import unnamed.RequestsCleared
import unnamed.RequestsLoaded
import unnamed.RequestsQuery
import unnamed.RequestsSnapshot
import unnamed.ResultDispatcher
import unnamed.SuspendCalls
import unnamed.TaggedHolder
import unnamed.WorkAction
import unnamed.WorkDispatcher
import unnamed.WorkFinished
import unnamed.WorkRequest
import unnamed.WorkServiceBinder
import unnamed.WorkState

class CompressImageWorkForegroundService : ForegroundJobService() {
    /**
     * Assigned in onCreate; reading it before then throws UninitializedPropertyAccessException.
     */
    lateinit var uriHandler: TaggedHolder

    @JvmField val channelId: String = "processing_media_channel_id"
    @JvmField val notificationImportance: Byte = 4

    /**
     * Built on the ioScope inherited from ForegroundJobService, so work it runs lives in that
     * scope.
     */
    val stateHolder = WorkRequest(ioScope)
    /**
     * An unchecked downcast that throws ClassCastException if the holder's state is not a
     * WorkState.
     */
    val scope = stateHolder.state as WorkState
    /**
     * The same binder instance is handed to every client in onBind.
     */
    val binder = WorkServiceBinder(this)
    val dispatcher = WorkDispatcher.DEFAULT

    @JvmField @StringRes
    val titleResId: Int = R.string.processing

    @JvmField val activityClass: Class<out Activity> = CompressImageProcessingActivity::class.java

    val workQueue: WorkRequest get() = stateHolder

    /**
     * Static bridges that let callers pass a Continuation by hand; the !! on each argument throws
     * NullPointerException on null.
     */
    companion object {
        const val NO_FLAGS = 0

        /**
         * The cast is unchecked, so a list of other element types only fails once an element is
         * used as an ImageRepository.
         */
        @Suppress("UNCHECKED_CAST")
        suspend fun processMedia(service: CompressImageWorkForegroundService, items: List<*>) = service.processMedia(items as List<ImageRepository>)

        /** handleAction with the continuation passed by hand (the command step). */
        @JvmStatic
        fun handleCommand(service: CompressImageWorkForegroundService?, action: String?, bundle: Bundle?, completion: Continuation<*>): Any? =
            SuspendCalls.call(service!!::handleAction, action!!, bundle!!, completion)

        /** runWithDispatcher with its default callback (mask 8), the continuation passed by hand (the per-item step). */
        @Suppress("UNUSED_PARAMETER")
        @JvmStatic
        fun compress(service: CompressImageWorkForegroundService, repository: ImageRepository?, request: WorkRequest, threadIndex: Int, callback: sf1?, completion: Continuation<*>, mask: Int): Any? =
            SuspendCalls.call({ r: ImageRepository, q: WorkRequest -> service.runWithDispatcher(r, q, threadIndex) }, repository!!, request, completion)
    }

    override fun onBind(intent: Intent): IBinder {
        return binder
    }

    override fun onCreate() {
        super.onCreate()
        uriHandler = TaggedHolder(contentResolver, AdController.DEFAULT)
        // Starts one tracker coroutine per service creation, tied to ioScope rather than to any
        // single batch.
        ioScope.launch { DownloadTracker(stateHolder)(this) }
    }

    suspend fun runWithDispatcher(
        repository: ImageRepository,
        request: WorkRequest,
        threadIndex: Int = 0,
        callback: sf1 = DefaultCallback(13),
    ) {
        // coroutineScope returns only after every child the lambda launches has finished, and a
        // failure in one cancels the others.
        coroutineScope {
            with(ImageCompressionLambda(repository, threadIndex, callback, request, this@CompressImageWorkForegroundService)) { invoke() }
        }
    }

    suspend fun handleAction(
        action: String,
        bundle: Bundle,
    ) {
        // valueOf throws IllegalArgumentException for an unknown action name.
        when (WorkAction.valueOf(action)) {
            WorkAction.PROCESS -> {
                // A missing "id_key" throws NullPointerException; a missing "uris_key" yields an
                // empty URI list instead.
                val requestId = RequestId(bundle.getString("id_key")!!)
                val uriStrings = bundle.getStringArrayList("uris_key")
                val uris = uriStrings?.map { Uri.parse(it) } ?: emptyList()
                stateHolder.dispatch(RequestCancelled(requestId, uris))
                // Asks the event loop whether any work is still active: the deferred goes out on
                // eventChannel and this coroutine suspends until the receiver completes it.
                val hasActive = ParcelWriter.newDeferred()
                stateHolder.eventChannel.sink.send(HasActiveEvent(hasActive))
                val active = hasActive.await() as Boolean
                // Nothing is running anymore: finish on the main thread.
                if (!active) {
                    // The immediate main dispatcher runs requestStop without re-dispatching when
                    // the caller is already on the main thread.
                    withContext(MainThreadDispatchers.main.immediate) { requestStop() }
                }
            }
        }
    }

    suspend fun processMedia(
        items: List<ImageRepository>,
    ) {
        // The same active-work round trip as in handleAction, used here to reject a second batch
        // while one is running.
        val hasActive = ParcelWriter.newDeferred()
        stateHolder.eventChannel.sink.send(HasActiveEvent(hasActive))
        if (hasActive.await() as Boolean) {
            throw IllegalStateException("Work is already in progress.")
        }

        try {
            val list = ParcelWriter.toArrayList(items)
            // Each item becomes a PendingRequest holding its id, its formatted source and its
            // name, so the state shows every item before compression starts.
            val pendingRequests = list.map { item -> PendingRequest(item.id, Formatters.format(item.source), item.name) }

            stateHolder.dispatch(RequestsLoaded(pendingRequests))

            // One item runs directly with its own ItemCallback; two or more go through
            // mapConcurrently on dispatcher, with each result passed to ResultDispatcher.
            if (list.size == 1) {
                val imageRepository = list.first()
                runWithDispatcher(imageRepository, stateHolder, callback = ItemCallback(this, imageRepository, 6))
            } else {
                // One counter shared by all concurrent steps, so they must update it atomically.
                val errorCount = AtomicInteger(0)

                FlowFactory
                    .mapConcurrently(list, dispatcher, SuspendStep(this, errorCount, null, 28))
                    .collect(ResultDispatcher(this, 9))
            }

            stateHolder.dispatch(RequestsQuery)
            val notification = createCompletedNotification(channelId)
            // Notification id 1 is used on every path, so this replaces the ongoing notification
            // rather than adding one.
            startForeground(1, notification)
        } catch (e: CancellationException) {
            stateHolder.dispatch(RequestsSnapshot)
            val notification = NotificationChannels.buildProgressNotification(
                this,
                channelId,
                getString(R.string.processing_in_progress),
                getString(R.string.cancelling),
                activityClass,
                null,
                0x800,
            )
            startForeground(1, notification)
            throw e
        } catch (throwable: Throwable) {
            // Failures are recorded only when a crash reporter is registered; without one, a
            // NullPointerException replaces the original throwable.
            val firebaseCrashlytics = ComponentRegistry.getInstance().get(CrashReporter::class.java) as CrashReporter?
            if (firebaseCrashlytics != null) {
                firebaseCrashlytics.recordException(throwable)
                throwable.printStackTrace()

                stateHolder.dispatch(RequestsCleared)
                val notification = NotificationChannels.buildProgressNotification(
                    this,
                    channelId,
                    getString(R.string.processing_in_progress),
                    getString(R.string.failed),
                    activityClass,
                    null,
                    0x800,
                )
                startForeground(1, notification)
            } else {
                throw NullPointerException("FirebaseCrashlytics component is not present.")
            }
        } finally {
            // Runs on every exit path, including success, failure and cancellation, so the event
            // loop learns the batch ended.
            stateHolder.eventChannel.sink.send(WorkFinished)
        }
    }

    /**
     * The final-state notification: no progress info, and the same flag value that the cancelling
     * and failed notifications pass.
     */
    fun createCompletedNotification(channelId: String): Notification {
        return NotificationChannels.buildProgressNotification(
            this,
            channelId,
            getString(R.string.processing_in_progress),
            getString(R.string.completed),
            activityClass,
            null,
            0x800,
        )
    }

    /**
     * Unlike the final-state notifications, this one carries progress and passes 0 as the last
     * argument.
     */
    fun createProgressNotification(
        channelId: String,
        text: String,
        progress: ProgressInfo,
    ): Notification {
        return NotificationChannels.buildProgressNotification(
            this,
            channelId,
            getString(R.string.processing_in_progress),
            text,
            activityClass,
            progress,
            0,
        )
    }

    override fun onTimeout(startId: Int, fgsType: Int) {
        // A foreground-service timeout stops the service through the same requestStop used when no
        // work remains.
        requestStop()
    }
}

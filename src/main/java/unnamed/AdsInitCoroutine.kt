/*
 * Runs one of several suspend tasks, picked by the kind byte fixed at construction, with first and
 * second as that task's inputs and the invoke receiver used by some kinds as a scope, collector or
 * value. The tasks include ad settings initialization that waits on a CompletableDeferred and then
 * calls back on the main dispatcher, channel-draining loops, a blinking alpha loop, media store
 * insert and lookup, session settings checks and data store updates. Each branch casts first,
 * second or the receiver to the types it expects, so a kind paired with the wrong arguments fails
 * at invoke time with a cast or null error. Several branches only end by cancellation, a channel
 * exception or a countdown reaching zero.
 */
package unnamed

import android.content.Context
import android.database.Cursor
import android.net.Uri
import android.os.Build
import android.os.RemoteException
import android.provider.MediaStore
import android.util.Log
import java.io.File
import java.util.concurrent.atomic.AtomicInteger
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.awaitCancellation
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.delay
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow

/**
 * 按 kind 分派的挂起任务：广告 SDK 初始化、媒体库查询、会话数据更新等
 * */
class AdsInitCoroutine(
    private val first: Any?,
    private val second: Any?,
    private val kind: Byte
) : suspend (Any?) -> Any? {

    /**
     * Fixes kind 8 with the file as first and the media store as second, which is the order that
     * branch reads them in.
     */
    constructor(file: File, mediaStore: MediaStoreAccess) : this(file, mediaStore, 8)

    /**
     * Leaves first null, so it only suits kinds whose branch never casts first to a non-null type:
     * 3, 4, 5, 9, 10, 12 and 13.
     */
    constructor(second: Any?, kind: Byte) : this(null, second, kind)

    /**
     * Kinds 0 through 13 have their own branches; any other value goes to the else branch, which
     * joins first as a Job and then executes second as a FollowUpTask.
     */
    override suspend fun invoke(receiver: Any?): Any? {
        return when (kind.toInt()) {
            0 -> {
                // This branch completes initDone itself only when the manager is already
                // initialized; on the other paths, completion depends on the listener registered
                // below, and the branch suspends at await until then.
                val initDone = CompletableDeferred<Unit>()
                // 将 Test Device Hash IDs 添加到列表中
                val testIDs = mutableListOf<String>()
                testIDs.clear()
                testIDs.add("FD7FE22211A74252443CEE7C2AB100E8")
                testIDs.add("0E8325E167DFB3C00BB4F10C4C54E0A9")
                testIDs.add("07211B82714ECF77E462A05810C886E2")
                testIDs.add("EC527E6D4EE3FB99E9E991364E867862")
                testIDs.add("B6A5F54B8218212BD896AFE543F7FB99")
                testIDs.add("1FB4A8723F56BAF70B24882D26C86924")
                testIDs.add("243789B9365B0D0EDEA60135E7D3B9F6")
                testIDs.add("ABDA14153206BB42BD6DBAA36E8EADEC")
                testIDs.add("D32371742C537780586E446EB4666D06")

                // 配置测试设备
                val requestConfiguration = RequestConfigurationHolder(testIDs)
                // The configuration is written under settingsLock, the same lock held around
                // initialization below, so this write cannot interleave with it.
                val configManager = MobileAdsSettingManager.instance()
                synchronized(configManager.settingsLock) {
                    configManager.requestConfiguration = requestConfiguration
                }

                val context = first as Context?
                // 注册 MobileAdsSettingManager Initialization 监听器
                val listener = InitListener(initDone)
                val manager = MobileAdsSettingManager.instance()
                // The labeled run lets return@register leave registration early without leaving
                // invoke, so both early exits still reach initDone.await().
                run register@{
                    synchronized(manager.lock) {
                        // 如果已经正在初始化中
                        if (manager.initializing) {
                            // 将监听器缓存起来等待回调
                            manager.listeners.add(listener)
                            // A caller arriving while initialization is in progress only queues
                            // its listener and does not start a second initialization.
                            return@register
                        }
                        // 如果已经初始化完毕了
                        if (manager.initialized) {
                            // 直接完成等待
                            manager.finish()
                            // Completing here makes the await below return at once.
                            initDone.complete(Unit)
                            return@register
                        }
                        // 标记 MobileAdsSettingManager 正在初始化中
                        manager.initializing = true
                        // 将监听器缓存起来等待回调
                        manager.listeners.add(listener)
                    }

                    // Context is checked only on the path that starts initialization, so callers
                    // that hit the initializing or initialized cases may pass a null context
                    // without error.
                    if (context == null) {
                        throw IllegalArgumentException("Context cannot be null.")
                    }

                    synchronized(manager.settingsLock) {
                        // A RemoteException is logged and swallowed, so flag loading, thread
                        // selection and loader creation still run.
                        try {
                            // 初始化 MobileAdsSettingManager
                            manager.initialize(context)
                            val service = manager.service
                            // When service is null, no manager callback or helper is installed.
                            if (service != null) {
                                service.setManagerCallback(ManagerCallback(manager, 1))
                                manager.service.setHelper(ServiceHelper())
                            }
                        } catch (e: RemoteException) {
                            Logger.error("MobileAdsSettingManager initialization failed", e)
                        }

                        // Flags must be loaded before the conditions below read
                        // backgroundInitFlag.
                        AdsFlags.load(context)
                        // 根据开关选择初始化所在的线程
                        if (InitSwitches.onBackgroundThread.value() as Boolean &&
                            AdsClient.current.flags.get(AdsFlags.backgroundInitFlag) as Boolean
                        ) {
                            // If both switches are on, the background executor wins because it is
                            // tested first. Both executor paths also need backgroundInitFlag; if
                            // either check fails, initialization runs synchronously.
                            Logger.debug("Initializing on bg thread")
                            AdsExecutors.background.execute(InitRunnable(manager, 1))
                        } else if (InitSwitches.onExecutor.value() as Boolean &&
                            AdsClient.current.flags.get(AdsFlags.backgroundInitFlag) as Boolean
                        ) {
                            AdsExecutors.worker.execute(InitRunnable(manager, 0))
                        } else {
                            Logger.debug("Initializing on calling thread")
                            // Runs on the calling thread while settingsLock is still held, so the
                            // loaders below are created only after it returns.
                            manager.startInitialization()
                        }

                        // 初始化单例的 Interstitial 加载器
                        manager.interstitialAd = AdLoader(context, AdFormat.INTERSTITIAL)
                        // 初始化单例的 Rewarded 加载器
                        manager.rewardedAd = AdLoader(context, AdFormat.REWARDED)
                        // 初始化单例的 AppOpen 加载器
                        manager.appOpenAd = AdLoader(context, AdFormat.APP_OPEN_AD)
                    }
                }

                // 等待初始化完成后在主线程回调
                initDone.await()
                // The ready callback runs on the main dispatcher only after initDone completes.
                // Second is cast as nullable, so a null callback passes the cast.
                withContext(Dispatchers.Main, InitCallbackTask(second as AdsReadyCallback?, null, 0))
                Unit
            }
            1 -> {
                // The scale factor is -1.0f for a reversed node and 1.0f otherwise. The vertical
                // orientation then takes the y component, and any other orientation takes x. For
                // example, a reversed vertical node gets fling called with the y component of the
                // velocity scaled by -1.0f.
                val node = first as ScrollNode
                val velocity = (second as VelocityValue).packed
                val scaled = if (node.isReversed()) {
                    Velocities.scale(-1.0f, velocity)
                } else {
                    Velocities.scale(1.0f, velocity)
                }
                val amount = if (node.orientation == Orientation.Vertical) Velocities.y(scaled) else Velocities.x(scaled)
                node.fling(amount)
                Unit
            }
            2 -> {
                val callback = SimpleCallback(13)
                // The branch suspends for one frame of the context's frame clock before reading
                // the state.
                FrameClocks.clockOf(coroutineContext).withFrame(FrameCallback(callback, 1))
                // A null state flow ends the branch with Unit without collecting.
                val state = (first as StateOwner).stateFlow() ?: return Unit
                (state as ObservableState).collect(ValueCollector(second as ObjectPair, 0))
                CallbackLambda.failUnreachable()
                null
            }
            3 -> {
                val pair = second as ObjectPair
                // Events are handled one at a time in receive order, and each issues its own
                // updateData call. The owner and context are re-read from the pair on every
                // iteration.
                val iterator = EventChannelIterator(pair.second as Channel<Any?>)
                while (iterator.hasNext()) {
                    val event = iterator.next() as RecordedEvent
                    val owner = pair.first as ObjectPair
                    val value = event.value
                    val context = owner.first as Context
                    val dataStore = SettingsStore.delegate.getValue(context, SettingsStore.properties[0])
                    dataStore.updateData(DataStoreTransform(PreferenceUpdate(value, null, 0), null, 1))
                }
                Unit
            }
            4 -> {
                // The previous blink job is cancelled and joined before alpha is touched, so two
                // loops never write alpha at once.
                val blink = second as BlinkState
                (first as Job?)?.cancelAndJoin()
                try {
                    blink.alpha.update(1.0f)
                    // When not blinking, alpha stays at 1 and the coroutine suspends until it is
                    // cancelled.
                    if (!blink.blinking) {
                        awaitCancellation()
                    }
                    // 每 500ms 切换一次透明度
                    while (true) {
                        // Alpha is 0 for 500 ms and then 1 for 500 ms, giving a one-second cycle
                        // that repeats until cancellation.
                        delay(500L)
                        blink.alpha.update(0.0f)
                        delay(500L)
                        blink.alpha.update(1.0f)
                    }
                } catch (e: Throwable) {
                    // Throwable includes cancellation, so any exit leaves alpha at 0, and
                    // rethrowing lets the cancellation propagate.
                    blink.alpha.update(0.0f)
                    throw e
                }
            }
            5 -> {
                @Suppress("UNCHECKED_CAST")
                val collector = receiver as FlowCollector<Any?>
                while (true) {
                    // Every received value is forwarded to the receiver collector. The loop ends
                    // only by cancellation or an exception from receive, such as a closed channel.
                    val value = ((second as ObjectPair).first as Channel<Any?>).receive()
                    collector.emit(value)
                }
            }
            6 -> {
                val request = second as MediaRequest
                val mediaStore = first as MediaStoreAccess
                // Below API 29, the legacy writer runs in the caller's context. From 29 on, the
                // insert task runs on the IO dispatcher.
                if (Build.VERSION.SDK_INT < 29) {
                    return LegacyMediaWriter.save(mediaStore, request) as MediaResult?
                }
                withContext(Dispatchers.IO, MediaInsertTask(request, mediaStore, null, 3)) as MediaResult?
            }
            7 -> {
                val sessions = first as SessionsComponent
                val settings = sessions.settings
                val subscribers = SubscriberRegistry.getRegisteredSubscribers() as Map<*, *>
                // The early return also happens when no subscribers are registered, because none
                // on an empty collection is true.
                if (subscribers.values.none { (it as SubscriberEntry).subscriber.isDataCollectionEnabled() }) {
                    Log.d("FirebaseSessions", "No Sessions subscribers. Not listening to lifecycle events.")
                    return Unit
                }
                // Settings are refreshed before they are read. A non-null local override takes
                // precedence over the remote value, and if both are null, sessions stay enabled.
                // For example, local null and remote false leads to the disabled log.
                settings.updateSettings()
                var enabled = true
                val localEnabled = settings.localOverride.sessionsEnabled()
                if (localEnabled != null) {
                    enabled = localEnabled
                } else {
                    val remoteEnabled = settings.remoteSettings.sessionsEnabled()
                    if (remoteEnabled != null) {
                        enabled = remoteEnabled
                    }
                }
                if (!enabled) {
                    Log.d("FirebaseSessions", "Sessions SDK disabled. Not listening to lifecycle events.")
                } else {
                    val app = sessions.app
                    val lifecycleListener = CallbackLambda(20)
                    // The app's deleted state is checked before the lifecycle listener is added.
                    app.checkNotDeleted()
                    app.lifecycleListeners.add(lifecycleListener)
                }
                Unit
            }
            8 -> {
                val absolutePath = (first as File).absolutePath
                val mediaStore = second as MediaStoreAccess
                val uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                // The media store is looked up by absolute path in the _data column of external
                // images, and only the _id column is requested.
                val query = mediaStore.query(uri, listOf("_id"), "_data=? ", listOf(absolutePath)) as PendingQuery
                // A result without a value yields a null cursor, and the branch returns null.
                val cursor = MediaResults.valueOrNull(query.await() as MediaResult) as Cursor?
                if (cursor != null) {
                    if (cursor.moveToFirst()) {
                        val columnIndex = cursor.getColumnIndex("_id")
                        // getColumnIndex returns -1 when the column is absent, which falls through
                        // to the close below and a null result.
                        if (columnIndex >= 0) {
                            val id = cursor.getInt(columnIndex)
                            cursor.close()
                            // The cursor is closed before returning. For an id of 42, the result
                            // is the external images content URI with "42" appended as a path
                            // segment.
                            return Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, id.toString())
                        }
                    }
                    // 未找到记录时同样关闭游标
                    cursor.close()
                }
                null
            }
            9 -> {
                (first as Job?)?.join()
                // After waiting for the optional first job, the pending task runs in SharedContext
                // only when pendingCount is positive; zero or less skips it.
                val owner = second as PendingWorkOwner
                if (owner.pendingCount > 0) {
                    withContext(SharedContext, PendingWorkTask(owner, null, 11))
                }
                Unit
            }
            10 -> {
                val scope = receiver as CoroutineScope
                val tracker = second as GestureTracker
                try {
                    while (scope.coroutineContext.isActive) {
                        val event = tracker.events.receive() as InputEvent
                        // The touch slop (6) and minimum distance (1) are converted through
                        // density on every event, so a density change takes effect on the next
                        // event.
                        val touchSlop = tracker.density.toPx(6.0f)
                        val minDistance = tracker.density.toPx(1.0f)
                        tracker.processEvent(tracker.pointerState, event, touchSlop, minDistance)
                    }
                } finally {
                    // The finally clause clears the current session on any exit, including
                    // cancellation and receive failures.
                    tracker.currentSession = null
                }
                Unit
            }
            11 -> {
                val data = second as SessionData
                val repository = first as SessionRepository
                try {
                    // Any Exception from the data store update is caught and logged here, so it
                    // never reaches the caller.
                    repository.dataStore.updateData(SessionUpdateTask(repository, null, 1))
                } catch (e: Exception) {
                    Log.d("FirebaseSessions", "App foregrounded, failed to update data. Message: " + e.message)
                    // 更新失败时本地生成新会话
                    if (repository.shouldRefresh(data)) {
                        // When a refresh is due, a new session is generated locally, stored as
                        // current, announced, and recorded with the FALLBACK source.
                        val session = repository.generator.next(data.details)
                        repository.current = data.copy(session, null)
                        val notifier = repository.notifier
                        // The notification launches in a new scope on the notifier's background
                        // context, so it is not a child of this coroutine and is not awaited.
                        CoroutineScope(notifier.backgroundContext).launch(block = NotifySessionTask(notifier, session, null))
                        repository.updateSession(session.id, UpdateSource.FALLBACK)
                    }
                }
                Unit
            }
            12 -> {
                val worker = second as ChannelWorker
                // Entry requires a remaining count above zero; otherwise check throws
                // IllegalStateException.
                check(((worker.remaining as SharedRef).value as AtomicInteger).get() > 0)
                while (true) {
                    (worker.scope as CoroutineScope).coroutineContext.ensureActive()
                    @Suppress("UNCHECKED_CAST")
                    val action = worker.action as suspend (Any?) -> Any?
                    val value = (worker.channel as Channel<Any?>).receive()
                    action(value)
                    // The count is decremented after each action, so a starting count of 3
                    // processes three values and then returns.
                    if (((worker.remaining as SharedRef).value as AtomicInteger).decrementAndGet() == 0) {
                        return Unit
                    }
                }
            }
            // Values from the flow in second are collected through a ValueCollector that wraps the
            // receiver.
            13 -> {
                (second as Flow<Any?>).collect(ValueCollector(receiver, 8))
                Unit
            }
            else -> {
                (first as Job).join()
                (second as FollowUpTask).execute()
                Unit
            }
        }
    }
}

/*
 * Routes each emitted flow value to one of several receivers, chosen by kind, which also fixes how
 * target and value are cast. Some kinds write straight into a state holder or counter. Others turn
 * compression, session or list results into posted events, results or a foreground notification.
 * handleResult carries the list-result case for kind 3, and every cast throws if target or value
 * is not the expected type.
 */
package unnamed

import android.os.Build
import android.view.View
import com.meldenex.compress.image.R
import com.meldenex.compress.image.work.CompressImageWorkForegroundService
import kotlinx.coroutines.flow.FlowCollector

public class ResultDispatcher(
    val target: Any?,
    val kind: Byte
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        // A mismatched kind and target fails at the cast with a ClassCastException before any side
        // effect.
        when (kind.toInt()) {
            0 -> {
                value as Unit
                val host = target as HandwritingHost
                // startStylusHandwriting exists only from API 34, so on older devices this
                // emission does nothing.
                if (Build.VERSION.SDK_INT >= 34) {
                    host.inputMethodManager().startStylusHandwriting(host.view as View)
                }
            }
            1 -> {
                value as Unit
                val pool = target as ZeroPool
                // Once the state holder reports a TerminalState, further emissions no longer
                // update the pool.
                if (pool.stateHolder.current() !is TerminalState) {
                    pool.update(true)
                }
            }
            2 -> {
                val b = value as Boolean
                (target as MutableValue).value = b
            }
            3 -> {
                handleResult(value as StateResult)
            }
            4 -> {
                val state = value as CompressionState
                val controller = target as StateController
                val events = controller.events
                when (state) {
                    IdleState, EnqueuedState -> {}
                    is ProgressState -> events.post(ProgressEvent(state.processed, state.total))
                    is FinishedState -> {
                        // A null decode result becomes an empty list, so results are still posted
                        // and FinishedEvent still follows.
                        val list = ResultDecoder.decode(state.output) as List<*>?
                        val sorted = if (list != null) {
                            // sortedWith is stable, so the final order is by comparator 11, with
                            // ties kept in comparator-12 order. For example, two items equal under
                            // 11 stay in the order 12 gave them.
                            list.sortedWith(ItemComparator(12)).sortedWith(ItemComparator(11))
                        } else {
                            emptyList()
                        }
                        // Results are posted before FinishedEvent, in that order.
                        controller.results.post(sorted)
                        events.post(FinishedEvent)
                    }
                }
            }
            5 -> {
                val floatValue = (value as Number).toFloat()
                (target as FloatStateHolder).state.update(floatValue)
            }
            6 -> {
                val interaction = value as InteractionEvent
                val counter = target as IntCounter
                // Starts add one and releases, ends or cancels subtract one, so PressStart then
                // PressRelease nets zero. Any other event type leaves the counter unchanged.
                if (interaction !is PressStart && interaction !is ActiveStart) {
                    if (interaction is PressRelease || interaction is ActiveEnd || interaction is PressCancel) {
                        counter.set(counter.get() - 1)
                    }
                } else {
                    counter.set(counter.get() + 1)
                }
            }
            7 -> {
                val session = value as Session
                val holder = target as SessionDataStoreHolder
                holder.session = session
                // A pending reset is cleared before reset runs, so it happens only once, on the
                // first session after it was requested.
                if (holder.resetPending) {
                    holder.resetPending = false
                    holder.reset()
                }
                // The new session's payload is loaded on every emission, whether or not a reset
                // ran.
                holder.load(session.payload.content, UpdateScope.GENERAL)
            }
            8 -> {
                (target as ScopedReceiver).setValue(value)
            }
            else -> {
                val state = value as CompressionState
                val service = target as CompressImageWorkForegroundService
                when (state) {
                    IdleState, EnqueuedState -> {}
                    is ProgressState -> {
                        val channelId = service.channelId
                        val formatArgs = arrayOfNulls<Any>(2)
                        val total = state.total
                        val processed = state.processed
                        // The first format argument is one-based. With processed 2 and total 5,
                        // the arguments are 3 and 5.
                        formatArgs[0] = processed + 1
                        formatArgs[1] = total
                        val string = service.getString(R.string.files_processed_count, *formatArgs)
                        // The notification id is always 1, so each progress update replaces the
                        // same foreground notification.
                        service.startForeground(1, service.createProgressNotification(channelId, string, ProgressInfo(total, processed)))
                    }
                    is FinishedState -> {}
                }
            }
        }
    }

    public suspend fun handleResult(result: StateResult) {
        val owner = target as SizeUpdateSuspend
        val tracker = owner.tracker
        val events = owner.events
        when (result) {
            // EmptyValue returns early, so nothing is posted and the tracker keeps its state.
            EmptyValue -> {
                return
            }
            is DownloadState -> {
                events.post(DownloadResult(result.id, result.name, result.path, result.size, result.status))
            }
            is ListState -> {
                // The tracker is reset before every list result. Items that process maps to null
                // are left out of the posted list.
                tracker.reset()
                val list = result.items.mapNotNull { owner.process(it) }
                events.post(ListResult(list))
            }
            is AppendedListState -> {
                tracker.reset()
                val list = result.items.mapNotNull { owner.process(it) }
                events.post(AppendedListResult(list))
            }
            is PrependedListState -> {
                tracker.reset()
                val list = result.items.mapNotNull { owner.process(it) }
                events.post(PrependedListResult(list))
            }
        }
    }
}

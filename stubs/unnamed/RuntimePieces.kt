// Stands in for Compose runtime pieces the shared lambdas name (snapshot observers, pending requests, a shut-down controller, screen transitions, disposable effects, list rows, window insets, a snapshot id set).
package unnamed

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/** A block called with each changed value it observes. */
fun interface ObserverBlock {
    fun onChanged(value: Any?)
}

class ObserverEntry(@JvmField val value: Any?, @JvmField val block: ObserverBlock)

class ObserverRegistry {
    @JvmField val entries: MutableList<ObserverEntry> = ArrayList()
}

class RequestEntry(@JvmField val key: Any?)

/** Requests still waiting, by key; the map is its own lock. */
class RequestRegistry {
    @JvmField val pending: MutableMap<Any?, RequestEntry> = LinkedHashMap()
}

/** Takes the result a request completes with. */
fun interface ResultSink {
    fun complete(value: Any?)
}

enum class ControllerState { Running, ShutDown }

/** Something that shuts down once, with the cause it was closed with. */
class ShutdownController {
    @JvmField val lock = Any()
    @JvmField var closeCause: Throwable? = null
    @JvmField val state = StateCell(null)
}

open class ScreenState

class ScreenTransition(@JvmField val previous: ScreenState?, @JvmField val current: ScreenState?)

/** Holds the transition between the last two screen states. */
class TransitionHolder {
    @JvmField val state: MutableValue = StateCell(null)
}

/** SnackbarHostState: the snackbar shown now, if any. */
class SnackbarHost {
    @JvmField val current: MutableValue = StateCell(null)

    companion object {
        /** Shows [text] as the current snackbar; it is dismissed at once. */
        @JvmStatic fun show(host: SnackbarHost?, text: String?, actionLabel: String?, length: MessageLength?, completion: Any?, mask: Int): Any? {
            // Compose's showSnackbar suspends until the snackbar times out, is dismissed or its
            // action is taken. This stub sets the text, clears it and returns Dismissed at once,
            // without waiting.
            host!!.current.setValue(text)
            host.current.setValue(null)
            return MessageResult.Dismissed
        }
    }
}

/** When the host leaves the composition, a snackbar state that still points at it is cleared. */
class DisposeLambda(private val state: MutableValue, private val host: SnackbarHost, kind: Byte) : DisposableEffectResult {
    override fun dispose() {
        if (state.getValue() === host) state.setValue(null)
    }
}

/** A disposer with nothing to undo. */
class NoOpLambda(kind: Byte) : DisposableEffectResult {
    override fun dispose() {}
}

/** Tracks events until closed. */
open class EventTracker {
    @JvmField var closed = false
    open fun close() {
        closed = true
    }
}

/** The task a DisposableEffect starts: marks the task state enabled from now. */
class StartTask(private val state: TaskState, completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        state.enabled = true
        state.timestamp = System.currentTimeMillis()
    }
}

/** A list's header row: its title, if any. */
class HeaderLambda(private val title: String?, kind: Byte) : Function3<Any?, Composer, Int, Any?> {
    override fun invoke(scope: Any?, composer: Composer, changed: Int): Any? {
        if (title != null) Ui.text(composer, title, null)
        return Unit
    }
}

/** A list's row keys: the items themselves. */
class KeyLambda(private val items: List<*>, kind: Byte) : Function1<Any?, Any?> {
    override fun invoke(index: Any?): Any? = items[index as Int]
}

/** A list's rows: each item's text. */
class ItemLambda(private val items: List<*>, kind: Byte) : Function4<Any?, Any?, Composer, Int, Any?> {
    override fun invoke(scope: Any?, index: Any?, composer: Composer, changed: Int): Any? {
        Ui.text(composer, items[index as Int].toString(), null)
        return Unit
    }
}

/** WindowInsetsSides: a mask of the inset groups to take. */
class SideFlags(private val mask: Int) {
    fun getMask() = mask
}

class InsetsConfig(@JvmField val sides: SideFlags)

/** The insets known now: common to all, and the three groups a mask picks. */
class InsetsSet(
    @JvmField val common: InsetsValue?, @JvmField val primary: InsetsValue?,
    @JvmField val secondary: InsetsValue?, @JvmField val tertiary: InsetsValue?,
)

fun interface InsetsSource {
    fun current(): InsetsSet?
}

/** Builds a chain of layer blocks on a base. */
class LayerBuilder(@JvmField val base: Chain) {
    @JvmField var result: Any? = null

    class Chain(@JvmField val blocks: List<Any?> = emptyList()) {
        fun then(block: Any?) = Chain(blocks + block)
    }
}

/** A snapshot id set as its iterator reads it: the ids below its window, then the two 64-bit windows from start. */
class ArrayCursor(@JvmField val extras: LongArray?, @JvmField val start: Long, @JvmField val lowBits: Long, @JvmField val highBits: Long)

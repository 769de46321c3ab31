package unnamed

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel

/** The base of StateController: a view model that submits a request for a mode's state (null: the current one). */
abstract class ControllerBase : ViewModel() {
    abstract fun submitRequest(state: CompressionModeState?)
}

/** A size in pixels. */
class Dimensions(@JvmField val width: Int, @JvmField val height: Int)

/** What StateController's three modes hold: a quality range, a target file size, or a maximum size with a quality. */
sealed class CompressionModeState

class BoundedState(@JvmField val lower: Int, @JvmField val upper: Int) : CompressionModeState()

class IntervalState(@JvmField val interval: FileSize) : CompressionModeState()

class SizedState(@JvmField val size: Dimensions, @JvmField val count: Int, @JvmField val useSize: Boolean) : CompressionModeState()

/** The first value of a size state before anything is measured. */
object InitialSize

/** How a request's output is sized and encoded, from the mode's state. */
sealed class UpdateStrategy

class RangeStrategy(@JvmField val lower: Int, @JvmField val upper: Int, @JvmField val mode: DefaultMode) : UpdateStrategy()

class IntervalStrategy(@JvmField val interval: FileSize) : UpdateStrategy()

class RatioStrategy(@JvmField val quality: Int, @JvmField val ratio: Double) : UpdateStrategy()

class SizeStrategy(@JvmField val quality: Int, @JvmField val size: Dimensions) : UpdateStrategy()

object DefaultMode

/** Leaves the image as it is. */
class DefaultTransformer

/** Whether a request keeps or discards its output. */
enum class BufferPolicy { Keep, Discard }

class UpdateRequest(
    @JvmField val mode: DefaultMode,
    @JvmField val transformers: List<*>,
    @JvmField val bufferPolicy: BufferPolicy,
    @JvmField val strategy: UpdateStrategy?,
    @JvmField val animated: Boolean,
)

/** A source that a request runs on. */
interface SourceItem

/** StateController's state callbacks: each change of a mode's state submits a request with it. */
class TransformCallback(@JvmField val controller: ControllerBase) : (Any?) -> Unit {
    /**
     * The value is ignored, and null always means "the current state".
     */
    override fun invoke(value: Any?) = controller.submitRequest(null)
}

/** Kinds 0 to 3: a mode's state changed; kind 4: the sources changed. */
class StateChangeCallback(@JvmField val controller: ControllerBase, @JvmField val kind: Byte) : (Any?) -> Unit {
    /**
     * For kinds 0 to 3 the value must be a CompressionModeState or null, or the cast throws
     * ClassCastException.
     */
    override fun invoke(value: Any?) = controller.submitRequest(if (kind.toInt() == 4) null else value as CompressionModeState?)
}

/** Makes a controller's session from its view-model scope. */
class ScopeFactory {
    fun create(scope: CoroutineScope): Any = ScopedSession(scope)

    companion object {
        @JvmStatic fun scopeOf(viewModel: ViewModel): CoroutineScope = AppUtils.getViewModelScope(viewModel)
    }
}

/** A controller's session: its events, the host of the running requests and the scope they start in. */
class ScopedSession(@JvmField val taskScope: CoroutineScope) {
    @JvmField val events = EventSink()
    /**
     * The host starts its requests in the same scope as taskScope.
     */
    @JvmField val host = SessionHost(taskScope)
}

/** Holds the running requests' channel and scope; reset cancels them. */
class SessionHost(@JvmField val scope: CoroutineScope) {
    @JvmField var channel: Channel<*>? = null
    @JvmField var jobScope: CoroutineScope? = null

    fun reset() {
        // The job is cancelled before the channel closes, so no running request sends into a
        // closed channel. A scope without a Job is not cancelled.
        jobScope?.coroutineContext?.get(Job)?.cancel()
        jobScope = null
        // Calling reset again finds both fields null and does nothing.
        channel?.close()
        channel = null
    }
}

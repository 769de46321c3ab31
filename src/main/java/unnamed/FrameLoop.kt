package unnamed

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.isActive

// StateDispatcher's frame loop names: the job's active check and the empty frame callback it awaits each frame with.
object JobState {
    @JvmStatic fun isActive(context: CoroutineContext) = context.isActive
}

class IntentSenderFactory(@Suppress("UNUSED_PARAMETER") kind: Int) : (Long) -> Any? {
    /**
     * Kind and frame time are both ignored; every call returns Unit.
     */
    override fun invoke(frameTimeNanos: Long): Any? = Unit
}

// Stands in for the Firebase Sessions pieces that SessionInitCoroutine names: its settings, event generator and collected data, the store whose session data an update replaces, and a task run with the app's Context for a receiver; nothing here sends sessions.
package unnamed

import android.content.Context
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

interface SessionConfig
interface SessionEventGenerator
interface CollectedSessionData

class SessionUpdate(@JvmField val config: SessionConfig, @JvmField val generator: SessionEventGenerator, @JvmField val kind: Byte)

interface SessionStateStore {
    suspend fun updateSessionData(update: SessionUpdate)
}

interface ContextTaskInput

fun interface ContextTaskReceiver {
    suspend fun receive(context: Context, input: ContextTaskInput): Any?
}

class ContextBackgroundTask(
    private val input: ContextTaskInput,
    private val context: Context,
    private val receiver: ContextTaskReceiver,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Any? {
    override suspend fun invoke(scope: CoroutineScope): Any? = receiver.receive(context, input)
}

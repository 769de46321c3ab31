package unnamed

import java.time.Duration
import kotlinx.coroutines.flow.FlowCollector

// What ProgressTask works on: a request it runs under the repository's timeout, between a start and a stop signal.

fun interface RequestData {
    suspend fun execute(): Any?
}

interface Repository {
    val timeout: Duration
    val emitter: FlowCollector<Any?>
}

/**
 * Both signals are singletons, so compare them by identity.
 */
object StartSignal

object StopSignal

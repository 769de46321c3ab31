/*
 * Runs a repository request either directly under a time limit or framed by start and stop signals
 * on the repository emitter.
 */
package unnamed

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeout

class ProgressTask(private val variant: Byte, private val repository: Repository, private val request: RequestData) {

    suspend fun run(): Any? {
        return when (variant) {
            0.toByte() -> {
                // Past repository.timeout, withTimeout cancels the action and throws
                // TimeoutCancellationException.
                withTimeout(repository.timeout.toMillis()) {
                    DelayedAction(request)()
                }
            }

            else -> {
                val emitter = repository.emitter
                emitter.emit(StartSignal)
                withContext(Dispatchers.IO) {
                    ProgressTask(0.toByte(), repository, request).run()
                }
                // Without a try/finally, a throw or timeout from the inner run means StopSignal is
                // never emitted.
                emitter.emit(StopSignal)
                Unit
            }
        }
    }
}

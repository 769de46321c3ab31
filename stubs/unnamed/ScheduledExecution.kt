// Stand-in for a library's delegating scheduled executor: its scheduler, the callback that learns of a failed run, and the runnable that reports it.
package unnamed

import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.ScheduledFuture

fun interface Scheduler {
    fun schedule(callback: TaskCallback): ScheduledFuture<*>
}

interface TaskCallback {
    fun setException(error: Throwable)
}

class ScheduledExecutorHolder(@JvmField val t: ScheduledExecutorService)

class ScheduledRunnable(
    @JvmField val holder: ScheduledExecutorHolder,
    @JvmField val command: Runnable,
    @JvmField val callback: TaskCallback,
    @JvmField val kind: Byte,
) : Runnable {
    override fun run() {
        try {
            command.run()
        } catch (e: RuntimeException) {
            callback.setException(e)
            throw e
        }
    }
}

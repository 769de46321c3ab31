// Stand-in for the types a library's component bundle (SdkComponents) holds: its executor, component store, clock and lazily made components.
package unnamed

import java.util.concurrent.Executor

interface TaskExecutor : Executor

open class ComponentStore

open class ClockSource {
    fun currentTimeMillis(): Long = System.currentTimeMillis()
}

open class LazyComponent

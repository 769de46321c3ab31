// Stand-in for the services that Firebase's data-transport Dagger factories (ServiceFactory) make: each keeps what it is given; nothing is sent.
package unnamed

import android.content.Context
import java.util.concurrent.Executors

open class ExecutorModule {
    private val executor = object : TaskExecutor {
        private val single = Executors.newSingleThreadExecutor()
        override fun execute(command: Runnable) = single.execute(command)
    }

    fun executor(): TaskExecutor = executor
}

open class ServiceConfig

open class StoreSource

interface ConfigFactory : InstanceProvider<ServiceConfig>

class ConfigService(@JvmField val executor: TaskExecutor, @JvmField val config: ServiceConfig?)

class StoreService(@JvmField val executor: TaskExecutor, @JvmField val source: StoreSource?)

class ContextService(@JvmField val context: Context, @JvmField val names: HashSet<*>, @JvmField val executor: TaskExecutor)

package unnamed

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * The Application's start job: Remote Config's fetch and activate, the work of SuspendBlock kind 23
 * (DelayedAction.kt, out of the build until all it names compiles). Remote Config is a stand-in with
 * no server: fetching brings nothing, so the default instance keeps its defaults.
 */
class StartupJob(arity: Int, completion: Continuation<*>?, kind: Byte) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        (AppRegistry.getInstance().get(RemoteConfigProvider::class.java) as RemoteConfigProvider).getDefault()
    }
}

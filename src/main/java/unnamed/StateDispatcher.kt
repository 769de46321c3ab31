/*
 * Runs a frame loop and writes a stored flag to preferences. dispatch keeps awaiting frames from
 * the context's clock while the scope's job stays active. The two notify methods store the same
 * flag under different keys.
 */
package unnamed

import kotlin.coroutines.coroutineContext

class StateDispatcher(private val flag: Boolean) {

    suspend fun dispatch(scope: CoroutineScope) {
        while (JobState.isActive(scope.coroutineContext)) {
            val factory = IntentSenderFactory(10)
            val clock = ContextUtils.clockOf(coroutineContext)
            clock.awaitFrame(factory)
        }
    }

    suspend fun notifyFirst(store: PreferenceStore) {
        store.put(PreferenceKeys.FIRST_FLAG, flag)
    }

    suspend fun notifySecond(store: PreferenceStore) {
        store.put(PreferenceKeys.SECOND_FLAG, flag)
    }
}

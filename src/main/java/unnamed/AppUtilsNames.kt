package unnamed

import android.content.SharedPreferences
import android.net.Uri
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.flowOf

typealias PendingResult = Deferred<*>

class MissingMainDispatcherException(message: String? = null) : IllegalStateException(message)

// Opens an output stream on the uri in the given mode, as a task for the storage holder to run.
class OpenOutputStreamTask(private val mode: String, private val storage: TaggedHolder, private val uri: Uri, completion: Any?) : suspend () -> Any? {
    // The call may return null when the provider cannot open the uri. The mode is passed on
    // exactly as given, such as "w" or "wt".
    override suspend fun invoke(): Any? = storage.contentResolver.openOutputStream(uri, mode)
}

// A flow of one value.
class FixedValueFlow(value: Any?) : ValueFlow, Flow<Any?> by flowOf(value)

// The read-only view of a state flow.
class ReadOnlyFlow(flow: StateFlow<Any?>, job: Any?) : ValueFlow, StateFlow<Any?> by flow

// Puts the boolean stored under key into the flow each time the preferences change it. SharedPreferences holds its
// listeners weakly, so each listener is kept here for as long as the app runs.
class PreferenceFlowListener(
    private val key: String,
    private val flow: MutableStateFlow<Any?>,
    preferences: SharedPreferences,
) : SharedPreferences.OnSharedPreferenceChangeListener {
    init {
        // The add runs under the lock because listeners may be built on several threads. Nothing
        // ever removes an entry, so every listener stays reachable.
        synchronized(live) { live.add(this) }
    }

    override fun onSharedPreferenceChanged(preferences: SharedPreferences, changed: String?) {
        // Only the watched key updates the flow, and a missing value reads as false. changed can
        // be null when the preferences are cleared.
        if (changed == key) flow.value = preferences.getBoolean(key, false)
    }

    private companion object {
        val live = ArrayList<PreferenceFlowListener>()
    }
}

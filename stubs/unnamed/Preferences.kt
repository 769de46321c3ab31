// Stand-in for DataStore Preferences: Preferences.Key (PreferenceKey), Preferences (PreferencesSnapshot) and PreferenceDataStore (PreferenceStore).
package unnamed

import androidx.datastore.core.DataStore
import kotlin.coroutines.Continuation

open class PreferenceKey(@JvmField val name: String) {
    override fun equals(other: Any?) = other is PreferenceKey && other.name == name

    override fun hashCode() = name.hashCode()

    override fun toString() = name
}

// Preferences under its other name (KeyedStore).
abstract class KeyedStore {
    abstract fun asMap(): Map<PreferenceKey, Any?>
}

class PreferencesSnapshot(entries: Map<PreferenceKey, Any?> = emptyMap()) : KeyedStore() {
    private val map = LinkedHashMap(entries)

    operator fun get(key: PreferenceKey?): Any? = map[key]

    override fun asMap(): Map<PreferenceKey, Any?> = map.toMap()

    override fun equals(other: Any?) = other is PreferencesSnapshot && other.map == map

    override fun hashCode() = map.hashCode()

    override fun toString() = map.toString()
}

typealias KeyValueStore = PreferencesSnapshot
typealias StoreKey = PreferenceKey

class PreferenceStore(private val delegate: DataStore<PreferencesSnapshot>) : DataStore<PreferencesSnapshot> by delegate {
    fun update(transform: Function2<*, *, *>, completion: Continuation<Any?>): Any? = delegate.updateData(transform, completion)

    // Stores value under key, a new snapshot replacing the old one.
    suspend fun put(key: PreferenceKey, value: Any?) {
        val edit: suspend (PreferencesSnapshot) -> PreferencesSnapshot = { PreferencesSnapshot(it.asMap() + (key to value)) }
        delegate.updateData(edit as Function2<*, *, *>)
    }
}

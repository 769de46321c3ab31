package unnamed

import androidx.datastore.core.DataStore
import kotlin.coroutines.Continuation

// ConnectCoroutine's flag writes (modes 0 and 1): the settings repository whose store they update, and the edit that
// sets the first or second flag (variant 1 or 2) as StateDispatcher's notifyFirst and notifySecond do.

interface SettingsRepository {
    val store: Source

    interface Source {
        val source: DataStore<*>
    }
}

typealias UpdateTransform = EditTransform

class FlagUpdate(private val flag: Boolean, @Suppress("UNUSED_PARAMETER") completion: Continuation<Any?>?, private val variant: Byte) : Function2<Any?, Any?, Any?> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(preferences: Any?, completion: Any?): Any? {
        (preferences as MutableMap<PreferenceKey, Any?>)[if (variant.toInt() == 1) PreferenceKeys.FIRST_FLAG else PreferenceKeys.SECOND_FLAG] = flag
        return Unit
    }
}

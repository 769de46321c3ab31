// Stand-in for DataStore's SharedPreferencesMigration pieces: MIGRATE_ALL_KEYS (PreferenceKeys.allKeys), the preferences opener and the migrate function type.
package unnamed

import android.content.Context

// MIGRATE_ALL_KEYS, also AllKeysSet.INSTANCE: compared by identity, this very (empty) set means every key of the file.
object AllKeysSet : Set<String> by emptySet()

object PreferenceKeys {
    @JvmField val allKeys: Set<String> = AllKeysSet

    // The app's two flags that StateDispatcher and ConnectCoroutine write, under the same object name.
    @JvmField val FIRST_FLAG = PreferenceKey("first_flag")
    @JvmField val SECOND_FLAG = PreferenceKey("second_flag")
}

// Opens the named SharedPreferences file, private to the app.
class PreferencesFactory(private val context: Context, private val name: String, kind: Int) : () -> Any? {
    override fun invoke(): Any? = context.getSharedPreferences(name, Context.MODE_PRIVATE)
}

typealias KeyMigration = Function3<Any?, Any?, Any?, Any?>

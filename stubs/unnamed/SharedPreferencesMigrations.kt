// Stand-in for DataStore's SharedPreferencesMigration pieces: MIGRATE_ALL_KEYS (PreferenceKeys.allKeys), the preferences opener and the migrate function type.
package unnamed

import android.content.Context

object PreferenceKeys {
    // Compared by identity: this very set means every key of the file.
    @JvmField val allKeys: Set<String> = LinkedHashSet()
}

// Opens the named SharedPreferences file, private to the app.
class PreferencesFactory(private val context: Context, private val name: String, kind: Int) : () -> Any? {
    override fun invoke(): Any? = context.getSharedPreferences(name, Context.MODE_PRIVATE)
}

typealias KeyMigration = Function3<Any?, Any?, Any?, Any?>

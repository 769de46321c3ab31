/*
 * Answers whether a SharedPreferences file is of interest: the predicate must pass first, then the
 * file must be non-empty when all keys are wanted, or contain at least one listed key.
 */
package unnamed

import android.content.Context
import android.content.SharedPreferences

class PreferenceKeyFilter(
    val context: Context,
    val fileName: String,
    keys: Set<String>,
    val predicate: SuspendTask3,
    val migrations: KeyMigration
) {

    val preferences: k74 = k74(PreferencesFactory(context, fileName, 1))

    /**
     * The allKeys set, matched by identity, becomes null to mean any key.
     */
    val keys: Set<*>? = if (keys === PreferenceKeys.allKeys) null else keys.toSet()

    public suspend fun matches(t: Any?): Boolean {
        if (!(predicate(t) as Boolean)) return false
        val preferences = this.preferences
        val keys = this.keys
        if (keys == null) {
            return (preferences.value as SharedPreferences).all.isNotEmpty()
        }
        val prefs = preferences.value as SharedPreferences
        return keys.any { prefs.contains(it as String) }
    }
}

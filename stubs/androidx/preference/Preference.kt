// Stand-in for androidx.preference Preference and ListPreference, as far as the code reads them (their context, a list's chosen entry).
package androidx.preference

import android.content.Context

open class Preference(val context: Context)

open class ListPreference(context: Context) : Preference(context) {
    var entries: Array<CharSequence>? = null
    var entryValues: Array<CharSequence>? = null
    var value: String? = null

    /** The entry shown for the chosen value; null while none is chosen. */
    val entry: CharSequence?
        get() = entries?.getOrNull(entryValues?.indexOfFirst { it.toString() == value } ?: -1)
}

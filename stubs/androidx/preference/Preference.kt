// Stand-in for androidx.preference Preference and ListPreference, as far as the code reads them (their context).
package androidx.preference

import android.content.Context

open class Preference(val context: Context)

open class ListPreference(context: Context) : Preference(context)

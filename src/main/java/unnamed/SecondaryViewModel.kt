package unnamed

import androidx.lifecycle.ViewModel

typealias UriReplacer = SecondaryViewModel

// The replace job's view model: overwrites each original with its compressed copy (through replacer) and
// publishes the job's progress and its list of replaced and failed pairs.
class SecondaryViewModel(private val replacer: suspend (UriEntry) -> Any?) : ViewModel() {
    @JvmField val progress = Emitter(null, null, 0)
    @JvmField val replacements = Emitter(null, null, 0)

    suspend fun resolvePath(entry: UriEntry): Any? = replacer(entry)
}

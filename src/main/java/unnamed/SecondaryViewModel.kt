package unnamed

import androidx.lifecycle.ViewModel
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * UriReplacer is this same class, so SecondaryLoadLambda's owner is a SecondaryViewModel.
 */
typealias UriReplacer = SecondaryViewModel

// The replace job's view model: overwrites each original with its compressed copy (through replacer) and
// publishes the job's progress and its list of replaced and failed pairs.
class SecondaryViewModel(private val replacer: suspend (UriEntry) -> Any?) : ViewModel() {
    @JvmField val progress = Emitter(null, null, 0)
    @JvmField val replacements = Emitter(null, null, 0)

    /**
     * This only forwards to the replacer given at construction, once per call, and returns
     * whatever it gives.
     */
    suspend fun resolvePath(entry: UriEntry): Any? = replacer(entry)
}

// The replace batch over the pairs the user gave write access to, as the results screen launches it.
@Suppress("UNCHECKED_CAST")
class SecondaryLoadLambda(owner: UriReplacer, inputs: List<UriEntry>, completion: Continuation<*>?) :
    Function2<CoroutineScope, Continuation<Unit>, Any?> by (uriReplaceBatch(owner, inputs) as Function2<CoroutineScope, Continuation<Unit>, Any?>)

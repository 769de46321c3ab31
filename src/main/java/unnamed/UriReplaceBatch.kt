/*
 * Works through the UriEntry list in order, resolving each entry through owner and updating
 * progress after each one. An ErrorResult becomes a FailedReplacement with WriteError and is
 * logged to analytics with the reason "WRITE"; an ImageListResult becomes a ReplacedUri. At the
 * end, progress is set to ReplaceFinished and the results are published.
 */
package unnamed

import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics

internal fun uriReplaceBatch(
    owner: UriReplacer,
    inputs: List<UriEntry>
): suspend CoroutineScope.() -> Unit = {
    val output = owner.progress
    output.update(ReplaceProgress(current = 0, total = inputs.size))
    val results = mutableListOf<Any>()
    inputs.forEachIndexed { index, input ->
        val result = owner.resolvePath(input)
        // Counts run from 0: with 3 inputs, progress goes 0/3, 1/3, 2/3 and 3/3.
        owner.progress.update(ReplaceProgress(current = index + 1, total = inputs.size))
        // A result of any other type adds no entry to results.
        when (result) {
            is ErrorResult -> {
                results += FailedReplacement(input, WriteError)
                // Report the failed replacement to analytics.
                val parameters = Bundle().apply {
                    putString("reason", "WRITE")
                }
                // If the analytics instance cannot be obtained, the event is skipped and the batch
                // carries on.
                val analytics = try {
                    val app = ServiceRegistry.getInstance()
                    app.checkNotDeleted()
                    FirebaseAnalytics.getInstance(app.applicationContext)
                } catch (e: Exception) {
                    null
                }
                analytics?.logEvent("operation_results_replace_uri_failed", parameters)
            }
            is ImageListResult -> {
                results += ReplacedUri(input)
            }
        }
    }
    output.update(ReplaceFinished)
    owner.replacements.update(results)
}

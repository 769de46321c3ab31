/*
 * Runs the callback on each input against baseUri and publishes progress through the holder's
 * requestedPermissions state. It then writes every successful result back into items in a single
 * update. Finally it sets isFinished to true and resets the progress state to MoveNone.
 */
package unnamed

import android.net.Uri

class BatchLoader(
    private val stateHolder: ResultsViewModel,
    private val inputs: List<BatchInput>,
    private val callback: suspend (Uri, Uri) -> MediaResult,
    private val baseUri: Uri
) {
    suspend operator fun invoke() {
        val holder = stateHolder
        val items = holder.items
        val cancel = holder.isFinished
        val st = holder.requestedPermissions
        st.value = MoveInProgress(0, inputs.size)
        cancel.value = false
        val savePairs = mutableListOf<PendingPair<Any?, Any?>>()

        for ((index, input) in inputs.withIndex()) {
            st.value = MoveInProgress(index, inputs.size)
            when (val result = callback(input.uri, baseUri)) {
                is ImageListResult -> savePairs += PendingPair(input, result.value)
                is ErrorResult -> st.value = MoveFailure(result.message)
            }
        }
        if (savePairs.isNotEmpty()) {
            // The list is copied and assigned back once, so observers of items see one change. Any
            // input that indexOf cannot find (-1) is skipped.
            val currentSpecs = (items.value as List<Any?>).toMutableList()
            for ((oldInput, uri) in savePairs) {
                val i = currentSpecs.indexOf(oldInput)
                if (i != -1) {
                    currentSpecs[i] = (oldInput as ResultItem).withUri(uri as Uri?)
                }
            }
            items.value = currentSpecs
        }

        cancel.value = true
        st.value = MoveNone
    }
}

/*
 * Deletes each queued URI in order while publishing progress into the shared results model. Before
 * each delete it posts the zero-based index; a failure posts DeletionFailed and tries to log an
 * analytics event, and a success is remembered. After the loop only the succeeded items leave the
 * model's items, then it marks itself finished and posts DeletionDone.
 */
package unnamed

import com.google.firebase.analytics.FirebaseAnalytics

class UriDeletionContinuation(
    private val state: OperationResultsModel,
    private val itemList: List<DeletionItem>,
) {
    suspend fun run() {
        state.apply {
            progress.update(
                DeletionProgress(0, itemList.size)
            )
            // Cleared at the start so observers see the run in progress until the final update.
            isFinished.update(false)
        }.let { qx ->
            mutableSetOf<DeletionItem>().let { backingList ->
                itemList.forEachIndexed { index, deletionUrisQueueItem ->
                    qx.progress.update(DeletionProgress(index, itemList.size))
                    qx.uriDeleter.delete(deletionUrisQueueItem.uri).let { crResult ->
                        when (crResult) {
                            is DeleteFailure -> {
                                qx.progress.update(DeletionFailed(crResult))
                                // Any exception while obtaining analytics yields null, which skips
                                // the log and keeps deleting.
                                try {
                                    val app = AnalyticsApp.getDefault()
                                    app.checkReady()
                                    FirebaseAnalytics.getInstance(app.context)
                                } catch (e: Exception) {
                                    null
                                }?.let {
                                    AnalyticsLogger.log(
                                        it,
                                        "operation_results_delete_uri_fail"
                                    )
                                }
                            }
                            is DeleteSuccess -> backingList.add(deletionUrisQueueItem)
                        }
                    }
                }

                // Failed items stay in the list; items equal to a succeeded one are removed.
                qx.items.update(
                    (qx.items.current as Iterable<*>).minus(backingList)
                )
                qx.isFinished.update(true)
                qx.progress.update(DeletionDone)
            }
        }
    }
}

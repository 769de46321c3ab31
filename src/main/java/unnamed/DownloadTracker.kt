/*
 * Runs an event loop that keeps download requests in pending, active and completed maps plus a set
 * of cancelled ids. Events are awaited one at a time from source.events. Wrapped changes update
 * the maps and push either a DownloadState or a WorkCancelled, WorkCompleted or WorkFailed summary
 * into source.state. Query events resolve their result without publishing anything. The job is
 * checked before the first wait and after every event, and the loop returns Unit when it is
 * inactive and null on an unknown event type. All collections are local to one invoke call, so
 * each run starts empty.
 */
package unnamed

class DownloadTracker(
    val source: DownloadSource
) : suspend (CoroutineScope) -> Any? {

    override suspend fun invoke(scope: CoroutineScope): Any? {
        // LinkedHashMap keeps insertion order, so every list built from these values follows the
        // order in which ids first entered the map; re-putting an existing id keeps its original
        // position.
        val activeRequests = LinkedHashMap<RequestId, ActiveRequest>()
        val pendingRequests = LinkedHashMap<RequestId, PendingRequest>()
        val completedRequests = LinkedHashMap<RequestId, RequestInfo>()
        val cancelledIds = LinkedHashSet<RequestId>()
        val startTime: TimingHolder = TimingHolder()
        // Only read here, through buildState; nothing in this loop writes it.
        val reasonHolder: Holder = Holder()

        // With an already inactive job the method returns before awaiting any event.
        if (!ComposeUtils.isJobActive(scope)) {
            return Unit
        }

        var event = source.events.awaitNext() as StateEvent
        while (true) {
            if (event is StateEventWrapper) {
                val e = event.change
                val state = when(e) {
                    is RequestsLoaded -> {
                        // The timestamp is taken on every RequestsLoaded, so a second load
                        // overwrites the first start time.
                        val now =
                            System.currentTimeMillis()
                        startTime.value = now

                        // A repeated id replaces the earlier pending entry; active and completed
                        // requests are left untouched by a load.
                        for (pending in e.requests) {
                            pendingRequests[pending.id] = pending
                        }

                        buildState(
                            activeRequests,
                            pendingRequests,
                            completedRequests,
                            startTime,
                            reasonHolder
                        )
                    }
                    is RequestAdded -> {
                        val id = e.request.id
                        // An added request moves out of the pending map into the active map under
                        // the same id.
                        pendingRequests.remove(id)
                        activeRequests[id] = e.request

                        buildState(
                            activeRequests,
                            pendingRequests,
                            completedRequests,
                            startTime,
                            reasonHolder
                        )
                    }
                    is RequestFailed -> {
                        val id = e.id
                        activeRequests.remove(id)
                        val info = RequestInfo(
                            id,
                            e.payload,
                            null,
                            e.reason
                        )
                        // A failed request is recorded with its reason in the completed map,
                        // replacing any earlier entry for that id.
                        completedRequests[id] = info

                        buildState(
                            activeRequests,
                            pendingRequests,
                            completedRequests,
                            startTime,
                            reasonHolder
                        )
                    }
                    is RequestCompleted -> {
                        val info = e.info
                        val id = info.id
                        activeRequests.remove(id)
                        completedRequests[id] = info

                        buildState(
                            activeRequests,
                            pendingRequests,
                            completedRequests,
                            startTime,
                            reasonHolder
                        )
                    }
                    is RequestCancelled -> {
                        val id = e.id
                        // The id stays in this set until a ClearEvent, so a ContainsEvent still
                        // answers true for it even if the same id is later added again.
                        cancelledIds.add(id)
                        pendingRequests.remove(id)
                        activeRequests.remove(id)
                        val info = RequestInfo(
                            id,
                            e.payload,
                            null,
                            CancelReason.CANCELLED_BY_USER
                        )
                        // The cancel record replaces any earlier completed entry for the same id.
                        completedRequests[id] = info

                        buildState(
                            activeRequests,
                            pendingRequests,
                            completedRequests,
                            startTime,
                            reasonHolder
                        )
                    }
                    is RequestsSnapshot -> {
                        // Completed records come first, then active, then pending, each turned
                        // into a user-cancelled record.
                        WorkCancelled(
                            completedRequests.values.toList() + (
                                activeRequests.map { entry -> RequestInfo(entry.value.id, entry.value.payload, null, CancelReason.CANCELLED_BY_USER) } +
                                    pendingRequests.map { entry -> RequestInfo(entry.value.id, entry.value.payload, null, CancelReason.CANCELLED_BY_USER) }
                            )
                        )
                    }
                    is RequestsQuery -> {
                        // Reports only completed records; active and pending requests are left out
                        // and no map changes.
                        WorkCompleted(
                            completedRequests.values.toList()
                        )
                    }
                    is RequestsCleared -> {
                        // Built like the snapshot branch, but active and pending requests get
                        // CancelReason.UNKNOWN; for example, one completed, one active and two
                        // pending requests give a list of four. The maps are not cleared here.
                        WorkFailed(
                            completedRequests.values.toList() + (
                                activeRequests.map { entry -> RequestInfo(entry.value.id, entry.value.payload, null, CancelReason.UNKNOWN) } +
                                    pendingRequests.map { entry -> RequestInfo(entry.value.id, entry.value.payload, null, CancelReason.UNKNOWN) }
                            )
                        )
                    }
                    else -> {
                        // An unrecognised change ends the loop with null instead of Unit, and no
                        // state is published for it.
                        Errors.noWhenBranchMatched()
                        return null
                    }
                }
                (source.state as DownloadStateHolder).updateState(null, state)
            } else if (event is HasActiveEvent) {
                // Any active or pending request counts; completed requests do not.
                val active = activeRequests.isNotEmpty() || pendingRequests.isNotEmpty()
                event.result.resolve(active)
            } else if (event is ContainsEvent) {
                val id = event.id
                // Only ids recorded by RequestCancelled are checked, not the completed map.
                val contains = id in cancelledIds
                event.result.resolve(contains)
            } else if (ComposeSupport.objectsEqual(event, ClearEvent.instance)) {
                // Clearing publishes no new state, so source.state keeps its last value until the
                // next change arrives.
                pendingRequests.clear()
                activeRequests.clear()
                completedRequests.clear()
                cancelledIds.clear()
            } else {
                Errors.noWhenBranchMatched()
                return null
            }
            // Checked after each event, so a cancelled job stops the loop before it waits again.
            if (!ComposeUtils.isJobActive(scope)) {
                break
            }
            event = source.events.awaitNext() as StateEvent
        }
        return Unit
    }

    companion object {

        @JvmStatic
        fun buildState(
            activeRequests: Map<RequestId, ActiveRequest>,
            pendingRequests: Map<RequestId, PendingRequest>,
            completedRequests: Map<RequestId, RequestInfo>,
            startTime: TimingHolder,
            reasonHolder: Holder
        ) = DownloadState(
            activeRequests.values.toList(),
            pendingRequests.values.toList(),
            completedRequests.values.toList(),
            startTime.value,
            reasonHolder.value as StopReason?
        )
    }
}

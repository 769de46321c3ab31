package unnamed

class BatchingCollector(private val source: Iterator<Any>) {

    /**
     * Emits items in lists of at most 250, with a shorter final list; an empty source emits
     * nothing.
     */
    suspend fun collect(scope: FlowCollector<Any?>) {
        var batch = ArrayList<Any>(250)
        var skip = 0
        val list = source
        while (list.hasNext()) {
            val item = list.next()
            // skip starts at zero and never rises, so every item is batched.
            if (skip > 0) {
                skip--
            } else {
                batch.add(item)
                if (batch.size == 250) {
                    scope.emit(batch)
                    // a full batch is handed over, so the next items go into a fresh one
                    batch = ArrayList(250)
                }
            }
        }
        if (batch.isNotEmpty()) {
            scope.emit(batch)
        }
    }
}

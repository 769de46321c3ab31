package unnamed

/**
 * Reads the current data, runs the pending initializers of [holder] against it,
 * clears them, and returns the data together with its hash and version.
 */
internal class RepositoryLoader(
    private val provider: ip0,
    private val holder: yg4,
) : suspend () -> co0 {
    override suspend fun invoke(): co0 {
        val mutex = np2()
        val isFinished = kg3()
        val currentData = og3()
        currentData.s = provider.h(true).b
        val api = qo0(mutex, isFinished, currentData, provider)
        // Each pending initializer runs once; clearing the list stops them running again on the
        // next load.
        holder.v?.forEach { it(api) }
        holder.v = null
        mutex.f()
        try {
            isFinished.s = true
        } finally {
            mutex.h(null)
        }
        val data = currentData.s
        // Null data hashes to 0.
        val hash = data?.hashCode() ?: 0
        val version = provider.c().a()
        return co0(hash, version, data)
    }
}

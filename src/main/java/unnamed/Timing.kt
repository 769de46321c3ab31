package unnamed

/** kotlinx delay under the name a press-delay block calls it by. */
object Timing {
    /**
     * Throws CancellationException if the job is cancelled while waiting. Zero or negative millis
     * return at once.
     */
    suspend fun delay(millis: Long) = kotlinx.coroutines.delay(millis)
}

package unnamed

import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import org.junit.Assert.assertSame
import org.junit.Test

class CoroutineMachineryTest {
    /**
     * A suspension that never resumes fails after 10 s instead of hanging the run.
     */
    @Test(timeout = 10_000)
    fun firstCommitSuspendLambdaRunsUnderRealCoroutines() = runBlocking {
        // Called as a two-argument suspend function on another dispatcher, it must complete with
        // Unit.
        @Suppress("UNCHECKED_CAST")
        val block = EmptySuspendLambda(3, null, 1.toByte()) as suspend (Any?, Any?) -> Any?
        assertSame(Unit, withContext(Dispatchers.Default) { block(this, 2f) })

        // Resumed with a failure, the state machine rethrows it and its completion receives it.
        val failure = IllegalStateException("failed step")
        val thrown = runCatching {
            suspendCoroutine<Any?> { EmptySuspendLambda(3, it, 0.toByte()).resumeWith(Result.failure(failure)) }
        }.exceptionOrNull()
        assertSame(failure, thrown)
    }
}

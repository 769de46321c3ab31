/*
 * Reads a LoadedState through frameCounter on the IO dispatcher while updateRunner's lock is held.
 */
package unnamed

import kotlinx.coroutines.withContext

class LockedRunner(
    val frameCounter: FieldAccessor,
    val spriteSource: UpdaterSpriteCoroutine,
    val updateRunner: UpdaterSpriteLoop,
) {
    suspend fun runLocked(): LoadedState {
        updateRunner.lock()
        try {
            return withContext(IoDispatchers.io) { frameCounter.read(spriteSource) }
        } finally {
            // Placed in finally, so a thrown or cancelled read still unlocks.
            updateRunner.unlock()
        }
    }
}

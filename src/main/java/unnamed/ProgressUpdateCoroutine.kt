package unnamed

import android.content.Context
import kotlinx.coroutines.withContext

/**
 * Runs the session again with the given value and percentage, discarding
 * with [HandlingMode.Discard].
 */
class ProgressUpdateCoroutine(
    val options: ProcessingOptions,
    val context: Context,
    val session: ProcessingSession,
) {
    suspend operator fun invoke(value: Int, percent: Int): Any? {
        // Percent is divided as a double, so 75 gives 0.75 rather than 0 from integer division.
        val setting = QualitySetting(value, percent / 100.0)
        val updated = ProcessingOptions(options.format, options.items, HandlingMode.Discard, setting, options.isEnabled)
        // Only the handling mode and quality setting change; the other option fields are copied
        // from options.
        return withContext(ComputeDispatchers.default) { session.run(updated, context) }
    }
}

/*
 * Cancellation exception for a coroutine scope leaving the composition; kind 1 picks the generic
 * scope message and any other kind the rememberCoroutineScope message.
 */
package unnamed;

import androidx.compose.runtime.internal.PlatformOptimizedCancellationException;

public final class CompositionScopeCancellationException extends PlatformOptimizedCancellationException {
    public CompositionScopeCancellationException(byte kind) {
        super(kind == 1
                ? "The coroutine scope left the composition"
                : "rememberCoroutineScope left the composition");
    }
}

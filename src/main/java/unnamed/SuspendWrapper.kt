package unnamed

import androidx.compose.material3.internal.AnchoredDragFinishedSignal

/**
 * Runs [delegate] with [argument], then cancels [scope] with the finished-drag signal:
 * the material3 one for state 0, the foundation one otherwise.
 */
suspend fun suspendWrapper(delegate: suspend (Any?) -> Any?, argument: Any?, scope: CoroutineScope, state: Byte) {
    delegate(argument)

    // The signal is sent only after delegate returns; if delegate throws, scope is never cancelled
    // here.
    if (state.toInt() == 0) {
        ml0.p(scope, AnchoredDragFinishedSignal())
    } else {
        ml0.p(scope, androidx.compose.foundation.gestures.AnchoredDragFinishedSignal())
    }
}

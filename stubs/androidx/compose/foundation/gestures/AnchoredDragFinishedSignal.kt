// Stands in for Compose foundation's AnchoredDragFinishedSignal: cancels an anchored drag that has finished.
package androidx.compose.foundation.gestures

class AnchoredDragFinishedSignal : java.util.concurrent.CancellationException("Anchored drag finished")

// Stands in for Material 3's AnchoredDragFinishedSignal: cancels an anchored drag that has finished.
package androidx.compose.material3.internal

class AnchoredDragFinishedSignal : java.util.concurrent.CancellationException("Anchored drag finished")

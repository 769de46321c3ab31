// Stands in for Jetpack Compose's runtime: produceState's scope, the produced state with the producer's coroutine context.
package unnamed

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope

class ScopedReceiver(private val state: MutableValue, override val coroutineContext: CoroutineContext) : MutableValue by state, CoroutineScope

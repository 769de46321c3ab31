/*
 * Calls delegate once with a ScopedReceiver built from transform and the scope's t() result, then
 * returns Unit; variant is never read.
 */
package unnamed

class ScopedFlowRunner constructor(
    val delegate: suspend (Any?) -> Any?,
    val transform: MutableValue,
    val variant: Byte
) : suspend (CoroutineScope) -> Any? {

    override suspend fun invoke(scope: CoroutineScope): Any? {
        this.delegate(ScopedReceiver(this.transform, scope.t()))
        return Unit
    }
}

/*
 * Collects the flow observed from source through a ValueCollector built on a new Holder and the
 * variant as a byte.
 */
package unnamed

suspend fun FlowCollectLambda2(scope: CoroutineScope, source: ScopeProvider, collector: SuspendFunction2, variant: Int): Any? {
    val holder = Holder()
    val flow = Flows.observe(source)
    flow.collect(ValueCollector(holder, scope, collector, variant.toByte()))
    return Unit
}

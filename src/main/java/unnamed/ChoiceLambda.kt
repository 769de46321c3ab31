/*
 * Variant 0 calls ensureMonetization; every other variant calls releaseMonetization.
 */
package unnamed

suspend fun ChoiceLambda(source: SessionSyncController, variant: Int): Any? {
    if (variant == 0) source.ensureMonetization() else source.releaseMonetization()
    return Unit
}

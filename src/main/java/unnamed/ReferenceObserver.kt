/*
 * Reads the store's data flow, collecting it into a RefObserver for the owner's reference when
 * variant is 0, or returning its first value otherwise.
 */
package unnamed

class ReferenceObserver(
    val owner: OwnerState,
    val variant: Byte
) : suspend (CoroutineScope) -> Any? {

    override suspend fun invoke(scope: CoroutineScope): Any? {
        when (variant) {
            0.toByte() -> {
                owner.store.getData().collect(RefObserver(owner.reference, 1))
                return Unit
            }
            else -> {
                return firstValue(owner.store.getData())
            }
        }
    }
}

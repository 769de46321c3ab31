/*
 * Boxes the stored index and has the controller animate to it with the owner's spec.
 */
package unnamed

class IndexedEmitter(
    private val source: AnimationController,
    private val index: Int,
    private val owner: SpecHolder,
) {

    suspend fun emit() {
        val payload = Integer(index)
        source.runAnimation(payload, owner.spec)
    }
}

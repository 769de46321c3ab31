// Stands in for the glue between Compose's composer and the Views its nodes are: emits a View node and applies setters to the current one.
package unnamed

object ComposeNodes {
    @JvmStatic fun applyToCurrent(composer: Any?, value: Any?, setter: (Any?, Any?) -> Unit) {
        TODO("node API")
    }
}

// Grab-bag name: an Interaction event (the base of a press's release and cancel), and Compose's Composer.materialize(modifier) for Java callers (composed modifiers are none here, so a modifier is its own materialized form).
package unnamed

open class Event : AnimationSpec() {
    companion object {
        @JvmStatic fun materializeModifier(composer: Composer, modifier: UiModifier): UiModifier = modifier
    }
}

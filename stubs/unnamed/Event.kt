// Grab-bag name: Compose's Composer.materialize(modifier) for Java callers (composed modifiers are none here, so a modifier is its own materialized form).
package unnamed

open class Event {
    companion object {
        @JvmStatic fun materializeModifier(composer: Composer, modifier: UiModifier): UiModifier = modifier
    }
}

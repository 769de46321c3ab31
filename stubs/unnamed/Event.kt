// Grab-bag name: Compose's Composer.materialize(modifier) for Java callers (composed modifiers are none here, so a modifier is its own materialized form). Also the results screen's review and app-lookup switches (both on).
package unnamed

open class Event {
    companion object {
        @JvmField val DISABLED = false
        @JvmField val suppressed = false

        @JvmStatic fun materializeModifier(composer: Composer, modifier: UiModifier): UiModifier = modifier
    }
}

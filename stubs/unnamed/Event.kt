// Grab-bag name: Compose's Composer.materialize(modifier) for Java callers (composed modifiers are none here, so a modifier is its own materialized form). Also the results screen's review and app-lookup switches (both on), and the analytics accessor.
package unnamed

open class Event {
    companion object {
        @JvmField val DISABLED = false
        @JvmField val suppressed = false

        @JvmStatic fun materializeModifier(composer: Composer, modifier: UiModifier): UiModifier = modifier

        /** The default app's analytics, or null when it can't be had. */
        @JvmStatic fun analytics(): com.google.firebase.analytics.FirebaseAnalytics? = try {
            val registry = ComponentRegistry.getInstance()
            registry.ensureAlive()
            com.google.firebase.analytics.FirebaseAnalytics.getInstance(registry.context)
        } catch (e: Exception) {
            null
        }

        /** Logs a preset compression with its quality, as TaskRunner logs the other modes. */
        @JvmStatic fun logPreset(preset: PresetCompression) {
            analytics()?.logEvent("preset_compress", android.os.Bundle().apply { putString("quality", preset.quality.toString()) })
        }
    }
}

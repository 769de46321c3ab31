package unnamed

import com.meldenex.compress.image.R

/** The ads' composables: a loaded banner, and the dialog that offers premium instead of ads. */
object AdViews {
    @JvmStatic fun dialog(onPremium: Any, onDecline: Any, onDismiss: Any, composer: Composer, changed: Int) {
        val context = composer.context
        // Dismissing the dialog without a button runs onDismiss. onDecline runs only from the
        // cancel button.
        Ui.dialog(composer, onDismiss) {
            Ui.linear(composer, true, null) {
                Ui.text(composer, context.getString(R.string.remove_ads_message), null)
                Ui.linear(composer, false, null) {
                    // Cancel uses the platform's own string, so it follows the system language
                    // even where the app has no translation.
                    Ui.button(composer, onDecline, true, null) { Ui.text(composer, context.getString(android.R.string.cancel), null) }
                    Ui.button(composer, onPremium, true, null) { Ui.text(composer, context.getString(R.string.go_premium), null) }
                }
            }
        }
    }

    @JvmStatic fun banner(banner: BannerAd, modifier: UiModifier?, listener: Any?, composer: Composer, changed: Int, defaults: Int) {
        // The factory returns the same BannerAd each time, so the node shows the ad it was given
        // rather than making a new one.
        Ui.node(composer, BannerAd::class.java, { banner }, modifier, {})
    }
}

object AdDefaults {
    /** The ad request extras the screens hand to their monetization: none. */
    @JvmField val options = ArrayList<Any?>()
}

package unnamed

import com.meldenex.compress.image.R

/** The onboarding's page: the app's icon, name and what it does, and the button that goes on. */
object OnboardingScreen {
    @JvmStatic
    fun render(onContinue: ContentFunction, composer: Composer, changed: Int) {
        val context = composer.context
        Ui.linear(composer, true, null) {
            Ui.image(composer, R.mipmap.ic_launcher, null, null)
            Ui.text(composer, context.getString(R.string.app_name), null)
            Ui.text(composer, context.getString(R.string.app_description), null)
            Ui.button(composer, { onContinue.invoke() }, true, null) {
                Ui.text(composer, context.getString(R.string.get_started), null)
            }
        }
    }
}

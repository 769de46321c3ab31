package unnamed

import com.meldenex.compress.image.R
import com.meldenex.compress.image.ui.CompressImageInteractiveOnboardingActivity
import com.meldenex.compress.image.ui.MainActivity

/** The activities' content, chosen by kind: 20 the onboarding, 21 the main screen (with its banner unless premium). */
class ContentBlock(private val activity: BaseComponentActivity, private val window: WindowController?, private val kind: Byte) :
    Function2<Any?, Any?, Unit> {
    override fun invoke(composer: Any?, changed: Any?) {
        val c = composer as Composer
        // Any kind other than 20 is taken as the main screen, so an activity of another type fails
        // the cast with ClassCastException.
        when (kind.toInt()) {
            20 -> {
                val onboarding = activity as CompressImageInteractiveOnboardingActivity
                // Going on from a page takes the consent status as it is now.
                onboarding.Content(ContentFunction {
                    SwitchTask(onboarding, PermissionStatusChecker(onboarding).status, 5).run()
                }, c as UiComposer, 0)
            }
            else -> {
                val main = activity as MainActivity
                Ui.linear(c, true, null) {
                    Ui.image(c, R.mipmap.ic_launcher, null, null)
                    Ui.text(c, main.getString(main.appNameRes), null)
                    // Selecting images goes to the secondary view model, while the banner and the
                    // ad policy come from the primary one.
                    Ui.button(c, { main.secondaryViewModel.selectImages() }, true, null) {
                        Ui.text(c, main.getString(R.string.select_images), null)
                    }
                    val banner = main.primaryViewModel.banner
                    // Both the null banner and the ad policy are checked each time the content is
                    // composed, so the banner can appear or vanish between compositions.
                    if (banner != null && !main.primaryViewModel.adPolicy.adsDisabled()) AdViews.banner(banner, null, null, c, 0, 0)
                }
            }
        }
    }
}

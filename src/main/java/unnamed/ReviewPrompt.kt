package unnamed

import android.app.Activity
import android.app.AlertDialog
import android.app.Dialog
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RatingBar
import android.widget.TextView
import com.meldenex.compress.image.R

// The app's own review prompt: a star rating dialog; a good rating goes on to the store listing.

private const val REVIEW_PREFS = "in_app_review_shared_preferences"

/** Completes once: the flag records it, then the next step (a Function0) runs. */
class CompletionCallback(private val flag: ChangeFlag, private val next: Any?, kind: Byte) : () -> Unit {
    fun complete() {
        // Runs next at most once, however many paths call complete.
        if (flag.fired) return
        flag.fired = true
        (next as? Function0<*>)?.invoke()
    }

    override fun invoke() = complete()
}

/** Opens this app's store listing: the store app, else its web page. */
class FallbackCallback(private val activity: Activity, kind: Byte) : () -> Unit {
    override fun invoke() {
        val id = activity.packageName
        try {
            activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$id")))
        } catch (e: ActivityNotFoundException) {
            // If nothing handles the web link either, the ActivityNotFoundException reaches the
            // caller.
            activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=$id")))
        }
    }
}

/** Asks for a rating of 1 to 5 stars; the date it was shown and the rating go to the review preferences. */
class ReviewRequest(
    private val activity: Activity,
    private val iconRes: Int,
    private val appNameRes: Int,
    private val listener: CompletionCallback,
    private val onGoodRating: FallbackCallback,
) {
    fun build(): Dialog {
        val prefs = activity.getSharedPreferences(REVIEW_PREFS, Context.MODE_PRIVATE)
        // Recorded when the dialog is built, whether or not it is shown or rated.
        prefs.edit().putLong("in_app_review_last_shown_date", System.currentTimeMillis()).apply()
        val stars = RatingBar(activity).apply {
            numStars = 5
            // Whole stars only, so the toInt below drops no fraction.
            stepSize = 1f
        }
        val content = LinearLayout(activity).apply {
            orientation = LinearLayout.VERTICAL
            // These padding values are pixels, not dp.
            setPadding(48, 48, 48, 0)
            addView(ImageView(activity).apply { setImageResource(iconRes) })
            addView(TextView(activity).apply { text = activity.getString(R.string.review_prompt_title, activity.getString(appNameRes)) })
            addView(stars, LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT))
        }
        return AlertDialog.Builder(activity)
            .setView(content)
            .setPositiveButton(R.string.review_prompt_submit) { _, _ ->
                val rating = stars.rating.toInt()
                prefs.edit().putInt("in_app_review_user_rating", rating).apply()
                // Only 4 or 5 stars open the store listing.
                if (rating >= 4) onGoodRating.invoke()
            }
            .setNegativeButton(R.string.review_prompt_later, null)
            .create()
    }
}

object AdUtils {
    /** Shows the dialog; the listener completes when it closes. */
    @JvmStatic fun closeWith(dialog: Dialog, listener: CompletionCallback) {
        // Set before show, so every close, by button, back or outside tap, completes the listener.
        dialog.setOnDismissListener { listener.complete() }
        dialog.show()
    }
}

/** When the Play review request ends, whatever its outcome, the review step is over. */
class ReviewCompleteListener(
    private val listener: CompletionCallback,
    private val activity: Activity,
    private val config: HandlerConfig,
    private val client: ReviewClientWrapper,
) : CompletionListener {
    /**
     * Called on success and failure alike.
     */
    override fun onComplete(task: AsyncOperation) = listener.complete()
}

/** What runs after the closing interstitial: the screen finishes anyway, so nothing is left to do. */
class DismissCallback(kind: Byte) : Callback2 {
    override fun invoke(value: Any?): Any? = Unit
}

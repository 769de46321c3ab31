// Stands in for Compose foundation's smart text selection over the platform TextClassifier (its helper, the API 31 request option, TextRange) and the animation pieces its merged lambda names.
package unnamed

import android.os.LocaleList
import android.view.textclassifier.TextClassification
import android.view.textclassifier.TextClassifier
import android.view.textclassifier.TextSelection
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

typealias TextRange = TextSpan

/** A classification of a text's range, as the helper publishes it. */
class TextClassificationResult(@JvmField val text: CharSequence, @JvmField val range: Long, @JvmField val classification: TextClassification?)

/** Classifies selections in the given locales and keeps the latest result in [state], written under [mutex]. */
class TextClassifierHelper(@JvmField val locales: LocaleList) {
    @JvmField val mutex = Mutex()
    @JvmField val state = StateCell(null)

    fun buildResult(text: CharSequence, range: Long, classification: TextClassification?) = TextClassificationResult(text, range, classification)

    suspend fun classify(text: CharSequence, range: Long, classifier: TextClassifier) {
        val request = TextClassification.Request.Builder(text, TextRanges.start(range), TextRanges.end(range))
            .setDefaultLocales(locales).build()
        val result = buildResult(text, range, classifier.classifyText(request))
        mutex.withLock { state.value = result }
    }

    /** A selection that came without a classification is classified on its own. */
    suspend fun refineSelection(text: CharSequence, range: Long, classifier: TextClassifier) = classify(text, range, classifier)
}

object TextSelectionApi31Helper {
    @JvmStatic fun enableTextClassification(builder: TextSelection.Request.Builder): TextSelection.Request.Builder =
        builder.setIncludeTextClassification(true)
}

/** TwoWayConverter's way into the animated value. */
fun interface ValueConverter {
    fun convert(value: Long): Any?
}

/** What an animation's frames set. */
fun interface AnimationTarget {
    fun accept(value: Any?)
}

/** The frame block: hands each frame's value to the target. */
class AnimationBlock(
    private val target: AnimationTarget,
    @JvmField val converter: ValueConverter,
    @JvmField val scope: AnimationScope,
    @Suppress("UNUSED_PARAMETER") kind: Byte,
) : (Any?) -> Unit {
    override fun invoke(value: Any?) = target.accept(value)
}

object Animations {
    /** animate(initialValue, spec, block): nothing animates here, so the block gets one frame at the start value. */
    @Suppress("RedundantSuspendModifier", "UNUSED_PARAMETER")
    @JvmStatic suspend fun animate(start: Any?, spec: Any?, block: (Any?) -> Unit) = block(start)

    /** The same animation resumed from its state machine (ResumableContinuation), which holds the locals: it has ended. */
    @Suppress("UNUSED_PARAMETER")
    @JvmStatic fun animate(state: Any?, startTimeNanos: Long, block: Any?, completion: kotlin.coroutines.Continuation<*>): Any? = Unit
}

package unnamed

import android.view.textclassifier.TextClassifier

// Variant 0: input is the TextClassifier, first the TextClassifierHelper, second the text.
// Other variants: input is the AnimationScope, first the ValueConverter, second the AnimationTarget.
suspend fun TextClassifyLambda(input: Any?, first: Any?, second: Any?, time: Long, variant: Int): Any? {
    if (variant == 0) {
        // Each cast throws ClassCastException if the arguments do not match the types the chosen
        // variant expects.
        val ranker = first as TextClassifierHelper
        ranker.classify(second as CharSequence, time, input as TextClassifier)
    } else {
        val converter = first as ValueConverter
        // The animation starts from time after conversion, not from time itself.
        val start = converter.convert(time)
        val block = AnimationBlock(second as AnimationTarget, converter, input as AnimationScope, 11.toByte())
        Animations.animate(start, null, block)
    }
    return Unit
}

// Stands in for the Compose text-field pieces ScrollOffsetSyncLambda names: a scroll towards an offset (nothing scrolls here, so the scroll scope consumes nothing) and a smart-selection request whose result moves the field's selection.
package unnamed

import android.view.textclassifier.TextClassifier
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext

interface ScrollTarget

/** Works out how far to scroll to bring the selection into view. */
fun interface OffsetCalculator {
    fun calculateOffset(target: ScrollTarget, selection: Long): Float
}

/** Told how much each scroll step consumed. */
fun interface ScrollCallback {
    fun onScrolled(consumed: Float)
}

/** A step: scrolls the session's offset through the scope and reports what it consumed. */
class ScrollStepLambda(
    @JvmField val calculator: OffsetCalculator,
    private val session: ScrollSession,
    private val callback: ScrollCallback,
    private val scope: Spring,
) : () -> Unit {
    override fun invoke() = callback.onScrolled(scope.scrollBy(session.offset))
}

/** The end of the scroll: no offset is left. */
class ScrollFinishLambda(
    @JvmField val calculator: OffsetCalculator,
    private val session: ScrollSession,
    @JvmField val target: ScrollTarget,
    @Suppress("UNUSED_PARAMETER") kind: Byte,
) : () -> Unit {
    override fun invoke() {
        session.offset = 0f
    }
}

/** OffsetMapping: an offset in the original text to the transformed one. */
fun interface OffsetMapper {
    fun transform(offset: Int): Int
}

/** TextFieldValue as the selection update reads it. */
class FieldValue(@JvmField val text: String, @JvmField val selection: Long)

/** The field a suggested selection goes to: its value, offset mapping and the selection last pushed. */
class SelectionField(@JvmField var value: FieldValue, @JvmField var offsetMapper: OffsetMapper) {
    @JvmField var pendingSelection: TextRange? = null
    @JvmField val stateHolder = this

    fun currentState() = this

    fun update(newValue: FieldValue) {
        value = newValue
    }

    companion object {
        @JvmStatic fun withSelection(value: FieldValue, selection: Long) = FieldValue(value.text, selection)
    }
}

/** A suggester with the classifier it asks and the context it asks in. */
class TextSelectionSuggesterImpl(
    text: CharSequence,
    range: Long,
    helper: TextClassifierHelper,
    @JvmField val context: CoroutineContext,
    @JvmField val classifier: TextClassifier,
) : TextSelectionSuggester(text, range, helper)

/** Asks the suggester for the selection, given the classifier. */
class SelectionRequestLambda(
    @JvmField val selection: Long,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
    private val suggester: TextSelectionSuggesterImpl,
    @JvmField val text: String,
) : Function2<Any?, Any?, Any?> {
    private val request: suspend (TextClassifier) -> TextRange = { suggester.suggest(it) }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(classifier: Any?, completion: Any?): Any? = (request as Function2<Any?, Any?, Any?>).invoke(classifier, completion)
}

/** Runs the request with the suggester's classifier, in the context withContext gives it. */
class DispatchingLambda(
    private val suggester: TextSelectionSuggesterImpl,
    private val request: SelectionRequestLambda,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
    @Suppress("UNUSED_PARAMETER") kind: Byte,
    @Suppress("UNUSED_PARAMETER") flag: Boolean,
) : Function2<Any?, Any?, Any?> {
    override fun invoke(scope: Any?, completion: Any?): Any? = request.invoke(suggester.classifier, completion)
}

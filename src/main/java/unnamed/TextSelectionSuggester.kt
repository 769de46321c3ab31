/*
 * Asks a TextClassifier to suggest a selection around a packed range of the text and returns the
 * suggested range. The request uses the helper's locales, and on API 31 or higher it also asks for
 * text classification. When a classification comes back, the helper builds a result that is stored
 * in its shared state under its mutex. Otherwise, the helper's refineSelection is called with the
 * suggested range.
 */
package unnamed

import android.os.Build
import android.view.textclassifier.TextClassifier
import android.view.textclassifier.TextSelection
import kotlinx.coroutines.sync.withLock

open class TextSelectionSuggester(
    private val text: CharSequence,
    private val range: Long,
    private val classifierHelper: TextClassifierHelper
) {
    suspend fun suggest(textClassifier: TextClassifier): TextRange {
        val textSelectionRequestBuilder = TextSelection.Request.Builder(
            text,
            TextRange(range).start,
            TextRange(range).end
        ).setDefaultLocales(classifierHelper.locales)

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            TextSelectionApi31Helper.enableTextClassification(
                textSelectionRequestBuilder
            )
        }

        val textSelection = textClassifier.suggestSelection(
            textSelectionRequestBuilder.build()
        )

        // Start and end are packed into one Long, the same form from which range is unpacked
        // above.
        val selectedRange = RandomUtils.pack(
            textSelection.selectionStartIndex,
            textSelection.selectionEndIndex
        )

        // return if API level < 31 or no text classification result available
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S || textSelection.textClassification == null) {
            classifierHelper.refineSelection(text, selectedRange, textClassifier)
            return TextRange(selectedRange)
        }

        val textClassification = textSelection.textClassification
        val result = classifierHelper.buildResult(
            text,
            selectedRange,
            textClassification
        )
        // Holding the helper's mutex keeps this write serialized with other code that locks the
        // same mutex.
        classifierHelper.mutex.withLock {
            classifierHelper.state.value = result
        }
        return TextRange(selectedRange)
    }
}

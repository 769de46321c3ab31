@file:Suppress("ClassName")

package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlin.coroutines.EmptyCoroutineContext

/** launch and withContext under an obfuscated name (TaskState only takes it as a base with no members). */
open class l80 {
    companion object {
        /**
         * Java callers with a mask go through Tasks.launch.
         */
        @JvmStatic
        fun w(scope: CoroutineScope, context: CoroutineContext?, block: Function2<*, *, *>, mask: Int): Job = Tasks.launch(scope, context, block, mask)

        /**
         * The mask is ignored, and a null context launches with the scope's own context.
         */
        @JvmName("launchBlock")
        fun w(scope: CoroutineScope, context: CoroutineContext?, block: suspend CoroutineScope.() -> Unit, @Suppress("UNUSED_PARAMETER") mask: Int): Job =
            scope.launch(context ?: EmptyCoroutineContext, block = block)

        fun O(context: CoroutineContext, block: Function2<*, *, *>, completion: Continuation<*>): Any? = Tasks.withContext(context, block, completion)

        /**
         * The typed form calls withContext directly.
         */
        @JvmName("withContextBlock")
        suspend fun <T> O(context: CoroutineContext, block: suspend CoroutineScope.() -> T): T = kotlinx.coroutines.withContext(context, block)
    }
}

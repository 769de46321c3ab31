package unnamed

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/** The Application's start job under the name the Application gives it: SuspendBlock kind 23 (Remote Config's fetch and activate). */
class StartupJob(arity: Int, completion: Continuation<*>?, @Suppress("UNUSED_PARAMETER") kind: Byte) :
    Function2<Any?, Any?, Any?> by SuspendBlock(arity, completion as Continuation<Any?>?)

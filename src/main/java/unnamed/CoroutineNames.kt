package unnamed

import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED as SUSPENDED

// kotlin.coroutines and kotlinx.coroutines under the names that the code gives them.
typealias Continuation2 = kotlin.coroutines.Continuation<Any?>
typealias CoroutineCompletion = kotlin.coroutines.Continuation<Any?>
typealias TaskContinuation = kotlin.coroutines.Continuation<Any?>
typealias BaseSuspendLambda = SuspendLambdaBase
typealias CoroutineLambda = SuspendLambdaBase
typealias RestrictedSuspendBlock = SuspendLambdaBase
typealias RestrictedSuspendLambdaBase = SuspendLambdaBase
typealias Dispatchers = kotlinx.coroutines.Dispatchers
typealias CoroutineScope = kotlinx.coroutines.CoroutineScope
typealias lk0 = kotlinx.coroutines.CoroutineScope
typealias LaunchScope = kotlinx.coroutines.CoroutineScope
typealias CoroutineScopeRef = kotlinx.coroutines.CoroutineScope
typealias CoroutineScope2 = kotlinx.coroutines.CoroutineScope
typealias CoroutineScopeHandle = kotlinx.coroutines.CoroutineScope
typealias ScopeHandle = kotlinx.coroutines.CoroutineScope
typealias x24 = kotlinx.coroutines.Job
typealias JobHandle = kotlinx.coroutines.Job
typealias FlowCollector<T> = kotlinx.coroutines.flow.FlowCollector<T>
typealias SharingCommand = kotlinx.coroutines.flow.SharingCommand
typealias FlowCollector2 = kotlinx.coroutines.flow.FlowCollector<Any?>

object CoroutineSingletons2 { @JvmField val COROUTINE_SUSPENDED: Any = SUSPENDED }
object SuspendMarker { @JvmField val COROUTINE_SUSPENDED: Any = SUSPENDED }
object mk0 { @JvmField val COROUTINE_SUSPENDED: Any = SUSPENDED }
object CoroutineSignal { @JvmField val COROUTINE_SUSPENDED: Any = SUSPENDED }
object CoroutineState { @JvmField val COROUTINE_SUSPENDED: Any = SUSPENDED }
object CoroutineMarker { @JvmField val COROUTINE_SUSPENDED: Any = SUSPENDED }
object SuspendState { @JvmField val COROUTINE_SUSPENDED: Any = SUSPENDED }
object AppDispatchers {
    @JvmField val io = kotlinx.coroutines.Dispatchers.IO
    @JvmField val default = kotlinx.coroutines.Dispatchers.Default
}
object ComputeDispatchers { @JvmField val default = kotlinx.coroutines.Dispatchers.Default }
typealias FlowOwner = kotlinx.coroutines.flow.SharingStarted

package unnamed

import kotlinx.coroutines.CoroutineScope

// The merged lambdas and small holders that TaskRunner's bodies hand values to.

/** A merged no-argument lambda; kind 13 runs the block it holds (TaskRunner's start of processing, once permissions are held). */
class Finisher(@JvmField val target: Any?, @JvmField val kind: Byte) : ScopeProvider {
    /**
     * Kind 13 needs a Function0 target and kind 5 a NestedScrollNode. Every other kind does
     * nothing and returns Unit.
     */
    override fun invoke(): Any? = when (kind.toInt()) {
        13 -> (target as Function0<*>).invoke()
        5 -> (target as NestedScrollNode).nestedCoroutineScope()
        else -> Unit
    }

    fun finish() {
        // Runs invoke for its effect and drops the result.
        invoke()
    }
}

/** A merged no-argument lambda over a handler; kind 14 runs the handler when it is a block (a permission refusal's follow-up). */
class CallbackAdapter(@JvmField val handler: Any?, @JvmField val kind: Byte) : ScopeProvider {
    override fun invoke(): Any? {
        (handler as? Function0<*>)?.invoke()
        return Unit
    }
}

/** Where a dialog's dismissal goes. */
class DismissHandler(@JvmField val onDismiss: Function0<*>)

/** An item a list hands to its item callback. */
interface DispatchedItem

class ItemDispatcher(@JvmField val onItem: Callback2)

/** Holds the callback that a results item goes to. */
class ResultOwner(@JvmField val onResult: Callback2)

/** Maps layout coordinates to a position (packed offset). */
fun interface PositionMapper {
    fun map(coordinates: LayoutCoordinator): PackedOffset
}

/** Makes values; fromLong boxes a parsed number for a callback. */
interface ValueFactory {
    fun createValue(): Any

    companion object {
        /**
         * Returns value boxed as a java.lang.Long.
         */
        @JvmStatic fun fromLong(value: Long): Any = value
    }
}

/** A piece of suspending work that a semantics action starts. */
fun interface LaunchTarget {
    suspend fun run()
}

/** The launched block: runs its target's work in the launching scope. */
class LaunchBlock(private val target: LaunchTarget, @Suppress("UNUSED_PARAMETER") completion: Any?, @JvmField val kind: Byte) :
    suspend (CoroutineScope) -> Unit {
    /**
     * The scope is not used. The work is cancelled with the coroutine that runs it.
     */
    override suspend fun invoke(scope: CoroutineScope) = target.run()
}

/** The holder of an activity-result launcher, set once the launcher is registered. */
class LauncherHolder {
    /**
     * Null until the launcher is registered, so readers must handle null.
     */
    @JvmField var launcher: PermissionLauncher? = null
}

// Stand-in for androidx.lifecycle.Lifecycle (LifecycleHost), Lifecycle.State (LifecycleState) and LifecycleOwner (LifecycleOwnerImpl).
package unnamed

enum class LifecycleState {
    DESTROYED, INITIALIZED, CREATED, STARTED, RESUMED;

    fun isAtLeast(state: LifecycleState): Boolean = this >= state
}

abstract class LifecycleHost {
    abstract val currentState: LifecycleState

    abstract fun addObserver(observer: androidx.lifecycle.LifecycleObserver)

    abstract fun removeObserver(observer: androidx.lifecycle.LifecycleObserver)

    // The lifecycleScope of this lifecycle, made on first use.
    @JvmField
    var scope: LifecycleScope? = null

    /**
     * Has no ON_ANY, unlike Lifecycle.Event.
     */
    enum class Event(val targetState: LifecycleState) {
        ON_CREATE(LifecycleState.CREATED), ON_START(LifecycleState.STARTED), ON_RESUME(LifecycleState.RESUMED),
        ON_PAUSE(LifecycleState.STARTED), ON_STOP(LifecycleState.CREATED), ON_DESTROY(LifecycleState.DESTROYED)
    }
}

interface LifecycleOwnerImpl {
    val lifecycle: LifecycleHost
}

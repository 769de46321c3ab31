// Stand-in for androidx.lifecycle.LifecycleRegistry and the lifecycle observer interfaces: moves each observer through the events up or down to the current state.
package androidx.lifecycle

import unnamed.LifecycleHost
import unnamed.LifecycleOwnerImpl
import unnamed.LifecycleState

interface LifecycleObserver

fun interface LifecycleEventObserver : LifecycleObserver {
    fun onStateChanged(source: LifecycleOwnerImpl, event: LifecycleHost.Event)
}

interface DefaultLifecycleObserver : LifecycleObserver {
    fun onCreate(owner: LifecycleOwnerImpl) {}
    fun onStart(owner: LifecycleOwnerImpl) {}
    fun onResume(owner: LifecycleOwnerImpl) {}
    fun onPause(owner: LifecycleOwnerImpl) {}
    fun onStop(owner: LifecycleOwnerImpl) {}
    fun onDestroy(owner: LifecycleOwnerImpl) {}
}

class LifecycleRegistry(private val owner: LifecycleOwnerImpl) : LifecycleHost() {
    private val observers = LinkedHashMap<LifecycleObserver, LifecycleState>()

    override var currentState: LifecycleState = LifecycleState.INITIALIZED
        set(value) {
            field = value
            sync()
        }

    fun handleLifecycleEvent(event: Event) {
        currentState = event.targetState
    }

    override fun addObserver(observer: LifecycleObserver) {
        if (observers.containsKey(observer)) return
        observers[observer] = if (currentState == LifecycleState.DESTROYED) LifecycleState.DESTROYED else LifecycleState.INITIALIZED
        sync()
    }

    override fun removeObserver(observer: LifecycleObserver) {
        observers.remove(observer)
    }

    // One event at a time to the first observer out of step, until all are in step; callbacks may add or remove observers.
    private fun sync() {
        // Down events go to the earliest-added observer first; the real registry sends them to the
        // newest observer first.
        while (true) {
            val entry = observers.entries.firstOrNull { it.value != currentState } ?: return
            val up = entry.value < currentState
            val event = when (entry.value) {
                // Going from INITIALIZED straight to DESTROYED sends no event here; the real
                // registry throws instead.
                LifecycleState.INITIALIZED -> if (up) Event.ON_CREATE else null
                LifecycleState.CREATED -> if (up) Event.ON_START else Event.ON_DESTROY
                LifecycleState.STARTED -> if (up) Event.ON_RESUME else Event.ON_STOP
                LifecycleState.RESUMED -> Event.ON_PAUSE
                LifecycleState.DESTROYED -> null
            }
            val observer = entry.key
            observers[observer] = event?.targetState ?: currentState
            if (event == null) continue
            if (observer is DefaultLifecycleObserver) {
                when (event) {
                    Event.ON_CREATE -> observer.onCreate(owner)
                    Event.ON_START -> observer.onStart(owner)
                    Event.ON_RESUME -> observer.onResume(owner)
                    Event.ON_PAUSE -> observer.onPause(owner)
                    Event.ON_STOP -> observer.onStop(owner)
                    Event.ON_DESTROY -> observer.onDestroy(owner)
                }
            }
            if (observer is LifecycleEventObserver) observer.onStateChanged(owner, event)
        }
    }
}

// Stand-in for androidx.activity OnBackPressedDispatcher and OnBackPressedCallback: the last enabled callback takes a back press, else the activity's own handling runs.
package androidx.activity

import androidx.lifecycle.LifecycleEventObserver
import unnamed.LifecycleHost
import unnamed.LifecycleOwnerImpl
import unnamed.LifecycleState

abstract class OnBackPressedCallback(@JvmField var isEnabled: Boolean) {
    internal var dispatcher: OnBackPressedDispatcher? = null

    abstract fun handleOnBackPressed()

    fun remove() {
        dispatcher?.callbacks?.remove(this)
    }
}

class OnBackPressedDispatcher(private val fallback: Runnable) {
    internal val callbacks = ArrayList<OnBackPressedCallback>()

    // With an owner the callback goes away when the owner is destroyed.
    fun addCallback(owner: LifecycleOwnerImpl?, callback: OnBackPressedCallback) {
        if (owner != null) {
            if (owner.lifecycle.currentState == LifecycleState.DESTROYED) return
            owner.lifecycle.addObserver(LifecycleEventObserver { _, event ->
                if (event == LifecycleHost.Event.ON_DESTROY) callback.remove()
            })
        }
        // Active at once; in AndroidX an owner's callback counts only while started.
        callback.dispatcher = this
        callbacks.add(callback)
    }

    fun onBackPressed() {
        callbacks.lastOrNull { it.isEnabled }?.handleOnBackPressed() ?: fallback.run()
    }
}

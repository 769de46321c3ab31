// Stand-in for androidx.activity.ComponentActivity (BaseComponentActivity, BaseActivity) and AppCompatActivity (CompatActivity): lifecycle, result launchers, back dispatcher, view models and saved state over android.app.Activity.
package unnamed

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.OnBackPressedDispatcher
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContract
import androidx.lifecycle.CreationExtras
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore

open class BaseComponentActivity : Activity(), LifecycleOwnerImpl {
    @JvmField
    val lifecycleRegistry = LifecycleRegistry(this)

    @JvmField
    val savedStateController = SavedStateController()

    private val contextListeners = ArrayList<ContextListener>()
    private val launchers = ArrayList<ResultLauncher>()
    private var store: ViewModelStore? = null

    override val lifecycle: LifecycleHost
        get() = lifecycleRegistry

    val onBackPressedDispatcher = OnBackPressedDispatcher { super.onBackPressed() }

    fun backDispatcher() = onBackPressedDispatcher

    // Kept across configuration changes, cleared when the activity ends for good.
    val viewModelStore: ViewModelStore
        get() = store ?: ((lastNonConfigurationInstance as ViewModelStore?) ?: ViewModelStore()).also { store = it }

    val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = ViewModelProvider.defaultFactory(application)

    val defaultViewModelCreationExtras: CreationExtras
        get() = CreationExtras().apply { map[CreationExtras.APPLICATION_KEY] = application }

    fun addContextListener(listener: ContextListener) {
        contextListeners.add(listener)
    }

    /**
     * Registering works in any lifecycle state here; androidx throws IllegalStateException once
     * the activity is started.
     */
    fun <I, O> registerForActivityResult(contract: ActivityResultContract<I, O>, callback: ActivityResultCallback<O>): ActivityResultLauncher<I> {
        @Suppress("UNCHECKED_CAST")
        val launcher = ResultLauncher(this, 0xA000 + launchers.size, contract as ActivityResultContract<Any?, Any?>, callback as ActivityResultCallback<Any?>)
        launchers.add(launcher)
        @Suppress("UNCHECKED_CAST")
        return launcher as ActivityResultLauncher<I>
    }

    @Suppress("UNCHECKED_CAST")
    fun registerLauncher(callback: ActivityResultCallback<*>, contract: ActivityResultContract<*, *>): ResultLauncher =
        registerForActivityResult(contract as ActivityResultContract<Any?, Any?>, callback as ActivityResultCallback<Any?>) as ResultLauncher

    fun registerForResult(callback: ActivityResultCallback<*>, contract: ActivityResultContract<*, *>) = registerLauncher(callback, contract)

    override fun onCreate(savedInstanceState: Bundle?) {
        savedStateController.registry.restored = savedInstanceState?.getBundle(SavedStateController.KEY)
        contextListeners.forEach { it.onContextAvailable(this) }
        super.onCreate(savedInstanceState)
        lifecycleRegistry.handleLifecycleEvent(LifecycleHost.Event.ON_CREATE)
    }

    override fun onStart() {
        super.onStart()
        lifecycleRegistry.handleLifecycleEvent(LifecycleHost.Event.ON_START)
    }

    override fun onResume() {
        super.onResume()
        lifecycleRegistry.handleLifecycleEvent(LifecycleHost.Event.ON_RESUME)
    }

    override fun onPause() {
        lifecycleRegistry.handleLifecycleEvent(LifecycleHost.Event.ON_PAUSE)
        super.onPause()
    }

    override fun onStop() {
        lifecycleRegistry.handleLifecycleEvent(LifecycleHost.Event.ON_STOP)
        super.onStop()
    }

    override fun onDestroy() {
        lifecycleRegistry.handleLifecycleEvent(LifecycleHost.Event.ON_DESTROY)
        if (!isChangingConfigurations) store?.clear()
        super.onDestroy()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putBundle(SavedStateController.KEY, savedStateController.registry.save())
    }

    override fun onRetainNonConfigurationInstance(): Any? = viewModelStore

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() = onBackPressedDispatcher.onBackPressed()

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        val launcher = launchers.firstOrNull { it.requestCode == requestCode }
        if (launcher != null) launcher.deliver(resultCode, data) else super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        launchers.firstOrNull { it.requestCode == requestCode }?.deliver(RESULT_OK, Intent().putExtra("grants", grantResults))
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    fun interface ContextListener {
        fun onContextAvailable(context: Context)
    }
}

abstract class BaseActivity : BaseComponentActivity()

open class CompatActivity : BaseComponentActivity()

// Stand-in for SavedStateRegistryController (savedStateController) and SavedStateRegistry (StateRegistry).
class SavedStateController {
    @JvmField
    val registry = StateRegistry()

    companion object {
        const val KEY = "androidx.lifecycle.BundlableSavedStateRegistry.key"
    }
}

class StateRegistry {
    private val providers = LinkedHashMap<String, Provider>()
    internal var restored: Bundle? = null

    fun registerProvider(key: String, provider: Provider) {
        require(providers.putIfAbsent(key, provider) == null) { "SavedStateProvider with the given key is already registered" }
    }

    /**
     * Before onCreate this stub gives null; androidx throws IllegalStateException when state is
     * consumed before restore.
     */
    fun consumeRestoredStateForKey(key: String): Bundle? = restored?.getBundle(key)?.also { restored?.remove(key) }

    internal fun save() = Bundle().apply { providers.forEach { (key, provider) -> putBundle(key, provider.saveState()) } }

    fun interface Provider {
        fun saveState(): Bundle
    }
}

// AppCompat's saved-state provider and context listener: the stand-in has no AppCompat delegate, so there is nothing to keep or install.
class CompatStateProvider(private val activity: CompatActivity) : StateRegistry.Provider {
    override fun saveState() = Bundle()
}

class CompatContextListener(private val activity: CompatActivity) : BaseComponentActivity.ContextListener {
    override fun onContextAvailable(context: Context) {}
}

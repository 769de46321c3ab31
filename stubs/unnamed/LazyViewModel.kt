// Stand-in for androidx.lifecycle.ViewModelLazy (LazyViewModel), the viewModels() producers of an activity's store, factory and extras, and CloseableCoroutineScope (CloseableScope).
package unnamed

import androidx.lifecycle.CreationExtras
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import kotlin.coroutines.CoroutineContext
import kotlin.reflect.KClass
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel

class CloseableScope(override val coroutineContext: CoroutineContext) : CoroutineScope, AutoCloseable {
    override fun close() = coroutineContext.cancel()
}

// Finds the view model in the store on first use, or has the factory make it and keeps it there.
class LazyViewModel(
    private val viewModelClass: KClass<*>,
    private val storeProducer: Function0<*>,
    private val factoryProducer: Function0<*>,
    private val extrasProducer: Function0<*>,
) : Lazy<ViewModel> {
    private var cached: ViewModel? = null

    override val value: ViewModel
        get() = cached ?: run {
            val store = storeProducer.invoke() as ViewModelStore
            val key = "androidx.lifecycle.ViewModelProvider.DefaultKey:" + viewModelClass.java.canonicalName
            // A model stored under the key is returned without a class check, unlike
            // ViewModelProvider, which replaces one of another class.
            @Suppress("UNCHECKED_CAST")
            val made = store[key] ?: (factoryProducer.invoke() as ViewModelProvider.Factory)
                .create(viewModelClass.java as Class<ViewModel>, extrasProducer.invoke() as CreationExtras)
                .also { store.put(key, it) }
            made.also { cached = it }
        }

    override fun isInitialized() = cached != null
}

// One producer of viewModels(): 's' gives the activity's store, 'f' its default factory, 'e' its default extras.
open class ViewModelParts(private val activity: BaseComponentActivity, private val part: Char) : Function0<Any> {
    override fun invoke(): Any = when (part) {
        's' -> activity.viewModelStore
        'f' -> activity.defaultViewModelProviderFactory
        else -> activity.defaultViewModelCreationExtras
    }
}

class ViewModelProducer(activity: BaseComponentActivity, kind: Byte) : ViewModelParts(activity, "sefsese"[kind.toInt()])

class PermissionViewModelProducer(activity: BaseComponentActivity, kind: Byte) : ViewModelParts(activity, "fse"[kind.toInt()])

class OnboardingViewModelProducer(activity: BaseComponentActivity, kind: Byte) : ViewModelParts(activity, "fsese"[kind.toInt()])

class ActivityComponentSupplier(activity: BaseComponentActivity, kind: Byte) : ViewModelParts(activity, "se"[kind.toInt()])

class ViewModelFactorySupplier(activity: BaseComponentActivity, kind: Byte) : ViewModelParts(activity, "f"[kind.toInt()])

class ViewModelSource(activity: BaseComponentActivity, kind: Byte) : ViewModelParts(activity, "sese"[kind.toInt()])

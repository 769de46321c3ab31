// Stands in for AndroidX lifecycle's ViewModel, ViewModelProvider.Factory and the initializer factory builder (initializer { } / build()) under obfuscated names.
package unnamed

import androidx.lifecycle.CreationExtras
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import kotlin.reflect.KClass

typealias qp4 = ViewModel

typealias ts1 = ViewModelProvider.Factory

/** Collects one initializer per view-model class; the factory it builds makes each class through its initializer. */
class us1 {
    private val initializers = LinkedHashMap<Class<*>, (CreationExtras) -> ViewModel>()

    fun a(modelClass: KClass<out ViewModel>, initializer: (CreationExtras) -> ViewModel) {
        initializers[modelClass.java] = initializer
    }

    fun b(): ts1 = object : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>, extras: CreationExtras): T =
            (initializers[modelClass] ?: throw IllegalArgumentException("No initializer set for ${modelClass.name}"))(extras) as T
    }
}

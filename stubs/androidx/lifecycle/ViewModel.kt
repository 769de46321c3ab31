// Stand-in for androidx.lifecycle ViewModel, ViewModelStore, ViewModelProvider.Factory, CreationExtras and viewModelScope.
@file:JvmName("ViewModelKt")

package androidx.lifecycle

import android.app.Application
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import unnamed.CloseableScope

abstract class ViewModel {
    private val closeables = LinkedHashMap<String, AutoCloseable>()
    private var cleared = false

    fun addCloseable(key: String, closeable: AutoCloseable) {
        synchronized(closeables) {
            if (cleared) closeable.close() else closeables[key] = closeable
        }
    }

    fun getCloseable(key: String): AutoCloseable? = synchronized(closeables) { closeables[key] }

    protected open fun onCleared() {}

    fun clear() {
        val all = synchronized(closeables) {
            cleared = true
            closeables.values.toList().also { closeables.clear() }
        }
        all.forEach { it.close() }
        onCleared()
    }
}

class ViewModelStore {
    private val map = LinkedHashMap<String, ViewModel>()

    fun put(key: String, viewModel: ViewModel) {
        map.put(key, viewModel)?.clear()
    }

    operator fun get(key: String): ViewModel? = map[key]

    fun clear() {
        map.values.forEach { it.clear() }
        map.clear()
    }
}

open class CreationExtras {
    @JvmField
    val map = HashMap<Any, Any?>()

    operator fun get(key: Any): Any? = map[key]

    companion object {
        @JvmField
        val APPLICATION_KEY = Any()
    }
}

object ViewModelProvider {
    interface Factory {
        fun <T : ViewModel> create(modelClass: Class<T>, extras: CreationExtras): T
    }

    // Builds a view model through its (Application) constructor, or else its no-argument one.
    @JvmStatic
    fun defaultFactory(application: Application?) = object : Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>, extras: CreationExtras): T {
            // Any class with an (Application) constructor gets it here, even with a null
            // application; the real factory does so only for AndroidViewModel subclasses.
            val withApplication = modelClass.constructors.firstOrNull { it.parameterTypes.contentEquals(arrayOf(Application::class.java)) }
            @Suppress("UNCHECKED_CAST")
            return if (withApplication != null) withApplication.newInstance(application) as T
            else modelClass.getDeclaredConstructor().apply { isAccessible = true }.newInstance()
        }
    }
}

private const val JOB_KEY = "androidx.lifecycle.viewmodel.internal.ViewModelCoroutineScope.JOB_KEY"

// Made on first use, cancelled when the view model is cleared.
val ViewModel.viewModelScope: CoroutineScope
    get() = synchronized(this) {
        getCloseable(JOB_KEY) as CloseableScope?
            ?: CloseableScope(SupervisorJob() + Dispatchers.Main.immediate).also { addCloseable(JOB_KEY, it) }
    }

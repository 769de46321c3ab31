// Stands in for Jetpack Compose's runtime: composition locals and the maps of their values.
package unnamed

import android.view.View

// A value looked up by the groups inside its provider; outside any provider it is the default's result.
open class CompositionLocal(private val defaultValue: Any?) {
    fun provides(value: Any?) = bd3(this, value)

    /**
     * Runs the default's block on every lookup outside a provider; Compose computes it once.
     */
    internal fun defaultValue(): Any? = defaultValue?.let { invokeBlock(it) }
}

open class ProvidedValue(@JvmField val local: CompositionLocal, @JvmField val value: Any?)

open class ProvidedLocal(local: CompositionLocal, value: Any?) : ProvidedValue(local, value)

class bd3(local: CompositionLocal, value: Any?) : ProvidedLocal(local, value)

// CompositionLocalProvider: content(composer, changed) sees the provided values.
object CompositionProviders {
    @JvmStatic fun provide(values: Array<out ProvidedValue>, content: Any, composer: Composer, changed: Int) {
        composer.startProviders(values)
        invokeBlock(content, composer, changed shr 3 and 14)
        composer.endProviders()
    }
}

object LocalProviders {
    @JvmStatic fun provide(value: ProvidedValue, content: Any, composer: Composer, changed: Int) =
        CompositionProviders.provide(arrayOf(value), content, composer, changed)
}

open class CompositionLocalKey(defaultValue: Any?) : CompositionLocal(defaultValue)

// The obfuscated name of a composition local; a = provides.
open class ez0(defaultValue: Any?) : CompositionLocalKey(defaultValue) {
    fun a(value: Any?) = provides(value)
}

open class LocalMap internal constructor(internal val values: Map<CompositionLocal, Any?>)

open class LocalsMap internal constructor(values: Map<CompositionLocal, Any?>) : LocalMap(values)

class g53 internal constructor(values: Map<CompositionLocal, Any?>) : LocalsMap(values) {
    fun get(local: CompositionLocal): Any? = if (values.containsKey(local)) values[local] else local.defaultValue()

    internal fun with(provided: Array<out ProvidedValue>) = g53(values + provided.map { it.local to it.value })
}

object PlatformLocals {
    @JvmField val LOCAL_CONTEXT = ez0({ Composer.current!!.context })
    /**
     * Null outside a provider in this stub; Compose's LocalView throws instead.
     */
    @JvmField val localView = ez0({ null as View? })
    @JvmField val LOCAL_CONFIGURATION = ez0({ Composer.current!!.context.resources.configuration })
}

// LocalConfiguration under its obfuscated name.
object ib {
    @JvmField val a = PlatformLocals.LOCAL_CONFIGURATION
}

// LocalPinnableContainer: none unless a lazy list provides one.
object PinnableLocals {
    @JvmField val localPinnableContainer = ez0({ null })
}

// The theme's scope and palette locals: absent until a theme provides them.
object Locals {
    @JvmField val LOCAL_SCOPE = ez0({ null })
    @JvmField val LOCAL_PALETTE = ez0({ null })
}

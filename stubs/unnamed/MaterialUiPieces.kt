// Stands in for what MaterialUiUtils names from Firebase Sessions (the shared session repository behind its entry point), GMS's object wrapper and reporting flags, and lambdas it keeps in fields that nothing reads.
package unnamed

import java.util.function.Supplier

class SharedSessionRepository {
    @Volatile var hasActiveSession = false

    fun endSession() { hasActiveSession = false }
}

interface SessionEntryPoint

class SessionComponent {
    private val repository = SharedSessionRepository()
    @JvmField val sessionRepositoryProvider = Supplier<Any> { repository }
}

class ComponentHolder private constructor() {
    private val component = SessionComponent()

    fun entryPoint(@Suppress("UNUSED_PARAMETER") type: Class<*>): Any = component

    companion object {
        private val holder = ComponentHolder()
        @JvmStatic fun instance() = holder
    }
}

class WrappedObject(@JvmField val value: Any?)

object WrapperUtils {
    @JvmStatic fun unwrap(wrapped: WrappedObject?): Any? = wrapped?.value
}

object ReportingFlags {
    @JvmField val sampleRate = Supplier<Any> { 1.0 }
}

/** A lambda of any arity up to two that does nothing. */
class MaterialPresetLambda(@JvmField val kind: Int) : Function0<Any?>, Function1<Any?, Any?>, Function2<Any?, Any?, Any?> {
    override fun invoke(): Any? = Unit
    override fun invoke(p1: Any?): Any? = Unit
    override fun invoke(p1: Any?, p2: Any?): Any? = Unit
}
typealias PresetComposableBody = MaterialPresetLambda
typealias PresetCallback = MaterialPresetLambda
typealias PresetHandler = MaterialPresetLambda
typealias PresetAction = MaterialPresetLambda
typealias PresetProvider = MaterialPresetLambda

// Stands in for outside helpers used by ImageCompressUtils: the PickVisualMedia types, a bit reader, Guava's
// key-strength builder, and kotlinx-coroutines' scope-coroutine internals.
package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext

/** PickVisualMedia's media types. */
sealed class UiService
object ImagesType : UiService()
object VideosType : UiService()
object NoneType : UiService()

/** Reads a byte array bit by bit, most significant bit first. */
class BitWriter(private val data: ByteArray, private val limit: Int = data.size) {
    private var position = 0

    fun bitsLeft(): Int = limit * 8 - position

    fun readBitInt(): Boolean = readBits(1) == 1

    fun readBits(n: Int): Int {
        var value = 0
        repeat(n) {
            val bit = (data[position shr 3].toInt() shr (7 - (position and 7))) and 1
            value = (value shl 1) or bit
            position++
        }
        return value
    }

    fun skipBits(n: Int) {
        position += n
    }

    fun skip() = skipBits(1)
}

class KeyEntry(@JvmField val repeating: Boolean)

class KeyState {
    @JvmField var defaults: Any? = null
    @JvmField val repeatingKeys: MutableMap<KeyEntry, Any> = LinkedHashMap()
    @JvmField val singleKeys: MutableMap<KeyEntry, Any> = LinkedHashMap()

    companion object {
        @JvmField val REPEATING_VALUE: Any = Any()
        @JvmField val SINGLE_VALUE: Any = Any()
    }
}

open class AtomicHolder

interface StrengthOption

enum class ReferenceStrength : StrengthOption { STRONG, WEAK }

class CacheBuilder(@Suppress("UNUSED_PARAMETER") kind: Byte, @Suppress("UNUSED_PARAMETER") flag: Boolean) {
    @JvmField var keyStrength: Any? = null
}

/** A map whose keys are held as the builder's key strength says (weakly for WEAK). */
class WeakKeyCache(builder: CacheBuilder) {
    /**
     * Weak keys here match by equals(), as in WeakHashMap; Guava's MapMaker compares weak keys by
     * identity.
     */
    val map: MutableMap<Any?, Any?> =
        if (builder.keyStrength == ReferenceStrength.WEAK) java.util.Collections.synchronizedMap(java.util.WeakHashMap())
        else java.util.concurrent.ConcurrentHashMap()
}

/** A coroutine's exceptional final state. */
class FailedCompletion(@JvmField val cause: Throwable, @JvmField val handled: Boolean)

object JobStates {
    @JvmField val COMPLETING_WAITING_CHILDREN: Any = Any()

    @JvmStatic fun unboxState(state: Any?): Any? = state
}

object CoroutineIntrinsics {
    /** Starts [block] with [receiver] in the caller's thread, without dispatching. */
    @Suppress("UNCHECKED_CAST")
    @JvmStatic fun startUnintercepted(block: Any, receiver: Any?, completion: Continuation<*>): Any? =
        (block as Function2<Any?, Continuation<*>, Any?>).invoke(receiver, completion)
}

/** A coroutine that runs a block in the caller's scope and keeps its final state. */
open class ScopedCoroutine(override val context: CoroutineContext) : Continuation<Any?> {
    @JvmField var state: Any? = null

    override fun resumeWith(result: Result<Any?>) {
        makeCompletingOnce(result.fold({ it }, { FailedCompletion(it, false) }))
    }

    fun makeCompleting(proposed: Any?): Boolean {
        state = proposed
        return true
    }

    fun makeCompletingOnce(proposed: Any?): Any? {
        state = proposed
        return proposed
    }

    open fun afterCompletionUndispatched() {}
}

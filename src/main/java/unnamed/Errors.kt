@file:Suppress("ClassName")

package unnamed

import android.util.Log

// Intrinsics-style checks and thrown errors under the names the code uses; each hands on to kotlin-stdlib.

object Errors {
    /**
     * Throws IllegalArgumentException when other is error itself, as Throwable.addSuppressed does.
     */
    @JvmStatic fun addSuppressed(error: Throwable, other: Throwable) = error.addSuppressed(other)
    /**
     * Any?.toString() turns a null message into the text "null", so every helper here always has a
     * message.
     */
    @JvmStatic fun argumentError(message: Any?): Nothing = throw IllegalArgumentException(message.toString())
    /**
     * Every no-branch helper in this file throws the same NoWhenBranchMatchedException, with no
     * message.
     */
    @JvmStatic fun c(): Nothing = throw NoWhenBranchMatchedException()
    /**
     * error() throws IllegalStateException; the fail and state helpers differ only in name.
     */
    @JvmStatic fun fail(message: Any?): Nothing = error(message.toString())
    @JvmStatic fun failArgument(message: Any?): Nothing = throw IllegalArgumentException(message.toString())
    @JvmStatic fun failState(message: Any?): Nothing = error(message.toString())
    @JvmStatic fun failWith(message: Any?): Nothing = error(message.toString())
    @JvmStatic fun illegalArgument(message: Any?): Nothing = throw IllegalArgumentException(message.toString())
    @JvmStatic fun illegalState(message: Any?): Nothing = error(message.toString())
    /**
     * The log helpers return normally; every other member of this object throws.
     */
    @JvmStatic fun logError(message: Any?) { Log.e("Errors", message.toString()) }
    @JvmStatic fun logFailure(message: Any?) { Log.e("Errors", message.toString()) }
    @JvmStatic fun logWarning(message: Any?) { Log.w("Errors", message.toString()) }
    @JvmStatic fun noMatch(): Nothing = throw NoWhenBranchMatchedException()
    @JvmStatic fun noMatchingBranch(): Nothing = throw NoWhenBranchMatchedException()
    @JvmStatic fun noWhenBranch(): Nothing = throw NoWhenBranchMatchedException()
    @JvmStatic fun noWhenBranchMatched(): Nothing = throw NoWhenBranchMatchedException()
    @JvmStatic fun nullPointer(message: Any?): Nothing = throw NullPointerException(message.toString())
    @JvmStatic fun o(message: Any?): Nothing = error(message.toString())
    @JvmStatic fun stateError(message: Any?): Nothing = error(message.toString())
    @JvmStatic fun throwIllegalArgument(message: Any?): Nothing = throw IllegalArgumentException(message.toString())
    @JvmStatic fun throwIllegalState(message: Any?): Nothing = error(message.toString())
    @JvmStatic fun throwIndexOutOfBounds(message: Any?): Nothing = throw IndexOutOfBoundsException(message.toString())
    @JvmStatic fun throwNoWhenBranchMatched(): Nothing = throw NoWhenBranchMatchedException()
    @JvmStatic fun unexpected(): Nothing = throw NoWhenBranchMatchedException()
    @JvmStatic fun unreachable(): Nothing = throw NoWhenBranchMatchedException()
}

object Failures {
    @JvmStatic fun illegalState(message: Any?): Nothing = error(message.toString())
    /**
     * The value follows the prefix: illegalState(42, "bad id: ") throws with "bad id: 42".
     */
    @JvmStatic fun illegalState(value: Any?, prefix: String): Nothing = error(prefix + value)
    @JvmStatic fun nullPointer(message: Any?): Nothing = throw NullPointerException(message.toString())
    @JvmStatic fun unreachable(): Nothing = throw NoWhenBranchMatchedException()
}

object Checks {
    /**
     * Structural ==, null-safe: areEqual(null, null) is true, and a null first argument calls no
     * equals.
     */
    @JvmStatic fun areEqual(first: Any?, second: Any?): Boolean = first == second
    /**
     * require throws IllegalArgumentException with "Failed requirement." when value is false.
     */
    @JvmStatic fun checkArgument(value: Boolean) = require(value)
    /**
     * Does nothing; the caller evaluates the argument before the call.
     */
    @JvmStatic fun consume(value: Any?) {}
    @JvmStatic fun fail(): Nothing = throw IllegalArgumentException()
    @JvmStatic fun fail(message: Any?): Nothing = throw IllegalArgumentException(message.toString())
    @JvmStatic fun failWith(message: Any?, prefix: String): Nothing = error(prefix + message)
    /**
     * The same text Kotlin gives for an unset lateinit property.
     */
    @JvmStatic fun throwUninitializedProperty(name: String): Nothing = throw UninitializedPropertyAccessException("lateinit property $name has not been initialized")
}

object NullChecks {
    @JvmStatic fun uninitialized(name: String): Nothing = throw UninitializedPropertyAccessException("lateinit property $name has not been initialized")
}

object Equality {
    @JvmStatic fun areEqual(first: Any?, second: Any?): Boolean = first == second
    /**
     * Uses equals, not identity: two distinct but equal strings count as the same.
     */
    @JvmStatic fun same(first: Any?, second: Any?): Boolean = first == second
}

object EqualityUtils {
    @JvmStatic fun areEqual(first: Any?, second: Any?): Boolean = first == second
}

object ErrorUtil {
    @JvmStatic fun illegalState(message: Any?): Nothing = error(message.toString())
}

object ExceptionHelper {
    @JvmStatic fun illegalState(message: Any?): Nothing = error(message.toString())
}

object ErrorFactory {
    /**
     * Returns the exception without throwing it; the caller has to throw it.
     */
    @JvmStatic fun illegalState(message: Any?) = IllegalStateException(message.toString())
}

object ComposePreconditions {
    @JvmStatic fun throwIllegalState(message: Any?): Nothing = error(message.toString())
}

object RuntimeChecks {
    @JvmStatic fun fail(message: Any?): Nothing = error(message.toString())
}

object StateErrors {
    @JvmStatic fun fail(message: Any?): Nothing = error(message.toString())
}

object StateChecks {
    @JvmStatic fun fail(message: Any?): Nothing = error(message.toString())
}

object Requirements {
    @JvmStatic fun fail(message: Any?): Nothing = throw IllegalArgumentException(message.toString())
}

object Nulls {
    @JvmStatic fun fail(message: Any?): Nothing = throw NullPointerException(message.toString())
}

object Assertions {
    /**
     * Throws NullPointerException, as Nulls.fail does, not an assertion error.
     */
    @JvmStatic fun fail(message: Any?): Nothing = throw NullPointerException(message.toString())
}

// Also a merged lambda class: kind 4 is a spaced arrangement's alignment, which the layout stand-in does not read.
class ph4(@JvmField val kind: Byte) {
    companion object {
        @JvmStatic fun n(message: Any?): Nothing = throw IllegalArgumentException(message.toString())
        @JvmStatic fun o(message: Any?): Nothing = error(message.toString())
    }
}

object l72 {
    @JvmStatic fun s(message: Any?): Nothing = throw NullPointerException(message.toString())
}

object WhenErrors {
    @JvmStatic fun noBranchMatched(): Nothing = throw NoWhenBranchMatchedException()
}

object ErrorThrowers {
    @JvmStatic fun noWhenBranchMatched(): Nothing = throw NoWhenBranchMatchedException()
}

object Exceptions {
    @JvmStatic fun noWhenBranchMatched(): Nothing = throw NoWhenBranchMatchedException()
}

object ComposeErrors {
    /**
     * Returns the exception rather than throwing it.
     */
    @JvmStatic fun invalidBranch(composer: Any?, key: Int, changed: Boolean) = NoWhenBranchMatchedException()
}

object ExceptionHelpers {
    @JvmStatic fun throwNullPointer(message: Any?): Nothing = throw NullPointerException(message.toString())
}

object ScopeErrors {
    /**
     * The scope follows the message: failWithScope(s, "no scope: ") gives "no scope: " followed by
     * s.toString().
     */
    @JvmStatic fun failWithScope(scope: Any?, message: String): Nothing = error(message + scope)
}

object UnreachableErrors {
    /**
     * Throws IllegalStateException with no message.
     */
    @JvmStatic fun raise(): Nothing = throw IllegalStateException()
}

object FrameErrors {
    @JvmStatic fun raise(): Nothing = throw IllegalStateException()
}

/**
 * Top-level, so Java callers reach it as a static method of ErrorsKt.
 */
fun throwIllegalStateException(message: Any?): Nothing = error(message.toString())

fun throwNullPointerException(message: Any?): Nothing = throw NullPointerException(message.toString())

object ThrowableUtils {
    // Plain addSuppressed: it still throws IllegalArgumentException when other is error itself.
    @JvmStatic fun addSuppressedSafely(error: Throwable, other: Throwable) = error.addSuppressed(other)
}

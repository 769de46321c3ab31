// Stand-in for Firebase Crashlytics under the name the storage code gives it: reports go to Logcat only.
package unnamed

open class ErrorReporter : CrashReporter() {
    fun report(throwable: Throwable) = recordException(throwable)

    companion object {
        @JvmField val DEFAULT = ErrorReporter()
    }
}

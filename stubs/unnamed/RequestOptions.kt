// Stand-in for a library request's options, as JsonRequestHolder keeps them and FileCleanupJob reads them: whether the result is verified.
package unnamed

open class RequestOptions @JvmOverloads constructor(@JvmField val shouldVerify: Boolean = false)

// Stand-in for Mobile Ads' signal-request callbacks: the callback base, its error and query result, and the target that results go to (no ad request is ever made here).
package unnamed

abstract class RequestCallback {
    abstract fun onFailure(status: RequestError)

    abstract fun onSuccess(result: Any?)
}

open class RequestError(@JvmField val code: Int, @JvmField val message: String?)

open class QueryResult(@JvmField val query: String?)

abstract class RequestTarget {
    abstract fun deliverError(status: Any?)

    abstract fun deliverQueryResult(result: QueryResult, name: String?)

    abstract fun deliverResult(result: Any?, name: String?)

    companion object {
        @JvmStatic
        fun toErrorStatus(error: RequestError): Any = "${error.code}: ${error.message}"
    }
}

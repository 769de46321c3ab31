/*
 * Turns the replies of a parent or child object into xn4 values for postFling and preFling, and
 * exposes a coroutine scope taken from a provider. postFling asks the parent's R0() when it is
 * non-null and otherwise the child, while preFling asks only the parent. Each method wraps the
 * reply's a field in a new xn4 and gives zero when no object answers.
 */
package unnamed

class NestedScrollDelegate : NestedScopeOwner {
    var parent: mq2? = null
    var child: mq2? = null

    override var scope: CoroutineScope? = null
    var scopeProvider: ScopeProvider = OwnerLambda(this, 4)

    suspend fun postFling(consumed: xn4, available: xn4): xn4 {
        var totalConsumedByKid = 0L
        if (parent?.R0() == null) {
            child?.let {
                totalConsumedByKid = it.v(consumed, available).a
            }
        } else {
            parent?.R0()?.let {
                totalConsumedByKid = it.v(consumed, available).a
            }
        }
        return xn4(totalConsumedByKid)
    }

    /**
     * The Long overloads wrap their arguments in xn4 and delegate to the xn4 versions.
     */
    suspend fun postFling(consumed: Long, available: Long): xn4 = postFling(xn4(consumed), xn4(available))

    suspend fun preFling(available: Long): xn4 = preFling(xn4(available))

    suspend fun preFling(available: xn4): xn4 {
        var preConsumedByParent = 0L
        parent?.R0()?.let {
            preConsumedByParent = it.p0(available).a
        }
        return xn4(preConsumedByParent)
    }

    val coroutineScope: CoroutineScope?
        get() {
            val provided = scopeProvider.invoke() as CoroutineScope?
            if (provided != null) return provided
            // The null return below is reached only if this call returns normally.
            Errors.illegalState(
                "in order to access nested coroutine scope you need to attach dispatcher " +
                    "to the `Modifier.nestedScroll` first."
            )
            return null
        }
}

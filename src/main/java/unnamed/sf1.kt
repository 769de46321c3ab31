// Function1 callback (Callback2) under the name the ad code gives it; g is its invoke.
package unnamed

typealias sf1 = Callback2

/**
 * Forwards to invoke and returns its result unchanged.
 */
fun Callback2.g(value: Any?): Any? = invoke(value)

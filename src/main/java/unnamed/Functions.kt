package unnamed

// Other names of kotlin's FunctionN types that only Kotlin files use.

typealias OneArgFunction = Function1<Any?, Any?>
typealias BinaryCallable = Function2<Any?, Any?, Any?>
/**
 * BinaryCallable, BinaryFunction and BinaryBlock are one type, so overloads taking different ones
 * clash.
 */
typealias BinaryFunction = Function2<Any?, Any?, Any?>
/** apply2, the merged lambdas' name for invoke, on any Function2. */
fun Function2<Any?, Any?, Any?>.apply2(first: Any?, second: Any?): Any? = invoke(first, second)
typealias ThreeArgFunction = Function3<Any?, Any?, Any?, Any?>
typealias FourArgFunction = Function4<Any?, Any?, Any?, Any?, Any?>
typealias UnaryBlock = Function1<Any?, Any?>
typealias BinaryBlock = Function2<Any?, Any?, Any?>
typealias TernaryBlock = Function3<Any?, Any?, Any?, Any?>

/**
 * apply3 and apply4 only forward to invoke; arguments pass through unchanged.
 */
fun ThreeArgFunction.apply3(first: Any?, second: Any?, third: Any?): Any? = invoke(first, second, third)

fun FourArgFunction.apply4(first: Any?, second: Any?, third: Any?, fourth: Any?): Any? = invoke(first, second, third, fourth)

/** The initializer of LazyDefaults' lazy value, which nothing reads: it gives no value. */
object DefaultValueFactory : () -> Any? {
    // Always null, never Unit.
    override fun invoke(): Any? = null
}

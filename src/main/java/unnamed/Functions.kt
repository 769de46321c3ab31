package unnamed

// Other names of kotlin's FunctionN types that only Kotlin files use.

typealias OneArgFunction = Function1<Any?, Any?>
typealias Invokable2 = Function2<Any?, Any?, Any?>
typealias BinaryCallable = Function2<Any?, Any?, Any?>
typealias BinaryFunction = Function2<Any?, Any?, Any?>
typealias SuspendBlock2 = Function2<Any?, Any?, Any?>
typealias ThreeArgFunction = Function3<Any?, Any?, Any?, Any?>
typealias Invokable3 = Function3<Any?, Any?, Any?, Any?>

// Stands in for Jetpack Compose's runtime: composable lambdas, a block held under a group key.
package unnamed

import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method
import java.lang.reflect.Modifier

// Runs content(p1.., composer, changed) inside a group of its key.
open class ComposableLambda(@JvmField val key: Int, @JvmField val tracked: Boolean, @JvmField var block: Any?) :
    Function2<Any?, Any?, Any?>, Function3<Any?, Any?, Any?, Any?>, Function4<Any?, Any?, Any?, Any?, Any?>,
    Function5<Any?, Any?, Any?, Any?, Any?, Any?> {

    private fun run(vararg args: Any?): Any? {
        val composer = args[args.size - 2] as Composer
        // Unlike Compose, a plain group, not a restart group: tracked is ignored and the changed
        // bits get nothing added.
        composer.startGroup(key)
        val result = invokeBlock(block!!, *args)
        composer.endGroup()
        return result
    }

    override fun invoke(p1: Any?, p2: Any?) = run(p1, p2)
    override fun invoke(p1: Any?, p2: Any?, p3: Any?) = run(p1, p2, p3)
    override fun invoke(p1: Any?, p2: Any?, p3: Any?, p4: Any?) = run(p1, p2, p3, p4)
    override fun invoke(p1: Any?, p2: Any?, p3: Any?, p4: Any?, p5: Any?) = run(p1, p2, p3, p4, p5)
}

open class Content(key: Int, tracked: Boolean, block: Any?) : ComposableLambda(key, tracked, block)

open class ComposableBlock(key: Int, tracked: Boolean, block: Any?) : Content(key, tracked, block)

open class ComposableLambdaHolder(key: Int, tracked: Boolean, block: Any?) : ComposableBlock(key, tracked, block)

open class RecordedLambda(key: Int, tracked: Boolean, block: Any?) : ComposableLambdaHolder(key, tracked, block) {
    fun call(p1: Any?, p2: Any?, p3: Any?) = invoke(p1, p2, p3)
}

open class jb0(key: Int, tracked: Boolean, block: Any?) : RecordedLambda(key, tracked, block) {
    fun j(p1: Any?, p2: Any?, p3: Any?, p4: Any?) = invoke(p1, p2, p3, p4)
}

// A composable that shows content from a source.
fun interface ContentRenderer {
    fun render(source: Any?, composer: Composer, changed: Int)
}

// updateChangedFlags: nothing is skipped, so the flags pass on as they are.
object ChangeFlags {
    @JvmStatic fun update(flags: Int) = flags
}

object RecomposeFlags {
    @JvmStatic fun update(flags: Int) = flags
}

object ChangedFlags {
    @JvmStatic fun update(flags: Int) = flags
}

private val methods = HashMap<Pair<Class<*>, Int>, Method>()

// Calls a block with args through its one method of that many arguments: a Kotlin FunctionN, or the single method of the interface it implements.
fun invokeBlock(block: Any, vararg args: Any?): Any? {
    @Suppress("UNCHECKED_CAST")
    when (args.size) {
        0 -> if (block is Function0<*>) return block()
        1 -> if (block is Function1<*, *>) return (block as Function1<Any?, Any?>)(args[0])
        2 -> if (block is Function2<*, *, *>) return (block as Function2<Any?, Any?, Any?>)(args[0], args[1])
        3 -> if (block is Function3<*, *, *, *>) return (block as Function3<Any?, Any?, Any?, Any?>)(args[0], args[1], args[2])
        4 -> if (block is Function4<*, *, *, *, *>) return (block as Function4<Any?, Any?, Any?, Any?, Any?>)(args[0], args[1], args[2], args[3])
    }
    val method = synchronized(methods) {
        methods.getOrPut(block.javaClass to args.size) { findMethod(block.javaClass, args.size) }
    }
    try {
        return method.invoke(block, *args)
    } catch (e: InvocationTargetException) {
        throw e.targetException
    }
}

private fun findMethod(type: Class<*>, arity: Int): Method {
    val seen = ArrayList<Class<*>>()
    val queue = ArrayList<Class<*>>()
    var c: Class<*>? = type
    while (c != null) {
        queue.addAll(c.interfaces)
        c = c.superclass
    }
    while (queue.isNotEmpty()) {
        val i = queue.removeAt(0)
        if (i in seen) continue
        seen.add(i)
        for (m in i.declaredMethods) {
            if (Modifier.isAbstract(m.modifiers) && m.parameterCount == arity) {
                return type.getMethod(m.name, *m.parameterTypes).also { it.isAccessible = true }
            }
        }
        queue.addAll(i.interfaces)
    }
    error("${type.name} has no method of $arity arguments to call")
}

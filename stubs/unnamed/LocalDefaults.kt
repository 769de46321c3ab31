// Stands in for the default values of Compose composition locals that the code names by place only.
package unnamed

/** A composition local's default value: the numbers it was made with. */
open class LocalDefault(vararg values: Int) {
    @JvmField val values: IntArray = values
}

object FirstLocalDefault { @JvmField val VALUE = LocalDefault() }
object SecondLocalDefault { @JvmField val VALUE = LocalDefault() }
object ThirdLocalDefault { @JvmField val VALUE = LocalDefault() }
object FourthLocalDefault { @JvmField val VALUE = LocalDefault() }
object FifthLocalDefault { @JvmField val VALUE = LocalDefault() }
object StaticLocalDefault { @JvmField val VALUE = LocalDefault() }

class SixthLocalDefault(value: Int) : LocalDefault(value)
class SeventhLocalDefault(first: Int, second: Int) : LocalDefault(first, second)
class EighthLocalDefault(first: Int, second: Int) : LocalDefault(first, second)

class CompositionKey

object CompositionKeys {
    @JvmField val DEFAULT_KEY = CompositionKey()
}

class TimeValue(@JvmField val value: Long)

object NullObject

class DefaultList : ArrayList<Any?>()

// Stand-in for a generated kotlinx.serialization serializer of a count: it hands on to the library's Int serializer.
package unnamed

import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.serializer

object CountSerializer : KSerializer<Int> by Int.serializer()

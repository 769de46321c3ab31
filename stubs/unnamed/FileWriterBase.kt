// Stand-in for DataStore's FileReadScope: reads the file through the serializer, the default value while there is no file.
package unnamed

import java.io.Closeable
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.util.concurrent.atomic.AtomicBoolean

open class FileWriterBase(@JvmField val file: File, @JvmField val serializer: vs3) : Closeable {
    @JvmField val closed = AtomicBoolean(false)

    fun readData(): Any? {
        check(!closed.get()) { "This scope has already been closed." }
        return try {
            FileInputStream(file).use { serializer.h(it) }
        } catch (e: FileNotFoundException) {
            if (file.exists()) throw e
            serializer.b()
        }
    }

    override fun close() = closed.set(true)
}

/*
 * Serializes a value into the file and syncs it to disk, refusing to write once the closed flag is
 * set.
 */
package unnamed

import java.io.File
import java.io.FileOutputStream

class SyncedFileWriter(file: File, serializer: vs3) : FileWriterBase(file, serializer) {

    suspend fun writeContents(value: Any?) {
        val isClosed = closed.get()
        if (isClosed) {
            val errorMsg = "This scope has already been closed."
            Errors.stateError(errorMsg)
            return
        }

        val stream = FileOutputStream(file)
        stream.use { output ->
            val currentSerializer = this.serializer
            val sink = OutputWriter(output)
            currentSerializer.d(value, sink)
            // Forces the written bytes to the storage device before use closes the stream.
            output.fd.sync()
        }
    }
}

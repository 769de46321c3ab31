package unnamed

import android.media.ExifInterface
import android.net.Uri
import com.meldenex.storage.OutOfStorageSpaceException
import com.meldenex.storage.OverwriteUriException
import java.io.File
import java.io.InputStream
import java.io.OutputStream

// The steps of overwriting an original with its compressed copy (FileBackupCoroutine): sizes, the backup of the
// original, the checks, the restore, and the EXIF tags that the overwrite keeps.
typealias UriStorage = TaggedHolder

class FileInfo(@JvmField val size: Long?)

open class StreamCopier {
    /**
     * Returns the number of bytes copied and closes neither stream; callers close both.
     */
    fun copy(input: InputStream, output: OutputStream): Long = input.copyTo(output)

    /**
     * The default copier that the backup and restore steps use.
     */
    companion object Default : StreamCopier()
}

/** The overwrite job's copier, as UriActionJob gives it (with its number of attempts). */
class RetryPolicy(@JvmField val attempts: Int, @Suppress("UNUSED_PARAMETER") completion: Any?) : StreamCopier()

/** Kind 25 reads a uri's size off the context's resolver; kind 27 deletes the uri given first through the storage given second. */
class StorageTask(private val first: Any?, private val second: Any?, @Suppress("UNUSED_PARAMETER") completion: Any?, private val kind: Byte) :
    suspend (Any?) -> MediaResult {
    override suspend fun invoke(argument: Any?): MediaResult = try {
        if (kind.toInt() == 27) {
            // A delete that removes no rows is a failure result, not an exception.
            if ((second as TaggedHolder).delete(first as Uri) > 0) ImageListResult(kotlin.Unit) else ErrorResult("Failed to delete $first")
        } else {
            val uri = argument as Uri
            // A null descriptor gives a null size.
            val size = (first as android.content.Context).contentResolver.openAssetFileDescriptor(uri, "r")?.use { it.length }
            // A negative length, as for an unknown size, becomes null instead of a number.
            ImageListResult(FileInfo(size?.takeIf { it >= 0 }))
        }
    } catch (e: Exception) {
        // Any exception, a bad cast included, becomes an ErrorResult instead of escaping.
        ErrorResult(e.message, e)
    }
}

// Copies the original at outUri into a new file under backupDir, or throws when there is no room for it.
suspend fun createBackupFile(storage: UriStorage, outUri: Uri, outSize: Long?, backupDir: File): File {
    backupDir.mkdirs()
    // Skipped when the size is unknown; e.g. with 5 MB free, a 6 MB original throws before any
    // file is made.
    if (outSize != null && backupDir.usableSpace < outSize) throw OutOfStorageSpaceException()
    // createTempFile picks a unique name, so backups from overlapping jobs do not share a file.
    val backup = File.createTempFile("backup", null, backupDir)
    val input = storage.runAsync { storage.openInputStream(outUri) }.await().getOrNull() as InputStream?
        ?: throw OverwriteUriException("Failed to open input stream for uri $outUri")
    // Both streams are closed even when the copy throws.
    input.use { source -> backup.outputStream().use { StreamCopier.copy(source, it) } }
    return backup
}

// Both files must be readable, and they must be two different files.
fun checkCanOverwrite(storage: UriStorage, uri: Uri, outUri: Uri, sourceInfo: MediaResult, outInfo: MediaResult, reporter: ErrorReporter) {
    // The same uri is refused first, whatever its read results.
    if (uri == outUri) throw OverwriteUriException("Source and destination are the same uri $uri")
    (sourceInfo as? ErrorResult)?.let { throw OverwriteUriException("Failed to read uri $uri", it.cause) }
    (outInfo as? ErrorResult)?.let { throw OverwriteUriException("Failed to read uri $outUri", it.cause) }
}

// Puts the backup back over outUri when writing to it had begun, then drops the backup.
suspend fun restoreBackup(
    storage: UriStorage, uri: Uri, outUri: Uri, outInfo: MediaResult, reporter: ErrorReporter, outputOpened: Boolean, backup: File,
) {
    try {
        // When output was never opened, outUri is untouched and only the backup is dropped.
        if (outputOpened) {
            // Mode "wt" truncates, so a longer partial write leaves no stray bytes after the
            // restored data.
            val output = storage.runAsync { storage.openOutputStream(outUri, "wt") }.await().getOrNull() as OutputStream?
                ?: throw OverwriteUriException("Failed to open output stream for uri $outUri")
            backup.inputStream().use { source -> output.use { StreamCopier.copy(source, it) } }
        }
    } catch (e: Exception) {
        // A failed restore is reported and swallowed; restoreBackup never throws from it.
        reporter.recordException(OverwriteUriException("Failed to restore $outUri from its backup", e))
    } finally {
        // The backup is deleted whether or not the restore worked.
        backup.delete()
    }
}

object ImageMetadataStore {
    /**
     * Only these tags are carried over; any other EXIF data of the original is not kept.
     */
    private val TAGS = listOf(
        ExifInterface.TAG_ORIENTATION, ExifInterface.TAG_DATETIME, ExifInterface.TAG_DATETIME_ORIGINAL,
        ExifInterface.TAG_DATETIME_DIGITIZED, ExifInterface.TAG_MAKE, ExifInterface.TAG_MODEL,
        ExifInterface.TAG_GPS_LATITUDE, ExifInterface.TAG_GPS_LATITUDE_REF, ExifInterface.TAG_GPS_LONGITUDE,
        ExifInterface.TAG_GPS_LONGITUDE_REF, ExifInterface.TAG_GPS_ALTITUDE, ExifInterface.TAG_GPS_ALTITUDE_REF,
    )

    // The EXIF tags of the image at uri, by name.
    suspend fun readMetadata(storage: UriStorage, uri: Uri, reporter: ErrorReporter, unused: Boolean): MediaResult =
        storage.runAsync {
            // A null stream fails this block; failures come back as ErrorResult and are reported
            // below.
            storage.openInputStream(uri)!!.use { input ->
                val exif = ExifInterface(input)
                // Tags the image lacks are left out, so the map may be empty.
                TAGS.mapNotNull { tag -> exif.getAttribute(tag)?.let { tag to it } }.toMap()
            }
        }.await().also { (it as? ErrorResult)?.cause?.let(reporter::recordException) }

    suspend fun writeMetadata(storage: UriStorage, uri: Uri, metadata: Any, reporter: ErrorReporter) {
        // With nothing to write, the file is never opened.
        if ((metadata as Map<*, *>).isEmpty()) return
        val result = storage.runAsync {
            // Opened "rw" because ExifInterface saves its changes back through this same
            // descriptor.
            storage.contentResolver.openFileDescriptor(uri, "rw")!!.use { descriptor ->
                val exif = ExifInterface(descriptor.fileDescriptor)
                metadata.forEach { (tag, value) -> exif.setAttribute(tag as String, value as String) }
                // Rewrites the file with the tags set above.
                exif.saveAttributes()
            }
        }.await()
        (result as? ErrorResult)?.cause?.let(reporter::recordException)
    }
}

/*
 * Static helpers for three separate jobs: content-storage operations on MediaStore and document
 * URIs, Compose UI plumbing, and small byte-level parsers. The storage functions (rename, delete,
 * resolve to a typed media item, read a file path) return a StorageSuccess or throw a typed
 * exception, and the overwrite checks call one another in a fixed order: shape, volume, id, then
 * row. The composable functions chain extendedFloatingActionButton to floatingActionButton to
 * floatingActionButtonSurface, each repacking its per-parameter change slots into the next
 * callee's parameter order. The parsers cover a metadata table lookup, AAC configuration via the
 * SAMPLING_RATES and CHANNEL_COUNTS tables, and IPv6 host canonicalization. scheduleWatchdog and
 * awaitTimeout share one sorted queue hanging off WatchdogTimeout.head and wake each other through
 * WatchdogTimeout.condition.
 */
package unnamed

import android.content.ContentResolver
import android.content.ContentUris
import android.content.ContentValues
import android.content.Context
import android.content.pm.ResolveInfo
import android.database.Cursor
import android.net.Uri
import android.os.Build
import android.provider.DocumentsContract
import android.provider.MediaStore
import android.provider.Settings
import android.view.KeyEvent

import androidx.compose.runtime.tooling.DiagnosticComposeException

import com.google.android.gms.internal.ads.zzat
import com.meldenex.storage.DeleteUriException
import com.meldenex.storage.GetFilePathFromUriException
import com.meldenex.storage.OverwriteUriException
import com.meldenex.storage.RenameUriException

import java.io.File
import java.io.IOException
import java.io.Serializable
import java.net.IDN
import java.net.InetAddress
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.nio.MappedByteBuffer
import java.util.Arrays
import java.util.Locale
import java.util.Objects
import java.util.SortedSet
import java.util.concurrent.CancellationException
import java.util.concurrent.TimeUnit

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

abstract class ContentStorageUtils : ListSelector {
    abstract fun select(
        key: String,
        items: List<*>,
    ): List<*>

    companion object {
        /** The last node of a node stack, taken off it; null when the stack is empty or missing. */
        @JvmStatic
        fun popOrNull(stack: NodeVector?): ModifierNode? =
            if (stack == null || stack.size == 0) null else stack.removeAt(stack.size - 1) as ModifierNode

        @JvmField
        val DIMEN_16: Float = 16.0f

        @JvmField
        val DIMEN_12: Float = 12.0f

        @JvmField
        val DIMEN_20: Float = 20.0f

        @JvmField
        val DIMEN_80: Float = 80.0f

        @JvmField
        val NO_FLAGS: Int = 0

        @JvmField
        val FIRST_LAMBDA: IndexedLambda = IndexedLambda(0.toByte())

        @JvmField
        val SECOND_LAMBDA: IndexedLambda = IndexedLambda(1.toByte())

        @JvmField
        val DEFAULT_CONTENT: ComposableBlock = ComposableBlock(-1509368354, false, ContentLambda(5.toByte()))

        @JvmField
        val FLAG_SLOTS: BooleanArray = BooleanArray(3)

        @JvmField
        val EMPTY_LONG_ARRAY: LongArray = LongArray(0)

        // Indexed by the 4-bit sampling-frequency index that parseSamplingFrequency reads. Only
        // indices 0 to 12 exist, so that function rejects 13 and 14, and 15 means an explicit rate
        // follows. Example: index 3 gives 48000 and index 11 gives 8000.
        @JvmField
        val SAMPLING_RATES: IntArray =
            intArrayOf(
                96000,
                88200,
                64000,
                48000,
                44100,
                32000,
                24000,
                22050,
                16000,
                12000,
                11025,
                8000,
                7350,
            )

        // Maps the 4-bit channel configuration read in parseAacAudioConfig to a channel count. All
        // 16 entries are present, so any 4-bit value indexes the table, and -1 marks
        // configurations the parser rejects. Example: 2 gives 2 channels, 7 gives 8, and 9 gives
        // -1 and throws.
        @JvmField
        val CHANNEL_COUNTS: IntArray =
            intArrayOf(
                0,
                1,
                2,
                3,
                4,
                5,
                6,
                8,
                -1,
                -1,
                -1,
                7,
                8,
                -1,
                8,
                -1,
            )

        @JvmField
        val DEFAULT_CALLBACK: IndexedCallback = IndexedCallback(14.toByte())

        @JvmField
        val ADDITIONAL_VIDEO_CSI: ApiFeature = ApiFeature("additional_video_csi", -1, 1L, true)

        // Holds ADDITIONAL_VIDEO_CSI as its single entry, so it has to be declared after that
        // field. Companion fields are initialized in declaration order, and a reference to a later
        // field would still see null.
        @JvmField
        val FEATURES: Array<ApiFeature> = arrayOf(ADDITIONAL_VIDEO_CSI)

        // Checks the segment shape of a typed MediaStore item such as [volume, images, media, 42]:
        // exactly four segments, a media kind in the second and the literal media in the third.
        // The first and last segments are not checked here; resolveMediaStoreItemUri checks the
        // volume and parses the id.
        @JvmStatic
        fun isMediaStorePath(list: List<*>): Boolean {
            return list.size == 4 && setOf("images", "video", "audio").contains(list[1]) && list[2] == "media"
        }

        // Does the same pop as popOrNull but casts to UiNode. The stack is used last-in-first-out,
        // which is why addLayoutNodeChildren pushes children in reverse.
        @JvmStatic
        fun getLastElement(bp: NodeVector?): UiNode? {
            if (bp != null) {
                var size = bp.size
                if (size != 0) {
                    size--
                    return bp.removeAt(size) as UiNode
                }
            }
            return null
        }

        @JvmStatic
        fun readMetadataBox(buffer: MappedByteBuffer): MetadataTable? {
            // Works on a duplicate so the caller's buffer keeps its own position and byte order.
            // Only the duplicate is moved and switched between orders.
            val duplicate = buffer.duplicate()
            duplicate.order(ByteOrder.BIG_ENDIAN)
            // Skips the 4-byte field at the start of the directory header, which is read
            // big-endian.
            duplicate.position(duplicate.position() + 4)
            val numTables = duplicate.getShort().toInt() and 0xffff
            // A table count above 100 is treated as unreadable and ends in the warning and a null
            // result.
            if (numTables <= 100) {
                // Skips 6 more header bytes to land on the first 16-byte table record.
                duplicate.position(duplicate.position() + 6)
                var metaOffset = -1L
                // Each record is 16 bytes: a tag, a skipped 4-byte field, a 32-bit offset read as
                // unsigned, and another skipped field. The loop stops at the first matching tag,
                // so any later duplicate is ignored.
                for (i in 0 until numTables) {
                    val tag = duplicate.getInt()
                    duplicate.position(duplicate.position() + 4)
                    val offset = duplicate.getInt().toLong() and 0xffffffffL
                    duplicate.position(duplicate.position() + 4)
                    // 'meta' table tag
                    if (1835365473 == tag) {
                        metaOffset = offset
                        break
                    }
                }
                if (metaOffset != -1L) {
                    // Moves to metaOffset as an absolute index: position plus (metaOffset minus
                    // position) is simply metaOffset.
                    val skip = (metaOffset - duplicate.position()).toInt()
                    duplicate.position(duplicate.position() + skip)
                    // Skips 12 bytes of the table header to reach its 32-bit entry count, which is
                    // read as unsigned.
                    duplicate.position(duplicate.position() + 12)
                    val groupCount = duplicate.getInt().toLong() and 0xffffffffL
                    var i = 0
                    // Entries are 12 bytes each: a tag, a data offset relative to the table start,
                    // and a third int that is read and discarded. Non-matching tags are stepped
                    // over, and the first matching entry returns.
                    while (i < groupCount) {
                        val tag = duplicate.getInt()
                        val dataOffset = duplicate.getInt().toLong() and 0xffffffffL
                        duplicate.getInt()
                        // 'Emji' or 'emji' data tag
                        if (1164798569 != tag && 1701669481 != tag) {
                            i++
                            continue
                        }
                        // dataOffset is relative to the table, so adding metaOffset gives the
                        // absolute position. Example: a table at 1000 with an entry offset of 200
                        // puts the data at 1200.
                        duplicate.position((dataOffset + metaOffset).toInt())
                        val qi = MetadataTable()
                        // The embedded data is little-endian. The order change affects only this
                        // duplicate, which the returned table keeps as its buffer.
                        duplicate.order(ByteOrder.LITTLE_ENDIAN)
                        // The first 32 bits are an offset from the data start to the root object.
                        // getInt with an explicit index does not move the position.
                        val rootOffset = duplicate.getInt(duplicate.position())
                        val rootPosition = duplicate.position() + rootOffset
                        qi.buffer = duplicate
                        qi.position = rootPosition
                        // The root begins with a signed 32-bit distance back to its layout table.
                        // Subtracting that distance gives the table's start, and the table's first
                        // 16-bit value is stored as its size. Example: a root at 1232 holding 8
                        // gives a table start of 1224.
                        val vtableStart = rootPosition - duplicate.getInt(rootPosition)
                        qi.vtableStart = vtableStart
                        qi.vtableSize = (qi.buffer as ByteBuffer).getShort(vtableStart).toInt()
                        return qi
                    }
                }
                // Reached when the metadata table exists but none of its entries carries a
                // matching tag, or when no metadata table exists at all.
                MetadataLog.warn("Cannot read metadata.")
                return null
            }
            MetadataLog.warn("Cannot read metadata.")
            return null
        }

        @JvmStatic
        suspend fun renameMediaStoreUri(
            contentSource: ContentSource,
            uri: Uri,
            newName: String,
        ): StorageSuccess {
            // Before API 29 the file is renamed on disk through its _data path, and the row is
            // then updated with both the new name and the new path. From 29 on only the display
            // name is updated. Both branches return the original uri.
            if (Build.VERSION.SDK_INT < 29) {
                // The path lookup runs on the IO dispatcher. A failed lookup or a missing path
                // ends in RenameUriException before anything on disk changes.
                val path =
                    CommonUtils.valueOrNull(
                        withContext(Dispatchers.IO) { getFilePathFromUri(contentSource, uri) },
                    ) as String?
                        ?: throw RenameUriException("Failed to get file path for MediaStore uri: $uri")
                val file = File(path)
                // The new file stays in the same directory and only its name changes: /x/a.jpg
                // with newName b.jpg becomes /x/b.jpg.
                val renamed = File(file.parentFile, newName)
                // renameTo reports failure by returning false rather than throwing, so the result
                // is checked here. The row is updated only after the disk rename succeeds.
                if (!file.renameTo(renamed)) {
                    throw RenameUriException("Failed to rename file: $path")
                }
                val values = ContentValues()
                values.put("_display_name", newName)
                values.put("_data", renamed.absolutePath)
                // Awaited so that the row update finishes before the success result is built.
                val pending =
                    contentSource.execute(UpdateOperation(contentSource, uri, values, null, 1.toByte())) as PendingQuery
                pending.await()
                return StorageSuccess(uri)
            }
            val values = ContentValues()
            values.put("_display_name", newName)
            val pending =
                contentSource.execute(UpdateOperation(contentSource, uri, values, null, 1.toByte())) as PendingQuery
            // A null result counts as zero rows, and zero or fewer updated rows throws
            // RenameUriException.
            val count = CommonUtils.valueOrNull(pending.await()) as Int?
            if ((count ?: 0) <= 0) {
                throw RenameUriException("Failed to rename MediaStore uri: $uri")
            }
            return StorageSuccess(uri)
        }

        // Any exception from the provider and a null return both become RenameUriException. On
        // success the result carries the uri that renameDocument returned, which can differ from
        // the input because a document's id may change along with its name.
        @JvmStatic
        fun renameDocumentUri(
            contentSource: ContentSource,
            uri: Uri,
            newName: String,
        ): StorageSuccess {
            val renamed =
                kotlin
                    .runCatching {
                        DocumentsContract.renameDocument(
                            contentSource.contentResolver as ContentResolver,
                            uri,
                            newName,
                        )
                    }.getOrNull()
                    ?: throw RenameUriException("Failed to rename Document uri: $uri")
            return StorageSuccess(renamed)
        }

        @JvmStatic
        fun requestAutofillForNode(zr: NodeRef) {
            // Does nothing when the layout node is deactivated, autofill is unsupported, there is
            // no autofill controller, or the semantics index has no entry for the node's semantics
            // id or has one whose state is -4.
            val layoutNode = getNodeCoordinator(zr)
            if (!layoutNode.isDeactivated) {
                val view = OwnerAccess.requireOwner(layoutNode) as ComposeHostView
                if (ComposeHostView.isAutofillSupported()) {
                    val autofillController = view.autofillController
                    if (autofillController != null) {
                        val bounds = autofillController.bounds
                        val semanticsIndex = autofillController.semanticsIndex
                        val id = layoutNode.semanticsId
                        val target = semanticsIndex.nodes.get(id) as LayoutTreeNode?
                        if (target != null && target.state != -4) {
                            val boundsStore = semanticsIndex.boundsStore
                            val index = semanticsIndex.indexOf(target)
                            // Bounds are stored as two longs per node, at index and index + 1,
                            // each packing one coordinate in its high 32 bits and another in its
                            // low 32. Example: a topLeft of (10 shl 32) or 20 supplies 10 and 20
                            // as the first two arguments to bounds.set.
                            val values = boundsStore.values as LongArray
                            val topLeft = values[index]
                            val bottomRight = values[index + 1]
                            bounds.set(
                                (topLeft shr 32).toInt(),
                                topLeft.toInt(),
                                (bottomRight shr 32).toInt(),
                                bottomRight.toInt(),
                            )
                            // The request uses the same semantics id as the lookup above, together
                            // with the bounds just filled in.
                            autofillController.platformManager
                                .autofillManager()
                                .requestAutofill(autofillController.view, layoutNode.semanticsId, bounds)
                        }
                    }
                }
            }
        }

        @JvmStatic
        fun getAncestorCoordinates(
            zr: NodeRef,
            i: Int,
        ): LayoutCoordinator {
            // Returns the node's coordinator, except when this node is that coordinator's tail and
            // includeSelfInTraversal(i) holds; then it returns the wrapped coordinator instead.
            // Both the coordinator and, in that case, wrapped must be non-null, or the !! throws.
            val coordinator = (zr as UiNode).node.coordinator!!
            if (coordinator.tail !== zr || !NodeKinds.includeSelfInTraversal(i)) {
                return coordinator
            }
            return coordinator.wrapped!!
        }

        @JvmStatic
        fun getLayoutCoordinatesChecked(zr: NodeRef): LayoutCoordinator {
            // Checks the node first and then the tail of the chosen coordinator, calling
            // throwIllegalState for whichever is detached. The lookup always passes 2 as the kind.
            if (!(zr as UiNode).node.isAttached) {
                ComposePreconditions.throwIllegalState("Cannot get LayoutCoordinates, Modifier.Node is not attached.")
            }
            val ancestorCoordinates = getAncestorCoordinates(zr, 2)
            if (!ancestorCoordinates.tail.isAttached) {
                ComposePreconditions.throwIllegalState("LayoutCoordinates is not attached.")
            }
            return ancestorCoordinates
        }

        @JvmStatic
        fun getNodeCoordinator(zr: NodeRef): LayoutTreeNode {
            // A node with no coordinator throws here. Otherwise the coordinator's layout node is
            // returned, and getNodeOwner, requestAutofillForNode and addLayoutNodeChildren all
            // build on that result.
            val coordinator =
                (zr as UiNode).node.coordinator
                    ?: throw ErrorFactory.illegalState("Cannot obtain node coordinator. Is the Modifier.Node attached?")
            return coordinator.layoutNode
        }

        @JvmStatic
        fun getNodeOwner(zr: NodeRef): NodeOwner {
            // Needs everything getNodeCoordinator needs, plus an owner on the layout node. A
            // layout node without an owner throws.
            return getNodeCoordinator(zr).owner
                ?: throw ErrorFactory.illegalState("This node does not have an owner.")
        }

        @JvmStatic
        @Throws(OverwriteUriException::class, IOException::class)
        suspend fun checkMediaStoreRow(
            contentSource: ContentSource,
            uri: Uri,
        ) {
            // Projects only the _id column and requires exactly one row. A null cursor means the
            // query itself failed (RESOLVE_FAILED), while zero or several rows means
            // NOT_FOUND_IN_MEDIASTORE. use closes the cursor on every path, including the throw.
            val pending = contentSource.query(uri, listOf("_id")) as PendingQuery
            val cursor =
                CommonUtils.valueOrNull(pending.await()) as Cursor?
                    ?: throw OverwriteUriException(
                        "Failed to query uri: $uri",
                        reason = SourceFailure.RESOLVE_FAILED,
                    )
            cursor.use {
                if (it.count != 1) {
                    throw OverwriteUriException(
                        "Expected exactly one MediaStore row for uri $uri, found ${it.count}",
                        reason = SourceFailure.NOT_FOUND_IN_MEDIASTORE,
                    )
                }
            }
        }

        @JvmStatic
        suspend fun processUriPairs(
            requests: List<OverwriteRequest>,
            onFailure: (OverwriteUriException) -> Unit,
            overwrite: suspend (Uri) -> Uri,
        ): OverwriteResults {
            // Requests are handled one at a time in list order, so both result lists keep that
            // order and one failure does not stop the rest.
            val succeeded = ArrayList<OverwriteSuccess>()
            val failed = ArrayList<OverwriteFailure>()
            for (request in requests) {
                try {
                    val target = request.targetUri
                    // overwrite receives the request's source uri, and the success entry pairs the
                    // target uri with whatever overwrite returned.
                    val result = overwrite(request.source.uri)
                    succeeded.add(OverwriteSuccess(target, result))
                } catch (e: CancellationException) {
                    throw e
                } catch (e: OverwriteUriException) {
                    // onFailure sees each exception before the failure is recorded. An
                    // OverwriteUriException keeps its own reason; any other throwable is wrapped
                    // and recorded with a null reason.
                    onFailure(e)
                    failed.add(OverwriteFailure(request, e.reason))
                } catch (e: Throwable) {
                    onFailure(OverwriteUriException(cause = e))
                    failed.add(OverwriteFailure(request, null))
                }
            }
            return OverwriteResults(succeeded, failed)
        }

        @JvmStatic
        fun multiplyFloatPairs(
            v0: Long,
            v1: Long,
        ): Long {
            // Each long packs two float bit patterns, one in the high 32 bits and one in the low
            // 32. The result multiplies them lane by lane and repacks them the same way. Example:
            // (2.0, 3.0) times (4.0, 0.5) gives (8.0, 1.5).
            val x0 = Float.fromBits((v0 shr 32).toInt())
            val x = Float.fromBits((v1 shr 32).toInt()) * x0
            val y0 = Float.fromBits((v0 and 0xffffffffL).toInt())
            val y = Float.fromBits((v1 and 0xffffffffL).toInt()) * y0
            val xBits = x.toRawBits().toLong()
            // The low lane is masked to 32 bits before the OR. Without the mask, the sign-extended
            // bits of a negative float would overwrite the high lane.
            return (y.toRawBits().toLong() and 0xffffffffL) or (xBits shl 32)
        }

        @JvmStatic
        fun canonicalizeHost(host: String): String? {
            var i = 0
            var longestRunOffset = -1
            // Any host containing a colon is treated as IPv6, with or without brackets, and
            // rebuilt in compressed hex form. Every other host goes through IDN conversion to
            // ASCII. A null result means the host was rejected.
            if (host.contains(":")) {
                val address =
                    if (host.startsWith("[") && host.endsWith("]")) {
                        decodeIpv6(host, 1, host.length - 1)
                    } else {
                        decodeIpv6(host, 0, host.length)
                    }
                // A null from decodeIpv6 falls through to the final return null.
                if (address != null) {
                    val bytes = address.address
                    if (bytes.size == 16) {
                        // Find the longest run of zero groups to collapse into "::".
                        var longestRunLength = 0
                        var runStart = 0
                        while (runStart < bytes.size) {
                            var runEnd = runStart
                            while (runEnd < 16 && bytes[runEnd].toInt() == 0 && bytes[runEnd + 1].toInt() == 0) {
                                runEnd += 2
                            }
                            val runLength = runEnd - runStart
                            if (runLength > longestRunLength && runLength >= 4) {
                                longestRunOffset = runStart
                                longestRunLength = runLength
                            }
                            // runEnd stops on a non-zero group, so adding 2 steps past that group.
                            // After a run that reaches offset 16, this ends the loop.
                            runStart = runEnd + 2
                        }
                        // Writes groups separated by byte 58, the colon. At the collapsed run it
                        // writes one colon, jumps past the run, and adds a second colon only if
                        // the run reaches the end. Example: the bytes of ::1 give a colon, a jump
                        // to offset 14, then a separator colon and 1.
                        val result = TextBuffer()
                        while (i < bytes.size) {
                            if (i == longestRunOffset) {
                                result.writeByte(58)
                                i += longestRunLength
                                if (i == 16) {
                                    result.writeByte(58)
                                }
                                continue
                            }
                            if (i > 0) {
                                result.writeByte(58)
                            }
                            val group = (bytes[i].toInt() and 0xff) shl 8 or (bytes[i + 1].toInt() and 0xff)
                            result.writeHexadecimal(group.toLong())
                            i += 2
                        }
                        return result.readString(result.size, Charsets.UTF_8)
                    }
                    // A 4-byte result happens when InetAddress.getByAddress turns an IPv4-mapped
                    // IPv6 address into an IPv4 address. That address is returned in dotted form.
                    if (bytes.size != 4) {
                        throw AssertionError("Invalid IPv6 address: '$host'")
                    }
                    return address.hostAddress
                }
            } else {
                try {
                    // Lowercased with a fixed locale, so the result does not depend on the device
                    // locale. IDN.toASCII throws IllegalArgumentException for an invalid label,
                    // and that case ends in null.
                    val ascii = IDN.toASCII(host).lowercase(Locale.US)
                    if (ascii.length != 0) {
                        for (ch in ascii) {
                            // Rejects control characters, DEL and anything above it, and each of
                            // the listed delimiter characters. An empty converted name also
                            // returns null.
                            if (ch.code <= 31 || ch.code >= 127 || " #%/:?@[\\]".indexOf(ch) != -1) {
                                return null
                            }
                        }
                        return ascii
                    }
                } catch (e: IllegalArgumentException) {
                    // Not a valid internationalized host name.
                }
            }
            return null
        }

        @JvmStatic
        fun attachDiagnostics(
            e: Throwable,
            traceProvider: () -> CompositionTrace?,
        ): Boolean {
            // Adds at most one suppressed throwable to e, and returns true only when a trace
            // without source info yielded entries. If a DiagnosticComposeException is already
            // among e's suppressed exceptions, it returns false at once, so calling it twice on
            // the same exception does not stack diagnostics.
            val javaVersion = PlatformVersion.javaVersion
            var error: Throwable? = null
            // Below Java 19 the suppressed list is read through a reflective method when one is
            // available, and treated as empty when it is not. Newer runtimes read
            // Throwable.suppressed directly.
            val suppressed: List<*> =
                if (javaVersion != null && javaVersion < 19) {
                    val method = SuppressedAccess.getSuppressedMethod
                    if (method != null) {
                        val result = method.invoke(e)
                        if (result != null) {
                            @Suppress("UNCHECKED_CAST")
                            Arrays.asList(*(result as Array<Throwable>))
                        } else {
                            emptyList<Throwable>()
                        }
                    } else {
                        emptyList<Throwable>()
                    }
                } else {
                    Arrays.asList(*e.suppressed)
                }
            val size = suppressed.size
            var hasTrace = false
            for (i in 0 until size) {
                if (suppressed[i] is DiagnosticComposeException) {
                    return false
                }
            }
            // A trace that has source info leaves hasTrace false. Only a trace without source info
            // and with at least one entry produces the diagnostic exception.
            try {
                val trace = traceProvider()
                if (trace != null) {
                    val entries = trace.entries
                    if (trace.hasSourceInfo) {
                        for (i in 0 until entries.size) {
                            entries[i] as TraceEntry
                        }
                    } else if (entries.isNotEmpty()) {
                        hasTrace = true
                    }
                }
                if (hasTrace) {
                    error = DiagnosticComposeException(Objects.requireNonNull(trace))
                }
            } catch (th: Throwable) {
                error = th
            }
            if (error != null) {
                e.addSuppressed(error)
            }
            return hasTrace
        }

        @JvmStatic
        @Throws(OverwriteUriException::class)
        fun getMediaContentUri(
            uri: Uri,
            s: String,
            s2: String,
        ): Uri {
            // Picks the MediaStore collection from the primary part of MIME type s, on the volume
            // named s2; uri is used only in the error message. Example: image/png with volume
            // external gives the external images collection. Any other primary type throws with
            // reason UNSUPPORTED_MEDIA_TYPE.
            return when {
                "image" == MimeTypeUtils.primaryType(s) -> MediaStore.Images.Media.getContentUri(s2)
                "video" == MimeTypeUtils.primaryType(s) -> MediaStore.Video.Media.getContentUri(s2)
                "audio" == MimeTypeUtils.primaryType(s) -> MediaStore.Audio.Media.getContentUri(s2)
                else ->
                    throw OverwriteUriException(
                        "Media type $s cannot be overwritten (uri: $uri)",
                        reason = SourceFailure.UNSUPPORTED_MEDIA_TYPE,
                    )
            }
        }

        @JvmStatic
        @Throws(OverwriteUriException::class, IOException::class)
        suspend fun resolveMediaStoreItemUri(
            contentSource: ContentSource,
            uri: Uri,
        ): Uri {
            // Accepts only a uri that already names a single typed item, for example segments
            // [external, video, media, 17] with no query or fragment. The checks run in the order
            // shape, volume, id, row, so the reason reported is the first check that fails. On
            // success the uri is returned unchanged.
            if (!isMediaStorePath(uri.pathSegments) || uri.query != null || uri.fragment != null) {
                throw OverwriteUriException(
                    "Uri does not address a typed MediaStore item: $uri",
                    reason = SourceFailure.UNSUPPORTED_SOURCE,
                )
            }
            // The first segment is the volume name. The internal volume is refused even when the
            // rest of the shape matches.
            if (uri.pathSegments.first() == "internal") {
                throw OverwriteUriException(
                    "Uri is on the internal volume: $uri",
                    reason = SourceFailure.UNSUPPORTED_SOURCE,
                )
            }
            // parseId reads the last segment as a number. A non-numeric last segment throws inside
            // runCatching and becomes INVALID_ID; zero and negative ids are rejected by the next
            // check.
            val parsed = kotlin.runCatching { ContentUris.parseId(uri) }
            if (parsed.exceptionOrNull() != null) {
                throw OverwriteUriException(
                    "No item id in uri: $uri",
                    reason = SourceFailure.INVALID_ID,
                )
            }
            val id = parsed.getOrThrow()
            if (id <= 0L) {
                throw OverwriteUriException(
                    "Invalid item id $id in uri: $uri",
                    reason = SourceFailure.INVALID_ID,
                )
            }
            checkMediaStoreRow(contentSource, uri)
            return uri
        }

        @JvmStatic
        fun getStringResource(
            i: Int,
            s: String,
        ): String {
            return StringHelper.format(i, s)
        }

        @JvmStatic
        fun updateAdDebugLogging(context: Context) {
            // Acts only when the debug-logging flag is on and the global development-settings
            // value is non-zero. It then starts the enablement update, unless the shared debug
            // state, read under its lock, already reports logging as enabled.
            if (AdFlags.debugLogging.get() as Boolean) {
                val developmentSettings: Int
                try {
                    developmentSettings =
                        Settings.Global.getInt(context.contentResolver, "development_settings_enabled", 0)
                } catch (e: Exception) {
                    AdLog.warn("Fail to determine debug setting.", e)
                    return
                }
                if (developmentSettings != 0) {
                    val isEnabled = synchronized(AdDebugState.lock) { AdDebugState.isEnabled }
                    if (!isEnabled) {
                        val task = AdDebugClient(context).updateEnablement()
                        AdLog.info("Updating ad debug logging enablement.")
                        // The task result is only logged, through a callback that runs on the
                        // direct executor; this method does not wait for the task.
                        TaskCallbacks.addLoggingCallback(task, "AdDebugLogUpdater.updateEnablement", AdExecutors.direct)
                        return
                    }
                }
            }
        }

        @JvmStatic
        @Throws(zzat::class)
        fun parseAacAudioConfig(
            reader: BitReader,
            forceReadToEnd: Boolean,
        ): AacConfig? {
            // Reads an audio configuration bit by bit. A 5-bit object type of 31 is an escape: six
            // more bits follow, offset by 32. Example: 31 followed by 10 gives type 42.
            var audioObjectType = reader.readBits(5)
            if (audioObjectType == 31) {
                audioObjectType = reader.readBits(6) + 32
            }
            var sampleRate = parseSamplingFrequency(reader)
            var channelConfiguration = reader.readBits(4)
            // The codecs string is built before the extension check, so it names the type read
            // first. Example: type 5 gives mp4a.40.5 even though audioObjectType is replaced just
            // below.
            val codecs = "mp4a.40.$audioObjectType"
            // Types 5 and 29 carry a second sampling rate, which replaces the first, and a second
            // object type, which replaces audioObjectType for the rest of the parse. When that
            // second type is 22, the channel configuration is read again.
            if (audioObjectType == 5 || audioObjectType == 29) {
                sampleRate = parseSamplingFrequency(reader)
                val extensionType = reader.readBits(5)
                audioObjectType = if (extensionType == 31) reader.readBits(6) + 32 else extensionType
                if (audioObjectType == 22) {
                    channelConfiguration = reader.readBits(4)
                }
            }
            // With forceReadToEnd false, parsing stops after the type, rate and channel fields.
            // With it true, the type is validated and the remaining fields are consumed so that
            // the reader ends up past them.
            if (forceReadToEnd) {
                // Only the listed types are accepted on this path; any other type throws before
                // more bits are consumed.
                when (audioObjectType) {
                    1, 2, 3, 4, 6, 7, 17, 19, 20, 21, 22, 23 -> {}
                    else -> throw zzat.b("Unsupported audio object type: $audioObjectType")
                }
                // A set first flag only produces a warning, and parsing continues. A set second
                // flag means 14 more bits are skipped.
                if (reader.readBit()) {
                    MediaLog.warn("AacUtil", "Unexpected frameLengthFlag = 1")
                }
                if (reader.readBit()) {
                    reader.skipBits(14)
                }
                val extensionFlag = reader.readBit()
                // A channel configuration of 0 is not handled on this path: Checks.fail is called
                // and null returned, after the flag bits above have already been consumed.
                if (channelConfiguration == 0) {
                    Checks.fail()
                    return null
                }
                if (audioObjectType == 6 || audioObjectType == 20) {
                    reader.skipBits(3)
                }
                // The extension fields present depend on the type, and each skip keeps the reader
                // aligned with the field that follows.
                if (extensionFlag) {
                    if (audioObjectType == 22) {
                        reader.skipBits(16)
                    }
                    if (audioObjectType == 17 || audioObjectType == 19 || audioObjectType == 20 || audioObjectType == 23) {
                        reader.skipBits(3)
                    }
                    reader.skipBits(1)
                }
                // Only these types carry a 2-bit field here, and values 2 and 3 of that field
                // throw.
                when (audioObjectType) {
                    17, 19, 20, 21, 22, 23 -> {
                        val epConfig = reader.readBits(2)
                        if (epConfig == 2 || epConfig == 3) {
                            throw zzat.b("Unsupported epConfig: $epConfig")
                        }
                    }
                    else -> {}
                }
            }
            // Without forceReadToEnd, a configuration of 0 reaches this lookup and yields 0
            // channels, because CHANNEL_COUNTS[0] is 0. Entries of -1 throw.
            val channelCount = CHANNEL_COUNTS[channelConfiguration]
            if (channelCount == -1) {
                throw zzat.a(null, null)
            }
            val config = AacConfig()
            config.sampleRateHz = sampleRate
            config.channelCount = channelCount
            config.codecs = codecs
            return config
        }

        @JvmStatic
        fun appendJoined(
            builder: StringBuilder,
            iterator: Iterator<*>,
            separator: String,
        ) {
            // Appends each element's text with separator between elements: a, b, c joined with ",
            // " gives a, b, c. An empty iterator appends nothing. A null element throws
            // NullPointerException from requireNonNull, after any earlier elements were already
            // appended. CharSequence elements are appended as they are; other elements go through
            // toString.
            try {
                if (iterator.hasNext()) {
                    val first = iterator.next()
                    Objects.requireNonNull(first)
                    (builder as Appendable).append(if (first is CharSequence) first else first.toString())
                    while (iterator.hasNext()) {
                        (builder as Appendable).append(separator as CharSequence)
                        val next = iterator.next()
                        Objects.requireNonNull(next)
                        (builder as Appendable).append(if (next is CharSequence) next else next.toString())
                    }
                }
                return
            } catch (e: IOException) {
                // Appendable.append declares IOException. A StringBuilder does not throw it, so
                // any such exception is rewrapped as AssertionError rather than declared.
                throw AssertionError(e)
            }
        }

        @JvmStatic
        @Throws(zzat::class)
        fun parseSamplingFrequency(reader: BitReader): Int {
            // Index 15 means the rate itself follows in 24 bits, and all 24 must still be
            // available. Indices 13 and 14 have no table entry and throw. Indices 0 to 12 index
            // SAMPLING_RATES.
            val frequencyIndex = reader.readBits(4)
            if (frequencyIndex == 15) {
                if (reader.bitsLeft() < 24) {
                    throw zzat.a(null, "AAC header insufficient data")
                }
                return reader.readBits(24)
            }
            if (frequencyIndex >= 13) {
                throw zzat.a(null, "AAC header wrong Sampling Frequency Index")
            }
            return SAMPLING_RATES[frequencyIndex]
        }

        // The int flags carry the composer's per-parameter change state.
        @JvmStatic
        fun extendedFloatingActionButton(
            text: ComposableBlock,
            icon: ComposableBlock,
            onClick: () -> Unit,
            modifier: UiModifier,
            expanded: Boolean,
            shape: ShapeSpec,
            containerColor: Long,
            contentColor: Long,
            elevation: FabElevation,
            composer: UiComposer,
            changed: Int,
            defaults: Int,
        ) {
            // Local copies are needed because the defaults step below may replace expanded and
            // both colors, and the restart block must capture the resolved values.
            var expandedValue = expanded
            var containerColorValue = containerColor
            var contentColorValue = contentColor
            // Change state is kept in 3-bit slots starting at bit 1, one slot per parameter in
            // declaration order; inside a slot, 2 means reported unchanged and 4 changed. A slot
            // the caller left at 0 is filled here by comparing the argument. text uses slot 0
            // (mask 6), icon slot 1 (0x30), and so on.
            composer.startRestartGroup(-1161000600)
            var dirty: Int
            if ((changed and 6) == 0) {
                dirty = (if (composer.changedInstance(text)) 4 else 2) or changed
            } else {
                dirty = changed
            }
            if ((changed and 0x30) == 0) {
                dirty = dirty or (if (composer.changedInstance(icon)) 32 else 16)
            }
            if ((changed and 0x180) == 0) {
                dirty = dirty or (if (composer.changedInstance(onClick)) 256 else 128)
            }
            if ((changed and 0xc00) == 0) {
                dirty = dirty or (if (composer.changed(modifier)) 2048 else 1024)
            }
            // expanded's slot (0x6000) is set outright without any comparison. shape's slot
            // receives 0x10000 without comparing shape when the caller left that slot open.
            var dirty2 = dirty or 0x6000
            if ((0x30000 and changed) == 0) {
                dirty2 = 0x16000 or dirty
            }
            if ((0x180000 and changed) == 0) {
                // Each color is compared only when its default bit in defaults (0x40 or 0x80) is
                // clear. A defaulted color is recorded as unchanged here and resolved later.
                dirty2 =
                    dirty2 or
                    (if ((defaults and 0x40) == 0 && composer.changedLong(containerColorValue)) 1048576 else 524288)
            }
            if ((changed and 0xc00000) == 0) {
                val colorBits: Int
                if ((defaults and 0x80) == 0 && composer.changedLong(contentColorValue)) {
                    colorBits = 8388608
                } else {
                    colorBits = 4194304
                }
                dirty2 = dirty2 or colorBits
            }
            // elevation's slot receives 0x2000000 without a comparison, and 0x30000000 is set on
            // the slot after it.
            val dirty3 = (if ((0x6000000 and changed) == 0) dirty2 or 0x2000000 else dirty2) or 0x30000000
            val resolvedElevation: FabElevation
            val resolvedShape: ShapeSpec
            // The second argument is false only when bit 0 is clear and every slot has its lowest
            // bit set, meaning no slot reported a change. The composer gets that value and bit 0
            // to decide whether the body runs.
            if (composer.shouldExecute(dirty3 and 1, (0x12492493 and dirty3) != 306783378)) {
                composer.startDefaults()
                val masked: Int
                // Bit 0 of changed, together with defaults that are still valid, means an earlier
                // pass already resolved the defaults, so the passed shape, colors and elevation
                // are reused. The masks clear the slots of defaulted values so they read as
                // undetermined: 0x3f0000 for shape and container color, 0xfe3fffff for content
                // color, and 0xf1ffffff for elevation.
                if ((changed and 1) != 0 && !composer.getDefaultsInvalid()) {
                    composer.skipToGroupEnd()
                    var flags = dirty3 and 0x70000.inv()
                    if ((defaults and 0x40) != 0) {
                        flags = dirty3 and 0x3f0000.inv()
                    }
                    resolvedShape = shape
                    masked =
                        (if ((defaults and 0x80) != 0) flags and 0xfe3fffff.toInt() else flags) and 0xf1ffffff.toInt()
                    resolvedElevation = elevation
                } else {
                    // Otherwise shape and elevation come from theme values, and each color comes
                    // from its default when that color's bit is set. Content color is derived from
                    // the possibly defaulted container color, so the container color has to be
                    // resolved first.
                    resolvedShape = ShapeResolver.fromToken(ThemeKeys.fabShape, composer)
                    var flags = dirty3 and 0x70000.inv()
                    if ((defaults and 0x40) != 0) {
                        containerColorValue = ColorResolver.fromToken(CommonUtils.fabContainerColor, composer)
                        flags = dirty3 and 0x3f0000.inv()
                    }
                    if ((defaults and 0x80) != 0) {
                        contentColorValue = ColorResolver.contentColorFor(containerColorValue, composer)
                        flags = flags and 0xfe3fffff.toInt()
                    }
                    val defaultElevation = CommonUtils.defaultElevation
                    val pressedElevation = CommonUtils.pressedElevation
                    val focusedElevation = CommonUtils.focusedElevation
                    val hoveredElevation = CommonUtils.hoveredElevation
                    resolvedElevation = FabElevation(defaultElevation, pressedElevation, focusedElevation, hoveredElevation)
                    masked = flags and 0xf1ffffff.toInt()
                    expandedValue = true
                }
                composer.endDefaults()
                // The content block is remembered under a fixed key, capturing expanded, icon and
                // text, and is passed down in their place.
                val content =
                    ComposableBlocks.remember(632971498, ExtendedFabContent(expandedValue, icon, text), composer)
                // Moves slots into floatingActionButton's parameter order. onClick and modifier
                // shift down two slots (6 bits); the two colors and the slot after elevation shift
                // down three (9 bits); content's slot is set to 0xc00000. The shape and elevation
                // slots are passed as 0, so the callee compares those itself.
                val shifted6 = masked shr 6
                val shifted9 = masked shr 9
                floatingActionButton(
                    onClick,
                    modifier,
                    resolvedShape,
                    containerColorValue,
                    contentColorValue,
                    resolvedElevation,
                    content,
                    composer,
                    (shifted6 and 0x70) or ((shifted6 and 0xe) or 0xc00000) or (shifted9 and 0x1c00) or
                        (0xe000 and shifted9) or (shifted9 and 0x380000),
                )
            } else {
                // When the body is skipped, the incoming shape and elevation are kept so the
                // restart block can reuse them.
                composer.skipToGroupEnd()
                resolvedShape = shape
                resolvedElevation = elevation
            }
            // The restart block reruns this function with the resolved expanded and colors and the
            // original changed and defaults flags. This is how a later invalidation recomposes
            // just this group.
            val scope = composer.endRestartGroup()
            if (scope != null) {
                scope.updateBlock =
                    ExtendedFabRestart(
                        text,
                        icon,
                        onClick,
                        modifier,
                        expandedValue,
                        resolvedShape,
                        containerColorValue,
                        contentColorValue,
                        resolvedElevation,
                        changed,
                        defaults,
                    )
            }
        }

        // Fills change slots for its eight parameters, including slot 6, which is always compared
        // with changed(null). It then reads the label style and the minimum width and forwards
        // everything to floatingActionButtonSurface with the slots remapped.
        @JvmStatic
        fun floatingActionButton(
            onClick: () -> Unit,
            modifier: UiModifier,
            shape: ShapeSpec,
            containerColor: Long,
            contentColor: Long,
            elevation: FabElevation,
            content: ComposableBlock,
            composer: UiComposer,
            changed: Int,
        ) {
            composer.startRestartGroup(748201188)
            var dirty: Int
            if ((changed and 6) == 0) {
                dirty = (if (composer.changedInstance(onClick)) 4 else 2) or changed
            } else {
                dirty = changed
            }
            if ((changed and 0x30) == 0) {
                dirty = dirty or (if (composer.changed(modifier)) 32 else 16)
            }
            if ((changed and 0x180) == 0) {
                dirty = dirty or (if (composer.changed(shape)) 256 else 128)
            }
            if ((changed and 0xc00) == 0) {
                dirty = dirty or (if (composer.changedLong(containerColor)) 2048 else 1024)
            }
            if ((changed and 0x6000) == 0) {
                dirty = dirty or (if (composer.changedLong(contentColor)) 16384 else 8192)
            }
            if ((0x30000 and changed) == 0) {
                dirty = dirty or (if (composer.changed(elevation)) 131072 else 65536)
            }
            if ((0x180000 and changed) == 0) {
                dirty = dirty or (if (composer.changed(null)) 1048576 else 524288)
            }
            if ((0xc00000 and changed) == 0) {
                dirty = dirty or (if (composer.changedInstance(content)) 8388608 else 4194304)
            }
            // The body is skipped only when bit 0 is clear and all eight slots have their lowest
            // bit set, which is the comparison against 0x492492.
            if (composer.shouldExecute(dirty and 1, (0x492493 and dirty) != 4793490)) {
                composer.startDefaults()
                if ((changed and 1) != 0 && !composer.getDefaultsInvalid()) {
                    composer.skipToGroupEnd()
                }
                composer.endDefaults()
                val textStyle = TextStyleResolver.fromToken(ThemeKeys.fabLabelStyle, composer)
                val minWidth = FabDimensions.minWidth
                // Shifting by 9 moves the slots from modifier through the null slot three places
                // up, matching the surface's order, where minWidth and the fixed 56.0f sit in
                // between. 0xd80 fills those two new slots without any comparison. content's slot
                // moves into the second flag word as (dirty shr 21) and 0xe.
                val shifted = dirty shl 9
                floatingActionButtonSurface(
                    onClick,
                    textStyle,
                    minWidth,
                    modifier,
                    shape,
                    containerColor,
                    contentColor,
                    elevation,
                    content,
                    composer,
                    (dirty and 0xe) or 0xd80 or (0xe000 and shifted) or (0x70000 and shifted) or
                        (0x380000 and shifted) or (0x1c00000 and shifted) or (0xe000000 and shifted) or
                        (shifted and 0x70000000),
                    (dirty shr 21) and 0xe,
                )
            } else {
                composer.skipToGroupEnd()
            }
            val scope = composer.endRestartGroup()
            if (scope != null) {
                scope.updateBlock =
                    FabRestart(onClick, modifier, shape, containerColor, contentColor, elevation, content, changed)
            }
        }

        // Builds the clickable surface from several remembered pieces: an interaction source, a
        // semantics block, and an elevation animation whose current value becomes the shadow
        // elevation. Two launched effects keep the animation in step with elevation and with
        // interactions. content's slot lives in changed1 because ten slots already fill changed up
        // to bit 30.
        @JvmStatic
        fun floatingActionButtonSurface(
            onClick: () -> Unit,
            textStyle: TextStyleSpec,
            minWidth: Float,
            modifier: UiModifier,
            shape: ShapeSpec,
            containerColor: Long,
            contentColor: Long,
            elevation: FabElevation,
            content: ComposableBlock,
            composer: UiComposer,
            changed: Int,
            changed1: Int,
        ) {
            composer.startRestartGroup(121669932)
            var dirty: Int
            if ((changed and 6) == 0) {
                dirty = (if (composer.changedInstance(onClick)) 4 else 2) or changed
            } else {
                dirty = changed
            }
            if ((changed and 0x30) == 0) {
                dirty = dirty or (if (composer.changed(textStyle)) 32 else 16)
            }
            if ((changed and 0x180) == 0) {
                dirty = dirty or (if (composer.changedFloat(minWidth)) 256 else 128)
            }
            if ((changed and 0xc00) == 0) {
                // The fixed 56.0f occupies slot 3 like an argument. floatingActionButton passes
                // that slot already set, so this comparison runs only when a caller leaves it at
                // 0.
                dirty = dirty or (if (composer.changedFloat(56.0f)) 2048 else 1024)
            }
            if ((changed and 0x6000) == 0) {
                dirty = dirty or (if (composer.changed(modifier)) 16384 else 8192)
            }
            if ((0x30000 and changed) == 0) {
                dirty = dirty or (if (composer.changed(shape)) 131072 else 65536)
            }
            if ((0x180000 and changed) == 0) {
                dirty = dirty or (if (composer.changedLong(containerColor)) 1048576 else 524288)
            }
            if ((0xc00000 and changed) == 0) {
                dirty = dirty or (if (composer.changedLong(contentColor)) 8388608 else 4194304)
            }
            if ((0x6000000 and changed) == 0) {
                dirty = dirty or (if (composer.changed(elevation)) 67108864 else 33554432)
            }
            if ((0x30000000 and changed) == 0) {
                dirty = dirty or (if (composer.changed(null)) 536870912 else 268435456)
            }
            val dirty1 =
                if ((changed1 and 6) == 0) changed1 or (if (composer.changedInstance(content)) 4 else 2) else changed1
            // The body runs when any of the ten slots reported a change, when bit 0 is set, or
            // when the low two bits of changed1 are not exactly 2, the value that reports content
            // as unchanged.
            if (composer.shouldExecute(dirty and 1, (dirty and 0x12492493) != 306783378 || (dirty1 and 3) != 2)) {
                composer.startDefaults()
                if ((changed and 1) != 0 && !composer.getDefaultsInvalid()) {
                    composer.skipToGroupEnd()
                }
                composer.endDefaults()
                // Remembered values are read back in the same order on every pass. The
                // interactions instance survives recompositions and becomes the key for the
                // animation and the collector below.
                composer.startReplaceGroup(-282833393)
                var interactionsValue = composer.rememberedValue()
                val empty = ComposerState.empty
                if (interactionsValue === empty) {
                    interactionsValue = MutableInteractions()
                    composer.updateRememberedValue(interactionsValue)
                }
                val interactions = interactionsValue as MutableInteractions
                // end(false) closes the replace group opened above before the next remembered slot
                // is read.
                composer.end(false)
                var semanticsValue = composer.rememberedValue()
                if (semanticsValue === empty) {
                    semanticsValue = SemanticsBlock(22.toByte())
                    composer.updateRememberedValue(semanticsValue)
                }
                val semanticsModifier =
                    SemanticsModifiers.semantics(modifier, false, semanticsValue as SemanticsBlock)
                // The tonal elevation passed to the surface is always the default elevation; only
                // the shadow elevation animates.
                val tonalElevation = elevation.defaultElevation
                val shifted21 = dirty shr 21
                val elevationBits = shifted21 and 0x70
                val interactionsChanged = composer.changed(interactions)
                // The animation is recreated only when the interactions object changes, or on
                // first composition.
                var animationValue = composer.rememberedValue()
                if (interactionsChanged || animationValue === empty) {
                    animationValue =
                        FabElevationAnimation(
                            elevation.defaultElevation,
                            elevation.pressedElevation,
                            elevation.hoveredElevation,
                            elevation.focusedElevation,
                        )
                    composer.updateRememberedValue(animationValue)
                }
                val animation = animationValue as FabElevationAnimation
                // The update effect is rebuilt when the animation instance changes or when
                // elevation changed. elevation is compared here only when its slot is
                // undetermined; a slot reading different (32 after the shift) counts as changed
                // with no comparison, and unchanged or static slots skip it.
                val elevationChanged =
                    composer.changedInstance(animation) or
                        ((((elevationBits xor 0x30) > 32) && composer.changed(elevation)) || ((shifted21 and 0x30) == 32))
                var updateEffect = composer.rememberedValue()
                if (elevationChanged || updateEffect === empty) {
                    updateEffect = ElevationUpdateEffect(animation, elevation, null, 22.toByte())
                    composer.updateRememberedValue(updateEffect)
                }
                // elevation is passed as this effect's key argument, and the collector below gets
                // interactions the same way.
                Effects.launched(updateEffect as ElevationUpdateEffect, composer, elevation)
                val collectorChanged = composer.changed(interactions) or composer.changedInstance(animation)
                var collector = composer.rememberedValue()
                if (collectorChanged || collector === empty) {
                    collector = InteractionCollector(interactions, animation, null)
                    composer.updateRememberedValue(collector)
                }
                Effects.launched(collector as InteractionCollector, composer, interactions)
                // The animated value is read during composition, so the surface receives the
                // current shadow elevation on this pass.
                val shadowElevation = (animation.animatable.state.valueState.value as DpValue).value
                val body =
                    ComposableBlocks.remember(-1779603465, FabContent(contentColor, textStyle, minWidth, content), composer)
                // Forwards onClick's slot as it is and moves shape and both colors down two slots
                // to the positions clickableSurface expects. The semantics modifier built above
                // gets no slot.
                val shifted6 = dirty shr 6
                Surfaces.clickableSurface(
                    onClick,
                    semanticsModifier,
                    false,
                    shape,
                    containerColor,
                    contentColor,
                    tonalElevation,
                    shadowElevation,
                    null,
                    interactions,
                    body,
                    composer,
                    (dirty and 0xe) or (shifted6 and 0x1c00) or (0xe000 and shifted6) or (shifted6 and 0x70000),
                    260,
                )
            } else {
                composer.skipToGroupEnd()
            }
            val scope = composer.endRestartGroup()
            if (scope != null) {
                scope.updateBlock =
                    FabSurfaceRestart(
                        onClick,
                        textStyle,
                        minWidth,
                        modifier,
                        shape,
                        containerColor,
                        contentColor,
                        elevation,
                        content,
                        changed,
                        changed1,
                    )
            }
        }

        // Gives content a PinnableItem for key, which is remembered until key or pinnedItemList
        // changes and updated with the current index on every pass. The item is provided as the
        // pinnable container its content sees, with the outer container recorded as its parent.
        @JvmStatic
        fun pinnableItem(
            key: Any?,
            index: Int,
            pinnedItemList: PinnedItemList,
            content: ComposableBlock,
            composer: UiComposer,
            changed: Int,
        ) {
            composer.startRestartGroup(872548579)
            var dirty: Int
            if ((changed and 6) == 0) {
                dirty = (if (composer.changedInstance(key)) 4 else 2) or changed
            } else {
                dirty = changed
            }
            if ((changed and 0x30) == 0) {
                dirty = dirty or (if (composer.changedInt(index)) 32 else 16)
            }
            if ((changed and 0x180) == 0) {
                dirty = dirty or (if (composer.changedInstance(pinnedItemList)) 256 else 128)
            }
            if ((changed and 0xc00) == 0) {
                dirty = dirty or (if (composer.changedInstance(content)) 2048 else 1024)
            }
            // 0x493 covers bit 0 and the lowest bit of all four slots, and 1170 (0x492) means all
            // four slots reported unchanged.
            if (composer.shouldExecute(dirty and 1, (dirty and 0x493) != 1170)) {
                val keysChanged = composer.changed(key) or composer.changed(pinnedItemList)
                var itemValue = composer.rememberedValue()
                val empty = ComposerState.empty
                if (keysChanged || itemValue === empty) {
                    itemValue = PinnableItem(key, pinnedItemList)
                    composer.updateRememberedValue(itemValue)
                }
                val item = itemValue as PinnableItem
                item.index = index
                val parentState = item.parentState
                val local = PinnableLocals.localPinnableContainer
                val parent = composer.consume(local) as PinnableItem?
                val snapshot = ComposeSupport.getCurrentSnapshot()
                val readObserver = snapshot?.readObserver()
                val previous = ComposeSupport.makeWritable(snapshot)
                try {
                    if (parent !== parentState.value as PinnableItem?) {
                        parentState.value = parent
                        // A pinned item moves its pin: the handle on the old parent is released
                        // and the new parent is pinned. With a pin count of 0, only the parent
                        // reference changes.
                        if (item.pinCount > 0) {
                            item.parentHandle?.release()
                            parent?.pin()
                            item.parentHandle = parent
                        }
                    }
                } finally {
                    ComposeSupport.applyObserverToSnapshot(snapshot, previous, readObserver)
                }
                val itemChanged = composer.changed(item)
                var disposeEffect = composer.rememberedValue()
                if (itemChanged || disposeEffect === empty) {
                    disposeEffect = PinnableDisposeEffect(item, 8.toByte())
                    composer.updateRememberedValue(disposeEffect)
                }
                // item is passed as the dispose effect's key argument, and the effect object is
                // recreated whenever item reports a change.
                Effects.disposable(item, disposeEffect as PinnableDisposeEffect, composer)
                // (dirty shr 6) and 0x70 moves content's slot 3 into slot 1 of the provide call,
                // and 8 is ORed in as well.
                LocalProviders.provide(local.provides(item), content, composer, ((dirty shr 6) and 0x70) or 8)
            } else {
                composer.skipToGroupEnd()
            }
            val scope = composer.endRestartGroup()
            if (scope != null) {
                scope.updateBlock = PinnableItemRestart(key, index, pinnedItemList, content, changed)
            }
        }

        @JvmStatic
        fun addLayoutNodeChildren(
            bp: NodeVector,
            node: UiNode,
        ) {
            // Pushes each child's head node onto bp from last to first, so popping with popOrNull
            // or getLastElement yields the first child first. Example: children A, B, C are pushed
            // as C, B, A.
            val children = getNodeCoordinator(node).children()
            var i = children.size - 1
            val content = children.content
            // Walks the children only when the reported size fits inside the backing array. An
            // empty child list gives i = -1 and adds nothing.
            if (i < content.size) {
                while (i >= 0) {
                    bp.add((content[i] as LayoutTreeNode).nodes.head as UiNode)
                    i--
                }
            }
        }

        @JvmStatic
        fun addProcessTextItems(
            menu: TextContextMenu,
            context: Context,
            isEditable: Boolean,
            text: String,
            selection: Long,
        ) {
            // Adds nothing unless the selection spans at least one character and the text is
            // non-empty, and nothing when no activities are cached for this context. Otherwise the
            // activity items are framed by the same separator before and after, and each item is
            // keyed by its position in the list.
            if (!TextRanges.isCollapsed(selection) && text.length != 0) {
                val packageManager = context.packageManager
                val activities = ProcessTextQueries.cache.get(context) as List<*>
                if (!activities.isEmpty()) {
                    val items = menu.items
                    val separator = MenuSeparator.instance
                    items.add(separator)
                    val size = activities.size
                    for (i in 0 until size) {
                        val info = activities[i] as ResolveInfo
                        val itemKey = MenuItemKey(i)
                        val label = info.loadLabel(packageManager).toString()
                        // Each action captures the text and selection as they are now, together
                        // with whether the field is editable.
                        val action = ProcessTextAction(context, info, isEditable, text, selection)
                        items.add(MenuItem(itemKey, label, 0, action))
                    }
                    items.add(separator)
                }
            }
        }

        @JvmStatic
        fun withAlpha(
            modifier: UiModifier,
            alpha: Float,
        ): UiModifier {
            // Full opacity returns the modifier unchanged, so no layer is added. Any other alpha,
            // including values above 1, wraps the modifier in a clipping layer.
            if (alpha == 1.0f) {
                return modifier
            }
            return LayerModifiers.layer(modifier, alpha = alpha, clip = true)
        }

        @JvmStatic
        fun asLayoutModifierNode(node: UiNode): LayoutUiNode? {
            // The node must have bit value 2 set in kindSet. A layout node returns itself, and a
            // delegating node has its delegate chain searched. In that chain, a delegating
            // delegate with the bit is entered through its own delegate, and any other delegate
            // moves on to its child. Null is returned when nothing matches.
            if ((node.kindSet and 2) != 0) {
                if (node is LayoutUiNode) {
                    return node
                }
                if (node is DelegatingUiNode) {
                    var current = node.delegate
                    while (current != null) {
                        if (current is LayoutUiNode) {
                            return current
                        }
                        if (current is DelegatingUiNode && (current.kindSet and 2) != 0) {
                            current = current.delegate
                            continue
                        }
                        current = current.child
                    }
                }
            }
            return null
        }

        @JvmStatic
        @Throws(InterruptedException::class)
        fun awaitTimeout(): WatchdogTimeout? {
            // Takes the next expired node from the queue that scheduleWatchdog keeps sorted after
            // the head sentinel. It returns null whenever it waited, so callers loop. Returning
            // the head itself means the queue stayed empty for a whole idle period. head must
            // already be set, and Condition.await requires the caller to hold the condition's
            // lock.
            val head = WatchdogTimeout.head!!
            val node = head.next
            if (node == null) {
                val startNanos = System.nanoTime()
                // Checks again after waking, because a node may have been added or the wait may
                // have ended early. The head is returned only if the queue is still empty and the
                // full idle time has passed.
                WatchdogTimeout.condition.await(WatchdogTimeout.idleTimeoutMillis, TimeUnit.MILLISECONDS)
                if (WatchdogTimeout.head!!.next == null &&
                    System.nanoTime() - startNanos >= WatchdogTimeout.idleTimeoutNanos
                ) {
                    return WatchdogTimeout.head
                }
                return null
            }
            val now = System.nanoTime()
            val waitNanos = node.timeoutAt - now
            // Waits only until the first node is due and then returns null; the next call finds
            // that node due and removes it.
            if (waitNanos > 0L) {
                WatchdogTimeout.condition.await(waitNanos, TimeUnit.NANOSECONDS)
                return null
            }
            // Unlinks the due node, clears its link and sets its state to 2 before handing it
            // back.
            WatchdogTimeout.head!!.next = node.next
            node.next = null
            node.state = 2
            return node
        }

        @JvmStatic
        fun setFixedConstraints(
            container: ConstraintContainer,
            system: EquationSystem,
            widget: LayoutWidget,
        ) {
            // Each axis is handled separately, and only when the container's behavior on that axis
            // is not 2 and the widget's is 4. Both resolution fields are first reset to -1, and an
            // axis handled here is set to 2. The two anchors of that axis are pinned in the
            // equation system to the start margin and to the container size minus the end margin.
            widget.horizontalResolution = -1
            val baseline = widget.baseline
            val behaviors = widget.dimensionBehaviors
            val bottom = widget.bottom
            val top = widget.top
            val right = widget.right
            val left = widget.left
            widget.verticalResolution = -1
            val containerBehaviors = container.dimensionBehaviors
            if (containerBehaviors[0] != 2 && behaviors[0] == 4) {
                val leftMargin = left.margin
                val rightPosition = container.getWidth() - right.margin
                left.variable = system.createVariable(left)
                right.variable = system.createVariable(right)
                system.addEquality(left.variable, leftMargin)
                system.addEquality(right.variable, rightPosition)
                widget.horizontalResolution = 2
                widget.x = leftMargin
                // The width is the span between the two pinned positions, raised to minWidth when
                // it is smaller. Example: a container width of 400 with margins 16 and 24 gives x
                // = 16 and width 360.
                widget.layoutWidth = rightPosition - leftMargin
                val minWidth = widget.minWidth
                if (widget.layoutWidth < minWidth) {
                    widget.layoutWidth = minWidth
                }
            }
            if (containerBehaviors[1] != 2 && behaviors[1] == 4) {
                val topMargin = top.margin
                val bottomPosition = container.getHeight() - bottom.margin
                top.variable = system.createVariable(top)
                bottom.variable = system.createVariable(bottom)
                system.addEquality(top.variable, topMargin)
                system.addEquality(bottom.variable, bottomPosition)
                // The baseline gets its own fixed position, top margin plus baseline distance,
                // when that distance is positive or visibility is 8.
                if (widget.baselineDistance > 0 || widget.visibility == 8) {
                    baseline.variable = system.createVariable(baseline)
                    system.addEquality(baseline.variable, widget.baselineDistance + topMargin)
                }
                widget.verticalResolution = 2
                widget.y = topMargin
                widget.layoutHeight = bottomPosition - topMargin
                val minHeight = widget.minHeight
                if (widget.layoutHeight < minHeight) {
                    widget.layoutHeight = minHeight
                }
            }
        }

        @JvmStatic
        fun decodeIpv6(
            input: String,
            pos: Int,
            limit: Int,
        ): InetAddress? {
            // Parses input from pos up to limit into 16 bytes. It returns null on a malformed
            // group, a second ::, too many groups, or a bad embedded IPv4 part. b counts the bytes
            // written so far, and compress records where the :: was seen.
            val address = ByteArray(16)
            var b = 0
            var compress = -1
            var groupOffset = -1
            var i = pos
            loop@ while (i < limit) {
                if (b == 16) {
                    return null
                }
                val afterColons = i + 2
                // A :: writes two zero bytes and sets compress just after them. A :: at the very
                // end stops parsing.
                if (afterColons <= limit && input.startsWith("::", i)) {
                    if (compress != -1) {
                        return null
                    }
                    b += 2
                    compress = b
                    if (afterColons == limit) {
                        break
                    }
                    groupOffset = afterColons
                } else {
                    // After the first group, each group must be preceded by a single colon. A dot
                    // there instead means the previous group was really the start of a dotted IPv4
                    // part.
                    if (b != 0) {
                        if (!input.startsWith(":", i)) {
                            if (input.startsWith(".", i)) {
                                // Embedded IPv4 suffix such as ::ffff:192.168.0.1
                                val ipv4Start = b - 2
                                var ipv4b = ipv4Start
                                var p = groupOffset
                                while (p < limit) {
                                    if (ipv4b == 16) {
                                        return null
                                    }
                                    if (ipv4b != ipv4Start) {
                                        if (input[p] != '.') {
                                            return null
                                        }
                                        p++
                                    }
                                    var value = 0
                                    var q = p
                                    while (q < limit) {
                                        val c = input[q]
                                        if (c.code < 48 || c.code > 57) {
                                            break
                                        }
                                        // Rejects leading zeros: once a 0 digit has been read, any
                                        // further digit in the same part fails, so 01 is refused
                                        // while a lone 0 is accepted. Values above 255 fail on the
                                        // next check.
                                        if (value == 0 && p != q) {
                                            return null
                                        }
                                        value = value * 10 + c.code - 48
                                        if (value > 255) {
                                            return null
                                        }
                                        q++
                                    }
                                    if (q - p == 0) {
                                        return null
                                    }
                                    address[ipv4b] = value.toByte()
                                    ipv4b++
                                    p = q
                                }
                                if (ipv4b == b + 2) {
                                    b += 2
                                    break@loop
                                }
                            }
                            return null
                        }
                        i++
                    }
                    groupOffset = i
                }
                // A hex group has one to four digits; none, or five or more, returns null.
                // Example: 2001 gives the bytes 0x20 and 0x01.
                var value = 0
                i = groupOffset
                while (i < limit) {
                    val digit = HexUtils.parseHexDigit(input[i])
                    if (digit == -1) {
                        break
                    }
                    value = (value shl 4) + digit
                    i++
                }
                val groupLength = i - groupOffset
                if (groupLength == 0 || groupLength > 4) {
                    return null
                }
                address[b++] = ((value ushr 8) and 0xff).toByte()
                address[b++] = (value and 0xff).toByte()
            }
            // When fewer than 16 bytes were written, the bytes after compress are moved to the end
            // and the gap is zeroed. Example: ::1 writes zeros and then 00 01 at bytes 2 and 3;
            // those move to 14 and 15, and bytes 2 to 13 are cleared. Without a ::, a short
            // address is rejected.
            if (b != 16) {
                if (compress == -1) {
                    return null
                }
                val count = b - compress
                System.arraycopy(address, compress, address, 16 - count, count)
                Arrays.fill(address, compress, 16 - b + compress, 0.toByte())
            }
            return InetAddress.getByAddress(address)
        }

        @JvmStatic
        suspend fun deleteMediaStoreUri(
            contentSource: ContentSource,
            uri: Uri,
        ): StorageSuccess {
            // Awaits the delete and requires at least one affected row. A null result counts as
            // zero rows and throws DeleteUriException.
            val pending = contentSource.execute(DeleteOperation(contentSource, uri, null, 0.toByte())) as PendingQuery
            val count = CommonUtils.valueOrNull(pending.await()) as Int?
            if ((count ?: 0) <= 0) {
                throw DeleteUriException("Failed to delete MediaStore Uri")
            }
            return StorageSuccess(Unit)
        }

        @JvmStatic
        fun deleteDocumentUri(
            contentSource: ContentSource,
            uri: Uri,
        ): StorageSuccess {
            // A provider exception is treated as a false result, so both failure kinds end in
            // DeleteUriException.
            val deleted =
                kotlin
                    .runCatching {
                        DocumentsContract.deleteDocument(
                            contentSource.contentResolver as ContentResolver,
                            uri,
                        )
                    }.getOrDefault(false)
            if (!deleted) {
                throw DeleteUriException("Failed to delete Document Uri")
            }
            return StorageSuccess(Unit)
        }

        @JvmStatic
        @Throws(OverwriteUriException::class)
        suspend fun getMediaStoreUriForDownload(
            contentSource: ContentSource,
            uri: Uri,
        ): Uri {
            // Only a document whose id has the msf: prefix and a numeric remainder is accepted;
            // msf:57 gives item 57. The type is looked up on the external files collection for
            // that id, falling back to the document uri when that gives none. The id is then
            // appended to the typed external collection for that type.
            val id =
                kotlin
                    .runCatching { DocumentsContract.getDocumentId(uri) }
                    .getOrNull()
                    ?.takeIf { it.startsWith("msf:") }
                    ?.removePrefix("msf:")
                    ?.toLongOrNull()
                    ?: throw OverwriteUriException(
                        "Downloads document is not MediaStore-backed: $uri",
                        reason = SourceFailure.UNSUPPORTED_SOURCE,
                    )
            if (id <= 0L) {
                throw OverwriteUriException(
                    "Invalid item id $id in uri: $uri",
                    reason = SourceFailure.INVALID_ID,
                )
            }
            val filesUri = ContentUris.withAppendedId(MediaStore.Files.getContentUri("external"), id)
            val mediaType =
                CommonUtils.valueOrNull((contentSource.getMimeType(filesUri) as PendingQuery).await()) as String?
            if (mediaType != null) {
                return ContentUris.withAppendedId(getMediaContentUri(uri, mediaType, "external"), id)
            }
            val fallbackType =
                CommonUtils.valueOrNull((contentSource.getMimeType(uri) as PendingQuery).await()) as String?
                    ?: throw OverwriteUriException(
                        "Failed to get media type for uri: $uri",
                        reason = SourceFailure.RESOLVE_FAILED,
                    )
            return ContentUris.withAppendedId(getMediaContentUri(uri, fallbackType, "external"), id)
        }

        // True only when every bit of flags is also set in i: 0b110 against 0b100 gives true, and
        // 0b010 against 0b110 gives false. A flags value of 0 always gives true.
        @JvmStatic
        fun hasFlags(
            i: Int,
            flags: Int,
        ): Boolean {
            return (i and flags) == flags
        }

        @JvmStatic
        @Throws(OverwriteUriException::class, IOException::class)
        suspend fun getMediaUriForDocument(
            contentSource: ContentSource,
            uri: Uri,
            documentUri: Uri,
        ): Uri {
            // Checks a MediaStore uri obtained for documentUri. It must have three segments with
            // file in the middle, such as [volume, file, 88], must not be on the internal volume,
            // and must carry a positive id that matches exactly one row.
            val pathSegments = uri.pathSegments
            if (pathSegments.size != 3 || pathSegments[1] != "file") {
                throw OverwriteUriException(
                    "getMediaUri returned a non-item uri $uri for document uri: $documentUri",
                    reason = SourceFailure.RESOLVE_FAILED,
                )
            }
            if (pathSegments.first() == "internal") {
                throw OverwriteUriException(
                    "Uri is on the internal volume: $uri",
                    reason = SourceFailure.UNSUPPORTED_SOURCE,
                )
            }
            val parsed = kotlin.runCatching { ContentUris.parseId(uri) }
            if (parsed.exceptionOrNull() != null) {
                throw OverwriteUriException(
                    "No item id in uri: $uri",
                    reason = SourceFailure.INVALID_ID,
                )
            }
            val id = parsed.getOrThrow()
            if (id <= 0L) {
                throw OverwriteUriException(
                    "Invalid item id $id in uri: $uri",
                    reason = SourceFailure.INVALID_ID,
                )
            }
            checkMediaStoreRow(contentSource, uri)
            // The media type of uri is preferred, with documentUri's type as the fallback. The
            // result is the typed collection on the same volume as uri, with the same id appended.
            var mediaType = CommonUtils.valueOrNull((contentSource.getMimeType(uri) as PendingQuery).await()) as String?
            if (mediaType == null) {
                mediaType =
                    CommonUtils.valueOrNull((contentSource.getMimeType(documentUri) as PendingQuery).await()) as String?
                        ?: throw OverwriteUriException(
                            "Failed to get media type for uri: $uri",
                            reason = SourceFailure.RESOLVE_FAILED,
                        )
            }
            return ContentUris.withAppendedId(getMediaContentUri(documentUri, mediaType, pathSegments[0]), id)
        }

        @JvmStatic
        fun onRequest(
            hl: UiModifier,
            yb: RequestHandler,
        ): UiModifier {
            // Appends a RequestHandlerElement wrapping yb after the elements already in hl.
            return hl.then(RequestHandlerElement(yb))
        }

        @JvmStatic
        suspend fun getFilePathFromUri(
            contentSource: ContentSource,
            uri: Uri,
        ): StorageSuccess {
            // Reads the _data column of the first row. A failed query, an empty cursor and a null
            // path each throw GetFilePathFromUriException with their own message, and use closes
            // the cursor in every case. getColumnIndexOrThrow throws IllegalArgumentException if
            // the result has no such column.
            val pending = contentSource.query(uri, listOf("_data")) as PendingQuery
            val cursor =
                CommonUtils.valueOrNull(pending.await()) as Cursor?
                    ?: throw GetFilePathFromUriException("Query failed for uri $uri")
            return cursor.use {
                if (!it.moveToFirst()) {
                    throw GetFilePathFromUriException("Cursor is empty for uri $uri")
                }
                val path =
                    it.getString(it.getColumnIndexOrThrow("_data"))
                        ?: throw GetFilePathFromUriException("File path is null for uri $uri")
                StorageSuccess(path)
            }
        }

        @JvmStatic
        fun getOrDefaultValue(
            po: KeyValueStore,
            g: StoreKey,
            serializable: Serializable,
        ): Any {
            val value = po.get(g)
            // The fallback is used only when the stored value is null; any stored non-null value
            // is returned instead.
            return if (value != null) value else serializable
        }

        @JvmStatic
        fun getDocumentFilePath(uri: Uri): StorageSuccess {
            // Handles only the external-storage documents authority. The document id is split at
            // its first colon and the part after the colon is returned: primary:Download/a.txt
            // gives Download/a.txt. An id without a colon is returned whole. Other authorities and
            // unreadable ids throw.
            if (uri.authority == "com.android.externalstorage.documents") {
                val documentId =
                    kotlin
                        .runCatching { DocumentsContract.getDocumentId(uri) }
                        .getOrNull()
                if (documentId != null) {
                    val parts = documentId.split(":", limit = 2)
                    val path = if (parts.size == 2) parts[1] else documentId
                    return StorageSuccess(path)
                }
            }
            throw GetFilePathFromUriException("Cannot extract file path for Document Uri: $uri")
        }

        @JvmStatic
        fun isSameComparator(
            comparator: Comparator<*>,
            collection: Collection<*>,
        ): Boolean {
            val other: Comparator<*>
            // A SortedSet without a comparator is treated as using natural order, so it matches
            // NaturalOrder.instance. Collections that are neither a SortedSet nor a
            // SortedCollection never match. The comparators are compared with equals.
            if (collection is SortedSet<*>) {
                other = collection.comparator() ?: NaturalOrder.instance
            } else {
                if (collection !is SortedCollection<*>) {
                    return false
                }
                other = collection.comparator
            }
            return comparator == other
        }

        @JvmStatic
        fun scheduleWatchdog(
            f: WatchdogTimeout,
            l: Long,
            z: Boolean,
        ) {
            // Computes f's absolute due time from the relative timeout l and, when z is set, from
            // f's deadline. f is then inserted after head in due-time order, and the condition is
            // signalled when f lands first. The first call creates the head and starts one daemon
            // watchdog thread. Passing neither a timeout nor a deadline throws AssertionError.
            // Condition.signal requires the caller to hold the condition's lock.
            if (WatchdogTimeout.head == null) {
                WatchdogTimeout.head = WatchdogTimeout()
                WatchdogThread("Okio Watchdog").apply { isDaemon = true }.start()
            }
            val now = System.nanoTime()
            // Example: l of 5 s with a deadline 3 s away gives now + 3 s, the earlier of the two.
            val timeoutAt =
                if (l != 0L && z) {
                    // The nearest of the timeout and the deadline.
                    minOf(l, f.deadlineNanoTime() - now) + now
                } else if (l != 0L) {
                    now + l
                } else if (z) {
                    f.deadlineNanoTime()
                } else {
                    throw AssertionError()
                }
            f.timeoutAt = timeoutAt

            // Insert the node in sorted order.
            val remainingNanos = timeoutAt - now
            // The loop compares times relative to now, so the order stays correct even if nanoTime
            // wraps. Equal due times are placed after existing entries because the comparison is
            // strict.
            var prev = WatchdogTimeout.head!!
            while (true) {
                val next = prev.next
                if (next == null || remainingNanos < next.timeoutAt - now) {
                    f.next = next
                    prev.next = f
                    break
                }
                prev = next
            }

            // Wake the watchdog if this became the earliest timeout.
            if (prev === WatchdogTimeout.head) {
                // awaitTimeout may be sleeping until the old first node is due, or for a full idle
                // period, so it has to wake and recompute its wait.
                WatchdogTimeout.condition.signal()
            }
        }

        @JvmStatic
        fun matchesKeyCode(
            i: Int,
            event: KeyEvent,
        ): Boolean {
            // Compares i with the high 32 bits of the packed value from KeyEvents.key; the low 32
            // bits play no part.
            return (KeyEvents.key(event) shr 32).toInt() == i
        }
    }
}

/*
 * Gathers unrelated callback and helper code behind one class whose kind byte only changes what
 * toString prints. The companion holds static helpers: a VM check, a main-thread check, a
 * length-prefixed encoding of protocol names, and createTypeface, which namedTypeface and
 * defaultTypeface both funnel into. Instance methods answer separate interfaces: a list-preference
 * summary, hit-test delegation to a node's outer coordinator, profile-installer logging,
 * stack-trace trimming, a retried exclusive file lock, a punctuation filter and a reflective
 * extractor constructor lookup. No instance state besides kind is read by any of these methods.
 */
package unnamed

import android.app.Application
import android.graphics.Typeface
import android.os.Bundle
import android.os.Looper
import android.text.TextUtils
import android.util.Log
import androidx.preference.ListPreference
import androidx.preference.Preference
import com.meldenex.compress.image.R
import java.io.EOFException
import java.io.FileOutputStream
import java.io.IOException
import java.lang.reflect.Constructor
import java.nio.channels.FileLock

class CompatHelper(@JvmField val kind: Byte) : PreferenceSummarySource, ChildHitTestSource, TypefaceProvider, ItemFilter, ValueFactory, ProfileDiagnostics, StackTraceTrimmer, ExtractorConstructorSupplier, MediaExtractorOutput {

    /**
     * The host argument is not stored; every instance built this way gets kind 20.
     */
    constructor(host: ServiceHost) : this(20)

    companion object {
        @JvmField
        var instance:  CompatHelper? = null

        @JvmField
        val SENTINEL =  CompatHelper(28)

        /** Returns true if we are running on a Dalvik VM (Android).  */
        @JvmStatic
        fun isDalvikVm(): Boolean {
            // The property may be unset; comparing with the literal on the left makes a null
            // result simply false.
            val javaVmName: String? = System.getProperty("java.vm.name")
            return "Dalvik" == javaVmName
        }

        @JvmStatic
        fun List<HttpProtocol>.toProtocolNames(): ArrayList<String> {
            // HTTP_1_0 entries are dropped and the rest keep their order, so a list holding only
            // HTTP_1_0 yields an empty list.
            val supported = this
                .filterNot { it == HttpProtocol.HTTP_1_0 }
            return supported.mapTo(ArrayList(supported.size)) { it.protocolName }
        }

        @Throws(EOFException::class)
        @JvmStatic
        fun List<HttpProtocol>.encodeProtocols():  kotlin.ByteArray {
            // Each name is written as one length byte followed by its text, so a name of 8
            // characters becomes the byte 8 and then those 8 characters; reading size bytes drains
            // the whole buffer.
            val buffer = DataBuffer()
            toProtocolNames().forEach { protocolName ->
                buffer.writeByte(protocolName.length)
                buffer.writeUtf8(protocolName)
            }
            return buffer.readBytes(buffer.size)
        }

        @JvmStatic
        fun createTypeface(
            familyName:  String?,
            fontWeight:  FontWeightValue,
            fontSynthesis:  Int,
        ): Typeface {
            // Fast path: no synthesis, normal weight and no family name need no lookup at all.
            if (fontSynthesis == 0 && fontWeight == FontWeightValue.NORMAL && (familyName == null || familyName.length == 0)) {
                return Typeface.DEFAULT
            }
            // The same style is used whether a family is named or not, so both branches differ
            // only in the family.
            val typefaceStyle = TypefaceStyles.styleOf(fontWeight, fontSynthesis)
            val typeface = if ((familyName != null && familyName.length != 0)) {
                Typeface.create(familyName, typefaceStyle)
            } else {
                Typeface.defaultFromStyle(typefaceStyle)
            }
            return typeface
        }

        /** Returns true if we are running on the main thread.  */
        @JvmStatic
        fun isMainThread(): Boolean = Looper.myLooper() === Looper.getMainLooper()
    }

    fun isTaggedSequence(sequence: CharSequence):  Boolean = sequence is TaggedText

    override fun summaryOf(preference: Preference): CharSequence? {
        // The cast throws if the preference is not a ListPreference; a null or empty entry shows
        // the not_set string instead.
        val listPreference = preference as ListPreference
        return if (TextUtils.isEmpty(listPreference.entry)) { listPreference.context.getString(R.string.not_set) } else { listPreference.entry }
    }

    override fun onSeekMap( credential:  MediaSeekMap) {}

    override fun onTracksEnded() {}

    override fun namedTypeface(
        familyName:  FontFamilyName,
        fontWeight:  FontWeightValue,
        fontSynthesis:  Int,
    ): Typeface {
        // Weights map by hundreds: 100 to 199 gives the family's thin face and 500 to 599 its
        // medium face; 400 and 600 to 799 share the plain family.
        val lowerEnd = fontWeight.weight / 100
        var resolvedTypeface: Typeface? = null
        val partialName: String = if (lowerEnd >= 0 && lowerEnd < 2) {
            familyName.name + "-thin"
        } else if (2 <= lowerEnd && lowerEnd < 4) {
            familyName.name + "-light"
        } else if (lowerEnd == 4) {
            familyName.name
        } else if (lowerEnd == 5) {
            familyName.name + "-medium"
        } else if (6 <= lowerEnd && lowerEnd < 8) {
            familyName.name
        } else if (8 <= lowerEnd && lowerEnd < 11) {
            familyName.name + "-black"
        } else {
            familyName.name
        }
        if (partialName.length != 0) {
            // Both candidates for comparison use the same style, so equality means the named
            // lookup produced nothing beyond the style applied to the default family.
            val specificTypeface = createTypeface(partialName, fontWeight, fontSynthesis)
            val builtDefault = Typeface.create(Typeface.DEFAULT, TypefaceStyles.styleOf(fontWeight, fontSynthesis))
            // The named family is kept only if it differs from both default typefaces; an equal one
            // suggests the device has no real face under that name.
            if (!ComposeSupport.objectsEqual(specificTypeface, builtDefault)
                && !ComposeSupport.objectsEqual(specificTypeface, createTypeface(null, fontWeight, fontSynthesis))
            ) {
                resolvedTypeface = specificTypeface
            }
        }
        // Falls back to the plain family when the named face is missing or the same as the
        // default.
        return resolvedTypeface ?: createTypeface(familyName.name, fontWeight, fontSynthesis)
    }

    override fun entityKind(): Int = 8

    override fun defaultTypeface(
        fontWeight:  FontWeightValue,
        fontSynthesis:  Int,
    ):  Typeface {
        return createTypeface(null, fontWeight, fontSynthesis)
    }

    override fun shouldTestChildren( rootDir:  UiNode): Boolean {
        // A node with no collapsed config still has its children tested; only an explicit
        // clearsChildren of true stops it.
        return rootDir.collapsedConfig()?.clearsChildren != true
    }

    override fun hitTestChild(
         rootDir:  UiNode,
        `fun`:  Long,
         ext:  HitResults,
        pattern:  Int,
        ranges:  Boolean,
    ) {
        val chain = rootDir.nodeChain
        val coordinator = chain.outer as Coordinator
        // The position arrives in parent coordinates and is converted into the outer coordinator's
        // space before testing; results go into ext, and pattern is not passed on.
        val position = coordinator.fromParentPosition(`fun`)
        (chain.outer as Coordinator).hitTest(Coordinator.CHILD_HIT_SOURCE, position, ext, 1, ranges)
    }

    override fun onResult(val_ResultCode:  Int, val_ExceptionOrNull:  Any?) {
        // Codes 9 and anything unlisted produce an empty message.
        val className = when (val_ResultCode) {
            1 -> "RESULT_INSTALL_SUCCESS"
            2 -> "RESULT_ALREADY_INSTALLED"
            3 -> "RESULT_UNSUPPORTED_ART_VERSION"
            4 -> "RESULT_NOT_WRITABLE"
            5 -> "RESULT_DESIRED_FORMAT_UNSUPPORTED"
            6 -> "RESULT_BASELINE_PROFILE_NOT_FOUND"
            7 -> "RESULT_IO_EXCEPTION"
            8 -> "RESULT_PARSE_EXCEPTION"
            10 -> "RESULT_INSTALL_SKIP_FILE_SUCCESS"
            11 -> "RESULT_DELETE_SKIP_FILE_SUCCESS"
            else -> ""
        }
        when (val_ResultCode) {
            // Only codes 6 to 8 are logged as errors with the second argument as the cause; the
            // cast fails for a non-null value that is not a Throwable.
            6, 7, 8 -> Log.e("ProfileInstaller", className, val_ExceptionOrNull as Throwable?)
            else -> Log.d("ProfileInstaller", className)
        }
    }

    override fun onCompressedProfile() {
        Log.d("ProfileInstaller", "DIAGNOSTIC_PROFILE_IS_COMPRESSED")
    }

    // Collapses repeated call sequences, keeping at most ten repetitions of each.
    override fun trimStackTrace(tagList:  Array<out StackTraceElement>): Array<out StackTraceElement> {
        // The map keeps the latest index at which each element started a scan step, so a repeat is
        // detected by the distance back to it.
        val map = HashMap<StackTraceElement, Int>()
        var count = 0
        val trimmed = arrayOfNulls<StackTraceElement>(tagList.size)
        var repeats = 1
        var cnt = 0
        while (cnt < tagList.size) {
            val elem = tagList[cnt]
            val prevPosition = map[elem]
            var lastIndex = cnt
            var matched = false
            if (prevPosition != null) {
                val curPosition = cnt
                val curLen = curPosition - prevPosition
                // Guards the block comparison below from reading past the end of the input.
                if (curLen + cnt <= tagList.size) {
                    var len = 0
                    while (len < curLen) {
                        if (tagList[prevPosition + len] != tagList[cnt + len]) {
                            break
                        }
                        len++
                    }
                    // Example: A,B,A,B,A,B. At index 2, A was last at 0, so the block length is 2;
                    // indices 2 and 3 match 0 and 1, the block is copied and the scan jumps to 4,
                    // where the same happens again; all six are kept and the original array comes
                    // back.
                    if (len == curLen) {
                        var offset = curPosition - prevPosition
                        // Once ten copies of a block are kept, later matching blocks are skipped
                        // but still consumed.
                        if (repeats < 10) {
                            System.arraycopy(
                                tagList,
                                cnt,
                                trimmed,
                                count,
                                offset
                            )
                            count += offset
                            repeats++
                        }
                        // Offset is decremented to the block length minus one, so lastIndex is the
                        // block's final element and the scan resumes just after it.
                        lastIndex = cnt + --offset
                        matched = true
                    }
                }
            }
            if (!matched) {
                trimmed[count++] = tagList[cnt]
                // Any non-repeating element restarts the repetition count.
                repeats = 1
            }
            map[elem] = cnt
            cnt = lastIndex + 1
        }
        val copy = arrayOfNulls<StackTraceElement>(count)
        System.arraycopy(trimmed, 0, copy, 0, count)
        @Suppress("UNCHECKED_CAST")
        val result = if (count < tagList.size) {
            copy as Array<out StackTraceElement>
        } else {
            val original = tagList
            original
        }
        return result
    }

    // Retries the lock with doubling waits while the system reports a lock deadlock.
    @Throws(IOException::class)
    suspend fun FileOutputStream.lockWithRetry():  FileLock {
        // Waits run 10, 20, 40 up to 40960 ms, giving thirteen tries in the loop; the next value
        // 81920 ends it, leaving one final attempt whose exception propagates.
        var waitTime = 10L
        while (waitTime <= 60000L) {
            try {
                // Locks the whole file range exclusively.
                return channel.lock(0L, Long.MAX_VALUE, false)
            } catch (e: IOException) {
                val errorMsg = e.message
                // Any other IOException, or one without a message, is rethrown at once without
                // waiting.
                if (errorMsg == null || !errorMsg.containsText("Resource deadlock would occur", false)) {
                    throw e
                }
                delayMillis(waitTime)
                waitTime *= 2
            }
        }
        return channel.lock(0L, Long.MAX_VALUE, false)
    }

    override fun isExcluded( item:  InputItem?):  Boolean = false

    override fun isSupported( item:  InputItem):  Boolean {
        val key = ItemKeys.keyOf(item)
        // An item passes only when its key's matched category counts as punctuation.
        val charCat = KeyMatcher.match(key, false)
        return ComposeSupport.isPunctuation(charCat)
    }

    override fun toString(): String = when (this.kind.toInt()) {
        // Kinds 15 and 22 print a hex hash code and a class name; other kinds use the default
        // text.
        15 -> "CreationExtras.Key@${this.hashCode().toString(16)}<${Bundle::class.qualifiedName}>"
        17 -> "SharingStarted.Eagerly"
        18 -> "ReusedSlotId"
        22 -> "CreationExtras.Key@${this.hashCode().toString(16)}<${Application::class.qualifiedName}>"
        else -> super.toString()
    }

    override fun createValue(): Any = ValueBox()

    override fun interceptsOutOfBounds( remaining:  HitResults?,  limit:  UiNode): Boolean {
        return false
    }

    override fun openTrack( cache:  Int,  cost:  Int):  MediaTrackOutput {
        // Both arguments are ignored and a new track object is returned on each call.
        return ArchivedCompoundTag()
    }

    @Throws(ClassNotFoundException::class, NoSuchMethodException::class)
    override fun loadConstructor(): Constructor<out MediaExtractor> {
        val extractorClassName: String
        val extractorOrder: IntArray = ExtractorRegistry.extractorOrder
        extractorClassName = "androidx.media3.decoder.midi.MidiExtractor"
        // Throws if the class is absent; asSubclass throws if it is not a MediaExtractor, and
        // getConstructor needs a public no-argument constructor.
        return Class.forName(extractorClassName)
            .asSubclass(MediaExtractor::class.java)
            .getConstructor()
    }
}

/*
 * Serializes and parses binary dex profile data in several format versions, and also gathers
 * unrelated static helpers: argument checks, service start and clip-data setup, restart-group UI
 * render functions driven by a composer, edge-stretch physics, a cached shadow bitmap and
 * descriptor builders. On the read side, readVersionedProfile and readProfileMetadata inflate a
 * compressed block and pass it to parseProfileLines, readBaselineMetadata or readMetaEntries,
 * which create or update ProfileEntry objects in place. On the write side, writeProfileData picks
 * a layout from the version magic and builds bytes through buildProfileBytes, writeProfileHeader,
 * writeProfileLine, writeFlagBitmap and writeMethodIndices, and its size checks must agree with
 * what those writers emit. Shared mutable state lives in static fields: cachedManager, set once
 * under the class lock, and the shadow bitmap cache in ShadowCache.
 */
package unnamed;

import android.app.ForegroundServiceStartNotAllowedException;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.Layout;
import android.util.AttributeSet;
import android.widget.EdgeEffect;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.FileInputStream;
import java.io.IOException;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.BitSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Declared abstract, and apart from the empty constructor only static members are shown, so
 * callers use it through its static methods or through a subclass.
 */
public abstract class CloseUtils implements ProfileSource {
    /**
     * Has no initializer, so it stays null until some caller assigns it.
     */
    public static VectorImage sharedState;
    public static final float defaultDp;
    public static final int defaultFlags;
    /**
     * Filled lazily by getSharedConnection and then returned to every later caller, whatever
     * context or intent that caller passes.
     */
    public static SharedConnection cachedManager;
    public static final Content textStyleA;
    public static final Content textStyleB;
    public static final Content textStyleC;
    public static final Content textStyleD;
    public static final Content textStyleE;
    public static final ScalePair unitScale;
    /**
     * Four-byte tags, each ending in a zero byte.
     */
    public static final byte[] profileMagic;
    public static final byte[] metaMagic;
    /**
     * Five distinct monitor objects, so synchronizing on one never blocks code that holds a
     * different one.
     */
    public static final Object firstLock;
    public static final Object secondLock;
    public static final Object thirdLock;
    public static final Object fourthLock;
    public static final Object fifthLock;
    public static final TaggedAction defaultAction;
    public static final TaggedCallback defaultCallback;

    static {
        // Runs once at class initialization, so every static final field is assigned before any
        // static method here can read it.
        defaultDp = 64.0F;
        defaultFlags = 0;
        // Each Content pairs an integer key and a false flag with a ContentImpl or ContentImplB
        // that carries a one-byte tag, and the values are passed through unchanged.
        textStyleA = new Content(-67568792, false, new ContentImpl((byte) 6));
        new Content(-1554489830, false, new ContentImpl((byte) 8));
        new Content(-1277614324, false, new ContentImpl((byte) 10));
        textStyleB = new Content(1140750641, false, new ContentImplB((byte) 12));
        textStyleC = new Content(-1990806752, false, new ContentImpl((byte) 11));
        new Content(-574202643, false, new ContentImpl((byte) 12));
        textStyleD = new Content(-1348086496, false, new ContentImplB((byte) 14));
        textStyleE = new Content(1657982692, false, new ContentImplB((byte) 15));
        unitScale = new ScalePair(1.0F, 1.0F);
        profileMagic = new byte[]{'p', 'r', 'o', 0};
        metaMagic = new byte[]{'p', 'r', 'm', 0};
        firstLock = new Object();
        secondLock = new Object();
        thirdLock = new Object();
        fourthLock = new Object();
        fifthLock = new Object();
        defaultAction = new TaggedAction((byte) 11);
        defaultCallback = new TaggedCallback((byte) 5);
    }

    public CloseUtils() {
    }

    /**
     * Applies an inflated metadata block, the one readProfileMetadata passes for METADATA_V002, to
     * entries already read from the profile, changing them in place and returning the same array.
     * For each dex the block holds a 2-byte dex index (skipped), a 2-byte key length, the UTF-8
     * key, a 4-byte type id count, a 2-byte class count and then class ids as 2-byte deltas. It
     * returns null when the dex counts disagree or when a key has no matching entry.
     */
    public static ProfileEntry[] readMetaEntries(ByteArrayInputStream input,
                                                 byte[] magic, int numDex, ProfileEntry[] profileEntries) throws IOException {
        // If there are no entries in the profile, early exit.
        if (input.available() == 0) {
            // Returns a fresh empty array rather than profileEntries, so the caller gets zero
            // entries even when entries were passed in.
            return new ProfileEntry[0];
        }

        // check that the number of dex files in the profile matches the cardinality in the meta
        if (numDex != profileEntries.length) {
            Errors.logError("Mismatched number of dex files found in metadata");
            return null;
        }

        // Records arrive in stream order, which need not match the order of profileEntries,
        // because each record is matched by name below.
        for (int k = 0; k < numDex; k++) {
            // skip the dex index
            ProfileIo.readUnsigned(input, 2);

            int keySize = (int) ProfileIo.readUnsigned(input, 2);

            // The key is keySize bytes of UTF-8 and may carry an apk prefix in front of a
            // separator.
            String dexName = new String(ProfileIo.readBytes(input, keySize), StandardCharsets.UTF_8);
            long typeIdCount = ProfileIo.readUnsigned(input, 4);
            int numClasses = (int) ProfileIo.readUnsigned(input, 2);
            ProfileEntry entry = null;

            // match the entry by the dex name after the composite separator
            if (profileEntries.length > 0) {
                // Looks for '!' first and falls back to ':'. For example, "base.apk!classes2.dex"
                // gives index 8 and the suffix "classes2.dex". A separator at position 0, or no
                // separator, keeps the whole key.
                int index = dexName.indexOf("!");
                if (index < 0) {
                    index = dexName.indexOf(":");
                }
                String tmp = dexName;
                if (index > 0) {
                    tmp = dexName.substring(index + 1);
                }
                // The first entry with an equal dexName wins, so when two entries share a name the
                // later one is never updated.
                for (int i = 0; i < profileEntries.length; i++) {
                    if (profileEntries[i].dexName.equals(tmp)) {
                        entry = profileEntries[i];
                        break;
                    }
                }
            }
            // One unmatched key aborts the whole read, but entries matched earlier keep the
            // typeIdCount and classes already written into them.
            if (entry == null) {
                Errors.logError("Missing profile key: " + dexName);
                return null;
            }
            // typeIdCount is stored for every profile version, while the class ids are stored only
            // when the profile magic is V001_N.
            entry.typeIdCount = typeIdCount;
            // The ids are read even when they are discarded, so the stream stays positioned at the
            // next dex record.
            int[] classIds = readDeltaArray(input, numClasses);
            if (Arrays.equals(magic, RenderRegistry.V001_N)) {
                entry.classSetSize = numClasses;
                entry.classes = classIds;
            }
        }
        return profileEntries;
    }

    /**
     * Accepts only V010_P, passed separately from the stream; any other version logs an error and
     * yields null. The stream holds a 1-byte line count, a 4-byte uncompressed length and a 4-byte
     * compressed size, then the compressed bytes, which are inflated and decoded by
     * parseProfileLines.
     */
    public static ProfileEntry[] readVersionedProfile(
            FileInputStream input,
            byte[] versionMagic,
            String profileKey
    ) throws IOException {
        if (Arrays.equals(versionMagic, RenderRegistry.V010_P)) {
            // Read the profile line header information
            int numLines = (int) ProfileIo.readUnsigned(input, 1);
            long uncompressedLength = ProfileIo.readUnsigned(input, 4);
            int compressedSize = (int) ProfileIo.readUnsigned(input, 4);
            // Inflates exactly compressedSize bytes into a buffer of the recorded uncompressed
            // length; both int casts assume the sizes fit below 2^31.
            byte[] uncompressed = ProfileIo.readCompressedBytes(input, compressedSize, (int) uncompressedLength);
            // The compressed block must be the last thing in the stream; read() returns -1 at the
            // end of the stream, which passes this check.
            if (input.read() > 0) {
                Errors.logError("Content found after the end of file");
                return null;
            }
            // try-with-resources closes the in-memory stream, and closing a ByteArrayInputStream
            // has no effect, so the entries returned from inside the block are unaffected.
            try (ByteArrayInputStream data = new ByteArrayInputStream(uncompressed)) {
                return parseProfileLines(data, profileKey, numLines);
            }
        } else {
            Errors.logError("Unsupported version");
            return null;
        }
    }

    /**
     * Decodes an inflated profile body in two passes. The first pass reads numLines fixed headers:
     * a 2-byte key length, a 2-byte class count, a 4-byte hot-method region size, a 4-byte dex
     * checksum, a 4-byte method id count, then the key. The second pass reads one body per line in
     * the same order: the hot-method region, the class id deltas and a flag bitmap. Flags collect
     * in each entry's TreeMap: 0x01 for methods listed in the hot region, and 0x02 and 0x04 from
     * the two halves of the bitmap.
     */
    public static ProfileEntry[] parseProfileLines(
            ByteArrayInputStream data,
            String profileKey,
            int numLines
    ) throws IOException {
        // An empty buffer yields an empty array even when numLines is positive.
        if (data.available() == 0) {
            return new ProfileEntry[0];
        }
        ProfileEntry[] profileEntries = new ProfileEntry[numLines];
        for (int i = 0; i < numLines; i++) {
            int keySize = (int) ProfileIo.readUnsigned(data, 2);
            int classCount = (int) ProfileIo.readUnsigned(data, 2);
            long hotMethodRegionSize = ProfileIo.readUnsigned(data, 4);
            long dexChecksum = ProfileIo.readUnsigned(data, 4);
            long numMethodIds = ProfileIo.readUnsigned(data, 4);

            String classKey = new String(ProfileIo.readBytes(data, keySize), StandardCharsets.UTF_8);
            // Each entry receives profileKey first and the line's own key second, plus a zeroed
            // class array of classCount slots and an empty method map that the second pass fills.
            profileEntries[i] = new ProfileEntry(profileKey, classKey, dexChecksum,
                    classCount, (int) hotMethodRegionSize,
                    (int) numMethodIds, new int[classCount], new TreeMap<>());
        }

        for (int i = 0; i < numLines; i++) {
            ProfileEntry profile = profileEntries[i];
            // available() counts the bytes still unread, so startPos - regionSize is the count
            // that should remain once exactly this line's hot region has been consumed.
            int startPos = data.available();
            int regionSize = profile.hotMethodRegionSize;
            int methodCount = profile.numMethodIds;
            TreeMap<Integer, Integer> flagMap = profile.methods;

            // skip through the hot method region, collecting method indices
            for (int methodOffset = 0, j = startPos - regionSize; data.available() > j; ) {
                // Method indices are deltas from the previous record in this line, and
                // methodOffset restarts at 0 for each line, so deltas 3 then 2 give methods 3 and
                // 5. Each method is set to exactly 0x01, replacing any earlier value stored for
                // that key.
                methodOffset += (int) ProfileIo.readUnsigned(data, 2);
                flagMap.put(methodOffset, 0x01);

                // Each method is followed by a count of sub-records that are read and dropped.
                // Each sub-record is a 2-byte offset and a 1-byte type count; unless that count is
                // 6 or 7, each type then adds a 1-byte value, a 1-byte size and that many 2-byte
                // values.
                int valCount = (int) ProfileIo.readUnsigned(data, 2);
                while (--valCount >= 0) {
                    // skip the offset
                    ProfileIo.readUnsigned(data, 2);

                    int typeCount = (int) ProfileIo.readUnsigned(data, 1);
                    // Type counts of 6 or 7 are followed by no further bytes, so nothing more is
                    // read for them.
                    if (typeCount != 6 && typeCount != 7) {
                        while (--typeCount >= 0) {
                            ProfileIo.readUnsigned(data, 1);

                            int byteSize = (int) ProfileIo.readUnsigned(data, 1);
                            while (--byteSize >= 0) {
                                ProfileIo.readUnsigned(data, 2);
                            }
                        }
                    }
                }
            }

            // check what happened to the bytes we just read
            if (data.available() != startPos - regionSize) {
                // A hot region whose records run past its declared size fails the whole parse with
                // null, even if earlier lines decoded correctly.
                Errors.logError("Read too much data during profile line parse");
                return null;
            }

            // Class ids follow the hot region as 2-byte deltas, and their count comes from the
            // entry's classSetSize rather than from a value read at this point.
            profile.classes = readDeltaArray(data, profile.classSetSize);

            // calculate the expected size of the flag bitset
            int flagBitsetSize = ((methodCount * 2) + 7) & ~0x07;
            // The bitmap holds two bits per method id, rounded up to whole bytes: 5 method ids
            // give 10 bits, (10 + 7) & ~7 = 16 bits, which is 2 bytes. BitSet.valueOf numbers bits
            // from the lowest bit of each byte upward, which is the layout writeProfileLine
            // produces.
            BitSet flagBits = BitSet.valueOf(ProfileIo.readBytes(data, flagBitsetSize / 8));

            // go through the methods and apply the flags based on the bitset
            for (int j = 0; j < methodCount; j++) {
                int tmpFlag = 0;
                if (flagBits.get(j)) {
                    tmpFlag = 0x02;
                }
                if (flagBits.get(j + methodCount)) {
                    tmpFlag |= 0x04;
                }

                if (tmpFlag != 0) {
                    // retrieve any existing flags
                    Integer currFlags = flagMap.get(j);
                    if (currFlags == null) {
                        currFlags = 0;
                    }

                    // make sure we set the new flags including the old ones
                    flagMap.put(j, tmpFlag | currFlags);
                }
            }
        }
        return profileEntries;
    }

    // Binary search for index + 1; returns its position or the insertion point.
    public static final int searchFollowingIndex(IndexedTable table, int index) {
        // Searches keys over the range bounded by entries.length, and keys must be ascending
        // within that range. A hit returns its position. A miss ends with mid = -low - 1, and ~mid
        // recovers low, the insertion point. For example, keys {2, 4, 7} with index 4 search for
        // 5: mid 1 (4 < 5) moves low to 2, mid 2 (7 > 5) moves high to 1, the loop exits with mid
        // = -3, and ~(-3) = 2 is returned. Both outcomes are non-negative, so a caller cannot tell
        // a hit from a miss by the sign.
        int[] keys = table.keys;
        int target = index + 1;
        int high = table.entries.length - 1;
        int low = 0;
        int mid;
        while (true) {
            if (low > high) {
                mid = -low - 1;
                break;
            }
            // + binds tighter than >>>, so this is (low + high) >>> 1, and the unsigned shift
            // keeps the midpoint correct even if the sum overflows int.
            mid = low + high >>> 1;
            int value = keys[mid];
            if (value < target) {
                low = mid + 1;
                continue;
            }
            if (value <= target) {
                break;
            }
            high = mid - 1;
        }
        if (mid >= 0) {
            return mid;
        }
        return ~mid;
    }

    /**
     * Returns true when the service starts through startService, or through the foreground path
     * after an IllegalStateException on API 26 and later; every other outcome returns false.
     * Failures are reported to ErrorReporter.DEFAULT, except a
     * ForegroundServiceStartNotAllowedException on API 31 and later, which is dropped silently.
     * Below API 26 an IllegalStateException is reported and not retried.
     */
    public static boolean startServiceSafely(Context context, Intent intent) {
        boolean started = true;
        boolean result = false;
        try {
            context.startService(intent);
            return true;
        } catch (IllegalStateException e) {
            // From API 26 startService throws IllegalStateException when the app may not start a
            // background service, so a foreground start is tried instead.
            if (Build.VERSION.SDK_INT >= 26) {
                try {
                    ContextCompatApi26.startForegroundService(context, intent);
                } catch (Throwable foregroundError) {
                    if (Build.VERSION.SDK_INT < 31 || !(foregroundError instanceof ForegroundServiceStartNotAllowedException)) {
                        ErrorReporter.DEFAULT.report(foregroundError);
                    }
                    started = false;
                }
                // started is still true at this point unless the foreground call threw.
                result = started;
            } else {
                ErrorReporter.DEFAULT.report(e);
            }
        } catch (Throwable e) {
            // Any other failure from startService is reported and leaves result false.
            ErrorReporter.DEFAULT.report(e);
        }
        return result;
    }

    /**
     * Builds the six-part StyleSet on first use for a theme and stores it on the ThemeHolder.
     * Later calls return that stored object and never resolve again while the field is non-null.
     * The constructor receives the keys in the order first, third, second, fifth, sixth, fourth.
     */
    public static StyleSet resolveStyleSet(ComposeContext composer) {
        // The theme comes from the composer's LOCAL_THEME value and is cast without a check.
        ThemeHolder theme = (ThemeHolder) composer.consume(ThemeResolver.LOCAL_THEME);
        StyleSet cached = theme.cachedStyleSet;
        if (cached == null) {
            return theme.cachedStyleSet = new StyleSet(ThemeResolver.resolve(theme, ThreadGuard.firstStyleKey),
                    ThemeResolver.resolve(theme, ThreadGuard.thirdStyleKey),
                    ThemeResolver.resolve(theme, ThreadGuard.secondStyleKey),
                    ThemeResolver.resolve(theme, ThreadGuard.fifthStyleKey),
                    ThemeResolver.resolve(theme, ThreadGuard.sixthStyleKey),
                    ThemeResolver.resolve(theme, ThreadGuard.fourthStyleKey));
        }
        return cached;
    }

    /**
     * Writes entries in the layout chosen by magic, and writes nothing at all when the magic is
     * unrecognized, returning false only in that case. No magic or version bytes are written here;
     * only the body is. Any exception, including IOException and the IllegalStateException from
     * the size checks, is rethrown unchanged through sneakyThrow.
     */
    public static boolean writeProfileData(ByteArrayOutputStream profileOutStream, byte[] magic, ProfileEntry[] entries) {
        try {
            // The V015_S layout is a section table followed by the section payloads. Each payload
            // is built fully in memory first, so its length and offset are known before the table
            // is written.
            if (Arrays.equals(magic, RenderRegistry.V015_S)) {
                // keep track of the sections and the bytes written for each of them
                List<ProfileSection> sections = new ArrayList<>(3);
                List<byte[]> sectionData = new ArrayList<>(3);
                ProfileSection tmpSection;

                // first bytes are the total number of dex files, followed by the dex key info:
                // -- Four bytes of the dex checksum
                // -- Four bytes of the type id count
                // -- Four bytes of the number of method ids
                // -- Two bytes of the length of the dex key
                // -- The key without any null terminator
                int endDexOffset = 2;
                // endDexOffset starts at 2 for the dex count. For each dex it adds the 12 fixed
                // bytes, 2 for the key length and the key length itself, so one dex with a 12-byte
                // key expects 2 + 14 + 12 = 28 bytes. The check below throws if the bytes actually
                // written differ from this total.
                try (ByteArrayOutputStream metaProfileData = new ByteArrayOutputStream()) {
                    ProfileIo.writeVarInt(metaProfileData, entries.length);
                    for (int k = 0; k < entries.length; k++) {
                        ProfileEntry profile = entries[k];

                        ProfileIo.writeUnsigned(metaProfileData, profile.dexChecksum, 4);
                        ProfileIo.writeUnsigned(metaProfileData, profile.typeIdCount, 4);
                        ProfileIo.writeUnsigned(metaProfileData, profile.numMethodIds, 4);

                        // The key is rebuilt from apkName and dexName using the separator
                        // buildProfileKey picks for V015_S, which is '!'.
                        String keyInfo = buildProfileKey(magic, profile.apkName, profile.dexName);
                        endDexOffset += 4 + 10;
                        int keyLength = keyInfo.getBytes(StandardCharsets.UTF_8).length;

                        ProfileIo.writeVarInt(metaProfileData, keyLength);
                        endDexOffset += keyLength;
                        metaProfileData.write(keyInfo.getBytes(StandardCharsets.UTF_8));
                    }
                    byte[] rawMeta = metaProfileData.toByteArray();
                    if (endDexOffset != rawMeta.length) {
                        throw new IllegalStateException("Expected size " + (endDexOffset) +
                                ", does not match actual size " + rawMeta.length);
                    }
                    // The metadata section is type 1 and is stored uncompressed.
                    tmpSection = new ProfileSection(0x01,
                            false, rawMeta);
                }
                sections.add(tmpSection);

                // class ids for each dex file, stored as a delta from the previous one
                try (ByteArrayOutputStream metaProfileData = new ByteArrayOutputStream()) {
                    // Counts 4 bytes per dex for its index and class count, plus 2 per class. The
                    // class count comes from classSetSize while the loop walks the classes array,
                    // so the two must agree for the size check to pass.
                    endDexOffset = 0;
                    for (int i = 0; i < entries.length; i++) {
                        ProfileEntry profile = entries[i];

                        // first write the index of this dex section, then the number of classes
                        ProfileIo.writeVarInt(metaProfileData, i);
                        endDexOffset += 4;
                        ProfileIo.writeVarInt(metaProfileData, profile.classSetSize);
                        endDexOffset += 2 * profile.classSetSize;

                        int prevClassVal = 0;
                        // Class ids are written as differences from the previous id, starting from
                        // 0, so ids 3, 5, 15 become 3, 2, 10. This is the inverse of
                        // readDeltaArray.
                        for (int classIndex : profile.classes) {
                            ProfileIo.writeVarInt(metaProfileData, classIndex - prevClassVal);
                            prevClassVal = classIndex;
                        }
                    }

                    byte[] rawMeta = metaProfileData.toByteArray();
                    if (endDexOffset != rawMeta.length) {
                        throw new IllegalStateException("Expected size " + (endDexOffset) +
                                ", does not match actual size " + rawMeta.length);
                    }
                    // The class and method sections are marked for compression and are deflated
                    // when the table is written.
                    tmpSection = new ProfileSection(0x03,
                            true, rawMeta);
                }
                sections.add(tmpSection);

                // flag information for each method
                try (ByteArrayOutputStream metaProfileData = new ByteArrayOutputStream()) {
                    endDexOffset = 0;
                    for (int i = 0; i < entries.length; i++) {
                        ProfileEntry profile = entries[i];
                        // flagType is the OR of the flags of every method in this dex, so methods
                        // flagged 0x01 and 0x03 give 0x03. It decides how many bitmaps
                        // writeFlagBitmap emits, and it is written ahead of them.
                        int flagType = 0;
                        for (Map.Entry<Integer, Integer> entry : (Set<Map.Entry<Integer, Integer>>) profile.methods.entrySet()) {
                            flagType |= entry.getValue();
                        }
                        byte[] flagBytes;
                        try (ByteArrayOutputStream byteStream = new ByteArrayOutputStream()) {
                            writeFlagBitmap(byteStream, flagType, profile);
                            flagBytes = byteStream.toByteArray();
                        }
                        byte[] lookupBytes;
                        try (ByteArrayOutputStream byteStream = new ByteArrayOutputStream()) {
                            writeMethodIndices(byteStream, profile);
                            lookupBytes = byteStream.toByteArray();
                        }

                        // write the dex index, the total size of the blob, then the flags data
                        ProfileIo.writeVarInt(metaProfileData, i);
                        // blobSize covers 2 bytes counted for flagType plus the bitmaps and the
                        // hot-method list. Another 6 bytes are counted for the dex index and for
                        // the 4-byte size field itself.
                        int blobSize = flagBytes.length + 2 + lookupBytes.length;
                        endDexOffset += 6;
                        ProfileIo.writeUnsigned(metaProfileData, blobSize, 4);
                        ProfileIo.writeVarInt(metaProfileData, flagType);
                        metaProfileData.write(flagBytes);
                        metaProfileData.write(lookupBytes);
                        endDexOffset += blobSize;
                    }
                    byte[] rawMeta = metaProfileData.toByteArray();
                    if (endDexOffset != rawMeta.length) {
                        throw new IllegalStateException("Expected size " + (endDexOffset) +
                                ", does not match actual size " + rawMeta.length);
                    }
                    tmpSection = new ProfileSection(0x04,
                            true, rawMeta);
                }
                sections.add(tmpSection);

                // section table: for each section
                // -- the section id (4 bytes)
                // -- the start offset of the section (4 bytes)
                // -- the size of the section (4 bytes)
                // -- the uncompressed size or zero (4 bytes)
                long dataOffset = 12L + sections.size() * 16;
                // The table holds a 4-byte section count, then 16 bytes per section. dataOffset
                // starts at 12 plus 16 per section, which is 60 for the three sections here. It
                // grows by each stored payload length, in the same order in which the payloads are
                // appended after the table.
                ProfileIo.writeUnsigned(profileOutStream, sections.size(), 4);
                for (int k = 0; k < sections.size(); k++) {
                    tmpSection = sections.get(k);
                    int type = tmpSection.type;
                    byte[] sectionBytes = tmpSection.contents;
                    int sectionId;
                    // Section types 1 to 5 map to ids 0 to 4, so the class section, type 3, is
                    // written with id 2.
                    switch (type) {
                        case 1:
                            sectionId = 0;
                            break;
                        case 2:
                            sectionId = 1;
                            break;
                        case 3:
                            sectionId = 2;
                            break;
                        case 4:
                            sectionId = 3;
                            break;
                        case 5:
                            sectionId = 4;
                            break;
                        default:
                            throw null;
                    }

                    ProfileIo.writeUnsigned(profileOutStream, sectionId, 4);
                    ProfileIo.writeUnsigned(profileOutStream, dataOffset, 4);
                    int length;
                    // A compressed row records the deflated length and the original length; an
                    // uncompressed row records its length and 0.
                    if (tmpSection.compressed) {
                        long uncompressedSize = sectionBytes.length;
                        byte[] compressed = ProfileIo.deflate(sectionBytes);
                        sectionData.add(compressed);
                        ProfileIo.writeUnsigned(profileOutStream, compressed.length, 4);
                        ProfileIo.writeUnsigned(profileOutStream, uncompressedSize, 4);
                        length = compressed.length;
                    } else {
                        sectionData.add(sectionBytes);
                        ProfileIo.writeUnsigned(profileOutStream, sectionBytes.length, 4);
                        ProfileIo.writeUnsigned(profileOutStream, 0L, 4);
                        length = sectionBytes.length;
                    }
                    dataOffset += (long) length;
                }

                // finally write the section data to the stream
                for (int k = 0; k < sectionData.size(); k++) {
                    // Payloads follow the whole table in section order, which matches the offsets
                    // computed above.
                    profileOutStream.write(sectionData.get(k));
                }
            } else if (Arrays.equals(magic, RenderRegistry.V010_P)) {
                // V010_P writes a 1-byte entry count, the raw body length, the deflated length,
                // then the deflated body that buildProfileBytes produced.
                byte[] rawProfileBytes = buildProfileBytes(entries, magic);
                ProfileIo.writeUnsigned(profileOutStream, entries.length, 1);
                ProfileIo.writeUnsigned(profileOutStream, rawProfileBytes.length, 4);
                byte[] compressedBytes = ProfileIo.deflate(rawProfileBytes);
                ProfileIo.writeUnsigned(profileOutStream, compressedBytes.length, 4);
                profileOutStream.write(compressedBytes);
                return true;
            } else if (Arrays.equals(magic, RenderRegistry.V005_O)) {
                // V005_O is uncompressed: a 1-byte count, then for each entry a header, the key,
                // each method index followed by 0, and the class ids as absolute values rather
                // than deltas.
                ProfileIo.writeUnsigned(profileOutStream, entries.length, 1);
                for (ProfileEntry profile : entries) {
                    // The 4-byte field holds four times the number of methods in the map, whatever
                    // their flags are.
                    int methodBitSize = profile.methods.size() * 4;
                    String profileKey = buildProfileKey(magic, profile.apkName, profile.dexName);

                    // write the serialization data for this profile
                    ProfileIo.writeVarInt(profileOutStream, profileKey.getBytes(StandardCharsets.UTF_8).length);
                    ProfileIo.writeVarInt(profileOutStream, profile.classes.length);
                    ProfileIo.writeUnsigned(profileOutStream, methodBitSize, 4);
                    ProfileIo.writeUnsigned(profileOutStream, profile.dexChecksum, 4);
                    profileOutStream.write(profileKey.getBytes(StandardCharsets.UTF_8));

                    // write each method index followed by a zero
                    for (int methodIndex : (Set<Integer>) profile.methods.keySet()) {
                        ProfileIo.writeVarInt(profileOutStream, methodIndex);
                        ProfileIo.writeVarInt(profileOutStream, 0);
                    }
                    // write the full class indices last
                    for (int classIndex : profile.classes) {
                        ProfileIo.writeVarInt(profileOutStream, classIndex);
                    }
                }
            } else if (Arrays.equals(magic, RenderRegistry.V009_O_MR1)) {
                // Uses the same outer framing as V010_P; buildProfileBytes chooses the interleaved
                // header order for this version.
                byte[] rawProfileBytes = buildProfileBytes(entries, magic);
                ProfileIo.writeUnsigned(profileOutStream, entries.length, 1);
                ProfileIo.writeUnsigned(profileOutStream, rawProfileBytes.length, 4);
                byte[] compressedBytes = ProfileIo.deflate(rawProfileBytes);
                ProfileIo.writeUnsigned(profileOutStream, compressedBytes.length, 4);
                profileOutStream.write(compressedBytes);
                return true;
            } else if (Arrays.equals(magic, RenderRegistry.V001_N)) {
                // V001_N writes its count with writeVarInt and lists method indices and class ids
                // as absolute values, with no flag data.
                ProfileIo.writeVarInt(profileOutStream, entries.length);
                for (ProfileEntry profile : entries) {
                    String apkName = profile.apkName;
                    TreeMap flagMap = profile.methods;
                    String profileKey = buildProfileKey(magic, apkName, profile.dexName);

                    // write the serialization data for this profile
                    ProfileIo.writeVarInt(profileOutStream, profileKey.getBytes(StandardCharsets.UTF_8).length);
                    ProfileIo.writeVarInt(profileOutStream, flagMap.size());
                    ProfileIo.writeVarInt(profileOutStream, profile.classes.length);
                    ProfileIo.writeUnsigned(profileOutStream, profile.dexChecksum, 4);
                    profileOutStream.write(profileKey.getBytes(StandardCharsets.UTF_8));

                    // write the method indices
                    for (int methodIndex : (Set<Integer>) flagMap.keySet()) {
                        ProfileIo.writeVarInt(profileOutStream, methodIndex);
                    }

                    // write the full class indices last
                    for (int classIndex : profile.classes) {
                        ProfileIo.writeVarInt(profileOutStream, classIndex);
                    }
                }
            } else {
                // An unknown magic writes nothing and reports false.
                return false;
            }
            return true;
        } catch (Throwable thrown) {
            // sneakyThrow throws thrown itself, so this outer throw is never reached; it only lets
            // the catch block end without a return statement.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Copies the URIs into the intent's ClipData and adds FLAG_GRANT_READ_URI_PERMISSION so the
     * receiver can read them; a null or empty list leaves the intent unchanged. The first URI
     * seeds the clip with a null label and the rest are appended in list order. The same intent
     * object is returned.
     */
    public static Intent attachUriClipData(Intent intent, List uris) {
        if (uris != null && !uris.isEmpty()) {
            ClipData clipData;
            clipData = ClipData.newRawUri(null, (Uri) ListUtils.first(uris));
            for (Uri uri : (List<Uri>) ListUtils.tail(uris)) {
                clipData.addItem(new ClipData.Item(uri));
            }
            intent.setClipData(clipData);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }
        return intent;
    }

    /**
     * Writes one line body in the order parseProfileLines reads it: hot-method deltas, class id
     * deltas, then a bitmap with two bits per method id. For method index i, flag 0x02 sets bit i
     * and flag 0x04 sets bit i + numMethodIds. With 5 method ids, method 3 with flags 0x06 sets
     * bit 3 of byte 0 and bit 0 of byte 1. Every method key must be below numMethodIds, or the
     * bitmap index runs past the array.
     */
    public static void writeProfileLine(ByteArrayOutputStream byteStream, ProfileEntry profile) throws IOException {
        writeMethodIndices(byteStream, profile);
        int methodCount = profile.numMethodIds;

        // write the delta class indices
        int prevClassVal = 0;
        for (int classIndex : profile.classes) {
            ProfileIo.writeVarInt(byteStream, (classIndex - prevClassVal));
            prevClassVal = classIndex;
        }

        // write the hot and startup bitsets
        byte[] argBytes = new byte[(((methodCount * 2) + 7) & ~0x07) / 8];
        for (Map.Entry<Integer, Integer> entry : (Set<Map.Entry<Integer, Integer>>) profile.methods.entrySet()) {
            int index = entry.getKey();
            int flagVal = entry.getValue();
            if ((flagVal & 0x02) != 0) {
                argBytes[index / 8] |= (1 << (index % 8));
            }

            if ((flagVal & 0x04) != 0) {
                index += methodCount;
                argBytes[index / 8] |= (1 << (index % 8));
            }
        }
        byteStream.write(argBytes);
    }

    /**
     * Writes the fixed line header in the field order parseProfileLines reads: key length, class
     * count from classSetSize, hot-region size, checksum, method id count, then the UTF-8 key
     * bytes.
     */
    public static void writeProfileHeader(ByteArrayOutputStream byteStream, ProfileEntry profile, String profileKey) throws IOException {
        ProfileIo.writeVarInt(byteStream, profileKey.getBytes(StandardCharsets.UTF_8).length);
        ProfileIo.writeVarInt(byteStream, profile.classSetSize);
        ProfileIo.writeUnsigned(byteStream, profile.hotMethodRegionSize, 4);
        ProfileIo.writeUnsigned(byteStream, profile.dexChecksum, 4);
        ProfileIo.writeUnsigned(byteStream, profile.numMethodIds, 4);
        byteStream.write(profileKey.getBytes(StandardCharsets.UTF_8));
    }

    /**
     * Writes one bitmap of numMethodIds bits for each of the flags 0x02 and 0x04 present in
     * flagType, packed back to back and rounded up to whole bytes; 0x01 never gets a bitmap.
     * setOrder is the bitmap's slot among the flags present. With flagType 0x05 and 10 method ids
     * there is one 10-bit map of 2 bytes, and method 7 with 0x04 sets bit 7. With flagType 0x07
     * the map is 20 bits, or 3 bytes, and the same flag lands at bit 17.
     */
    public static void writeFlagBitmap(ByteArrayOutputStream byteStream, int flagType, ProfileEntry profile) throws IOException {
        int methodCount = profile.numMethodIds;

        // one bitset per flag set in flagType, not counting the hot method indices flag
        int flagBitsetSize = Integer.bitCount(flagType & ~0x01) * methodCount;
        byte[] argBytes = new byte[((flagBitsetSize + 7) & ~0x07) / 8];
        for (Map.Entry<Integer, Integer> entry : (Set<Map.Entry<Integer, Integer>>) profile.methods.entrySet()) {
            int index = entry.getKey();
            int flagVal = entry.getValue();

            // save the value for each flag set, using the bit index bucket
            int setOrder = 0;
            for (int bitIndex = 0x01; bitIndex <= 0x04; bitIndex <<= 1) {
                // skip the hot method indices flag and flags not in flagType
                if (bitIndex == 0x01 || (bitIndex & flagType) == 0) {
                    continue;
                }

                // check if this method is marked for each type, then mark the set bucket
                if ((bitIndex & flagVal) == bitIndex) {
                    int bitPosition = setOrder * methodCount + index;
                    argBytes[bitPosition / 8] |= (1 << (bitPosition % 8));
                }
                setOrder++;
            }
        }
        byteStream.write(argBytes);
    }

    /**
     * Writes only entries flagged 0x01, each as the difference from the previously written index
     * and followed by a 0. TreeMap iterates keys in ascending order, so the differences are never
     * negative. Methods 3 (hot), 5 (not hot) and 9 (hot) give 3, 0, 6, 0.
     */
    public static void writeMethodIndices(ByteArrayOutputStream byteStream, ProfileEntry profile) throws IOException {
        // write the hot method indices as deltas, each followed by a zero
        int prevMethodVal = 0;
        for (Map.Entry<Integer, Integer> entry : (Set<Map.Entry<Integer, Integer>>) profile.methods.entrySet()) {
            int methodIndex = entry.getKey();
            int flagVal = entry.getValue();
            if ((flagVal & 0x01) != 0) {
                ProfileIo.writeVarInt(byteStream, (methodIndex - prevMethodVal));
                ProfileIo.writeVarInt(byteStream, 0);
                prevMethodVal = methodIndex;
            }
        }
    }

    /**
     * Maps token codes 1 to 9 to their names; any other code, including 0 and negative values,
     * reads as END_DOCUMENT.
     */
    public static String jsonTokenName(int token) {
        switch (token) {
            case 1:
                return "BEGIN_ARRAY";
            case 2:
                return "END_ARRAY";
            case 3:
                return "BEGIN_OBJECT";
            case 4:
                return "END_OBJECT";
            case 5:
                return "NAME";
            case 6:
                return "STRING";
            case 7:
                return "NUMBER";
            case 8:
                return "BOOLEAN";
            case 9:
                return "NULL";
            default:
                return "END_DOCUMENT";
        }
    }

    /**
     * static synchronized locks on the class object, so concurrent first calls create only one
     * SharedConnection. It is built from the application context, given a ConnectionListener and
     * added to appState's listener list before it is cached. Later calls return the cached
     * instance and ignore the context and intent they pass.
     */
    public static synchronized ServiceHandle getSharedConnection(Context context, Intent serviceIntent) {
        SharedConnection connection = cachedManager;
        if (connection == null) {
            connection = new SharedConnection(context.getApplicationContext(), serviceIntent);
            connection.listener = new ConnectionListener(connection);
            ((CopyOnWriteArrayList) connection.appState.listeners).add(connection);
            cachedManager = connection;
        }
        return connection;
    }

    /**
     * Accepts 0 <= index < size. A negative index throws with a "must not be negative" message,
     * and an index >= size throws with a "must be less than size" message; for example, index 5
     * with size 3 gives "index (5) must be less than size (3)". A non-negative index with a
     * negative size only logs a warning and returns without throwing.
     */
    public static void checkIndex(int index, int size) {
        if (index >= 0 && index < size) {
            return;
        }
        String message;
        if (index >= 0) {
            if (size < 0) {
                Errors.logWarning(MessageFormatter.withNumber(size, "negative size: "));
                return;
            }
            message = RenderRegistry.format("%s (%s) must be less than size (%s)", "index", index, size);
        } else {
            message = RenderRegistry.format("%s (%s) must not be negative", "index", index);
        }
        throw new IndexOutOfBoundsException(message);
    }

    /**
     * Divides rounding toward positive infinity; mode is fixed to CEILING, so only that branch
     * runs. 7 / 2 gives div 3, remainder 1 and signum 1, so the result is 4. -7 / 2 gives div -3,
     * remainder -1 and signum -1, so CEILING adds nothing and the result is -3. Exact quotients
     * return early, and Integer.MIN_VALUE / -1 wraps to Integer.MIN_VALUE with no remainder.
     */
    public static int divideCeiling(int x, int y) {
        RoundingMode mode = RoundingMode.CEILING;
        if (y == 0) {
            throw new ArithmeticException("/ by zero");
        }
        int div = x / y;
        int rem = x - (y * div); // equal to x % y

        if (rem == 0) {
            return div;
        }

        // Java division rounds towards 0; adjust by the sign of x / y where that is wrong
        int signum = 1 | ((x ^ y) >> (Integer.SIZE - 1));
        // (x ^ y) >> 31 is -1 when the signs of x and y differ and 0 otherwise, so signum is -1 or
        // 1, the sign of the true quotient.
        switch (mode) {
            case UNNECESSARY:
                MessageUtil.checkRoundingUnnecessary(false);
                return div;
            case DOWN:
                return div;
            case UP:
                return div + signum;
            case CEILING: {
                return div + ((signum > 0) ? signum : 0);
            }
            case FLOOR: {
                return div + ((signum < 0) ? signum : 0);
            }
            case HALF_DOWN:
            case HALF_UP:
            case HALF_EVEN: {
                int absRem = Math.abs(rem);
                int cmpRemToHalfDivisor = absRem - (Math.abs(y) - absRem);
                if (cmpRemToHalfDivisor == 0) {
                    return div;
                }
                return div + ((cmpRemToHalfDivisor > 0) ? signum : 0);
            }
            default:
                throw new AssertionError();
        }
    }

    /**
     * Accepts 0 <= index <= size, so index == size passes as the position after the last element.
     * Outside that range it hands badSizeMessage's text to Errors.logFailure instead of throwing
     * here.
     */
    public static void checkPositionIndex(int index, int size) {
        if (index < 0 || index > size) {
            Errors.logFailure(badSizeMessage("index", index, size));
        }
    }

    /**
     * Does nothing while the config's enabledFlag is false, and a null flag value throws when
     * unboxed. Otherwise it wraps reviewSource with TaskUtils.wrap and adds a listener task that
     * passes the wrapped source to a callback wrapper, dispatched through MainExecutors.MAIN.
     */
    public static void launchReviewCheck(ListenableResult reviewSource, ReviewRequest callback) {
        if (!(Boolean) ReviewConfig.enabledFlag.get()) {
            return;
        }

        ListenableResult source = TaskUtils.wrap(reviewSource);
        ReviewCallback handler = new ReviewCallback(callback, (byte) 10);
        ThreadKey observeTask = MainExecutors.MAIN;
        source.addListener(new ObservableTask(source, handler, (byte) 0), observeTask);
    }

    /**
     * Accepts 0 <= start <= end <= size. The message names the first problem found: a start
     * outside 0..size, then an end outside 0..size, otherwise an end below start. For example,
     * start 4, end 2 and size 10 give "end index (2) must not be less than start index (4)".
     */
    public static void checkStartEndIndex(int start, int end, int size) {
        if (start < 0 || end < start || end > size) {
            throw new IndexOutOfBoundsException(
                    start < 0 || start > size
                            ? badSizeMessage("start index", start, size)
                            : end < 0 || end > size
                            ? badSizeMessage("end index", end, size)
                            : RenderRegistry.format("end index (%s) must not be less than start index (%s)", end, start));
        }
    }

    /**
     * Builds the message for an index the caller already knows is out of range: a negative index
     * is reported first, otherwise the index is reported as greater than size. A negative size
     * logs a warning and returns null instead of a message.
     */
    public static String badSizeMessage(String name, int index, int size) {
        if (index < 0) {
            return RenderRegistry.format("%s (%s) must not be negative", name, index);
        } else if (size < 0) {
            Errors.logWarning(MessageFormatter.withNumber(size, "negative size: "));
        } else { // index > size
            return RenderRegistry.format("%s (%s) must not be greater than size (%s)", name, index, size);
        }
        return null;
    }

    /**
     * Does nothing while the config's enabledFlag is false. Otherwise it wraps loginStatus with
     * TaskUtils.wrap and adds a listener task that reports to a FlagObserver built from working,
     * callback and flag, dispatched through MainExecutors.MAIN.
     */
    public static void observeWithFlag(ListenableResult loginStatus,
                                       WorkingState working,
                                       ReviewRequest callback, boolean flag) {
        if (!(Boolean) ReviewConfig.enabledFlag.get()) {
            return;
        }
        ListenableResult source = TaskUtils.wrap(loginStatus);
        FlagObserver observer = new FlagObserver(working, callback, flag);
        ThreadKey observeTask = MainExecutors.MAIN;
        source.addListener(new ObservableTask(source, observer, (byte) 0), observeTask);
    }

    /**
     * Only the ordinal minus one matters: values 0 and 1 map to 7, and every other value,
     * including negatives, maps to 23.
     */
    public static int mapLayoutFlag(final LayoutFlag flag) {
        switch (OrdinalUtils.ordinalOf(flag) - 1) {
            case 0: {
                return 7;
            }
            case 1: {
                return 7;
            }
            default: {
                return 23;
            }
        }
    }

    /**
     * Wraps color in a ColorFill and pairs it with width.
     */
    public static final BorderSpec createBorderStroke(float width, long color) {
        return new BorderSpec(width, new ColorFill(color));
    }

    public static final LayoutHolder createLayoutHolder(int heightDp) {
        return new LayoutHolder(heightDp);
    }

    /**
     * Follows the composer's restart-group protocol. Each parameter has a change slot in changed
     * (0x0E, 0x70, 0x380), and when the caller leaves a slot at 0 the composer is asked whether
     * that value changed, setting 4, 32 or 256 for changed and 2, 16 or 128 for unchanged. The
     * body is skipped only when all three slots read unchanged and bit 0 is clear, which is what
     * (dirty & 0x93) != 146 tests. The restart scope stores a lambda holding the same arguments
     * and the original changed, so the group can run again on its own.
     */
    public static final void renderPanel(PanelState onSizeChanged,
                                         PanelAnchor onClick,
                                         Content content,
                                         ComposeContext composer,
                                         int changed) {
        composer.startRestartGroup(-1090171650);
        int dirty;
        if ((changed & 0x6) == 0) {
            // When bit 0x8 of changed is set, the first argument is compared by instance rather
            // than by equality.
            dirty = (((changed & 0x8) == 0 ? composer.changed(onSizeChanged) : composer.changedInstance(onSizeChanged)) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= composer.changed(onClick) ? 32 : 16;
        }
        if ((changed & 0x180) == 0) {
            dirty |= composer.changedInstance(content) ? 256 : 128;
        }
        if (composer.shouldExecute(dirty & 1, (dirty & 0x93) != 146)) {
            // The remembered PanelContent is rebuilt when onClick's slot reads changed (equal to
            // 32) or when onSizeChanged changed. The non-short-circuit | means the right-hand test
            // is evaluated every time.
            boolean invalid = (dirty & 0x70) == 32
                    | ((dirty & 0xe) == 4 || (dirty & 0x8) != 0 && composer.changed(onSizeChanged));
            Object remembered = composer.rememberedValue();
            if (invalid || remembered == RememberedDefaults.EMPTY) {
                remembered = new PanelContent(onClick, onSizeChanged);
                composer.updateRememberedValue(remembered);
            }
            // dirty << 3 & 0x1c00 moves content's slot from 0x380 to 0x1c00, and 0x180 is OR-ed
            // into the slot below it.
            PanelRenderer.render((PanelContent) remembered, null, new PanelOptions(false, PanelLayoutDirection.Inherit, false, 0),
                    content, composer, dirty << 3 & 0x1c00 | 0x180, 2);
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdate endRestartGroup = composer.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.block = new ComposableLambdaA((byte) 0, changed, onSizeChanged, onClick, content);
        }
    }

    /**
     * Keeps a remembered StateCell, created once with a null value, and a ComposableLambdaFactory
     * built from it once, then provides LOCAL_SCOPE and LOCAL_PALETTE to the wrapped content. The
     * two rememberedValue reads take consecutive slots, so they must keep this order and both must
     * run on every executing pass. The body is skipped when both parameter slots read unchanged
     * and bit 0 is clear.
     */
    public static final void renderTitledPanel(UiModifier initial,
                                               Content callback,
                                               ComposeContext composer, int changed) {
        composer.startRestartGroup(790527681);
        int dirty;
        if ((changed & 6) == 0) {
            dirty = (composer.changed(initial) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 48) == 0) {
            dirty |= composer.changedInstance(callback) ? 32 : 16;
        }
        if (composer.shouldExecute(dirty & 1, (dirty & 0x13) != 18)) {
            Object stateValue = composer.rememberedValue();
            EmptyMarker empty = RememberedDefaults.EMPTY;
            if (stateValue == empty) {
                SharedSession session = SharedSession.DEFAULT;
                StateCell cell = new StateCell(null, session);
                composer.updateRememberedValue(cell);
                stateValue = cell;
            }
            MutableValue mutableState = (MutableValue) stateValue;
            Object providerValue = composer.rememberedValue();
            if (providerValue == empty) {
                providerValue = new ComposableLambdaFactory(mutableState, (byte) 12);
                composer.updateRememberedValue(providerValue);
            }
            ProvidedLocal[] providers = new ProvidedLocal[2];
            ScopeProvider scopeProvider = (ScopeProvider) providerValue;
            PanelOptions defaultOptions = ThemeScope.DEFAULT_OPTIONS;
            PaletteValues palette = PaletteResolver.resolve(PaletteKeys.DEFAULT_KEY, composer, 6);
            // The scope value is derived from the remembered provider, so it is built from the
            // same provider object on every recomposition.
            ScopeValue scopeValue = RenderRegistry.rememberScopeValue(scopeProvider, composer, 2);
            providers[0] = Locals.LOCAL_SCOPE.provides(scopeValue);
            providers[1] = Locals.LOCAL_PALETTE.provides(palette);
            // The content lambda is keyed by a fixed integer; a different key would make it a
            // different group.
            CompositionProviders.provide(providers,
                    ThreadGuard.composableLambda(1070596993,
                            new ComposableLambdaC(initial, mutableState, callback, palette, scopeProvider), composer),
                    composer, 56);
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdate endRestartGroup = composer.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.block = new ComposableLambdaB(initial, callback, changed, (byte) 4);
        }
    }

    /**
     * Chooses one of four render paths by which of LOCAL_PALETTE and LOCAL_SCOPE the composer
     * already provides. With both present it emits a layout node directly; with only the palette
     * it calls RenderRegistry.renderWithScope; with only the scope it calls
     * ThemeScope.renderWithTheme; with neither it calls renderTitledPanel, which provides both.
     * Each path sits in its own replaceable group with a distinct key, so switching paths replaces
     * the group's contents instead of reusing them.
     */
    public static final void renderWithProvider(UiModifier modifier,
                                                Content content,
                                                ComposeContext composer, int changed) {
        composer.startRestartGroup(155925518);
        int dirty;
        if ((changed & 6) == 0) {
            dirty = (composer.changed(modifier) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 48) == 0) {
            dirty |= composer.changedInstance(content) ? 32 : 16;
        }
        if (composer.shouldExecute(dirty & 1, (dirty & 0x13) != 18)) {
            boolean hasPalette = composer.consume(Locals.LOCAL_PALETTE) != null;
            boolean hasScope = composer.consume(Locals.LOCAL_SCOPE) != null;
            if (hasPalette && hasScope) {
                composer.startReplaceableGroup(-1977187922);
                DefaultElementContent defaultElementContent = BoxPolicies.create(AlignmentKeys.DEFAULT, true);
                int hashCode = Long.hashCode(composer.compositeKeyHash);
                LocalMap localMap = composer.currentCompositionLocalMap();
                UiModifier materialized = ModifierOps.materialize(composer, modifier);
                NodeFactoryHolder.COMPANION.getClass();
                composer.startReusableNode();
                // inserting is true on the first composition of this node, which creates it; on
                // later passes the existing node is reused.
                if (composer.inserting) {
                    composer.createNode(NodeFactories.LAYOUT_NODE);
                } else {
                    composer.useNode();
                }
                // The node is configured in a fixed order: measure policy, local map, key hash,
                // then modifier. content runs inside the node, before end(true) closes the node
                // and end(false) closes the replaceable group.
                ContinuationIntercepts.setValue(LegacyStrategy.SET_MEASURE_POLICY, composer, defaultElementContent);
                ContinuationIntercepts.setValue(LegacyStrategy.SET_LOCAL_MAP, composer, localMap);
                Integer keyHash = hashCode;
                ContinuationIntercepts.setValue(LegacyStrategy.SET_KEY_HASH, composer, keyHash);
                ContinuationIntercepts.applyCompositeKey(composer);
                ContinuationIntercepts.setValue(LegacyStrategy.SET_MODIFIER, composer, materialized);
                // dirty >> 3 & 0xE moves content's slot from 0x70 down to the first slot, which
                // becomes content's own changed value.
                content.invoke(composer, dirty >> 3 & 0xE);
                composer.end(true);
                composer.end(false);
            } else if (hasPalette) {
                composer.startReplaceableGroup(-1976997706);
                // dirty & 0x7E forwards both parameter slots but clears bit 0.
                RenderRegistry.renderWithScope(modifier, content, composer, dirty & 0x7E);
                composer.end(false);
            } else if (hasScope) {
                composer.startReplaceableGroup(-1976846922);
                ThemeScope.renderWithTheme(modifier, content, composer, dirty & 0x7E);
                composer.end(false);
            } else {
                composer.startReplaceableGroup(-1976716505);
                renderTitledPanel(modifier, content, composer, dirty & 0x7E);
                composer.end(false);
            }
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdate endRestartGroup = composer.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.block = new ComposableLambdaB(modifier, content, changed, (byte) 3);
        }
    }

    /**
     * Chooses a trailing or leading anchor from isStart, the text direction and isReversed, wraps
     * modifier with a remembered direction mapper, and renders through renderPanel with a content
     * lambda that carries the content color, the offset and the direction. pointsForward is true
     * for a start box that is Ltr and not reversed, or Rtl and reversed, and is the opposite for
     * an end box. So an end box that is Ltr and not reversed points back and gets LEADING. extent
     * reaches only the restart lambda.
     */
    public static final void renderDirectionalBox(PanelState onSizeChanged,
                                                  boolean isStart,
                                                  Direction textDirection,
                                                  boolean isReversed,
                                                  long packedOffset,
                                                  float extent,
                                                  UiModifier modifier,
                                                  ComposeContext composer,
                                                  int changed) {
        composer.startRestartGroup(-466280168);
        int dirty;
        if ((changed & 6) == 0) {
            dirty = (((changed & 8) == 0 ? composer.changed(onSizeChanged) : composer.changedInstance(onSizeChanged)) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 48) == 0) {
            dirty |= composer.changedBoolean(isStart) ? 32 : 16;
        }
        if ((changed & 384) == 0) {
            dirty |= composer.changedInt(textDirection.ordinal()) ? 256 : 128;
        }
        if ((changed & 3072) == 0) {
            dirty |= composer.changedBoolean(isReversed) ? 2048 : 1024;
        }
        // The packedOffset slot is marked 0x2000 without asking the composer.
        if ((changed & 0x6000) == 0) {
            dirty |= 0x2000;
        }
        if ((0x180000 & changed) == 0) {
            dirty |= composer.changed(modifier) ? 1048576 : 524288;
        }
        long resolvedOffset;
        // 0x82493 covers bit 0 and the unchanged bit of each compared slot. Equality with 533650
        // means every slot is unchanged and bit 0 is clear, so the body is skipped.
        if (composer.shouldExecute(dirty & 1, (0x82493 & dirty) != 533650)) {
            composer.startDefaults();
            int dirty2;
            // When bit 0 of changed is set and the composer is not skipping, the defaults group is
            // skipped and the received packedOffset is kept. On any other pass packedOffset is
            // replaced by a fixed constant. Both paths clear the packedOffset slot from dirty.
            if ((changed & 1) != 0 && !composer.isSkipping()) {
                composer.skipToGroupEnd();
                dirty2 = dirty & ~0xe000;
            } else {
                dirty2 = dirty & ~0xe000;
                packedOffset = 9205357640488583168L;
            }
            composer.endDefaults();
            Direction rtl = Direction.Rtl;
            Direction ltr = Direction.Ltr;
            boolean pointsForward;
            if (isStart) {
                DirectionToken token = DirectionTokenHolder.DEFAULT_TOKEN;
                pointsForward = textDirection == ltr && !isReversed || textDirection == rtl && isReversed;
            } else {
                DirectionToken token = DirectionTokenHolder.DEFAULT_TOKEN;
                if (textDirection == ltr && !isReversed || textDirection == rtl && isReversed) {
                    pointsForward = false;
                } else {
                    pointsForward = true;
                }
            }
            EdgeAnchor anchor = pointsForward ? EdgeAnchors.TRAILING : EdgeAnchors.LEADING;
            int stateBits = dirty2 & 0xe;
            // The remembered DirectionLambda is rebuilt when onSizeChanged or isStart reads
            // changed, or when pointsForward differs from its last recorded value. The | operators
            // make changedBoolean(pointsForward) run on every pass.
            boolean invalid = (stateBits == 4 || (dirty2 & 8) != 0 && composer.changedInstance(onSizeChanged))
                    | (dirty2 & 0x70) == 32 | composer.changedBoolean(pointsForward);
            Object remembered = composer.rememberedValue();
            if (invalid || remembered == RememberedDefaults.EMPTY) {
                remembered = new DirectionLambda(onSizeChanged, isStart, pointsForward);
                composer.updateRememberedValue(remembered);
            }
            UiModifier directed = DirectionModifiers.applyDirection(modifier, false, (Mapper) remembered);
            ContentColor contentColor = (ContentColor) composer.consume(LocalsHolder.LOCAL_CONTENT_COLOR);
            resolvedOffset = packedOffset;
            renderPanel(onSizeChanged, anchor,
                    ThreadGuard.composableLambda(1365123137,
                            new ContentLambdaA(contentColor, resolvedOffset, pointsForward, directed, onSizeChanged), composer),
                    composer, stateBits | 0x180);
        } else {
            composer.skipToGroupEnd();
            resolvedOffset = packedOffset;
        }
        ScopeUpdate endRestartGroup = composer.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.block = new ContentLambdaB(onSizeChanged, isStart, textDirection, isReversed, resolvedOffset, extent, modifier, changed);
        }
    }

    /**
     * Draws a 25 by 25 canvas whose modifier chain ends in a ClipShape holding onClick and
     * enabled. Unlike the other render functions, onClick and enabled are compared with the
     * composer on every pass whatever changed says, and only modifier's slot honours a value
     * supplied by the caller.
     */
    public static final void renderClippedCircle(int changed,
                                                 ScopeProvider onClick, ComposeContext composer,
                                                 UiModifier modifier, boolean enabled) {
        composer.startRestartGroup(2111672474);
        int dirty = ((changed & 6) == 0 ? (composer.changed(modifier) ? 4 : 2) | changed : changed)
                | (composer.changedInstance(onClick) ? 32 : 16)
                | (composer.changedBoolean(enabled) ? 256 : 128);
        if (composer.shouldExecute(dirty & 1, (dirty & 0x93) != 146)) {
            DirectionToken token = DirectionTokenHolder.DEFAULT_TOKEN;
            CircleCanvas.draw(composer, ModifierOps.then(Sizing.size(modifier, 25.0F, 25.0F),
                    new ClipShape((byte) 1, onClick, enabled)));
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdate endRestartGroup = composer.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.block = new CircleLambda(changed, onClick, modifier, enabled);
        }
    }

    /**
     * Estimates how far a fling at velocity would travel, d = exp(EXPONENT_NUMERATOR /
     * EXPONENT_DENOMINATOR × ln(0.35 × |velocity| / (FRICTION × c))) × FRICTION × c, where c
     * scales with the screen density. If d is at most threshold times the current stretch
     * distance, the edge absorbs the rounded velocity and velocity is returned. Otherwise 0 is
     * returned and the edge is left untouched.
     */
    public static float computeEdgeStretch(EdgeEffect edgeEffect,
                                           float velocity,
                                           float threshold,
                                           DensityScope density) {
        double physicalCoeff = density.getDensity() * 386.0878F * 160.0F * 0.84F;
        double absVelocity = Math.abs(velocity) * 0.35F;
        double scaledCoeff = FlingPhysics.FRICTION * physicalCoeff;
        double log = Math.log(absVelocity / scaledCoeff);
        float distance = (float) (Math.exp(FlingPhysics.EXPONENT_NUMERATOR / FlingPhysics.EXPONENT_DENOMINATOR * log) * scaledCoeff);
        int sdk = Build.VERSION.SDK_INT;
        // Below API 31 the stretch distance is taken as 0, so the comparison is against zero.
        if (distance <= (sdk >= 31 ? EdgeEffectApi31.getDistance(edgeEffect) : 0.0F) * threshold) {
            int roundedVelocity = MathUtils.roundToInt(velocity);
            if (sdk >= 31) {
                edgeEffect.onAbsorb(roundedVelocity);
                return velocity;
            }
            // Below API 31 an edge that is still running is left alone, and absorb starts only a
            // finished one.
            if (edgeEffect.isFinished()) {
                edgeEffect.onAbsorb(roundedVelocity);
            }
            return velocity;
        }
        return 0.0F;
    }

    public static void appendValue(StringBuilder builder,
                                   Object o,
                                   Mapper transform) throws IOException {
        // Appends o to builder. With a transform, its result is appended; a CharSequence or null
        // is appended directly, and null appends the text "null"; a Character is appended as a
        // single char; anything else is appended through toString().
        if (transform != null) {
            ((Appendable) builder).append((CharSequence) transform.apply(o));
        } else if (o == null ? true : (o instanceof CharSequence)) {
            ((Appendable) builder).append((CharSequence) o);
        } else if (o instanceof Character) {
            ((Appendable) builder).append(((Character) o).charValue());
        } else {
            ((Appendable) builder).append((CharSequence) o.toString());
        }
    }

    /**
     * Returns null after a warning for a blank name or for StructureKinds.CLASS. Otherwise it runs
     * builderAction on a fresh SerialBuilder and creates the descriptor from the builder's element
     * count and typeParameters as a list. builderAction runs before the count is read, so the
     * elements it adds are counted.
     */
    public static final BuiltDescriptor buildSerialDescriptor(String serialName,
                                                              RenderRegistry kind,
                                                              DescriptorParam[] typeParameters,
                                                              Mapper builderAction) {
        if (StringChecks.isBlank(serialName)) {
            Errors.logWarning("Blank serial names are prohibited");
            return null;
        }
        if (!kind.equals(StructureKinds.CLASS)) {
            SerialBuilder sdBuilder = new SerialBuilder(serialName);
            builderAction.apply(sdBuilder);
            return new BuiltDescriptor(serialName, kind, sdBuilder.elementNames.size(), ArrayUtils.toList(typeParameters), sdBuilder);
        }
        Errors.logWarning("For StructureKind.CLASS please use 'buildClassSerialDescriptor' instead");
        return null;
    }

    /**
     * Makes the same checks as buildSerialDescriptor but runs no builder action, so the element
     * count is whatever a new SerialBuilder starts with.
     */
    public static BuiltDescriptor createSerialDescriptor(String serialName, RenderRegistry kind, DescriptorParam[] typeParameters) {
        if (StringChecks.isBlank(serialName)) {
            Errors.logWarning("Blank serial names are prohibited");
            return null;
        }

        if (kind.equals(StructureKinds.CLASS)) {
            Errors.logWarning("For StructureKind.CLASS please use 'buildClassSerialDescriptor' instead");
            return null;
        }

        SerialBuilder sdBuilder = new SerialBuilder(serialName);
        return new BuiltDescriptor(serialName, kind, sdBuilder.elementNames.size(), ArrayUtils.toList(typeParameters), sdBuilder);
    }

    public static void checkNoNulls(Object[] elements, int n) {
        // Checks only the first n slots and throws NullPointerException naming the first null,
        // such as "at index 2". An n larger than the array length throws
        // ArrayIndexOutOfBoundsException once the loop passes the end without finding a null.
        for (int i = 0; i < n; ++i) {
            if (elements[i] != null) {
                continue;
            }
            throw new NullPointerException(
                    new StringBuilder(20).append("at index ").append(i).toString());
        }
    }

    /**
     * Closes closeable the way try-with-resources does. A null closeable is ignored. With no
     * pending exception, a failure from close propagates unchanged through sneakyThrow. With a
     * pending exception, the close failure is attached to it as suppressed and is not thrown, so
     * the caller can rethrow the original.
     */
    public static final void closeQuietly(final Closeable closeable, final Throwable exception) {
        try {
            if (closeable != null) {
                if (exception == null) {
                    closeable.close();
                    return;
                }
                try {
                    closeable.close();
                } catch (Throwable closeError) {
                    ThrowableUtils.addSuppressedSafely(exception, closeError);
                }
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Builds a line-format profile body into one buffer and checks its length against a size
     * computed up front. Each entry counts a 16-byte header, its UTF-8 key, 2 bytes per class,
     * hotMethodRegionSize for the hot-method list, and 2 bits per method id rounded up to whole
     * bytes. A 12-byte key, 3 classes, an 8-byte hot region and 5 method ids give 16 + 12 + 6 + 8
     * + 2 = 44. The check throws IllegalStateException if hotMethodRegionSize or classSetSize
     * disagrees with what the writers emit.
     */
    public static byte[] buildProfileBytes(ProfileEntry[] entries, byte[] magic) throws IOException {
        int totalBytes = 0;
        for (ProfileEntry profile : entries) {
            int flagSize = (((profile.numMethodIds * 2) + 7) & ~0x07) / 8;
            int classIndexSize = profile.classSetSize * 2;

            // compute the expected size of this profile
            int entrySize = 2 + 2 + 4 + 4 + 4;
            String profileKey = buildProfileKey(magic, profile.apkName, profile.dexName);
            entrySize += profileKey.getBytes(StandardCharsets.UTF_8).length;

            totalBytes += entrySize + classIndexSize + profile.hotMethodRegionSize + flagSize;
        }

        // totalBytes only sets the initial capacity; the stream still grows if more is written.
        ByteArrayOutputStream byteStream = new ByteArrayOutputStream(totalBytes);
        // this version interleaves each header with its line, the others write all headers first
        if (Arrays.equals(magic, RenderRegistry.V009_O_MR1)) {
            for (ProfileEntry profile : entries) {
                String profileKey = buildProfileKey(magic, profile.apkName, profile.dexName);

                writeProfileHeader(byteStream, profile, profileKey);
                writeProfileLine(byteStream, profile);
            }
        } else {
            for (ProfileEntry profile : entries) {
                String profileKey = buildProfileKey(magic, profile.apkName, profile.dexName);

                writeProfileHeader(byteStream, profile, profileKey);
            }

            for (ProfileEntry profile : entries) {
                writeProfileLine(byteStream, profile);
            }
        }

        if (byteStream.size() != totalBytes) {
            throw new IllegalStateException(
                    "The bytes saved do not match expectation. actual="
                            + byteStream.size() + " expected=" + totalBytes);
        }
        return byteStream.toByteArray();
    }

    /**
     * Draws a background fill, a rectangle and a circle into a shared bitmap at least 2 ×
     * ceil(radius) pixels on each side, and returns that same bitmap. The bitmap and canvas in
     * ShadowCache are reused while they are large enough and replaced only when a bigger size is
     * needed, so they only grow, and every call overwrites what the previous call drew. The shared
     * draw parameters are pointed at this canvas for the draws and restored afterwards.
     */
    public static final BitmapHolder createBlurredShadow(BlurSource drawScope, float radius) {
        // A radius of 4.2 rounds up to 5, giving a 10 by 10 bitmap; rounding up keeps the bitmap
        // from being smaller than the drawn shape.
        int intRadius = (int) (float) Math.ceil(radius);
        int size = intRadius * 2;

        BitmapHolder bitmap = ShadowCache.bitmapHolder;
        CanvasWrapper canvas = ShadowCache.canvas;
        ShadowDrawScope shadowDrawScope = ShadowCache.drawScope;

        if (bitmap == null || canvas == null
                || size > bitmap.androidBitmap.getWidth() || size > bitmap.androidBitmap.getHeight()) {
            bitmap = ImageBitmaps.create(size, size, 1);
            ShadowCache.bitmapHolder = bitmap;
            Canvas defaultCanvas = CanvasDefaults.EMPTY_CANVAS;
            canvas = new CanvasWrapper();
            canvas.nativeCanvas = new Canvas(BitmapAccess.asAndroidBitmap(bitmap));
            ShadowCache.canvas = canvas;
        }
        if (shadowDrawScope == null) {
            shadowDrawScope = new ShadowDrawScope();
            ShadowCache.drawScope = shadowDrawScope;
        }

        final ScopeState sharedState = shadowDrawScope.drawParams;
        final LayoutDirectionEnum layoutDirection = drawScope.drawContext.getLayoutDirection();
        final Bitmap androidBitmap = bitmap.androidBitmap;
        final float width = androidBitmap.getWidth();
        final float height = androidBitmap.getHeight();
        // Packs the width into the high 32 bits and the height into the low 32 bits as raw float
        // bits. This is the whole bitmap's size, which can exceed size when a larger cached bitmap
        // is reused.
        final long drawSize = ((long) Float.floatToRawIntBits(width) << 32) |
                ((long) Float.floatToRawIntBits(height) & 0xffffffffL);
        // Saves the previous density, direction, canvas and size so they can be written back once
        // drawing ends.
        final DensityScope densityScope = sharedState.density;
        final LayoutDirectionEnum layoutDirectionEnum = sharedState.layoutDirection;
        final ScopeSnapshot scopeSnapshot = sharedState.canvas;
        final long drawSize2 = sharedState.size;
        sharedState.density = drawScope;
        sharedState.layoutDirection = layoutDirection;
        sharedState.canvas = canvas;
        sharedState.size = drawSize;
        canvas.save();
        // Both halves hold radius, so the pair describes a radius by radius extent.
        final long radiusPair = (long) Float.floatToRawIntBits(radius) << 32 | ((long) Float.floatToRawIntBits(radius) & 0xffffffffL);
        DrawOps.drawRect(shadowDrawScope, ColorValues.BACKGROUND, shadowDrawScope.getSize(), 0.0F, 58);
        DrawOps.drawRect(shadowDrawScope, ColorMath.fromArgb(4278190080L), radiusPair, 0.0F, 120);
        DrawOps.drawCircle(shadowDrawScope, ColorMath.fromArgb(4278190080L), radius, radiusPair, 0.0F, null, 120);
        canvas.restore();
        sharedState.density = densityScope;
        sharedState.layoutDirection = layoutDirectionEnum;
        sharedState.canvas = scopeSnapshot;
        sharedState.size = drawSize2;
        return bitmap;
    }

    /**
     * Joins the apk and dex names into a profile key, using ':' for V001_N and V005_O and '!' for
     * every other magic. A dexName of "classes.dex" returns apkName alone. A plain dexName with no
     * separator and no ".apk" suffix becomes apkName + separator + dexName, for example
     * "base.apk!classes2.dex" for V010_P or "base.apk:classes2.dex" for V001_N. Otherwise, and
     * whenever apkName is empty, dexName is returned with the other separator swapped for the
     * chosen one.
     */
    public static String buildProfileKey(byte[] magic, String apkName, String dexName) {
        String compositeChar = "!";
        if (Arrays.equals(magic, RenderRegistry.V001_N) || Arrays.equals(magic, RenderRegistry.V005_O)) {
            compositeChar = ":";
        }
        if (apkName.length() > 0) {
            if (dexName.equals("classes.dex")) {
                return apkName;
            }
            // when the composite chars don't match, we replace with the requested char
            if (!dexName.contains("!") && !dexName.contains(":") && !dexName.endsWith(".apk")) {
                compositeChar = Arrays.equals(magic, RenderRegistry.V001_N) || Arrays.equals(magic, RenderRegistry.V005_O)
                        ? ":" : "!";
                return apkName + compositeChar + dexName;
            } else if ("!".equals(compositeChar)) {
                return dexName.replace(":", "!");
            } else if (":".equals(compositeChar)) {
                return dexName.replace("!", ":");
            }
        } else if ("!".equals(compositeChar)) {
            return dexName.replace(":", "!");
        } else if (":".equals(compositeChar)) {
            return dexName.replace("!", ":");
        }
        return dexName;
    }

    public static final int findAdjustedLine(Layout layout, int offset, boolean isStart) {
        if (offset <= 0) {
            return 0;
        } else if (offset >= layout.getText().length()) {
            return layout.getLineCount() - 1;
        } else {
            int line = layout.getLineForOffset(offset);
            int lineStart = layout.getLineStart(line);
            int lineEnd = layout.getLineEnd(line);
            if (lineStart == offset || lineEnd == offset) {
                if (lineStart == offset) {
                    if (isStart) {
                        return line - 1;
                    }
                } else if (!isStart) {
                    return line + 1;
                }
            }
            return line;
        }
    }

    /**
     * Reads four values from ThemeAttrIds.STYLEABLE by index: orientation at 0 (default 1),
     * spanCount at 10 (default 1), and reverseLayout at 9 and stackFromEnd at 11 (both default
     * false). It then recycles the TypedArray, which must not be read after recycle().
     */
    public static ThemeAttrs readStyleAttributes(
            Context context,
            AttributeSet attrs,
            int defStyleAttr,
            int defStyleRes
    ) {
        ThemeAttrs attributes = new ThemeAttrs();
        TypedArray themeAttrs = context.obtainStyledAttributes(
                attrs, ThemeAttrIds.STYLEABLE, defStyleAttr, defStyleRes);
        attributes.orientation = themeAttrs.getInt(0, 1);
        attributes.spanCount = themeAttrs.getInt(10, 1);
        attributes.reverseLayout = themeAttrs.getBoolean(9, false);
        attributes.stackFromEnd = themeAttrs.getBoolean(11, false);
        themeAttrs.recycle();
        return attributes;
    }

    public static final UiModifier createScrollState(ScrollHolder holder,
                                                     ScrollStateConfig config,
                                                     ScrollAxis axis) {
        return new ScrollStateImpl(holder, config, axis);
    }

    /**
     * Maps blend mode codes to PorterDuff modes; any code not listed falls back to SRC_IN, the
     * same mode as code 5.
     */
    public static PorterDuff.Mode toPorterDuffMode(int blendMode) {
        switch (blendMode) {
            case 3:
                return PorterDuff.Mode.SRC_OVER;
            case 5:
                return PorterDuff.Mode.SRC_IN;
            case 9:
                return PorterDuff.Mode.SRC_ATOP;
            case 14:
                return PorterDuff.Mode.MULTIPLY;
            case 15:
                return PorterDuff.Mode.SCREEN;
            case 16:
                return PorterDuff.Mode.ADD;
            default:
                return PorterDuff.Mode.SRC_IN;
        }
    }

    /**
     * Logs an analytics event whose "outcome" value is the label of RATINGS_DIALOG when supported
     * and of NOT_SHOWN otherwise, then returns SHOWN or NOT_SHOWN to match. completeListener runs
     * immediately, on the calling thread, and only when the flow is not supported.
     */
    public static ReviewResult launchReviewFlow(boolean reviewSupported, TaskRunner completeListener) {
        ReviewOutcome outcome = reviewSupported ? ReviewOutcome.RATINGS_DIALOG : ReviewOutcome.NOT_SHOWN;
        Bundle outcomeBundle = new Bundle();
        outcomeBundle.putString("outcome", outcome.label);

        FirebaseAnalytics firebaseAnalytics = null;
        // Any Exception from the app holder, its deleted check or getInstance leaves
        // firebaseAnalytics null, and the event is then skipped without an error.
        try {
            FirebaseAppHolder firebaseApp = FirebaseAppHolder.getInstance();
            firebaseApp.checkNotDeleted();
            firebaseAnalytics = FirebaseAnalytics.getInstance(firebaseApp.applicationContext);
        } catch (Exception e) {
        }
        if (firebaseAnalytics != null) {
            firebaseAnalytics.logEvent("review_flow_launched", outcomeBundle);
        }

        if (!reviewSupported) {
            completeListener.run();
        }
        return reviewSupported ? ReviewResult.SHOWN : ReviewResult.NOT_SHOWN;
    }

    /**
     * Reads size 2-byte deltas and returns their running sums, so 3, 2, 10 give 3, 5, 15. A size
     * of 0 returns an empty array without reading anything.
     */
    public static int[] readDeltaArray(ByteArrayInputStream data, int size) throws IOException {
        int currVal = 0;
        int[] indices = new int[size];
        for (int i = 0; i < size; i++) {
            // values are stored as deltas from the previous value
            currVal += (int) ProfileIo.readUnsigned(data, 2);
            indices[i] = currVal;
        }
        return indices;
    }

    /**
     * Reads a metadata body and applies it to entries taken from the profile. METADATA_V001_N uses
     * a 1-byte line count and readBaselineMetadata, and is refused when the profile is V015_S.
     * METADATA_V002 uses a 2-byte dex count and readMetaEntries, which also receives the profile
     * magic. Both inflate a block framed by the count, a 4-byte uncompressed length and a 4-byte
     * compressed size, and both reject any content after that block. Any other version logs an
     * error and returns null.
     */
    public static ProfileEntry[] readProfileMetadata(
            FileInputStream input,
            byte[] versionMagic,
            byte[] profileVersionMagic,
            ProfileEntry[] profileEntries
    ) throws IOException {
        if (Arrays.equals(versionMagic, RenderRegistry.METADATA_V001_N)) {
            // A V015_S profile paired with this metadata version is rejected before anything is
            // read from input.
            if (Arrays.equals(RenderRegistry.V015_S, profileVersionMagic)) {
                Errors.logError("Requires new Baseline Profile Metadata. Please rebuild the " +
                        "APK with Android Gradle Plugin 7.2 Canary 7 or higher");
                return null;
            }
            if (Arrays.equals(versionMagic, RenderRegistry.METADATA_V001_N)) {
                // Read the profile line header information
                int numLines = (int) ProfileIo.readUnsigned(input, 1);
                long uncompressedLength = ProfileIo.readUnsigned(input, 4);
                int compressedSize = (int) ProfileIo.readUnsigned(input, 4);
                byte[] uncompressed = ProfileIo.readCompressedBytes(input, compressedSize,
                        (int) uncompressedLength);
                if (input.read() > 0) {
                    Errors.logError("Content found after the end of file");
                    return null;
                }

                try (ByteArrayInputStream data = new ByteArrayInputStream(uncompressed)) {
                    return readBaselineMetadata(data, numLines,
                            profileEntries);
                }
            }
            Errors.logError("Unsupported meta version");
            return null;
        }
        if (Arrays.equals(versionMagic, RenderRegistry.METADATA_V002)) {
            // Read the profile line header information
            int numDex = (int) ProfileIo.readUnsigned(input, 2);
            long uncompressedLength = ProfileIo.readUnsigned(input, 4);
            int compressedSize = (int) ProfileIo.readUnsigned(input, 4);
            byte[] uncompressed = ProfileIo.readCompressedBytes(input, compressedSize,
                    (int) uncompressedLength);
            if (input.read() > 0) {
                Errors.logError("Content found after the end of file");
                return null;
            }

            try (ByteArrayInputStream data = new ByteArrayInputStream(uncompressed)) {
                return readMetaEntries(data, profileVersionMagic, numDex,
                        profileEntries);
            }
        }
        Errors.logError("Unsupported meta version");
        return null;
    }

    /**
     * Applies an older metadata block in two passes: first numDex headers, each a 2-byte key
     * length, a 2-byte class count and a UTF-8 key, then each dex's class id deltas. Entries are
     * matched by position, so the k-th key must equal profileEntries[k].dexName or the whole read
     * returns null. Entries before the mismatch have already been updated by then.
     */
    public static ProfileEntry[] readBaselineMetadata(ByteArrayInputStream data, int numDex, ProfileEntry[] profileEntries) throws IOException {
        // If there are no entries in the profile, early exit.
        if (data.available() == 0) {
            return new ProfileEntry[0];
        }

        // check that the number of dex files in the profile matches the cardinality in the meta
        if (numDex != profileEntries.length) {
            Errors.logError("Mismatched number of dex files found in metadata");
            return null;
        }

        String[] keys = new String[numDex];
        int[] classCounts = new int[numDex];
        for (int k = 0; k < numDex; k++) {
            int keySize = (int) ProfileIo.readUnsigned(data, 2);
            classCounts[k] = (int) ProfileIo.readUnsigned(data, 2);
            keys[k] = new String(ProfileIo.readBytes(data, keySize), StandardCharsets.UTF_8);
        }

        for (int k = 0; k < numDex; k++) {
            ProfileEntry entry = profileEntries[k];
            if (!entry.dexName.equals(keys[k])) {
                Errors.logError("Order of dexfiles in metadata did not match baseline");
                return null;
            }
            entry.classSetSize = classCounts[k];
            entry.classes = readDeltaArray(data, entry.classSetSize);
        }
        return profileEntries;
    }

    // Rethrows a checked throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is erased, so the cast does nothing at run time and thrown leaves unchanged, whether
        // checked or not. The RuntimeException return type lets callers write throw
        // sneakyThrow(t), and the method never actually returns.
        throw (T) thrown;
    }
}

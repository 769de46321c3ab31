/*
 * Reads sourceFile into memory on first use and keeps the bytes in cachedBytes. readBytes hands
 * out a fresh copy each time, so callers cannot alter the cache. A failed read leaves the cache
 * null, so the next call tries the file again.
 */
package unnamed;

import com.google.common.io.Closeables;
import com.google.protobuf.ByteString;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class CachedFileBytes {
    public final BackingStore store;
    public final File backupFile;
    public final File tempFile;
    public final File sourceFile;
    public byte[] cachedBytes = null;

    public CachedFileBytes(BackingStore store, File backupFile, File storeFile, File tmpFile) {
        this.store = store;
        this.backupFile = backupFile;
        this.tempFile = tmpFile;
        this.sourceFile = storeFile;
    }

    /**
     * Returns null when the file could not be read. An empty file gives a zero-length array, which
     * is cached like any other result.
     */
    public final byte[] readBytes() {
        if (cachedBytes == null) {
            File file = this.sourceFile;
            byte[] result = null;
            try {
                FileInputStream inputStream = new FileInputStream(file);
                try {
                    // Read the whole file in chunks whose size doubles up to DEFAULT_BUFFER_SIZE
                    final int DEFAULT_BUFFER_SIZE = 8 * 1024;
                    ByteString empty = ByteString.EMPTY;
                    int initialCapacity = 256;
                    List<ByteString> chunks = new ArrayList<>();
                    ByteString chunk;
                    while (true) {
                        byte[] buffer = new byte[initialCapacity];
                        int offset = 0;
                        // A single read may return fewer bytes than requested, so this loops until
                        // the buffer is full or the stream ends.
                        while (offset < buffer.length) {
                            int read = inputStream.read(buffer, offset, buffer.length - offset);
                            if (read == -1) break;
                            offset += read;
                        }
                        // An empty chunk means end of stream; for example, a 1000-byte file yields
                        // chunks of 256, 512 and 232 bytes, then an empty one.
                        chunk = offset == 0 ? null : ByteString.copyFrom(buffer, 0, offset);
                        if (chunk == null) break;
                        chunks.add(chunk);
                        initialCapacity = Math.min(initialCapacity + initialCapacity, DEFAULT_BUFFER_SIZE);
                    }
                    byte[] bytes = ByteString.copyFrom(chunks).toByteArray();
                    Closeables.closeQuietly(inputStream);
                    result = bytes;
                } catch (IOException e) {
                    Closeables.closeQuietly(inputStream);
                } catch (Throwable th) {
                    Closeables.closeQuietly(inputStream);
                    throw th;
                }
            } catch (IOException e) {
                // file missing or unreadable: nothing is cached
            }

            this.cachedBytes = result;
        }
        byte[] bytes = this.cachedBytes;
        return bytes == null ? null : Arrays.copyOf(bytes, bytes.length);
    }
}

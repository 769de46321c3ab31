/*
 * OutputStream that discards every byte written to it while still validating its arguments. A null
 * array or out-of-range bounds throws; valid writes do nothing.
 */
package unnamed;

import com.google.common.base.Preconditions;
import java.io.OutputStream;

public final class NullOutputStream extends OutputStream {
    @Override // java.io.OutputStream
    public final String toString() {
        return "ByteStreams.nullOutputStream()";
    }

    @Override // java.io.OutputStream
    public final void write(byte[] bArr, int i, int i2) {
        bArr.getClass();
        // checkPositionIndexes throws IndexOutOfBoundsException when the offset is negative, the
        // end comes before the offset, or the end exceeds the array length. For example, offset 2
        // with length 5 on a 4-byte array fails, because 7 > 4.
        Preconditions.checkPositionIndexes(i, i + i2, bArr.length);
    }

    @Override // java.io.OutputStream
    public final void write(int i) {
    }

    @Override // java.io.OutputStream
    public final void write(byte[] bArr) {
        // Only the null check remains; a non-null array is discarded.
        bArr.getClass();
    }
}

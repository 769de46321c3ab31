/*
 * A sink that discards written bytes by skipping them from the source buffer; it has no timeout,
 * and flush and close do nothing.
 */
package unnamed;

import java.io.IOException;
import okio.Buffer;
import okio.Timeout;

public final class NullSink implements DataSink {
    @Override // unnamed.DataSink
    public final Timeout getTimeout() {
        return Timeout.NONE;
    }

    @Override // unnamed.DataSink
    public final void close() {
    }

    @Override // unnamed.DataSink
    public final void flush() {
    }

    @Override // unnamed.DataSink
    public final void discardBytes(long j, Buffer buffer) throws IOException {
        // Buffer.skip throws EOFException if fewer than j bytes are buffered.
        buffer.skip(j);
    }
}

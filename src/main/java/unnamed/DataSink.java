package unnamed;

import java.io.IOException;
import okio.Buffer;
import okio.Sink;
import okio.Timeout;

/** okio's Sink under the member names its implementations use. */
public interface DataSink extends Sink {
    Timeout getTimeout();

    void discardBytes(long byteCount, Buffer source) throws IOException;

    @Override
    default Timeout timeout() {
        return getTimeout();
    }

    @Override
    default void write(Buffer source, long byteCount) throws IOException {
        // The argument order is swapped: okio passes source then count, while implementations take
        // the count first.
        discardBytes(byteCount, source);
    }
}

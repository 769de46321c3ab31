package unnamed;

/**
 * Sink that discards everything and has no timeout.
 */
public final class NullSink implements DataSink {
    @Override // unnamed.DataSink
    public final SinkTimeout getTimeout() {
        return SinkTimeout.NONE;
    }

    @Override // unnamed.DataSink
    public final void close() {
    }

    @Override // unnamed.DataSink
    public final void flush() {
    }

    @Override // unnamed.DataSink
    public final void discardBytes(long j, DataBuffer buffer) {
        // Skips the bytes in the buffer so the caller sees them consumed.
        buffer.skip(j);
    }
}

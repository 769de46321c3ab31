// Stand-in for a measurement batch: its serialized bytes.
package unnamed;

public final class MeasurementBatch {
    private final byte[] bytes;

    public MeasurementBatch(byte[] bytes) {
        this.bytes = bytes;
    }

    public byte[] toByteArray() {
        return bytes.clone();
    }
}

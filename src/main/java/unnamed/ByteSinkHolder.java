package unnamed;

public final class ByteSinkHolder {
    public final SinkBuffer buffer = new SinkBuffer();
}
